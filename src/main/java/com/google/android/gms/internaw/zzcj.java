/*
 * Rewrites the word fields of a shared zzca object in place, using one fixed sequence of bitwise
 * AND, AND-NOT, OR and XOR statements. The object comes in through the constructor and is kept by
 * reference, so each call to zzb advances the state that the creator and any other holder of that
 * zzca see. Many fields act as temporary slots that are overwritten and read again within the same
 * call, while others receive a newly derived word XORed into their old value. Statement order
 * decides which value each read sees. There are no branches or loops, so each bit position goes
 * through the same Boolean formula on its own.
 */
package com.google.android.gms.internaw;

/**
 * The class is package-private and final, so only code in its package can create it and it cannot
 * be subclassed. Its one behaviour is the zzb step, which works on the zzca given at construction.
 */
final class zzcj implements zzcc {
    /**
     * Holds the state that zzb reads and rewrites. Nothing in this class reassigns the field after
     * the constructor. If it is null, the first statement of zzb throws a NullPointerException
     * before any field changes.
     */
    private zzca zzagq;

    /**
     * Stores the caller's reference rather than a copy. Updates made by zzb are therefore visible
     * through every other reference to the same zzca, and two zzcj instances built on one state
     * would both advance it.
     */
    zzcj(zzca state) {
        this.zzagq = state;
    }

    // Bit-sliced mixing step applied in place to the shared state; the byte arrays are not read.
    @Override
    public final void zzb(byte[] bytes, byte[] otherBytes) {
        // The opening chain folds four incoming words into zzabr: clear the bits set in zzaak, XOR
        // with zzael, OR with zzadd, then XOR with zzabt. Example with four-bit words: zzabr=1100
        // and zzaak=1010 give 0100; zzael=0011 gives 0111; zzadd=1000 gives 1111; zzabt=0101 gives
        // 1010. zzaak and zzadd are both reassigned much later, so this chain must run before
        // those updates to read their incoming values.
        this.zzagq.zzabr = this.zzagq.zzabr & ~this.zzagq.zzaak;
        this.zzagq.zzabr = this.zzagq.zzael ^ this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzadd | this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzabt ^ this.zzagq.zzabr;
        // The chain result is XORed into zzabo, and that sum into zzaav, so a bit of zzaav flips
        // where exactly one of the two contributions has it set. zzabo becomes a temporary slot
        // again a few statements later. zzaav keeps the value set here through most of the method,
        // and the zzaaf-driven block later reads it as an operand.
        this.zzagq.zzabo = this.zzagq.zzabr ^ this.zzagq.zzabo;
        this.zzagq.zzaav = this.zzagq.zzabo ^ this.zzagq.zzaav;
        // The second chain ORs in zzze, XORs zzacs, ORs zzaak and XORs zzaey to build zzadm. It
        // then XORs that into zzacu, masks with zzzm, XORs zzaen and folds the result into zzaat.
        // zzaat is not assigned again in this method, so the late steps that use it as a mask see
        // this value. zzze and zzzm are read here with their incoming values; both receive new
        // values further down.
        this.zzagq.zzadm = this.zzagq.zzze | this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzacs ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm | this.zzagq.zzaak;
        this.zzagq.zzadm = this.zzagq.zzaey ^ this.zzagq.zzadm;
        this.zzagq.zzacu = this.zzagq.zzadm ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzzm & this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzaen ^ this.zzagq.zzacu;
        this.zzagq.zzaat = this.zzagq.zzacu ^ this.zzagq.zzaat;
        // zzacc absorbs zzado's incoming word, and then zzaag absorbs the updated zzacc. The two
        // lines cannot be swapped: zzaag has to carry the XOR of all three words, and many of the
        // following statements read zzaag. zzado is free to be reused right afterwards.
        this.zzagq.zzacc = this.zzagq.zzado ^ this.zzagq.zzacc;
        this.zzagq.zzaag = this.zzagq.zzacc ^ this.zzagq.zzaag;
        // From the new zzaag and the incoming zzzc, this group derives masks into zzacc, zzado,
        // zzacu, zzaen and zzadm. zzacu and the first value of zzaen are the same word, zzabm &
        // zzacc. Each copy lands in its own slot and is then combined differently, so changing one
        // statement does not change the other.
        this.zzagq.zzacc = this.zzagq.zzaag & this.zzagq.zzzc;
        this.zzagq.zzado = this.zzagq.zzabm & ~this.zzagq.zzacc;
        this.zzagq.zzacu = this.zzagq.zzabm & this.zzagq.zzacc;
        this.zzagq.zzaen = this.zzagq.zzabm & this.zzagq.zzacc;
        this.zzagq.zzaen = this.zzagq.zzabe & ~this.zzagq.zzaen;
        this.zzagq.zzadm = this.zzagq.zzabe & this.zzagq.zzacc;
        // zzaey is set to zzzc & ~zzacc. The four statements below that compute zzabm & ~zzaey all
        // see this same value, because zzaey is not overwritten until the last of them. Example:
        // zzzc=1110 and zzacc=0110 give zzaey=1000; with zzabm=1011, each of the four results is
        // 1011 & 0111 = 0011.
        this.zzagq.zzaey = this.zzagq.zzzc & ~this.zzagq.zzacc;
        this.zzagq.zzacs = this.zzagq.zzabm & ~this.zzagq.zzaey;
        this.zzagq.zzabo = this.zzagq.zzabm & ~this.zzagq.zzaey;
        this.zzagq.zzabo = this.zzagq.zzaag ^ this.zzagq.zzabo;
        this.zzagq.zzabr = this.zzagq.zzabm & ~this.zzagq.zzaey;
        this.zzagq.zzabr = this.zzagq.zzacc ^ this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzabr | this.zzagq.zzabe;
        this.zzagq.zzaey = this.zzagq.zzabm & ~this.zzagq.zzaey;
        this.zzagq.zzabt = this.zzagq.zzaag | this.zzagq.zzafg;
        this.zzagq.zzabt = this.zzagq.zzafj ^ this.zzagq.zzabt;
        this.zzagq.zzabt = this.zzagq.zzabt ^ this.zzagq.zzaao;
        // zzael ends as zzabt ^ ((((zzadg & ~zzaag) & zzaao) ^ zzafj) & ~zzzi). Wherever zzzi has
        // a bit set, the bracketed term is cleared and zzael equals zzabt at that position. zzabt
        // is then overwritten with ((zzafg & ~zzaag) ^ zzabj) & zzaao, which feeds a later XOR.
        // This is why zzael must be finished before zzabt is rebuilt.
        this.zzagq.zzael = this.zzagq.zzadg & ~this.zzagq.zzaag;
        this.zzagq.zzael = this.zzagq.zzael & this.zzagq.zzaao;
        this.zzagq.zzael = this.zzagq.zzafj ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzael & ~this.zzagq.zzzi;
        this.zzagq.zzael = this.zzagq.zzabt ^ this.zzagq.zzael;
        this.zzagq.zzabt = this.zzagq.zzafg & ~this.zzagq.zzaag;
        this.zzagq.zzabt = this.zzagq.zzabj ^ this.zzagq.zzabt;
        this.zzagq.zzabt = this.zzagq.zzabt & this.zzagq.zzaao;
        // zzacv holds the union zzaag | zzzc for the next group. zzacl, zzadj, zzafi and the
        // updated zzado are derived from it before zzacv itself is replaced by zzado ^ zzabe.
        this.zzagq.zzacv = this.zzagq.zzaag | this.zzagq.zzzc;
        // The two statements give zzacv ^ (zzabm & ~zzacv), which equals zzacv | zzabm, because
        // XORing in the bits of zzabm that zzacv lacks just adds them. Example: zzacv=1100 and
        // zzabm=1010 give 0010, and XORing gives 1110. zzacl then keeps the bits of zzabe outside
        // that union.
        this.zzagq.zzacl = this.zzagq.zzabm & ~this.zzagq.zzacv;
        this.zzagq.zzacl = this.zzagq.zzacv ^ this.zzagq.zzacl;
        this.zzagq.zzacl = this.zzagq.zzabe & ~this.zzagq.zzacl;
        this.zzagq.zzadj = this.zzagq.zzabm & this.zzagq.zzacv;
        this.zzagq.zzadj = this.zzagq.zzaag ^ this.zzagq.zzadj;
        this.zzagq.zzadm = this.zzagq.zzadj ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaao | this.zzagq.zzadm;
        this.zzagq.zzadj = this.zzagq.zzabe & this.zzagq.zzadj;
        this.zzagq.zzafi = this.zzagq.zzacv | this.zzagq.zzabe;
        // zzado here still holds zzabm & ~zzacc from the earlier group. XORing zzacv into it has
        // to happen before the next line replaces zzacv, or zzado would pick up the replaced word.
        this.zzagq.zzado = this.zzagq.zzacv ^ this.zzagq.zzado;
        this.zzagq.zzacv = this.zzagq.zzado ^ this.zzagq.zzabe;
        // zzzu = zzaag & ~zzzc marks bits set in zzaag but not in zzzc. It seeds zzaey (with zzaez
        // and zzabe), zzaec, zzacu and zzado. Only after those reads is zzzu overwritten with
        // zzabm & zzzu and then combined with zzaag ^ zzzc.
        this.zzagq.zzzu = this.zzagq.zzaag & ~this.zzagq.zzzc;
        this.zzagq.zzaey = this.zzagq.zzzu ^ this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzaey & ~this.zzagq.zzabe;
        this.zzagq.zzaey = this.zzagq.zzaez ^ this.zzagq.zzaey;
        this.zzagq.zzaec = this.zzagq.zzzu ^ this.zzagq.zzabm;
        this.zzagq.zzadj = this.zzagq.zzaec ^ this.zzagq.zzadj;
        this.zzagq.zzaec = this.zzagq.zzzu & ~this.zzagq.zzabe;
        this.zzagq.zzaec = this.zzagq.zzado ^ this.zzagq.zzaec;
        this.zzagq.zzaec = this.zzagq.zzaao | this.zzagq.zzaec;
        this.zzagq.zzacu = this.zzagq.zzzu ^ this.zzagq.zzacu;
        this.zzagq.zzado = this.zzagq.zzabm & this.zzagq.zzzu;
        this.zzagq.zzado = this.zzagq.zzacc ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzabe & ~this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzacu ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzado & ~this.zzagq.zzaao;
        this.zzagq.zzado = this.zzagq.zzacv ^ this.zzagq.zzado;
        this.zzagq.zzzu = this.zzagq.zzabm & this.zzagq.zzzu;
        // zzacv now changes meaning from the union to the XOR zzaag ^ zzzc. zzzu, zzacu and zzacx
        // each take a different masked version of it. The order matters: zzacu and zzacx must read
        // this zzacv, not the one from before.
        this.zzagq.zzacv = this.zzagq.zzaag ^ this.zzagq.zzzc;
        this.zzagq.zzzu = this.zzagq.zzacv ^ this.zzagq.zzzu;
        this.zzagq.zzabr = this.zzagq.zzzu ^ this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzabr & ~this.zzagq.zzaao;
        this.zzagq.zzacu = this.zzagq.zzabm & this.zzagq.zzacv;
        this.zzagq.zzacu = this.zzagq.zzacc ^ this.zzagq.zzacu;
        this.zzagq.zzacx = this.zzagq.zzabm & ~this.zzagq.zzacv;
        this.zzagq.zzacx = this.zzagq.zzacc ^ this.zzagq.zzacx;
        // zzabk ^ (zzabk & ~zzaag) equals zzabk & zzaag, since XORing a word with its own AND-NOT
        // part leaves only the shared bits. Example: zzabk=1100 and zzaag=1010 give 0100, and
        // XORing with 1100 gives 1000. The result is then masked by zzaao.
        this.zzagq.zzacc = this.zzagq.zzabk & ~this.zzagq.zzaag;
        this.zzagq.zzacc = this.zzagq.zzabk ^ this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzacc & this.zzagq.zzaao;
        this.zzagq.zzacc = this.zzagq.zzaag ^ this.zzagq.zzacc;
        // Together with the XOR on each side, this makes a per-bit choice. Where zzzi is set, the
        // result is zzaag; where zzzi is clear, it is zzabk & zzaag & zzaao. Example: zzaag=1010,
        // that AND=1000, zzzi=1100: X=0010, X & ~zzzi = 0010, and XOR with zzaag gives 1000. zzzq
        // then keeps its own bits outside that word.
        this.zzagq.zzacc = this.zzagq.zzacc & ~this.zzagq.zzzi;
        this.zzagq.zzacc = this.zzagq.zzaag ^ this.zzagq.zzacc;
        this.zzagq.zzacc = this.zzagq.zzzq & ~this.zzagq.zzacc;
        // zzaet = zzzc & ~zzaag is the mirror of zzzu: bits in zzzc that zzaag lacks. It feeds
        // zzaeq, zzacx and a later zzabq chain. It must be formed from the same zzaag as zzzu was.
        this.zzagq.zzaet = this.zzagq.zzzc & ~this.zzagq.zzaag;
        this.zzagq.zzaeq = this.zzagq.zzabm & this.zzagq.zzaet;
        this.zzagq.zzabq = this.zzagq.zzabe & ~this.zzagq.zzaeq;
        this.zzagq.zzabq = this.zzagq.zzabo ^ this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzaao | this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzadj ^ this.zzagq.zzabq;
        this.zzagq.zzaeq = this.zzagq.zzabe & this.zzagq.zzaeq;
        this.zzagq.zzaeq = this.zzagq.zzacx ^ this.zzagq.zzaeq;
        this.zzagq.zzacx = this.zzagq.zzabm & this.zzagq.zzaet;
        this.zzagq.zzacx = this.zzagq.zzacv ^ this.zzagq.zzacx;
        this.zzagq.zzaen = this.zzagq.zzacx ^ this.zzagq.zzaen;
        this.zzagq.zzaen = this.zzagq.zzaao | this.zzagq.zzaen;
        this.zzagq.zzacx = this.zzagq.zzabm & this.zzagq.zzaet;
        this.zzagq.zzacx = this.zzagq.zzaet ^ this.zzagq.zzacx;
        this.zzagq.zzacx = this.zzagq.zzabe & this.zzagq.zzacx;
        this.zzagq.zzacx = this.zzagq.zzzu ^ this.zzagq.zzacx;
        // Here zzaaw acts as a per-bit gate. Where it is clear, zzaec collapses to zzabq; where it
        // is set, the two words are XORed. Example: zzaec=0110 and zzaaw=0011 give 0010, and
        // zzabq=1001 gives 1011. The sum is then folded into zzadt.
        this.zzagq.zzaec = this.zzagq.zzacx ^ this.zzagq.zzaec;
        this.zzagq.zzaec = this.zzagq.zzaaw & this.zzagq.zzaec;
        this.zzagq.zzaec = this.zzagq.zzabq ^ this.zzagq.zzaec;
        this.zzagq.zzadt = this.zzagq.zzaec ^ this.zzagq.zzadt;
        // These three statements read zzadt immediately after it is updated. zzafh gains its bits,
        // zzaca loses them, and zzaec is reused to hold zzadt | zzafd, since its earlier value has
        // already been used. zzafd is read with its incoming value, which changes further down.
        this.zzagq.zzafh = this.zzagq.zzadt | this.zzagq.zzafh;
        this.zzagq.zzaca = this.zzagq.zzaca & ~this.zzagq.zzadt;
        this.zzagq.zzaec = this.zzagq.zzadt | this.zzagq.zzafd;
        this.zzagq.zzabq = this.zzagq.zzabe & this.zzagq.zzaet;
        this.zzagq.zzabq = this.zzagq.zzaez ^ this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzabq & ~this.zzagq.zzaao;
        this.zzagq.zzabq = this.zzagq.zzaeq ^ this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzaaw & ~this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzado ^ this.zzagq.zzabq;
        // zzzl absorbs the zzabq chain. The block that follows splits the new zzzl against zzaeg,
        // zzadn and zzacn into many partial words, so all of them depend on this update.
        this.zzagq.zzzl = this.zzagq.zzabq ^ this.zzagq.zzzl;
        // zzado and zzaeq both become (zzzl & zzaeg) & ~zzadn, the same word in two slots. They
        // are modified independently afterwards. zzaej absorbs zzzl & zzaeg before zzabq is
        // reassigned.
        this.zzagq.zzabq = this.zzagq.zzzl & this.zzagq.zzaeg;
        this.zzagq.zzado = this.zzagq.zzabq & ~this.zzagq.zzadn;
        this.zzagq.zzaeq = this.zzagq.zzabq & ~this.zzagq.zzadn;
        this.zzagq.zzaej = this.zzagq.zzabq ^ this.zzagq.zzaej;
        this.zzagq.zzabq = this.zzagq.zzzl & ~this.zzagq.zzaeg;
        this.zzagq.zzaez = this.zzagq.zzabq & ~this.zzagq.zzadn;
        // With zzabq = zzzl & ~zzaeg, the XOR zzabq ^ (zzabq & ~zzadn) equals zzabq & zzadn.
        // Example: zzabq=1100 and zzadn=1010 give 0100 for the AND-NOT, and XORing with 1100 gives
        // 1000. zzacx = zzabq ^ zzadn then splits zzacn into zzzu and zzacv.
        this.zzagq.zzaez = this.zzagq.zzabq ^ this.zzagq.zzaez;
        this.zzagq.zzacx = this.zzagq.zzabq ^ this.zzagq.zzadn;
        this.zzagq.zzzu = this.zzagq.zzacn & ~this.zzagq.zzacx;
        this.zzagq.zzacv = this.zzagq.zzacn & this.zzagq.zzacx;
        this.zzagq.zzacv = this.zzagq.zzaej ^ this.zzagq.zzacv;
        this.zzagq.zzabq = this.zzagq.zzabq & this.zzagq.zzacn;
        this.zzagq.zzabq = this.zzagq.zzaez ^ this.zzagq.zzabq;
        this.zzagq.zzaez = this.zzagq.zzaeg ^ this.zzagq.zzzl;
        this.zzagq.zzaej = this.zzagq.zzaez & ~this.zzagq.zzacn;
        this.zzagq.zzaex = this.zzagq.zzaez ^ this.zzagq.zzaex;
        this.zzagq.zzadj = this.zzagq.zzacn & this.zzagq.zzaex;
        this.zzagq.zzabo = this.zzagq.zzacn & ~this.zzagq.zzaex;
        this.zzagq.zzabo = this.zzagq.zzzl ^ this.zzagq.zzabo;
        this.zzagq.zzaby = this.zzagq.zzaeg | this.zzagq.zzzl;
        // (zzaeg | zzzl) & ~zzzl equals zzaeg & ~zzzl, the same word that zzaex receives further
        // down. zzaby keeps the union and feeds zzado, zzack and zzaeq. zzafk absorbs zzadw and is
        // then masked by zzacn.
        this.zzagq.zzadw = this.zzagq.zzaby & ~this.zzagq.zzzl;
        this.zzagq.zzaep = this.zzagq.zzacn | this.zzagq.zzadw;
        this.zzagq.zzaep = this.zzagq.zzacx ^ this.zzagq.zzaep;
        this.zzagq.zzafk = this.zzagq.zzadw ^ this.zzagq.zzafk;
        this.zzagq.zzadw = this.zzagq.zzafk & this.zzagq.zzacn;
        this.zzagq.zzadw = this.zzagq.zzzl ^ this.zzagq.zzadw;
        this.zzagq.zzafk = this.zzagq.zzafk & this.zzagq.zzacn;
        this.zzagq.zzado = this.zzagq.zzaby ^ this.zzagq.zzado;
        this.zzagq.zzafk = this.zzagq.zzado ^ this.zzagq.zzafk;
        this.zzagq.zzack = this.zzagq.zzaby ^ this.zzagq.zzack;
        this.zzagq.zzack = this.zzagq.zzack & ~this.zzagq.zzacn;
        this.zzagq.zzado = this.zzagq.zzzl & ~this.zzagq.zzadn;
        this.zzagq.zzado = this.zzagq.zzaeg ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzado & ~this.zzagq.zzacn;
        this.zzagq.zzado = this.zzagq.zzaex ^ this.zzagq.zzado;
        this.zzagq.zzaex = this.zzagq.zzaeg & ~this.zzagq.zzzl;
        this.zzagq.zzaeq = this.zzagq.zzaex ^ this.zzagq.zzaeq;
        this.zzagq.zzzu = this.zzagq.zzaeq ^ this.zzagq.zzzu;
        this.zzagq.zzaeq = this.zzagq.zzaex & ~this.zzagq.zzadn;
        this.zzagq.zzaeq = this.zzagq.zzaby ^ this.zzagq.zzaeq;
        this.zzagq.zzadj = this.zzagq.zzaeq ^ this.zzagq.zzadj;
        this.zzagq.zzaej = this.zzagq.zzaeq ^ this.zzagq.zzaej;
        this.zzagq.zzaex = this.zzagq.zzaex & ~this.zzagq.zzadn;
        this.zzagq.zzaex = this.zzagq.zzzl ^ this.zzagq.zzaex;
        this.zzagq.zzafe = this.zzagq.zzaex ^ this.zzagq.zzafe;
        this.zzagq.zzaex = this.zzagq.zzzl ^ this.zzagq.zzadn;
        this.zzagq.zzaex = this.zzagq.zzacn | this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzaez ^ this.zzagq.zzaex;
        // zzacs still holds zzabm & ~zzaey from the first half. It is XORed with zzaet, kept where
        // zzabe is set, and XORed with zzacu before zzabr absorbs it. zzacs is then reused for an
        // unrelated chain.
        this.zzagq.zzacs = this.zzagq.zzaet ^ this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzabe & this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzacu ^ this.zzagq.zzacs;
        this.zzagq.zzabr = this.zzagq.zzacs ^ this.zzagq.zzabr;
        this.zzagq.zzacs = this.zzagq.zzady ^ this.zzagq.zzaag;
        // zzady ^ ((zzady ^ zzaag) & ~zzaao) takes zzady where zzaao is set and zzaag where it is
        // clear. Example: zzady=0101, zzaag=1010, zzaao=0011: the XOR is 1111, the AND-NOT gives
        // 1100, and XOR with zzady gives 1001. The next line then forces bits to one wherever zzzi
        // is set.
        this.zzagq.zzacs = this.zzagq.zzacs & ~this.zzagq.zzaao;
        this.zzagq.zzacs = this.zzagq.zzady ^ this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzzi | this.zzagq.zzacs;
        // zzady is reused to hold zzabk & ~zzaag, which goes into zzabp and into the zzacu chain.
        // Its value from the zzacs chain above is no longer needed at this point.
        this.zzagq.zzady = this.zzagq.zzabk & ~this.zzagq.zzaag;
        this.zzagq.zzabp = this.zzagq.zzady ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzzi | this.zzagq.zzabp;
        this.zzagq.zzacu = this.zzagq.zzady & this.zzagq.zzaao;
        this.zzagq.zzacu = this.zzagq.zzafj ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzzi | this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzady ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzzq & this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzael ^ this.zzagq.zzacu;
        // zzaaj is read here with its incoming value, and again as a mask when zzaab is formed. It
        // is first assigned a new value only after both reads, so moving its reassignment earlier
        // would change zzacu. The finished zzacu then controls the block that follows.
        this.zzagq.zzacu = this.zzagq.zzacu ^ this.zzagq.zzaaj;
        this.zzagq.zzafk = this.zzagq.zzafk & ~this.zzagq.zzacu;
        this.zzagq.zzafk = this.zzagq.zzaej ^ this.zzagq.zzafk;
        // This block crosses the new zzacu with zzaar, zzabh and zzzf. zzaej is reassigned three
        // times in quick succession, and each of its reads must sit between the right pair of
        // assignments. zzzp absorbs the second version, zzacu & ~zzaar XORed with zzabh.
        this.zzagq.zzaej = this.zzagq.zzacu & ~this.zzagq.zzaar;
        this.zzagq.zzael = this.zzagq.zzabh & this.zzagq.zzaej;
        this.zzagq.zzaej = this.zzagq.zzaej ^ this.zzagq.zzabh;
        this.zzagq.zzzp = this.zzagq.zzaej ^ this.zzagq.zzzp;
        this.zzagq.zzafe = this.zzagq.zzafe | this.zzagq.zzacu;
        this.zzagq.zzaej = this.zzagq.zzaar | this.zzagq.zzacu;
        this.zzagq.zzady = this.zzagq.zzabh & ~this.zzagq.zzaej;
        this.zzagq.zzady = this.zzagq.zzacu ^ this.zzagq.zzady;
        this.zzagq.zzady = this.zzagq.zzady & this.zzagq.zzzf;
        this.zzagq.zzafj = this.zzagq.zzabh & this.zzagq.zzaej;
        this.zzagq.zzaet = this.zzagq.zzabh & ~this.zzagq.zzaej;
        this.zzagq.zzaez = this.zzagq.zzzf & ~this.zzagq.zzaet;
        this.zzagq.zzaez = this.zzagq.zzaea ^ this.zzagq.zzaez;
        // zzaej now holds zzaar | zzacu, so zzaej & ~zzacu equals zzaar & ~zzacu. Example:
        // zzaar=1100 and zzacu=1010 give a union of 1110, and clearing the zzacu bits gives 0100.
        this.zzagq.zzaea = this.zzagq.zzaej & ~this.zzagq.zzacu;
        this.zzagq.zzaeq = this.zzagq.zzaej ^ this.zzagq.zzabh;
        this.zzagq.zzaby = this.zzagq.zzzf | this.zzagq.zzaeq;
        this.zzagq.zzaed = this.zzagq.zzaej ^ this.zzagq.zzaed;
        this.zzagq.zzady = this.zzagq.zzaed ^ this.zzagq.zzady;
        this.zzagq.zzaed = this.zzagq.zzacu & this.zzagq.zzaar;
        this.zzagq.zzacx = this.zzagq.zzzf | this.zzagq.zzaed;
        this.zzagq.zzacy = this.zzagq.zzaed ^ this.zzagq.zzabh;
        this.zzagq.zzacy = this.zzagq.zzacy ^ this.zzagq.zzzf;
        // zzaed holds zzacu & zzaar, so zzacu & ~zzaed leaves zzacu & ~zzaar. That word goes into
        // zzael, zzabw and zzaew, and each result is then shaped by zzzf.
        this.zzagq.zzaek = this.zzagq.zzacu & ~this.zzagq.zzaed;
        this.zzagq.zzael = this.zzagq.zzaek ^ this.zzagq.zzael;
        this.zzagq.zzabw = this.zzagq.zzaek ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzzf | this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzabh ^ this.zzagq.zzabw;
        this.zzagq.zzaew = this.zzagq.zzaek ^ this.zzagq.zzaew;
        this.zzagq.zzaek = this.zzagq.zzzf & ~this.zzagq.zzaew;
        // zzade = zzaar ^ zzacu is the XOR counterpart of the AND and OR words above. It is used
        // in three mask chains before being replaced, with zzaet, by its final value.
        this.zzagq.zzade = this.zzagq.zzaar ^ this.zzagq.zzacu;
        this.zzagq.zzafj = this.zzagq.zzade ^ this.zzagq.zzafj;
        this.zzagq.zzafj = this.zzagq.zzzf | this.zzagq.zzafj;
        this.zzagq.zzafb = this.zzagq.zzabh & this.zzagq.zzade;
        this.zzagq.zzafb = this.zzagq.zzaed ^ this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzafb & ~this.zzagq.zzzf;
        this.zzagq.zzafb = this.zzagq.zzaew ^ this.zzagq.zzafb;
        this.zzagq.zzaew = this.zzagq.zzabh & this.zzagq.zzade;
        this.zzagq.zzaew = this.zzagq.zzaea ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzzf & ~this.zzagq.zzaew;
        this.zzagq.zzade = this.zzagq.zzabh & ~this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzaej ^ this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzzf | this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzaet ^ this.zzagq.zzade;
        // zzacd absorbs zzacu, and zzafj and zzadz each absorb the new zzacd. The statements after
        // this clear the zzacu bits from several half-results and XOR in their partners.
        this.zzagq.zzacd = this.zzagq.zzacu ^ this.zzagq.zzacd;
        this.zzagq.zzafj = this.zzagq.zzacd ^ this.zzagq.zzafj;
        this.zzagq.zzadz = this.zzagq.zzacd ^ this.zzagq.zzadz;
        this.zzagq.zzadw = this.zzagq.zzacu | this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzabq ^ this.zzagq.zzadw;
        this.zzagq.zzabq = this.zzagq.zzzf & ~this.zzagq.zzacu;
        this.zzagq.zzabq = this.zzagq.zzael ^ this.zzagq.zzabq;
        this.zzagq.zzzu = this.zzagq.zzzu & ~this.zzagq.zzacu;
        this.zzagq.zzzu = this.zzagq.zzacv ^ this.zzagq.zzzu;
        this.zzagq.zzabo = this.zzagq.zzabo & ~this.zzagq.zzacu;
        this.zzagq.zzabo = this.zzagq.zzaex ^ this.zzagq.zzabo;
        this.zzagq.zzaex = this.zzagq.zzabh & ~this.zzagq.zzacu;
        this.zzagq.zzaex = this.zzagq.zzacu ^ this.zzagq.zzaex;
        this.zzagq.zzaew = this.zzagq.zzaex ^ this.zzagq.zzaew;
        this.zzagq.zzaex = this.zzagq.zzzf | this.zzagq.zzaex;
        this.zzagq.zzadj = this.zzagq.zzadj & ~this.zzagq.zzacu;
        this.zzagq.zzadj = this.zzagq.zzado ^ this.zzagq.zzadj;
        this.zzagq.zzack = this.zzagq.zzacu | this.zzagq.zzack;
        this.zzagq.zzack = this.zzagq.zzaep ^ this.zzagq.zzack;
        // The incoming zzabz and zzabj are consumed here, with zzaag and zzaao, to form zzaep,
        // zzabj and zzabv. zzabz is then rebuilt from zzadg and masked by zzaao for a later XOR.
        this.zzagq.zzaep = this.zzagq.zzabz & ~this.zzagq.zzaag;
        this.zzagq.zzaep = this.zzagq.zzabj ^ this.zzagq.zzaep;
        this.zzagq.zzabj = this.zzagq.zzaep & this.zzagq.zzaao;
        this.zzagq.zzabv = this.zzagq.zzaep ^ this.zzagq.zzabv;
        this.zzagq.zzaep = this.zzagq.zzadg & ~this.zzagq.zzaag;
        this.zzagq.zzaep = this.zzagq.zzafg ^ this.zzagq.zzaep;
        this.zzagq.zzabj = this.zzagq.zzaep ^ this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzzi | this.zzagq.zzabj;
        this.zzagq.zzabz = this.zzagq.zzabz & ~this.zzagq.zzaag;
        this.zzagq.zzabz = this.zzagq.zzadg ^ this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzabz & this.zzagq.zzaao;
        // zzafg = zzaag ^ zzabm is folded into zzafi and zzaen, and into zzacl and then zzadm.
        // After zzaaw gates it, zzabr is XORed in, and zzzn absorbs the result. zzzn is not read
        // again within this method.
        this.zzagq.zzafg = this.zzagq.zzaag ^ this.zzagq.zzabm;
        this.zzagq.zzafi = this.zzagq.zzafg ^ this.zzagq.zzafi;
        this.zzagq.zzaen = this.zzagq.zzafi ^ this.zzagq.zzaen;
        this.zzagq.zzacl = this.zzagq.zzafg ^ this.zzagq.zzacl;
        this.zzagq.zzadm = this.zzagq.zzacl ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaaw & ~this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzabr ^ this.zzagq.zzadm;
        this.zzagq.zzzn = this.zzagq.zzadm ^ this.zzagq.zzzn;
        // zzaag | zzabk is computed here and twice more below with the same result, because
        // neither operand changes until further on. Each copy starts a different chain: zzacq,
        // zzzy and a later zzabz mask.
        this.zzagq.zzadm = this.zzagq.zzaag | this.zzagq.zzabk;
        this.zzagq.zzadm = this.zzagq.zzacq ^ this.zzagq.zzadm;
        this.zzagq.zzabt = this.zzagq.zzadm ^ this.zzagq.zzabt;
        this.zzagq.zzabz = this.zzagq.zzadm ^ this.zzagq.zzabz;
        this.zzagq.zzabj = this.zzagq.zzabz ^ this.zzagq.zzabj;
        this.zzagq.zzabz = this.zzagq.zzaag | this.zzagq.zzabk;
        this.zzagq.zzabz = this.zzagq.zzzy ^ this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzabz & ~this.zzagq.zzaao;
        this.zzagq.zzabz = this.zzagq.zzzi | this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzabt ^ this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzzq & ~this.zzagq.zzabz;
        this.zzagq.zzabt = this.zzagq.zzaag | this.zzagq.zzadg;
        this.zzagq.zzabt = this.zzagq.zzaao & this.zzagq.zzabt;
        this.zzagq.zzabt = this.zzagq.zzaep ^ this.zzagq.zzabt;
        this.zzagq.zzacs = this.zzagq.zzabt ^ this.zzagq.zzacs;
        this.zzagq.zzacc = this.zzagq.zzacs ^ this.zzagq.zzacc;
        // zzaaf absorbs the zzacc chain, and zzacc is immediately reused as zzaav ^ zzaaf. zzaav
        // here is still the value from the opening chain. The block after this is driven by the
        // new zzaaf.
        this.zzagq.zzaaf = this.zzagq.zzacc ^ this.zzagq.zzaaf;
        this.zzagq.zzacc = this.zzagq.zzaav ^ this.zzagq.zzaaf;
        this.zzagq.zzact = this.zzagq.zzaaf | this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzabx ^ this.zzagq.zzact;
        // zzact is first set to zzabx ^ (zzaaf | zzact), called T here. zzabx keeps T outside
        // zzadt and zzact keeps zzadt outside T; the second statement still reads T. Example:
        // T=1100 and zzadt=1010 give zzabx=0100 and zzact=0010. zzadl, updated with zzadi, is
        // XORed into both halves, which then go into zzaak and zzaev.
        this.zzagq.zzabx = this.zzagq.zzact & ~this.zzagq.zzadt;
        this.zzagq.zzact = this.zzagq.zzadt & ~this.zzagq.zzact;
        this.zzagq.zzadl = this.zzagq.zzadl & ~this.zzagq.zzaaf;
        this.zzagq.zzadl = this.zzagq.zzadi ^ this.zzagq.zzadl;
        this.zzagq.zzabx = this.zzagq.zzadl ^ this.zzagq.zzabx;
        this.zzagq.zzaak = this.zzagq.zzabx ^ this.zzagq.zzaak;
        this.zzagq.zzact = this.zzagq.zzadl ^ this.zzagq.zzact;
        this.zzagq.zzaev = this.zzagq.zzact ^ this.zzagq.zzaev;
        // This follows the same pattern with zzaer and zzacj. zzaer is reduced by zzaaf and XORed
        // with zzacj, then split against zzadt. The shared term zzadf = zzads ^ (zzaaf | zzadf) is
        // XORed into both halves, which then go into zzabm and zzabc. zzadi and zzads are consumed
        // in this block before being reused.
        this.zzagq.zzaer = this.zzagq.zzaer & ~this.zzagq.zzaaf;
        this.zzagq.zzaer = this.zzagq.zzacj ^ this.zzagq.zzaer;
        this.zzagq.zzacj = this.zzagq.zzaer & ~this.zzagq.zzadt;
        this.zzagq.zzaer = this.zzagq.zzadt & ~this.zzagq.zzaer;
        // Masks of zzaav against zzaaf. zzadl and zzabx both get zzact & ~zzaan. zzacs = zzaaf &
        // ~(zzaav & zzaaf) reduces to zzaaf & ~zzaav. zzaep = (zzaaf | zzaav) & ~zzaaf reduces to
        // zzaav & ~zzaaf, the same word as zzact. zzadi, zzacc and zzaer keep their values for the
        // zzabd block further down.
        this.zzagq.zzact = this.zzagq.zzaav & ~this.zzagq.zzaaf;
        this.zzagq.zzadl = this.zzagq.zzact & ~this.zzagq.zzaan;
        this.zzagq.zzabx = this.zzagq.zzact & ~this.zzagq.zzaan;
        this.zzagq.zzadi = this.zzagq.zzaav & this.zzagq.zzaaf;
        this.zzagq.zzacs = this.zzagq.zzaaf & ~this.zzagq.zzadi;
        this.zzagq.zzabt = this.zzagq.zzaan | this.zzagq.zzacs;
        this.zzagq.zzaep = this.zzagq.zzaaf | this.zzagq.zzaav;
        this.zzagq.zzaep = this.zzagq.zzaep & ~this.zzagq.zzaaf;
        this.zzagq.zzadf = this.zzagq.zzaaf | this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzads ^ this.zzagq.zzadf;
        this.zzagq.zzacj = this.zzagq.zzadf ^ this.zzagq.zzacj;
        this.zzagq.zzabm = this.zzagq.zzacj ^ this.zzagq.zzabm;
        this.zzagq.zzaer = this.zzagq.zzadf ^ this.zzagq.zzaer;
        this.zzagq.zzabc = this.zzagq.zzaer ^ this.zzagq.zzabc;
        this.zzagq.zzaer = this.zzagq.zzaaf & ~this.zzagq.zzaav;
        // zzadu absorbs zzaag, then zzabs absorbs zzadu. The result is masked by ~zzaao, XORed
        // with zzaey, gated by zzaaw and XORed with zzaen before zzabl absorbs it. zzadu is
        // overwritten soon after, so its role as carrier ends here.
        this.zzagq.zzadu = this.zzagq.zzaag ^ this.zzagq.zzadu;
        this.zzagq.zzabs = this.zzagq.zzadu ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzabs & ~this.zzagq.zzaao;
        this.zzagq.zzabs = this.zzagq.zzaey ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzaaw & this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzaen ^ this.zzagq.zzabs;
        this.zzagq.zzabl = this.zzagq.zzabs ^ this.zzagq.zzabl;
        this.zzagq.zzabs = this.zzagq.zzaah | this.zzagq.zzabl;
        this.zzagq.zzaen = this.zzagq.zzzr & ~this.zzagq.zzabl;
        this.zzagq.zzaey = this.zzagq.zzzr & ~this.zzagq.zzabl;
        this.zzagq.zzadu = this.zzagq.zzzr & this.zzagq.zzabl;
        this.zzagq.zzadu = this.zzagq.zzaah & ~this.zzagq.zzadu;
        this.zzagq.zzaef = this.zzagq.zzabl ^ this.zzagq.zzaef;
        // zzadf = zzabl & ~zzzz and zzabr = zzabl & zzzz split zzabl into two disjoint halves;
        // ORing them gives zzabl back. The zzzr, zzaah and zzzj masks that follow build on these
        // halves.
        this.zzagq.zzadf = this.zzagq.zzabl & ~this.zzagq.zzzz;
        this.zzagq.zzacj = this.zzagq.zzzr & this.zzagq.zzadf;
        this.zzagq.zzads = this.zzagq.zzabl & ~this.zzagq.zzadf;
        this.zzagq.zzadm = this.zzagq.zzaah & ~this.zzagq.zzads;
        this.zzagq.zzacq = this.zzagq.zzzr & ~this.zzagq.zzadf;
        this.zzagq.zzacq = this.zzagq.zzadf ^ this.zzagq.zzacq;
        this.zzagq.zzabr = this.zzagq.zzabl & this.zzagq.zzzz;
        this.zzagq.zzacl = this.zzagq.zzabr ^ this.zzagq.zzzr;
        this.zzagq.zzabs = this.zzagq.zzacl ^ this.zzagq.zzabs;
        this.zzagq.zzacl = this.zzagq.zzacl & this.zzagq.zzaah;
        this.zzagq.zzafg = this.zzagq.zzzr & this.zzagq.zzabl;
        this.zzagq.zzafi = this.zzagq.zzzr & ~this.zzagq.zzabl;
        this.zzagq.zzafi = this.zzagq.zzafi & this.zzagq.zzaah;
        this.zzagq.zzafi = this.zzagq.zzaem ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzzj & ~this.zzagq.zzafi;
        this.zzagq.zzaem = this.zzagq.zzzr & ~this.zzagq.zzabl;
        this.zzagq.zzaem = this.zzagq.zzadf ^ this.zzagq.zzaem;
        this.zzagq.zzadf = this.zzagq.zzzr & this.zzagq.zzabl;
        this.zzagq.zzadf = this.zzagq.zzabr ^ this.zzagq.zzadf;
        this.zzagq.zzado = this.zzagq.zzadf & this.zzagq.zzaah;
        this.zzagq.zzacv = this.zzagq.zzadf & ~this.zzagq.zzaah;
        this.zzagq.zzacv = this.zzagq.zzadf ^ this.zzagq.zzacv;
        this.zzagq.zzacv = this.zzagq.zzzj & this.zzagq.zzacv;
        this.zzagq.zzacv = this.zzagq.zzaap | this.zzagq.zzacv;
        this.zzagq.zzadf = this.zzagq.zzzr & this.zzagq.zzabl;
        this.zzagq.zzael = this.zzagq.zzzr & ~this.zzagq.zzabl;
        this.zzagq.zzael = this.zzagq.zzabr ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzael & this.zzagq.zzaah;
        this.zzagq.zzael = this.zzagq.zzaef ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzzj & this.zzagq.zzael;
        this.zzagq.zzaef = this.zzagq.zzzz ^ this.zzagq.zzabl;
        this.zzagq.zzadf = this.zzagq.zzaef ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzadf & ~this.zzagq.zzaah;
        this.zzagq.zzadf = this.zzagq.zzaem ^ this.zzagq.zzadf;
        this.zzagq.zzabr = this.zzagq.zzzr & ~this.zzagq.zzaef;
        this.zzagq.zzabr = this.zzagq.zzabr & this.zzagq.zzaah;
        this.zzagq.zzaen = this.zzagq.zzaef ^ this.zzagq.zzaen;
        this.zzagq.zzado = this.zzagq.zzaen ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzzj & this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzabs ^ this.zzagq.zzado;
        this.zzagq.zzacl = this.zzagq.zzaef ^ this.zzagq.zzacl;
        this.zzagq.zzaei = this.zzagq.zzacl ^ this.zzagq.zzaei;
        this.zzagq.zzacl = this.zzagq.zzabl & ~this.zzagq.zzadi;
        this.zzagq.zzaef = this.zzagq.zzzz & ~this.zzagq.zzabl;
        this.zzagq.zzabs = this.zzagq.zzaah & ~this.zzagq.zzaef;
        this.zzagq.zzabs = this.zzagq.zzaem ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzzj & this.zzagq.zzabs;
        this.zzagq.zzaey = this.zzagq.zzaef ^ this.zzagq.zzaey;
        this.zzagq.zzaem = this.zzagq.zzaah & ~this.zzagq.zzaey;
        this.zzagq.zzaem = this.zzagq.zzads ^ this.zzagq.zzaem;
        this.zzagq.zzabs = this.zzagq.zzaem ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzabs & ~this.zzagq.zzaap;
        this.zzagq.zzabs = this.zzagq.zzado ^ this.zzagq.zzabs;
        // zzaba absorbs the finished zzabs, and zzadu takes its final value for this call after
        // XORing zzaae. zzadu is read later as a mask alongside zzzi and zzabk, so these steps
        // must come before that block.
        this.zzagq.zzaba = this.zzagq.zzabs ^ this.zzagq.zzaba;
        this.zzagq.zzaey = this.zzagq.zzaah & ~this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzacq ^ this.zzagq.zzaey;
        this.zzagq.zzafi = this.zzagq.zzaey ^ this.zzagq.zzafi;
        this.zzagq.zzaey = this.zzagq.zzaef | this.zzagq.zzabl;
        this.zzagq.zzafg = this.zzagq.zzaey ^ this.zzagq.zzafg;
        this.zzagq.zzadu = this.zzagq.zzafg ^ this.zzagq.zzadu;
        this.zzagq.zzadu = this.zzagq.zzzj & this.zzagq.zzadu;
        this.zzagq.zzadu = this.zzagq.zzadm ^ this.zzagq.zzadu;
        this.zzagq.zzadu = this.zzagq.zzadu | this.zzagq.zzaap;
        this.zzagq.zzadu = this.zzagq.zzaei ^ this.zzagq.zzadu;
        this.zzagq.zzadu = this.zzagq.zzadu ^ this.zzagq.zzaae;
        this.zzagq.zzacj = this.zzagq.zzaey ^ this.zzagq.zzacj;
        this.zzagq.zzabr = this.zzagq.zzacj ^ this.zzagq.zzabr;
        this.zzagq.zzael = this.zzagq.zzabr ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzael & ~this.zzagq.zzaap;
        this.zzagq.zzael = this.zzagq.zzafi ^ this.zzagq.zzael;
        // zzabe absorbs zzael here. Earlier statements read zzabe's incoming value, and the group
        // built after zzzc's update reads this new one. Moving this line would mix the two.
        this.zzagq.zzabe = this.zzagq.zzael ^ this.zzagq.zzabe;
        this.zzagq.zzael = this.zzagq.zzzr & this.zzagq.zzaef;
        this.zzagq.zzael = this.zzagq.zzaef ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzzj & ~this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzadf ^ this.zzagq.zzael;
        this.zzagq.zzacv = this.zzagq.zzael ^ this.zzagq.zzacv;
        this.zzagq.zzaai = this.zzagq.zzacv ^ this.zzagq.zzaai;
        // The incoming zzadg is consumed into a zzabv-based chain, and zzabf absorbs the result.
        // zzaay then loses the zzabf bits, and zzacp becomes zzabf without its own old bits. Both
        // must read the updated zzabf.
        this.zzagq.zzadg = this.zzagq.zzadg & ~this.zzagq.zzaag;
        this.zzagq.zzadg = this.zzagq.zzabk ^ this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzadg & this.zzagq.zzaao;
        this.zzagq.zzadg = this.zzagq.zzzi | this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzabv ^ this.zzagq.zzadg;
        this.zzagq.zzabz = this.zzagq.zzadg ^ this.zzagq.zzabz;
        this.zzagq.zzabf = this.zzagq.zzabz ^ this.zzagq.zzabf;
        this.zzagq.zzaay = this.zzagq.zzaay & ~this.zzagq.zzabf;
        this.zzagq.zzacp = this.zzagq.zzabf & ~this.zzagq.zzacp;
        this.zzagq.zzabz = this.zzagq.zzaag | this.zzagq.zzabk;
        this.zzagq.zzabz = this.zzagq.zzaao & ~this.zzagq.zzabz;
        this.zzagq.zzabp = this.zzagq.zzabz ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzzq & this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzabj ^ this.zzagq.zzabp;
        this.zzagq.zzabb = this.zzagq.zzabp ^ this.zzagq.zzabb;
        this.zzagq.zzaeo = this.zzagq.zzabb ^ this.zzagq.zzaeo;
        this.zzagq.zzabp = this.zzagq.zzzh | this.zzagq.zzabb;
        this.zzagq.zzabj = this.zzagq.zzaad | this.zzagq.zzabp;
        this.zzagq.zzabj = this.zzagq.zzadt | this.zzagq.zzabj;
        this.zzagq.zzabp = this.zzagq.zzaad | this.zzagq.zzabp;
        this.zzagq.zzabz = this.zzagq.zzabb & ~this.zzagq.zzzh;
        this.zzagq.zzadg = this.zzagq.zzabz & ~this.zzagq.zzaad;
        this.zzagq.zzabv = this.zzagq.zzabz & ~this.zzagq.zzadt;
        this.zzagq.zzacv = this.zzagq.zzabz ^ this.zzagq.zzaad;
        this.zzagq.zzacv = this.zzagq.zzacv ^ this.zzagq.zzadt;
        // zzabz holds zzabb & ~zzzh, so zzabb & ~zzabz leaves zzabb & zzzh. zzafi gets that same
        // word further down. Example: zzabb=1100 and zzzh=1010 give zzabz=0100, and clearing it
        // from zzabb leaves 1000.
        this.zzagq.zzael = this.zzagq.zzabb & ~this.zzagq.zzabz;
        this.zzagq.zzadf = this.zzagq.zzadt | this.zzagq.zzael;
        this.zzagq.zzadf = this.zzagq.zzabb ^ this.zzagq.zzadf;
        this.zzagq.zzaef = this.zzagq.zzael ^ this.zzagq.zzaad;
        this.zzagq.zzaef = this.zzagq.zzaef & ~this.zzagq.zzadt;
        this.zzagq.zzaef = this.zzagq.zzafd ^ this.zzagq.zzaef;
        this.zzagq.zzabp = this.zzagq.zzael ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzabp & ~this.zzagq.zzadt;
        this.zzagq.zzabp = this.zzagq.zzabb ^ this.zzagq.zzabp;
        this.zzagq.zzael = this.zzagq.zzabz & ~this.zzagq.zzaad;
        this.zzagq.zzafd = this.zzagq.zzaad | this.zzagq.zzabz;
        // zzaca, which lost the zzadt bits earlier, now absorbs zzaad | zzabz. zzafd is rebuilt
        // right after, from zzabb & ~zzaad.
        this.zzagq.zzaca = this.zzagq.zzafd ^ this.zzagq.zzaca;
        this.zzagq.zzafd = this.zzagq.zzabb & ~this.zzagq.zzaad;
        this.zzagq.zzafi = this.zzagq.zzabb & this.zzagq.zzzh;
        this.zzagq.zzabr = this.zzagq.zzzh ^ this.zzagq.zzabb;
        this.zzagq.zzacj = this.zzagq.zzabr & ~this.zzagq.zzaad;
        this.zzagq.zzacj = this.zzagq.zzafi ^ this.zzagq.zzacj;
        this.zzagq.zzafh = this.zzagq.zzacj ^ this.zzagq.zzafh;
        this.zzagq.zzacj = this.zzagq.zzabr & ~this.zzagq.zzaad;
        this.zzagq.zzacj = this.zzagq.zzabz ^ this.zzagq.zzacj;
        this.zzagq.zzafd = this.zzagq.zzabr ^ this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzadt | this.zzagq.zzafd;
        this.zzagq.zzabz = this.zzagq.zzzh & ~this.zzagq.zzabb;
        this.zzagq.zzafi = this.zzagq.zzaad | this.zzagq.zzabz;
        this.zzagq.zzafi = this.zzagq.zzabr ^ this.zzagq.zzafi;
        this.zzagq.zzafd = this.zzagq.zzafi ^ this.zzagq.zzafd;
        this.zzagq.zzafi = this.zzagq.zzaad | this.zzagq.zzabz;
        this.zzagq.zzafi = this.zzagq.zzzh ^ this.zzagq.zzafi;
        this.zzagq.zzaey = this.zzagq.zzadt | this.zzagq.zzafi;
        this.zzagq.zzabv = this.zzagq.zzafi ^ this.zzagq.zzabv;
        this.zzagq.zzafi = this.zzagq.zzabz | this.zzagq.zzabb;
        this.zzagq.zzaei = this.zzagq.zzafi & ~this.zzagq.zzaad;
        this.zzagq.zzaec = this.zzagq.zzaei ^ this.zzagq.zzaec;
        this.zzagq.zzabj = this.zzagq.zzaei ^ this.zzagq.zzabj;
        this.zzagq.zzaei = this.zzagq.zzafi & ~this.zzagq.zzaad;
        this.zzagq.zzaei = this.zzagq.zzabb ^ this.zzagq.zzaei;
        this.zzagq.zzaey = this.zzagq.zzaei ^ this.zzagq.zzaey;
        this.zzagq.zzaei = this.zzagq.zzafi & ~this.zzagq.zzaad;
        this.zzagq.zzaei = this.zzagq.zzabr ^ this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzadt | this.zzagq.zzaei;
        this.zzagq.zzael = this.zzagq.zzafi ^ this.zzagq.zzael;
        this.zzagq.zzaei = this.zzagq.zzael ^ this.zzagq.zzaei;
        this.zzagq.zzael = this.zzagq.zzabz & ~this.zzagq.zzaad;
        this.zzagq.zzael = this.zzagq.zzabr ^ this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzadt | this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzaeo ^ this.zzagq.zzael;
        this.zzagq.zzadg = this.zzagq.zzabz ^ this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzadg ^ this.zzagq.zzadt;
        // zzzd = zzzt & ~zzzd and zzaab = zzzd & ~zzaab read the incoming zzzt, zzzd and zzaab.
        // The next step gates with the still-incoming zzaaj. The chain then picks up zzace, zzabn
        // and zzadb and goes into zzzo, which drives the block after it.
        this.zzagq.zzzd = this.zzagq.zzzt & ~this.zzagq.zzzd;
        this.zzagq.zzaab = this.zzagq.zzzd & ~this.zzagq.zzaab;
        this.zzagq.zzaab = this.zzagq.zzaaj & ~this.zzagq.zzaab;
        this.zzagq.zzace = this.zzagq.zzaab ^ this.zzagq.zzace;
        this.zzagq.zzace = this.zzagq.zzace | this.zzagq.zzabn;
        this.zzagq.zzace = this.zzagq.zzadb ^ this.zzagq.zzace;
        this.zzagq.zzzo = this.zzagq.zzace ^ this.zzagq.zzzo;
        this.zzagq.zzace = this.zzagq.zzzo & ~this.zzagq.zzacz;
        this.zzagq.zzace = this.zzagq.zzace & ~this.zzagq.zzaam;
        this.zzagq.zzadb = this.zzagq.zzzo & this.zzagq.zzzg;
        this.zzagq.zzadb = this.zzagq.zzzw ^ this.zzagq.zzadb;
        this.zzagq.zzaab = this.zzagq.zzzg ^ this.zzagq.zzzo;
        // zzaaj is assigned for the first time in this call; both earlier reads of its incoming
        // value are already done. zzacw is read with its incoming value a few statements later,
        // before it is reassigned in the zzabn block.
        this.zzagq.zzaaj = this.zzagq.zzzo & ~this.zzagq.zzadk;
        this.zzagq.zzaaj = this.zzagq.zzadk ^ this.zzagq.zzaaj;
        this.zzagq.zzaaj = this.zzagq.zzaaj | this.zzagq.zzaam;
        this.zzagq.zzzd = this.zzagq.zzzo & this.zzagq.zzzg;
        this.zzagq.zzzd = this.zzagq.zzabu ^ this.zzagq.zzzd;
        this.zzagq.zzabu = this.zzagq.zzzo & ~this.zzagq.zzaes;
        this.zzagq.zzabu = this.zzagq.zzadk ^ this.zzagq.zzabu;
        this.zzagq.zzzt = this.zzagq.zzabu | this.zzagq.zzaam;
        this.zzagq.zzzt = this.zzagq.zzaab ^ this.zzagq.zzzt;
        this.zzagq.zzabu = this.zzagq.zzabu | this.zzagq.zzaam;
        this.zzagq.zzabu = this.zzagq.zzzd ^ this.zzagq.zzabu;
        this.zzagq.zzabu = this.zzagq.zzaae | this.zzagq.zzabu;
        this.zzagq.zzzd = this.zzagq.zzzo & ~this.zzagq.zzzw;
        this.zzagq.zzzd = this.zzagq.zzacw ^ this.zzagq.zzzd;
        this.zzagq.zzaaj = this.zzagq.zzzd ^ this.zzagq.zzaaj;
        this.zzagq.zzadc = this.zzagq.zzzo & this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzaam | this.zzagq.zzadc;
        this.zzagq.zzzd = this.zzagq.zzzo & ~this.zzagq.zzzg;
        this.zzagq.zzzd = this.zzagq.zzaes ^ this.zzagq.zzzd;
        this.zzagq.zzadc = this.zzagq.zzzd ^ this.zzagq.zzadc;
        this.zzagq.zzabu = this.zzagq.zzadc ^ this.zzagq.zzabu;
        this.zzagq.zzaeb = this.zzagq.zzzo & ~this.zzagq.zzaeb;
        this.zzagq.zzaeb = this.zzagq.zzacz ^ this.zzagq.zzaeb;
        this.zzagq.zzace = this.zzagq.zzaeb ^ this.zzagq.zzace;
        this.zzagq.zzaeb = this.zzagq.zzzo & ~this.zzagq.zzaes;
        this.zzagq.zzaeb = this.zzagq.zzaeb & ~this.zzagq.zzaam;
        this.zzagq.zzaeb = this.zzagq.zzadb ^ this.zzagq.zzaeb;
        this.zzagq.zzaeb = this.zzagq.zzaeb & ~this.zzagq.zzaae;
        this.zzagq.zzaeb = this.zzagq.zzzt ^ this.zzagq.zzaeb;
        this.zzagq.zzaes = this.zzagq.zzzo & this.zzagq.zzaes;
        this.zzagq.zzaes = this.zzagq.zzadk ^ this.zzagq.zzaes;
        this.zzagq.zzacb = this.zzagq.zzaes ^ this.zzagq.zzacb;
        this.zzagq.zzacb = this.zzagq.zzaae | this.zzagq.zzacb;
        this.zzagq.zzacb = this.zzagq.zzaaj ^ this.zzagq.zzacb;
        this.zzagq.zzaaj = this.zzagq.zzabi & ~this.zzagq.zzacb;
        this.zzagq.zzaaj = this.zzagq.zzabu ^ this.zzagq.zzaaj;
        // zzabn absorbs zzaaj, and the block that follows crosses it with zzaah, zzaap, zzabf and
        // zzaax. zzaaj is reused immediately as zzaah & ~zzabn.
        this.zzagq.zzabn = this.zzagq.zzaaj ^ this.zzagq.zzabn;
        this.zzagq.zzaaj = this.zzagq.zzaah & ~this.zzagq.zzabn;
        this.zzagq.zzadk = this.zzagq.zzaap & ~this.zzagq.zzaaj;
        this.zzagq.zzzt = this.zzagq.zzaaj ^ this.zzagq.zzaap;
        this.zzagq.zzzt = this.zzagq.zzzt & ~this.zzagq.zzabf;
        this.zzagq.zzadb = this.zzagq.zzaap & this.zzagq.zzaaj;
        this.zzagq.zzadb = this.zzagq.zzadb & ~this.zzagq.zzabf;
        this.zzagq.zzadb = this.zzagq.zzaaj ^ this.zzagq.zzadb;
        this.zzagq.zzacz = this.zzagq.zzaah & ~this.zzagq.zzaaj;
        this.zzagq.zzadc = this.zzagq.zzaap & ~this.zzagq.zzacz;
        this.zzagq.zzadc = this.zzagq.zzacz ^ this.zzagq.zzadc;
        this.zzagq.zzacz = this.zzagq.zzaap & ~this.zzagq.zzacz;
        this.zzagq.zzacz = this.zzagq.zzabf | this.zzagq.zzacz;
        this.zzagq.zzzd = this.zzagq.zzaap & ~this.zzagq.zzaaj;
        // zzacw = zzabn ^ zzaah feeds zzaab, zzaeo and zzabr, then is rebuilt from zzaap. Each
        // read has to fall between the right reassignments of zzacw.
        this.zzagq.zzacw = this.zzagq.zzabn ^ this.zzagq.zzaah;
        this.zzagq.zzaab = this.zzagq.zzaap & this.zzagq.zzacw;
        this.zzagq.zzaab = this.zzagq.zzaaj ^ this.zzagq.zzaab;
        this.zzagq.zzaeo = this.zzagq.zzaap & this.zzagq.zzacw;
        this.zzagq.zzabr = this.zzagq.zzacw ^ this.zzagq.zzaap;
        this.zzagq.zzabr = this.zzagq.zzabr & ~this.zzagq.zzabf;
        this.zzagq.zzadk = this.zzagq.zzacw ^ this.zzagq.zzadk;
        this.zzagq.zzacz = this.zzagq.zzadk ^ this.zzagq.zzacz;
        this.zzagq.zzacw = this.zzagq.zzaap & ~this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzaaj ^ this.zzagq.zzacw;
        this.zzagq.zzaay = this.zzagq.zzacw ^ this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzaax & ~this.zzagq.zzaay;
        this.zzagq.zzacw = this.zzagq.zzabn & this.zzagq.zzaah;
        this.zzagq.zzacw = this.zzagq.zzaap & this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzaah ^ this.zzagq.zzacw;
        this.zzagq.zzacw = this.zzagq.zzabf | this.zzagq.zzacw;
        this.zzagq.zzaaj = this.zzagq.zzaap & ~this.zzagq.zzabn;
        this.zzagq.zzacw = this.zzagq.zzaaj ^ this.zzagq.zzacw;
        this.zzagq.zzadw = this.zzagq.zzabn & ~this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzabo ^ this.zzagq.zzadw;
        // zzzo gets its second update here. Statements in between saw the earlier value, and the
        // later zzacp = zzzo & zzzg sees this one. zzaag is updated two lines later in the same
        // way, so reads above that point use its earlier value and reads below use the new one.
        this.zzagq.zzzo = this.zzagq.zzadw ^ this.zzagq.zzzo;
        this.zzagq.zzafk = this.zzagq.zzafk & ~this.zzagq.zzabn;
        this.zzagq.zzafk = this.zzagq.zzack ^ this.zzagq.zzafk;
        this.zzagq.zzaag = this.zzagq.zzafk ^ this.zzagq.zzaag;
        this.zzagq.zzafk = this.zzagq.zzabn | this.zzagq.zzaah;
        this.zzagq.zzadq = this.zzagq.zzafk ^ this.zzagq.zzadq;
        this.zzagq.zzadw = this.zzagq.zzabf & ~this.zzagq.zzadq;
        this.zzagq.zzadw = this.zzagq.zzadc ^ this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzaax & ~this.zzagq.zzadw;
        this.zzagq.zzadq = this.zzagq.zzabf | this.zzagq.zzadq;
        this.zzagq.zzabo = this.zzagq.zzabf & ~this.zzagq.zzafk;
        this.zzagq.zzabo = this.zzagq.zzadk ^ this.zzagq.zzabo;
        this.zzagq.zzabo = this.zzagq.zzaax & this.zzagq.zzabo;
        this.zzagq.zzadk = this.zzagq.zzaap & this.zzagq.zzabn;
        this.zzagq.zzadj = this.zzagq.zzabn & ~this.zzagq.zzadj;
        this.zzagq.zzadj = this.zzagq.zzack ^ this.zzagq.zzadj;
        this.zzagq.zzaac = this.zzagq.zzadj ^ this.zzagq.zzaac;
        // Masks of zzaac against zzaak. zzadm = zzaac | (zzaak & ~zzaac) reduces to zzaac | zzaak,
        // equal to zzacq. Example: zzaac=1100 and zzaak=1010 give zzack=0110, zzaaj=1000,
        // zzafi=0010, zzafg=0100, and zzadm=zzacq=1110. These are reused in the zzadd block.
        this.zzagq.zzadj = this.zzagq.zzaba & this.zzagq.zzaac;
        this.zzagq.zzack = this.zzagq.zzaak ^ this.zzagq.zzaac;
        this.zzagq.zzaaj = this.zzagq.zzaak & this.zzagq.zzaac;
        this.zzagq.zzafi = this.zzagq.zzaak & ~this.zzagq.zzaac;
        this.zzagq.zzadm = this.zzagq.zzaac | this.zzagq.zzafi;
        this.zzagq.zzafg = this.zzagq.zzaac & ~this.zzagq.zzaak;
        this.zzagq.zzacq = this.zzagq.zzaac | this.zzagq.zzaak;
        this.zzagq.zzabs = this.zzagq.zzaap & ~this.zzagq.zzabn;
        this.zzagq.zzabs = this.zzagq.zzabn ^ this.zzagq.zzabs;
        this.zzagq.zzado = this.zzagq.zzabs & ~this.zzagq.zzabf;
        this.zzagq.zzafe = this.zzagq.zzabn & this.zzagq.zzafe;
        this.zzagq.zzafe = this.zzagq.zzzu ^ this.zzagq.zzafe;
        this.zzagq.zzaaq = this.zzagq.zzafe ^ this.zzagq.zzaaq;
        this.zzagq.zzadv = this.zzagq.zzabn ^ this.zzagq.zzadv;
        this.zzagq.zzacp = this.zzagq.zzadv ^ this.zzagq.zzacp;
        this.zzagq.zzabr = this.zzagq.zzadv ^ this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzaax & this.zzagq.zzabr;
        this.zzagq.zzabr = this.zzagq.zzacp ^ this.zzagq.zzabr;
        this.zzagq.zzacp = this.zzagq.zzabn & ~this.zzagq.zzaah;
        this.zzagq.zzaeo = this.zzagq.zzacp ^ this.zzagq.zzaeo;
        this.zzagq.zzzt = this.zzagq.zzaeo ^ this.zzagq.zzzt;
        this.zzagq.zzaay = this.zzagq.zzzt ^ this.zzagq.zzaay;
        this.zzagq.zzadx = this.zzagq.zzacp ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadx & ~this.zzagq.zzabf;
        this.zzagq.zzadx = this.zzagq.zzaab ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzaax & this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadb ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzacn | this.zzagq.zzadx;
        this.zzagq.zzadk = this.zzagq.zzacp ^ this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzaax & ~this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzacz ^ this.zzagq.zzadk;
        this.zzagq.zzadx = this.zzagq.zzadk ^ this.zzagq.zzadx;
        this.zzagq.zzzk = this.zzagq.zzadx ^ this.zzagq.zzzk;
        this.zzagq.zzadx = this.zzagq.zzaap & this.zzagq.zzacp;
        this.zzagq.zzadx = this.zzagq.zzacp ^ this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzadx & ~this.zzagq.zzabf;
        this.zzagq.zzadx = this.zzagq.zzafk ^ this.zzagq.zzadx;
        this.zzagq.zzadw = this.zzagq.zzadx ^ this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzadw & ~this.zzagq.zzacn;
        this.zzagq.zzadw = this.zzagq.zzaay ^ this.zzagq.zzadw;
        this.zzagq.zzadw = this.zzagq.zzadw ^ this.zzagq.zzabi;
        this.zzagq.zzzd = this.zzagq.zzacp ^ this.zzagq.zzzd;
        this.zzagq.zzado = this.zzagq.zzzd ^ this.zzagq.zzado;
        this.zzagq.zzabo = this.zzagq.zzado ^ this.zzagq.zzabo;
        this.zzagq.zzacp = this.zzagq.zzaah | this.zzagq.zzacp;
        this.zzagq.zzado = this.zzagq.zzacp ^ this.zzagq.zzaap;
        this.zzagq.zzado = this.zzagq.zzado & ~this.zzagq.zzabf;
        this.zzagq.zzado = this.zzagq.zzabs ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzaax & ~this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzacw ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzacn | this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzabr ^ this.zzagq.zzado;
        this.zzagq.zzabk = this.zzagq.zzado ^ this.zzagq.zzabk;
        this.zzagq.zzado = this.zzagq.zzaag | this.zzagq.zzabk;
        // zzabk ^ (zzaag | zzabk) equals zzaag & ~zzabk. Example: zzaag=1010 and zzabk=1100 give
        // 1110, and XOR with 1100 gives 0010. zzabr, zzabs and zzaay all get the reverse word
        // zzabk & ~zzaag, and zzzd gets the union.
        this.zzagq.zzado = this.zzagq.zzabk ^ this.zzagq.zzado;
        this.zzagq.zzabr = this.zzagq.zzabk & ~this.zzagq.zzaag;
        this.zzagq.zzacw = this.zzagq.zzabk & ~this.zzagq.zzadu;
        this.zzagq.zzabs = this.zzagq.zzabk & ~this.zzagq.zzaag;
        this.zzagq.zzzd = this.zzagq.zzaag | this.zzagq.zzabk;
        this.zzagq.zzaay = this.zzagq.zzabk & ~this.zzagq.zzaag;
        this.zzagq.zzacp = this.zzagq.zzaap & this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzafk ^ this.zzagq.zzacp;
        this.zzagq.zzadq = this.zzagq.zzacp ^ this.zzagq.zzadq;
        this.zzagq.zzadq = this.zzagq.zzaax & this.zzagq.zzadq;
        this.zzagq.zzacp = this.zzagq.zzabf | this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzadc ^ this.zzagq.zzacp;
        this.zzagq.zzadq = this.zzagq.zzacp ^ this.zzagq.zzadq;
        this.zzagq.zzadq = this.zzagq.zzadq & ~this.zzagq.zzacn;
        this.zzagq.zzadq = this.zzagq.zzabo ^ this.zzagq.zzadq;
        this.zzagq.zzzm = this.zzagq.zzadq ^ this.zzagq.zzzm;
        // zzacb is reduced by ~zzabi, XORed with zzabu and folded into zzabd. The next block
        // crosses the new zzabd with zzaaf, zzaav, zzaan and zzabl.
        this.zzagq.zzacb = this.zzagq.zzacb & ~this.zzagq.zzabi;
        this.zzagq.zzacb = this.zzagq.zzabu ^ this.zzagq.zzacb;
        this.zzagq.zzabd = this.zzagq.zzacb ^ this.zzagq.zzabd;
        this.zzagq.zzacb = this.zzagq.zzaaf ^ this.zzagq.zzabd;
        this.zzagq.zzacb = this.zzagq.zzacb & ~this.zzagq.zzaan;
        this.zzagq.zzabu = this.zzagq.zzabd & this.zzagq.zzadi;
        this.zzagq.zzabu = this.zzagq.zzabu & ~this.zzagq.zzaan;
        // zzaer, zzacc, zzadi and zzacs here still hold the masks of zzaav and zzaaf set after
        // zzaaf's update: zzaaf & ~zzaav, zzaav ^ zzaaf, zzaav & zzaaf and zzaaf & ~zzaav. That is
        // why zzaav and zzaaf must not be reassigned before this block.
        this.zzagq.zzadq = this.zzagq.zzabd & this.zzagq.zzaer;
        this.zzagq.zzadq = this.zzagq.zzacc ^ this.zzagq.zzadq;
        this.zzagq.zzadq = this.zzagq.zzadq & ~this.zzagq.zzaan;
        this.zzagq.zzabo = this.zzagq.zzabd & this.zzagq.zzacc;
        this.zzagq.zzabo = this.zzagq.zzacc ^ this.zzagq.zzabo;
        this.zzagq.zzacp = this.zzagq.zzabd & ~this.zzagq.zzaaf;
        this.zzagq.zzacp = this.zzagq.zzacp & this.zzagq.zzaan;
        this.zzagq.zzadc = this.zzagq.zzabd & ~this.zzagq.zzaav;
        this.zzagq.zzadl = this.zzagq.zzadc ^ this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzabl & this.zzagq.zzadl;
        this.zzagq.zzadc = this.zzagq.zzabd & ~this.zzagq.zzaav;
        this.zzagq.zzadc = this.zzagq.zzacs ^ this.zzagq.zzadc;
        this.zzagq.zzadq = this.zzagq.zzadc ^ this.zzagq.zzadq;
        this.zzagq.zzadl = this.zzagq.zzadq ^ this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzadl | this.zzagq.zzzj;
        this.zzagq.zzadq = this.zzagq.zzact ^ this.zzagq.zzabd;
        this.zzagq.zzadq = this.zzagq.zzadq ^ this.zzagq.zzaan;
        this.zzagq.zzadc = this.zzagq.zzabd & ~this.zzagq.zzaaf;
        this.zzagq.zzadc = this.zzagq.zzaaf ^ this.zzagq.zzadc;
        this.zzagq.zzafk = this.zzagq.zzadc & ~this.zzagq.zzaan;
        this.zzagq.zzafk = this.zzagq.zzacc ^ this.zzagq.zzafk;
        this.zzagq.zzadc = this.zzagq.zzaan | this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzabd ^ this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzabl & this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzafk ^ this.zzagq.zzadc;
        this.zzagq.zzadl = this.zzagq.zzadc ^ this.zzagq.zzadl;
        // zzze absorbs zzadl. The three following statements all set a slot to zzze & ~zzaev. The
        // zzadx copy is then XORed with zzze, which gives zzze & zzaev. Example: zzze=1100 and
        // zzaev=1010 give 0100, and XOR with 1100 gives 1000.
        this.zzagq.zzze = this.zzagq.zzadl ^ this.zzagq.zzze;
        this.zzagq.zzadl = this.zzagq.zzze & ~this.zzagq.zzaev;
        this.zzagq.zzadc = this.zzagq.zzze & ~this.zzagq.zzaev;
        this.zzagq.zzafk = this.zzagq.zzafi & this.zzagq.zzze;
        this.zzagq.zzafk = this.zzagq.zzzm | this.zzagq.zzafk;
        this.zzagq.zzadx = this.zzagq.zzze & ~this.zzagq.zzaev;
        this.zzagq.zzadx = this.zzagq.zzze ^ this.zzagq.zzadx;
        this.zzagq.zzadk = this.zzagq.zzack & ~this.zzagq.zzze;
        this.zzagq.zzacz = this.zzagq.zzze & ~this.zzagq.zzafg;
        this.zzagq.zzacz = this.zzagq.zzacz & ~this.zzagq.zzzm;
        this.zzagq.zzadb = this.zzagq.zzabd & ~this.zzagq.zzaaf;
        this.zzagq.zzadb = this.zzagq.zzadi ^ this.zzagq.zzadb;
        this.zzagq.zzabx = this.zzagq.zzadb ^ this.zzagq.zzabx;
        this.zzagq.zzabx = this.zzagq.zzabl & this.zzagq.zzabx;
        this.zzagq.zzadb = this.zzagq.zzabd & this.zzagq.zzadi;
        this.zzagq.zzadb = this.zzagq.zzacc ^ this.zzagq.zzadb;
        this.zzagq.zzaab = this.zzagq.zzabd & this.zzagq.zzaav;
        this.zzagq.zzacp = this.zzagq.zzaab ^ this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzabl & this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzabu ^ this.zzagq.zzacp;
        this.zzagq.zzacp = this.zzagq.zzzj | this.zzagq.zzacp;
        this.zzagq.zzaab = this.zzagq.zzaan | this.zzagq.zzaab;
        this.zzagq.zzaab = this.zzagq.zzabo ^ this.zzagq.zzaab;
        this.zzagq.zzabx = this.zzagq.zzaab ^ this.zzagq.zzabx;
        this.zzagq.zzact = this.zzagq.zzabd & this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzaaf ^ this.zzagq.zzact;
        this.zzagq.zzabt = this.zzagq.zzact ^ this.zzagq.zzabt;
        this.zzagq.zzabt = this.zzagq.zzabl & ~this.zzagq.zzabt;
        this.zzagq.zzaer = this.zzagq.zzaer ^ this.zzagq.zzabd;
        this.zzagq.zzact = this.zzagq.zzabd & ~this.zzagq.zzadi;
        this.zzagq.zzact = this.zzagq.zzaep ^ this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzaan & ~this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzadb ^ this.zzagq.zzact;
        this.zzagq.zzacl = this.zzagq.zzact ^ this.zzagq.zzacl;
        this.zzagq.zzacp = this.zzagq.zzacl ^ this.zzagq.zzacp;
        this.zzagq.zzzg = this.zzagq.zzacp ^ this.zzagq.zzzg;
        this.zzagq.zzacp = this.zzagq.zzzo & this.zzagq.zzzg;
        this.zzagq.zzacl = this.zzagq.zzzg & this.zzagq.zzaac;
        this.zzagq.zzact = this.zzagq.zzaba & this.zzagq.zzacl;
        this.zzagq.zzadj = this.zzagq.zzacl ^ this.zzagq.zzadj;
        this.zzagq.zzaep = this.zzagq.zzzg & ~this.zzagq.zzaac;
        // zzaep holds zzzg & ~zzaac, so zzzg & ~zzaep equals zzzg & zzaac, the same word that
        // zzacl received two statements earlier. Many of the following zzaba masks are built from
        // these two words.
        this.zzagq.zzaab = this.zzagq.zzzg & ~this.zzagq.zzaep;
        this.zzagq.zzabo = this.zzagq.zzaba & ~this.zzagq.zzaab;
        this.zzagq.zzabu = this.zzagq.zzaba & ~this.zzagq.zzaep;
        this.zzagq.zzzt = this.zzagq.zzaba & this.zzagq.zzaep;
        this.zzagq.zzaeo = this.zzagq.zzaba & this.zzagq.zzaep;
        this.zzagq.zzadv = this.zzagq.zzaba & this.zzagq.zzaep;
        this.zzagq.zzadv = this.zzagq.zzaac ^ this.zzagq.zzadv;
        this.zzagq.zzact = this.zzagq.zzaep ^ this.zzagq.zzact;
        this.zzagq.zzafe = this.zzagq.zzaba & this.zzagq.zzaep;
        this.zzagq.zzaep = this.zzagq.zzaba & ~this.zzagq.zzaep;
        this.zzagq.zzaep = this.zzagq.zzaac ^ this.zzagq.zzaep;
        this.zzagq.zzzu = this.zzagq.zzaba & ~this.zzagq.zzzg;
        this.zzagq.zzzu = this.zzagq.zzzg ^ this.zzagq.zzzu;
        this.zzagq.zzaem = this.zzagq.zzaac ^ this.zzagq.zzzg;
        this.zzagq.zzabu = this.zzagq.zzaem ^ this.zzagq.zzabu;
        this.zzagq.zzads = this.zzagq.zzaba & ~this.zzagq.zzaem;
        this.zzagq.zzads = this.zzagq.zzacl ^ this.zzagq.zzads;
        this.zzagq.zzacl = this.zzagq.zzaba & this.zzagq.zzaem;
        this.zzagq.zzacl = this.zzagq.zzaab ^ this.zzagq.zzacl;
        this.zzagq.zzaab = this.zzagq.zzaac | this.zzagq.zzzg;
        this.zzagq.zzafe = this.zzagq.zzaab ^ this.zzagq.zzafe;
        this.zzagq.zzabo = this.zzagq.zzaab ^ this.zzagq.zzabo;
        this.zzagq.zzaen = this.zzagq.zzaba & ~this.zzagq.zzzg;
        this.zzagq.zzaen = this.zzagq.zzaem ^ this.zzagq.zzaen;
        this.zzagq.zzacd = this.zzagq.zzaba & ~this.zzagq.zzzg;
        this.zzagq.zzacd = this.zzagq.zzaab ^ this.zzagq.zzacd;
        this.zzagq.zzaab = this.zzagq.zzaac & ~this.zzagq.zzzg;
        this.zzagq.zzaet = this.zzagq.zzaba & this.zzagq.zzaab;
        this.zzagq.zzaeo = this.zzagq.zzaab ^ this.zzagq.zzaeo;
        this.zzagq.zzaej = this.zzagq.zzaab | this.zzagq.zzzg;
        this.zzagq.zzaea = this.zzagq.zzaba & this.zzagq.zzaej;
        this.zzagq.zzaea = this.zzagq.zzaem ^ this.zzagq.zzaea;
        this.zzagq.zzaed = this.zzagq.zzaba & this.zzagq.zzaej;
        this.zzagq.zzaed = this.zzagq.zzaac ^ this.zzagq.zzaed;
        this.zzagq.zzafa = this.zzagq.zzabd & ~this.zzagq.zzacs;
        this.zzagq.zzafa = this.zzagq.zzacc ^ this.zzagq.zzafa;
        this.zzagq.zzafa = this.zzagq.zzaan | this.zzagq.zzafa;
        this.zzagq.zzafa = this.zzagq.zzadb ^ this.zzagq.zzafa;
        this.zzagq.zzabt = this.zzagq.zzafa ^ this.zzagq.zzabt;
        this.zzagq.zzabt = this.zzagq.zzabt & ~this.zzagq.zzzj;
        this.zzagq.zzabt = this.zzagq.zzabx ^ this.zzagq.zzabt;
        this.zzagq.zzzs = this.zzagq.zzabt ^ this.zzagq.zzzs;
        this.zzagq.zzabt = this.zzagq.zzzs & ~this.zzagq.zzaai;
        // Splits of the new zzzs against zzaai. zzaai ^ (zzzs & ~zzaai) equals their union.
        // Example: zzzs=1100 and zzaai=1010 give zzabt=1110, zzabx=0100, zzafa=0110 and
        // zzadb=1000. zzabx and zzafa are masked again once zzzc changes.
        this.zzagq.zzabt = this.zzagq.zzaai ^ this.zzagq.zzabt;
        this.zzagq.zzabx = this.zzagq.zzzs & ~this.zzagq.zzaai;
        this.zzagq.zzafa = this.zzagq.zzaai ^ this.zzagq.zzzs;
        this.zzagq.zzadb = this.zzagq.zzzs & this.zzagq.zzaai;
        this.zzagq.zzacs = this.zzagq.zzabd & ~this.zzagq.zzacs;
        this.zzagq.zzacs = this.zzagq.zzadi ^ this.zzagq.zzacs;
        this.zzagq.zzacb = this.zzagq.zzacs ^ this.zzagq.zzacb;
        this.zzagq.zzacs = this.zzagq.zzabl & ~this.zzagq.zzacb;
        this.zzagq.zzacs = this.zzagq.zzadq ^ this.zzagq.zzacs;
        this.zzagq.zzacb = this.zzagq.zzabl & this.zzagq.zzacb;
        this.zzagq.zzadq = this.zzagq.zzaav ^ this.zzagq.zzabd;
        this.zzagq.zzadq = this.zzagq.zzadq & ~this.zzagq.zzaan;
        this.zzagq.zzadq = this.zzagq.zzaer ^ this.zzagq.zzadq;
        this.zzagq.zzacb = this.zzagq.zzadq ^ this.zzagq.zzacb;
        this.zzagq.zzacb = this.zzagq.zzacb & ~this.zzagq.zzzj;
        this.zzagq.zzacb = this.zzagq.zzacs ^ this.zzagq.zzacb;
        this.zzagq.zzzy = this.zzagq.zzacb ^ this.zzagq.zzzy;
        this.zzagq.zzacb = this.zzagq.zzabk | this.zzagq.zzzy;
        this.zzagq.zzaay = this.zzagq.zzacb ^ this.zzagq.zzaay;
        // zzacb holds zzabk | zzzy here, so clearing zzabk leaves zzzy & ~zzabk, which zzacb
        // itself gets a few statements later. Each mask in this group mixes zzzy, zzabk and the
        // updated zzaag.
        this.zzagq.zzacs = this.zzagq.zzacb & ~this.zzagq.zzabk;
        this.zzagq.zzacs = this.zzagq.zzaag | this.zzagq.zzacs;
        this.zzagq.zzadq = this.zzagq.zzzy & this.zzagq.zzabk;
        this.zzagq.zzaer = this.zzagq.zzaag | this.zzagq.zzadq;
        this.zzagq.zzaer = this.zzagq.zzacb ^ this.zzagq.zzaer;
        this.zzagq.zzadi = this.zzagq.zzaag | this.zzagq.zzadq;
        this.zzagq.zzacc = this.zzagq.zzabk & ~this.zzagq.zzadq;
        this.zzagq.zzaee = this.zzagq.zzacc ^ this.zzagq.zzaag;
        this.zzagq.zzabs = this.zzagq.zzzy ^ this.zzagq.zzabs;
        this.zzagq.zzacg = this.zzagq.zzzy ^ this.zzagq.zzabk;
        this.zzagq.zzacf = this.zzagq.zzaag | this.zzagq.zzacg;
        this.zzagq.zzacf = this.zzagq.zzadq ^ this.zzagq.zzacf;
        this.zzagq.zzada = this.zzagq.zzacg & ~this.zzagq.zzaag;
        this.zzagq.zzada = this.zzagq.zzacb ^ this.zzagq.zzada;
        this.zzagq.zzacb = this.zzagq.zzzy & ~this.zzagq.zzabk;
        this.zzagq.zzadi = this.zzagq.zzacb ^ this.zzagq.zzadi;
        this.zzagq.zzabg = this.zzagq.zzacb & ~this.zzagq.zzaag;
        this.zzagq.zzabg = this.zzagq.zzabk ^ this.zzagq.zzabg;
        this.zzagq.zzadr = this.zzagq.zzacb & ~this.zzagq.zzaag;
        this.zzagq.zzacb = this.zzagq.zzacb & ~this.zzagq.zzaag;
        this.zzagq.zzacb = this.zzagq.zzacg ^ this.zzagq.zzacb;
        this.zzagq.zzacm = this.zzagq.zzaes ^ this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzaae | this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzace ^ this.zzagq.zzacm;
        this.zzagq.zzace = this.zzagq.zzabi & ~this.zzagq.zzacm;
        this.zzagq.zzace = this.zzagq.zzaeb ^ this.zzagq.zzace;
        // zzaaz absorbs zzace. The statements that follow OR zzaaz into several half-results from
        // the zzacu block, mostly before zzaeg masks them. zzaeg is still read with its incoming
        // value here.
        this.zzagq.zzaaz = this.zzagq.zzace ^ this.zzagq.zzaaz;
        this.zzagq.zzaek = this.zzagq.zzaaz | this.zzagq.zzaek;
        this.zzagq.zzaek = this.zzagq.zzacx ^ this.zzagq.zzaek;
        this.zzagq.zzaek = this.zzagq.zzaeg | this.zzagq.zzaek;
        this.zzagq.zzabw = this.zzagq.zzaaz | this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzadz ^ this.zzagq.zzabw;
        this.zzagq.zzaew = this.zzagq.zzaaz | this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzabq ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzaew & ~this.zzagq.zzaeg;
        this.zzagq.zzaeq = this.zzagq.zzaeq & ~this.zzagq.zzaaz;
        this.zzagq.zzaeq = this.zzagq.zzacy ^ this.zzagq.zzaeq;
        this.zzagq.zzaby = this.zzagq.zzaaz | this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzade ^ this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzaeg | this.zzagq.zzaby;
        this.zzagq.zzaby = this.zzagq.zzaeq ^ this.zzagq.zzaby;
        // zzzq absorbs zzaby. Earlier reads of zzzq saw its incoming value; zzaeq = zzzd & ~zzzq
        // sees this one.
        this.zzagq.zzzq = this.zzagq.zzaby ^ this.zzagq.zzzq;
        this.zzagq.zzaby = this.zzagq.zzzq | this.zzagq.zzaag;
        this.zzagq.zzaeq = this.zzagq.zzzd & ~this.zzagq.zzzq;
        this.zzagq.zzafb = this.zzagq.zzaaz | this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzafj ^ this.zzagq.zzafb;
        this.zzagq.zzaek = this.zzagq.zzafb ^ this.zzagq.zzaek;
        // zzzc absorbs zzaek, and the masks right after read the new value together with zzabe as
        // updated earlier. Five slots get zzabe & ~zzzc and two get zzabe & zzzc; each is then
        // combined differently.
        this.zzagq.zzzc = this.zzagq.zzaek ^ this.zzagq.zzzc;
        this.zzagq.zzaek = this.zzagq.zzaai & ~this.zzagq.zzzc;
        this.zzagq.zzaek = this.zzagq.zzzk & ~this.zzagq.zzaek;
        this.zzagq.zzafb = this.zzagq.zzabe & ~this.zzagq.zzzc;
        this.zzagq.zzafj = this.zzagq.zzabe & ~this.zzagq.zzzc;
        this.zzagq.zzade = this.zzagq.zzabe & this.zzagq.zzzc;
        this.zzagq.zzacy = this.zzagq.zzabe & this.zzagq.zzzc;
        this.zzagq.zzacy = this.zzagq.zzaag & ~this.zzagq.zzacy;
        this.zzagq.zzabq = this.zzagq.zzabe & ~this.zzagq.zzzc;
        this.zzagq.zzabx = this.zzagq.zzzc & this.zzagq.zzabx;
        this.zzagq.zzafa = this.zzagq.zzafa & ~this.zzagq.zzzc;
        this.zzagq.zzadz = this.zzagq.zzabe & ~this.zzagq.zzzc;
        this.zzagq.zzadz = this.zzagq.zzadz & this.zzagq.zzaag;
        this.zzagq.zzacx = this.zzagq.zzabe & ~this.zzagq.zzzc;
        this.zzagq.zzzp = this.zzagq.zzzp & ~this.zzagq.zzaaz;
        this.zzagq.zzzp = this.zzagq.zzaez ^ this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzaeg | this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzabw ^ this.zzagq.zzzp;
        // zzaam absorbs zzzp. Earlier reads of zzaam, in the zzzo block, saw its incoming value.
        this.zzagq.zzaam = this.zzagq.zzzp ^ this.zzagq.zzaam;
        this.zzagq.zzaex = this.zzagq.zzaex & ~this.zzagq.zzaaz;
        this.zzagq.zzaex = this.zzagq.zzady ^ this.zzagq.zzaex;
        this.zzagq.zzaew = this.zzagq.zzaex ^ this.zzagq.zzaew;
        // zzadd absorbs zzaew. Its incoming value was read only by the opening chain. The block
        // that follows builds most of its masks from the new zzadd with zzafg, zzaak, zzacq, zzadm
        // and zzaac.
        this.zzagq.zzadd = this.zzagq.zzaew ^ this.zzagq.zzadd;
        this.zzagq.zzaew = this.zzagq.zzadd & this.zzagq.zzafg;
        this.zzagq.zzaew = this.zzagq.zzaew & ~this.zzagq.zzze;
        this.zzagq.zzaex = this.zzagq.zzafg ^ this.zzagq.zzadd;
        this.zzagq.zzaex = this.zzagq.zzze | this.zzagq.zzaex;
        this.zzagq.zzady = this.zzagq.zzadd & this.zzagq.zzaak;
        this.zzagq.zzady = this.zzagq.zzaaj ^ this.zzagq.zzady;
        this.zzagq.zzaaj = this.zzagq.zzady & ~this.zzagq.zzze;
        this.zzagq.zzzp = this.zzagq.zzadd & this.zzagq.zzadm;
        this.zzagq.zzzp = this.zzagq.zzze | this.zzagq.zzzp;
        this.zzagq.zzabw = this.zzagq.zzadd & ~this.zzagq.zzacq;
        this.zzagq.zzabw = this.zzagq.zzack ^ this.zzagq.zzabw;
        this.zzagq.zzadk = this.zzagq.zzabw ^ this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzadk & ~this.zzagq.zzzm;
        this.zzagq.zzadk = this.zzagq.zzaew ^ this.zzagq.zzadk;
        this.zzagq.zzaew = this.zzagq.zzadd & ~this.zzagq.zzaak;
        this.zzagq.zzaew = this.zzagq.zzack ^ this.zzagq.zzaew;
        this.zzagq.zzzp = this.zzagq.zzaew ^ this.zzagq.zzzp;
        this.zzagq.zzaew = this.zzagq.zzadd & this.zzagq.zzaak;
        this.zzagq.zzaew = this.zzagq.zzaak ^ this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzze | this.zzagq.zzaew;
        this.zzagq.zzafi = this.zzagq.zzadd & this.zzagq.zzafi;
        this.zzagq.zzaex = this.zzagq.zzafi ^ this.zzagq.zzaex;
        this.zzagq.zzaex = this.zzagq.zzaex | this.zzagq.zzzm;
        this.zzagq.zzafi = this.zzagq.zzadd & this.zzagq.zzaak;
        this.zzagq.zzafi = this.zzagq.zzafg ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzafi & ~this.zzagq.zzze;
        this.zzagq.zzafi = this.zzagq.zzady ^ this.zzagq.zzafi;
        this.zzagq.zzafi = this.zzagq.zzafi & ~this.zzagq.zzzm;
        this.zzagq.zzafi = this.zzagq.zzzp ^ this.zzagq.zzafi;
        this.zzagq.zzzp = this.zzagq.zzze | this.zzagq.zzadd;
        this.zzagq.zzzp = this.zzagq.zzzm & this.zzagq.zzzp;
        this.zzagq.zzady = this.zzagq.zzadd & ~this.zzagq.zzack;
        this.zzagq.zzady = this.zzagq.zzaak ^ this.zzagq.zzady;
        this.zzagq.zzaez = this.zzagq.zzze | this.zzagq.zzady;
        this.zzagq.zzace = this.zzagq.zzadd & ~this.zzagq.zzaak;
        this.zzagq.zzace = this.zzagq.zzze | this.zzagq.zzace;
        this.zzagq.zzace = this.zzagq.zzady ^ this.zzagq.zzace;
        this.zzagq.zzacq = this.zzagq.zzadd & ~this.zzagq.zzacq;
        this.zzagq.zzacq = this.zzagq.zzafg ^ this.zzagq.zzacq;
        this.zzagq.zzady = this.zzagq.zzadd & this.zzagq.zzafg;
        this.zzagq.zzady = this.zzagq.zzaac ^ this.zzagq.zzady;
        this.zzagq.zzady = this.zzagq.zzze | this.zzagq.zzady;
        this.zzagq.zzady = this.zzagq.zzabw ^ this.zzagq.zzady;
        this.zzagq.zzacz = this.zzagq.zzady ^ this.zzagq.zzacz;
        this.zzagq.zzady = this.zzagq.zzadd & ~this.zzagq.zzaac;
        this.zzagq.zzady = this.zzagq.zzack ^ this.zzagq.zzady;
        this.zzagq.zzaew = this.zzagq.zzady ^ this.zzagq.zzaew;
        this.zzagq.zzzp = this.zzagq.zzaew ^ this.zzagq.zzzp;
        this.zzagq.zzaew = this.zzagq.zzzm | this.zzagq.zzaew;
        this.zzagq.zzaew = this.zzagq.zzace ^ this.zzagq.zzaew;
        this.zzagq.zzaaj = this.zzagq.zzady ^ this.zzagq.zzaaj;
        this.zzagq.zzaaj = this.zzagq.zzaaj | this.zzagq.zzzm;
        this.zzagq.zzaaj = this.zzagq.zzacq ^ this.zzagq.zzaaj;
        this.zzagq.zzacq = this.zzagq.zzadd & ~this.zzagq.zzafg;
        this.zzagq.zzacq = this.zzagq.zzaak ^ this.zzagq.zzacq;
        this.zzagq.zzacq = this.zzagq.zzacq & ~this.zzagq.zzze;
        this.zzagq.zzaex = this.zzagq.zzacq ^ this.zzagq.zzaex;
        this.zzagq.zzadm = this.zzagq.zzadd & this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzafg ^ this.zzagq.zzadm;
        this.zzagq.zzaez = this.zzagq.zzadm ^ this.zzagq.zzaez;
        this.zzagq.zzafk = this.zzagq.zzaez ^ this.zzagq.zzafk;
        this.zzagq.zzabi = this.zzagq.zzacm & ~this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzaeb ^ this.zzagq.zzabi;
        // zzaal absorbs zzabi. The remaining statements cross it with zzzv, zzaad, zzabh and zzzf,
        // and gate several results with zzaat.
        this.zzagq.zzaal = this.zzagq.zzabi ^ this.zzagq.zzaal;
        this.zzagq.zzafh = this.zzagq.zzaal | this.zzagq.zzafh;
        this.zzagq.zzafh = this.zzagq.zzaef ^ this.zzagq.zzafh;
        this.zzagq.zzafh = this.zzagq.zzafh & this.zzagq.zzaat;
        this.zzagq.zzabp = this.zzagq.zzabp & ~this.zzagq.zzaal;
        this.zzagq.zzabp = this.zzagq.zzadg ^ this.zzagq.zzabp;
        this.zzagq.zzabz = this.zzagq.zzaal | this.zzagq.zzabz;
        this.zzagq.zzabz = this.zzagq.zzacv ^ this.zzagq.zzabz;
        this.zzagq.zzacv = this.zzagq.zzzv & ~this.zzagq.zzaal;
        // zzacv = zzzv & ~zzaal, so zzzv & ~zzacv leaves zzzv & zzaal. That word, ORed with zzaad,
        // goes into zzabi and into a zzabh-masked zzadg.
        this.zzagq.zzadg = this.zzagq.zzzv & ~this.zzagq.zzacv;
        this.zzagq.zzaef = this.zzagq.zzzf | this.zzagq.zzadg;
        this.zzagq.zzabi = this.zzagq.zzaad | this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzaad | this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzabh & this.zzagq.zzadg;
        this.zzagq.zzaeb = this.zzagq.zzacv & ~this.zzagq.zzaad;
        // zzacv ^ (zzacv & ~zzaad) equals zzacv & zzaad, so zzaeb ends as zzabh & zzacv & zzaad.
        // Example: zzacv=1100 and zzaad=1010 give 0100, and XOR gives 1000.
        this.zzagq.zzaeb = this.zzagq.zzacv ^ this.zzagq.zzaeb;
        this.zzagq.zzaeb = this.zzagq.zzabh & this.zzagq.zzaeb;
        this.zzagq.zzafd = this.zzagq.zzafd & ~this.zzagq.zzaal;
        this.zzagq.zzafd = this.zzagq.zzaey ^ this.zzagq.zzafd;
        this.zzagq.zzafh = this.zzagq.zzafd ^ this.zzagq.zzafh;
        this.zzagq.zzzi = this.zzagq.zzafh ^ this.zzagq.zzzi;
        this.zzagq.zzafh = this.zzagq.zzzi | this.zzagq.zzadu;
        // zzadu ^ (zzzi | zzadu) equals zzzi & ~zzadu. Example: zzzi=1100 and zzadu=1010 give
        // 1110, and XOR with 1010 gives 0100. zzafd and zzafh both take that word & zzabk. zzaey
        // uses zzabc as updated earlier.
        this.zzagq.zzafh = this.zzagq.zzadu ^ this.zzagq.zzafh;
        this.zzagq.zzafd = this.zzagq.zzafh & this.zzagq.zzabk;
        this.zzagq.zzafh = this.zzagq.zzafh & this.zzagq.zzabk;
        this.zzagq.zzaey = this.zzagq.zzabk & ~this.zzagq.zzzi;
        this.zzagq.zzaey = this.zzagq.zzabc & ~this.zzagq.zzaey;
        this.zzagq.zzacm = this.zzagq.zzzi | this.zzagq.zzadu;
        this.zzagq.zzaez = this.zzagq.zzacm & ~this.zzagq.zzabk;
        this.zzagq.zzacm = this.zzagq.zzabk | this.zzagq.zzacm;
        this.zzagq.zzadm = this.zzagq.zzaal ^ this.zzagq.zzaad;
        this.zzagq.zzadm = this.zzagq.zzabh & this.zzagq.zzadm;
        this.zzagq.zzafg = this.zzagq.zzaal & ~this.zzagq.zzaad;
        this.zzagq.zzafg = this.zzagq.zzzv ^ this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzabh & ~this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzzv ^ this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzzf | this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzaeb ^ this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzafg & ~this.zzagq.zzzn;
        this.zzagq.zzaec = this.zzagq.zzaal | this.zzagq.zzaec;
        this.zzagq.zzaec = this.zzagq.zzabj ^ this.zzagq.zzaec;
        // zzaat, set near the start, gates zzaec here, and zzaeh then absorbs the result. The
        // statements below read the new zzaeh.
        this.zzagq.zzaec = this.zzagq.zzaat & ~this.zzagq.zzaec;
        this.zzagq.zzaec = this.zzagq.zzabp ^ this.zzagq.zzaec;
        this.zzagq.zzaeh = this.zzagq.zzaec ^ this.zzagq.zzaeh;
        // zzaeh acts as a per-bit selector. In the AND-NOT form, a set bit of zzaeh makes the
        // result equal to the partner word; for example zzaex=1100, zzaeh=1010 and zzzp=0110 give
        // 0100 ^ 0110 = 0010. In the OR form, a set bit gives the partner inverted. These results
        // go into zzaap, zzaav, zzaeg and, with zzaat, zzaaj.
        this.zzagq.zzaex = this.zzagq.zzaex & ~this.zzagq.zzaeh;
        this.zzagq.zzaex = this.zzagq.zzzp ^ this.zzagq.zzaex;
        this.zzagq.zzaap = this.zzagq.zzaex ^ this.zzagq.zzaap;
        this.zzagq.zzacz = this.zzagq.zzacz & ~this.zzagq.zzaeh;
        this.zzagq.zzacz = this.zzagq.zzafk ^ this.zzagq.zzacz;
        this.zzagq.zzaav = this.zzagq.zzacz ^ this.zzagq.zzaav;
        this.zzagq.zzacz = this.zzagq.zzze & ~this.zzagq.zzaeh;
        this.zzagq.zzadk = this.zzagq.zzaeh | this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzafi ^ this.zzagq.zzadk;
        this.zzagq.zzaeg = this.zzagq.zzadk ^ this.zzagq.zzaeg;
        this.zzagq.zzaaj = this.zzagq.zzaeh | this.zzagq.zzaaj;
        this.zzagq.zzaaj = this.zzagq.zzaew ^ this.zzagq.zzaaj;
        this.zzagq.zzaaj = this.zzagq.zzaaj ^ this.zzagq.zzaat;
        this.zzagq.zzadx = this.zzagq.zzadx & ~this.zzagq.zzaeh;
        // zzaca, which was reduced by zzadt and XORed with zzafd earlier, is ORed with zzaal,
        // XORed with zzadf and gated by zzaat. zzadf here is still the value from the zzabl block.
        this.zzagq.zzaca = this.zzagq.zzaal | this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzadf ^ this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzaca & this.zzagq.zzaat;
        // zzadf is reused as zzaal ^ zzzv. zzaff absorbs it, zzaew takes zzaff ^ zzabh, and then
        // zzaff gains the zzabh bits. zzaew has to be read from zzaff before that OR.
        this.zzagq.zzadf = this.zzagq.zzaal ^ this.zzagq.zzzv;
        this.zzagq.zzaff = this.zzagq.zzadf ^ this.zzagq.zzaff;
        this.zzagq.zzaew = this.zzagq.zzaff ^ this.zzagq.zzabh;
        this.zzagq.zzaff = this.zzagq.zzabh | this.zzagq.zzaff;
        this.zzagq.zzadk = this.zzagq.zzaal & ~this.zzagq.zzzv;
        this.zzagq.zzafi = this.zzagq.zzadk ^ this.zzagq.zzaad;
        this.zzagq.zzafi = this.zzagq.zzafi ^ this.zzagq.zzabh;
        this.zzagq.zzacr = this.zzagq.zzadk ^ this.zzagq.zzacr;
        this.zzagq.zzadg = this.zzagq.zzacr ^ this.zzagq.zzadg;
        this.zzagq.zzadg = this.zzagq.zzadg & ~this.zzagq.zzzf;
        this.zzagq.zzafk = this.zzagq.zzadk & ~this.zzagq.zzaad;
        this.zzagq.zzaex = this.zzagq.zzadk & ~this.zzagq.zzaad;
        this.zzagq.zzaex = this.zzagq.zzacv ^ this.zzagq.zzaex;
        this.zzagq.zzabi = this.zzagq.zzadk ^ this.zzagq.zzabi;
        this.zzagq.zzzp = this.zzagq.zzabh & ~this.zzagq.zzabi;
        this.zzagq.zzzp = this.zzagq.zzaex ^ this.zzagq.zzzp;
        this.zzagq.zzadg = this.zzagq.zzzp ^ this.zzagq.zzadg;
        this.zzagq.zzabi = this.zzagq.zzabh & this.zzagq.zzabi;
        this.zzagq.zzzp = this.zzagq.zzaal & ~this.zzagq.zzaad;
        this.zzagq.zzzp = this.zzagq.zzacv ^ this.zzagq.zzzp;
        this.zzagq.zzadm = this.zzagq.zzzp ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadm & ~this.zzagq.zzzf;
        this.zzagq.zzzp = this.zzagq.zzaal & ~this.zzagq.zzaad;
        this.zzagq.zzzp = this.zzagq.zzabh & ~this.zzagq.zzzp;
        // zzacv still holds zzzv & ~zzaal, so zzaex becomes (zzzv & ~zzaal) ^ (zzaad | zzaal).
        // zzaec then becomes that word with the zzabh bits forced to one.
        this.zzagq.zzaex = this.zzagq.zzaad | this.zzagq.zzaal;
        this.zzagq.zzaex = this.zzagq.zzacv ^ this.zzagq.zzaex;
        this.zzagq.zzaec = this.zzagq.zzaex | this.zzagq.zzabh;
    }
}
