/*
 * Runs one fixed, branch-free Boolean circuit over the integer fields of a shared zzca object.
 * Every step is an AND, OR, XOR or NOT of fields, and its result is written straight back into a
 * field of the same object. zzcf only holds the zzca given to its constructor; zzb, reached
 * through the zzcc interface, rewrites that object in place and returns nothing, so the new field
 * values are the whole result. The circuit runs in stages: a term is XOR-folded into one field,
 * then many masked combinations of that field feed the next stage, so the order of steps matters
 * throughout.
 */
package com.google.android.gms.internaw;

/**
 * Adds no state beyond the one zzca reference, so two zzcf instances built on the same zzca read
 * and change the same values.
 */
final class zzcf implements zzcc {
    /**
     * Set once in the constructor and never reassigned. Every step of zzb dereferences it, so a
     * null passed to the constructor shows up as a NullPointerException at the first step of zzb,
     * not at construction.
     */
    private zzca zzagq;

    /**
     * Keeps the reference itself, so changes made by zzb are visible to every other holder of this
     * zzca, and changes made elsewhere between calls feed into the next call.
     */
    zzcf(zzca state) {
        this.zzagq = state;
    }

    /**
     * Evaluates the whole circuit once. Every operation is bitwise, with no shifts, carries or
     * comparisons, so each bit position is computed independently of the others: the same Boolean
     * formula runs side by side in every bit lane of the fields. There is no locking, so
     * concurrent calls on one zzca would interleave reads and writes. Because inputs are
     * overwritten, a second call starts from the first call's results, not from the original
     * values.
     */
    @Override
    public final void zzb(byte[] first, byte[] second) {
        // These three steps compute zzacp = ((zzact ^ zzacp) & ~zzadt) ^ zzaae. With 4-bit values
        // zzact=1100, zzacp=1010, zzadt=0110 and zzaae=0001, the XOR gives 0110, clearing the
        // zzadt bits leaves 0000, and the last XOR gives 0001.
        this.zzagq.zzacp = this.zzagq.zzact ^ this.zzagq.zzacp;
        this.zzagq.zzacp &= ~this.zzagq.zzadt;
        this.zzagq.zzacp = this.zzagq.zzaae ^ this.zzagq.zzacp;
        // zzabq is mixed with the new zzacp, masked into zzadv and XORed with zzafx. The result is
        // then folded into zzaaw's value on entry, so from here on zzaaw depends both on what it
        // held before the call and on the terms just built.
        this.zzagq.zzabq = this.zzagq.zzacp ^ this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzadv & ~this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzafx ^ this.zzagq.zzabq;
        this.zzagq.zzaaw = this.zzagq.zzabq ^ this.zzagq.zzaaw;
        // zzabq now holds the bits of the updated zzaaw that are clear in zzafk. It keeps this
        // value until it is reused as scratch much further down. Later, zzaft is reduced to this
        // same value when it is masked with ~zzafk.
        this.zzagq.zzabq = this.zzagq.zzaaw & ~this.zzagq.zzafk;
        this.zzagq.zzafx = this.zzagq.zzabq & this.zzagq.zzaao;
        // zzadv and zzacp split zzaao by zzaaw: bits set in zzaaw go to zzacp and the rest go to
        // zzadv. The two never share a bit and OR back to zzaao. Example: zzaaw=1100 and
        // zzaao=1010 give zzadv=0010 and zzacp=1000.
        this.zzagq.zzadv = ~this.zzagq.zzaaw & this.zzagq.zzaao;
        this.zzagq.zzacp = this.zzagq.zzaaw & this.zzagq.zzaao;
        // Removing the zzafk & zzaaw bits from zzafk leaves zzact = zzafk & ~zzaaw. Example:
        // zzafk=0110 and zzaaw=1100 give zzaae=0100 and zzact=0010.
        this.zzagq.zzaae = this.zzagq.zzafk & this.zzagq.zzaaw;
        this.zzagq.zzact = ~this.zzagq.zzaae & this.zzagq.zzafk;
        this.zzagq.zzaed = this.zzagq.zzaae ^ this.zzagq.zzaed;
        this.zzagq.zzacp = this.zzagq.zzaae ^ this.zzagq.zzacp;
        // zzaaj must read zzacp before the next step ORs zzaca into it. If the two were swapped,
        // zzaaj would collapse to zzaca itself, because zzaca & (x | zzaca) is always zzaca.
        this.zzagq.zzaaj = this.zzagq.zzaca & this.zzagq.zzacp;
        this.zzagq.zzacp |= this.zzagq.zzaca;
        // zzagf = ((zzaae & zzaao) ^ zzaaw) | zzaca. The final OR forces every zzaca bit to 1,
        // whatever the inner terms hold.
        this.zzagq.zzagf = this.zzagq.zzaae & this.zzagq.zzaao;
        this.zzagq.zzagf = this.zzagq.zzagf ^ this.zzagq.zzaaw;
        this.zzagq.zzagf |= this.zzagq.zzaca;
        // zzaby and zzacj differ only in using AND versus OR with zzaca before the XOR with zzaed.
        // Where a zzaca bit is 0, zzaby takes zzaed's bit and zzacj takes zzaft ^ zzaed. Where it
        // is 1, zzaby takes zzaft ^ zzaed and zzacj takes the complement of zzaed.
        this.zzagq.zzaft = this.zzagq.zzaft ^ this.zzagq.zzaae;
        this.zzagq.zzaby = this.zzagq.zzaft & this.zzagq.zzaca;
        this.zzagq.zzaby = this.zzagq.zzaby ^ this.zzagq.zzaed;
        this.zzagq.zzacj = this.zzagq.zzaft | this.zzagq.zzaca;
        this.zzagq.zzacj = this.zzagq.zzacj ^ this.zzagq.zzaed;
        // zzabi becomes (((zzabi ^ zzaaw) & zzaca) ^ zzaft) & ~zzaag. It reads the zzaft just
        // XOR-updated above, so this chain must stay before zzaft is reused below.
        this.zzagq.zzabi = this.zzagq.zzabi ^ this.zzagq.zzaaw;
        this.zzagq.zzabi = this.zzagq.zzabi & this.zzagq.zzaca;
        this.zzagq.zzabi = this.zzagq.zzabi ^ this.zzagq.zzaft;
        this.zzagq.zzabi = this.zzagq.zzabi & ~this.zzagq.zzaag;
        // zzaft is reused as scratch and now holds zzaaw | zzafk. The XOR-updated value that fed
        // zzaby, zzacj and zzabi is gone, so anything that needs it has to read it before this
        // step.
        this.zzagq.zzaft = this.zzagq.zzaaw | this.zzagq.zzafk;
        this.zzagq.zzaed = ~this.zzagq.zzaft & this.zzagq.zzaao;
        this.zzagq.zzaed = this.zzagq.zzaed ^ this.zzagq.zzafk;
        this.zzagq.zzaed &= this.zzagq.zzaca;
        // zzagh starts as zzaft & zzaao, goes through zzact, and via the OR with zzaca feeds
        // zzacs, which is then XORed with zzadr's entry value before zzadr itself is rewritten
        // below.
        this.zzagq.zzagh = this.zzagq.zzaft & this.zzagq.zzaao;
        this.zzagq.zzagh = this.zzagq.zzagh ^ this.zzagq.zzact;
        this.zzagq.zzacs = this.zzagq.zzagh | this.zzagq.zzaca;
        this.zzagq.zzacs = this.zzagq.zzacs ^ this.zzagq.zzadr;
        this.zzagq.zzaed = this.zzagq.zzaed ^ this.zzagq.zzagh;
        this.zzagq.zzaed &= ~this.zzagq.zzaag;
        // Recomputes zzaft & zzaao, the same value the zzagh step above produced. zzagh was
        // changed in between, and neither zzaft nor zzaao has been written since, so both results
        // are equal.
        this.zzagq.zzagh = this.zzagq.zzaft & this.zzagq.zzaao;
        // Masking zzaaw | zzafk with ~zzafk leaves zzaaw & ~zzafk, which equals zzabq as set
        // earlier. Example: zzaaw=1100 and zzafk=0110 give 1110 and then 1000, matching zzabq.
        this.zzagq.zzaft &= ~this.zzagq.zzafk;
        this.zzagq.zzagh = this.zzagq.zzagh ^ this.zzagq.zzaft;
        this.zzagq.zzagh |= this.zzagq.zzaca;
        // zzadr is overwritten only after its entry value was consumed by zzacs above. Its new
        // value, ((zzaao & ~zzaft) ^ zzabq) & ~zzaca, is finished further down with zzadv and
        // zzaag.
        this.zzagq.zzadr = ~this.zzagq.zzaft & this.zzagq.zzaao;
        this.zzagq.zzadr ^= this.zzagq.zzabq;
        this.zzagq.zzadr &= ~this.zzagq.zzaca;
        // zzacx = zzafk & ~zzaaw, the same value zzact received earlier. zzafk, zzaaw and zzact
        // have not been written in between, so the two fields agree at this point.
        this.zzagq.zzacx = ~this.zzagq.zzaaw & this.zzagq.zzafk;
        // After zzzi absorbs zzacx, both zzabx and zzacs start from ~zzaca & zzzi. They diverge by
        // being XORed with zzadv and zzaaw respectively before the OR with zzaag.
        this.zzagq.zzzi ^= this.zzagq.zzacx;
        this.zzagq.zzabx = ~this.zzagq.zzaca & this.zzagq.zzzi;
        this.zzagq.zzabx ^= this.zzagq.zzadv;
        this.zzagq.zzabx |= this.zzagq.zzaag;
        this.zzagq.zzabx ^= this.zzagq.zzacs;
        this.zzagq.zzacs = ~this.zzagq.zzaca & this.zzagq.zzzi;
        this.zzagq.zzacs ^= this.zzagq.zzaaw;
        this.zzagq.zzacs |= this.zzagq.zzaag;
        // zzadv is overwritten here. Its earlier value, the zzaao bits clear in zzaaw, was
        // consumed by the zzabx step above, so this step must stay after it.
        this.zzagq.zzadv = this.zzagq.zzaao & this.zzagq.zzacx;
        this.zzagq.zzadv ^= this.zzagq.zzaft;
        this.zzagq.zzadr ^= this.zzagq.zzadv;
        this.zzagq.zzadr |= this.zzagq.zzaag;
        // zzaft takes yet another value, zzaaw ^ zzafk, and keeps it for a long stretch. Three
        // later steps, into zzagf, zzagh and zzafl, each compute the identical zzaao & ~zzaft from
        // it.
        this.zzagq.zzaft = this.zzagq.zzaaw ^ this.zzagq.zzafk;
        // A three-step XOR relay: zzafx absorbs zzaft, zzagf absorbs the new zzafx, and zzabi
        // absorbs the new zzagf. Each field therefore carries every term folded in before it.
        this.zzagq.zzafx ^= this.zzagq.zzaft;
        this.zzagq.zzagf ^= this.zzagq.zzafx;
        this.zzagq.zzabi ^= this.zzagq.zzagf;
        this.zzagq.zzagf = this.zzagq.zzaao & ~this.zzagq.zzaft;
        this.zzagq.zzagf ^= this.zzagq.zzact;
        this.zzagq.zzagh ^= this.zzagq.zzagf;
        this.zzagq.zzadr ^= this.zzagq.zzagh;
        this.zzagq.zzagh = this.zzagq.zzaao & ~this.zzagq.zzaft;
        this.zzagq.zzagh ^= this.zzagq.zzabq;
        this.zzagq.zzagh = this.zzagq.zzagh & this.zzagq.zzaca;
        this.zzagq.zzagh ^= this.zzagq.zzzi;
        this.zzagq.zzagh &= ~this.zzagq.zzaag;
        this.zzagq.zzagh ^= this.zzagq.zzaby;
        // Inverting zzagh and masking it into zzabe keeps only bits set in zzabe and clear in the
        // chain result. Example: zzabe=1111 and zzagh=0101 leave 1010.
        this.zzagq.zzagh = this.zzagq.zzabe & ~this.zzagq.zzagh;
        // zzaby alternates masks and XORs: zzaao & zzaft, XOR zzabq, clear the zzaca bits, XOR
        // zzaae, clear the zzaag bits, XOR zzacj, keep only the zzabe bits, then XOR zzadr.
        this.zzagq.zzaby = this.zzagq.zzaao & this.zzagq.zzaft;
        this.zzagq.zzaby = this.zzagq.zzaby ^ this.zzagq.zzabq;
        this.zzagq.zzaby &= ~this.zzagq.zzaca;
        this.zzagq.zzaby ^= this.zzagq.zzaae;
        this.zzagq.zzaby &= ~this.zzagq.zzaag;
        this.zzagq.zzaby ^= this.zzagq.zzacj;
        this.zzagq.zzaby &= this.zzagq.zzabe;
        this.zzagq.zzaby ^= this.zzagq.zzadr;
        // The chained zzaby is folded into zzaeb's entry value. Every step that follows up to
        // zzaaa reads this new zzaeb, so it must be updated before any of them run.
        this.zzagq.zzaeb = this.zzagq.zzaby ^ this.zzagq.zzaeb;
        // zzabc is read here, while it still holds its entry value, before the next step
        // overwrites it with zzaeb & zzady. Reversing the two would XOR zzaep with the new value
        // instead.
        this.zzagq.zzaep &= this.zzagq.zzaeb;
        this.zzagq.zzaep ^= this.zzagq.zzabc;
        this.zzagq.zzabc = this.zzagq.zzaeb & this.zzagq.zzady;
        this.zzagq.zzabc = this.zzagq.zzabc ^ this.zzagq.zzaco;
        // zzaaz = (((zzaeb & zzaaz) ^ zzzk) & zzafh) ^ ((zzaeb | zzabk) ^ zzady) ^ zzaao. zzzk,
        // zzabk and zzady are still read with their entry values here, before they are rewritten
        // just below.
        this.zzagq.zzaaz = this.zzagq.zzaeb & this.zzagq.zzaaz;
        this.zzagq.zzaaz ^= this.zzagq.zzzk;
        this.zzagq.zzaaz &= this.zzagq.zzafh;
        this.zzagq.zzabk = this.zzagq.zzaeb | this.zzagq.zzabk;
        this.zzagq.zzabk ^= this.zzagq.zzady;
        this.zzagq.zzaaz = this.zzagq.zzaaz ^ this.zzagq.zzabk;
        this.zzagq.zzaaz ^= this.zzagq.zzaao;
        // Splits the new zzaaz against zzabo into reusable masks. Example: zzaaz=1100 and
        // zzabo=1010 give zzabk=1000, zzady=0010, zzzk=0100, zzaby=0110, zzadr=1110 and
        // zzacj=0010. zzady and zzacj are always equal here, since both reduce to zzabo & ~zzaaz.
        this.zzagq.zzabk = this.zzagq.zzaaz & this.zzagq.zzabo;
        this.zzagq.zzady = ~this.zzagq.zzabk & this.zzagq.zzabo;
        this.zzagq.zzzk = ~this.zzagq.zzabo & this.zzagq.zzaaz;
        this.zzagq.zzaco = this.zzagq.zzaaz & this.zzagq.zzzq;
        this.zzagq.zzaby = this.zzagq.zzabo ^ this.zzagq.zzaaz;
        this.zzagq.zzadr = this.zzagq.zzaaz | this.zzagq.zzabo;
        this.zzagq.zzacj = ~this.zzagq.zzaaz & this.zzagq.zzabo;
        // zzaea = (zzafh & ~((zzaeb & ~zzaea) ^ zzzf)) ^ zzaep. The zzaep it reads is the value
        // built from zzaeb and zzabc above, and the result is then folded into zzaaa's entry
        // value.
        this.zzagq.zzaea = this.zzagq.zzaeb & ~this.zzagq.zzaea;
        this.zzagq.zzaea ^= this.zzagq.zzzf;
        this.zzagq.zzaea = this.zzagq.zzafh & ~this.zzagq.zzaea;
        this.zzagq.zzaea ^= this.zzagq.zzaep;
        this.zzagq.zzaaa = this.zzagq.zzaea ^ this.zzagq.zzaaa;
        // zzaea = (zzaaa | zzack) ^ zzack reduces to zzaaa & ~zzack, which is then masked with
        // ~zzaau. Example: zzaaa=1100 and zzack=1010 give 1110 ^ 1010 = 0100.
        this.zzagq.zzaea = this.zzagq.zzaaa | this.zzagq.zzack;
        this.zzagq.zzaea = this.zzagq.zzack ^ this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzaea & ~this.zzagq.zzaau;
        // zzaep holds the complement of the new zzaaa. In two's complement ~x equals -x - 1, so 5
        // becomes -6 and 0 becomes -1.
        this.zzagq.zzaep = ~this.zzagq.zzaaa;
        // zzzf = zzaau | (zzack & ~zzaaa), zzabq = zzaaa ^ zzack, zzzi = that XOR masked by zzaau,
        // and zzagf = zzaaa | zzack. These are all taken before zzack is rewritten much further
        // down.
        this.zzagq.zzzf = ~this.zzagq.zzaaa & this.zzagq.zzack;
        this.zzagq.zzzf = this.zzagq.zzaau | this.zzagq.zzzf;
        this.zzagq.zzabq = this.zzagq.zzaaa ^ this.zzagq.zzack;
        this.zzagq.zzzi = this.zzagq.zzabq & this.zzagq.zzaau;
        this.zzagq.zzagf = this.zzagq.zzaaa | this.zzagq.zzack;
        // zzaew and zzabp each mask an entry value with zzaeb and XOR a partner, and their XOR is
        // folded into zzacr.
        this.zzagq.zzaew = this.zzagq.zzaew & this.zzagq.zzaeb;
        this.zzagq.zzaew ^= this.zzagq.zzafo;
        this.zzagq.zzaew = this.zzagq.zzafh & ~this.zzagq.zzaew;
        this.zzagq.zzabp = ~this.zzagq.zzabp & this.zzagq.zzaeb;
        this.zzagq.zzabp ^= this.zzagq.zzzt;
        this.zzagq.zzaew = this.zzagq.zzaew ^ this.zzagq.zzabp;
        this.zzagq.zzacr ^= this.zzagq.zzaew;
        // zzaew and zzabp receive the same value, zzacr & ~zzadu, from unchanged operands. Both of
        // their earlier values were consumed by the zzacr fold just above.
        this.zzagq.zzaew = ~this.zzagq.zzadu & this.zzagq.zzacr;
        this.zzagq.zzabp = ~this.zzagq.zzadu & this.zzagq.zzacr;
        // The same mask-then-XOR shape as zzaew is used to fold a term into zzaas. Then zzaes =
        // zzadw & ~zzaas and zzabc = ~zzaas are taken from the result.
        this.zzagq.zzaes = this.zzagq.zzaes & this.zzagq.zzaeb;
        this.zzagq.zzaes ^= this.zzagq.zzafl;
        this.zzagq.zzaes = this.zzagq.zzafh & ~this.zzagq.zzaes;
        this.zzagq.zzaes = this.zzagq.zzaes ^ this.zzagq.zzabc;
        this.zzagq.zzaas = this.zzagq.zzaes ^ this.zzagq.zzaas;
        this.zzagq.zzaes = ~this.zzagq.zzaas & this.zzagq.zzadw;
        this.zzagq.zzabc = ~this.zzagq.zzaas;
        // zzafl is built from zzaao & ~zzaft, zzafk, zzaca and the zzadv set above. It flows
        // through zzaed and zzagh into zzadt, so these four steps must stay in this order.
        this.zzagq.zzafl = this.zzagq.zzaao & ~this.zzagq.zzaft;
        this.zzagq.zzafl ^= this.zzagq.zzafk;
        this.zzagq.zzafl |= this.zzagq.zzaca;
        this.zzagq.zzafl ^= this.zzagq.zzadv;
        this.zzagq.zzaed = this.zzagq.zzaed ^ this.zzagq.zzafl;
        this.zzagq.zzagh = this.zzagq.zzagh ^ this.zzagq.zzaed;
        // zzadt is folded with the zzagh result. The long run after it combines other fields with
        // zzadt through OR, AND or AND-NOT, so each of them must see this updated value.
        this.zzagq.zzadt ^= this.zzagq.zzagh;
        // x & ~zzadt keeps x only where zzadt is 0, and x | zzadt forces those bits to 1. The
        // fields below each pick one of these forms, XOR with a partner field, and most are then
        // masked by zzacv.
        this.zzagq.zzagd = this.zzagq.zzagd & ~this.zzagq.zzadt;
        this.zzagq.zzagd ^= this.zzagq.zzafz;
        this.zzagq.zzafz = this.zzagq.zzadt | this.zzagq.zzacm;
        this.zzagq.zzafz ^= this.zzagq.zzadx;
        this.zzagq.zzafz = ~this.zzagq.zzafz & this.zzagq.zzacv;
        this.zzagq.zzafz ^= this.zzagq.zzzc;
        this.zzagq.zzafz |= this.zzagq.zzach;
        this.zzagq.zzacu = this.zzagq.zzacu & ~this.zzagq.zzadt;
        this.zzagq.zzacu ^= this.zzagq.zzaek;
        this.zzagq.zzacu = ~this.zzagq.zzacu & this.zzagq.zzacv;
        // zzaeo and zzaek both XOR zzafj, one with zzadt & ~zzaeo and one with zzacm & ~zzadt.
        // zzafj is overwritten only later, in the zzaee block.
        this.zzagq.zzaeo = ~this.zzagq.zzaeo & this.zzagq.zzadt;
        this.zzagq.zzaeo ^= this.zzagq.zzafj;
        this.zzagq.zzaek = ~this.zzagq.zzadt & this.zzagq.zzacm;
        this.zzagq.zzaek ^= this.zzagq.zzafj;
        this.zzagq.zzacq = this.zzagq.zzacq | this.zzagq.zzadt;
        this.zzagq.zzacq ^= this.zzagq.zzaga;
        this.zzagq.zzacq = ~this.zzagq.zzacq & this.zzagq.zzacv;
        this.zzagq.zzacq ^= this.zzagq.zzaeo;
        // zzaay is built from zzadt, zzaat, zzacv, zzaek, zzach and zzacq, in that order, and then
        // folded into zzaee's entry value.
        this.zzagq.zzaay = this.zzagq.zzaay | this.zzagq.zzadt;
        this.zzagq.zzaay ^= this.zzagq.zzaat;
        this.zzagq.zzaay &= this.zzagq.zzacv;
        this.zzagq.zzaay ^= this.zzagq.zzaek;
        this.zzagq.zzaay |= this.zzagq.zzach;
        this.zzagq.zzaay ^= this.zzagq.zzacq;
        // The block after the zzaee fold builds its terms from zzaee masked by the zzaaz/zzabo
        // split (zzabk, zzadr, zzacj, zzzk) and by zzzq. ~zzaaz & zzaee is taken twice, into zzaay
        // and zzacq.
        this.zzagq.zzaee ^= this.zzagq.zzaay;
        this.zzagq.zzaay = ~this.zzagq.zzaaz & this.zzagq.zzaee;
        this.zzagq.zzaay ^= this.zzagq.zzacj;
        this.zzagq.zzaay &= this.zzagq.zzzq;
        this.zzagq.zzacq = ~this.zzagq.zzaaz & this.zzagq.zzaee;
        this.zzagq.zzacq ^= this.zzagq.zzaaz;
        this.zzagq.zzaay ^= this.zzagq.zzacq;
        this.zzagq.zzaek = this.zzagq.zzabk & this.zzagq.zzaee;
        this.zzagq.zzaek ^= this.zzagq.zzaby;
        this.zzagq.zzaco ^= this.zzagq.zzaek;
        // zzaat is written, read into zzaeo, and then ORed with zzzq in place. The read must come
        // first, or zzaeo would see the wider value.
        this.zzagq.zzaat = ~this.zzagq.zzabk & this.zzagq.zzaee;
        this.zzagq.zzaeo = ~this.zzagq.zzzq & this.zzagq.zzaat;
        this.zzagq.zzaeo ^= this.zzagq.zzaek;
        this.zzagq.zzaat |= this.zzagq.zzzq;
        this.zzagq.zzaat ^= this.zzagq.zzacq;
        this.zzagq.zzacq = ~this.zzagq.zzadr & this.zzagq.zzaee;
        this.zzagq.zzacq ^= this.zzagq.zzadr;
        this.zzagq.zzacq |= this.zzagq.zzzq;
        this.zzagq.zzaek = this.zzagq.zzadr & this.zzagq.zzaee;
        this.zzagq.zzaek ^= this.zzagq.zzzk;
        this.zzagq.zzaga = this.zzagq.zzaaz & this.zzagq.zzaee;
        this.zzagq.zzaga ^= this.zzagq.zzaby;
        // zzaby and zzafj both start as ~zzabo & zzaee. zzaby is used at once for zzafj and then
        // overwritten with zzabk & zzaee, the value the later zzady step reads.
        this.zzagq.zzaby = ~this.zzagq.zzabo & this.zzagq.zzaee;
        this.zzagq.zzaby ^= this.zzagq.zzabo;
        this.zzagq.zzafj = ~this.zzagq.zzabo & this.zzagq.zzaee;
        this.zzagq.zzafj &= ~this.zzagq.zzzq;
        this.zzagq.zzafj ^= this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzabk & this.zzagq.zzaee;
        this.zzagq.zzzc = this.zzagq.zzacj & this.zzagq.zzaee;
        this.zzagq.zzzc ^= this.zzagq.zzabo;
        this.zzagq.zzadx = ~this.zzagq.zzabk & this.zzagq.zzaee;
        this.zzagq.zzadx ^= this.zzagq.zzacj;
        this.zzagq.zzagh = this.zzagq.zzzk & this.zzagq.zzaee;
        this.zzagq.zzaed = this.zzagq.zzabo & this.zzagq.zzaee;
        this.zzagq.zzaed ^= this.zzagq.zzzk;
        this.zzagq.zzaed &= ~this.zzagq.zzzq;
        this.zzagq.zzaed = this.zzagq.zzaed ^ this.zzagq.zzaga;
        // zzaga is overwritten only after the zzaed step above has consumed its earlier value,
        // zzaaz & zzaee ^ zzaby.
        this.zzagq.zzaga = this.zzagq.zzaaz ^ this.zzagq.zzaee;
        this.zzagq.zzaga = this.zzagq.zzaga ^ this.zzagq.zzzq;
        // zzady = (~(zzady ^ zzaee) & zzzq) ^ zzaby. The inner ~ turns the XOR into an equality
        // test per bit, so a lane survives where zzady and zzaee agree and zzzq is 1.
        this.zzagq.zzady = this.zzagq.zzady ^ this.zzagq.zzaee;
        this.zzagq.zzady = ~this.zzagq.zzady & this.zzagq.zzzq;
        this.zzagq.zzady = this.zzagq.zzady ^ this.zzagq.zzaby;
        this.zzagq.zzadr = ~this.zzagq.zzadr & this.zzagq.zzaee;
        this.zzagq.zzadr |= this.zzagq.zzzq;
        this.zzagq.zzadr = this.zzagq.zzadr ^ this.zzagq.zzzc;
        // zzabk reads its own split value, zzaaz & zzabo, before this rewrite. Its new value is
        // ((zzabk & zzaee) ^ zzabo) & zzzq, then XOR zzaby.
        this.zzagq.zzabk = this.zzagq.zzabk & this.zzagq.zzaee;
        this.zzagq.zzabk ^= this.zzagq.zzabo;
        this.zzagq.zzabk &= this.zzagq.zzzq;
        this.zzagq.zzabk = this.zzagq.zzabk ^ this.zzagq.zzaby;
        // zzacm is XOR-updated with zzadt and folded into zzacu, then reused as scratch twice. In
        // the end it holds ~zzafk after zzafk absorbs its term.
        this.zzagq.zzacm = this.zzagq.zzacm ^ this.zzagq.zzadt;
        this.zzagq.zzacu ^= this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzadt | this.zzagq.zzagb;
        this.zzagq.zzacm ^= this.zzagq.zzzu;
        this.zzagq.zzaen = this.zzagq.zzaen ^ this.zzagq.zzacm;
        this.zzagq.zzaen &= ~this.zzagq.zzach;
        this.zzagq.zzacm = ~this.zzagq.zzadt & this.zzagq.zzagc;
        this.zzagq.zzacm ^= this.zzagq.zzage;
        this.zzagq.zzafk = this.zzagq.zzafk ^ this.zzagq.zzacm;
        this.zzagq.zzacm = ~this.zzagq.zzafk;
        // zzzu = (zzacl & zzadt) ^ zzabh is folded into zzaak. zzacl and zzabh keep their entry
        // values until they are rewritten further down.
        this.zzagq.zzzu = this.zzagq.zzacl & this.zzagq.zzadt;
        this.zzagq.zzzu = this.zzagq.zzzu ^ this.zzagq.zzabh;
        this.zzagq.zzaak ^= this.zzagq.zzzu;
        // Splits the new zzaak against zzadw. Example: zzaak=1100 and zzadw=1010 give zzzu=0100,
        // zzzc=0010, zzzk=1000, zzadv=0110 and zzact=1110. zzafl equals zzzc and zzafx equals
        // zzzu, since each reduces to the same AND-NOT.
        this.zzagq.zzzu = ~this.zzagq.zzadw & this.zzagq.zzaak;
        this.zzagq.zzzc = ~this.zzagq.zzaak & this.zzagq.zzadw;
        this.zzagq.zzzk = this.zzagq.zzaak & this.zzagq.zzadw;
        this.zzagq.zzafl = ~this.zzagq.zzzk & this.zzagq.zzadw;
        this.zzagq.zzadv = this.zzagq.zzadw ^ this.zzagq.zzaak;
        this.zzagq.zzzt = this.zzagq.zzadv & this.zzagq.zzaas;
        this.zzagq.zzafo = ~this.zzagq.zzaak;
        this.zzagq.zzact = this.zzagq.zzaak | this.zzagq.zzadw;
        this.zzagq.zzafx = ~this.zzagq.zzadw & this.zzagq.zzact;
        // zzafd = (zzadt | zzafd) ^ zzadm, masked by zzacv. It is completed only after zzafi is
        // built below.
        this.zzagq.zzafd = this.zzagq.zzadt | this.zzagq.zzafd;
        this.zzagq.zzafd ^= this.zzagq.zzadm;
        this.zzagq.zzafd = this.zzagq.zzafd & this.zzagq.zzacv;
        // zzagc = (zzadt & ~zzagc) ^ zzage is folded into zzadg. Then zzagc = zzadg & zzadu and
        // zzage = zzadg & ~zzacr, which reads the zzacr updated earlier.
        this.zzagq.zzagc = this.zzagq.zzadt & ~this.zzagq.zzagc;
        this.zzagq.zzagc ^= this.zzagq.zzage;
        this.zzagq.zzadg = this.zzagq.zzagc ^ this.zzagq.zzadg;
        this.zzagq.zzagc = this.zzagq.zzadg & this.zzagq.zzadu;
        this.zzagq.zzage = ~this.zzagq.zzacr & this.zzagq.zzadg;
        // zzafm runs through zzaeq and zzaen into zzzw. zzaen had been masked with ~zzach earlier,
        // so only its unmasked lanes reach zzzw.
        this.zzagq.zzafm = this.zzagq.zzadt | this.zzagq.zzafm;
        this.zzagq.zzafm ^= this.zzagq.zzafi;
        this.zzagq.zzaeq = this.zzagq.zzaeq ^ this.zzagq.zzafm;
        this.zzagq.zzaen = this.zzagq.zzaen ^ this.zzagq.zzaeq;
        this.zzagq.zzzw = this.zzagq.zzzw ^ this.zzagq.zzaen;
        // zzzv is built with zzadt, zzagb, zzacv, zzagd, zzach and zzacu and folded into zzaeh.
        // The zzaeh & zzaaa it then takes is not read until much later, when zzacz uses it.
        this.zzagq.zzzv = this.zzagq.zzzv & this.zzagq.zzadt;
        this.zzagq.zzzv ^= this.zzagq.zzagb;
        this.zzagq.zzzv = this.zzagq.zzacv & ~this.zzagq.zzzv;
        this.zzagq.zzzv = this.zzagq.zzzv ^ this.zzagq.zzagd;
        this.zzagq.zzzv &= ~this.zzagq.zzach;
        this.zzagq.zzzv = this.zzagq.zzzv ^ this.zzagq.zzacu;
        this.zzagq.zzaeh = this.zzagq.zzzv ^ this.zzagq.zzaeh;
        this.zzagq.zzzv = this.zzagq.zzaeh & this.zzagq.zzaaa;
        // zzafi and zzafd combine into zzafz, which also absorbs zzaaw, the value set at the
        // start. zzafd, zzafi and zzabu are then reused for zzafz | zzaau, zzafz & zzaau and
        // ~zzafz.
        this.zzagq.zzafi = ~this.zzagq.zzadt & this.zzagq.zzafi;
        this.zzagq.zzafi ^= this.zzagq.zzabu;
        this.zzagq.zzafd = this.zzagq.zzafd ^ this.zzagq.zzafi;
        this.zzagq.zzafz = this.zzagq.zzafd ^ this.zzagq.zzafz;
        this.zzagq.zzafz = this.zzagq.zzafz ^ this.zzagq.zzaaw;
        this.zzagq.zzafd = this.zzagq.zzafz | this.zzagq.zzaau;
        this.zzagq.zzafi = this.zzagq.zzafz & this.zzagq.zzaau;
        this.zzagq.zzabu = ~this.zzagq.zzafz;
        // zzacl = (zzadt | zzacl) ^ zzabh is folded into zzaev, and zzacl then keeps ~zzaev.
        this.zzagq.zzacl = this.zzagq.zzadt | this.zzagq.zzacl;
        this.zzagq.zzacl ^= this.zzagq.zzabh;
        this.zzagq.zzaev = this.zzagq.zzaev ^ this.zzagq.zzacl;
        this.zzagq.zzacl = ~this.zzagq.zzaev;
        // zzaft is finished from zzaao, zzacx and zzaca. In between, zzaaw is overwritten with
        // (zzaao & ~zzaaw) ^ zzaae, dropping the value folded in at the start; every read of that
        // value lies above.
        this.zzagq.zzaft = this.zzagq.zzaao & this.zzagq.zzaft;
        this.zzagq.zzaft ^= this.zzagq.zzacx;
        this.zzagq.zzaft &= this.zzagq.zzaca;
        this.zzagq.zzaaw = ~this.zzagq.zzaaw & this.zzagq.zzaao;
        this.zzagq.zzaaw ^= this.zzagq.zzaae;
        this.zzagq.zzaft = this.zzagq.zzaft ^ this.zzagq.zzaaw;
        this.zzagq.zzaft |= this.zzagq.zzaag;
        this.zzagq.zzaaj ^= this.zzagq.zzaaw;
        this.zzagq.zzaft = this.zzagq.zzaft ^ this.zzagq.zzaaj;
        // Masking into zzabe, then XOR with zzabi, gives the term folded into zzzl. The steps
        // after it mix the new zzzl with zzacn, zzadn, zzadk and zzaeg.
        this.zzagq.zzaft = this.zzagq.zzabe & ~this.zzagq.zzaft;
        this.zzagq.zzaft ^= this.zzagq.zzabi;
        this.zzagq.zzzl = this.zzagq.zzaft ^ this.zzagq.zzzl;
        this.zzagq.zzaft = this.zzagq.zzzl | this.zzagq.zzacn;
        this.zzagq.zzabi = this.zzagq.zzadn | this.zzagq.zzaft;
        this.zzagq.zzabi ^= this.zzagq.zzzl;
        this.zzagq.zzaaj = this.zzagq.zzaft & this.zzagq.zzadk;
        this.zzagq.zzaft = ~this.zzagq.zzaft & this.zzagq.zzadk;
        this.zzagq.zzaft = this.zzagq.zzaft ^ this.zzagq.zzabi;
        // zzabi = zzacn & ~zzzl, so zzaae = ~zzabi & zzacn reduces to zzacn & zzzl. Example:
        // zzzl=1100 and zzacn=1010 give zzabi=0010 and zzaae=1000.
        this.zzagq.zzabi = ~this.zzagq.zzzl & this.zzagq.zzacn;
        this.zzagq.zzaae = ~this.zzagq.zzabi & this.zzagq.zzacn;
        this.zzagq.zzaef ^= this.zzagq.zzabi;
        this.zzagq.zzaef &= ~this.zzagq.zzadk;
        this.zzagq.zzaef = this.zzagq.zzaef ^ this.zzagq.zzafe;
        this.zzagq.zzadq ^= this.zzagq.zzabi;
        // zzaao becomes zzzl & ~zzacn. The later zzaae = zzaao | zzacn therefore equals zzzl |
        // zzacn; with zzzl=1100 and zzacn=1010 this gives 0100 and then 1110.
        this.zzagq.zzaao = ~this.zzagq.zzacn & this.zzagq.zzzl;
        this.zzagq.zzaca = ~this.zzagq.zzaao & this.zzagq.zzadk;
        this.zzagq.zzaca ^= this.zzagq.zzadq;
        this.zzagq.zzaal = this.zzagq.zzaal ^ this.zzagq.zzaca;
        this.zzagq.zzaez ^= this.zzagq.zzaao;
        this.zzagq.zzaez = ~this.zzagq.zzaez & this.zzagq.zzadk;
        this.zzagq.zzaez = this.zzagq.zzaez ^ this.zzagq.zzaae;
        this.zzagq.zzaez = this.zzagq.zzaeg & ~this.zzagq.zzaez;
        this.zzagq.zzaae = this.zzagq.zzaao | this.zzagq.zzacn;
        this.zzagq.zzaca = this.zzagq.zzacn ^ this.zzagq.zzzl;
        this.zzagq.zzadq = ~this.zzagq.zzadn & this.zzagq.zzaca;
        this.zzagq.zzadq ^= this.zzagq.zzaca;
        this.zzagq.zzadq &= this.zzagq.zzadk;
        this.zzagq.zzadq = this.zzagq.zzadq ^ this.zzagq.zzafe;
        this.zzagq.zzadq = this.zzagq.zzaeg & ~this.zzagq.zzadq;
        this.zzagq.zzadq ^= this.zzagq.zzaft;
        this.zzagq.zzadq |= this.zzagq.zzabn;
        this.zzagq.zzadh ^= this.zzagq.zzaca;
        // (~zzadk & zzadh) ^ zzadh reduces to zzadh & zzadk, so zzaft and zzafe hold equal values
        // after the next two steps. zzadh is overwritten only after both reads.
        this.zzagq.zzaft = ~this.zzagq.zzadk & this.zzagq.zzadh;
        this.zzagq.zzaft ^= this.zzagq.zzadh;
        this.zzagq.zzafe = this.zzagq.zzadh & this.zzagq.zzadk;
        this.zzagq.zzadh = ~this.zzagq.zzadh & this.zzagq.zzadk;
        this.zzagq.zzadh = this.zzagq.zzadh ^ this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzadn | this.zzagq.zzaca;
        this.zzagq.zzabi ^= this.zzagq.zzaao;
        this.zzagq.zzabi = ~this.zzagq.zzabi & this.zzagq.zzadk;
        // zzaao is reused for zzaca ^ zzadn. Its XOR with zzaaj flows through zzaez and zzadq into
        // the zzaac fold.
        this.zzagq.zzaao = this.zzagq.zzaca ^ this.zzagq.zzadn;
        this.zzagq.zzaaj = this.zzagq.zzaao ^ this.zzagq.zzaaj;
        this.zzagq.zzaez ^= this.zzagq.zzaaj;
        this.zzagq.zzadq = this.zzagq.zzaez ^ this.zzagq.zzadq;
        // zzaac is folded, and the block below builds terms from zzaac, zzaak, zzadw, zzaas and
        // zzaeh. Reading zzaac before this step would give its entry value instead.
        this.zzagq.zzaac = this.zzagq.zzadq ^ this.zzagq.zzaac;
        // zzadq = zzaeh & ~zzaac. The zzabv taken later in this block, ~(zzaac & zzaeh) & zzaeh,
        // reduces to the same value.
        this.zzagq.zzadq = this.zzagq.zzaeh & ~this.zzagq.zzaac;
        this.zzagq.zzaaj = this.zzagq.zzaac & this.zzagq.zzact;
        this.zzagq.zzaao = this.zzagq.zzaac & this.zzagq.zzzu;
        this.zzagq.zzaao = this.zzagq.zzaao ^ this.zzagq.zzafx;
        this.zzagq.zzacx = this.zzagq.zzaac & this.zzagq.zzaak;
        this.zzagq.zzacx = this.zzagq.zzacx ^ this.zzagq.zzadv;
        this.zzagq.zzacx &= this.zzagq.zzaas;
        this.zzagq.zzabh = this.zzagq.zzaac ^ this.zzagq.zzaeh;
        this.zzagq.zzacu = this.zzagq.zzaac & this.zzagq.zzadw;
        this.zzagq.zzacu = this.zzagq.zzacu ^ this.zzagq.zzaak;
        this.zzagq.zzagd = ~this.zzagq.zzaas & this.zzagq.zzacu;
        this.zzagq.zzagb = ~this.zzagq.zzaak & this.zzagq.zzaac;
        this.zzagq.zzagb = this.zzagq.zzagb ^ this.zzagq.zzzu;
        this.zzagq.zzagb = ~this.zzagq.zzaas & this.zzagq.zzagb;
        this.zzagq.zzafx = ~this.zzagq.zzafx & this.zzagq.zzaac;
        this.zzagq.zzafx = this.zzagq.zzafx ^ this.zzagq.zzzc;
        this.zzagq.zzafx = ~this.zzagq.zzaas & this.zzagq.zzafx;
        this.zzagq.zzzu = ~this.zzagq.zzzk & this.zzagq.zzaac;
        this.zzagq.zzzu = this.zzagq.zzzu ^ this.zzagq.zzact;
        this.zzagq.zzaen = this.zzagq.zzaac & this.zzagq.zzadw;
        this.zzagq.zzagd = this.zzagq.zzaen ^ this.zzagq.zzagd;
        this.zzagq.zzaen = ~this.zzagq.zzafl & this.zzagq.zzaac;
        this.zzagq.zzaen = this.zzagq.zzaen ^ this.zzagq.zzadv;
        this.zzagq.zzaeq = this.zzagq.zzaas | this.zzagq.zzaen;
        this.zzagq.zzafm = ~this.zzagq.zzaak & this.zzagq.zzaac;
        this.zzagq.zzafm = this.zzagq.zzafm ^ this.zzagq.zzadw;
        // zzadm and zzafm both receive zzaas | zzafm. OR is idempotent, so the order of these two
        // steps does not matter, and they diverge only through later XORs.
        this.zzagq.zzadm = this.zzagq.zzaas | this.zzagq.zzafm;
        this.zzagq.zzafm = this.zzagq.zzaas | this.zzagq.zzafm;
        this.zzagq.zzzc = this.zzagq.zzaac & this.zzagq.zzzc;
        this.zzagq.zzzc = this.zzagq.zzaas | this.zzagq.zzzc;
        // Splits zzaac against zzaeh. zzacz and zzael both reduce to zzaac & ~zzaeh, so zzaet and
        // zzafa, each zzadd & zzael, start out equal.
        this.zzagq.zzafv = this.zzagq.zzaac & this.zzagq.zzaeh;
        this.zzagq.zzabv = ~this.zzagq.zzafv & this.zzagq.zzaeh;
        this.zzagq.zzadc = this.zzagq.zzadd & this.zzagq.zzafv;
        this.zzagq.zzadz = this.zzagq.zzaac | this.zzagq.zzaeh;
        this.zzagq.zzacz = ~this.zzagq.zzaeh & this.zzagq.zzadz;
        this.zzagq.zzael = ~this.zzagq.zzaeh & this.zzagq.zzaac;
        this.zzagq.zzaet = this.zzagq.zzadd & this.zzagq.zzael;
        this.zzagq.zzafa = this.zzagq.zzadd & this.zzagq.zzael;
        // zzafc is built, folded into zzzc and zzaeq, and then overwritten with a new chain ending
        // in zzaaj. The folds must precede that rewrite.
        this.zzagq.zzafc = this.zzagq.zzaac & ~this.zzagq.zzafl;
        this.zzagq.zzafc = this.zzagq.zzafc ^ this.zzagq.zzact;
        this.zzagq.zzzc ^= this.zzagq.zzafc;
        this.zzagq.zzaeq = this.zzagq.zzaeq ^ this.zzagq.zzafc;
        this.zzagq.zzafc = ~this.zzagq.zzact & this.zzagq.zzaac;
        this.zzagq.zzafc = this.zzagq.zzafc ^ this.zzagq.zzact;
        this.zzagq.zzafc = this.zzagq.zzafc | this.zzagq.zzaas;
        this.zzagq.zzafc ^= this.zzagq.zzaaj;
        this.zzagq.zzaaj = ~this.zzagq.zzafl & this.zzagq.zzaac;
        this.zzagq.zzabw = this.zzagq.zzaas | this.zzagq.zzaaj;
        this.zzagq.zzabw ^= this.zzagq.zzaen;
        this.zzagq.zzadm = this.zzagq.zzadm ^ this.zzagq.zzaaj;
        this.zzagq.zzaaj = ~this.zzagq.zzadv & this.zzagq.zzaac;
        this.zzagq.zzaen = ~this.zzagq.zzaas & this.zzagq.zzaaj;
        this.zzagq.zzaen ^= this.zzagq.zzzu;
        this.zzagq.zzzt = this.zzagq.zzzt ^ this.zzagq.zzaaj;
        this.zzagq.zzaaj = ~this.zzagq.zzadw & this.zzagq.zzaac;
        this.zzagq.zzaaj = this.zzagq.zzaaj ^ this.zzagq.zzadw;
        this.zzagq.zzaaj = this.zzagq.zzaaj & ~this.zzagq.zzaas;
        this.zzagq.zzaaj = this.zzagq.zzaaj ^ this.zzagq.zzacu;
        this.zzagq.zzacu = ~this.zzagq.zzaak & this.zzagq.zzaac;
        this.zzagq.zzacu ^= this.zzagq.zzadv;
        this.zzagq.zzafm = this.zzagq.zzafm ^ this.zzagq.zzacu;
        // zzaas is replaced with (~zzaas & zzacu) ^ zzaao. Every mask built from the folded zzaas
        // lies above, and the later read of zzaas in the zzzg block takes this new value.
        this.zzagq.zzaas = ~this.zzagq.zzaas & this.zzagq.zzacu;
        this.zzagq.zzaas ^= this.zzagq.zzaao;
        this.zzagq.zzafx = this.zzagq.zzafx ^ this.zzagq.zzacu;
        this.zzagq.zzact = this.zzagq.zzaac & this.zzagq.zzact;
        this.zzagq.zzact ^= this.zzagq.zzzk;
        this.zzagq.zzaes = this.zzagq.zzaes ^ this.zzagq.zzact;
        // zzact and zzaft both compute zzzl & ~zzadn from unchanged operands. zzact feeds zzzk and
        // zzaae, while zzaft absorbs zzaca.
        this.zzagq.zzact = this.zzagq.zzzl & ~this.zzagq.zzadn;
        this.zzagq.zzzk = this.zzagq.zzact & this.zzagq.zzadk;
        this.zzagq.zzzk = this.zzagq.zzzk & this.zzagq.zzaeg;
        this.zzagq.zzzk ^= this.zzagq.zzaft;
        this.zzagq.zzzk |= this.zzagq.zzabn;
        this.zzagq.zzaft = this.zzagq.zzzl & this.zzagq.zzacn;
        this.zzagq.zzaam = this.zzagq.zzaam ^ this.zzagq.zzaft;
        this.zzagq.zzaam &= this.zzagq.zzadk;
        this.zzagq.zzaft = this.zzagq.zzzl & ~this.zzagq.zzadn;
        this.zzagq.zzaft = this.zzagq.zzaft ^ this.zzagq.zzaca;
        this.zzagq.zzabi = this.zzagq.zzaft ^ this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzaeg & ~this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzabi ^ this.zzagq.zzadh;
        this.zzagq.zzabi = this.zzagq.zzabn & this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzabi ^ this.zzagq.zzaez;
        // zzaag is folded. The steps below split it against zzaau: zzabi = XOR, zzaez = AND, zzadh
        // = zzaau & ~zzaag, zzaca = zzaag & ~zzaau, zzzu = OR.
        this.zzagq.zzaag = this.zzagq.zzabi ^ this.zzagq.zzaag;
        this.zzagq.zzabi = this.zzagq.zzaau ^ this.zzagq.zzaag;
        this.zzagq.zzaez = this.zzagq.zzaau & this.zzagq.zzaag;
        this.zzagq.zzadh = this.zzagq.zzaau & ~this.zzagq.zzaag;
        this.zzagq.zzaft = this.zzagq.zzaag | this.zzagq.zzadh;
        this.zzagq.zzaft = this.zzagq.zzaft & ~this.zzagq.zzafz;
        this.zzagq.zzaca = ~this.zzagq.zzaau & this.zzagq.zzaag;
        // zzacu = zzaag & ~zzaca reduces to zzaag & zzaau, equal to zzaez. Example: zzaag=1100 and
        // zzaau=1010 give zzaca=0100 and zzacu=1000.
        this.zzagq.zzacu = this.zzagq.zzaag & ~this.zzagq.zzaca;
        this.zzagq.zzaao = this.zzagq.zzacu & ~this.zzagq.zzafz;
        this.zzagq.zzadv = this.zzagq.zzafz | this.zzagq.zzacu;
        this.zzagq.zzzu = this.zzagq.zzaag | this.zzagq.zzaau;
        this.zzagq.zzadj = ~this.zzagq.zzaag;
        // zzabt and zzaae are chained into zzzk, which is folded into zzaaq. zzzk then keeps
        // ~zzaaq, and zzaam is finished from zzabt, zzafe and zzaal and folded into zzzo.
        this.zzagq.zzabt = this.zzagq.zzadn | this.zzagq.zzzl;
        this.zzagq.zzabt = this.zzagq.zzabt ^ this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzadk | this.zzagq.zzabt;
        this.zzagq.zzaae = this.zzagq.zzaae ^ this.zzagq.zzact;
        this.zzagq.zzaae = this.zzagq.zzaae & this.zzagq.zzaeg;
        this.zzagq.zzaae = this.zzagq.zzaae ^ this.zzagq.zzaef;
        this.zzagq.zzzk ^= this.zzagq.zzaae;
        this.zzagq.zzaaq = this.zzagq.zzzk ^ this.zzagq.zzaaq;
        this.zzagq.zzzk = ~this.zzagq.zzaaq;
        this.zzagq.zzaam = this.zzagq.zzaam ^ this.zzagq.zzabt;
        this.zzagq.zzaam &= this.zzagq.zzaeg;
        this.zzagq.zzafe = this.zzagq.zzafe ^ this.zzagq.zzabt;
        this.zzagq.zzaam = this.zzagq.zzaam ^ this.zzagq.zzafe;
        this.zzagq.zzaam &= ~this.zzagq.zzabn;
        this.zzagq.zzaam ^= this.zzagq.zzaal;
        this.zzagq.zzzo = this.zzagq.zzaam ^ this.zzagq.zzzo;
        // Splits zzzo against zzzw: zzaam = zzzw & ~zzzo, zzafe = XOR, zzabt = zzzo & ~zzzw, zzact
        // = AND. zzaae = zzabt | zzzw reduces to zzzo | zzzw.
        this.zzagq.zzaam = this.zzagq.zzzw & ~this.zzagq.zzzo;
        this.zzagq.zzaal = this.zzagq.zzaam & ~this.zzagq.zzadu;
        this.zzagq.zzafe = this.zzagq.zzzo ^ this.zzagq.zzzw;
        this.zzagq.zzabt = this.zzagq.zzzo & ~this.zzagq.zzzw;
        this.zzagq.zzaae = this.zzagq.zzabt | this.zzagq.zzzw;
        this.zzagq.zzaef = ~this.zzagq.zzzo;
        this.zzagq.zzact = this.zzagq.zzzw & this.zzagq.zzzo;
        // zzacp still holds the first-stage value with zzaca ORed in, and zzaaw the value set when
        // it was overwritten above. The resulting chain is folded into zzabl.
        this.zzagq.zzacp = this.zzagq.zzaaw ^ this.zzagq.zzacp;
        this.zzagq.zzacs = this.zzagq.zzacp ^ this.zzagq.zzacs;
        this.zzagq.zzacs &= this.zzagq.zzabe;
        this.zzagq.zzacs = this.zzagq.zzacs ^ this.zzagq.zzabx;
        // zzabl is folded. The many terms below take zzabl with AND or AND-NOT against zzacy,
        // zzaap, zzaei, zzafr, zzagg, zzaex and zzaeu before XORing a partner. zzabl keeps this
        // value until near the end.
        this.zzagq.zzabl ^= this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzabl & ~this.zzagq.zzacy;
        this.zzagq.zzacs = this.zzagq.zzacs ^ this.zzagq.zzaei;
        this.zzagq.zzabx = ~this.zzagq.zzaap & this.zzagq.zzabl;
        this.zzagq.zzabx = this.zzagq.zzabx ^ this.zzagq.zzzd;
        this.zzagq.zzabx &= ~this.zzagq.zzzr;
        this.zzagq.zzabx = this.zzagq.zzabx ^ this.zzagq.zzacf;
        this.zzagq.zzacp = this.zzagq.zzabl & ~this.zzagq.zzaap;
        this.zzagq.zzacp = this.zzagq.zzacp ^ this.zzagq.zzaap;
        this.zzagq.zzacp = this.zzagq.zzacp | this.zzagq.zzaah;
        this.zzagq.zzaaw = this.zzagq.zzabl & this.zzagq.zzaei;
        this.zzagq.zzaaw = this.zzagq.zzaaw ^ this.zzagq.zzaap;
        this.zzagq.zzacw = this.zzagq.zzabl & this.zzagq.zzafr;
        this.zzagq.zzacw = this.zzagq.zzacw ^ this.zzagq.zzafb;
        this.zzagq.zzadl = this.zzagq.zzadl ^ this.zzagq.zzacw;
        this.zzagq.zzacw = ~this.zzagq.zzaei & this.zzagq.zzabl;
        this.zzagq.zzacw = this.zzagq.zzacw ^ this.zzagq.zzzd;
        this.zzagq.zzabs = this.zzagq.zzabl & this.zzagq.zzafr;
        this.zzagq.zzacp = this.zzagq.zzabs ^ this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzzz & this.zzagq.zzacp;
        this.zzagq.zzabs = this.zzagq.zzabl & ~this.zzagq.zzagg;
        this.zzagq.zzabs = this.zzagq.zzzr | this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzaaw ^ this.zzagq.zzabs;
        this.zzagq.zzaaw = this.zzagq.zzabl & ~this.zzagq.zzacy;
        this.zzagq.zzaaw = this.zzagq.zzafb ^ this.zzagq.zzaaw;
        this.zzagq.zzzp = this.zzagq.zzabl & this.zzagq.zzafr;
        this.zzagq.zzzp = this.zzagq.zzacy ^ this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzaah | this.zzagq.zzzp;
        // zzaex = zzaec ^ (zzabl & ~zzaex) is folded into zzaff. The next steps split zzaff
        // against zzack and zzaaa.
        this.zzagq.zzaex = this.zzagq.zzabl & ~this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzaec ^ this.zzagq.zzaex;
        this.zzagq.zzaff = this.zzagq.zzaex ^ this.zzagq.zzaff;
        // zzaex = ((zzaff & zzack) & ~zzaaa) ^ zzack. Example: zzaff=1100, zzack=1010 and
        // zzaaa=0110 give 1000, then 1000, then 0010.
        this.zzagq.zzaex = this.zzagq.zzaff & this.zzagq.zzack;
        this.zzagq.zzaex = this.zzagq.zzaex & ~this.zzagq.zzaaa;
        this.zzagq.zzaex = this.zzagq.zzack ^ this.zzagq.zzaex;
        this.zzagq.zzzi = this.zzagq.zzaex ^ this.zzagq.zzzi;
        this.zzagq.zzaec = this.zzagq.zzack & ~this.zzagq.zzaff;
        this.zzagq.zzaec = this.zzagq.zzaec & ~this.zzagq.zzaaa;
        this.zzagq.zzaec = this.zzagq.zzack ^ this.zzagq.zzaec;
        // zzaej, zzado, zzacd, zzade and zzaey are built from zzaff, zzack, zzaaa and zzaau. zzaej
        // is reused in place, so each read takes the value from the step just before.
        this.zzagq.zzaej = this.zzagq.zzaff & ~this.zzagq.zzack;
        this.zzagq.zzado = this.zzagq.zzaej & ~this.zzagq.zzaaa;
        this.zzagq.zzado = this.zzagq.zzaej ^ this.zzagq.zzado;
        this.zzagq.zzaea = this.zzagq.zzado ^ this.zzagq.zzaea;
        this.zzagq.zzado = this.zzagq.zzaaa | this.zzagq.zzaej;
        this.zzagq.zzado = this.zzagq.zzack ^ this.zzagq.zzado;
        this.zzagq.zzaej = this.zzagq.zzaaa | this.zzagq.zzaej;
        this.zzagq.zzacd = this.zzagq.zzaff | this.zzagq.zzack;
        this.zzagq.zzacd = this.zzagq.zzacd ^ this.zzagq.zzaaa;
        this.zzagq.zzacd = this.zzagq.zzacd & this.zzagq.zzaau;
        this.zzagq.zzade = this.zzagq.zzaff & ~this.zzagq.zzaaa;
        this.zzagq.zzade = this.zzagq.zzack ^ this.zzagq.zzade;
        this.zzagq.zzaey = this.zzagq.zzaau | this.zzagq.zzade;
        this.zzagq.zzaey = this.zzagq.zzaex ^ this.zzagq.zzaey;
        this.zzagq.zzaex = this.zzagq.zzade & ~this.zzagq.zzaau;
        this.zzagq.zzaex = this.zzagq.zzack ^ this.zzagq.zzaex;
        this.zzagq.zzacd = this.zzagq.zzade ^ this.zzagq.zzacd;
        // zzade takes ~zzaff, and zzace = zzaff ^ zzack starts the chains for zzabj, zzzs and
        // zzzf. zzace itself is later rebuilt with zzaau and zzabq.
        this.zzagq.zzade = ~this.zzagq.zzaff;
        this.zzagq.zzace = this.zzagq.zzaff ^ this.zzagq.zzack;
        this.zzagq.zzagf = this.zzagq.zzace ^ this.zzagq.zzagf;
        this.zzagq.zzabj = this.zzagq.zzaau | this.zzagq.zzagf;
        this.zzagq.zzabj = this.zzagq.zzaej ^ this.zzagq.zzabj;
        this.zzagq.zzagf = this.zzagq.zzagf & ~this.zzagq.zzaau;
        this.zzagq.zzaej = this.zzagq.zzaaa | this.zzagq.zzace;
        this.zzagq.zzaej = this.zzagq.zzaff ^ this.zzagq.zzaej;
        this.zzagq.zzzs = this.zzagq.zzaau | this.zzagq.zzaej;
        this.zzagq.zzzs = this.zzagq.zzack ^ this.zzagq.zzzs;
        this.zzagq.zzaej = this.zzagq.zzaau | this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzado ^ this.zzagq.zzaej;
        this.zzagq.zzado = this.zzagq.zzaaa | this.zzagq.zzace;
        this.zzagq.zzado = this.zzagq.zzack ^ this.zzagq.zzado;
        // zzack is rewritten only after every read of its entry value above. Its new value, (zzado
        // & ~zzaau) ^ zzado, is what the zzaai block reads later.
        this.zzagq.zzack = this.zzagq.zzado & ~this.zzagq.zzaau;
        this.zzagq.zzack = this.zzagq.zzado ^ this.zzagq.zzack;
        this.zzagq.zzado = this.zzagq.zzace ^ this.zzagq.zzaaa;
        this.zzagq.zzzf = this.zzagq.zzado ^ this.zzagq.zzzf;
        this.zzagq.zzado = this.zzagq.zzace & ~this.zzagq.zzaaa;
        this.zzagq.zzado = this.zzagq.zzaff ^ this.zzagq.zzado;
        this.zzagq.zzagf = this.zzagq.zzado ^ this.zzagq.zzagf;
        this.zzagq.zzace = this.zzagq.zzace & this.zzagq.zzaau;
        this.zzagq.zzace = this.zzagq.zzabq ^ this.zzagq.zzace;
        this.zzagq.zzaff = this.zzagq.zzaff & ~this.zzagq.zzaau;
        this.zzagq.zzaff = this.zzagq.zzaec ^ this.zzagq.zzaff;
        this.zzagq.zzaeu = this.zzagq.zzabl & ~this.zzagq.zzaeu;
        this.zzagq.zzaeu = this.zzagq.zzafs ^ this.zzagq.zzaeu;
        // zzze is folded. The long block after it mixes zzze with zzaeh, zzaaa, zzaev, zzadd, zzzm
        // and zzaaq, reusing zzadz, zzafv and zzabq as scratch many times.
        this.zzagq.zzze = this.zzagq.zzaeu ^ this.zzagq.zzze;
        this.zzagq.zzaeu = this.zzagq.zzadd & this.zzagq.zzze;
        this.zzagq.zzaeu = this.zzagq.zzabh ^ this.zzagq.zzaeu;
        this.zzagq.zzafs = this.zzagq.zzaeh & this.zzagq.zzze;
        this.zzagq.zzacz = this.zzagq.zzze | this.zzagq.zzacz;
        this.zzagq.zzacz = this.zzagq.zzadq ^ this.zzagq.zzacz;
        this.zzagq.zzaec = this.zzagq.zzze & ~this.zzagq.zzaaa;
        this.zzagq.zzabq = this.zzagq.zzaec ^ this.zzagq.zzaeh;
        this.zzagq.zzado = this.zzagq.zzaeh & this.zzagq.zzaec;
        this.zzagq.zzado = this.zzagq.zzaec ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzado & this.zzagq.zzaev;
        this.zzagq.zzaec = this.zzagq.zzadz & ~this.zzagq.zzze;
        this.zzagq.zzaec = this.zzagq.zzael ^ this.zzagq.zzaec;
        this.zzagq.zzabz = this.zzagq.zzze | this.zzagq.zzabv;
        this.zzagq.zzabz = this.zzagq.zzzm & ~this.zzagq.zzabz;
        this.zzagq.zzafv = this.zzagq.zzafv ^ this.zzagq.zzze;
        this.zzagq.zzadc = this.zzagq.zzafv ^ this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzzm & ~this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzaeu ^ this.zzagq.zzadc;
        this.zzagq.zzaeu = this.zzagq.zzze | this.zzagq.zzadz;
        this.zzagq.zzaeu = this.zzagq.zzadz ^ this.zzagq.zzaeu;
        this.zzagq.zzaet = this.zzagq.zzaeu ^ this.zzagq.zzaet;
        this.zzagq.zzaet = this.zzagq.zzzm & this.zzagq.zzaet;
        this.zzagq.zzafv = this.zzagq.zzze | this.zzagq.zzaaa;
        this.zzagq.zzafp = this.zzagq.zzaeh & ~this.zzagq.zzafv;
        this.zzagq.zzafp = this.zzagq.zzafv ^ this.zzagq.zzafp;
        this.zzagq.zzafp = this.zzagq.zzaev | this.zzagq.zzafp;
        this.zzagq.zzado = this.zzagq.zzafv ^ this.zzagq.zzado;
        this.zzagq.zzads = this.zzagq.zzaeh & this.zzagq.zzafv;
        this.zzagq.zzadb = this.zzagq.zzaev | this.zzagq.zzafv;
        this.zzagq.zzaab = this.zzagq.zzaeh & this.zzagq.zzafv;
        this.zzagq.zzaab = this.zzagq.zzaaa ^ this.zzagq.zzaab;
        this.zzagq.zzafp = this.zzagq.zzaab ^ this.zzagq.zzafp;
        this.zzagq.zzafp = this.zzagq.zzafp & ~this.zzagq.zzaaq;
        this.zzagq.zzafv = this.zzagq.zzafv & ~this.zzagq.zzaaa;
        this.zzagq.zzaab = this.zzagq.zzadq & ~this.zzagq.zzze;
        this.zzagq.zzaab = this.zzagq.zzabh ^ this.zzagq.zzaab;
        this.zzagq.zzaer = this.zzagq.zzadd & ~this.zzagq.zzaab;
        this.zzagq.zzacb = this.zzagq.zzadd & this.zzagq.zzaab;
        this.zzagq.zzadf = ~this.zzagq.zzze;
        this.zzagq.zzagi = this.zzagq.zzze | this.zzagq.zzadz;
        this.zzagq.zzagi = this.zzagq.zzabv ^ this.zzagq.zzagi;
        this.zzagq.zzagi = this.zzagq.zzadd & this.zzagq.zzagi;
        this.zzagq.zzagi = this.zzagq.zzacz ^ this.zzagq.zzagi;
        this.zzagq.zzacz = this.zzagq.zzze | this.zzagq.zzaeh;
        this.zzagq.zzacz = this.zzagq.zzadz ^ this.zzagq.zzacz;
        this.zzagq.zzafq = this.zzagq.zzadd & ~this.zzagq.zzacz;
        this.zzagq.zzabm = this.zzagq.zzaaa & ~this.zzagq.zzze;
        this.zzagq.zzagj = this.zzagq.zzaeh & this.zzagq.zzabm;
        this.zzagq.zzagj = this.zzagq.zzagj & ~this.zzagq.zzaev;
        this.zzagq.zzagk = this.zzagq.zzaev | this.zzagq.zzabm;
        // zzagk = zzabq ^ (zzaev | zzabm), reading zzabq as zzaec ^ zzaeh. zzabq is then reused
        // for zzaeh & zzabm.
        this.zzagq.zzagk = this.zzagq.zzabq ^ this.zzagq.zzagk;
        this.zzagq.zzabq = this.zzagq.zzaeh & this.zzagq.zzabm;
        this.zzagq.zzabm = this.zzagq.zzabm & this.zzagq.zzaev;
        this.zzagq.zzagl = this.zzagq.zzael & ~this.zzagq.zzze;
        this.zzagq.zzagl = this.zzagq.zzzm & ~this.zzagq.zzagl;
        // zzagm = zzze ^ zzaaa is read by several later chains (zzagn, zzago, zzads, zzaer). It is
        // not rewritten inside this method.
        this.zzagq.zzagm = this.zzagq.zzze ^ this.zzagq.zzaaa;
        this.zzagq.zzagn = this.zzagq.zzagm & ~this.zzagq.zzaev;
        this.zzagq.zzago = this.zzagq.zzaeh & ~this.zzagq.zzagm;
        this.zzagq.zzago = this.zzagq.zzaaa ^ this.zzagq.zzago;
        this.zzagq.zzabm = this.zzagq.zzago ^ this.zzagq.zzabm;
        this.zzagq.zzabm = this.zzagq.zzaaq | this.zzagq.zzabm;
        this.zzagq.zzabm = this.zzagq.zzado ^ this.zzagq.zzabm;
        this.zzagq.zzabq = this.zzagq.zzagm ^ this.zzagq.zzabq;
        this.zzagq.zzagn = this.zzagq.zzabq ^ this.zzagq.zzagn;
        this.zzagq.zzagn = this.zzagq.zzagn & ~this.zzagq.zzaaq;
        this.zzagq.zzabq = this.zzagq.zzadz & ~this.zzagq.zzze;
        this.zzagq.zzabq = this.zzagq.zzabh ^ this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzadd & this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzaab ^ this.zzagq.zzabq;
        this.zzagq.zzabz = this.zzagq.zzabq ^ this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzaak | this.zzagq.zzabz;
        // zzabh is rewritten in place as zzabh & ~zzze, after its last read as the zzaac ^ zzaeh
        // value.
        this.zzagq.zzabh = this.zzagq.zzabh & ~this.zzagq.zzze;
        this.zzagq.zzacb = this.zzagq.zzabh ^ this.zzagq.zzacb;
        this.zzagq.zzabv = this.zzagq.zzze | this.zzagq.zzabv;
        this.zzagq.zzabv = this.zzagq.zzaeh ^ this.zzagq.zzabv;
        this.zzagq.zzabq = this.zzagq.zzabv | this.zzagq.zzadd;
        this.zzagq.zzabq = this.zzagq.zzaab ^ this.zzagq.zzabq;
        this.zzagq.zzagl = this.zzagq.zzabq ^ this.zzagq.zzagl;
        this.zzagq.zzabz = this.zzagq.zzagl ^ this.zzagq.zzabz;
        this.zzagq.zzaav = this.zzagq.zzabz ^ this.zzagq.zzaav;
        this.zzagq.zzaer = this.zzagq.zzabv ^ this.zzagq.zzaer;
        this.zzagq.zzadz = this.zzagq.zzadz & ~this.zzagq.zzze;
        this.zzagq.zzadz = this.zzagq.zzaeh ^ this.zzagq.zzadz;
        this.zzagq.zzafq = this.zzagq.zzadz ^ this.zzagq.zzafq;
        this.zzagq.zzadz = this.zzagq.zzadz & ~this.zzagq.zzadd;
        this.zzagq.zzadz = this.zzagq.zzacz ^ this.zzagq.zzadz;
        this.zzagq.zzaet = this.zzagq.zzadz ^ this.zzagq.zzaet;
        this.zzagq.zzaet = this.zzagq.zzaak | this.zzagq.zzaet;
        // zzadz is reused for zzze & zzaaa. The zzacz step right after reads zzzv, which still
        // holds zzaeh & zzaaa from well above; zzzv is overwritten only after that read.
        this.zzagq.zzadz = this.zzagq.zzze & this.zzagq.zzaaa;
        this.zzagq.zzacz = this.zzagq.zzaev | this.zzagq.zzadz;
        this.zzagq.zzacz = this.zzagq.zzzv ^ this.zzagq.zzacz;
        this.zzagq.zzacz = this.zzagq.zzaaq | this.zzagq.zzacz;
        this.zzagq.zzads = this.zzagq.zzadz ^ this.zzagq.zzads;
        this.zzagq.zzzv = this.zzagq.zzaeh & this.zzagq.zzadz;
        this.zzagq.zzabv = this.zzagq.zzaaq | this.zzagq.zzzv;
        this.zzagq.zzacz = this.zzagq.zzzv ^ this.zzagq.zzacz;
        this.zzagq.zzzv = this.zzagq.zzaeh & ~this.zzagq.zzadz;
        this.zzagq.zzzv = this.zzagq.zzze ^ this.zzagq.zzzv;
        this.zzagq.zzzv = this.zzagq.zzzv & ~this.zzagq.zzaev;
        this.zzagq.zzzv = this.zzagq.zzads ^ this.zzagq.zzzv;
        this.zzagq.zzads = this.zzagq.zzaeh & ~this.zzagq.zzadz;
        this.zzagq.zzads = this.zzagq.zzaev | this.zzagq.zzads;
        this.zzagq.zzads = this.zzagq.zzagm ^ this.zzagq.zzads;
        this.zzagq.zzabv = this.zzagq.zzads ^ this.zzagq.zzabv;
        this.zzagq.zzafs = this.zzagq.zzadz ^ this.zzagq.zzafs;
        this.zzagq.zzads = this.zzagq.zzaeh & ~this.zzagq.zzadz;
        this.zzagq.zzads = this.zzagq.zzaaa ^ this.zzagq.zzads;
        this.zzagq.zzagj = this.zzagq.zzads ^ this.zzagq.zzagj;
        this.zzagq.zzagj = this.zzagq.zzagj & ~this.zzagq.zzaaq;
        this.zzagq.zzagj = this.zzagq.zzagk ^ this.zzagq.zzagj;
        // zzadz reads its own value inside two nested AND-NOTs. It becomes zzaev & ~((zzaeh &
        // ~(zzaaa & ~zzadz)) ^ zzafv).
        this.zzagq.zzadz = this.zzagq.zzaaa & ~this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzaeh & ~this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzafv ^ this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzaev & ~this.zzagq.zzadz;
        this.zzagq.zzafv = this.zzagq.zzaeh & this.zzagq.zzze;
        this.zzagq.zzafv = this.zzagq.zzze ^ this.zzagq.zzafv;
        this.zzagq.zzafv = this.zzagq.zzafv & ~this.zzagq.zzaev;
        this.zzagq.zzafv = this.zzagq.zzafs ^ this.zzagq.zzafv;
        this.zzagq.zzafs = this.zzagq.zzaeh & ~this.zzagq.zzze;
        this.zzagq.zzafs = this.zzagq.zzaeh ^ this.zzagq.zzafs;
        // zzaaa is overwritten only after its last read as the folded value. Its new chain runs
        // through zzaeu, zzzm and zzagi into zzaet.
        this.zzagq.zzaaa = this.zzagq.zzafs & ~this.zzagq.zzadd;
        this.zzagq.zzaaa = this.zzagq.zzaeu ^ this.zzagq.zzaaa;
        this.zzagq.zzaaa = this.zzagq.zzzm & ~this.zzagq.zzaaa;
        this.zzagq.zzaaa = this.zzagq.zzagi ^ this.zzagq.zzaaa;
        this.zzagq.zzaet = this.zzagq.zzaaa ^ this.zzagq.zzaet;
        this.zzagq.zzaet = this.zzagq.zzaet ^ this.zzagq.zzaap;
        this.zzagq.zzafs = this.zzagq.zzadd & this.zzagq.zzafs;
        this.zzagq.zzafs = this.zzagq.zzaec ^ this.zzagq.zzafs;
        this.zzagq.zzafs = this.zzagq.zzzm & this.zzagq.zzafs;
        this.zzagq.zzafs = this.zzagq.zzafq ^ this.zzagq.zzafs;
        this.zzagq.zzafs = this.zzagq.zzafs & ~this.zzagq.zzaak;
        this.zzagq.zzafs = this.zzagq.zzadc ^ this.zzagq.zzafs;
        // The fold and the negation give zzabg = ~(zzafs ^ zzabg), a per-bit equality test.
        // Example: 1100 and 1010 give 0110, which inverts to 1001 in the low four lanes.
        this.zzagq.zzabg = this.zzagq.zzafs ^ this.zzagq.zzabg;
        this.zzagq.zzabg = ~this.zzagq.zzabg;
        this.zzagq.zzadq = this.zzagq.zzadq & ~this.zzagq.zzze;
        this.zzagq.zzadq = this.zzagq.zzaac ^ this.zzagq.zzadq;
        this.zzagq.zzafa = this.zzagq.zzadq ^ this.zzagq.zzafa;
        this.zzagq.zzafa = this.zzagq.zzzm & ~this.zzagq.zzafa;
        this.zzagq.zzafa = this.zzagq.zzaer ^ this.zzagq.zzafa;
        this.zzagq.zzaer = this.zzagq.zzaeh & this.zzagq.zzze;
        this.zzagq.zzaer = this.zzagq.zzagm ^ this.zzagq.zzaer;
        this.zzagq.zzadz = this.zzagq.zzaer ^ this.zzagq.zzadz;
        this.zzagq.zzafp = this.zzagq.zzadz ^ this.zzagq.zzafp;
        this.zzagq.zzadb = this.zzagq.zzaer ^ this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzadb & ~this.zzagq.zzaaq;
        this.zzagq.zzadb = this.zzagq.zzafv ^ this.zzagq.zzadb;
        // zzaev is overwritten only after its last read as the folded value. Then zzze is rebuilt
        // from zzael, zzadd, zzabh, zzzm, zzacb and zzaak and folded into zzaeg.
        this.zzagq.zzaev = this.zzagq.zzaer & ~this.zzagq.zzaev;
        this.zzagq.zzaev = this.zzagq.zzago ^ this.zzagq.zzaev;
        this.zzagq.zzaev = this.zzagq.zzaaq | this.zzagq.zzaev;
        this.zzagq.zzaev = this.zzagq.zzzv ^ this.zzagq.zzaev;
        this.zzagq.zzze = this.zzagq.zzael ^ this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzadd & ~this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzabh ^ this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzzm & this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzacb ^ this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzaak | this.zzagq.zzze;
        this.zzagq.zzze = this.zzagq.zzafa ^ this.zzagq.zzze;
        this.zzagq.zzaeg = this.zzagq.zzze ^ this.zzagq.zzaeg;
        // zzabl still holds its folded value here. zzaap is rewritten only after its entry value
        // is consumed by the zzzd step.
        this.zzagq.zzaei = this.zzagq.zzabl & ~this.zzagq.zzaei;
        this.zzagq.zzacf = this.zzagq.zzabl & ~this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzzj ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzaah | this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzacw ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzzz & ~this.zzagq.zzacf;
        this.zzagq.zzacw = this.zzagq.zzabl & ~this.zzagq.zzzj;
        this.zzagq.zzze = this.zzagq.zzacw & ~this.zzagq.zzzr;
        this.zzagq.zzze = this.zzagq.zzabl ^ this.zzagq.zzze;
        this.zzagq.zzzp = this.zzagq.zzze ^ this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzzz & ~this.zzagq.zzzp;
        this.zzagq.zzacw = this.zzagq.zzzr | this.zzagq.zzacw;
        this.zzagq.zzzd = this.zzagq.zzabl & this.zzagq.zzzd;
        this.zzagq.zzzd = this.zzagq.zzaap ^ this.zzagq.zzzd;
        this.zzagq.zzzd = this.zzagq.zzzd & this.zzagq.zzzr;
        this.zzagq.zzaap = this.zzagq.zzabl & ~this.zzagq.zzafb;
        this.zzagq.zzaap = this.zzagq.zzzj ^ this.zzagq.zzaap;
        this.zzagq.zzaap = this.zzagq.zzzr | this.zzagq.zzaap;
        this.zzagq.zzaap = this.zzagq.zzacs ^ this.zzagq.zzaap;
        this.zzagq.zzaap = this.zzagq.zzaah | this.zzagq.zzaap;
        this.zzagq.zzaap = this.zzagq.zzabs ^ this.zzagq.zzaap;
        this.zzagq.zzacf = this.zzagq.zzaap ^ this.zzagq.zzacf;
        // zzaba is folded and zzacf keeps ~zzaba. Later steps use zzaba as a mask, either ORed or
        // via & ~zzaba.
        this.zzagq.zzaba = this.zzagq.zzacf ^ this.zzagq.zzaba;
        this.zzagq.zzacf = ~this.zzagq.zzaba;
        this.zzagq.zzafb = this.zzagq.zzafb ^ this.zzagq.zzabl;
        this.zzagq.zzacw = this.zzagq.zzafb ^ this.zzagq.zzacw;
        // zzadi is folded into zzzy. The block below masks zzzy against terms from the zzaee block
        // and zzaag, producing zzabf and zzabb as per-bit equality tests and zzaaf and zzadk as
        // plain XOR folds.
        this.zzagq.zzadi = this.zzagq.zzabl & ~this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzacc ^ this.zzagq.zzadi;
        this.zzagq.zzzy = this.zzagq.zzadi ^ this.zzagq.zzzy;
        this.zzagq.zzagh = this.zzagq.zzzy & ~this.zzagq.zzagh;
        this.zzagq.zzagh = this.zzagq.zzaeo ^ this.zzagq.zzagh;
        this.zzagq.zzaco = this.zzagq.zzzy & ~this.zzagq.zzaco;
        this.zzagq.zzaco = this.zzagq.zzacq ^ this.zzagq.zzaco;
        this.zzagq.zzaco = this.zzagq.zzaag & this.zzagq.zzaco;
        this.zzagq.zzaay = this.zzagq.zzzy & this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzady ^ this.zzagq.zzaay;
        this.zzagq.zzaco = this.zzagq.zzaay ^ this.zzagq.zzaco;
        this.zzagq.zzabf = this.zzagq.zzaco ^ this.zzagq.zzabf;
        this.zzagq.zzabf = ~this.zzagq.zzabf;
        this.zzagq.zzadx = this.zzagq.zzzy & this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadr ^ this.zzagq.zzadx;
        this.zzagq.zzacj = this.zzagq.zzzy & this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaat ^ this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaag & ~this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzagh ^ this.zzagq.zzacj;
        this.zzagq.zzaaf = this.zzagq.zzacj ^ this.zzagq.zzaaf;
        this.zzagq.zzafj = this.zzagq.zzzy & ~this.zzagq.zzafj;
        this.zzagq.zzafj = this.zzagq.zzaga ^ this.zzagq.zzafj;
        this.zzagq.zzaby = this.zzagq.zzzy & ~this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzabk ^ this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzaby & this.zzagq.zzaag;
        this.zzagq.zzaby = this.zzagq.zzafj ^ this.zzagq.zzaby;
        this.zzagq.zzadk = this.zzagq.zzaby ^ this.zzagq.zzadk;
        this.zzagq.zzaek = this.zzagq.zzzy & this.zzagq.zzaek;
        this.zzagq.zzaek = this.zzagq.zzaed ^ this.zzagq.zzaek;
        this.zzagq.zzaek = this.zzagq.zzaag & ~this.zzagq.zzaek;
        this.zzagq.zzaek = this.zzagq.zzadx ^ this.zzagq.zzaek;
        this.zzagq.zzabb = this.zzagq.zzaek ^ this.zzagq.zzabb;
        this.zzagq.zzabb = ~this.zzagq.zzabb;
        // zzada is folded into zzzg. The block below masks zzzg against zzafc, zzzt, zzadm, zzaeq,
        // zzacx, zzaen, zzagb and zzagd, and ORs or masks with zzaba to fold into zzzj, zzafh,
        // zzaax and zzzx.
        this.zzagq.zzada = this.zzagq.zzabl & this.zzagq.zzada;
        this.zzagq.zzada = this.zzagq.zzaad ^ this.zzagq.zzada;
        this.zzagq.zzzg = this.zzagq.zzada ^ this.zzagq.zzzg;
        this.zzagq.zzafc = this.zzagq.zzzg & ~this.zzagq.zzafc;
        this.zzagq.zzafc = this.zzagq.zzabw ^ this.zzagq.zzafc;
        this.zzagq.zzzt = this.zzagq.zzzg & this.zzagq.zzzt;
        this.zzagq.zzzt = this.zzagq.zzaas ^ this.zzagq.zzzt;
        this.zzagq.zzzt = this.zzagq.zzaba | this.zzagq.zzzt;
        this.zzagq.zzadm = this.zzagq.zzzg & ~this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaes ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm & ~this.zzagq.zzaba;
        this.zzagq.zzaeq = this.zzagq.zzzg & ~this.zzagq.zzaeq;
        this.zzagq.zzaeq = this.zzagq.zzafx ^ this.zzagq.zzaeq;
        this.zzagq.zzzt = this.zzagq.zzaeq ^ this.zzagq.zzzt;
        this.zzagq.zzzj = this.zzagq.zzzt ^ this.zzagq.zzzj;
        this.zzagq.zzzj = ~this.zzagq.zzzj;
        this.zzagq.zzacx = this.zzagq.zzzg & ~this.zzagq.zzacx;
        this.zzagq.zzacx = this.zzagq.zzaaj ^ this.zzagq.zzacx;
        this.zzagq.zzaen = this.zzagq.zzzg & this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzafl ^ this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzaba | this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzafc ^ this.zzagq.zzaen;
        this.zzagq.zzafh = this.zzagq.zzaen ^ this.zzagq.zzafh;
        this.zzagq.zzafh = ~this.zzagq.zzafh;
        this.zzagq.zzagb = this.zzagq.zzzg & ~this.zzagq.zzagb;
        this.zzagq.zzagb = this.zzagq.zzzc ^ this.zzagq.zzagb;
        this.zzagq.zzadm = this.zzagq.zzagb ^ this.zzagq.zzadm;
        this.zzagq.zzaax = this.zzagq.zzadm ^ this.zzagq.zzaax;
        this.zzagq.zzagd = this.zzagq.zzzg & this.zzagq.zzagd;
        this.zzagq.zzagd = this.zzagq.zzafm ^ this.zzagq.zzagd;
        this.zzagq.zzagd = this.zzagq.zzaba | this.zzagq.zzagd;
        this.zzagq.zzagd = this.zzagq.zzacx ^ this.zzagq.zzagd;
        this.zzagq.zzzx = this.zzagq.zzagd ^ this.zzagq.zzzx;
        // zzagd = zzacy ^ (zzabl & ~zzacy) reduces to zzacy | zzabl. Example: zzacy=1100 and
        // zzabl=1010 give 0010 and then 1110.
        this.zzagq.zzagd = this.zzagq.zzabl & ~this.zzagq.zzacy;
        this.zzagq.zzagd = this.zzagq.zzacy ^ this.zzagq.zzagd;
        this.zzagq.zzafw = this.zzagq.zzagd ^ this.zzagq.zzafw;
        this.zzagq.zzafw = this.zzagq.zzafw & ~this.zzagq.zzaah;
        this.zzagq.zzafw = this.zzagq.zzabx ^ this.zzagq.zzafw;
        this.zzagq.zzafw = this.zzagq.zzzz & ~this.zzagq.zzafw;
        this.zzagq.zzzd = this.zzagq.zzagd ^ this.zzagq.zzzd;
        this.zzagq.zzzd = this.zzagq.zzaah | this.zzagq.zzzd;
        this.zzagq.zzzd = this.zzagq.zzadl ^ this.zzagq.zzzd;
        this.zzagq.zzafw = this.zzagq.zzzd ^ this.zzagq.zzafw;
        // zzabe is folded. The block below combines it with zzaau, zzaag, zzaca, zzadh, zzzu,
        // zzafz, zzafk and zzaaz.
        this.zzagq.zzabe = this.zzagq.zzafw ^ this.zzagq.zzabe;
        this.zzagq.zzafw = this.zzagq.zzaau ^ this.zzagq.zzabe;
        this.zzagq.zzzd = this.zzagq.zzabe | this.zzagq.zzzu;
        this.zzagq.zzzd = this.zzagq.zzabi ^ this.zzagq.zzzd;
        this.zzagq.zzzd = this.zzagq.zzafz | this.zzagq.zzzd;
        this.zzagq.zzadl = this.zzagq.zzabe | this.zzagq.zzaag;
        this.zzagq.zzadl = this.zzagq.zzabi ^ this.zzagq.zzadl;
        this.zzagq.zzaao = this.zzagq.zzadl ^ this.zzagq.zzaao;
        this.zzagq.zzadl = this.zzagq.zzaca & ~this.zzagq.zzabe;
        this.zzagq.zzaft = this.zzagq.zzadl ^ this.zzagq.zzaft;
        this.zzagq.zzaft = this.zzagq.zzafk | this.zzagq.zzaft;
        this.zzagq.zzabx = this.zzagq.zzabe | this.zzagq.zzaca;
        this.zzagq.zzabx = this.zzagq.zzaag ^ this.zzagq.zzabx;
        this.zzagq.zzacy = this.zzagq.zzabi & ~this.zzagq.zzabe;
        this.zzagq.zzzu = this.zzagq.zzabe | this.zzagq.zzzu;
        this.zzagq.zzzu = this.zzagq.zzaau ^ this.zzagq.zzzu;
        this.zzagq.zzacx = this.zzagq.zzafz | this.zzagq.zzzu;
        this.zzagq.zzafd = this.zzagq.zzzu ^ this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzafk | this.zzagq.zzafd;
        this.zzagq.zzaba = this.zzagq.zzaez & ~this.zzagq.zzabe;
        this.zzagq.zzaba = this.zzagq.zzaba & ~this.zzagq.zzafz;
        this.zzagq.zzaba = this.zzagq.zzafk | this.zzagq.zzaba;
        this.zzagq.zzafm = this.zzagq.zzabe | this.zzagq.zzaag;
        this.zzagq.zzafm = this.zzagq.zzacu ^ this.zzagq.zzafm;
        this.zzagq.zzacu = this.zzagq.zzaca & ~this.zzagq.zzabe;
        this.zzagq.zzacu = this.zzagq.zzaca ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzafz | this.zzagq.zzacu;
        this.zzagq.zzadm = this.zzagq.zzaag & ~this.zzagq.zzabe;
        this.zzagq.zzacu = this.zzagq.zzadm ^ this.zzagq.zzacu;
        this.zzagq.zzadm = this.zzagq.zzabe | this.zzagq.zzaag;
        this.zzagq.zzadm = this.zzagq.zzaag ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm & ~this.zzagq.zzafz;
        this.zzagq.zzadm = this.zzagq.zzacy ^ this.zzagq.zzadm;
        this.zzagq.zzacy = this.zzagq.zzadh & ~this.zzagq.zzabe;
        this.zzagq.zzacy = this.zzagq.zzadh ^ this.zzagq.zzacy;
        this.zzagq.zzagb = this.zzagq.zzafz | this.zzagq.zzacy;
        this.zzagq.zzagb = this.zzagq.zzafw ^ this.zzagq.zzagb;
        this.zzagq.zzafw = this.zzagq.zzaau & ~this.zzagq.zzabe;
        this.zzagq.zzafw = this.zzagq.zzaag ^ this.zzagq.zzafw;
        this.zzagq.zzzd = this.zzagq.zzafw ^ this.zzagq.zzzd;
        this.zzagq.zzaba = this.zzagq.zzzd ^ this.zzagq.zzaba;
        this.zzagq.zzafw = this.zzagq.zzafz & this.zzagq.zzafw;
        this.zzagq.zzafw = this.zzagq.zzadl ^ this.zzagq.zzafw;
        this.zzagq.zzafd = this.zzagq.zzafw ^ this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzafd & ~this.zzagq.zzaaz;
        // zzaau is overwritten twice in this block. zzaau & ~zzabe is read before these rewrites,
        // and zzaau finally keeps ~zzabe.
        this.zzagq.zzaau = this.zzagq.zzabe | this.zzagq.zzaau;
        this.zzagq.zzaau = this.zzagq.zzaca ^ this.zzagq.zzaau;
        this.zzagq.zzacx = this.zzagq.zzaau ^ this.zzagq.zzacx;
        this.zzagq.zzaau = this.zzagq.zzabe | this.zzagq.zzaca;
        this.zzagq.zzaau = this.zzagq.zzaau & ~this.zzagq.zzafz;
        this.zzagq.zzaau = this.zzagq.zzzu ^ this.zzagq.zzaau;
        this.zzagq.zzaau = this.zzagq.zzafk | this.zzagq.zzaau;
        this.zzagq.zzaau = this.zzagq.zzadm ^ this.zzagq.zzaau;
        this.zzagq.zzafd = this.zzagq.zzaau ^ this.zzagq.zzafd;
        // zzafd = ~(zzaau ^ zzafd ^ zzabl), read while zzaau holds the rewritten value. zzabl is
        // still its folded value.
        this.zzagq.zzafd = this.zzagq.zzafd ^ this.zzagq.zzabl;
        this.zzagq.zzafd = ~this.zzagq.zzafd;
        this.zzagq.zzaau = ~this.zzagq.zzabe;
        this.zzagq.zzadm = this.zzagq.zzaca & ~this.zzagq.zzabe;
        this.zzagq.zzadm = this.zzagq.zzaez ^ this.zzagq.zzadm;
        this.zzagq.zzaez = this.zzagq.zzafz | this.zzagq.zzadm;
        this.zzagq.zzaez = this.zzagq.zzacy ^ this.zzagq.zzaez;
        this.zzagq.zzaez = this.zzagq.zzaez & ~this.zzagq.zzafk;
        this.zzagq.zzaez = this.zzagq.zzaao ^ this.zzagq.zzaez;
        this.zzagq.zzadm = this.zzagq.zzadm & ~this.zzagq.zzafz;
        this.zzagq.zzadm = this.zzagq.zzafm ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm & ~this.zzagq.zzafk;
        this.zzagq.zzadm = this.zzagq.zzagb ^ this.zzagq.zzadm;
        this.zzagq.zzagb = this.zzagq.zzadh & ~this.zzagq.zzabe;
        this.zzagq.zzagb = this.zzagq.zzabi ^ this.zzagq.zzagb;
        this.zzagq.zzafi = this.zzagq.zzagb ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzafk | this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzacu ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzaaz | this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzaez ^ this.zzagq.zzafi;
        // zzzl and zzadt are each folded a second time in this call, so their final values include
        // two separate terms.
        this.zzagq.zzzl = this.zzagq.zzafi ^ this.zzagq.zzzl;
        this.zzagq.zzafz = this.zzagq.zzagb & ~this.zzagq.zzafz;
        this.zzagq.zzafz = this.zzagq.zzabx ^ this.zzagq.zzafz;
        this.zzagq.zzaft = this.zzagq.zzafz ^ this.zzagq.zzaft;
        this.zzagq.zzaft = this.zzagq.zzaft & ~this.zzagq.zzaaz;
        this.zzagq.zzaft = this.zzagq.zzadm ^ this.zzagq.zzaft;
        this.zzagq.zzadt = this.zzagq.zzaft ^ this.zzagq.zzadt;
        this.zzagq.zzaca = this.zzagq.zzabe | this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzadh ^ this.zzagq.zzaca;
        this.zzagq.zzadv = this.zzagq.zzaca ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzadv & ~this.zzagq.zzafk;
        this.zzagq.zzadv = this.zzagq.zzacx ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzaaz | this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzaba ^ this.zzagq.zzadv;
        // zzaeb, folded once at the first stage, gets a second term through an inverted XOR.
        this.zzagq.zzaeb = this.zzagq.zzadv ^ this.zzagq.zzaeb;
        this.zzagq.zzaeb = ~this.zzagq.zzaeb;
        // zzagd is chained into zzzp and folded into zzaai. The block below takes zzaai with AND,
        // OR or AND-NOT against zzagn, zzaej, zzaey, zzaff, zzadb, zzack, zzabj, zzabm, zzzs,
        // zzaex and zzacz.
        this.zzagq.zzagd = this.zzagq.zzzr | this.zzagq.zzagd;
        this.zzagq.zzagd = this.zzagq.zzagd & ~this.zzagq.zzaah;
        this.zzagq.zzagd = this.zzagq.zzacw ^ this.zzagq.zzagd;
        this.zzagq.zzzp = this.zzagq.zzagd ^ this.zzagq.zzzp;
        this.zzagq.zzaai = this.zzagq.zzzp ^ this.zzagq.zzaai;
        this.zzagq.zzagn = this.zzagq.zzaai | this.zzagq.zzagn;
        this.zzagq.zzagn = this.zzagq.zzaev ^ this.zzagq.zzagn;
        this.zzagq.zzaan = this.zzagq.zzagn ^ this.zzagq.zzaan;
        this.zzagq.zzaej = this.zzagq.zzaai & ~this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzzi ^ this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzafk & ~this.zzagq.zzaej;
        this.zzagq.zzaey = this.zzagq.zzaai & this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzacd ^ this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzaey & ~this.zzagq.zzafk;
        this.zzagq.zzaff = this.zzagq.zzaai & this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzafk | this.zzagq.zzaff;
        this.zzagq.zzadb = this.zzagq.zzadb | this.zzagq.zzaai;
        this.zzagq.zzadb = this.zzagq.zzafp ^ this.zzagq.zzadb;
        this.zzagq.zzacn = this.zzagq.zzadb ^ this.zzagq.zzacn;
        this.zzagq.zzack = this.zzagq.zzaai & ~this.zzagq.zzack;
        this.zzagq.zzack = this.zzagq.zzzf ^ this.zzagq.zzack;
        this.zzagq.zzaey = this.zzagq.zzack ^ this.zzagq.zzaey;
        // zzach and zzaej end as inverted XOR folds, zzaej after absorbing zzaah. zzaah is
        // rewritten only after this read.
        this.zzagq.zzach = this.zzagq.zzaey ^ this.zzagq.zzach;
        this.zzagq.zzach = ~this.zzagq.zzach;
        this.zzagq.zzaej = this.zzagq.zzack ^ this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzaej ^ this.zzagq.zzaah;
        this.zzagq.zzaej = ~this.zzagq.zzaej;
        this.zzagq.zzabj = this.zzagq.zzaai & this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzagf ^ this.zzagq.zzabj;
        this.zzagq.zzaff = this.zzagq.zzabj ^ this.zzagq.zzaff;
        this.zzagq.zzaar = this.zzagq.zzaff ^ this.zzagq.zzaar;
        this.zzagq.zzabm = this.zzagq.zzabm & ~this.zzagq.zzaai;
        this.zzagq.zzabm = this.zzagq.zzagj ^ this.zzagq.zzabm;
        this.zzagq.zzabr = this.zzagq.zzabm ^ this.zzagq.zzabr;
        this.zzagq.zzzs = this.zzagq.zzaai & ~this.zzagq.zzzs;
        this.zzagq.zzzs = this.zzagq.zzaea ^ this.zzagq.zzzs;
        this.zzagq.zzafk = this.zzagq.zzzs & ~this.zzagq.zzafk;
        this.zzagq.zzaex = this.zzagq.zzaai & ~this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzace ^ this.zzagq.zzaex;
        this.zzagq.zzafk = this.zzagq.zzaex ^ this.zzagq.zzafk;
        this.zzagq.zzaci = this.zzagq.zzafk ^ this.zzagq.zzaci;
        this.zzagq.zzacz = this.zzagq.zzacz & ~this.zzagq.zzaai;
        this.zzagq.zzacz = this.zzagq.zzabv ^ this.zzagq.zzacz;
        this.zzagq.zzacz = this.zzagq.zzacz ^ this.zzagq.zzzr;
        this.zzagq.zzacz = ~this.zzagq.zzacz;
        // zzafr and zzagg are chained; zzaah = zzagg & ~zzaah reads its entry value. Then zzaah
        // absorbs zzafr and feeds zzacp, which is folded into zzaem.
        this.zzagq.zzafr = this.zzagq.zzabl & this.zzagq.zzafr;
        this.zzagq.zzafr = this.zzagq.zzagg ^ this.zzagq.zzafr;
        this.zzagq.zzagg = this.zzagq.zzafr & ~this.zzagq.zzzr;
        this.zzagq.zzagg = this.zzagq.zzaei ^ this.zzagq.zzagg;
        this.zzagq.zzaah = this.zzagq.zzagg & ~this.zzagq.zzaah;
        this.zzagq.zzafr = this.zzagq.zzzr | this.zzagq.zzafr;
        this.zzagq.zzafr = this.zzagq.zzaaw ^ this.zzagq.zzafr;
        this.zzagq.zzaah = this.zzagq.zzafr ^ this.zzagq.zzaah;
        this.zzagq.zzacp = this.zzagq.zzaah ^ this.zzagq.zzacp;
        // zzaem is folded. The final block masks it against zzadg, zzadu, zzacr, zzzw, zzzo, zzaae
        // and zzafe, reusing zzacp, zzact, zzaah and zzafr as scratch.
        this.zzagq.zzaem = this.zzagq.zzacp ^ this.zzagq.zzaem;
        this.zzagq.zzacp = this.zzagq.zzadg & ~this.zzagq.zzaem;
        this.zzagq.zzact = this.zzagq.zzact & ~this.zzagq.zzaem;
        this.zzagq.zzact = this.zzagq.zzzw ^ this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzact & this.zzagq.zzadu;
        this.zzagq.zzaah = this.zzagq.zzacr & this.zzagq.zzaem;
        this.zzagq.zzafr = this.zzagq.zzaah & ~this.zzagq.zzadu;
        this.zzagq.zzafr = this.zzagq.zzadg & this.zzagq.zzafr;
        this.zzagq.zzafr = this.zzagq.zzaee & ~this.zzagq.zzafr;
        this.zzagq.zzaaw = this.zzagq.zzaae & ~this.zzagq.zzaem;
        this.zzagq.zzaaw = this.zzagq.zzzw ^ this.zzagq.zzaaw;
        // zzzr = zzadu | zzaem. zzagg takes zzzr & ~zzadg before zzzr absorbs zzadg, so zzagg
        // keeps only the lanes clear in zzadg.
        this.zzagq.zzzr = this.zzagq.zzadu | this.zzagq.zzaem;
        this.zzagq.zzagg = this.zzagq.zzzr & ~this.zzagq.zzadg;
        this.zzagq.zzzr = this.zzagq.zzzr | this.zzagq.zzadg;
        this.zzagq.zzaei = this.zzagq.zzzw & ~this.zzagq.zzaem;
        this.zzagq.zzaei = this.zzagq.zzabt ^ this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzadu & ~this.zzagq.zzaei;
        this.zzagq.zzabl = this.zzagq.zzzo & ~this.zzagq.zzaem;
        this.zzagq.zzabl = this.zzagq.zzzw ^ this.zzagq.zzabl;
        this.zzagq.zzabl = this.zzagq.zzadu | this.zzagq.zzabl;
        this.zzagq.zzabl = this.zzagq.zzafe ^ this.zzagq.zzabl;
        this.zzagq.zzabl = this.zzagq.zzzg & ~this.zzagq.zzabl;
        this.zzagq.zzabv = this.zzagq.zzaem | this.zzagq.zzzw;
        this.zzagq.zzabv = this.zzagq.zzafe ^ this.zzagq.zzabv;
        this.zzagq.zzafk = this.zzagq.zzabv & ~this.zzagq.zzadu;
        this.zzagq.zzafk = this.zzagq.zzaaw ^ this.zzagq.zzafk;
        this.zzagq.zzact = this.zzagq.zzabv ^ this.zzagq.zzact;
        this.zzagq.zzabl = this.zzagq.zzact ^ this.zzagq.zzabl;
        this.zzagq.zzact = this.zzagq.zzacr & ~this.zzagq.zzaem;
        this.zzagq.zzabv = this.zzagq.zzact & ~this.zzagq.zzadu;
        this.zzagq.zzabv = this.zzagq.zzaah ^ this.zzagq.zzabv;
        this.zzagq.zzacp = this.zzagq.zzabv ^ this.zzagq.zzacp;
        this.zzagq.zzabv = this.zzagq.zzadg & this.zzagq.zzact;
        this.zzagq.zzaaw = this.zzagq.zzact & ~this.zzagq.zzadu;
        this.zzagq.zzage = this.zzagq.zzaaw ^ this.zzagq.zzage;
        this.zzagq.zzage = this.zzagq.zzaee & this.zzagq.zzage;
        this.zzagq.zzage = this.zzagq.zzagg ^ this.zzagq.zzage;
        this.zzagq.zzage = this.zzagq.zzage & ~this.zzagq.zzabo;
        this.zzagq.zzact = this.zzagq.zzact ^ this.zzagq.zzadu;
        this.zzagq.zzact = this.zzagq.zzact ^ this.zzagq.zzadg;
        this.zzagq.zzagg = this.zzagq.zzaem | this.zzagq.zzafe;
        this.zzagq.zzagg = this.zzagq.zzzw ^ this.zzagq.zzagg;
        this.zzagq.zzaaw = this.zzagq.zzaem | this.zzagq.zzzw;
        this.zzagq.zzaaw = this.zzagq.zzaam ^ this.zzagq.zzaaw;
        this.zzagq.zzaaw = this.zzagq.zzaaw & ~this.zzagq.zzadu;
        this.zzagq.zzaex = this.zzagq.zzaem | this.zzagq.zzzo;
        this.zzagq.zzaex = this.zzagq.zzzw ^ this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzadu & ~this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzafe ^ this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzzg & this.zzagq.zzaex;
        this.zzagq.zzace = this.zzagq.zzaem & ~this.zzagq.zzadu;
        this.zzagq.zzace = this.zzagq.zzaah ^ this.zzagq.zzace;
        this.zzagq.zzaam = this.zzagq.zzaam & ~this.zzagq.zzaem;
        this.zzagq.zzaam = this.zzagq.zzadu | this.zzagq.zzaam;
        this.zzagq.zzaam = this.zzagq.zzagg ^ this.zzagq.zzaam;
        this.zzagq.zzaex = this.zzagq.zzaam ^ this.zzagq.zzaex;
        this.zzagq.zzafe = this.zzagq.zzaem | this.zzagq.zzafe;
        this.zzagq.zzafe = this.zzagq.zzzo ^ this.zzagq.zzafe;
        this.zzagq.zzaaw = this.zzagq.zzafe ^ this.zzagq.zzaaw;
        this.zzagq.zzaaw = this.zzagq.zzzg & this.zzagq.zzaaw;
        this.zzagq.zzaaw = this.zzagq.zzafk ^ this.zzagq.zzaaw;
        // zzafk reads zzaaw before the later step rewrites zzaaw. zzafk becomes (zzaaw & zzadw) ^
        // zzabl and zzaaw becomes (zzadw | zzaaw) ^ zzabl, folded into zzzn and zzacv.
        this.zzagq.zzafk = this.zzagq.zzaaw & this.zzagq.zzadw;
        this.zzagq.zzafk = this.zzagq.zzabl ^ this.zzagq.zzafk;
        this.zzagq.zzzn = this.zzagq.zzafk ^ this.zzagq.zzzn;
        this.zzagq.zzaaw = this.zzagq.zzadw | this.zzagq.zzaaw;
        this.zzagq.zzaaw = this.zzagq.zzabl ^ this.zzagq.zzaaw;
        this.zzagq.zzacv = this.zzagq.zzaaw ^ this.zzagq.zzacv;
        this.zzagq.zzaei = this.zzagq.zzafe ^ this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzzg & ~this.zzagq.zzaei;
        // The last two steps set zzafe = zzadu | zzaem and zzaaw = ~zzaem. Nothing after them in
        // this method reads either field.
        this.zzagq.zzafe = this.zzagq.zzadu | this.zzagq.zzaem;
        this.zzagq.zzaaw = ~this.zzagq.zzaem;
    }
}
