/*
 * Advances a shared zzca state object through one fixed round of bitwise AND, OR, XOR and NOT
 * steps, and provides zzcc through zzb. The constructor keeps a reference to the zzca it is given.
 * Each call to zzb then reads and rewrites that object's fields in place, so any other holder of
 * the same reference sees the new values. The steps use only bitwise operators, so every bit
 * position of the fields is computed independently by the same Boolean circuit, and the arithmetic
 * has no carries, overflow or exceptions. Many fields act as scratch registers that are
 * overwritten and reread several times, while others are folded into with XOR, so the exact
 * statement order fixes the result and repeated calls keep changing the state.
 */
package com.google.android.gms.internaw;

/**
 * Holds no state of its own besides the zzca reference. All working values live in fields of that
 * object, so two zzci instances built on the same zzca act on one shared state.
 */
final class zzci implements zzcc {
    /**
     * Set once by the constructor and never reassigned in this class. Every statement of zzb reads
     * and writes through it.
     */
    private zzca zzagq;

    /**
     * Stores the reference as given, without copying, so the writes in zzb land in the caller's
     * object. A null argument is accepted here and fails with NullPointerException only when zzb
     * first dereferences it.
     */
    zzci(zzca state) {
        this.zzagq = state;
    }

    @Override
    public final void zzb(byte[] first, byte[] second) {
        // zzadq is zzaaf with the zzaav bits cleared; for zzaaf 0b1100 and zzaav 0b1010 it is
        // 0b0100. It is folded into zzaev at once, and zzadq is then reused for an unrelated
        // value.
        this.zzagq.zzadq = this.zzagq.zzaaf & (~this.zzagq.zzaav);
        this.zzagq.zzaev = this.zzagq.zzadq ^ this.zzagq.zzaev;
        // zzadq is overwritten here, so the mask just XORed into zzaev is held nowhere else; a
        // later step that needed it would have to recompute it from zzaaf and zzaav.
        this.zzagq.zzadq = this.zzagq.zzabd | this.zzagq.zzaav;
        this.zzagq.zzadq = this.zzagq.zzadb ^ this.zzagq.zzadq;
        // zzacm holds the bits where exactly one of zzaav and zzaaf is set. It seeds zzaen and
        // zzacb now, and it keeps this value until it is widened with zzaan after the zzaak
        // update.
        this.zzagq.zzacm = this.zzagq.zzaav ^ this.zzagq.zzaaf;
        this.zzagq.zzaen = this.zzagq.zzacm ^ this.zzagq.zzabd;
        this.zzagq.zzacb = this.zzagq.zzacm & (~this.zzagq.zzabd);
        // zzael is the common bits of zzaav and zzaaf. It is not rewritten until it is merged with
        // zzaan after zzzg is updated, so every mask in this opening block that uses it sees the
        // same value.
        this.zzagq.zzael = this.zzagq.zzaav & this.zzagq.zzaaf;
        // Together with the next line this computes zzael ^ (zzael & ~zzabd), which reduces to
        // zzael & zzabd: with zzael 0b0110 and zzabd 0b0011 the AND NOT gives 0b0100 and the XOR
        // leaves 0b0010.
        this.zzagq.zzaem = this.zzagq.zzael & (~this.zzagq.zzabd);
        this.zzagq.zzaem = this.zzagq.zzael ^ this.zzagq.zzaem;
        this.zzagq.zzaff = this.zzagq.zzabd | this.zzagq.zzael;
        this.zzagq.zzaff = this.zzagq.zzadb ^ this.zzagq.zzaff;
        // zzadk takes the same OR that zzaff started from, because zzaff has already been XORed
        // with zzadb. The plain OR is kept separately for the later step that widens it with
        // zzaan.
        this.zzagq.zzadk = this.zzagq.zzabd | this.zzagq.zzael;
        // zzadc keeps the zzaaf bits outside zzael, which equals zzaaf & ~zzaav. It is read again
        // only when zzacw is built after the update of zzzy.
        this.zzagq.zzadc = this.zzagq.zzaaf & (~this.zzagq.zzael);
        this.zzagq.zzabr = this.zzagq.zzabd | this.zzagq.zzadc;
        this.zzagq.zzabr = this.zzagq.zzadb ^ this.zzagq.zzabr;
        // zzafk and zzaeb both start from zzael & ~zzabd, the same mask zzaem was built from, and
        // then diverge by XOR with zzaav and zzaaf respectively.
        this.zzagq.zzafk = this.zzagq.zzael & (~this.zzagq.zzabd);
        this.zzagq.zzafk = this.zzagq.zzaav ^ this.zzagq.zzafk;
        this.zzagq.zzaeb = this.zzagq.zzael & (~this.zzagq.zzabd);
        this.zzagq.zzaeb = this.zzagq.zzaaf ^ this.zzagq.zzaeb;
        // Unlike the temporaries above, zzacg and zzabw begin from whatever they held on entry,
        // since each is read before it is rewritten. The outcome of this chain therefore depends
        // on the state history, not only on the current inputs.
        this.zzagq.zzacg = this.zzagq.zzacg & (~this.zzagq.zzaak);
        this.zzagq.zzacg = this.zzagq.zzacx ^ this.zzagq.zzacg;
        this.zzagq.zzabw = this.zzagq.zzaak | this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzacy ^ this.zzagq.zzabw;
        // zzaba serves here only as a mask, and it keeps its entry value until it absorbs zzaeo
        // after zzaai is updated.
        this.zzagq.zzabw = this.zzagq.zzaba & (~this.zzagq.zzabw);
        this.zzagq.zzabw = this.zzagq.zzacg ^ this.zzagq.zzabw;
        // This is the first fold into a field that carries over between calls: zzzj absorbs the
        // zzabw result by XOR. The new zzzj then gates many masks in the zzaan block below, so
        // this line must run before them.
        this.zzagq.zzzj = this.zzagq.zzabw ^ this.zzagq.zzzj;
        // zzabw becomes a scratch register again; the value just folded into zzzj is no longer
        // held anywhere else.
        this.zzagq.zzabw = this.zzagq.zzaac & this.zzagq.zzaak;
        this.zzagq.zzabw = this.zzagq.zzze ^ this.zzagq.zzabw;
        // A chain of four XOR folds carries the new zzabw through zzaef, zzabx and zzacj into
        // zzaab, each time adding that field's previous contents. A change in zzaac, zzaak or zzze
        // therefore reaches zzaab within the same call.
        this.zzagq.zzaef = this.zzagq.zzabw ^ this.zzagq.zzaef;
        this.zzagq.zzabx = this.zzagq.zzaef ^ this.zzagq.zzabx;
        this.zzagq.zzacj = this.zzagq.zzabx ^ this.zzagq.zzacj;
        this.zzagq.zzaab = this.zzagq.zzacj ^ this.zzagq.zzaab;
        // Once zzaab is updated, zzacj, zzabx and zzaef are overwritten at once, so the values
        // just folded through them survive only inside zzaab.
        this.zzagq.zzacj = this.zzagq.zzzt & (~this.zzagq.zzaab);
        this.zzagq.zzabx = this.zzagq.zzaab | this.zzagq.zzzt;
        this.zzagq.zzaef = this.zzagq.zzaab | this.zzagq.zzzt;
        // zzzt ^ (zzaab | zzzt) leaves the bits set in zzaab but not in zzzt. For zzaab 0b1010 and
        // zzzt 0b0110 the OR is 0b1110 and the XOR gives 0b1000.
        this.zzagq.zzaef = this.zzagq.zzzt ^ this.zzagq.zzaef;
        this.zzagq.zzaef = this.zzagq.zzaaj & (~this.zzagq.zzaef);
        // zzaef now holds zzaaj & ~(zzaab & ~zzzt) & ~zzzl. It stays untouched until the zzzd
        // block XORs zzabx into it, so no statement in between may write zzaef.
        this.zzagq.zzaef = this.zzagq.zzaef & (~this.zzagq.zzzl);
        // zzade ORs zzaab into whatever zzade held on entry. It is completed only later, when the
        // shaped zzafb value is XORed into it.
        this.zzagq.zzade = this.zzagq.zzaab | this.zzagq.zzade;
        // zzadp follows the same pattern as zzacg: its old value is cleared under zzaak and zzafb
        // is mixed in, and two more folds then push the result into zzabh.
        this.zzagq.zzadp = this.zzagq.zzadp & (~this.zzagq.zzaak);
        this.zzagq.zzadp = this.zzagq.zzafb ^ this.zzagq.zzadp;
        this.zzagq.zzaee = this.zzagq.zzadp ^ this.zzagq.zzaee;
        // zzabh is updated before the masks that read it. zzabh is rewritten once more, from the
        // zzaac block near the end, so every mask in this block uses this intermediate value.
        this.zzagq.zzabh = this.zzagq.zzaee ^ this.zzagq.zzabh;
        // zzaee is the AND of the new zzabh with zzaar. Neither zzaee nor zzaar changes until the
        // zzzk block, so the masks below that read them are consistent with each other.
        this.zzagq.zzaee = this.zzagq.zzabh & this.zzagq.zzaar;
        this.zzagq.zzaet = this.zzagq.zzaee ^ this.zzagq.zzaet;
        // After the OR with zzzf and the XOR with zzabh, zzaet equals zzabh ^ ((zzaee ^ old zzaet)
        // | zzzf). It is consumed only when zzabw is rebuilt just before zzaam is updated.
        this.zzagq.zzaet = this.zzagq.zzaet | this.zzagq.zzzf;
        this.zzagq.zzaet = this.zzagq.zzabh ^ this.zzagq.zzaet;
        // zzaaj & zzaee XORed with zzaee keeps the zzaee bits outside zzaaj, that is zzaee &
        // ~zzaaj. For zzaee 0b0111 and zzaaj 0b0101 this gives 0b0010.
        this.zzagq.zzadp = this.zzagq.zzaaj & this.zzagq.zzaee;
        this.zzagq.zzadp = this.zzagq.zzaee ^ this.zzagq.zzadp;
        this.zzagq.zzada = this.zzagq.zzadp ^ this.zzagq.zzada;
        this.zzagq.zzada = this.zzagq.zzaab | this.zzagq.zzada;
        // zzadp is reused for zzaar & ~zzaee, which equals zzaar & ~zzabh because every zzaee bit
        // is also a zzaar bit. zzafb and zzabw both start from zzaaj & ~zzadp, so that each can be
        // shaped differently below.
        this.zzagq.zzadp = this.zzagq.zzaar & (~this.zzagq.zzaee);
        this.zzagq.zzafb = this.zzagq.zzaaj & (~this.zzagq.zzadp);
        this.zzagq.zzabw = this.zzagq.zzaaj & (~this.zzagq.zzadp);
        this.zzagq.zzabw = this.zzagq.zzzf & (~this.zzagq.zzabw);
        this.zzagq.zzacg = this.zzagq.zzadp ^ this.zzagq.zzaaj;
        // zzacy ends as zzaaj & zzaar & ~zzabh, and zzacx keeps the zzzf bits outside that mask.
        // zzacx is later XORed with zzaek and cleared where zzaab is set.
        this.zzagq.zzacy = this.zzagq.zzaar & (~this.zzagq.zzabh);
        this.zzagq.zzacy = this.zzagq.zzaaj & this.zzagq.zzacy;
        this.zzagq.zzacx = this.zzagq.zzzf & (~this.zzagq.zzacy);
        // zzadr first absorbs zzabh into its old value for the zzaby chain. It is then overwritten
        // with zzaaj & zzabh once zzaby no longer needs it.
        this.zzagq.zzadr = this.zzagq.zzabh ^ this.zzagq.zzadr;
        this.zzagq.zzaby = this.zzagq.zzadr | this.zzagq.zzzf;
        this.zzagq.zzaby = this.zzagq.zzaab | this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzadr ^ this.zzagq.zzaby;
        // After the OR with zzaaz, zzaby is left untouched until the second zzadw result is XORed
        // into it just before zzzq is updated.
        this.zzagq.zzaby = this.zzagq.zzaaz | this.zzagq.zzaby;
        this.zzagq.zzadr = this.zzagq.zzaaj & this.zzagq.zzabh;
        this.zzagq.zzabg = this.zzagq.zzadr & (~this.zzagq.zzzf);
        // zzadw starts as zzabh & ~zzaar and is folded into zzafa. It is then reused for zzzf &
        // zzafa ORed with zzaab, and that value is consumed when the shaped zzafb is XORed into
        // it.
        this.zzagq.zzadw = this.zzagq.zzabh & (~this.zzagq.zzaar);
        this.zzagq.zzafa = this.zzagq.zzadw ^ this.zzagq.zzafa;
        this.zzagq.zzadw = this.zzagq.zzzf & this.zzagq.zzafa;
        this.zzagq.zzadw = this.zzagq.zzaab | this.zzagq.zzadw;
        // zzaek is the OR of zzabh and zzaar and is never reassigned afterwards. zzabq, zzacx and
        // the second zzadw chain all read it.
        this.zzagq.zzaek = this.zzagq.zzabh | this.zzagq.zzaar;
        // zzabq first absorbs zzaek into its old contents, and that result is used only here,
        // through zzabw, to complete zzada. zzabq is then reset to zzabh ^ zzaar.
        this.zzagq.zzabq = this.zzagq.zzaek ^ this.zzagq.zzabq;
        this.zzagq.zzabw = this.zzagq.zzabq ^ this.zzagq.zzabw;
        this.zzagq.zzada = this.zzagq.zzabw ^ this.zzagq.zzada;
        this.zzagq.zzacx = this.zzagq.zzaek ^ this.zzagq.zzacx;
        this.zzagq.zzacx = this.zzagq.zzacx & (~this.zzagq.zzaab);
        this.zzagq.zzabw = this.zzagq.zzzf & (~this.zzagq.zzabh);
        // zzabq now holds zzabh ^ zzaar and is never written again. The zzacf, zzaep, zzafb, zzadw
        // and zzaeq chains all read this same value.
        this.zzagq.zzabq = this.zzagq.zzabh ^ this.zzagq.zzaar;
        // The zzacf chain alternates AND, AND NOT and OR steps with different masks, and each step
        // reads the result of the one before. The eight statements therefore form one nested
        // expression, whose result is XORed into zzadd.
        this.zzagq.zzacf = this.zzagq.zzaaj & this.zzagq.zzabq;
        this.zzagq.zzacf = this.zzagq.zzadp ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzzf & (~this.zzagq.zzacf);
        this.zzagq.zzacf = this.zzagq.zzadr ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzacf & (~this.zzagq.zzaab);
        this.zzagq.zzacf = this.zzagq.zzabg ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzaaz | this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzada ^ this.zzagq.zzacf;
        // zzadd is folded into rather than overwritten. Its new value later serves as a mask,
        // cleared with ~zzadd or ORed in, when zzadv, zzaeg, zzaej, zzacu, zzacp and zzaen are
        // built in the zzaac block.
        this.zzagq.zzadd = this.zzagq.zzacf ^ this.zzagq.zzadd;
        this.zzagq.zzaep = this.zzagq.zzabq ^ this.zzagq.zzaep;
        // zzaep is (zzabq ^ old zzaep) ^ zzzf, made of plain XORs only, so flipping one bit of
        // zzzf flips the same bit of zzaep.
        this.zzagq.zzaep = this.zzagq.zzaep ^ this.zzagq.zzzf;
        // zzafb, which held zzaaj & ~zzadp, is extended with zzabq, cleared where zzzf is set and
        // XORed with zzacg. The result completes zzade, and zzafb is then reused twice more as
        // scratch.
        this.zzagq.zzafb = this.zzagq.zzabq ^ this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzafb & (~this.zzagq.zzzf);
        this.zzagq.zzafb = this.zzagq.zzacg ^ this.zzagq.zzafb;
        this.zzagq.zzade = this.zzagq.zzafb ^ this.zzagq.zzade;
        this.zzagq.zzafb = this.zzagq.zzzf & this.zzagq.zzabq;
        this.zzagq.zzafb = this.zzagq.zzacg ^ this.zzagq.zzafb;
        // zzacx is completed here with the zzzf & zzabq term. It is consumed only in the zzabw
        // chain that updates zzaam.
        this.zzagq.zzacx = this.zzagq.zzafb ^ this.zzagq.zzacx;
        this.zzagq.zzafb = this.zzagq.zzaaj & this.zzagq.zzabq;
        this.zzagq.zzafb = this.zzagq.zzaee ^ this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzafb | this.zzagq.zzzf;
        this.zzagq.zzafb = this.zzagq.zzafa ^ this.zzagq.zzafb;
        this.zzagq.zzadw = this.zzagq.zzafb ^ this.zzagq.zzadw;
        // The zzadw term is masked by ~zzaaz before zzade is added, so in bit positions where
        // zzaaz is set, zzzc receives only zzade.
        this.zzagq.zzadw = this.zzagq.zzadw & (~this.zzagq.zzaaz);
        this.zzagq.zzadw = this.zzagq.zzade ^ this.zzagq.zzadw;
        // The new zzzc is later used as a mask when zzaez, zzadu and zzabs are built and
        // throughout the zzaai and zzaaa masks.
        this.zzagq.zzzc = this.zzagq.zzadw ^ this.zzagq.zzzc;
        // zzadw is reused with the same shape as the zzacf chain: AND NOT, XOR, OR zzzf, XOR,
        // clear under zzaab, XOR. It ends in the zzaep value that feeds zzaby and then zzzq.
        this.zzagq.zzadw = this.zzagq.zzaaj & (~this.zzagq.zzabq);
        this.zzagq.zzadw = this.zzagq.zzaek ^ this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzadw | this.zzagq.zzzf;
        this.zzagq.zzadw = this.zzagq.zzacy ^ this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzadw & (~this.zzagq.zzaab);
        this.zzagq.zzadw = this.zzagq.zzaep ^ this.zzagq.zzadw;
        this.zzagq.zzaby = this.zzagq.zzadw ^ this.zzagq.zzaby;
        // zzzq absorbs zzaby. Nothing else in this method reads or writes zzzq, so this is its
        // only change here.
        this.zzagq.zzzq = this.zzagq.zzaby ^ this.zzagq.zzzq;
        // zzaeq absorbs zzabq. The zzabw chain then combines it with zzaet and zzacx under zzaab
        // and zzaaz, and the result is folded into zzaam, which seeds the zzaae and zzaau masks.
        this.zzagq.zzaeq = this.zzagq.zzabq ^ this.zzagq.zzaeq;
        this.zzagq.zzabw = this.zzagq.zzaeq ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzaab | this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzaet ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzabw | this.zzagq.zzaaz;
        this.zzagq.zzabw = this.zzagq.zzacx ^ this.zzagq.zzabw;
        this.zzagq.zzaam = this.zzagq.zzabw ^ this.zzagq.zzaam;
        // zzabw = zzzi | zzaam uses the new zzaam. It stays in zzabw until the zzabj result is
        // XORed into it after zzaau is updated.
        this.zzagq.zzabw = this.zzagq.zzzi | this.zzagq.zzaam;
        this.zzagq.zzabj = this.zzagq.zzaec | this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzzu ^ this.zzagq.zzabj;
        // The new zzaay gates the next masks. Each one clears or keeps bits of an old field value,
        // zzabu, zzaew, zzaed or zzacr, according to zzaay.
        this.zzagq.zzaay = this.zzagq.zzabj ^ this.zzagq.zzaay;
        this.zzagq.zzabu = this.zzagq.zzabu & this.zzagq.zzaay;
        this.zzagq.zzabu = this.zzagq.zzadv ^ this.zzagq.zzabu;
        this.zzagq.zzaew = this.zzagq.zzaay & (~this.zzagq.zzaew);
        this.zzagq.zzaew = this.zzagq.zzadu ^ this.zzagq.zzaew;
        // zzaew keeps this result, cleared under zzack, until zzadj is XORed in just before zzzr
        // is updated.
        this.zzagq.zzaew = this.zzagq.zzaew & (~this.zzagq.zzack);
        this.zzagq.zzaed = this.zzagq.zzaay & (~this.zzagq.zzaed);
        // zzaed is left after the XOR with zzaez and is read only when zzack is rebuilt from the
        // second zzaay value.
        this.zzagq.zzaed = this.zzagq.zzaez ^ this.zzagq.zzaed;
        this.zzagq.zzacr = this.zzagq.zzaay & (~this.zzagq.zzacr);
        this.zzagq.zzacr = this.zzagq.zzadm ^ this.zzagq.zzacr;
        // zzacr ORs in zzack before zzabu is mixed in, and the result updates zzaan. zzaan drives
        // the large block of masks that follows and is folded once more near the end, from zzact.
        this.zzagq.zzacr = this.zzagq.zzack | this.zzagq.zzacr;
        this.zzagq.zzacr = this.zzagq.zzabu ^ this.zzagq.zzacr;
        this.zzagq.zzaan = this.zzagq.zzacr ^ this.zzagq.zzaan;
        // zzadb here still has its entry value; it is first rewritten only after this block, when
        // zzaev is mixed into it.
        this.zzagq.zzacr = this.zzagq.zzaan | this.zzagq.zzadb;
        this.zzagq.zzacr = this.zzagq.zzafd ^ this.zzagq.zzacr;
        this.zzagq.zzacr = this.zzagq.zzzj & (~this.zzagq.zzacr);
        // zzaen, built as zzacm ^ zzabd at the start, now also absorbs zzaan. It is consumed when
        // zzaem is finished a few statements below.
        this.zzagq.zzaen = this.zzagq.zzaen ^ this.zzagq.zzaan;
        // zzaes keeps its entry value until it is rewritten from zzafk, so the zzafd, zzadq and
        // zzabr steps that read it before then all see the same value.
        this.zzagq.zzafd = this.zzagq.zzaan & (~this.zzagq.zzaes);
        this.zzagq.zzafd = this.zzagq.zzaem ^ this.zzagq.zzafd;
        // zzafd & zzzj XORed with zzafd keeps zzafd outside zzzj: for zzafd 0b1100 and zzzj 0b1010
        // the AND is 0b1000 and the XOR leaves 0b0100. zzabl then keeps only its bits outside that
        // result.
        this.zzagq.zzabu = this.zzagq.zzafd & this.zzagq.zzzj;
        this.zzagq.zzabu = this.zzagq.zzafd ^ this.zzagq.zzabu;
        this.zzagq.zzabu = this.zzagq.zzabl & (~this.zzagq.zzabu);
        // zzadk reuses the OR saved at the start, now widened with zzaan and gated by zzzj. It
        // waits there until the zzabr value is XORed into it.
        this.zzagq.zzadk = this.zzagq.zzaan | this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzacb ^ this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzzj & this.zzagq.zzadk;
        // zzaff, saved as zzadb ^ (zzabd | zzael), is cleared where zzaan is set, mixed with the
        // entry value of zzacn and inverted under zzzj. The XOR with the new zzadq completes it.
        this.zzagq.zzaff = this.zzagq.zzaff & (~this.zzagq.zzaan);
        this.zzagq.zzaff = this.zzagq.zzacn ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzzj & (~this.zzagq.zzaff);
        this.zzagq.zzadq = this.zzagq.zzaan & (~this.zzagq.zzadq);
        this.zzagq.zzadq = this.zzagq.zzaes ^ this.zzagq.zzadq;
        this.zzagq.zzaff = this.zzagq.zzadq ^ this.zzagq.zzaff;
        this.zzagq.zzafe = this.zzagq.zzafe & (~this.zzagq.zzaan);
        this.zzagq.zzafe = this.zzagq.zzabd ^ this.zzagq.zzafe;
        this.zzagq.zzacr = this.zzagq.zzafe ^ this.zzagq.zzacr;
        this.zzagq.zzacr = this.zzagq.zzabl & this.zzagq.zzacr;
        // zzaem, which held zzael & zzabd, is cleared under zzaan, XORed back with zzael, masked
        // by ~zzzj and merged with zzaen. Its sum with zzacr then updates zzze.
        this.zzagq.zzaem = this.zzagq.zzaem & (~this.zzagq.zzaan);
        this.zzagq.zzaem = this.zzagq.zzael ^ this.zzagq.zzaem;
        this.zzagq.zzaem = this.zzagq.zzzj & (~this.zzagq.zzaem);
        this.zzagq.zzaem = this.zzagq.zzaen ^ this.zzagq.zzaem;
        this.zzagq.zzacr = this.zzagq.zzaem ^ this.zzagq.zzacr;
        // zzze is folded here. The zzaeh masks read it right away, and the zzaaa and zzaac blocks
        // read it again, so this update must precede them.
        this.zzagq.zzze = this.zzagq.zzacr ^ this.zzagq.zzze;
        // zzacr, zzaem and zzafe all take zzaeh | zzze, and zzaen takes zzaeh & ~zzze. Each copy
        // is shaped separately in later blocks, so they cannot share one field.
        this.zzagq.zzacr = this.zzagq.zzaeh | this.zzagq.zzze;
        this.zzagq.zzaem = this.zzagq.zzaeh | this.zzagq.zzze;
        this.zzagq.zzaen = this.zzagq.zzaeh & (~this.zzagq.zzze);
        this.zzagq.zzafe = this.zzagq.zzaeh | this.zzagq.zzze;
        this.zzagq.zzadq = this.zzagq.zzze | this.zzagq.zzaeh;
        // zzaeh ^ (zzze | zzaeh) equals zzze & ~zzaeh. For zzze 0b0110 and zzaeh 0b0011 the OR is
        // 0b0111 and the XOR gives 0b0100.
        this.zzagq.zzadq = this.zzagq.zzaeh ^ this.zzagq.zzadq;
        // zzadb changes here for the first time. Every earlier read used its entry value, and from
        // now on it holds zzaev ^ (zzaan | entry zzadb), which keeps the mask folded into zzaev at
        // the start.
        this.zzagq.zzadb = this.zzagq.zzaan | this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzaev ^ this.zzagq.zzadb;
        // zzabr, first set to zzadb ^ (zzabd | zzadc), now ORs in zzaan, XORs in zzaes and
        // completes zzadk. It is then reset to zzzx & ~zzaan for the block that follows.
        this.zzagq.zzabr = this.zzagq.zzaan | this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzaes ^ this.zzagq.zzabr;
        this.zzagq.zzadk = this.zzagq.zzabr ^ this.zzagq.zzadk;
        // Up to the update of zzaak, masks are built from zzzx, zzzh, zzaan and zzaaf. zzzx and
        // zzzh are read with their entry values, because each is folded only much later.
        this.zzagq.zzabr = this.zzagq.zzzx & (~this.zzagq.zzaan);
        this.zzagq.zzaes = this.zzagq.zzaes & (~this.zzagq.zzaan);
        this.zzagq.zzaes = this.zzagq.zzafk ^ this.zzagq.zzaes;
        // zzafk = zzaan | zzzh, and after the AND NOT with zzzh it becomes zzaan & ~zzzh. zzaev
        // and zzacn both take zzzx & zzafk before that change, so they see the OR.
        this.zzagq.zzafk = this.zzagq.zzaan | this.zzagq.zzzh;
        // zzaev is overwritten here. Its accumulated value was already captured in zzadb, so that
        // value survives only there.
        this.zzagq.zzaev = this.zzagq.zzzx & this.zzagq.zzafk;
        this.zzagq.zzacn = this.zzagq.zzzx & this.zzagq.zzafk;
        this.zzagq.zzafk = this.zzagq.zzafk & (~this.zzagq.zzzh);
        this.zzagq.zzaev = this.zzagq.zzafk ^ this.zzagq.zzaev;
        this.zzagq.zzaev = this.zzagq.zzaaf & (~this.zzagq.zzaev);
        this.zzagq.zzafk = this.zzagq.zzzx & (~this.zzagq.zzaan);
        this.zzagq.zzafd = this.zzagq.zzzx & this.zzagq.zzaan;
        this.zzagq.zzadm = this.zzagq.zzzh & (~this.zzagq.zzaan);
        this.zzagq.zzacn = this.zzagq.zzadm ^ this.zzagq.zzacn;
        this.zzagq.zzacz = this.zzagq.zzacn ^ this.zzagq.zzacz;
        this.zzagq.zzacz = this.zzagq.zzaci & this.zzagq.zzacz;
        this.zzagq.zzadm = this.zzagq.zzzx & this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzzh ^ this.zzagq.zzadm;
        // zzacn is reused for zzaan & zzzh. The zzafd, zzaez, zzads and zzadu chains read it
        // before it changes again.
        this.zzagq.zzacn = this.zzagq.zzaan & this.zzagq.zzzh;
        this.zzagq.zzafd = this.zzagq.zzacn ^ this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzaaf & (~this.zzagq.zzafd);
        this.zzagq.zzafd = this.zzagq.zzadm ^ this.zzagq.zzafd;
        this.zzagq.zzaez = this.zzagq.zzzx & this.zzagq.zzacn;
        this.zzagq.zzaez = this.zzagq.zzaaf & (~this.zzagq.zzaez);
        this.zzagq.zzaez = this.zzagq.zzads ^ this.zzagq.zzaez;
        this.zzagq.zzacz = this.zzagq.zzaez ^ this.zzagq.zzacz;
        // zzaez takes the OR of the new zzacz with zzadt, and zzacz takes the AND. Because zzadu
        // is added to both, zzabc and zzabm later receive values that differ by the bits where
        // exactly one of them is set: for 0b1100 and 0b1010, OR 0b1110, AND 0b1000, difference
        // 0b0110.
        this.zzagq.zzaez = this.zzagq.zzacz | this.zzagq.zzadt;
        this.zzagq.zzacz = this.zzagq.zzadt & this.zzagq.zzacz;
        this.zzagq.zzads = this.zzagq.zzzx & (~this.zzagq.zzacn);
        this.zzagq.zzads = this.zzagq.zzaaf & (~this.zzagq.zzads);
        this.zzagq.zzadu = this.zzagq.zzzx & (~this.zzagq.zzacn);
        this.zzagq.zzadu = this.zzagq.zzaan ^ this.zzagq.zzadu;
        this.zzagq.zzacu = this.zzagq.zzadu ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzaci & (~this.zzagq.zzacu);
        this.zzagq.zzafk = this.zzagq.zzacn ^ this.zzagq.zzafk;
        this.zzagq.zzadu = this.zzagq.zzaaf & this.zzagq.zzafk;
        this.zzagq.zzadu = this.zzagq.zzadm ^ this.zzagq.zzadu;
        this.zzagq.zzadu = this.zzagq.zzaci & (~this.zzagq.zzadu);
        this.zzagq.zzafk = this.zzagq.zzaaf & this.zzagq.zzafk;
        this.zzagq.zzacn = this.zzagq.zzzh & (~this.zzagq.zzacn);
        this.zzagq.zzabr = this.zzagq.zzacn ^ this.zzagq.zzabr;
        this.zzagq.zzafk = this.zzagq.zzabr ^ this.zzagq.zzafk;
        this.zzagq.zzafk = this.zzagq.zzaci & (~this.zzagq.zzafk);
        this.zzagq.zzafk = this.zzagq.zzafd ^ this.zzagq.zzafk;
        this.zzagq.zzacn = this.zzagq.zzzx & (~this.zzagq.zzacn);
        this.zzagq.zzacn = this.zzagq.zzaan ^ this.zzagq.zzacn;
        this.zzagq.zzaev = this.zzagq.zzacn ^ this.zzagq.zzaev;
        this.zzagq.zzacu = this.zzagq.zzaev ^ this.zzagq.zzacu;
        this.zzagq.zzaev = this.zzagq.zzacu | this.zzagq.zzadt;
        this.zzagq.zzaev = this.zzagq.zzafk ^ this.zzagq.zzaev;
        this.zzagq.zzaev = this.zzagq.zzaev ^ this.zzagq.zzaay;
        this.zzagq.zzafe = this.zzagq.zzaev & (~this.zzagq.zzafe);
        this.zzagq.zzacu = this.zzagq.zzadt & this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzafk ^ this.zzagq.zzacu;
        // zzaak is updated here from the zzacu chain. Earlier reads of zzaak saw its entry value
        // and later reads see the new one, so moving a statement across this line changes the
        // result.
        this.zzagq.zzaak = this.zzagq.zzacu ^ this.zzagq.zzaak;
        this.zzagq.zzacu = this.zzagq.zzadq & (~this.zzagq.zzaak);
        this.zzagq.zzads = this.zzagq.zzacn ^ this.zzagq.zzads;
        this.zzagq.zzadu = this.zzagq.zzads ^ this.zzagq.zzadu;
        this.zzagq.zzacz = this.zzagq.zzadu ^ this.zzagq.zzacz;
        this.zzagq.zzabc = this.zzagq.zzacz ^ this.zzagq.zzabc;
        this.zzagq.zzaez = this.zzagq.zzadu ^ this.zzagq.zzaez;
        this.zzagq.zzabm = this.zzagq.zzaez ^ this.zzagq.zzabm;
        this.zzagq.zzaez = this.zzagq.zzabm & (~this.zzagq.zzzc);
        // zzzc ^ (zzabm & ~zzzc) equals zzabm | zzzc. For zzabm 0b1010 and zzzc 0b0110 the AND NOT
        // gives 0b1000 and the XOR gives 0b1110.
        this.zzagq.zzaez = this.zzagq.zzzc ^ this.zzagq.zzaez;
        this.zzagq.zzadu = this.zzagq.zzabm & this.zzagq.zzzc;
        // zzacm, still the zzaav ^ zzaaf value from the start, is widened with zzaan, mixed with
        // zzaeb and zzaes under zzzj, and then pushed through zzabu into zzzy.
        this.zzagq.zzacm = this.zzagq.zzaan | this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzaeb ^ this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzzj & (~this.zzagq.zzacm);
        this.zzagq.zzacm = this.zzagq.zzaes ^ this.zzagq.zzacm;
        this.zzagq.zzabu = this.zzagq.zzacm ^ this.zzagq.zzabu;
        this.zzagq.zzzy = this.zzagq.zzabu ^ this.zzagq.zzzy;
        // zzacw follows the same shape as zzacm but uses its entry value and zzadc. It is
        // completed with zzadk under zzabl and folded into zzzg.
        this.zzagq.zzacw = this.zzagq.zzaan | this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzacb ^ this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzzj & (~this.zzagq.zzacw);
        this.zzagq.zzacw = this.zzagq.zzadc ^ this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzabl & (~this.zzagq.zzacw);
        this.zzagq.zzacw = this.zzagq.zzadk ^ this.zzagq.zzacw;
        this.zzagq.zzzg = this.zzagq.zzacw ^ this.zzagq.zzzg;
        // zzzg and zzzw are split into overlap and differences: zzacw is the AND, zzadk the
        // zzzw-only bits, zzadc the zzzg-only bits, zzaes the XOR and zzaeb the OR. zzacz then
        // reduces to zzzg & ~zzzw, the same value as zzadc.
        this.zzagq.zzacw = this.zzagq.zzzg & this.zzagq.zzzw;
        this.zzagq.zzadk = this.zzagq.zzzw & (~this.zzagq.zzacw);
        this.zzagq.zzadc = this.zzagq.zzzg & (~this.zzagq.zzzw);
        this.zzagq.zzacb = this.zzagq.zzadc & (~this.zzagq.zzaam);
        this.zzagq.zzabu = this.zzagq.zzzw & (~this.zzagq.zzzg);
        this.zzagq.zzacm = this.zzagq.zzaam & this.zzagq.zzabu;
        this.zzagq.zzaes = this.zzagq.zzzg ^ this.zzagq.zzzw;
        this.zzagq.zzaeb = this.zzagq.zzzw | this.zzagq.zzzg;
        this.zzagq.zzacz = this.zzagq.zzaeb & (~this.zzagq.zzzw);
        // zzael is finally widened with zzaan and mixed with the entry value of zzadl, then gated
        // by zzzj and zzabl around the new zzadb. The sum with zzaff updates zzzs.
        this.zzagq.zzael = this.zzagq.zzaan | this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzadl ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzael & this.zzagq.zzzj;
        this.zzagq.zzael = this.zzagq.zzadb ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzael & this.zzagq.zzabl;
        this.zzagq.zzael = this.zzagq.zzaff ^ this.zzagq.zzael;
        this.zzagq.zzzs = this.zzagq.zzael ^ this.zzagq.zzzs;
        // zzadf is built here from zzaay and the entry value of zzzp, then left waiting. It is
        // completed only after the zzadn term is ready, and the sum updates zzzv.
        this.zzagq.zzadf = this.zzagq.zzaay & (~this.zzagq.zzadf);
        this.zzagq.zzadf = this.zzagq.zzzp ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzack | this.zzagq.zzadf;
        this.zzagq.zzadj = this.zzagq.zzaay & this.zzagq.zzadj;
        this.zzagq.zzadj = this.zzagq.zzadi ^ this.zzagq.zzadj;
        this.zzagq.zzaew = this.zzagq.zzadj ^ this.zzagq.zzaew;
        this.zzagq.zzzr = this.zzagq.zzaew ^ this.zzagq.zzzr;
        // zzaew = zzzr ^ zzaap uses the new zzzr. zzaap is read with its entry value everywhere
        // before the very end of the method, where it is folded.
        this.zzagq.zzaew = this.zzagq.zzzr ^ this.zzagq.zzaap;
        this.zzagq.zzadj = this.zzagq.zzaew & this.zzagq.zzaah;
        this.zzagq.zzadj = this.zzagq.zzaex ^ this.zzagq.zzadj;
        this.zzagq.zzabv = this.zzagq.zzadj ^ this.zzagq.zzabv;
        // zzadj = zzzr & ~zzabl is the base of several masks. zzadi reduces to zzadj & zzaap &
        // zzaah and zzzp to zzaah & (zzadj ^ zzaap), and zzadj itself is then widened to zzaap |
        // zzadj.
        this.zzagq.zzadj = this.zzagq.zzzr & (~this.zzagq.zzabl);
        this.zzagq.zzaex = this.zzagq.zzabl | this.zzagq.zzadj;
        this.zzagq.zzaex = this.zzagq.zzaex & (~this.zzagq.zzaap);
        this.zzagq.zzadi = this.zzagq.zzadj & (~this.zzagq.zzaap);
        this.zzagq.zzadi = this.zzagq.zzadj ^ this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzadi & this.zzagq.zzaah;
        this.zzagq.zzzp = this.zzagq.zzadj ^ this.zzagq.zzaap;
        this.zzagq.zzzp = this.zzagq.zzaah & this.zzagq.zzzp;
        this.zzagq.zzadj = this.zzagq.zzaap | this.zzagq.zzadj;
        this.zzagq.zzael = this.zzagq.zzzr ^ this.zzagq.zzabl;
        this.zzagq.zzaei = this.zzagq.zzael ^ this.zzagq.zzaei;
        this.zzagq.zzaff = this.zzagq.zzzr & (~this.zzagq.zzaap);
        this.zzagq.zzabs = this.zzagq.zzaff ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzabs & (~this.zzagq.zzzz);
        this.zzagq.zzaff = this.zzagq.zzzr & (~this.zzagq.zzaap);
        this.zzagq.zzaff = this.zzagq.zzael ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzaff & this.zzagq.zzaah;
        this.zzagq.zzaff = this.zzagq.zzaex ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzzz | this.zzagq.zzaff;
        this.zzagq.zzaex = this.zzagq.zzzr | this.zzagq.zzabl;
        this.zzagq.zzadb = this.zzagq.zzaah & (~this.zzagq.zzaex);
        this.zzagq.zzadb = this.zzagq.zzaew ^ this.zzagq.zzadb;
        this.zzagq.zzacd = this.zzagq.zzadb ^ this.zzagq.zzacd;
        this.zzagq.zzaex = this.zzagq.zzaap | this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzzr ^ this.zzagq.zzaex;
        // zzadb is reused for zzabl & ~zzzr, so zzabl & ~zzadb on the next line equals zzabl &
        // zzzr. The zzaew chain built from these updates zzafg.
        this.zzagq.zzadb = this.zzagq.zzabl & (~this.zzagq.zzzr);
        this.zzagq.zzaew = this.zzagq.zzabl & (~this.zzagq.zzadb);
        this.zzagq.zzaew = this.zzagq.zzaap | this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzadb ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzaah & this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzael ^ this.zzagq.zzaew;
        this.zzagq.zzafg = this.zzagq.zzaew ^ this.zzagq.zzafg;
        this.zzagq.zzaca = this.zzagq.zzadb ^ this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzaca & (~this.zzagq.zzzz);
        this.zzagq.zzaca = this.zzagq.zzadi ^ this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzzj & (~this.zzagq.zzaca);
        this.zzagq.zzaca = this.zzagq.zzacd ^ this.zzagq.zzaca;
        this.zzagq.zzaai = this.zzagq.zzaca ^ this.zzagq.zzaai;
        // With zzaai updated, masks are taken from zzaai, zzzs and zzzc: zzaca = zzaai & ~zzzs,
        // zzacd and zzaew = zzaai & zzzs, zzadl and zzacn = zzzs | zzaai, zzads = zzzs & ~zzaai
        // and zzafk = zzzs ^ zzaai. These feed the zzaaa block.
        this.zzagq.zzaca = this.zzagq.zzaai & (~this.zzagq.zzzs);
        this.zzagq.zzacd = this.zzagq.zzaai & (~this.zzagq.zzaca);
        this.zzagq.zzadi = this.zzagq.zzzc | this.zzagq.zzaai;
        this.zzagq.zzaew = this.zzagq.zzaai & this.zzagq.zzzs;
        this.zzagq.zzael = this.zzagq.zzaew & this.zzagq.zzzc;
        this.zzagq.zzadl = this.zzagq.zzzs | this.zzagq.zzaai;
        this.zzagq.zzads = this.zzagq.zzzs & (~this.zzagq.zzaai);
        this.zzagq.zzacn = this.zzagq.zzads | this.zzagq.zzaai;
        this.zzagq.zzafk = this.zzagq.zzzs ^ this.zzagq.zzaai;
        this.zzagq.zzafd = this.zzagq.zzzc | this.zzagq.zzafk;
        this.zzagq.zzadb = this.zzagq.zzaap | this.zzagq.zzadb;
        this.zzagq.zzzp = this.zzagq.zzadb ^ this.zzagq.zzzp;
        this.zzagq.zzaeo = this.zzagq.zzzp ^ this.zzagq.zzaeo;
        this.zzagq.zzaeo = this.zzagq.zzzj & this.zzagq.zzaeo;
        this.zzagq.zzaeo = this.zzagq.zzafg ^ this.zzagq.zzaeo;
        this.zzagq.zzaba = this.zzagq.zzaeo ^ this.zzagq.zzaba;
        // zzaeo is reused for zzzr & zzabl. The zzadj chain built on it, with the entry value of
        // zzaea, becomes zzacs, which is gated by zzzj and folded into zzaae.
        this.zzagq.zzaeo = this.zzagq.zzzr & this.zzagq.zzabl;
        this.zzagq.zzadj = this.zzagq.zzaeo ^ this.zzagq.zzadj;
        this.zzagq.zzadj = this.zzagq.zzaah | this.zzagq.zzadj;
        this.zzagq.zzadj = this.zzagq.zzaea ^ this.zzagq.zzadj;
        this.zzagq.zzacs = this.zzagq.zzadj ^ this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzacs & this.zzagq.zzzj;
        this.zzagq.zzacs = this.zzagq.zzabv ^ this.zzagq.zzacs;
        this.zzagq.zzaae = this.zzagq.zzacs ^ this.zzagq.zzaae;
        // The new zzaae is combined with zzzi and zzaam. zzafg and zzaea both receive zzzi &
        // ~zzaae & ~zzaam, and each is extended differently later.
        this.zzagq.zzacs = this.zzagq.zzaae | this.zzagq.zzzi;
        this.zzagq.zzacs = this.zzagq.zzaam & (~this.zzagq.zzacs);
        this.zzagq.zzabv = this.zzagq.zzaae | this.zzagq.zzaam;
        this.zzagq.zzadj = this.zzagq.zzaae | this.zzagq.zzzi;
        this.zzagq.zzaea = this.zzagq.zzzi & (~this.zzagq.zzaae);
        this.zzagq.zzafg = this.zzagq.zzaea & (~this.zzagq.zzaam);
        this.zzagq.zzaea = this.zzagq.zzaea & (~this.zzagq.zzaam);
        this.zzagq.zzzp = this.zzagq.zzzi & (~this.zzagq.zzaae);
        this.zzagq.zzaeo = this.zzagq.zzaeo & (~this.zzagq.zzaap);
        this.zzagq.zzadb = this.zzagq.zzaeo & this.zzagq.zzaah;
        this.zzagq.zzadb = this.zzagq.zzaei ^ this.zzagq.zzadb;
        this.zzagq.zzabs = this.zzagq.zzadb ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzzj & (~this.zzagq.zzabs);
        this.zzagq.zzaeo = this.zzagq.zzaah & (~this.zzagq.zzaeo);
        this.zzagq.zzaeo = this.zzagq.zzaex ^ this.zzagq.zzaeo;
        this.zzagq.zzaff = this.zzagq.zzaeo ^ this.zzagq.zzaff;
        this.zzagq.zzabs = this.zzagq.zzaff ^ this.zzagq.zzabs;
        this.zzagq.zzabe = this.zzagq.zzabs ^ this.zzagq.zzabe;
        this.zzagq.zzabs = this.zzagq.zzabe & (~this.zzagq.zzzc);
        // zzadn combines zzaay with zzact. Adding it to the waiting zzadf finishes the value
        // folded into zzzv, which gates the block that follows.
        this.zzagq.zzadn = this.zzagq.zzaay & (~this.zzagq.zzadn);
        this.zzagq.zzadn = this.zzagq.zzact ^ this.zzagq.zzadn;
        this.zzagq.zzadf = this.zzagq.zzadn ^ this.zzagq.zzadf;
        this.zzagq.zzzv = this.zzagq.zzadf ^ this.zzagq.zzzv;
        // The new zzzv is combined with zzzf, zzzn, zzaal, zzacq, zzadx, zzaeg, zzado and zzacp.
        // zzaeg, zzado and zzacp are read with their entry values until each is overwritten
        // partway through the block.
        this.zzagq.zzadf = this.zzagq.zzzf & (~this.zzagq.zzzv);
        this.zzagq.zzadf = this.zzagq.zzaeg ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzadf & (~this.zzagq.zzzn);
        this.zzagq.zzafi = this.zzagq.zzzv | this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzacp ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzafi ^ this.zzagq.zzzn;
        this.zzagq.zzadn = this.zzagq.zzacq & (~this.zzagq.zzzv);
        this.zzagq.zzadn = this.zzagq.zzado ^ this.zzagq.zzadn;
        this.zzagq.zzact = this.zzagq.zzzv | this.zzagq.zzacp;
        this.zzagq.zzact = this.zzagq.zzzf ^ this.zzagq.zzact;
        this.zzagq.zzadg = this.zzagq.zzact ^ this.zzagq.zzadg;
        this.zzagq.zzact = this.zzagq.zzaal & (~this.zzagq.zzzv);
        this.zzagq.zzact = this.zzagq.zzacq ^ this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzact & this.zzagq.zzzn;
        this.zzagq.zzaff = this.zzagq.zzzv | this.zzagq.zzaal;
        this.zzagq.zzaff = this.zzagq.zzacp ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzzn | this.zzagq.zzaff;
        this.zzagq.zzaeo = this.zzagq.zzzv | this.zzagq.zzaal;
        this.zzagq.zzaex = this.zzagq.zzado ^ this.zzagq.zzzv;
        this.zzagq.zzaex = this.zzagq.zzzn & (~this.zzagq.zzaex);
        this.zzagq.zzaex = this.zzagq.zzaeo ^ this.zzagq.zzaex;
        // Terms ORed or ANDed with zzabh here use the zzabh value set at the start, before its
        // final update in the zzaac block.
        this.zzagq.zzaex = this.zzagq.zzabh | this.zzagq.zzaex;
        this.zzagq.zzaeo = this.zzagq.zzzf & (~this.zzagq.zzzv);
        this.zzagq.zzaeo = this.zzagq.zzzn | this.zzagq.zzaeo;
        this.zzagq.zzadb = this.zzagq.zzaeg & (~this.zzagq.zzzv);
        this.zzagq.zzadb = this.zzagq.zzaeg ^ this.zzagq.zzadb;
        this.zzagq.zzady = this.zzagq.zzadb ^ this.zzagq.zzady;
        this.zzagq.zzady = this.zzagq.zzabh | this.zzagq.zzady;
        this.zzagq.zzadf = this.zzagq.zzadb ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzabh | this.zzagq.zzadf;
        this.zzagq.zzact = this.zzagq.zzadb ^ this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzact & (~this.zzagq.zzabh);
        this.zzagq.zzact = this.zzagq.zzzv ^ this.zzagq.zzact;
        // Masks taken under zzaad here use its entry value; zzaad is folded only in the zzzk
        // block.
        this.zzagq.zzact = this.zzagq.zzaad & (~this.zzagq.zzact);
        this.zzagq.zzafh = this.zzagq.zzadb ^ this.zzagq.zzafh;
        this.zzagq.zzadb = this.zzagq.zzzn | this.zzagq.zzzv;
        this.zzagq.zzaex = this.zzagq.zzadb ^ this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzaad & (~this.zzagq.zzaex);
        this.zzagq.zzadb = this.zzagq.zzado & (~this.zzagq.zzzv);
        this.zzagq.zzadb = this.zzagq.zzaal ^ this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzadb & this.zzagq.zzzn;
        this.zzagq.zzadb = this.zzagq.zzaal ^ this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzabh | this.zzagq.zzadb;
        this.zzagq.zzaei = this.zzagq.zzzv | this.zzagq.zzacp;
        this.zzagq.zzaeg = this.zzagq.zzaeg & (~this.zzagq.zzzv);
        this.zzagq.zzaeg = this.zzagq.zzacq ^ this.zzagq.zzaeg;
        this.zzagq.zzabz = this.zzagq.zzaeg ^ this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzabz & (~this.zzagq.zzabh);
        this.zzagq.zzabz = this.zzagq.zzafi ^ this.zzagq.zzabz;
        this.zzagq.zzafi = this.zzagq.zzadx & (~this.zzagq.zzzv);
        this.zzagq.zzafi = this.zzagq.zzzf ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzafi & this.zzagq.zzzn;
        this.zzagq.zzafi = this.zzagq.zzaei ^ this.zzagq.zzafi;
        this.zzagq.zzady = this.zzagq.zzafi ^ this.zzagq.zzady;
        // zzado and zzacp are rewritten at this point. Every earlier read in this block used their
        // entry values, and the zzadb and zzaeo sums that follow use the new ones.
        this.zzagq.zzado = this.zzagq.zzado & (~this.zzagq.zzzv);
        this.zzagq.zzado = this.zzagq.zzacp ^ this.zzagq.zzado;
        this.zzagq.zzacp = this.zzagq.zzzn & (~this.zzagq.zzado);
        this.zzagq.zzacp = this.zzagq.zzadn ^ this.zzagq.zzacp;
        this.zzagq.zzadb = this.zzagq.zzacp ^ this.zzagq.zzadb;
        this.zzagq.zzaex = this.zzagq.zzadb ^ this.zzagq.zzaex;
        // zzaas absorbs the zzadb and zzaex sum. It then stays unchanged and gates the zzabi and
        // zzaac masks much later.
        this.zzagq.zzaas = this.zzagq.zzaex ^ this.zzagq.zzaas;
        this.zzagq.zzaeo = this.zzagq.zzado ^ this.zzagq.zzaeo;
        this.zzagq.zzadf = this.zzagq.zzaeo ^ this.zzagq.zzadf;
        this.zzagq.zzact = this.zzagq.zzadf ^ this.zzagq.zzact;
        this.zzagq.zzaao = this.zzagq.zzact ^ this.zzagq.zzaao;
        this.zzagq.zzafj = this.zzagq.zzzv | this.zzagq.zzafj;
        this.zzagq.zzafj = this.zzagq.zzadx ^ this.zzagq.zzafj;
        this.zzagq.zzaff = this.zzagq.zzafj ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzaff & (~this.zzagq.zzabh);
        this.zzagq.zzaff = this.zzagq.zzafh ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzaad & (~this.zzagq.zzaff);
        this.zzagq.zzaff = this.zzagq.zzady ^ this.zzagq.zzaff;
        // zzaaa absorbs the zzaff chain, which uses the entry values of zzafj and zzafh folded
        // with zzzv. zzaaa drives the block that follows.
        this.zzagq.zzaaa = this.zzagq.zzaff ^ this.zzagq.zzaaa;
        // Masks from zzaaa, zzze, zzaeh, zzaev and zzaai produce zzacr, zzafe, zzaff, zzacn,
        // zzact, zzaem, zzaei and zzadf. These wait until zzaaq exists, then are gated by it to
        // fold into zzzr, zzaan and zzzv.
        this.zzagq.zzaff = this.zzagq.zzze | this.zzagq.zzaaa;
        this.zzagq.zzacr = this.zzagq.zzaff ^ this.zzagq.zzacr;
        this.zzagq.zzafe = this.zzagq.zzacr ^ this.zzagq.zzafe;
        this.zzagq.zzafe = this.zzagq.zzaai & (~this.zzagq.zzafe);
        this.zzagq.zzaff = this.zzagq.zzaeh | this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzaev | this.zzagq.zzaff;
        this.zzagq.zzacn = this.zzagq.zzaaa & this.zzagq.zzacn;
        this.zzagq.zzacn = this.zzagq.zzaai ^ this.zzagq.zzacn;
        this.zzagq.zzady = this.zzagq.zzaeh | this.zzagq.zzaaa;
        this.zzagq.zzafh = this.zzagq.zzaaa & this.zzagq.zzads;
        this.zzagq.zzadx = this.zzagq.zzze ^ this.zzagq.zzaaa;
        this.zzagq.zzact = this.zzagq.zzaev | this.zzagq.zzadx;
        this.zzagq.zzadf = this.zzagq.zzadx & (~this.zzagq.zzaeh);
        this.zzagq.zzadf = this.zzagq.zzze ^ this.zzagq.zzadf;
        this.zzagq.zzaeo = this.zzagq.zzadx ^ this.zzagq.zzaeh;
        this.zzagq.zzado = this.zzagq.zzadx & (~this.zzagq.zzaeh);
        this.zzagq.zzaex = this.zzagq.zzaaa & this.zzagq.zzaai;
        this.zzagq.zzaex = this.zzagq.zzzc | this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzacn ^ this.zzagq.zzaex;
        this.zzagq.zzacn = this.zzagq.zzze & (~this.zzagq.zzaaa);
        this.zzagq.zzadb = this.zzagq.zzacn & (~this.zzagq.zzaeh);
        this.zzagq.zzadb = this.zzagq.zzadb & (~this.zzagq.zzaev);
        this.zzagq.zzaff = this.zzagq.zzacn ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzaai & (~this.zzagq.zzaff);
        // zzacn holds zzze & ~zzaaa, so ORing zzaaa gives zzze | zzaaa. For zzze 0b1100 and zzaaa
        // 0b1010, zzacn is 0b0100 and the OR is 0b1110.
        this.zzagq.zzacp = this.zzagq.zzacn | this.zzagq.zzaaa;
        this.zzagq.zzadn = this.zzagq.zzacp ^ this.zzagq.zzaeh;
        this.zzagq.zzadb = this.zzagq.zzadn ^ this.zzagq.zzadb;
        this.zzagq.zzacn = this.zzagq.zzacn & (~this.zzagq.zzaev);
        this.zzagq.zzacn = this.zzagq.zzacr ^ this.zzagq.zzacn;
        this.zzagq.zzacn = this.zzagq.zzaai & this.zzagq.zzacn;
        this.zzagq.zzacn = this.zzagq.zzadb ^ this.zzagq.zzacn;
        this.zzagq.zzadb = this.zzagq.zzaaa & this.zzagq.zzze;
        this.zzagq.zzacr = this.zzagq.zzadb & (~this.zzagq.zzaev);
        this.zzagq.zzacr = this.zzagq.zzadf ^ this.zzagq.zzacr;
        this.zzagq.zzacr = this.zzagq.zzaai & (~this.zzagq.zzacr);
        this.zzagq.zzadn = this.zzagq.zzadb & (~this.zzagq.zzaeh);
        // zzadb ^ (zzadb & ~zzaeh) equals zzadb & zzaeh, and zzadb here is zzaaa & zzze. The
        // result is therefore the bits common to zzaaa, zzze and zzaeh.
        this.zzagq.zzadn = this.zzagq.zzadb ^ this.zzagq.zzadn;
        this.zzagq.zzact = this.zzagq.zzadn ^ this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzaai & (~this.zzagq.zzact);
        this.zzagq.zzadn = this.zzagq.zzadn & (~this.zzagq.zzaev);
        this.zzagq.zzadn = this.zzagq.zzady ^ this.zzagq.zzadn;
        this.zzagq.zzacr = this.zzagq.zzadn ^ this.zzagq.zzacr;
        this.zzagq.zzadb = this.zzagq.zzaev | this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzaeo ^ this.zzagq.zzadb;
        this.zzagq.zzaff = this.zzagq.zzadb ^ this.zzagq.zzaff;
        // zzadb is reused for zzafk ^ zzaaa, that is zzzs ^ zzaai ^ zzaaa, given what zzafk held
        // since the zzaai masks.
        this.zzagq.zzadb = this.zzagq.zzafk ^ this.zzagq.zzaaa;
        this.zzagq.zzaeo = this.zzagq.zzaaa & (~this.zzagq.zzads);
        this.zzagq.zzaeo = this.zzagq.zzaew ^ this.zzagq.zzaeo;
        this.zzagq.zzadn = this.zzagq.zzaaa & this.zzagq.zzaew;
        this.zzagq.zzafd = this.zzagq.zzadn ^ this.zzagq.zzafd;
        this.zzagq.zzadn = this.zzagq.zzaaa & (~this.zzagq.zzaeh);
        this.zzagq.zzaem = this.zzagq.zzaaa ^ this.zzagq.zzaem;
        this.zzagq.zzady = this.zzagq.zzaev & (~this.zzagq.zzaem);
        this.zzagq.zzady = this.zzagq.zzadf ^ this.zzagq.zzady;
        this.zzagq.zzact = this.zzagq.zzady ^ this.zzagq.zzact;
        this.zzagq.zzady = this.zzagq.zzaaa & (~this.zzagq.zzafk);
        // zzafk ^ (zzaaa & ~zzafk) equals zzafk | zzaaa: the AND NOT keeps only the zzaaa bits
        // that zzafk lacks, and the XOR adds them.
        this.zzagq.zzady = this.zzagq.zzafk ^ this.zzagq.zzady;
        this.zzagq.zzadl = this.zzagq.zzaaa & (~this.zzagq.zzadl);
        this.zzagq.zzadl = this.zzagq.zzads ^ this.zzagq.zzadl;
        this.zzagq.zzadf = this.zzagq.zzaaa & (~this.zzagq.zzze);
        // zzadf is zzaaa & ~zzze, so zzaaa & ~zzadf reduces to zzaaa & zzze.
        this.zzagq.zzafi = this.zzagq.zzaaa & (~this.zzagq.zzadf);
        this.zzagq.zzaei = this.zzagq.zzaeh | this.zzagq.zzafi;
        this.zzagq.zzaei = this.zzagq.zzadx ^ this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzaei & (~this.zzagq.zzaev);
        this.zzagq.zzaei = this.zzagq.zzaem ^ this.zzagq.zzaei;
        this.zzagq.zzafe = this.zzagq.zzaei ^ this.zzagq.zzafe;
        this.zzagq.zzado = this.zzagq.zzafi ^ this.zzagq.zzado;
        this.zzagq.zzadn = this.zzagq.zzafi ^ this.zzagq.zzadn;
        this.zzagq.zzafi = this.zzagq.zzadf & (~this.zzagq.zzaeh);
        // zzadf ^ (zzadf & ~zzaeh) keeps only the zzadf bits that are also in zzaeh.
        this.zzagq.zzafi = this.zzagq.zzadf ^ this.zzagq.zzafi;
        this.zzagq.zzaei = this.zzagq.zzaai & (~this.zzagq.zzafi);
        this.zzagq.zzaem = this.zzagq.zzaeh | this.zzagq.zzadf;
        // zzadf ^ (zzaeh | zzadf) keeps the zzaeh bits outside zzadf; for zzadf 0b0011 and zzaeh
        // 0b0110 it gives 0b0100.
        this.zzagq.zzaem = this.zzagq.zzadf ^ this.zzagq.zzaem;
        this.zzagq.zzaem = this.zzagq.zzaev & (~this.zzagq.zzaem);
        this.zzagq.zzaem = this.zzagq.zzadx ^ this.zzagq.zzaem;
        this.zzagq.zzaei = this.zzagq.zzaem ^ this.zzagq.zzaei;
        this.zzagq.zzaem = this.zzagq.zzaev | this.zzagq.zzadf;
        this.zzagq.zzaem = this.zzagq.zzadn ^ this.zzagq.zzaem;
        this.zzagq.zzaem = this.zzagq.zzaai & this.zzagq.zzaem;
        this.zzagq.zzaem = this.zzagq.zzafi ^ this.zzagq.zzaem;
        this.zzagq.zzadf = this.zzagq.zzaeh | this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzacp ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzaev | this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzado ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzadf ^ this.zzagq.zzaai;
        // The zzaai masks come back with zzaaa and zzzc to build zzacp, zzado, zzadl, zzacd,
        // zzafk, zzafh, zzaeo, zzads and zzaew. Each is later ANDed with zzzk and folded into
        // zzaar, zzaad, zzaah or zzaci.
        this.zzagq.zzado = this.zzagq.zzaaa & (~this.zzagq.zzaca);
        this.zzagq.zzado = this.zzagq.zzacd ^ this.zzagq.zzado;
        this.zzagq.zzacp = this.zzagq.zzzc | this.zzagq.zzado;
        this.zzagq.zzacp = this.zzagq.zzadl ^ this.zzagq.zzacp;
        this.zzagq.zzado = this.zzagq.zzzc | this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzaca ^ this.zzagq.zzado;
        this.zzagq.zzadl = this.zzagq.zzaaa & (~this.zzagq.zzaai);
        this.zzagq.zzadl = this.zzagq.zzads ^ this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzzc | this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzaeo ^ this.zzagq.zzadl;
        this.zzagq.zzacd = this.zzagq.zzaaa & (~this.zzagq.zzacd);
        this.zzagq.zzacd = this.zzagq.zzafk ^ this.zzagq.zzacd;
        this.zzagq.zzacd = this.zzagq.zzzc | this.zzagq.zzacd;
        this.zzagq.zzacd = this.zzagq.zzafh ^ this.zzagq.zzacd;
        this.zzagq.zzafh = this.zzagq.zzaaa & (~this.zzagq.zzaai);
        // zzaai ^ (zzaaa & ~zzaai) equals zzaai | zzaaa.
        this.zzagq.zzafh = this.zzagq.zzaai ^ this.zzagq.zzafh;
        this.zzagq.zzafk = this.zzagq.zzafh & (~this.zzagq.zzzc);
        this.zzagq.zzafk = this.zzagq.zzaaa ^ this.zzagq.zzafk;
        this.zzagq.zzafh = this.zzagq.zzzc | this.zzagq.zzafh;
        this.zzagq.zzaca = this.zzagq.zzaaa & this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzaai ^ this.zzagq.zzaca;
        this.zzagq.zzafh = this.zzagq.zzaca ^ this.zzagq.zzafh;
        this.zzagq.zzaeo = this.zzagq.zzzc | this.zzagq.zzaca;
        this.zzagq.zzaeo = this.zzagq.zzadb ^ this.zzagq.zzaeo;
        this.zzagq.zzads = this.zzagq.zzaaa & (~this.zzagq.zzaai);
        this.zzagq.zzads = this.zzagq.zzzc | this.zzagq.zzads;
        this.zzagq.zzads = this.zzagq.zzady ^ this.zzagq.zzads;
        this.zzagq.zzaew = this.zzagq.zzaaa & this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzzs ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzzc & this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzadb ^ this.zzagq.zzaew;
        // zzacl absorbs zzafj, is ORed with zzabh, mixed with zzadg and gated by zzaad. Its sum
        // with zzabz updates zzaau.
        this.zzagq.zzacl = this.zzagq.zzafj ^ this.zzagq.zzacl;
        this.zzagq.zzacl = this.zzagq.zzabh | this.zzagq.zzacl;
        this.zzagq.zzacl = this.zzagq.zzadg ^ this.zzagq.zzacl;
        this.zzagq.zzacl = this.zzagq.zzacl & this.zzagq.zzaad;
        this.zzagq.zzacl = this.zzagq.zzabz ^ this.zzagq.zzacl;
        this.zzagq.zzaau = this.zzagq.zzacl ^ this.zzagq.zzaau;
        // The new zzaau is split against zzzi: zzacl = zzaau & ~zzzi, zzabz = zzzi & ~zzaau, zzadb
        // the XOR, zzafi the AND, zzabr the OR. The masks below combine these with zzaae and
        // zzaam.
        this.zzagq.zzacl = this.zzagq.zzaau & (~this.zzagq.zzzi);
        this.zzagq.zzabz = this.zzagq.zzzi & (~this.zzagq.zzaau);
        this.zzagq.zzadg = this.zzagq.zzabz & (~this.zzagq.zzaae);
        this.zzagq.zzadg = this.zzagq.zzabz ^ this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzadg & (~this.zzagq.zzaam);
        this.zzagq.zzabz = this.zzagq.zzabz & (~this.zzagq.zzaae);
        this.zzagq.zzabz = this.zzagq.zzacl ^ this.zzagq.zzabz;
        this.zzagq.zzafj = this.zzagq.zzabz & (~this.zzagq.zzaam);
        this.zzagq.zzabz = this.zzagq.zzabz & (~this.zzagq.zzaam);
        this.zzagq.zzadb = this.zzagq.zzaau ^ this.zzagq.zzzi;
        this.zzagq.zzady = this.zzagq.zzadb & (~this.zzagq.zzaae);
        this.zzagq.zzafi = this.zzagq.zzaau & this.zzagq.zzzi;
        // zzzi & ~zzafi, with zzafi = zzaau & zzzi, reduces to zzzi & ~zzaau.
        this.zzagq.zzadn = this.zzagq.zzzi & (~this.zzagq.zzafi);
        this.zzagq.zzabv = this.zzagq.zzadn ^ this.zzagq.zzabv;
        this.zzagq.zzadx = this.zzagq.zzaae | this.zzagq.zzadn;
        this.zzagq.zzadx = this.zzagq.zzacl ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadx ^ this.zzagq.zzaam;
        this.zzagq.zzadj = this.zzagq.zzadn ^ this.zzagq.zzadj;
        this.zzagq.zzaeg = this.zzagq.zzadj & (~this.zzagq.zzaam);
        this.zzagq.zzabz = this.zzagq.zzadj ^ this.zzagq.zzabz;
        this.zzagq.zzzp = this.zzagq.zzafi ^ this.zzagq.zzzp;
        this.zzagq.zzafg = this.zzagq.zzzp ^ this.zzagq.zzafg;
        this.zzagq.zzacq = this.zzagq.zzafi & (~this.zzagq.zzaae);
        this.zzagq.zzacq = this.zzagq.zzacq & (~this.zzagq.zzaam);
        this.zzagq.zzacq = this.zzagq.zzadn ^ this.zzagq.zzacq;
        this.zzagq.zzadn = this.zzagq.zzaae | this.zzagq.zzafi;
        this.zzagq.zzabr = this.zzagq.zzzi | this.zzagq.zzaau;
        this.zzagq.zzadm = this.zzagq.zzabr & (~this.zzagq.zzaae);
        this.zzagq.zzadv = this.zzagq.zzaae | this.zzagq.zzabr;
        // zzabr ^ (zzaae | zzabr) keeps the zzaae bits outside zzabr.
        this.zzagq.zzadv = this.zzagq.zzabr ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzadv ^ this.zzagq.zzaam;
        this.zzagq.zzabj = this.zzagq.zzaae | this.zzagq.zzabr;
        this.zzagq.zzabj = this.zzagq.zzacl ^ this.zzagq.zzabj;
        // zzabw, parked since it took zzzi | zzaam, is completed with zzabj and later gated by
        // zzabk.
        this.zzagq.zzabw = this.zzagq.zzabj ^ this.zzagq.zzabw;
        this.zzagq.zzabj = this.zzagq.zzabr & (~this.zzagq.zzaae);
        this.zzagq.zzabj = this.zzagq.zzafi ^ this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzabj & (~this.zzagq.zzaam);
        this.zzagq.zzacl = this.zzagq.zzabr & (~this.zzagq.zzzi);
        this.zzagq.zzafj = this.zzagq.zzacl ^ this.zzagq.zzafj;
        this.zzagq.zzady = this.zzagq.zzacl ^ this.zzagq.zzady;
        this.zzagq.zzaea = this.zzagq.zzady ^ this.zzagq.zzaea;
        this.zzagq.zzady = this.zzagq.zzaam & (~this.zzagq.zzady);
        this.zzagq.zzady = this.zzagq.zzadj ^ this.zzagq.zzady;
        this.zzagq.zzadj = this.zzagq.zzaae | this.zzagq.zzacl;
        this.zzagq.zzadj = this.zzagq.zzafi ^ this.zzagq.zzadj;
        this.zzagq.zzaeg = this.zzagq.zzadj ^ this.zzagq.zzaeg;
        this.zzagq.zzadm = this.zzagq.zzacl ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaam | this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzzp ^ this.zzagq.zzadm;
        this.zzagq.zzabr = this.zzagq.zzaae | this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzadb ^ this.zzagq.zzabr;
        this.zzagq.zzabj = this.zzagq.zzabr ^ this.zzagq.zzabj;
        // zzaay is rebuilt from its current value with zzacc and zzabt. zzack then combines it
        // with the waiting zzaed, and the sum updates zzzd.
        this.zzagq.zzaay = this.zzagq.zzacc & this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzabt ^ this.zzagq.zzaay;
        this.zzagq.zzack = this.zzagq.zzaay | this.zzagq.zzack;
        this.zzagq.zzack = this.zzagq.zzaed ^ this.zzagq.zzack;
        this.zzagq.zzzd = this.zzagq.zzack ^ this.zzagq.zzzd;
        // The new zzzd is combined with zzzt, zzaab, zzaaj, zzzl and zzabn. The results complete
        // zzaef and zzado and are folded into zzaaq and zzaac.
        this.zzagq.zzack = this.zzagq.zzzt & this.zzagq.zzzd;
        this.zzagq.zzaed = this.zzagq.zzzt & (~this.zzagq.zzack);
        this.zzagq.zzaed = this.zzagq.zzaab | this.zzagq.zzaed;
        this.zzagq.zzaed = this.zzagq.zzaaj & this.zzagq.zzaed;
        this.zzagq.zzabx = this.zzagq.zzack ^ this.zzagq.zzabx;
        this.zzagq.zzabx = this.zzagq.zzaaj & (~this.zzagq.zzabx);
        this.zzagq.zzaef = this.zzagq.zzabx ^ this.zzagq.zzaef;
        this.zzagq.zzaef = this.zzagq.zzabn | this.zzagq.zzaef;
        this.zzagq.zzabx = this.zzagq.zzack & (~this.zzagq.zzaab);
        // zzack ^ (zzack & ~zzaab) equals zzack & zzaab.
        this.zzagq.zzabx = this.zzagq.zzack ^ this.zzagq.zzabx;
        this.zzagq.zzack = this.zzagq.zzaaj & this.zzagq.zzabx;
        this.zzagq.zzabx = this.zzagq.zzaaj & (~this.zzagq.zzabx);
        this.zzagq.zzaay = this.zzagq.zzzd ^ this.zzagq.zzzt;
        this.zzagq.zzabt = this.zzagq.zzaab | this.zzagq.zzaay;
        this.zzagq.zzacc = this.zzagq.zzaab | this.zzagq.zzaay;
        // zzaay ^ (zzaab | zzaay) keeps the zzaab bits outside zzaay; for zzaay 0b0011 and zzaab
        // 0b0101 it gives 0b0100.
        this.zzagq.zzacc = this.zzagq.zzaay ^ this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzaaj & (~this.zzagq.zzacc);
        this.zzagq.zzabr = this.zzagq.zzaay & (~this.zzagq.zzaab);
        // zzaay ^ (zzaay & ~zzaab) equals zzaay & zzaab.
        this.zzagq.zzabr = this.zzagq.zzaay ^ this.zzagq.zzabr;
        this.zzagq.zzack = this.zzagq.zzabr ^ this.zzagq.zzack;
        this.zzagq.zzaed = this.zzagq.zzabr ^ this.zzagq.zzaed;
        this.zzagq.zzacj = this.zzagq.zzaay ^ this.zzagq.zzacj;
        this.zzagq.zzacc = this.zzagq.zzacj ^ this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzzl | this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzaed ^ this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzabn | this.zzagq.zzacc;
        this.zzagq.zzaed = this.zzagq.zzaaj & this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzacj & (~this.zzagq.zzaaj);
        this.zzagq.zzaay = this.zzagq.zzaab | this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzzd ^ this.zzagq.zzaay;
        this.zzagq.zzabr = this.zzagq.zzzd & (~this.zzagq.zzzt);
        this.zzagq.zzabr = this.zzagq.zzabr ^ this.zzagq.zzaab;
        this.zzagq.zzacj = this.zzagq.zzabr ^ this.zzagq.zzacj;
        this.zzagq.zzadb = this.zzagq.zzaab | this.zzagq.zzzd;
        this.zzagq.zzadb = this.zzagq.zzaaj & (~this.zzagq.zzadb);
        this.zzagq.zzadb = this.zzagq.zzaay ^ this.zzagq.zzadb;
        this.zzagq.zzadb = this.zzagq.zzadb & (~this.zzagq.zzzl);
        this.zzagq.zzaay = this.zzagq.zzzd | this.zzagq.zzzt;
        this.zzagq.zzzp = this.zzagq.zzaaj & this.zzagq.zzaay;
        this.zzagq.zzzp = this.zzagq.zzabr ^ this.zzagq.zzzp;
        this.zzagq.zzadb = this.zzagq.zzzp ^ this.zzagq.zzadb;
        this.zzagq.zzaay = this.zzagq.zzaay & (~this.zzagq.zzzt);
        this.zzagq.zzaed = this.zzagq.zzaay ^ this.zzagq.zzaed;
        this.zzagq.zzaed = this.zzagq.zzzl | this.zzagq.zzaed;
        this.zzagq.zzaed = this.zzagq.zzack ^ this.zzagq.zzaed;
        this.zzagq.zzaed = this.zzagq.zzabn & this.zzagq.zzaed;
        // zzabp widens its entry value with zzzd and mixes in zzacv, and the sum is folded into
        // zzabk. zzabk then gates the zzaau-based masks together with zzzy and zzabc.
        this.zzagq.zzabp = this.zzagq.zzzd | this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzacv ^ this.zzagq.zzabp;
        this.zzagq.zzabk = this.zzagq.zzabp ^ this.zzagq.zzabk;
        this.zzagq.zzabp = this.zzagq.zzaao | this.zzagq.zzabk;
        this.zzagq.zzaea = this.zzagq.zzabk & (~this.zzagq.zzaea);
        this.zzagq.zzaea = this.zzagq.zzabz ^ this.zzagq.zzaea;
        this.zzagq.zzabv = this.zzagq.zzabk & this.zzagq.zzabv;
        this.zzagq.zzabv = this.zzagq.zzadg ^ this.zzagq.zzabv;
        this.zzagq.zzabv = this.zzagq.zzabv | this.zzagq.zzabc;
        this.zzagq.zzadg = this.zzagq.zzabk & (~this.zzagq.zzzy);
        this.zzagq.zzabz = this.zzagq.zzzy | this.zzagq.zzadg;
        this.zzagq.zzacs = this.zzagq.zzabk & (~this.zzagq.zzacs);
        this.zzagq.zzacs = this.zzagq.zzaeg ^ this.zzagq.zzacs;
        this.zzagq.zzadn = this.zzagq.zzabk & (~this.zzagq.zzadn);
        this.zzagq.zzadn = this.zzagq.zzafj ^ this.zzagq.zzadn;
        this.zzagq.zzadn = this.zzagq.zzabc | this.zzagq.zzadn;
        this.zzagq.zzafj = this.zzagq.zzzy | this.zzagq.zzabk;
        this.zzagq.zzacq = this.zzagq.zzabk & this.zzagq.zzacq;
        this.zzagq.zzacq = this.zzagq.zzadx ^ this.zzagq.zzacq;
        this.zzagq.zzabv = this.zzagq.zzacq ^ this.zzagq.zzabv;
        // zzzf absorbs the zzabv chain. Earlier reads of zzzf throughout the method used its entry
        // value.
        this.zzagq.zzzf = this.zzagq.zzabv ^ this.zzagq.zzzf;
        this.zzagq.zzabj = this.zzagq.zzabk & (~this.zzagq.zzabj);
        this.zzagq.zzabj = this.zzagq.zzady ^ this.zzagq.zzabj;
        this.zzagq.zzadn = this.zzagq.zzabj ^ this.zzagq.zzadn;
        this.zzagq.zzadn = this.zzagq.zzadn ^ this.zzagq.zzzt;
        this.zzagq.zzabj = this.zzagq.zzabk & this.zzagq.zzzy;
        this.zzagq.zzady = this.zzagq.zzzy & (~this.zzagq.zzabk);
        this.zzagq.zzabv = this.zzagq.zzaao & (~this.zzagq.zzady);
        this.zzagq.zzacq = this.zzagq.zzzy & (~this.zzagq.zzady);
        this.zzagq.zzabw = this.zzagq.zzabk & this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzadv ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzabc | this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzacs ^ this.zzagq.zzabw;
        this.zzagq.zzzz = this.zzagq.zzabw ^ this.zzagq.zzzz;
        this.zzagq.zzafg = this.zzagq.zzabk & this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzadm ^ this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzafg & (~this.zzagq.zzabc);
        this.zzagq.zzafg = this.zzagq.zzaea ^ this.zzagq.zzafg;
        // zzzh absorbs the zzafg chain. From here on, the zzzh masks with zzaad, zzaci, zzaan and
        // zzzx use the new value.
        this.zzagq.zzzh = this.zzagq.zzafg ^ this.zzagq.zzzh;
        this.zzagq.zzafg = this.zzagq.zzabk ^ this.zzagq.zzzy;
        this.zzagq.zzadz = this.zzagq.zzzd | this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzace ^ this.zzagq.zzadz;
        this.zzagq.zzzm = this.zzagq.zzadz ^ this.zzagq.zzzm;
        this.zzagq.zzadz = this.zzagq.zzzd & (~this.zzagq.zzaab);
        this.zzagq.zzadz = this.zzagq.zzzt ^ this.zzagq.zzadz;
        this.zzagq.zzabx = this.zzagq.zzadz ^ this.zzagq.zzabx;
        this.zzagq.zzadz = this.zzagq.zzaab | this.zzagq.zzzd;
        // zzzd ^ (zzaab | zzzd) keeps the zzaab bits outside zzzd.
        this.zzagq.zzadz = this.zzagq.zzzd ^ this.zzagq.zzadz;
        this.zzagq.zzace = this.zzagq.zzaaj & (~this.zzagq.zzadz);
        this.zzagq.zzace = this.zzagq.zzabt ^ this.zzagq.zzace;
        this.zzagq.zzace = this.zzagq.zzzl | this.zzagq.zzace;
        this.zzagq.zzaej = this.zzagq.zzzd | this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzaey ^ this.zzagq.zzaej;
        // zzzk absorbs zzaej. Each waiting zzaai-based mask is then ANDed with zzzk and split by
        // zzabm, producing the sums that update zzaar, zzaad, zzaah and zzaci.
        this.zzagq.zzzk = this.zzagq.zzaej ^ this.zzagq.zzzk;
        this.zzagq.zzaex = this.zzagq.zzzk & this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzado ^ this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzabm & this.zzagq.zzaex;
        this.zzagq.zzafd = this.zzagq.zzzk & this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzacd ^ this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzafd | this.zzagq.zzabm;
        this.zzagq.zzaca = this.zzagq.zzzk & this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzael ^ this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzabm | this.zzagq.zzaca;
        this.zzagq.zzads = this.zzagq.zzzk & this.zzagq.zzads;
        this.zzagq.zzads = this.zzagq.zzacp ^ this.zzagq.zzads;
        this.zzagq.zzads = this.zzagq.zzads & (~this.zzagq.zzabm);
        this.zzagq.zzafh = this.zzagq.zzzk & this.zzagq.zzafh;
        this.zzagq.zzafh = this.zzagq.zzadl ^ this.zzagq.zzafh;
        this.zzagq.zzaca = this.zzagq.zzafh ^ this.zzagq.zzaca;
        this.zzagq.zzaar = this.zzagq.zzaca ^ this.zzagq.zzaar;
        this.zzagq.zzafk = this.zzagq.zzzk & (~this.zzagq.zzafk);
        this.zzagq.zzafk = this.zzagq.zzaeo ^ this.zzagq.zzafk;
        this.zzagq.zzafd = this.zzagq.zzafk ^ this.zzagq.zzafd;
        this.zzagq.zzaad = this.zzagq.zzafd ^ this.zzagq.zzaad;
        this.zzagq.zzafd = this.zzagq.zzzh & (~this.zzagq.zzaad);
        // zzzh ^ (zzzh & ~zzaad) equals zzzh & zzaad.
        this.zzagq.zzafd = this.zzagq.zzzh ^ this.zzagq.zzafd;
        this.zzagq.zzaeo = this.zzagq.zzaad | this.zzagq.zzzh;
        this.zzagq.zzaca = this.zzagq.zzzh ^ this.zzagq.zzaad;
        this.zzagq.zzafh = this.zzagq.zzzh & (~this.zzagq.zzaad);
        this.zzagq.zzaex = this.zzagq.zzafk ^ this.zzagq.zzaex;
        this.zzagq.zzaah = this.zzagq.zzaex ^ this.zzagq.zzaah;
        this.zzagq.zzadi = this.zzagq.zzzk & this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzaew ^ this.zzagq.zzadi;
        this.zzagq.zzads = this.zzagq.zzadi ^ this.zzagq.zzads;
        this.zzagq.zzaci = this.zzagq.zzads ^ this.zzagq.zzaci;
        this.zzagq.zzads = this.zzagq.zzzh | this.zzagq.zzaci;
        this.zzagq.zzadi = this.zzagq.zzzh & (~this.zzagq.zzaci);
        this.zzagq.zzabo = this.zzagq.zzabo & (~this.zzagq.zzzd);
        this.zzagq.zzabo = this.zzagq.zzaer ^ this.zzagq.zzabo;
        // zzabi absorbs zzabo. The following masks split zzabi against zzaak and zzaas for the
        // zzaac block.
        this.zzagq.zzabi = this.zzagq.zzabo ^ this.zzagq.zzabi;
        this.zzagq.zzabo = this.zzagq.zzaas & this.zzagq.zzabi;
        this.zzagq.zzaer = this.zzagq.zzaak ^ this.zzagq.zzabi;
        this.zzagq.zzaew = this.zzagq.zzaas & this.zzagq.zzaer;
        this.zzagq.zzaex = this.zzagq.zzaak & (~this.zzagq.zzabi);
        this.zzagq.zzafk = this.zzagq.zzabi | this.zzagq.zzaex;
        this.zzagq.zzadl = this.zzagq.zzaak | this.zzagq.zzabi;
        this.zzagq.zzacp = this.zzagq.zzabi & (~this.zzagq.zzaak);
        // zzacp is zzabi & ~zzaak, so zzabi & ~zzacp reduces to zzabi & zzaak.
        this.zzagq.zzael = this.zzagq.zzabi & (~this.zzagq.zzacp);
        this.zzagq.zzacd = this.zzagq.zzaba & (~this.zzagq.zzacp);
        this.zzagq.zzado = this.zzagq.zzzd & (~this.zzagq.zzaab);
        this.zzagq.zzaej = this.zzagq.zzado & (~this.zzagq.zzaaj);
        this.zzagq.zzaej = this.zzagq.zzzl | this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzacj ^ this.zzagq.zzaej;
        this.zzagq.zzaef = this.zzagq.zzaej ^ this.zzagq.zzaef;
        // zzaaq absorbs the completed zzaef. It then gates the values left by the zzaaa block,
        // which update zzzr, zzaan and zzzv in turn.
        this.zzagq.zzaaq = this.zzagq.zzaef ^ this.zzagq.zzaaq;
        this.zzagq.zzaem = this.zzagq.zzaaq & (~this.zzagq.zzaem);
        this.zzagq.zzaem = this.zzagq.zzaei ^ this.zzagq.zzaem;
        this.zzagq.zzzr = this.zzagq.zzaem ^ this.zzagq.zzzr;
        this.zzagq.zzaem = this.zzagq.zzzr & (~this.zzagq.zzzz);
        this.zzagq.zzaei = this.zzagq.zzaah | this.zzagq.zzzr;
        this.zzagq.zzaef = this.zzagq.zzzr & this.zzagq.zzzz;
        this.zzagq.zzacn = this.zzagq.zzaaq & (~this.zzagq.zzacn);
        this.zzagq.zzacn = this.zzagq.zzafe ^ this.zzagq.zzacn;
        // The zzacn result also absorbs zzzd, so zzafe mixes zzdd-free masks only through zzadn;
        // zzafe is the AND of this value with zzadn.
        this.zzagq.zzacn = this.zzagq.zzacn ^ this.zzagq.zzzd;
        this.zzagq.zzafe = this.zzagq.zzacn & this.zzagq.zzadn;
        this.zzagq.zzact = this.zzagq.zzaaq & (~this.zzagq.zzact);
        this.zzagq.zzact = this.zzagq.zzadf ^ this.zzagq.zzact;
        this.zzagq.zzaan = this.zzagq.zzact ^ this.zzagq.zzaan;
        this.zzagq.zzact = this.zzagq.zzaan & (~this.zzagq.zzzh);
        this.zzagq.zzadf = this.zzagq.zzzh | this.zzagq.zzaan;
        this.zzagq.zzacr = this.zzagq.zzaaq & this.zzagq.zzacr;
        this.zzagq.zzacr = this.zzagq.zzaff ^ this.zzagq.zzacr;
        this.zzagq.zzzv = this.zzagq.zzacr ^ this.zzagq.zzzv;
        this.zzagq.zzacr = this.zzagq.zzzv & (~this.zzagq.zzaad);
        this.zzagq.zzaff = this.zzagq.zzaad | this.zzagq.zzzv;
        this.zzagq.zzado = this.zzagq.zzaaj & this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzadz ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzzl | this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzabx ^ this.zzagq.zzado;
        this.zzagq.zzaed = this.zzagq.zzado ^ this.zzagq.zzaed;
        // zzaac absorbs zzaed. The long block that follows combines it with zzaak, zzabi, zzaas,
        // zzaba, zzzg, zzaeh, zzze, zzadd and zzzm, and folds the results into zzzj, zzzx, zzabh,
        // zzaax and zzaap.
        this.zzagq.zzaac = this.zzagq.zzaed ^ this.zzagq.zzaac;
        this.zzagq.zzaed = this.zzagq.zzaac & (~this.zzagq.zzadl);
        this.zzagq.zzaed = this.zzagq.zzaas & this.zzagq.zzaed;
        this.zzagq.zzabx = this.zzagq.zzaac & (~this.zzagq.zzabi);
        this.zzagq.zzabx = this.zzagq.zzaas | this.zzagq.zzabx;
        this.zzagq.zzadl = this.zzagq.zzadl ^ this.zzagq.zzaac;
        this.zzagq.zzaed = this.zzagq.zzadl ^ this.zzagq.zzaed;
        this.zzagq.zzadz = this.zzagq.zzaac & this.zzagq.zzaak;
        this.zzagq.zzadz = this.zzagq.zzabi ^ this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzaas & this.zzagq.zzadz;
        this.zzagq.zzaej = this.zzagq.zzaac & (~this.zzagq.zzacp);
        this.zzagq.zzaej = this.zzagq.zzaex ^ this.zzagq.zzaej;
        this.zzagq.zzacj = this.zzagq.zzaas & this.zzagq.zzaej;
        this.zzagq.zzacj = this.zzagq.zzael ^ this.zzagq.zzacj;
        this.zzagq.zzaey = this.zzagq.zzaac & this.zzagq.zzafk;
        this.zzagq.zzaey = this.zzagq.zzaak ^ this.zzagq.zzaey;
        this.zzagq.zzabo = this.zzagq.zzaey ^ this.zzagq.zzabo;
        this.zzagq.zzabo = this.zzagq.zzaba & this.zzagq.zzabo;
        this.zzagq.zzaey = this.zzagq.zzaeh | this.zzagq.zzaac;
        this.zzagq.zzabt = this.zzagq.zzze | this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzze | this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzaac ^ this.zzagq.zzaey;
        this.zzagq.zzaea = this.zzagq.zzaac & (~this.zzagq.zzaak);
        this.zzagq.zzaea = this.zzagq.zzaer ^ this.zzagq.zzaea;
        this.zzagq.zzadm = this.zzagq.zzaas & this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzaea & (~this.zzagq.zzaas);
        this.zzagq.zzabw = this.zzagq.zzaac & (~this.zzagq.zzael);
        this.zzagq.zzabw = this.zzagq.zzabi ^ this.zzagq.zzabw;
        this.zzagq.zzacs = this.zzagq.zzaac & this.zzagq.zzaeh;
        this.zzagq.zzadv = this.zzagq.zzacs & (~this.zzagq.zzaak);
        this.zzagq.zzadv = this.zzagq.zzadq ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzadv & (~this.zzagq.zzadd);
        this.zzagq.zzadx = this.zzagq.zzacs & (~this.zzagq.zzze);
        this.zzagq.zzaeg = this.zzagq.zzacs ^ this.zzagq.zzze;
        this.zzagq.zzaeg = this.zzagq.zzaeg | this.zzagq.zzaak;
        this.zzagq.zzaeg = this.zzagq.zzacs ^ this.zzagq.zzaeg;
        this.zzagq.zzaeg = this.zzagq.zzadd | this.zzagq.zzaeg;
        this.zzagq.zzacv = this.zzagq.zzaac & (~this.zzagq.zzacp);
        // zzacp ^ (zzaac & ~zzacp) equals zzacp | zzaac.
        this.zzagq.zzacv = this.zzagq.zzacp ^ this.zzagq.zzacv;
        this.zzagq.zzacv = this.zzagq.zzacv & (~this.zzagq.zzaas);
        this.zzagq.zzacv = this.zzagq.zzaej ^ this.zzagq.zzacv;
        this.zzagq.zzacd = this.zzagq.zzacv ^ this.zzagq.zzacd;
        this.zzagq.zzacv = this.zzagq.zzaeh ^ this.zzagq.zzaac;
        this.zzagq.zzabt = this.zzagq.zzacv ^ this.zzagq.zzabt;
        this.zzagq.zzaej = this.zzagq.zzaak & this.zzagq.zzabt;
        this.zzagq.zzaej = this.zzagq.zzadd | this.zzagq.zzaej;
        this.zzagq.zzabt = this.zzagq.zzaak & (~this.zzagq.zzabt);
        this.zzagq.zzack = this.zzagq.zzze | this.zzagq.zzacv;
        this.zzagq.zzaay = this.zzagq.zzack | this.zzagq.zzaak;
        this.zzagq.zzaay = this.zzagq.zzaey ^ this.zzagq.zzaay;
        this.zzagq.zzaeg = this.zzagq.zzaay ^ this.zzagq.zzaeg;
        this.zzagq.zzaeg = this.zzagq.zzzm & this.zzagq.zzaeg;
        this.zzagq.zzack = this.zzagq.zzack & (~this.zzagq.zzaak);
        this.zzagq.zzaay = this.zzagq.zzaac & (~this.zzagq.zzaeh);
        this.zzagq.zzacu = this.zzagq.zzaay ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzacu & (~this.zzagq.zzadd);
        this.zzagq.zzaey = this.zzagq.zzaay ^ this.zzagq.zzze;
        this.zzagq.zzaay = this.zzagq.zzaac & (~this.zzagq.zzaay);
        this.zzagq.zzaay = this.zzagq.zzze | this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzacs ^ this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzaak & (~this.zzagq.zzaay);
        this.zzagq.zzaay = this.zzagq.zzacv ^ this.zzagq.zzaay;
        this.zzagq.zzzp = this.zzagq.zzaac & this.zzagq.zzacp;
        // zzacp ^ (zzaac & zzacp) keeps the zzacp bits outside zzaac.
        this.zzagq.zzzp = this.zzagq.zzacp ^ this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzaas & (~this.zzagq.zzzp);
        this.zzagq.zzzp = this.zzagq.zzadl ^ this.zzagq.zzzp;
        this.zzagq.zzabo = this.zzagq.zzzp ^ this.zzagq.zzabo;
        this.zzagq.zzzp = this.zzagq.zzaac & (~this.zzagq.zzaak);
        this.zzagq.zzzp = this.zzagq.zzabi ^ this.zzagq.zzzp;
        this.zzagq.zzaea = this.zzagq.zzzp ^ this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzaba & (~this.zzagq.zzaea);
        this.zzagq.zzadl = this.zzagq.zzaas & (~this.zzagq.zzzp);
        this.zzagq.zzadl = this.zzagq.zzabw ^ this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzaba & this.zzagq.zzadl;
        this.zzagq.zzabw = this.zzagq.zzaac & (~this.zzagq.zzaer);
        // zzaer ^ (zzaac & ~zzaer) equals zzaer | zzaac.
        this.zzagq.zzabw = this.zzagq.zzaer ^ this.zzagq.zzabw;
        this.zzagq.zzaew = this.zzagq.zzabw ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzaba & (~this.zzagq.zzaew);
        this.zzagq.zzaew = this.zzagq.zzacj ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzzg | this.zzagq.zzaew;
        this.zzagq.zzabw = this.zzagq.zzaas & (~this.zzagq.zzabw);
        this.zzagq.zzacj = this.zzagq.zzaac & (~this.zzagq.zzaex);
        this.zzagq.zzacj = this.zzagq.zzaer ^ this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaas | this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzzp ^ this.zzagq.zzacj;
        this.zzagq.zzadl = this.zzagq.zzacj ^ this.zzagq.zzadl;
        this.zzagq.zzaew = this.zzagq.zzadl ^ this.zzagq.zzaew;
        // zzzj is folded a second time here. Masks built from zzzj earlier in the method used the
        // value set at the start, and only zzaei, on the next line, sees this one.
        this.zzagq.zzzj = this.zzagq.zzaew ^ this.zzagq.zzzj;
        this.zzagq.zzaei = this.zzagq.zzzj & this.zzagq.zzaei;
        this.zzagq.zzaew = this.zzagq.zzaac & (~this.zzagq.zzaak);
        this.zzagq.zzaew = this.zzagq.zzael ^ this.zzagq.zzaew;
        this.zzagq.zzael = this.zzagq.zzaas & (~this.zzagq.zzaew);
        this.zzagq.zzael = this.zzagq.zzaew ^ this.zzagq.zzael;
        this.zzagq.zzaew = this.zzagq.zzaac & this.zzagq.zzabi;
        this.zzagq.zzaew = this.zzagq.zzaer ^ this.zzagq.zzaew;
        this.zzagq.zzaer = this.zzagq.zzaas & this.zzagq.zzaew;
        this.zzagq.zzaer = this.zzagq.zzaak ^ this.zzagq.zzaer;
        this.zzagq.zzaer = this.zzagq.zzaba & this.zzagq.zzaer;
        this.zzagq.zzaer = this.zzagq.zzadz ^ this.zzagq.zzaer;
        this.zzagq.zzaer = this.zzagq.zzzg | this.zzagq.zzaer;
        this.zzagq.zzabx = this.zzagq.zzaew ^ this.zzagq.zzabx;
        this.zzagq.zzaea = this.zzagq.zzabx ^ this.zzagq.zzaea;
        this.zzagq.zzaer = this.zzagq.zzaea ^ this.zzagq.zzaer;
        // zzzx absorbs the zzaer sum. The masks that follow split zzzx against zzaan, zzzh and
        // zzaci, and their results complete zzadi, zzads, zzacj and zzabx.
        this.zzagq.zzzx = this.zzagq.zzaer ^ this.zzagq.zzzx;
        this.zzagq.zzaer = this.zzagq.zzaan & (~this.zzagq.zzzx);
        this.zzagq.zzaea = this.zzagq.zzaan & (~this.zzagq.zzaer);
        this.zzagq.zzadf = this.zzagq.zzaer ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzadf & (~this.zzagq.zzaci);
        this.zzagq.zzadf = this.zzagq.zzzx ^ this.zzagq.zzadf;
        this.zzagq.zzabx = this.zzagq.zzzh | this.zzagq.zzaer;
        this.zzagq.zzabx = this.zzagq.zzaan ^ this.zzagq.zzabx;
        this.zzagq.zzabx = this.zzagq.zzaci | this.zzagq.zzabx;
        this.zzagq.zzaew = this.zzagq.zzzh | this.zzagq.zzaer;
        this.zzagq.zzadz = this.zzagq.zzaer & (~this.zzagq.zzzh);
        this.zzagq.zzadl = this.zzagq.zzzx & (~this.zzagq.zzaan);
        this.zzagq.zzacj = this.zzagq.zzzh | this.zzagq.zzadl;
        this.zzagq.zzzp = this.zzagq.zzzh | this.zzagq.zzadl;
        this.zzagq.zzzp = this.zzagq.zzaea ^ this.zzagq.zzzp;
        this.zzagq.zzaea = this.zzagq.zzaan | this.zzagq.zzadl;
        this.zzagq.zzacj = this.zzagq.zzaea ^ this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaci | this.zzagq.zzacj;
        this.zzagq.zzaea = this.zzagq.zzaea & (~this.zzagq.zzzh);
        this.zzagq.zzaea = this.zzagq.zzzx ^ this.zzagq.zzaea;
        this.zzagq.zzacj = this.zzagq.zzaea ^ this.zzagq.zzacj;
        this.zzagq.zzadl = this.zzagq.zzadl & (~this.zzagq.zzzh);
        this.zzagq.zzadl = this.zzagq.zzaer ^ this.zzagq.zzadl;
        this.zzagq.zzadi = this.zzagq.zzadl ^ this.zzagq.zzadi;
        this.zzagq.zzadl = this.zzagq.zzaan | this.zzagq.zzzx;
        this.zzagq.zzact = this.zzagq.zzadl ^ this.zzagq.zzact;
        this.zzagq.zzadl = this.zzagq.zzaci & (~this.zzagq.zzact);
        this.zzagq.zzadl = this.zzagq.zzzx ^ this.zzagq.zzadl;
        this.zzagq.zzabx = this.zzagq.zzact ^ this.zzagq.zzabx;
        this.zzagq.zzact = this.zzagq.zzzx ^ this.zzagq.zzzh;
        this.zzagq.zzaer = this.zzagq.zzact | this.zzagq.zzaci;
        this.zzagq.zzaer = this.zzagq.zzadz ^ this.zzagq.zzaer;
        this.zzagq.zzact = this.zzagq.zzact | this.zzagq.zzaci;
        this.zzagq.zzact = this.zzagq.zzzp ^ this.zzagq.zzact;
        this.zzagq.zzzp = this.zzagq.zzzx ^ this.zzagq.zzaan;
        this.zzagq.zzaew = this.zzagq.zzzp ^ this.zzagq.zzaew;
        this.zzagq.zzads = this.zzagq.zzaew ^ this.zzagq.zzads;
        this.zzagq.zzaew = this.zzagq.zzaac & this.zzagq.zzafk;
        this.zzagq.zzabw = this.zzagq.zzaew ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzaba & this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzaed ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzabw & (~this.zzagq.zzzg);
        this.zzagq.zzabw = this.zzagq.zzacd ^ this.zzagq.zzabw;
        // zzabh takes its final value here. zzabw and zzacd receive the same zzabh & ~zzaar, and
        // zzaed, zzaew and zzaea the same zzabh & zzaar.
        this.zzagq.zzabh = this.zzagq.zzabw ^ this.zzagq.zzabh;
        this.zzagq.zzabw = this.zzagq.zzabh & (~this.zzagq.zzaar);
        this.zzagq.zzacd = this.zzagq.zzabh & (~this.zzagq.zzaar);
        this.zzagq.zzaed = this.zzagq.zzabh & this.zzagq.zzaar;
        this.zzagq.zzaew = this.zzagq.zzabh & this.zzagq.zzaar;
        this.zzagq.zzzp = this.zzagq.zzabh & this.zzagq.zzzf;
        this.zzagq.zzadz = this.zzagq.zzaar ^ this.zzagq.zzabh;
        // zzadz is zzzf & (zzaar ^ zzabh), using the new zzabh and zzzf.
        this.zzagq.zzadz = this.zzagq.zzzf & this.zzagq.zzadz;
        this.zzagq.zzaea = this.zzagq.zzabh & this.zzagq.zzaar;
        this.zzagq.zzafk = this.zzagq.zzaac & this.zzagq.zzafk;
        this.zzagq.zzafk = this.zzagq.zzaex ^ this.zzagq.zzafk;
        this.zzagq.zzadm = this.zzagq.zzafk ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaba & (~this.zzagq.zzadm);
        this.zzagq.zzadm = this.zzagq.zzael ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm & (~this.zzagq.zzzg);
        this.zzagq.zzadm = this.zzagq.zzabo ^ this.zzagq.zzadm;
        // zzaax absorbs the zzadm chain, which gates the zzabo and zzael terms by zzaba and zzzg.
        this.zzagq.zzaax = this.zzagq.zzadm ^ this.zzagq.zzaax;
        this.zzagq.zzadm = this.zzagq.zzaeh & (~this.zzagq.zzaac);
        this.zzagq.zzabo = this.zzagq.zzadm | this.zzagq.zzaac;
        this.zzagq.zzael = this.zzagq.zzabo & (~this.zzagq.zzze);
        this.zzagq.zzael = this.zzagq.zzaeh ^ this.zzagq.zzael;
        this.zzagq.zzack = this.zzagq.zzael ^ this.zzagq.zzack;
        this.zzagq.zzaej = this.zzagq.zzack ^ this.zzagq.zzaej;
        this.zzagq.zzaeg = this.zzagq.zzaej ^ this.zzagq.zzaeg;
        // zzaeg ends with zzaab XORed in. zzaej, zzack, zzafk and zzaex then split it against
        // zzadn as the OR and the AND NOT.
        this.zzagq.zzaeg = this.zzagq.zzaeg ^ this.zzagq.zzaab;
        this.zzagq.zzaej = this.zzagq.zzadn | this.zzagq.zzaeg;
        this.zzagq.zzack = this.zzagq.zzaeg & (~this.zzagq.zzadn);
        this.zzagq.zzafk = this.zzagq.zzadn | this.zzagq.zzaeg;
        this.zzagq.zzaex = this.zzagq.zzaeg & (~this.zzagq.zzadn);
        this.zzagq.zzabt = this.zzagq.zzael ^ this.zzagq.zzabt;
        this.zzagq.zzabo = this.zzagq.zzabo & (~this.zzagq.zzze);
        this.zzagq.zzabo = this.zzagq.zzabo & (~this.zzagq.zzaak);
        this.zzagq.zzabo = this.zzagq.zzadx ^ this.zzagq.zzabo;
        this.zzagq.zzabo = this.zzagq.zzzm & (~this.zzagq.zzabo);
        this.zzagq.zzaen = this.zzagq.zzadm ^ this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzaen | this.zzagq.zzaak;
        this.zzagq.zzaen = this.zzagq.zzze ^ this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzadd | this.zzagq.zzaen;
        this.zzagq.zzadx = this.zzagq.zzze | this.zzagq.zzadm;
        this.zzagq.zzadx = this.zzagq.zzaeh ^ this.zzagq.zzadx;
        this.zzagq.zzacp = this.zzagq.zzaak & this.zzagq.zzadx;
        this.zzagq.zzacp = this.zzagq.zzaey ^ this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzacp & (~this.zzagq.zzadd);
        this.zzagq.zzacp = this.zzagq.zzaay ^ this.zzagq.zzacp;
        this.zzagq.zzadx = this.zzagq.zzadx & (~this.zzagq.zzaak);
        this.zzagq.zzadx = this.zzagq.zzacv ^ this.zzagq.zzadx;
        this.zzagq.zzaen = this.zzagq.zzadx ^ this.zzagq.zzaen;
        this.zzagq.zzadx = this.zzagq.zzadm & (~this.zzagq.zzze);
        // zzadm ^ (zzadm & ~zzze) equals zzadm & zzze.
        this.zzagq.zzadx = this.zzagq.zzadm ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzaak & this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadq ^ this.zzagq.zzadx;
        this.zzagq.zzadv = this.zzagq.zzadx ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzzm & (~this.zzagq.zzadv);
        this.zzagq.zzadv = this.zzagq.zzacp ^ this.zzagq.zzadv;
        // zzaap is folded last, from the zzadv chain. It is read with its entry value everywhere
        // before this point, and only the masks below see the new value.
        this.zzagq.zzaap = this.zzagq.zzadv ^ this.zzagq.zzaap;
        // zzadv and zzadx both receive zzaap & ~zzaah, zzadq and zzaay both receive zzaap & zzaah,
        // and zzacp receives zzaah ^ zzaap.
        this.zzagq.zzadv = this.zzagq.zzaap & (~this.zzagq.zzaah);
        this.zzagq.zzacp = this.zzagq.zzaah ^ this.zzagq.zzaap;
        this.zzagq.zzadx = this.zzagq.zzaap & (~this.zzagq.zzaah);
        this.zzagq.zzadq = this.zzagq.zzaap & this.zzagq.zzaah;
        this.zzagq.zzaay = this.zzagq.zzaap & this.zzagq.zzaah;
        // The last two statements leave zzacv ^ (zzze | zzadm) in zzabr, with zzadm still holding
        // zzaeh & ~zzaac.
        this.zzagq.zzabr = this.zzagq.zzze | this.zzagq.zzadm;
        this.zzagq.zzabr = this.zzagq.zzacv ^ this.zzagq.zzabr;
    }
}
