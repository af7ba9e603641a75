/*
 * Applies one fixed Boolean stage to the integer fields of the zzca instance given at
 * construction, ignoring the byte arrays passed to zzb. Every statement is an AND, AND-NOT, OR or
 * XOR of two fields, so each bit position works as its own circuit, and all positions across the
 * field width are evaluated in parallel. Many fields act as scratch registers that are overwritten
 * again and again. Others take one XOR update from a value computed elsewhere, so the stage
 * rewrites shared state in place. Its result depends on what earlier code left in zzca and on
 * every line running in exactly this order.
 */
package com.google.android.gms.internaw;

/**
 * Holds no state beyond the zzca reference. Every read and write in zzb goes through that
 * reference, so two zzcm objects built on the same zzca act on the same fields, and their calls
 * interleave on shared data.
 */
final class zzcm implements zzcc {
    /**
     * Set once by the constructor and never reassigned in this class. A null value would make the
     * first field access in zzb throw NullPointerException, because nothing checks it.
     */
    private zzca zzagq;

    /**
     * Stores the reference as given. Java reference assignment shares the object, so zzb and any
     * other holder of the same zzca see each other's field changes.
     */
    zzcm(zzca state) {
        zzagq = state;
    }

    // Bitsliced boolean mixing step applied in place to the shared state; the byte arrays are not read or written.
    @Override
    public final void zzb(byte[] input, byte[] output) {
        // The first two statements reuse zzafm as scratch: its old value is XORed with zzaef, and
        // the result then clears bits of zzabm. With four-bit values zzaef 0110 and zzafm 0011 the
        // XOR gives 0101; zzabm 1100 AND NOT 0101 (1010 in the low bits) gives 1000.
        zzagq.zzafm = zzagq.zzaef ^ zzagq.zzafm;
        zzagq.zzafm = zzagq.zzabm & ~zzagq.zzafm;
        // After these four assignments zzafm holds the masked term from above XORed with the entry
        // values of zzacw, zzacu, zzafk and zzabs. Each intermediate field keeps a partial sum of
        // that chain, so it is not a plain copy of its old value.
        zzagq.zzacu = zzagq.zzacw ^ zzagq.zzacu;
        zzagq.zzafk = zzagq.zzacu ^ zzagq.zzafk;
        zzagq.zzabs = zzagq.zzafk ^ zzagq.zzabs;
        zzagq.zzafm = zzagq.zzabs ^ zzagq.zzafm;
        // zzaci is updated by XOR with a value that was computed without reading zzaci, so XORing
        // the same value again would undo this one step. The statements that follow read the new
        // zzaci, starting with zzaew here.
        zzagq.zzaci = zzagq.zzafm ^ zzagq.zzaci;
        zzagq.zzaew = zzagq.zzaci ^ zzagq.zzaew;
        // zzafm is overwritten with a fresh OR after its previous value was consumed by zzaci.
        // Most fields in this method follow this overwrite-after-last-use pattern, so a statement
        // cannot be moved or merged without tracing every later read of the fields it touches.
        zzagq.zzafm = zzagq.zzaaf | zzagq.zzaew;
        zzagq.zzabs = zzagq.zzaan ^ zzagq.zzaci;
        zzagq.zzaex = zzagq.zzabs ^ zzagq.zzaex;
        // a & ~b keeps the bits of a that are clear in b. Here zzaex becomes zzabs ^ old zzaex
        // with every bit set in zzaaf removed; for example 1011 with zzaaf 0011 leaves 1000.
        zzagq.zzaex = zzagq.zzaex & ~zzagq.zzaaf;
        // (zzzx | zzabs) ^ zzabs equals zzzx & ~zzabs, so zzafk briefly holds the zzzx bits not in
        // zzabs before zzaaf widens it. For zzzx 0110 and zzabs 0101 this is 0111 ^ 0101 = 0010.
        zzagq.zzafk = zzagq.zzzx | zzagq.zzabs;
        zzagq.zzafk = zzagq.zzabs ^ zzagq.zzafk;
        zzagq.zzafk = zzagq.zzaaf | zzagq.zzafk;
        // zzacu is reassigned here because its value from the XOR chain has no further reader. It
        // now holds the zzaan bits outside zzaci, and the next three statements give zzaef = zzaci
        // ^ ((zzacu | zzaci) & ~zzzx).
        zzagq.zzacu = zzagq.zzaan & ~zzagq.zzaci;
        zzagq.zzaef = zzagq.zzacu | zzagq.zzaci;
        zzagq.zzaef = zzagq.zzaef & ~zzagq.zzzx;
        zzagq.zzaef = zzagq.zzaci ^ zzagq.zzaef;
        zzagq.zzadx = zzagq.zzacu ^ zzagq.zzadx;
        zzagq.zzafk = zzagq.zzadx ^ zzagq.zzafk;
        zzagq.zzadx = zzagq.zzzx | zzagq.zzacu;
        zzagq.zzadx = zzagq.zzaci ^ zzagq.zzadx;
        zzagq.zzadx = zzagq.zzaaf & zzagq.zzadx;
        // zzaat is a temporary that is written several times in this block. Each statement that
        // reads it sits between two of its writes, so moving a line across one of those writes
        // would change which value it sees.
        zzagq.zzaat = zzagq.zzacu & ~zzagq.zzzx;
        zzagq.zzaat = zzagq.zzabs ^ zzagq.zzaat;
        zzagq.zzabs = zzagq.zzaaf | zzagq.zzaat;
        zzagq.zzadx = zzagq.zzaat ^ zzagq.zzadx;
        zzagq.zzaex = zzagq.zzaat ^ zzagq.zzaex;
        zzagq.zzaex = zzagq.zzzh & ~zzagq.zzaex;
        zzagq.zzaex = zzagq.zzafk ^ zzagq.zzaex;
        // zzafk and zzaex both come from the same zzaex: zzafk takes its AND with zzadt, and zzaex
        // then takes the OR. The AND must come first, or it would see the widened value. For zzadt
        // 1010 and zzaex 0110 they become 0010 and 1110.
        zzagq.zzafk = zzagq.zzadt & zzagq.zzaex;
        zzagq.zzaex = zzagq.zzadt | zzagq.zzaex;
        // The next statements build zzzf from zzaat = zzaan | zzaci. They OR it with zzaaf, XOR
        // with zzaew, apply AND-NOT into zzzh and XOR with zzadx. zzzf is kept until it meets the
        // zzadt-split terms further down.
        zzagq.zzaat = zzagq.zzaan | zzagq.zzaci;
        zzagq.zzzf = zzagq.zzaaf | zzagq.zzaat;
        zzagq.zzzf = zzagq.zzaew ^ zzagq.zzzf;
        zzagq.zzzf = zzagq.zzzh & ~zzagq.zzzf;
        zzagq.zzzf = zzagq.zzadx ^ zzagq.zzzf;
        zzagq.zzadx = zzagq.zzaat ^ zzagq.zzzx;
        zzagq.zzabs = zzagq.zzadx ^ zzagq.zzabs;
        // zzaco accumulates over several steps. Its old value is XORed with zzaat and masked by
        // ~zzaaf. It is then XORed with a later zzaat value, ANDed with zzzh and XORed with zzabs.
        // The finished zzaco feeds both zzafk and zzaex, the two halves split by zzadt.
        zzagq.zzaco = zzagq.zzaat ^ zzagq.zzaco;
        zzagq.zzaco = zzagq.zzaco & ~zzagq.zzaaf;
        zzagq.zzaat = zzagq.zzaci & ~zzagq.zzaan;
        zzagq.zzadx = zzagq.zzaat & ~zzagq.zzzx;
        zzagq.zzadx = zzagq.zzacu ^ zzagq.zzadx;
        zzagq.zzafm = zzagq.zzadx ^ zzagq.zzafm;
        zzagq.zzafm = zzagq.zzzh & zzagq.zzafm;
        zzagq.zzaat = zzagq.zzaci & ~zzagq.zzaat;
        zzagq.zzaat = zzagq.zzzx | zzagq.zzaat;
        zzagq.zzaco = zzagq.zzaat ^ zzagq.zzaco;
        zzagq.zzaco = zzagq.zzzh & zzagq.zzaco;
        zzagq.zzaco = zzagq.zzabs ^ zzagq.zzaco;
        zzagq.zzafk = zzagq.zzaco ^ zzagq.zzafk;
        // zzabm is not written until the zzaeb part of this method, so this read, like every read
        // of zzabm before that point, sees the value zzabm had when zzb was called.
        zzagq.zzafk = zzagq.zzafk ^ zzagq.zzabm;
        zzagq.zzaex = zzagq.zzaco ^ zzagq.zzaex;
        // zzadg appears only in this statement, so this XOR with the zzaco-adjusted zzaex is the
        // only change zzb makes to it.
        zzagq.zzadg = zzagq.zzaex ^ zzagq.zzadg;
        zzagq.zzaex = zzagq.zzzx | zzagq.zzaci;
        zzagq.zzaex = zzagq.zzaci ^ zzagq.zzaex;
        zzagq.zzaex = zzagq.zzaaf | zzagq.zzaex;
        zzagq.zzaex = zzagq.zzaef ^ zzagq.zzaex;
        zzagq.zzafm = zzagq.zzaex ^ zzagq.zzafm;
        // zzafm is again split by zzadt into an AND form and an OR form. Both are XORed with zzzf
        // and folded into zzaev and zzaak respectively. The new zzaak is read many times in the
        // later parts of the method.
        zzagq.zzaex = zzagq.zzadt & zzagq.zzafm;
        zzagq.zzaex = zzagq.zzzf ^ zzagq.zzaex;
        zzagq.zzaev = zzagq.zzaex ^ zzagq.zzaev;
        zzagq.zzafm = zzagq.zzadt | zzagq.zzafm;
        zzagq.zzafm = zzagq.zzzf ^ zzagq.zzafm;
        zzagq.zzaak = zzagq.zzafm ^ zzagq.zzaak;
        // A separate group of fields starts here. zzacw is reduced by ~zzzk and XORed with zzaea
        // before zzaea is overwritten by zzzc & zzaai, so the old zzaea is captured in zzacw
        // first.
        zzagq.zzacw = zzagq.zzacw & ~zzagq.zzzk;
        zzagq.zzacw = zzagq.zzaea ^ zzagq.zzacw;
        zzagq.zzaea = zzagq.zzzc & zzagq.zzaai;
        zzagq.zzafl = zzagq.zzaea ^ zzagq.zzafl;
        zzagq.zzaeq = zzagq.zzafl ^ zzagq.zzaeq;
        // zzaeq is built in four steps and then masked by zzabm. Its bits can be set only where
        // zzabm's entry value is set. It later absorbs zzaea and is folded into zzaah.
        zzagq.zzaeq = zzagq.zzaaa & zzagq.zzaeq;
        zzagq.zzaeq = zzagq.zzacw ^ zzagq.zzaeq;
        zzagq.zzaeq = zzagq.zzaeq & zzagq.zzabm;
        zzagq.zzacw = zzagq.zzzk & ~zzagq.zzaea;
        zzagq.zzacw = zzagq.zzabh ^ zzagq.zzacw;
        zzagq.zzabh = zzagq.zzzk & zzagq.zzaea;
        zzagq.zzabh = zzagq.zzack ^ zzagq.zzabh;
        zzagq.zzabh = zzagq.zzaaa & ~zzagq.zzabh;
        zzagq.zzabh = zzagq.zzacw ^ zzagq.zzabh;
        zzagq.zzacq = zzagq.zzabh ^ zzagq.zzacq;
        // zzaar is XORed with the new zzacq and then masks four separate updates. zzacd keeps bits
        // set in both zzaar and its old value. zzaaz, zzaff and zzaca each keep the zzaar bits
        // outside their own old value, and each result is XORed with a partner field.
        zzagq.zzaar = zzagq.zzacq ^ zzagq.zzaar;
        zzagq.zzaaz = zzagq.zzaar & ~zzagq.zzaaz;
        zzagq.zzaaz = zzagq.zzacp ^ zzagq.zzaaz;
        zzagq.zzaam = zzagq.zzaaz ^ zzagq.zzaam;
        zzagq.zzacd = zzagq.zzaar & zzagq.zzacd;
        zzagq.zzacd = zzagq.zzafj ^ zzagq.zzacd;
        zzagq.zzadd = zzagq.zzacd ^ zzagq.zzadd;
        zzagq.zzaff = zzagq.zzaar & ~zzagq.zzaff;
        zzagq.zzaff = zzagq.zzabj ^ zzagq.zzaff;
        zzagq.zzzq = zzagq.zzaff ^ zzagq.zzzq;
        zzagq.zzaca = zzagq.zzaar & ~zzagq.zzaca;
        zzagq.zzaca = zzagq.zzaeo ^ zzagq.zzaca;
        // zzaca ends with an XOR of zzzc, which still holds its entry value; zzzc is not written
        // until the zzadh step much further down.
        zzagq.zzaca = zzagq.zzaca ^ zzagq.zzzc;
        zzagq.zzaea = zzagq.zzzk & ~zzagq.zzaea;
        zzagq.zzaea = zzagq.zzaet ^ zzagq.zzaea;
        zzagq.zzaea = zzagq.zzaaa & ~zzagq.zzaea;
        zzagq.zzaea = zzagq.zzaey ^ zzagq.zzaea;
        zzagq.zzaeq = zzagq.zzaea ^ zzagq.zzaeq;
        // zzaah absorbs the finished zzaeq, and zzaeq is immediately reused for zzaap ^ zzaah.
        // That value is split against zzaax three ways: zzaey = zzaax & ~zzaeq, zzaet = zzaeq &
        // ~zzaax, and zzaeo = zzaeq | zzaax. For zzaeq 0110 and zzaax 1100 these are 1000, 0010
        // and 1110.
        zzagq.zzaah = zzagq.zzaeq ^ zzagq.zzaah;
        zzagq.zzaeq = zzagq.zzaap ^ zzagq.zzaah;
        zzagq.zzaey = zzagq.zzaax & ~zzagq.zzaeq;
        zzagq.zzaet = zzagq.zzaax & zzagq.zzaeq;
        zzagq.zzaet = zzagq.zzaeq ^ zzagq.zzaet;
        zzagq.zzaeo = zzagq.zzaax & ~zzagq.zzaeq;
        zzagq.zzaeo = zzagq.zzaeq ^ zzagq.zzaeo;
        // zzaeq takes zzabf & ~zzaeo before zzaeo is XORed with zzabf, so the AND-NOT sees the OR
        // form; swapping these two lines would mask with a different value.
        zzagq.zzaeq = zzagq.zzabf & ~zzagq.zzaeo;
        zzagq.zzaeo = zzagq.zzaeo ^ zzagq.zzabf;
        zzagq.zzaff = zzagq.zzaah & ~zzagq.zzaap;
        zzagq.zzado = zzagq.zzaff ^ zzagq.zzado;
        zzagq.zzabj = zzagq.zzabf & ~zzagq.zzado;
        zzagq.zzacd = zzagq.zzaah & ~zzagq.zzaff;
        zzagq.zzafj = zzagq.zzaax & ~zzagq.zzacd;
        zzagq.zzafj = zzagq.zzaah ^ zzagq.zzafj;
        zzagq.zzacd = zzagq.zzaax & ~zzagq.zzacd;
        // zzaaz, zzacp and zzacq all start as zzaax & ~zzaah, because neither input changes
        // between these three statements. zzacp is next XORed with zzaap and ORed with zzabf,
        // while the other two diverge later.
        zzagq.zzaaz = zzagq.zzaax & ~zzagq.zzaah;
        zzagq.zzacp = zzagq.zzaax & ~zzagq.zzaah;
        zzagq.zzacp = zzagq.zzaap ^ zzagq.zzacp;
        zzagq.zzacp = zzagq.zzabf | zzagq.zzacp;
        zzagq.zzacq = zzagq.zzaax & ~zzagq.zzaah;
        zzagq.zzabh = zzagq.zzaap & zzagq.zzaah;
        zzagq.zzacw = zzagq.zzabh & ~zzagq.zzabf;
        zzagq.zzacw = zzagq.zzaey ^ zzagq.zzacw;
        zzagq.zzacw = zzagq.zzabn | zzagq.zzacw;
        zzagq.zzaaz = zzagq.zzabh ^ zzagq.zzaaz;
        // Each of zzack, zzaaz and zzacw is combined with zzabn at some step, by AND-NOT or OR.
        // zzabn's entry value therefore decides bit by bit which alternative survives. zzabn
        // itself is written only once, much later, in the zzzw part.
        zzagq.zzack = zzagq.zzaaz & ~zzagq.zzabf;
        zzagq.zzack = zzagq.zzado ^ zzagq.zzack;
        zzagq.zzack = zzagq.zzack & ~zzagq.zzabn;
        zzagq.zzaaz = zzagq.zzaaz & zzagq.zzabf;
        zzagq.zzaaz = zzagq.zzabt ^ zzagq.zzaaz;
        zzagq.zzaaz = zzagq.zzaaz & ~zzagq.zzabn;
        zzagq.zzaaz = zzagq.zzabj ^ zzagq.zzaaz;
        // zzacn is never written in this method and acts here as a selector: the term survives
        // only in bit positions where zzacn is set. zzaaz holds that selected term until it is
        // combined with zzadi.
        zzagq.zzaaz = zzagq.zzacn & zzagq.zzaaz;
        zzagq.zzabj = zzagq.zzaax & zzagq.zzabh;
        zzagq.zzabj = zzagq.zzaap ^ zzagq.zzabj;
        // zzabt and zzabj get the same value, zzabj & zzabf, because zzabj is read before it is
        // overwritten. zzabt then absorbs zzacd, and zzabj absorbs zzadc.
        zzagq.zzabt = zzagq.zzabj & zzagq.zzabf;
        zzagq.zzabj = zzagq.zzabj & zzagq.zzabf;
        zzagq.zzabh = zzagq.zzaax & zzagq.zzabh;
        zzagq.zzado = zzagq.zzaap & ~zzagq.zzaah;
        zzagq.zzafl = zzagq.zzabf & ~zzagq.zzado;
        zzagq.zzafl = zzagq.zzaet ^ zzagq.zzafl;
        zzagq.zzacw = zzagq.zzafl ^ zzagq.zzacw;
        zzagq.zzafl = zzagq.zzaax & ~zzagq.zzado;
        zzagq.zzafl = zzagq.zzaff ^ zzagq.zzafl;
        zzagq.zzaeq = zzagq.zzafl ^ zzagq.zzaeq;
        // zzadi is folded with zzaeq, and the result is carried through zzaaz into zzabg. zzadi is
        // overwritten in the zzzg part without being read again, so this path through zzabg is the
        // only way its current value survives.
        zzagq.zzadi = zzagq.zzaeq ^ zzagq.zzadi;
        zzagq.zzaaz = zzagq.zzadi ^ zzagq.zzaaz;
        zzagq.zzabg = zzagq.zzaaz ^ zzagq.zzabg;
        zzagq.zzado = zzagq.zzaax & zzagq.zzado;
        zzagq.zzaaz = zzagq.zzaah | zzagq.zzaap;
        zzagq.zzacd = zzagq.zzaaz ^ zzagq.zzacd;
        zzagq.zzacp = zzagq.zzacd ^ zzagq.zzacp;
        zzagq.zzacp = zzagq.zzabn | zzagq.zzacp;
        zzagq.zzacp = zzagq.zzaeo ^ zzagq.zzacp;
        zzagq.zzabt = zzagq.zzacd ^ zzagq.zzabt;
        zzagq.zzacd = zzagq.zzaax & ~zzagq.zzaaz;
        zzagq.zzacd = zzagq.zzacd & zzagq.zzabf;
        zzagq.zzacd = zzagq.zzado ^ zzagq.zzacd;
        zzagq.zzack = zzagq.zzacd ^ zzagq.zzack;
        zzagq.zzack = zzagq.zzacn & ~zzagq.zzack;
        zzagq.zzack = zzagq.zzacw ^ zzagq.zzack;
        // zzack is finished with an XOR of zzzk's entry value, since zzzk is first written only in
        // the zzafa part. The result then serves as a selector, read many times with zzaff and
        // zzaaa in the later statements.
        zzagq.zzack = zzagq.zzack ^ zzagq.zzzk;
        zzagq.zzacw = zzagq.zzack & ~zzagq.zzaca;
        zzagq.zzadc = zzagq.zzaaz ^ zzagq.zzadc;
        zzagq.zzabj = zzagq.zzadc ^ zzagq.zzabj;
        zzagq.zzadc = zzagq.zzaax & ~zzagq.zzaaz;
        zzagq.zzadc = zzagq.zzaff ^ zzagq.zzadc;
        zzagq.zzabh = zzagq.zzaaz ^ zzagq.zzabh;
        zzagq.zzabh = zzagq.zzabf & ~zzagq.zzabh;
        zzagq.zzabh = zzagq.zzaey ^ zzagq.zzabh;
        zzagq.zzacq = zzagq.zzaaz ^ zzagq.zzacq;
        // zzaaz is rebuilt from zzacq through AND-NOT against zzabf, XOR with zzafj, OR with
        // zzabn, XOR with zzabh and a final AND with zzacn. The OR comes before the AND, so zzabn
        // can set bits that zzacn can still clear.
        zzagq.zzaaz = zzagq.zzabf & ~zzagq.zzacq;
        zzagq.zzaaz = zzagq.zzafj ^ zzagq.zzaaz;
        zzagq.zzaaz = zzagq.zzabn | zzagq.zzaaz;
        zzagq.zzaaz = zzagq.zzabh ^ zzagq.zzaaz;
        zzagq.zzaaz = zzagq.zzacn & zzagq.zzaaz;
        zzagq.zzacq = zzagq.zzabf & ~zzagq.zzacq;
        zzagq.zzacq = zzagq.zzadc ^ zzagq.zzacq;
        zzagq.zzacq = zzagq.zzacq & ~zzagq.zzabn;
        zzagq.zzacq = zzagq.zzabj ^ zzagq.zzacq;
        zzagq.zzacq = zzagq.zzacn & ~zzagq.zzacq;
        zzagq.zzacq = zzagq.zzacp ^ zzagq.zzacq;
        // zzzm and then zzadw receive their XOR updates from the two zzacn-selected terms. zzzm is
        // later read as a mask in the zzaeh part, and zzadw splits terms in the zzzw part.
        zzagq.zzzm = zzagq.zzacq ^ zzagq.zzzm;
        zzagq.zzacq = zzagq.zzabf & zzagq.zzaah;
        zzagq.zzacq = zzagq.zzaet ^ zzagq.zzacq;
        zzagq.zzacq = zzagq.zzabn | zzagq.zzacq;
        zzagq.zzacq = zzagq.zzabt ^ zzagq.zzacq;
        zzagq.zzaaz = zzagq.zzacq ^ zzagq.zzaaz;
        zzagq.zzadw = zzagq.zzaaz ^ zzagq.zzadw;
        // A new group starts at zzaal, which is ORed with zzzc and chained into zzadq and then
        // zzabl. The new zzabl drives the long run that follows, mostly in the forms field &
        // ~zzabl and zzabl | field.
        zzagq.zzaal = zzagq.zzzc | zzagq.zzaal;
        zzagq.zzaal = zzagq.zzabc ^ zzagq.zzaal;
        zzagq.zzadq = zzagq.zzaal ^ zzagq.zzadq;
        zzagq.zzabl = zzagq.zzadq ^ zzagq.zzabl;
        // (zzabl | zzzj) ^ zzzj equals zzabl & ~zzzj. That value is masked by zzzr and XORed back
        // with zzabl. For zzabl 1100, zzzj 1010 and zzzr 0110: 1110 ^ 1010 = 0100, AND 0110 is
        // 0100, and XOR 1100 gives 1000.
        zzagq.zzadq = zzagq.zzabl | zzagq.zzzj;
        zzagq.zzadq = zzagq.zzzj ^ zzagq.zzadq;
        zzagq.zzadq = zzagq.zzzr & zzagq.zzadq;
        zzagq.zzadq = zzagq.zzabl ^ zzagq.zzadq;
        zzagq.zzaal = zzagq.zzabo & ~zzagq.zzabl;
        zzagq.zzaal = zzagq.zzzp ^ zzagq.zzaal;
        zzagq.zzabc = zzagq.zzaaf & ~zzagq.zzabl;
        zzagq.zzabc = zzagq.zzabo ^ zzagq.zzabc;
        // zzaaz and zzacq split zzabd by zzabc into its AND and AND-NOT halves. The two halves
        // never share a set bit, and together they cover exactly the set bits of zzabd.
        zzagq.zzaaz = zzagq.zzabd & zzagq.zzabc;
        zzagq.zzacq = zzagq.zzabd & ~zzagq.zzabc;
        zzagq.zzabt = zzagq.zzabo & ~zzagq.zzabl;
        zzagq.zzabt = zzagq.zzabt & ~zzagq.zzabd;
        zzagq.zzabt = zzagq.zzzj & ~zzagq.zzabt;
        zzagq.zzaet = zzagq.zzaap & ~zzagq.zzabl;
        zzagq.zzaet = zzagq.zzaet & ~zzagq.zzaah;
        zzagq.zzacp = zzagq.zzabl | zzagq.zzaek;
        zzagq.zzacp = zzagq.zzady ^ zzagq.zzacp;
        zzagq.zzabj = zzagq.zzabp & ~zzagq.zzabl;
        zzagq.zzabj = zzagq.zzaej ^ zzagq.zzabj;
        zzagq.zzabj = zzagq.zzzr & ~zzagq.zzabj;
        zzagq.zzadc = zzagq.zzzp & ~zzagq.zzabl;
        zzagq.zzadc = zzagq.zzaan ^ zzagq.zzadc;
        zzagq.zzadc = zzagq.zzabd & ~zzagq.zzadc;
        zzagq.zzadc = zzagq.zzaal ^ zzagq.zzadc;
        zzagq.zzadc = zzagq.zzzj & zzagq.zzadc;
        zzagq.zzaal = zzagq.zzabl | zzagq.zzaan;
        zzagq.zzaal = zzagq.zzzd ^ zzagq.zzaal;
        zzagq.zzaaz = zzagq.zzaal ^ zzagq.zzaaz;
        zzagq.zzaal = zzagq.zzabo & ~zzagq.zzabl;
        zzagq.zzaal = zzagq.zzaan ^ zzagq.zzaal;
        zzagq.zzaal = zzagq.zzabd & ~zzagq.zzaal;
        zzagq.zzabh = zzagq.zzaap & ~zzagq.zzabl;
        zzagq.zzabh = zzagq.zzabp ^ zzagq.zzabh;
        zzagq.zzabh = zzagq.zzabh & zzagq.zzzr;
        zzagq.zzabh = zzagq.zzaen ^ zzagq.zzabh;
        zzagq.zzabp = zzagq.zzabl | zzagq.zzady;
        zzagq.zzabp = zzagq.zzzj ^ zzagq.zzabp;
        zzagq.zzafj = zzagq.zzzr | zzagq.zzabp;
        zzagq.zzafj = zzagq.zzaen ^ zzagq.zzafj;
        zzagq.zzafj = zzagq.zzafj & ~zzagq.zzaah;
        zzagq.zzabp = zzagq.zzabp & ~zzagq.zzzr;
        // zzaek was read unchanged by the OR into zzacp further up. From here it is rewritten from
        // its own old value, masked by zzzr, XORed with zzacp and ORed with zzaah.
        zzagq.zzaek = zzagq.zzaek & ~zzagq.zzabl;
        zzagq.zzaek = zzagq.zzaap ^ zzagq.zzaek;
        zzagq.zzaek = zzagq.zzzr & ~zzagq.zzaek;
        zzagq.zzaek = zzagq.zzacp ^ zzagq.zzaek;
        zzagq.zzaek = zzagq.zzaah | zzagq.zzaek;
        zzagq.zzacp = zzagq.zzabl | zzagq.zzaep;
        zzagq.zzacp = zzagq.zzabo ^ zzagq.zzacp;
        zzagq.zzaey = zzagq.zzaan ^ zzagq.zzabl;
        // zzaay and zzaep are each ORed with zzabl in place before being XORed with a different
        // field. Because the OR reads the old value, each keeps its entry bits plus all bits of
        // zzabl at that point.
        zzagq.zzaay = zzagq.zzabl | zzagq.zzaay;
        zzagq.zzaay = zzagq.zzzj ^ zzagq.zzaay;
        zzagq.zzaep = zzagq.zzabl | zzagq.zzaep;
        zzagq.zzaep = zzagq.zzzp ^ zzagq.zzaep;
        zzagq.zzacq = zzagq.zzaep ^ zzagq.zzacq;
        zzagq.zzaep = zzagq.zzaen & ~zzagq.zzabl;
        zzagq.zzaep = zzagq.zzaen ^ zzagq.zzaep;
        zzagq.zzaep = zzagq.zzaep & ~zzagq.zzzr;
        zzagq.zzaep = zzagq.zzaah | zzagq.zzaep;
        zzagq.zzaff = zzagq.zzaaf & ~zzagq.zzabl;
        zzagq.zzaff = zzagq.zzaad ^ zzagq.zzaff;
        zzagq.zzaff = zzagq.zzabd & ~zzagq.zzaff;
        zzagq.zzaad = zzagq.zzaaf ^ zzagq.zzabl;
        zzagq.zzace = zzagq.zzaad ^ zzagq.zzace;
        zzagq.zzadc = zzagq.zzace ^ zzagq.zzadc;
        // zzaen goes through OR with zzabl, XOR with zzabx, OR with zzaah, XOR with zzaay and OR
        // with zzzz. At that point every bit set in zzzz is 1. It is then XORed with zzaek and
        // folded into zzaba.
        zzagq.zzaen = zzagq.zzabl | zzagq.zzaen;
        zzagq.zzaen = zzagq.zzabx ^ zzagq.zzaen;
        zzagq.zzaen = zzagq.zzaah | zzagq.zzaen;
        zzagq.zzaen = zzagq.zzaay ^ zzagq.zzaen;
        zzagq.zzaen = zzagq.zzzz | zzagq.zzaen;
        zzagq.zzade = zzagq.zzade & ~zzagq.zzabl;
        zzagq.zzade = zzagq.zzaan ^ zzagq.zzade;
        zzagq.zzade = zzagq.zzabd & ~zzagq.zzade;
        zzagq.zzade = zzagq.zzaey ^ zzagq.zzade;
        zzagq.zzaej = zzagq.zzaej ^ zzagq.zzabl;
        zzagq.zzabj = zzagq.zzaej ^ zzagq.zzabj;
        zzagq.zzaek = zzagq.zzabj ^ zzagq.zzaek;
        zzagq.zzaen = zzagq.zzaek ^ zzagq.zzaen;
        zzagq.zzaba = zzagq.zzaen ^ zzagq.zzaba;
        // zzaen, zzaek and zzabj receive the same value, zzaba | zzaak, and zzaej the
        // complementary zzaak & ~zzaba. Each copy is XORed with a different term in the zzzg part,
        // so they are separate starting points, not aliases.
        zzagq.zzaen = zzagq.zzaba | zzagq.zzaak;
        zzagq.zzaek = zzagq.zzaba | zzagq.zzaak;
        zzagq.zzabj = zzagq.zzaba | zzagq.zzaak;
        zzagq.zzaej = zzagq.zzaak & ~zzagq.zzaba;
        // zzacc is XORed with zzabl in place. The two later ANDs of zzabd with zzacc give the same
        // product, because neither field changes between them, yet each feeds a different chain.
        zzagq.zzacc = zzagq.zzacc ^ zzagq.zzabl;
        zzagq.zzaey = zzagq.zzabd & zzagq.zzacc;
        zzagq.zzaey = zzagq.zzacp ^ zzagq.zzaey;
        zzagq.zzacp = zzagq.zzzj & ~zzagq.zzaey;
        zzagq.zzacp = zzagq.zzaey ^ zzagq.zzacp;
        zzagq.zzacp = zzagq.zzacp & ~zzagq.zzaav;
        zzagq.zzaey = zzagq.zzabd & zzagq.zzacc;
        zzagq.zzaey = zzagq.zzaad ^ zzagq.zzaey;
        zzagq.zzaey = zzagq.zzzj & zzagq.zzaey;
        zzagq.zzaey = zzagq.zzade ^ zzagq.zzaey;
        zzagq.zzacp = zzagq.zzaey ^ zzagq.zzacp;
        // zzze takes its XOR update here. The zzaeh and zzaaa parts then use it heavily, mostly in
        // AND-NOT forms such as zzaeh & ~zzze.
        zzagq.zzze = zzagq.zzacp ^ zzagq.zzze;
        zzagq.zzacc = zzagq.zzacc | zzagq.zzabd;
        zzagq.zzacc = zzagq.zzzj & ~zzagq.zzacc;
        zzagq.zzacp = zzagq.zzabl | zzagq.zzady;
        zzagq.zzacp = zzagq.zzacp & ~zzagq.zzaah;
        zzagq.zzacp = zzagq.zzadq ^ zzagq.zzacp;
        zzagq.zzacp = zzagq.zzacp & ~zzagq.zzzz;
        zzagq.zzadq = zzagq.zzabl | zzagq.zzabo;
        zzagq.zzadq = zzagq.zzaaf ^ zzagq.zzadq;
        zzagq.zzaal = zzagq.zzadq ^ zzagq.zzaal;
        zzagq.zzabt = zzagq.zzaal ^ zzagq.zzabt;
        zzagq.zzacr = zzagq.zzadq ^ zzagq.zzacr;
        zzagq.zzacr = zzagq.zzzj & ~zzagq.zzacr;
        zzagq.zzacr = zzagq.zzacq ^ zzagq.zzacr;
        zzagq.zzacq = zzagq.zzabl | zzagq.zzady;
        zzagq.zzacq = zzagq.zzady ^ zzagq.zzacq;
        zzagq.zzaet = zzagq.zzacq ^ zzagq.zzaet;
        zzagq.zzaet = zzagq.zzaet | zzagq.zzzz;
        zzagq.zzacq = zzagq.zzabl | zzagq.zzaaf;
        zzagq.zzacq = zzagq.zzabd & ~zzagq.zzacq;
        zzagq.zzacq = zzagq.zzzp ^ zzagq.zzacq;
        zzagq.zzacq = zzagq.zzzj & ~zzagq.zzacq;
        zzagq.zzacq = zzagq.zzaan ^ zzagq.zzacq;
        zzagq.zzacq = zzagq.zzacq | zzagq.zzaav;
        zzagq.zzacq = zzagq.zzadc ^ zzagq.zzacq;
        // zzzy is updated by XOR, then zzacq becomes zzzq & ~zzzy and zzadc becomes zzzy ^ zzzq.
        // zzzq got its XOR update near the top, so both values reflect that update. zzacq is read
        // again when zzaee is combined with it.
        zzagq.zzzy = zzagq.zzacq ^ zzagq.zzzy;
        zzagq.zzacq = zzagq.zzzq & ~zzagq.zzzy;
        zzagq.zzadc = zzagq.zzzy ^ zzagq.zzzq;
        zzagq.zzzp = zzagq.zzabd & ~zzagq.zzabl;
        zzagq.zzzp = zzagq.zzabc ^ zzagq.zzzp;
        zzagq.zzacc = zzagq.zzzp ^ zzagq.zzacc;
        zzagq.zzacc = zzagq.zzaav | zzagq.zzacc;
        zzagq.zzacc = zzagq.zzabt ^ zzagq.zzacc;
        // After its update, zzzg is combined with zzaba and zzaak in almost every two-input form.
        // Some products are stored into several fields; for example, zzabt & ~zzaba goes into
        // zzzp, zzabc and zzadq, and zzabc and zzadq then each absorb a different term.
        zzagq.zzzg = zzagq.zzacc ^ zzagq.zzzg;
        zzagq.zzacc = zzagq.zzzg & ~zzagq.zzaba;
        zzagq.zzabt = zzagq.zzzg & ~zzagq.zzaak;
        zzagq.zzzp = zzagq.zzabt & ~zzagq.zzaba;
        zzagq.zzabc = zzagq.zzabt & ~zzagq.zzaba;
        zzagq.zzadq = zzagq.zzabt & ~zzagq.zzaba;
        // (zzaba | zzzg) ^ zzzg equals zzaba & ~zzzg; with zzaba 1010 and zzzg 0110 this is 1110 ^
        // 0110 = 1000.
        zzagq.zzaal = zzagq.zzaba | zzagq.zzzg;
        zzagq.zzaal = zzagq.zzzg ^ zzagq.zzaal;
        zzagq.zzaey = zzagq.zzaak ^ zzagq.zzzg;
        zzagq.zzade = zzagq.zzaey & ~zzagq.zzaba;
        zzagq.zzacc = zzagq.zzaey ^ zzagq.zzacc;
        zzagq.zzaad = zzagq.zzaey & ~zzagq.zzaba;
        zzagq.zzaey = zzagq.zzaba | zzagq.zzaey;
        zzagq.zzaey = zzagq.zzaak ^ zzagq.zzaey;
        zzagq.zzabj = zzagq.zzzg ^ zzagq.zzabj;
        zzagq.zzabx = zzagq.zzaba | zzagq.zzzg;
        zzagq.zzabx = zzagq.zzabt ^ zzagq.zzabx;
        zzagq.zzace = zzagq.zzzg ^ zzagq.zzaba;
        zzagq.zzacd = zzagq.zzzg & ~zzagq.zzaba;
        zzagq.zzado = zzagq.zzzg & ~zzagq.zzaba;
        zzagq.zzaeo = zzagq.zzaak | zzagq.zzzg;
        zzagq.zzaej = zzagq.zzaeo ^ zzagq.zzaej;
        zzagq.zzadi = zzagq.zzaba | zzagq.zzaeo;
        zzagq.zzadi = zzagq.zzabt ^ zzagq.zzadi;
        zzagq.zzadq = zzagq.zzaeo ^ zzagq.zzadq;
        zzagq.zzado = zzagq.zzaeo ^ zzagq.zzado;
        zzagq.zzabt = zzagq.zzaeo & ~zzagq.zzzg;
        zzagq.zzaen = zzagq.zzabt ^ zzagq.zzaen;
        zzagq.zzabt = zzagq.zzaba | zzagq.zzaeo;
        zzagq.zzaeq = zzagq.zzaba | zzagq.zzzg;
        zzagq.zzafl = zzagq.zzaak & ~zzagq.zzzg;
        zzagq.zzafm = zzagq.zzafl & ~zzagq.zzaba;
        zzagq.zzafm = zzagq.zzaak ^ zzagq.zzafm;
        zzagq.zzacd = zzagq.zzafl ^ zzagq.zzacd;
        zzagq.zzzf = zzagq.zzafl & ~zzagq.zzaba;
        zzagq.zzzf = zzagq.zzaeo ^ zzagq.zzzf;
        zzagq.zzaad = zzagq.zzafl ^ zzagq.zzaad;
        // zzafl switches from zzaak & ~zzzg to zzaak & zzzg for the next four statements. The last
        // of them, zzzg & ~zzafl, then equals zzzg & ~zzaak.
        zzagq.zzafl = zzagq.zzaak & zzagq.zzzg;
        zzagq.zzade = zzagq.zzafl ^ zzagq.zzade;
        zzagq.zzaek = zzagq.zzafl ^ zzagq.zzaek;
        zzagq.zzabc = zzagq.zzafl ^ zzagq.zzabc;
        zzagq.zzaex = zzagq.zzaba | zzagq.zzafl;
        zzagq.zzaex = zzagq.zzaak ^ zzagq.zzaex;
        zzagq.zzafl = zzagq.zzzg & ~zzagq.zzafl;
        // zzaef is rebuilt from zzady and zzabl and feeds two chains. One runs through zzadj and
        // ends ORed with zzzz. The other runs through zzabp, zzafj and zzaet and is folded into
        // zzadu.
        zzagq.zzaef = zzagq.zzady & ~zzagq.zzabl;
        zzagq.zzaef = zzagq.zzaap ^ zzagq.zzaef;
        zzagq.zzadj = zzagq.zzaef ^ zzagq.zzadj;
        zzagq.zzadj = zzagq.zzadj & ~zzagq.zzaah;
        zzagq.zzadj = zzagq.zzabh ^ zzagq.zzadj;
        zzagq.zzadj = zzagq.zzzz | zzagq.zzadj;
        zzagq.zzabp = zzagq.zzaef ^ zzagq.zzabp;
        zzagq.zzafj = zzagq.zzabp ^ zzagq.zzafj;
        zzagq.zzaet = zzagq.zzafj ^ zzagq.zzaet;
        zzagq.zzadu = zzagq.zzaet ^ zzagq.zzadu;
        // zzaet becomes the bits of zzzg outside the new zzadu and is next read when zzzo is
        // updated, where zzaet is replaced by zzzo & ~zzaet.
        zzagq.zzaet = zzagq.zzzg & ~zzagq.zzadu;
        zzagq.zzafj = zzagq.zzabg & ~zzagq.zzadu;
        zzagq.zzzd = zzagq.zzzd & ~zzagq.zzabl;
        zzagq.zzzd = zzagq.zzabo ^ zzagq.zzzd;
        zzagq.zzaff = zzagq.zzzd ^ zzagq.zzaff;
        zzagq.zzaff = zzagq.zzzj & zzagq.zzaff;
        zzagq.zzaff = zzagq.zzaaz ^ zzagq.zzaff;
        zzagq.zzaff = zzagq.zzaav | zzagq.zzaff;
        zzagq.zzaff = zzagq.zzacr ^ zzagq.zzaff;
        // zzaff ends with an XOR of zzzs's entry value. zzzs is first written only after the zzzo
        // update, so this read must stay ahead of that write.
        zzagq.zzaff = zzagq.zzaff ^ zzagq.zzzs;
        // zzacr, zzaaz and zzzd each combine zzaff with zzaca or zzack. They are held until the
        // zzaaa part, where zzacr and zzzd are XORed with further terms and zzaaz absorbs zzach.
        zzagq.zzacr = zzagq.zzaca | zzagq.zzaff;
        zzagq.zzaaz = zzagq.zzaff & ~zzagq.zzaca;
        zzagq.zzzd = zzagq.zzack | zzagq.zzaff;
        // Clearing zzabl and zzzr bits from zzady and then XORing zzabl gives zzabl | (zzady &
        // ~zzzr). For zzady 1110, zzabl 0011 and zzzr 0100: 1000 ^ 0011 = 1011, which matches 0011
        // | 1010.
        zzagq.zzady = zzagq.zzady & ~zzagq.zzabl;
        zzagq.zzady = zzagq.zzady & ~zzagq.zzzr;
        zzagq.zzady = zzagq.zzabl ^ zzagq.zzady;
        zzagq.zzady = zzagq.zzaah | zzagq.zzady;
        zzagq.zzady = zzagq.zzadb ^ zzagq.zzady;
        zzagq.zzacp = zzagq.zzady ^ zzagq.zzacp;
        zzagq.zzaai = zzagq.zzacp ^ zzagq.zzaai;
        zzagq.zzacp = zzagq.zzaap & ~zzagq.zzabl;
        zzagq.zzacp = zzagq.zzzj ^ zzagq.zzacp;
        zzagq.zzacp = zzagq.zzacp & ~zzagq.zzzr;
        zzagq.zzacp = zzagq.zzaay ^ zzagq.zzacp;
        zzagq.zzaep = zzagq.zzacp ^ zzagq.zzaep;
        zzagq.zzadj = zzagq.zzaep ^ zzagq.zzadj;
        zzagq.zzabe = zzagq.zzadj ^ zzagq.zzabe;
        zzagq.zzadj = zzagq.zzabe | zzagq.zzafk;
        // zzafb is built from zzzt, zzabm and zzabq and folded into zzzl. zzzl is then crossed
        // with zzaeg, zzadn, zzabu, zzaeu and zzacj, and the products are selected by zzacn and
        // zzadk.
        zzagq.zzafb = zzagq.zzafb & ~zzagq.zzzc;
        zzagq.zzafb = zzagq.zzzt ^ zzagq.zzafb;
        zzagq.zzafb = zzagq.zzabm & zzagq.zzafb;
        zzagq.zzafb = zzagq.zzabq ^ zzagq.zzafb;
        zzagq.zzzl = zzagq.zzafb ^ zzagq.zzzl;
        // zzafb briefly holds zzaeu ^ zzzl and is read once, through zzaay, before being
        // overwritten by zzzl & zzaeg.
        zzagq.zzafb = zzagq.zzaeu ^ zzagq.zzzl;
        zzagq.zzabq = zzagq.zzzl & ~zzagq.zzaeg;
        // zzzt and zzabq split zzabq by zzacn into AND and AND-NOT. zzzt must read zzabq before
        // zzabq is overwritten on the next line.
        zzagq.zzzt = zzagq.zzacn & zzagq.zzabq;
        zzagq.zzabq = zzagq.zzacn & ~zzagq.zzabq;
        zzagq.zzabq = zzagq.zzafd ^ zzagq.zzabq;
        zzagq.zzabq = zzagq.zzadk & zzagq.zzabq;
        zzagq.zzaep = zzagq.zzzl & ~zzagq.zzadn;
        zzagq.zzaep = zzagq.zzaeg ^ zzagq.zzaep;
        zzagq.zzaep = zzagq.zzacn & zzagq.zzaep;
        zzagq.zzacp = zzagq.zzzl & ~zzagq.zzaeg;
        zzagq.zzacp = zzagq.zzadn ^ zzagq.zzacp;
        zzagq.zzaay = zzagq.zzacn & zzagq.zzacp;
        zzagq.zzaay = zzagq.zzafb ^ zzagq.zzaay;
        zzagq.zzabq = zzagq.zzaay ^ zzagq.zzabq;
        zzagq.zzaay = zzagq.zzacn | zzagq.zzacp;
        zzagq.zzaay = zzagq.zzadk & zzagq.zzaay;
        zzagq.zzafb = zzagq.zzzl & zzagq.zzaeg;
        zzagq.zzafb = zzagq.zzacf ^ zzagq.zzafb;
        // zzady and zzafb get the same value, zzacn & zzafb. zzady is next XORed with zzaeu and
        // zzafb with zzabo, and both end up masked by zzabn.
        zzagq.zzady = zzagq.zzacn & zzagq.zzafb;
        zzagq.zzafb = zzagq.zzacn & zzagq.zzafb;
        zzagq.zzadb = zzagq.zzzl & zzagq.zzaeg;
        zzagq.zzadb = zzagq.zzadn ^ zzagq.zzadb;
        zzagq.zzadb = zzagq.zzacn & ~zzagq.zzadb;
        zzagq.zzabo = zzagq.zzzl & ~zzagq.zzaeg;
        zzagq.zzabo = zzagq.zzacf ^ zzagq.zzabo;
        zzagq.zzafb = zzagq.zzabo ^ zzagq.zzafb;
        zzagq.zzafb = zzagq.zzadk & ~zzagq.zzafb;
        zzagq.zzabo = zzagq.zzzl & ~zzagq.zzaeg;
        zzagq.zzabo = zzagq.zzafd ^ zzagq.zzabo;
        zzagq.zzabo = zzagq.zzacn & zzagq.zzabo;
        zzagq.zzabo = zzagq.zzadk & ~zzagq.zzabo;
        zzagq.zzacf = zzagq.zzafd ^ zzagq.zzzl;
        zzagq.zzaep = zzagq.zzacf ^ zzagq.zzaep;
        zzagq.zzacf = zzagq.zzacf & ~zzagq.zzacn;
        zzagq.zzacm = zzagq.zzzl & ~zzagq.zzacm;
        zzagq.zzacm = zzagq.zzafd ^ zzagq.zzacm;
        zzagq.zzacf = zzagq.zzacm ^ zzagq.zzacf;
        zzagq.zzacf = zzagq.zzadk & zzagq.zzacf;
        zzagq.zzacf = zzagq.zzaep ^ zzagq.zzacf;
        zzagq.zzacf = zzagq.zzabn | zzagq.zzacf;
        zzagq.zzaep = zzagq.zzaeg ^ zzagq.zzzl;
        zzagq.zzaep = zzagq.zzacn & zzagq.zzaep;
        zzagq.zzaep = zzagq.zzacm ^ zzagq.zzaep;
        zzagq.zzacm = zzagq.zzzl & ~zzagq.zzabu;
        zzagq.zzzt = zzagq.zzacm ^ zzagq.zzzt;
        zzagq.zzafb = zzagq.zzzt ^ zzagq.zzafb;
        zzagq.zzafb = zzagq.zzafb & zzagq.zzabn;
        // zzaeu is rewritten from its own old value, which was already read earlier in this run to
        // form zzafb. The result reaches zzael, which is masked by zzadk and zzabn and folded into
        // zzaaq.
        zzagq.zzaeu = zzagq.zzzl & ~zzagq.zzaeu;
        zzagq.zzaeu = zzagq.zzabu ^ zzagq.zzaeu;
        zzagq.zzael = zzagq.zzaeu ^ zzagq.zzael;
        zzagq.zzael = zzagq.zzadk & ~zzagq.zzael;
        zzagq.zzael = zzagq.zzabn & ~zzagq.zzael;
        zzagq.zzael = zzagq.zzabq ^ zzagq.zzael;
        zzagq.zzaaq = zzagq.zzael ^ zzagq.zzaaq;
        zzagq.zzady = zzagq.zzaeu ^ zzagq.zzady;
        zzagq.zzady = zzagq.zzadk & zzagq.zzady;
        zzagq.zzady = zzagq.zzaep ^ zzagq.zzady;
        zzagq.zzady = zzagq.zzady & zzagq.zzabn;
        zzagq.zzaep = zzagq.zzzl & zzagq.zzaeg;
        zzagq.zzaep = zzagq.zzaeg ^ zzagq.zzaep;
        zzagq.zzaep = zzagq.zzacn & ~zzagq.zzaep;
        zzagq.zzaep = zzagq.zzacp ^ zzagq.zzaep;
        zzagq.zzabo = zzagq.zzaep ^ zzagq.zzabo;
        zzagq.zzady = zzagq.zzabo ^ zzagq.zzady;
        // zzaag is updated by XOR and then combined with zzzy, zzzq and zzafk in every two-input
        // form. The products fill many fields, several of them overwritten more than once within
        // the next few statements.
        zzagq.zzaag = zzagq.zzady ^ zzagq.zzaag;
        // zzaep = zzaag & ~(zzaag & ~zzzy) reduces to zzaag & zzzy before the XOR with zzzq. For
        // zzaag 1101 and zzzy 0110, zzady is 1001 and zzaep is 0100.
        zzagq.zzady = zzagq.zzaag & ~zzagq.zzzy;
        zzagq.zzaep = zzagq.zzaag & ~zzagq.zzady;
        zzagq.zzaep = zzagq.zzaep ^ zzagq.zzzq;
        zzagq.zzacp = zzagq.zzafk | zzagq.zzaag;
        zzagq.zzaeu = zzagq.zzabe | zzagq.zzacp;
        zzagq.zzael = zzagq.zzaag & ~zzagq.zzafk;
        zzagq.zzabq = zzagq.zzaag & ~zzagq.zzael;
        zzagq.zzabu = zzagq.zzzq & ~zzagq.zzaag;
        zzagq.zzzt = zzagq.zzaag & zzagq.zzzy;
        zzagq.zzabu = zzagq.zzzt ^ zzagq.zzabu;
        zzagq.zzacm = zzagq.zzzq & zzagq.zzzt;
        zzagq.zzafd = zzagq.zzafk ^ zzagq.zzaag;
        zzagq.zzabp = zzagq.zzzq & zzagq.zzaag;
        zzagq.zzabp = zzagq.zzady ^ zzagq.zzabp;
        zzagq.zzaef = zzagq.zzzq & zzagq.zzaag;
        zzagq.zzaef = zzagq.zzzt ^ zzagq.zzaef;
        // zzzt is reused three times here: first zzaag & zzzy, then zzzy & ~zzaag, then zzzq &
        // ~zzaag XOR zzady. Each reader between those writes sees only the latest value.
        zzagq.zzzt = zzagq.zzzy & ~zzagq.zzaag;
        zzagq.zzabh = zzagq.zzzt | zzagq.zzaag;
        zzagq.zzabh = zzagq.zzabh ^ zzagq.zzzq;
        zzagq.zzacm = zzagq.zzzt ^ zzagq.zzacm;
        zzagq.zzaco = zzagq.zzzq & zzagq.zzaag;
        zzagq.zzaco = zzagq.zzzt ^ zzagq.zzaco;
        zzagq.zzzt = zzagq.zzzq & ~zzagq.zzaag;
        zzagq.zzzt = zzagq.zzady ^ zzagq.zzzt;
        zzagq.zzabs = zzagq.zzzq & ~zzagq.zzaag;
        zzagq.zzaat = zzagq.zzafk & ~zzagq.zzaag;
        zzagq.zzadx = zzagq.zzaag | zzagq.zzaat;
        // zzacu = zzzy ^ zzaag feeds four results. zzaew = zzacu ^ (zzzq & ~zzacu), which is zzacu
        // | zzzq. zzacl = zzacu ^ (zzzq & zzacu), which is zzacu & ~zzzq. zzabs adds the earlier
        // zzzq & ~zzaag, and zzaes XORs in zzaag.
        zzagq.zzacu = zzagq.zzzy ^ zzagq.zzaag;
        zzagq.zzaew = zzagq.zzzq & ~zzagq.zzacu;
        zzagq.zzaew = zzagq.zzacu ^ zzagq.zzaew;
        zzagq.zzacl = zzagq.zzzq & zzagq.zzacu;
        zzagq.zzacl = zzagq.zzacu ^ zzagq.zzacl;
        zzagq.zzabs = zzagq.zzacu ^ zzagq.zzabs;
        zzagq.zzaes = zzagq.zzzq & zzagq.zzacu;
        zzagq.zzaes = zzagq.zzaag ^ zzagq.zzaes;
        zzagq.zzadl = zzagq.zzzq & zzagq.zzaag;
        zzagq.zzadl = zzagq.zzzy ^ zzagq.zzadl;
        zzagq.zzadz = zzagq.zzafk & zzagq.zzaag;
        zzagq.zzacf = zzagq.zzabo ^ zzagq.zzacf;
        zzagq.zzaac = zzagq.zzacf ^ zzagq.zzaac;
        // zzacj is rewritten in place from zzzl and zzaeg, then passed through zzadb and zzaay
        // into zzafb, whose value is folded into zzzo.
        zzagq.zzacj = zzagq.zzzl & zzagq.zzacj;
        zzagq.zzacj = zzagq.zzaeg ^ zzagq.zzacj;
        zzagq.zzadb = zzagq.zzacj ^ zzagq.zzadb;
        zzagq.zzaay = zzagq.zzadb ^ zzagq.zzaay;
        zzagq.zzafb = zzagq.zzaay ^ zzagq.zzafb;
        zzagq.zzzo = zzagq.zzafb ^ zzagq.zzzo;
        zzagq.zzaet = zzagq.zzzo & ~zzagq.zzaet;
        // zzzs is masked by zzzc's entry value, XORed with zzabr and ORed with zzzk, then drives
        // zzada. The masked zzada picks up zzaea, still the value built right after the zzaar
        // updates, before folding into zzafa.
        zzagq.zzzs = zzagq.zzzs & zzagq.zzzc;
        zzagq.zzzs = zzagq.zzabr ^ zzagq.zzzs;
        zzagq.zzzs = zzagq.zzzk | zzagq.zzzs;
        zzagq.zzada = zzagq.zzzs ^ zzagq.zzada;
        zzagq.zzada = zzagq.zzada & ~zzagq.zzabm;
        zzagq.zzada = zzagq.zzaea ^ zzagq.zzada;
        zzagq.zzafa = zzagq.zzada ^ zzagq.zzafa;
        // zzafa drives the next run. zzaea and zzada both become zzzv | (zzafa & ~zzafh), because
        // the second statement reads zzada after the first has read it.
        zzagq.zzada = zzagq.zzafa & ~zzagq.zzafh;
        zzagq.zzaea = zzagq.zzzv | zzagq.zzada;
        zzagq.zzada = zzagq.zzzv | zzagq.zzada;
        zzagq.zzacs = zzagq.zzafa & zzagq.zzacs;
        zzagq.zzacs = zzagq.zzafn ^ zzagq.zzacs;
        zzagq.zzacs = zzagq.zzabz & ~zzagq.zzacs;
        // Most fields in this run are masked by zzafa, XORed with a partner, and often masked
        // again by zzabz and then zzadt. zzabz and zzadt are never written here, so they act as
        // two fixed levels of selection.
        zzagq.zzafg = zzagq.zzafa & ~zzagq.zzafg;
        zzagq.zzafg = zzagq.zzafp ^ zzagq.zzafg;
        zzagq.zzafp = zzagq.zzafa & ~zzagq.zzafh;
        zzagq.zzafp = zzagq.zzafh ^ zzagq.zzafp;
        zzagq.zzafp = zzagq.zzzv & zzagq.zzafp;
        zzagq.zzacy = zzagq.zzafa & ~zzagq.zzacy;
        zzagq.zzacy = zzagq.zzadm ^ zzagq.zzacy;
        zzagq.zzacy = zzagq.zzabz & ~zzagq.zzacy;
        // zzaez keeps its own bits outside zzafa and stays untouched until it is XORed into zzacb.
        zzagq.zzaez = zzagq.zzaez & ~zzagq.zzafa;
        zzagq.zzadm = zzagq.zzafa & ~zzagq.zzzv;
        zzagq.zzafn = zzagq.zzafa & zzagq.zzafh;
        zzagq.zzzs = zzagq.zzafa & ~zzagq.zzacb;
        zzagq.zzzs = zzagq.zzacz ^ zzagq.zzzs;
        zzagq.zzzk = zzagq.zzafa & zzagq.zzafc;
        zzagq.zzzk = zzagq.zzaer ^ zzagq.zzzk;
        zzagq.zzzk = zzagq.zzabz & ~zzagq.zzzk;
        zzagq.zzaae = zzagq.zzafa & ~zzagq.zzaae;
        zzagq.zzaae = zzagq.zzabw ^ zzagq.zzaae;
        zzagq.zzaae = zzagq.zzabz & ~zzagq.zzaae;
        zzagq.zzaae = zzagq.zzafg ^ zzagq.zzaae;
        zzagq.zzafg = zzagq.zzafa & zzagq.zzafh;
        zzagq.zzafg = zzagq.zzafh ^ zzagq.zzafg;
        zzagq.zzafg = zzagq.zzafg & ~zzagq.zzzv;
        zzagq.zzabw = zzagq.zzabi | zzagq.zzafa;
        zzagq.zzabw = zzagq.zzacz ^ zzagq.zzabw;
        zzagq.zzzk = zzagq.zzabw ^ zzagq.zzzk;
        zzagq.zzabw = zzagq.zzafa & zzagq.zzacz;
        zzagq.zzabw = zzagq.zzafi ^ zzagq.zzabw;
        zzagq.zzabw = zzagq.zzabz & zzagq.zzabw;
        zzagq.zzabw = zzagq.zzadv ^ zzagq.zzabw;
        zzagq.zzabw = zzagq.zzadt & ~zzagq.zzabw;
        zzagq.zzabw = zzagq.zzaae ^ zzagq.zzabw;
        // zzaaw gets its only update in this method here. The value comes from zzaae, built from
        // zzafg, and a zzadt-masked term.
        zzagq.zzaaw = zzagq.zzabw ^ zzagq.zzaaw;
        zzagq.zzacx = zzagq.zzafa & ~zzagq.zzacx;
        zzagq.zzacx = zzagq.zzabi ^ zzagq.zzacx;
        zzagq.zzacx = zzagq.zzabz & zzagq.zzacx;
        zzagq.zzacx = zzagq.zzzs ^ zzagq.zzacx;
        zzagq.zzaec = zzagq.zzafa & ~zzagq.zzaec;
        zzagq.zzaec = zzagq.zzafi ^ zzagq.zzaec;
        zzagq.zzacs = zzagq.zzaec ^ zzagq.zzacs;
        zzagq.zzafc = zzagq.zzafa & zzagq.zzafc;
        zzagq.zzafc = zzagq.zzafe ^ zzagq.zzafc;
        zzagq.zzafc = zzagq.zzadt & ~zzagq.zzafc;
        zzagq.zzafc = zzagq.zzacs ^ zzagq.zzafc;
        // zzzw is updated by XOR and crossed with zzzg, zzadu and zzzo. The common base is zzafe =
        // zzzw ^ zzzg: several fields take zzafe & ~zzadu, XOR it with zzzw, zzafc or zzzg, and
        // mask the result by zzzo.
        zzagq.zzzw = zzagq.zzafc ^ zzagq.zzzw;
        zzagq.zzafc = zzagq.zzzw | zzagq.zzzg;
        zzagq.zzacs = zzagq.zzzw & ~zzagq.zzadu;
        zzagq.zzafe = zzagq.zzzw ^ zzagq.zzzg;
        // zzaec, zzafi and zzafc each start from zzafe & ~zzadu and diverge at their next XOR.
        zzagq.zzaec = zzagq.zzafe & ~zzagq.zzadu;
        zzagq.zzaec = zzagq.zzzw ^ zzagq.zzaec;
        zzagq.zzaec = zzagq.zzzo & ~zzagq.zzaec;
        zzagq.zzafi = zzagq.zzafe & ~zzagq.zzadu;
        zzagq.zzafi = zzagq.zzafc ^ zzagq.zzafi;
        zzagq.zzafi = zzagq.zzzo & ~zzagq.zzafi;
        zzagq.zzafc = zzagq.zzafe & ~zzagq.zzadu;
        zzagq.zzafc = zzagq.zzzg ^ zzagq.zzafc;
        zzagq.zzaet = zzagq.zzafc ^ zzagq.zzaet;
        zzagq.zzacs = zzagq.zzafe ^ zzagq.zzacs;
        zzagq.zzacs = zzagq.zzzo & zzagq.zzacs;
        zzagq.zzafc = zzagq.zzadu | zzagq.zzafe;
        zzagq.zzafc = zzagq.zzzw ^ zzagq.zzafc;
        zzagq.zzafi = zzagq.zzafc ^ zzagq.zzafi;
        // zzafc is recomputed after its earlier value was consumed by zzafi; (zzadu | zzafe) ^
        // zzafe equals zzadu & ~zzafe. It is then split by zzzo into zzafe (AND) and zzafc
        // (AND-NOT).
        zzagq.zzafc = zzagq.zzadu | zzagq.zzafe;
        zzagq.zzafc = zzagq.zzafe ^ zzagq.zzafc;
        zzagq.zzafe = zzagq.zzafc & zzagq.zzzo;
        zzagq.zzafc = zzagq.zzafc & ~zzagq.zzzo;
        zzagq.zzzs = zzagq.zzzg & ~zzagq.zzzw;
        zzagq.zzabi = zzagq.zzadu | zzagq.zzzs;
        zzagq.zzabw = zzagq.zzzo & ~zzagq.zzzs;
        zzagq.zzafe = zzagq.zzzs ^ zzagq.zzafe;
        zzagq.zzafe = zzagq.zzaam | zzagq.zzafe;
        zzagq.zzaae = zzagq.zzzs & ~zzagq.zzadu;
        zzagq.zzadv = zzagq.zzadu | zzagq.zzzw;
        zzagq.zzaer = zzagq.zzzg & zzagq.zzzw;
        zzagq.zzadv = zzagq.zzaer ^ zzagq.zzadv;
        zzagq.zzacs = zzagq.zzadv ^ zzagq.zzacs;
        zzagq.zzafe = zzagq.zzacs ^ zzagq.zzafe;
        zzagq.zzacs = zzagq.zzzw & ~zzagq.zzzg;
        zzagq.zzadv = zzagq.zzacs & ~zzagq.zzadu;
        zzagq.zzadv = zzagq.zzzs ^ zzagq.zzadv;
        zzagq.zzabw = zzagq.zzadv ^ zzagq.zzabw;
        zzagq.zzabw = zzagq.zzaam | zzagq.zzabw;
        zzagq.zzabw = zzagq.zzafi ^ zzagq.zzabw;
        // zzafi = zzadw & ~zzabw must read zzabw before zzabw is replaced by zzabw & ~zzadw. The
        // two results never share a set bit.
        zzagq.zzafi = zzagq.zzadw & ~zzagq.zzabw;
        zzagq.zzabw = zzagq.zzabw & ~zzagq.zzadw;
        zzagq.zzadv = zzagq.zzzo & ~zzagq.zzacs;
        zzagq.zzadv = zzagq.zzaae ^ zzagq.zzadv;
        zzagq.zzadv = zzagq.zzadv & ~zzagq.zzaam;
        zzagq.zzabi = zzagq.zzacs ^ zzagq.zzabi;
        zzagq.zzaec = zzagq.zzabi ^ zzagq.zzaec;
        zzagq.zzadv = zzagq.zzaec ^ zzagq.zzadv;
        // zzadv meets zzadw twice. The OR form goes through zzafe into zzzn. The AND form goes
        // through zzafe into the new zzadv, which ends with an XOR of zzabz and later splits zzabr
        // and zzafa.
        zzagq.zzaec = zzagq.zzadw | zzagq.zzadv;
        zzagq.zzaec = zzagq.zzafe ^ zzagq.zzaec;
        zzagq.zzzn = zzagq.zzaec ^ zzagq.zzzn;
        zzagq.zzadv = zzagq.zzadv & zzagq.zzadw;
        zzagq.zzadv = zzagq.zzafe ^ zzagq.zzadv;
        zzagq.zzadv = zzagq.zzadv ^ zzagq.zzabz;
        zzagq.zzafc = zzagq.zzacs ^ zzagq.zzafc;
        zzagq.zzafc = zzagq.zzaam | zzagq.zzafc;
        zzagq.zzafc = zzagq.zzaet ^ zzagq.zzafc;
        // zzabd and zzabn take their XOR updates from zzafc combined with the two zzadw-split
        // halves, zzabw and zzafi.
        zzagq.zzabw = zzagq.zzafc ^ zzagq.zzabw;
        zzagq.zzabd = zzagq.zzabw ^ zzagq.zzabd;
        zzagq.zzafi = zzagq.zzafc ^ zzagq.zzafi;
        zzagq.zzabn = zzagq.zzafi ^ zzagq.zzabn;
        zzagq.zzacz = zzagq.zzafa & ~zzagq.zzacz;
        zzagq.zzacz = zzagq.zzacg ^ zzagq.zzacz;
        zzagq.zzacy = zzagq.zzacz ^ zzagq.zzacy;
        zzagq.zzacy = zzagq.zzadt & ~zzagq.zzacy;
        zzagq.zzacy = zzagq.zzacx ^ zzagq.zzacy;
        // zzaee is updated by XOR. zzacx and zzacz both take zzaee & ~zzadu, and zzacg and zzacz
        // then take its AND with zzabg; zzacz is read before being overwritten, so those two end
        // up equal.
        zzagq.zzaee = zzagq.zzacy ^ zzagq.zzaee;
        zzagq.zzacy = zzagq.zzaee | zzagq.zzacq;
        zzagq.zzacx = zzagq.zzaee & ~zzagq.zzadu;
        zzagq.zzacz = zzagq.zzaee & ~zzagq.zzadu;
        zzagq.zzacg = zzagq.zzacz & zzagq.zzabg;
        zzagq.zzacz = zzagq.zzacz & zzagq.zzabg;
        zzagq.zzafi = zzagq.zzabg | zzagq.zzaee;
        zzagq.zzafi = zzagq.zzafi & ~zzagq.zzaam;
        zzagq.zzafc = zzagq.zzadu | zzagq.zzaee;
        zzagq.zzabw = zzagq.zzabg & ~zzagq.zzafc;
        zzagq.zzafc = zzagq.zzabg & zzagq.zzafc;
        zzagq.zzacb = zzagq.zzafa & zzagq.zzacb;
        zzagq.zzacb = zzagq.zzadf ^ zzagq.zzacb;
        zzagq.zzacb = zzagq.zzabz & ~zzagq.zzacb;
        zzagq.zzacb = zzagq.zzaez ^ zzagq.zzacb;
        zzagq.zzacb = zzagq.zzadt & ~zzagq.zzacb;
        zzagq.zzacb = zzagq.zzzk ^ zzagq.zzacb;
        // zzaeh is updated by XOR and drives the largest run. It is crossed with zzze, zzaac,
        // zzaak and zzaev, and the terms are masked by zzadd and selected by zzzm before folding
        // into zzaav, zzaaj, zzaap and zzaeg.
        zzagq.zzaeh = zzagq.zzacb ^ zzagq.zzaeh;
        zzagq.zzacb = zzagq.zzaeh & ~zzagq.zzze;
        zzagq.zzacb = zzagq.zzacb & ~zzagq.zzaev;
        zzagq.zzzk = zzagq.zzaeh | zzagq.zzaac;
        // (zzze | zzzk) ^ zzzk equals zzze & ~zzzk; with zzze 0101 and zzzk 0011 that is 0111 ^
        // 0011 = 0100.
        zzagq.zzaez = zzagq.zzze | zzagq.zzzk;
        zzagq.zzaez = zzagq.zzzk ^ zzagq.zzaez;
        zzagq.zzaez = zzagq.zzaak & zzagq.zzaez;
        zzagq.zzadf = zzagq.zzzk & ~zzagq.zzze;
        zzagq.zzadf = zzagq.zzaeh ^ zzagq.zzadf;
        zzagq.zzaet = zzagq.zzaak & zzagq.zzadf;
        zzagq.zzadf = zzagq.zzadf & ~zzagq.zzaak;
        // zzacs and zzafe both start as zzzk & ~zzze. zzafe is next XORed with zzabr and masked by
        // ~zzaak, and zzacs later takes an XOR with zzadf.
        zzagq.zzacs = zzagq.zzzk & ~zzagq.zzze;
        zzagq.zzafe = zzagq.zzzk & ~zzagq.zzze;
        zzagq.zzaec = zzagq.zzzk & ~zzagq.zzaac;
        zzagq.zzabi = zzagq.zzze | zzagq.zzaec;
        zzagq.zzabi = zzagq.zzaeh ^ zzagq.zzabi;
        zzagq.zzaec = zzagq.zzze | zzagq.zzaec;
        zzagq.zzaec = zzagq.zzaec | zzagq.zzaak;
        zzagq.zzaae = zzagq.zzaeh & ~zzagq.zzaac;
        zzagq.zzzs = zzagq.zzaae & ~zzagq.zzze;
        zzagq.zzzs = zzagq.zzaac ^ zzagq.zzzs;
        zzagq.zzaae = zzagq.zzaae & ~zzagq.zzze;
        zzagq.zzaer = zzagq.zzaeh & ~zzagq.zzze;
        zzagq.zzabr = zzagq.zzaeh ^ zzagq.zzaac;
        zzagq.zzafb = zzagq.zzabr & ~zzagq.zzze;
        zzagq.zzaay = zzagq.zzaak | zzagq.zzafb;
        zzagq.zzaay = zzagq.zzabi ^ zzagq.zzaay;
        zzagq.zzafb = zzagq.zzafb & ~zzagq.zzaak;
        zzagq.zzafb = zzagq.zzzs ^ zzagq.zzafb;
        zzagq.zzafe = zzagq.zzabr ^ zzagq.zzafe;
        zzagq.zzafe = zzagq.zzafe & ~zzagq.zzaak;
        zzagq.zzafe = zzagq.zzabi ^ zzagq.zzafe;
        zzagq.zzafe = zzagq.zzafe | zzagq.zzadd;
        zzagq.zzadf = zzagq.zzabr ^ zzagq.zzadf;
        zzagq.zzaae = zzagq.zzabr ^ zzagq.zzaae;
        zzagq.zzzs = zzagq.zzaak & zzagq.zzaae;
        zzagq.zzzs = zzagq.zzadd | zzagq.zzzs;
        zzagq.zzzs = zzagq.zzaay ^ zzagq.zzzs;
        zzagq.zzaae = zzagq.zzaak & ~zzagq.zzaae;
        zzagq.zzaae = zzagq.zzabi ^ zzagq.zzaae;
        zzagq.zzafe = zzagq.zzaae ^ zzagq.zzafe;
        // zzaeh ^ (zzaeh & ~zzze) equals zzaeh & zzze, so zzaae now holds the zzze-selected part
        // of zzaeh; for 1110 and 0110 it gives 1110 ^ 1000 = 0110.
        zzagq.zzaae = zzagq.zzaeh & ~zzagq.zzze;
        zzagq.zzaae = zzagq.zzaeh ^ zzagq.zzaae;
        zzagq.zzabi = zzagq.zzaae & ~zzagq.zzaak;
        zzagq.zzaez = zzagq.zzaae ^ zzagq.zzaez;
        zzagq.zzaay = zzagq.zzze | zzagq.zzaeh;
        zzagq.zzaay = zzagq.zzzk ^ zzagq.zzaay;
        zzagq.zzaay = zzagq.zzaay | zzagq.zzaak;
        zzagq.zzaay = zzagq.zzze ^ zzagq.zzaay;
        zzagq.zzaay = zzagq.zzadd | zzagq.zzaay;
        zzagq.zzaay = zzagq.zzadf ^ zzagq.zzaay;
        // zzadf becomes zzaeh & zzaac, so the new zzzk, zzze | (zzaac & ~zzadf), equals zzze |
        // (zzaac & ~zzaeh).
        zzagq.zzadf = zzagq.zzaeh & zzagq.zzaac;
        zzagq.zzzk = zzagq.zzaac & ~zzagq.zzadf;
        zzagq.zzzk = zzagq.zzze | zzagq.zzzk;
        zzagq.zzadb = zzagq.zzadf ^ zzagq.zzze;
        zzagq.zzaet = zzagq.zzadb ^ zzagq.zzaet;
        zzagq.zzaet = zzagq.zzaet & ~zzagq.zzadd;
        zzagq.zzabi = zzagq.zzadf ^ zzagq.zzabi;
        zzagq.zzabi = zzagq.zzabi & ~zzagq.zzadd;
        zzagq.zzadf = zzagq.zzaac & ~zzagq.zzaeh;
        zzagq.zzacj = zzagq.zzadf & ~zzagq.zzaak;
        zzagq.zzacj = zzagq.zzaae ^ zzagq.zzacj;
        zzagq.zzacj = zzagq.zzacj & ~zzagq.zzadd;
        zzagq.zzacj = zzagq.zzaez ^ zzagq.zzacj;
        zzagq.zzacj = zzagq.zzzm & ~zzagq.zzacj;
        zzagq.zzaez = zzagq.zzadf & ~zzagq.zzze;
        zzagq.zzaec = zzagq.zzaez ^ zzagq.zzaec;
        zzagq.zzaec = zzagq.zzzm & zzagq.zzaec;
        zzagq.zzaec = zzagq.zzafe ^ zzagq.zzaec;
        zzagq.zzaav = zzagq.zzaec ^ zzagq.zzaav;
        zzagq.zzzk = zzagq.zzadf ^ zzagq.zzzk;
        zzagq.zzzk = zzagq.zzaak & ~zzagq.zzzk;
        zzagq.zzzk = zzagq.zzabr ^ zzagq.zzzk;
        zzagq.zzaet = zzagq.zzzk ^ zzagq.zzaet;
        zzagq.zzacj = zzagq.zzaet ^ zzagq.zzacj;
        // zzaap is updated by XOR and then split by zzabn. zzacj is the AND and zzaet the AND-NOT,
        // while zzzk = zzabn ^ (zzaap & ~zzabn) equals zzaap | zzabn.
        zzagq.zzaap = zzagq.zzacj ^ zzagq.zzaap;
        zzagq.zzacj = zzagq.zzaap & zzagq.zzabn;
        zzagq.zzaet = zzagq.zzaap & ~zzagq.zzabn;
        zzagq.zzzk = zzagq.zzaap & ~zzagq.zzabn;
        zzagq.zzzk = zzagq.zzabn ^ zzagq.zzzk;
        zzagq.zzacs = zzagq.zzadf ^ zzagq.zzacs;
        zzagq.zzacs = zzagq.zzacs & ~zzagq.zzaak;
        zzagq.zzacs = zzagq.zzadb ^ zzagq.zzacs;
        zzagq.zzabi = zzagq.zzacs ^ zzagq.zzabi;
        zzagq.zzabi = zzagq.zzzm & ~zzagq.zzabi;
        zzagq.zzabi = zzagq.zzaay ^ zzagq.zzabi;
        zzagq.zzaaj = zzagq.zzabi ^ zzagq.zzaaj;
        zzagq.zzadf = zzagq.zzadf ^ zzagq.zzze;
        zzagq.zzadf = zzagq.zzaak & ~zzagq.zzadf;
        zzagq.zzadf = zzagq.zzze ^ zzagq.zzadf;
        zzagq.zzadf = zzagq.zzadf | zzagq.zzadd;
        zzagq.zzadf = zzagq.zzafb ^ zzagq.zzadf;
        zzagq.zzadf = zzagq.zzzm & zzagq.zzadf;
        zzagq.zzadf = zzagq.zzzs ^ zzagq.zzadf;
        zzagq.zzaeg = zzagq.zzadf ^ zzagq.zzaeg;
        // zzzc is written here for the first time, from zzadh & ~zzzc. It is masked by zzabm's
        // still-unwritten entry value and XORed with zzabv, then folded into zzaeb.
        zzagq.zzzc = zzagq.zzadh & ~zzagq.zzzc;
        zzagq.zzzc = zzagq.zzaed ^ zzagq.zzzc;
        zzagq.zzzc = zzagq.zzabm & ~zzagq.zzzc;
        zzagq.zzzc = zzagq.zzabv ^ zzagq.zzzc;
        zzagq.zzaeb = zzagq.zzzc ^ zzagq.zzaeb;
        zzagq.zzafn = zzagq.zzaeb ^ zzagq.zzafn;
        zzagq.zzafn = zzagq.zzafn | zzagq.zzzv;
        // zzaeb is crossed with zzafa, zzafh and zzzv, and zzabv = zzafh & zzaeb is the base, so
        // zzabm = zzaeb & ~zzabv equals zzaeb & ~zzafh. The terms are masked by zzadp and then
        // zzabz, neither written here, before folding into zzaaa.
        zzagq.zzzc = zzagq.zzafa & zzagq.zzaeb;
        zzagq.zzabv = zzagq.zzafh & zzagq.zzaeb;
        zzagq.zzabm = zzagq.zzaeb & ~zzagq.zzabv;
        zzagq.zzaed = zzagq.zzafa & ~zzagq.zzabm;
        zzagq.zzaed = zzagq.zzabm ^ zzagq.zzaed;
        zzagq.zzaed = zzagq.zzaed | zzagq.zzzv;
        zzagq.zzabm = zzagq.zzafa & ~zzagq.zzabv;
        zzagq.zzabm = zzagq.zzabv ^ zzagq.zzabm;
        zzagq.zzabm = zzagq.zzabm & ~zzagq.zzzv;
        zzagq.zzadh = zzagq.zzzv & ~zzagq.zzabv;
        zzagq.zzadf = zzagq.zzafa & ~zzagq.zzabv;
        zzagq.zzzs = zzagq.zzzv & zzagq.zzabv;
        zzagq.zzafb = zzagq.zzafa & ~zzagq.zzabv;
        zzagq.zzabi = zzagq.zzafa & zzagq.zzabv;
        zzagq.zzabi = zzagq.zzaeb ^ zzagq.zzabi;
        zzagq.zzada = zzagq.zzabi ^ zzagq.zzada;
        zzagq.zzada = zzagq.zzadp & zzagq.zzada;
        zzagq.zzabm = zzagq.zzabi ^ zzagq.zzabm;
        zzagq.zzaay = zzagq.zzaeb & ~zzagq.zzafh;
        zzagq.zzacs = zzagq.zzafa & zzagq.zzaay;
        zzagq.zzacs = zzagq.zzaay ^ zzagq.zzacs;
        zzagq.zzadh = zzagq.zzacs ^ zzagq.zzadh;
        zzagq.zzadh = zzagq.zzadp & ~zzagq.zzadh;
        zzagq.zzacs = zzagq.zzacs & ~zzagq.zzzv;
        zzagq.zzadb = zzagq.zzafa & zzagq.zzaay;
        zzagq.zzadb = zzagq.zzafh ^ zzagq.zzadb;
        zzagq.zzaea = zzagq.zzadb ^ zzagq.zzaea;
        zzagq.zzaea = zzagq.zzadp & ~zzagq.zzaea;
        zzagq.zzaea = zzagq.zzacs ^ zzagq.zzaea;
        zzagq.zzaea = zzagq.zzabz & ~zzagq.zzaea;
        zzagq.zzzc = zzagq.zzaay ^ zzagq.zzzc;
        zzagq.zzafn = zzagq.zzzc ^ zzagq.zzafn;
        zzagq.zzafn = zzagq.zzadp & ~zzagq.zzafn;
        zzagq.zzzc = zzagq.zzafa & zzagq.zzaay;
        zzagq.zzzc = zzagq.zzabv ^ zzagq.zzzc;
        zzagq.zzzs = zzagq.zzzc ^ zzagq.zzzs;
        zzagq.zzzs = zzagq.zzadp & ~zzagq.zzzs;
        zzagq.zzzs = zzagq.zzabm ^ zzagq.zzzs;
        zzagq.zzabm = zzagq.zzzv & ~zzagq.zzzc;
        zzagq.zzabm = zzagq.zzabi ^ zzagq.zzabm;
        zzagq.zzafn = zzagq.zzabm ^ zzagq.zzafn;
        zzagq.zzafn = zzagq.zzabz & zzagq.zzafn;
        zzagq.zzabm = zzagq.zzaeb & ~zzagq.zzzv;
        zzagq.zzabi = zzagq.zzafh ^ zzagq.zzaeb;
        zzagq.zzabv = zzagq.zzafa & ~zzagq.zzabi;
        // zzacs first holds zzabi ^ zzafa for the zzaed update. It is then rebuilt from zzafa &
        // ~zzabi, XORed with zzaay and finally with zzzv.
        zzagq.zzacs = zzagq.zzabi ^ zzagq.zzafa;
        zzagq.zzaed = zzagq.zzacs ^ zzagq.zzaed;
        zzagq.zzacs = zzagq.zzafa & ~zzagq.zzabi;
        zzagq.zzacs = zzagq.zzaay ^ zzagq.zzacs;
        zzagq.zzacs = zzagq.zzacs ^ zzagq.zzzv;
        zzagq.zzadf = zzagq.zzabi ^ zzagq.zzadf;
        zzagq.zzafg = zzagq.zzadf ^ zzagq.zzafg;
        zzagq.zzada = zzagq.zzafg ^ zzagq.zzada;
        zzagq.zzada = zzagq.zzabz & ~zzagq.zzada;
        zzagq.zzafg = zzagq.zzzv & ~zzagq.zzaeb;
        zzagq.zzafg = zzagq.zzzc ^ zzagq.zzafg;
        zzagq.zzafg = zzagq.zzadp & zzagq.zzafg;
        zzagq.zzzc = zzagq.zzaeb | zzagq.zzafh;
        zzagq.zzafb = zzagq.zzzc ^ zzagq.zzafb;
        zzagq.zzabm = zzagq.zzafb ^ zzagq.zzabm;
        zzagq.zzafg = zzagq.zzabm ^ zzagq.zzafg;
        zzagq.zzafn = zzagq.zzafg ^ zzagq.zzafn;
        // zzaaa is updated by XOR and, with zzack, zzaff, zzaca and zzze, drives the rest of the
        // method. zzafn = zzaaa ^ (zzaaa & ~zzack) equals zzaaa & zzack before zzaca widens it.
        zzagq.zzaaa = zzagq.zzafn ^ zzagq.zzaaa;
        zzagq.zzafn = zzagq.zzaaa & ~zzagq.zzack;
        zzagq.zzafn = zzagq.zzaaa ^ zzagq.zzafn;
        zzagq.zzafn = zzagq.zzaca | zzagq.zzafn;
        zzagq.zzafg = zzagq.zzaaa ^ zzagq.zzze;
        zzagq.zzabm = zzagq.zzaeh & zzagq.zzafg;
        zzagq.zzabm = zzagq.zzze ^ zzagq.zzabm;
        zzagq.zzafb = zzagq.zzafg ^ zzagq.zzaeh;
        zzagq.zzadf = zzagq.zzaev | zzagq.zzafg;
        zzagq.zzabi = zzagq.zzaeh & zzagq.zzafg;
        zzagq.zzaay = zzagq.zzaeh & zzagq.zzaaa;
        zzagq.zzadb = zzagq.zzze | zzagq.zzaaa;
        zzagq.zzadb = zzagq.zzaeh & ~zzagq.zzadb;
        zzagq.zzadb = zzagq.zzadb & ~zzagq.zzaev;
        zzagq.zzabr = zzagq.zzaaa & zzagq.zzze;
        zzagq.zzaec = zzagq.zzaeh & zzagq.zzabr;
        zzagq.zzaec = zzagq.zzabr ^ zzagq.zzaec;
        zzagq.zzadf = zzagq.zzaec ^ zzagq.zzadf;
        zzagq.zzadf = zzagq.zzaaq & ~zzagq.zzadf;
        zzagq.zzadf = zzagq.zzaai | zzagq.zzadf;
        zzagq.zzaec = zzagq.zzaec & ~zzagq.zzaev;
        zzagq.zzafe = zzagq.zzaev | zzagq.zzabr;
        zzagq.zzafe = zzagq.zzafb ^ zzagq.zzafe;
        zzagq.zzabr = zzagq.zzabr & ~zzagq.zzaev;
        zzagq.zzabr = zzagq.zzabm ^ zzagq.zzabr;
        zzagq.zzabr = zzagq.zzaaq & ~zzagq.zzabr;
        // zzafb = zzaaa & ~zzaff is paired with zzack three ways: plain XOR for zzaez, OR then XOR
        // giving zzaae = zzack & ~zzafb, and AND-NOT giving a second zzaae.
        zzagq.zzafb = zzagq.zzaaa & ~zzagq.zzaff;
        zzagq.zzaez = zzagq.zzafb ^ zzagq.zzack;
        zzagq.zzaez = zzagq.zzaez & ~zzagq.zzaca;
        zzagq.zzaae = zzagq.zzack | zzagq.zzafb;
        zzagq.zzaae = zzagq.zzafb ^ zzagq.zzaae;
        zzagq.zzaez = zzagq.zzaae ^ zzagq.zzaez;
        zzagq.zzaae = zzagq.zzafb & ~zzagq.zzack;
        zzagq.zzacf = zzagq.zzaff | zzagq.zzafb;
        zzagq.zzabo = zzagq.zzacf & ~zzagq.zzack;
        zzagq.zzzu = zzagq.zzacf ^ zzagq.zzack;
        zzagq.zzadr = zzagq.zzaca | zzagq.zzzu;
        zzagq.zzadr = zzagq.zzabo ^ zzagq.zzadr;
        zzagq.zzadr = zzagq.zzadr & ~zzagq.zzaai;
        zzagq.zzacf = zzagq.zzacf & ~zzagq.zzack;
        zzagq.zzaem = zzagq.zzaaa & ~zzagq.zzack;
        zzagq.zzact = zzagq.zzack | zzagq.zzaaa;
        zzagq.zzacv = zzagq.zzaaa & ~zzagq.zzack;
        zzagq.zzaby = zzagq.zzze & ~zzagq.zzaaa;
        zzagq.zzadb = zzagq.zzaby ^ zzagq.zzadb;
        zzagq.zzabr = zzagq.zzadb ^ zzagq.zzabr;
        zzagq.zzabr = zzagq.zzabr & ~zzagq.zzaai;
        zzagq.zzadb = zzagq.zzaeh & zzagq.zzaby;
        zzagq.zzadb = zzagq.zzadb & ~zzagq.zzaev;
        zzagq.zzads = zzagq.zzaev & zzagq.zzaby;
        zzagq.zzaby = zzagq.zzze & ~zzagq.zzaby;
        zzagq.zzabi = zzagq.zzaby ^ zzagq.zzabi;
        zzagq.zzaab = zzagq.zzaeh & ~zzagq.zzaby;
        zzagq.zzaab = zzagq.zzafg ^ zzagq.zzaab;
        zzagq.zzaab = zzagq.zzaev | zzagq.zzaab;
        zzagq.zzaay = zzagq.zzaby ^ zzagq.zzaay;
        zzagq.zzaby = zzagq.zzaeh & ~zzagq.zzaaa;
        zzagq.zzaec = zzagq.zzaby ^ zzagq.zzaec;
        zzagq.zzaec = zzagq.zzaaq & ~zzagq.zzaec;
        zzagq.zzaec = zzagq.zzafe ^ zzagq.zzaec;
        zzagq.zzabr = zzagq.zzaec ^ zzagq.zzabr;
        // zzabr ends with an XOR of zzzv and is split by zzadv into many forms. zzafe = zzadv ^
        // (zzabr & zzadv) equals zzadv & ~zzabr, and zzaei = zzadv ^ (zzabr & ~zzadv) equals zzadv
        // | zzabr.
        zzagq.zzabr = zzagq.zzabr ^ zzagq.zzzv;
        zzagq.zzaec = zzagq.zzabr & ~zzagq.zzadv;
        zzagq.zzafe = zzagq.zzabr & zzagq.zzadv;
        zzagq.zzafe = zzagq.zzadv ^ zzagq.zzafe;
        zzagq.zzaby = zzagq.zzabr & zzagq.zzadv;
        zzagq.zzaei = zzagq.zzabr & ~zzagq.zzadv;
        zzagq.zzaei = zzagq.zzadv ^ zzagq.zzaei;
        zzagq.zzafr = zzagq.zzabr & zzagq.zzadv;
        zzagq.zzach = zzagq.zzaaa ^ zzagq.zzaff;
        zzagq.zzacv = zzagq.zzach ^ zzagq.zzacv;
        zzagq.zzafq = zzagq.zzacv & ~zzagq.zzaca;
        zzagq.zzafq = zzagq.zzaai | zzagq.zzafq;
        zzagq.zzach = zzagq.zzach ^ zzagq.zzack;
        zzagq.zzaaz = zzagq.zzach ^ zzagq.zzaaz;
        zzagq.zzach = zzagq.zzaff & ~zzagq.zzaaa;
        zzagq.zzafo = zzagq.zzack | zzagq.zzach;
        zzagq.zzacr = zzagq.zzafo ^ zzagq.zzacr;
        zzagq.zzafo = zzagq.zzacr & ~zzagq.zzaai;
        zzagq.zzafo = zzagq.zzacr ^ zzagq.zzafo;
        zzagq.zzafo = zzagq.zzafk & ~zzagq.zzafo;
        zzagq.zzaem = zzagq.zzach ^ zzagq.zzaem;
        zzagq.zzafn = zzagq.zzaem ^ zzagq.zzafn;
        zzagq.zzafn = zzagq.zzaai | zzagq.zzafn;
        zzagq.zzafn = zzagq.zzaaz ^ zzagq.zzafn;
        zzagq.zzafo = zzagq.zzafn ^ zzagq.zzafo;
        zzagq.zzaar = zzagq.zzafo ^ zzagq.zzaar;
        zzagq.zzaem = zzagq.zzaca & ~zzagq.zzaem;
        zzagq.zzaem = zzagq.zzaai | zzagq.zzaem;
        zzagq.zzacf = zzagq.zzach ^ zzagq.zzacf;
        zzagq.zzafo = zzagq.zzach ^ zzagq.zzack;
        zzagq.zzafo = zzagq.zzaca & ~zzagq.zzafo;
        zzagq.zzafo = zzagq.zzacv ^ zzagq.zzafo;
        zzagq.zzaem = zzagq.zzafo ^ zzagq.zzaem;
        zzagq.zzaae = zzagq.zzach ^ zzagq.zzaae;
        zzagq.zzacw = zzagq.zzaae ^ zzagq.zzacw;
        zzagq.zzafq = zzagq.zzacw ^ zzagq.zzafq;
        zzagq.zzach = zzagq.zzaff & ~zzagq.zzach;
        zzagq.zzzd = zzagq.zzach ^ zzagq.zzzd;
        zzagq.zzzd = zzagq.zzaca & zzagq.zzzd;
        zzagq.zzzd = zzagq.zzabo ^ zzagq.zzzd;
        zzagq.zzadr = zzagq.zzzd ^ zzagq.zzadr;
        zzagq.zzadr = zzagq.zzadr & ~zzagq.zzafk;
        zzagq.zzadr = zzagq.zzaem ^ zzagq.zzadr;
        // zzafa receives its second XOR update of the method here. Every statement after it that
        // combines zzafa with zzadv and zzabr relies on the new value, so they must stay after
        // this line.
        zzagq.zzafa = zzagq.zzadr ^ zzagq.zzafa;
        zzagq.zzadr = zzagq.zzadv & ~zzagq.zzafa;
        zzagq.zzaby = zzagq.zzadr ^ zzagq.zzaby;
        // zzadr = zzafa ^ zzadv and zzacr = zzafa | zzadv are the two bases of this run. zzzd,
        // zzabo and zzacw start from zzabr & zzadr; zzzd is XORed with zzafa, zzabo with zzadv,
        // and zzacw later with zzafw.
        zzagq.zzadr = zzagq.zzafa ^ zzagq.zzadv;
        zzagq.zzzd = zzagq.zzabr & zzagq.zzadr;
        zzagq.zzzd = zzagq.zzafa ^ zzagq.zzzd;
        zzagq.zzabo = zzagq.zzabr & zzagq.zzadr;
        zzagq.zzabo = zzagq.zzadv ^ zzagq.zzabo;
        zzagq.zzacw = zzagq.zzabr & zzagq.zzadr;
        zzagq.zzaae = zzagq.zzaaj & ~zzagq.zzafa;
        zzagq.zzafo = zzagq.zzafa & zzagq.zzadv;
        zzagq.zzacv = zzagq.zzabr & ~zzagq.zzafo;
        zzagq.zzafn = zzagq.zzadv & ~zzagq.zzafo;
        zzagq.zzafn = zzagq.zzabr & ~zzagq.zzafn;
        zzagq.zzaaz = zzagq.zzaaj & zzagq.zzafa;
        // For zzafa 1100, zzadv 1010 and zzabr 0110, zzadr is 0110 and zzacr is 1110. zzabk is
        // then (0110 & 1110) ^ 0110 = 0000, and zzzi = zzabr & ~zzacr is also 0000.
        zzagq.zzacr = zzagq.zzafa | zzagq.zzadv;
        zzagq.zzabk = zzagq.zzabr & zzagq.zzacr;
        zzagq.zzabk = zzagq.zzadr ^ zzagq.zzabk;
        zzagq.zzafr = zzagq.zzacr ^ zzagq.zzafr;
        zzagq.zzzi = zzagq.zzabr & ~zzagq.zzacr;
        zzagq.zzafs = zzagq.zzabr & zzagq.zzacr;
        zzagq.zzafs = zzagq.zzadv ^ zzagq.zzafs;
        zzagq.zzaft = zzagq.zzacr ^ zzagq.zzabr;
        zzagq.zzacv = zzagq.zzacr ^ zzagq.zzacv;
        zzagq.zzafu = zzagq.zzacr & ~zzagq.zzadv;
        zzagq.zzafu = zzagq.zzabr & ~zzagq.zzafu;
        zzagq.zzafv = zzagq.zzabr & ~zzagq.zzacr;
        zzagq.zzafv = zzagq.zzafa ^ zzagq.zzafv;
        zzagq.zzafw = zzagq.zzafa & ~zzagq.zzadv;
        zzagq.zzacw = zzagq.zzafw ^ zzagq.zzacw;
        zzagq.zzafx = zzagq.zzabr & zzagq.zzafw;
        zzagq.zzafn = zzagq.zzafw ^ zzagq.zzafn;
        zzagq.zzafw = zzagq.zzabr & zzagq.zzafw;
        zzagq.zzafw = zzagq.zzacr ^ zzagq.zzafw;
        // zzact picks up zzach and is masked by ~zzaca. It is widened by zzaai after absorbing
        // zzack, combined with zzaez, selected by zzafk and XORed with zzafq before folding into
        // zzaci, zzaci's second XOR update in this method.
        zzagq.zzact = zzagq.zzach ^ zzagq.zzact;
        zzagq.zzach = zzagq.zzact & ~zzagq.zzaca;
        zzagq.zzach = zzagq.zzacf ^ zzagq.zzach;
        zzagq.zzach = zzagq.zzaai | zzagq.zzach;
        zzagq.zzact = zzagq.zzact & ~zzagq.zzaca;
        zzagq.zzact = zzagq.zzack ^ zzagq.zzact;
        zzagq.zzact = zzagq.zzaai | zzagq.zzact;
        zzagq.zzact = zzagq.zzaez ^ zzagq.zzact;
        zzagq.zzact = zzagq.zzafk & zzagq.zzact;
        zzagq.zzact = zzagq.zzafq ^ zzagq.zzact;
        zzagq.zzaci = zzagq.zzact ^ zzagq.zzaci;
        // zzact is reused for zzaaa & ~zzze, since its previous value has just been folded into
        // zzaci.
        zzagq.zzact = zzagq.zzaaa & ~zzagq.zzze;
        zzagq.zzafq = zzagq.zzaeh & zzagq.zzact;
        zzagq.zzafq = zzagq.zzact ^ zzagq.zzafq;
        zzagq.zzaez = zzagq.zzaaq & ~zzagq.zzafq;
        zzagq.zzacf = zzagq.zzaev | zzagq.zzact;
        zzagq.zzacf = zzagq.zzaay ^ zzagq.zzacf;
        zzagq.zzacf = zzagq.zzaaq & zzagq.zzacf;
        zzagq.zzacf = zzagq.zzafq ^ zzagq.zzacf;
        zzagq.zzacf = zzagq.zzaai | zzagq.zzacf;
        zzagq.zzafq = zzagq.zzaeh & ~zzagq.zzact;
        zzagq.zzaay = zzagq.zzze | zzagq.zzact;
        zzagq.zzafy = zzagq.zzaay ^ zzagq.zzaeh;
        zzagq.zzadb = zzagq.zzafy ^ zzagq.zzadb;
        zzagq.zzadb = zzagq.zzaaq & zzagq.zzadb;
        zzagq.zzafq = zzagq.zzaay ^ zzagq.zzafq;
        zzagq.zzafq = zzagq.zzafq & ~zzagq.zzaev;
        zzagq.zzafq = zzagq.zzabi ^ zzagq.zzafq;
        zzagq.zzacb = zzagq.zzaay ^ zzagq.zzacb;
        zzagq.zzaay = zzagq.zzaeh & ~zzagq.zzact;
        zzagq.zzaay = zzagq.zzact ^ zzagq.zzaay;
        zzagq.zzaay = zzagq.zzaay & zzagq.zzaev;
        zzagq.zzaay = zzagq.zzafg ^ zzagq.zzaay;
        zzagq.zzaez = zzagq.zzaay ^ zzagq.zzaez;
        zzagq.zzacf = zzagq.zzaez ^ zzagq.zzacf;
        // zzzr takes its XOR update from zzacf, which combines the zzaaq-masked zzaez with the
        // zzaai-widened zzacf; both were built from the zzact term above.
        zzagq.zzzr = zzagq.zzacf ^ zzagq.zzzr;
        // The last four statements rebuild zzacf from zzaaa, zzack, zzafb, zzaca and zzzu, so this
        // is the value zzacf holds when zzb returns.
        zzagq.zzacf = zzagq.zzaaa & ~zzagq.zzack;
        zzagq.zzacf = zzagq.zzafb ^ zzagq.zzacf;
        zzagq.zzacf = zzagq.zzaca | zzagq.zzacf;
        zzagq.zzacf = zzagq.zzzu ^ zzagq.zzacf;
    }
}
