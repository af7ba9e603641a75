/*
 * Advances a shared zzca state by one fixed, straight-line pass of bitwise logic. zzce keeps the
 * zzca reference it is given, and each zzb call reads dozens of that object's fields, combines
 * them with AND, OR, XOR and AND-NOT, and writes the results back into the same object. Only
 * bitwise operators appear, with no shifts, arithmetic, constants, loops or branches, so bit k of
 * every value written depends only on bit k of the values read: each bit lane runs the same
 * boolean circuit on its own. Many fields are reused as temporary slots and overwritten several
 * times, so the order of statements is part of the result. Results depend on the values present
 * before the call, so repeated calls on one zzca keep moving its state on.
 */
package com.google.android.gms.internaw;

/**
 * Holds no state of its own beyond the zzca reference. Every effect of zzb lands in that shared
 * object, so any other holder of the same zzca sees all changes once the call returns.
 */
final class zzce implements zzcc
{
    /**
     * The only field, and every statement in zzb reads and writes through it. It is assigned in
     * the constructor and not reassigned anywhere in this class, so all calls on one zzce mutate
     * the same zzca instance.
     */
    private zzca zzagq;
    
    /**
     * Keeps the given reference, not a copy, so the caller and this object share one mutable
     * state. A null argument is accepted here and only fails later, as a NullPointerException at
     * the first field access inside zzb.
     */
    zzce(final zzca state) {
        this.zzagq = state;
    }
    
    // Mixes the shared state's words in place with fixed AND/OR/XOR steps; the arrays are not read.
    @Override
    public final void zzb(final byte[] array, final byte[] array2) {
        // The opening trio works on zzaaz and zzaaj, two fields this method reads but never
        // assigns. zzabs = zzaaj & ~(zzaaj & ~zzaaz) reduces to zzaaj & zzaaz, the same value as
        // zzadj. Lane trace: zzaaz=1, zzaaj=1 gives zzadj=1, zzacp=0, zzabs=1; zzaaz=0, zzaaj=1
        // gives 0, 1, 0.
        this.zzagq.zzadj = (this.zzagq.zzaaz & this.zzagq.zzaaj);
        this.zzagq.zzacp = (this.zzagq.zzaaj & ~this.zzagq.zzaaz);
        this.zzagq.zzabs = (this.zzagq.zzaaj & ~this.zzagq.zzacp);
        // zzacg keeps the union of the same two inputs. It is read again only after zzaar has been
        // produced, when it is widened by zzaar and XORed with zzaee.
        this.zzagq.zzacg = (this.zzagq.zzaaz | this.zzagq.zzaaj);
        // Folds zzzq into zzacz and then chains the result through zzacr, zzabz and onward by XOR.
        // zzacz has to be updated before zzacr reads it; swapping the two statements would feed
        // the old zzacz into every later link.
        this.zzagq.zzacz = (this.zzagq.zzacz ^ this.zzagq.zzzq);
        this.zzagq.zzacr = (this.zzagq.zzacz ^ this.zzagq.zzacr);
        this.zzagq.zzabz = (this.zzagq.zzacr ^ this.zzagq.zzabz);
        // The XOR result is masked by the complement of zzzi and then XORed with zzabp, and only
        // that final value reaches zzabb. In a lane where zzzi is 1 the mask clears the lane, so
        // zzabb's bit then changes by zzabp's bit alone.
        this.zzagq.zzabz = (this.zzagq.zzabz & ~this.zzagq.zzzi);
        this.zzagq.zzabz = (this.zzagq.zzabp ^ this.zzagq.zzabz);
        this.zzagq.zzabb = (this.zzagq.zzabz ^ this.zzagq.zzabb);
        // A second branch from the updated zzacz runs through zzacl and zzaeh into zzaby and then
        // zzaaf. Later statements use zzaaf heavily as a mask, together with zzzh, zzzx, zzzj and
        // zzabd.
        this.zzagq.zzacl = (this.zzagq.zzacz ^ this.zzagq.zzacl);
        this.zzagq.zzaeh = (this.zzagq.zzacl ^ this.zzagq.zzaeh);
        this.zzagq.zzaby = (this.zzagq.zzaeh ^ this.zzagq.zzaby);
        this.zzagq.zzaaf = (this.zzagq.zzaby ^ this.zzagq.zzaaf);
        // zzaby is reused right after the zzaaf update consumed its old value. The zzaaf & ~zzabd
        // stored here stays untouched until it is XORed with zzacf, once zzacy is known.
        this.zzagq.zzaby = (this.zzagq.zzaaf & ~this.zzagq.zzabd);
        // Reads the incoming zzacc under zzzp. zzacq is read by the next statement before being
        // overwritten, so these two lines have to stay ahead of the zzacq reassignment that
        // follows.
        this.zzagq.zzacc = (this.zzagq.zzzp & ~this.zzagq.zzacc);
        this.zzagq.zzacc = (this.zzagq.zzacq ^ this.zzagq.zzacc);
        // From here zzacq is a new temporary, since its previous content was last read just above.
        // Every statement in this block that reads zzzp sees its incoming value, because zzzp
        // itself is first overwritten much further down, with zzabg & ~zzacf.
        this.zzagq.zzacq = (this.zzagq.zzaek & ~this.zzagq.zzzp);
        this.zzagq.zzacq = (this.zzagq.zzacf ^ this.zzagq.zzacq);
        this.zzagq.zzacq = (this.zzagq.zzaan & this.zzagq.zzacq);
        this.zzagq.zzaea = (this.zzagq.zzzp & ~this.zzagq.zzaea);
        this.zzagq.zzaea = (this.zzagq.zzaef ^ this.zzagq.zzaea);
        // Reads the incoming zzacf once, then rebuilds it as zzaan & (zzacb ^ (zzzp & zzacf)).
        // Lane trace: zzzp=1, zzacf=1, zzacb=0, zzaan=1 gives 1; with zzaan=0 the lane is 0
        // whatever the other inputs are.
        this.zzagq.zzacf = (this.zzagq.zzzp & this.zzagq.zzacf);
        this.zzagq.zzacf = (this.zzagq.zzacb ^ this.zzagq.zzacf);
        this.zzagq.zzacf = (this.zzagq.zzaan & this.zzagq.zzacf);
        this.zzagq.zzaeb = (this.zzagq.zzzp & this.zzagq.zzaeb);
        this.zzagq.zzaeb = (this.zzagq.zzach ^ this.zzagq.zzaeb);
        // Joins two branches into zzacf and then splits it against zzabj: zzaeb takes the OR and
        // zzacf the AND. zzaeb has to be computed first because the next statement overwrites
        // zzacf. zzaeb is consumed much later, when it is XORed with zzaek and folded into zzaay.
        this.zzagq.zzacf = (this.zzagq.zzaeb ^ this.zzagq.zzacf);
        this.zzagq.zzaeb = (this.zzagq.zzabj | this.zzagq.zzacf);
        this.zzagq.zzacf = (this.zzagq.zzabj & this.zzagq.zzacf);
        // Follows the pattern of the zzaea and zzacf steps above: a field is masked against zzzp
        // (here the complement of zzaem under zzzp), XORed with a partner and combined into zzacq,
        // so zzacq now mixes two zzzp-gated terms.
        this.zzagq.zzaem = (this.zzagq.zzzp & ~this.zzagq.zzaem);
        this.zzagq.zzaem = (this.zzagq.zzael ^ this.zzagq.zzaem);
        this.zzagq.zzacq = (this.zzagq.zzaem ^ this.zzagq.zzacq);
        // zzaem is reused now that its value has been folded into zzacq. It becomes zzacc ^ (zzaan
        // & ~(zzadz ^ (zzzp & ~zzaei))). It is read once just below and once more when it is gated
        // by zzabj and folded into zzabm.
        this.zzagq.zzaem = (this.zzagq.zzzp & ~this.zzagq.zzaei);
        this.zzagq.zzaem = (this.zzagq.zzadz ^ this.zzagq.zzaem);
        this.zzagq.zzaem = (this.zzagq.zzaan & ~this.zzagq.zzaem);
        this.zzagq.zzaem = (this.zzagq.zzacc ^ this.zzagq.zzaem);
        // Carries the zzabj-gated term into zzabc, which then becomes the pivot of the next block.
        // Nearly every statement up to the zzzh update reads zzabc together with zzzi, zzaau and
        // zzaae.
        this.zzagq.zzacc = (this.zzagq.zzaem & ~this.zzagq.zzabj);
        this.zzagq.zzacc = (this.zzagq.zzacq ^ this.zzagq.zzacc);
        this.zzagq.zzabc = (this.zzagq.zzacc ^ this.zzagq.zzabc);
        // Several Boolean pairings of zzabc and zzzi are formed in turn: XOR here (folded into
        // zzacm), then OR, zzzi & ~zzabc, zzabc & zzzi and zzabc & ~zzzi. Each overwrites the slot
        // it uses, so a later reader gets the most recent pairing, not the first.
        this.zzagq.zzacc = (this.zzagq.zzabc ^ this.zzagq.zzzi);
        this.zzagq.zzacm = (this.zzagq.zzacc ^ this.zzagq.zzacm);
        this.zzagq.zzacc = (this.zzagq.zzabc | this.zzagq.zzzi);
        // This is a double mask, zzaae & ~(zzaau & ~zzacc). Lane trace: zzaae=1, zzaau=1, zzacc=0
        // gives 0 before the XOR with zzabu; any lane with zzaau=0 keeps zzaae's bit.
        this.zzagq.zzadz = (this.zzagq.zzaau & ~this.zzagq.zzacc);
        this.zzagq.zzadz = (this.zzagq.zzaae & ~this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzabu ^ this.zzagq.zzadz);
        this.zzagq.zzael = (this.zzagq.zzabc ^ this.zzagq.zzaau);
        // zzach = zzzi & ~zzabc is the base for several products with zzaau and zzaae below. The
        // zzabw update reads it before zzach is rewritten.
        this.zzagq.zzach = (this.zzagq.zzzi & ~this.zzagq.zzabc);
        this.zzagq.zzacb = (this.zzagq.zzach & ~this.zzagq.zzaae);
        this.zzagq.zzacb = (this.zzagq.zzabk & this.zzagq.zzacb);
        this.zzagq.zzabw = (this.zzagq.zzach ^ this.zzagq.zzabw);
        this.zzagq.zzaef = (this.zzagq.zzaau & this.zzagq.zzach);
        this.zzagq.zzaeh = (this.zzagq.zzaau & ~this.zzagq.zzach);
        this.zzagq.zzadr = (this.zzagq.zzaeh ^ this.zzagq.zzadr);
        this.zzagq.zzadr = (this.zzagq.zzabk & ~this.zzagq.zzadr);
        this.zzagq.zzadr = (this.zzagq.zzadz ^ this.zzagq.zzadr);
        // Both zzadz and zzach take zzaau & zzach from the same input, because the first
        // assignment leaves zzach untouched, so they end equal. zzadz is then XORed with zzabc &
        // zzzi and masked by ~zzaae, while zzach waits until it is combined with zzacc further
        // down.
        this.zzagq.zzadz = (this.zzagq.zzaau & this.zzagq.zzach);
        this.zzagq.zzach = (this.zzagq.zzaau & this.zzagq.zzach);
        this.zzagq.zzaeh = (this.zzagq.zzabc & this.zzagq.zzzi);
        this.zzagq.zzadz = (this.zzagq.zzaeh ^ this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzadz & ~this.zzagq.zzaae);
        // zzacl is rebuilt from scratch after its earlier chain value was folded into zzaeh. The
        // chain ORs in zzaae before the final XOR with zzabu, so any lane with zzaae=1 ends as the
        // complement of zzabu's bit.
        this.zzagq.zzacl = (this.zzagq.zzaau & this.zzagq.zzaeh);
        this.zzagq.zzacl = (this.zzagq.zzacc ^ this.zzagq.zzacl);
        this.zzagq.zzacl = (this.zzagq.zzaae | this.zzagq.zzacl);
        this.zzagq.zzacl = (this.zzagq.zzabu ^ this.zzagq.zzacl);
        // Lane trace for this chain with zzaau=0 and zzaae=1: zzaeh becomes 0, then zzabc, then 1,
        // then the complement of zzaeg. The closing zzabk & ~ with zzabk=1 then leaves zzaeg's own
        // bit.
        this.zzagq.zzaeh = (this.zzagq.zzaau & this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzabc ^ this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzaae | this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzaeg ^ this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzabk & ~this.zzagq.zzaeh);
        // zzadg absorbs zzabc by XOR and yields two equal products, zzaeg and zzabu, both zzadg &
        // ~zzaae. zzaeg is then gated by zzabk while zzabu is first XORed with zzaef, so the two
        // part ways.
        this.zzagq.zzadg = (this.zzagq.zzabc ^ this.zzagq.zzadg);
        this.zzagq.zzaeg = (this.zzagq.zzadg & ~this.zzagq.zzaae);
        this.zzagq.zzaeg = (this.zzagq.zzabk & this.zzagq.zzaeg);
        this.zzagq.zzabu = (this.zzagq.zzadg & ~this.zzagq.zzaae);
        // zzacc = zzabc & ~zzzi, so zzacz = zzzi | zzacc reduces to zzzi | zzabc. Lane trace:
        // zzabc=1, zzzi=0 gives zzacc=1 and zzacz=1; with both at 0 both are 0.
        this.zzagq.zzacc = (this.zzagq.zzabc & ~this.zzagq.zzzi);
        this.zzagq.zzacz = (this.zzagq.zzzi | this.zzagq.zzacc);
        this.zzagq.zzaef = (this.zzagq.zzacz ^ this.zzagq.zzaef);
        this.zzagq.zzabu = (this.zzagq.zzaef ^ this.zzagq.zzabu);
        this.zzagq.zzabu = (this.zzagq.zzabk & this.zzagq.zzabu);
        this.zzagq.zzabu = (this.zzagq.zzacl ^ this.zzagq.zzabu);
        // zzacz is read three ways before it is overwritten: masked by ~zzaae into zzacl, XORed
        // into zzacd, and narrowed by zzaau and zzaae into its own new value. Moving the rewrite
        // earlier would change the first two reads.
        this.zzagq.zzacl = (this.zzagq.zzacz & ~this.zzagq.zzaae);
        this.zzagq.zzacl = (this.zzagq.zzael ^ this.zzagq.zzacl);
        this.zzagq.zzaeh = (this.zzagq.zzacl ^ this.zzagq.zzaeh);
        this.zzagq.zzacd = (this.zzagq.zzacz ^ this.zzagq.zzacd);
        this.zzagq.zzacd = (this.zzagq.zzabk & ~this.zzagq.zzacd);
        this.zzagq.zzacd = (this.zzagq.zzabw ^ this.zzagq.zzacd);
        // zzaam gates this term with AND-NOT. zzacd is then held until the zzadg term is XORed
        // into it and the sum is folded into zzzz.
        this.zzagq.zzacd = (this.zzagq.zzaam & ~this.zzagq.zzacd);
        this.zzagq.zzacz = (this.zzagq.zzaau & this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzaae & this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzael ^ this.zzagq.zzacz);
        // zzacb joins the zzacz term, is gated by zzaam, combined with zzadr, and the result is
        // XORed into zzzh. The new zzzh is then paired with zzabb and zzaaf to fill nine slots
        // before either of those changes.
        this.zzagq.zzacb = (this.zzagq.zzacz ^ this.zzagq.zzacb);
        this.zzagq.zzacb = (this.zzagq.zzaam & this.zzagq.zzacb);
        this.zzagq.zzacb = (this.zzagq.zzadr ^ this.zzagq.zzacb);
        this.zzagq.zzzh = (this.zzagq.zzacb ^ this.zzagq.zzzh);
        // zzadr = zzzh | zzabb, so zzacz = zzadr & ~zzzh equals zzabb & ~zzzh, the same value as
        // zzacb. Likewise zzacl = zzzh & ~(zzabb & zzzh) equals zzzh & ~zzabb. Lane trace with
        // zzabb=1, zzzh=0: zzacb 1, zzadr 1, zzacz 1, zzael 1, zzabw 0, zzacl 0.
        this.zzagq.zzacb = (this.zzagq.zzabb & ~this.zzagq.zzzh);
        this.zzagq.zzadr = (this.zzagq.zzzh | this.zzagq.zzabb);
        this.zzagq.zzacz = (this.zzagq.zzadr & ~this.zzagq.zzzh);
        this.zzagq.zzael = (this.zzagq.zzabb ^ this.zzagq.zzzh);
        this.zzagq.zzabw = (this.zzagq.zzabb & this.zzagq.zzzh);
        this.zzagq.zzacl = (this.zzagq.zzzh & ~this.zzagq.zzabw);
        // zzaef and zzabp take the same value, zzaaf & ~zzzh. Once zzzx has been updated, zzaef is
        // XORed with a zzzx-derived term and zzabz with zzzx | zzaaf.
        this.zzagq.zzaef = (this.zzagq.zzaaf & ~this.zzagq.zzzh);
        this.zzagq.zzabz = (this.zzagq.zzzh | this.zzagq.zzaaf);
        this.zzagq.zzabp = (this.zzagq.zzaaf & ~this.zzagq.zzzh);
        // zzacc now holds zzabc & ~zzzi, so zzacr is zzaau & ~that. The chain through zzadz, zzacs
        // and zzaeh is folded into zzzt, whose new value is paired with zzzl once zzzl has been
        // updated.
        this.zzagq.zzacr = (this.zzagq.zzaau & ~this.zzagq.zzacc);
        this.zzagq.zzadz = (this.zzagq.zzacr ^ this.zzagq.zzadz);
        this.zzagq.zzacs = (this.zzagq.zzadz ^ this.zzagq.zzacs);
        this.zzagq.zzacs = (this.zzagq.zzaam & ~this.zzagq.zzacs);
        this.zzagq.zzacs = (this.zzagq.zzaeh ^ this.zzagq.zzacs);
        this.zzagq.zzzt = (this.zzagq.zzacs ^ this.zzagq.zzzt);
        // Resumes zzach from the zzaau product kept earlier: it is XORed with zzacc, gated by
        // zzaae, XORed with zzadg, then carried through zzaeg and zzaam into zzzf. zzzf then acts
        // as the selector in the zzabh block.
        this.zzagq.zzach = (this.zzagq.zzacc ^ this.zzagq.zzach);
        this.zzagq.zzach = (this.zzagq.zzaae & this.zzagq.zzach);
        this.zzagq.zzach = (this.zzagq.zzadg ^ this.zzagq.zzach);
        this.zzagq.zzaeg = (this.zzagq.zzach ^ this.zzagq.zzaeg);
        this.zzagq.zzaeg = (this.zzagq.zzaam & ~this.zzagq.zzaeg);
        this.zzagq.zzaeg = (this.zzagq.zzabu ^ this.zzagq.zzaeg);
        this.zzagq.zzzf = (this.zzagq.zzaeg ^ this.zzagq.zzzf);
        // zzaeg and zzabu both become zzzf & ~zzaal, and zzach becomes zzzf & zzaal. The two equal
        // copies are later XORed with different terms, zzaeg with a zzaeh value and zzabu with a
        // zzafi value.
        this.zzagq.zzaeg = (this.zzagq.zzzf & ~this.zzagq.zzaal);
        this.zzagq.zzabu = (this.zzagq.zzzf & ~this.zzagq.zzaal);
        this.zzagq.zzach = (this.zzagq.zzzf & this.zzagq.zzaal);
        // zzadg = zzacc ^ (zzaau & zzacc) reduces to zzacc & ~zzaau before the zzaae and zzabk
        // gates. Lane trace: zzacc=1, zzaau=0 gives 0, then 1, then zzaae's bit, then zzabk &
        // ~zzaae.
        this.zzagq.zzadg = (this.zzagq.zzaau & this.zzagq.zzacc);
        this.zzagq.zzadg = (this.zzagq.zzacc ^ this.zzagq.zzadg);
        this.zzagq.zzadg = (this.zzagq.zzaae & this.zzagq.zzadg);
        this.zzagq.zzadg = (this.zzagq.zzabk & ~this.zzagq.zzadg);
        this.zzagq.zzadg = (this.zzagq.zzacm ^ this.zzagq.zzadg);
        this.zzagq.zzacd = (this.zzagq.zzadg ^ this.zzagq.zzacd);
        this.zzagq.zzzz = (this.zzagq.zzacd ^ this.zzagq.zzzz);
        // The zzaem term built in the zzzp block is consumed here. It is gated by zzabj, which
        // still holds its incoming value because zzabj is updated further down, then XORed with
        // zzacq and folded into zzabm. zzabm, zzabe, zzaao and zzaag drive the long block that
        // follows.
        this.zzagq.zzaem = (this.zzagq.zzabj & ~this.zzagq.zzaem);
        this.zzagq.zzaem = (this.zzagq.zzacq ^ this.zzagq.zzaem);
        this.zzagq.zzabm = (this.zzagq.zzaem ^ this.zzagq.zzabm);
        // zzaem now holds zzaao & zzabm and is read again only in the zzady chain. zzacq = zzabe &
        // ~zzabm is one of several AND-NOT pairings of zzabm and zzabe built in this block.
        this.zzagq.zzaem = (this.zzagq.zzaao & this.zzagq.zzabm);
        this.zzagq.zzacq = (this.zzagq.zzabe & ~this.zzagq.zzabm);
        this.zzagq.zzacd = (this.zzagq.zzaao & this.zzagq.zzacq);
        this.zzagq.zzacd = (this.zzagq.zzacd & ~this.zzagq.zzaag);
        // Like zzadu, zzaci, zzact, zzadi, zzaec, zzabt and zzado below, zzaej is combined with
        // zzabm by one AND or AND-NOT against its own incoming value and then XORed with a
        // partner. Each of these has to run while its partner still holds the right value: zzaej
        // and zzadu both XOR with zzace, which is rewritten right after them.
        this.zzagq.zzaej = (this.zzagq.zzaej & ~this.zzagq.zzabm);
        this.zzagq.zzaej = (this.zzagq.zzace ^ this.zzagq.zzaej);
        this.zzagq.zzadu = (this.zzagq.zzadu & this.zzagq.zzabm);
        this.zzagq.zzadu = (this.zzagq.zzace ^ this.zzagq.zzadu);
        // zzace = zzabe ^ zzabm. The three products zzacm, zzacc and zzacs then take the same
        // value, zzaao & zzace, and each is carried on separately: zzacs at once through zzacq,
        // zzaag, zzacw and zzzc, zzacm later with zzacn, and zzacc into zzadb.
        this.zzagq.zzace = (this.zzagq.zzabe ^ this.zzagq.zzabm);
        this.zzagq.zzadd = (this.zzagq.zzace ^ this.zzagq.zzadd);
        this.zzagq.zzadg = (this.zzagq.zzaag & ~this.zzagq.zzadd);
        this.zzagq.zzacm = (this.zzagq.zzaao & this.zzagq.zzace);
        this.zzagq.zzacc = (this.zzagq.zzaao & this.zzagq.zzace);
        this.zzagq.zzacs = (this.zzagq.zzaao & this.zzagq.zzace);
        this.zzagq.zzacs = (this.zzagq.zzacq ^ this.zzagq.zzacs);
        this.zzagq.zzacs = (this.zzagq.zzacs & this.zzagq.zzaag);
        this.zzagq.zzacs = (this.zzagq.zzacw ^ this.zzagq.zzacs);
        // Here and in the zzzc gates below, zzzc is the left operand of the AND, so a zzzc lane at
        // 0 forces the term to 0 whether the right side is taken plain or complemented.
        this.zzagq.zzacs = (this.zzagq.zzzc & ~this.zzagq.zzacs);
        // zzace is rewritten as zzabe ^ (zzaao & ~(zzabe ^ zzabm)). Lane trace: zzabe=1, zzabm=1,
        // zzaao=1 gives inner XOR 0, masked 1, result 0. The value is read three times below, into
        // zzadg, zzacm and zzadd.
        this.zzagq.zzace = (this.zzagq.zzaao & ~this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzabe ^ this.zzagq.zzace);
        this.zzagq.zzadg = (this.zzagq.zzace ^ this.zzagq.zzadg);
        // zzacw = zzabm ^ (zzaao & ~zzabm), which equals zzaao | zzabm because the two XOR
        // operands share no set bits. Lane trace: zzabm=0, zzaao=1 gives 1; zzabm=1, zzaao=0 gives
        // 1; both 0 gives 0.
        this.zzagq.zzacw = (this.zzagq.zzaao & ~this.zzagq.zzabm);
        this.zzagq.zzacw = (this.zzagq.zzabm ^ this.zzagq.zzacw);
        this.zzagq.zzaci = (this.zzagq.zzabm & ~this.zzagq.zzaci);
        this.zzagq.zzaci = (this.zzagq.zzacj ^ this.zzagq.zzaci);
        this.zzagq.zzact = (this.zzagq.zzabm & ~this.zzagq.zzact);
        this.zzagq.zzact = (this.zzagq.zzacn ^ this.zzagq.zzact);
        this.zzagq.zzact = (this.zzagq.zzzc & this.zzagq.zzact);
        this.zzagq.zzact = (this.zzagq.zzadu ^ this.zzagq.zzact);
        // Folds the zzact chain into zzaah. zzaah is next read in the zzzr block, where it gates
        // four terms on their way into zzabe, zzaae, zzaai and zzaba.
        this.zzagq.zzaah = (this.zzagq.zzact ^ this.zzagq.zzaah);
        this.zzagq.zzadi = (this.zzagq.zzadi & ~this.zzagq.zzabm);
        this.zzagq.zzadi = (this.zzagq.zzacn ^ this.zzagq.zzadi);
        this.zzagq.zzadi = (this.zzagq.zzzc & this.zzagq.zzadi);
        this.zzagq.zzadi = (this.zzagq.zzaej ^ this.zzagq.zzadi);
        // zzaad is updated here and then read at once as zzaad | zzacl and zzaad | zzaal. It is
        // not assigned again in this call and serves as a main mask in the zzabh and zzaat blocks.
        this.zzagq.zzaad = (this.zzagq.zzadi ^ this.zzagq.zzaad);
        this.zzagq.zzadi = (this.zzagq.zzaad | this.zzagq.zzacl);
        this.zzagq.zzaej = (this.zzagq.zzaad | this.zzagq.zzaal);
        // zzacn = zzabm | zzabe feeds zzadb, zzack and zzacd. zzadb is then reused for zzaao &
        // zzacn, so zzack and zzacd have to read it first.
        this.zzagq.zzacn = (this.zzagq.zzabm | this.zzagq.zzabe);
        this.zzagq.zzadb = (this.zzagq.zzacn ^ this.zzagq.zzadb);
        this.zzagq.zzack = (this.zzagq.zzadb ^ this.zzagq.zzack);
        this.zzagq.zzacd = (this.zzagq.zzadb ^ this.zzagq.zzacd);
        this.zzagq.zzacd = (this.zzagq.zzzc & this.zzagq.zzacd);
        this.zzagq.zzadb = (this.zzagq.zzaao & this.zzagq.zzacn);
        this.zzagq.zzadb = (this.zzagq.zzacq ^ this.zzagq.zzadb);
        this.zzagq.zzact = (this.zzagq.zzadb & this.zzagq.zzaag);
        this.zzagq.zzacm = (this.zzagq.zzacn ^ this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzaag & ~this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzace ^ this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzzc & ~this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzadg ^ this.zzagq.zzacm);
        // zzaaw enters here by AND-NOT and by OR in the zzadb and zzacs terms below. A zzaaw lane
        // at 1 therefore clears this zzacm term and forces those two to 1. zzaaw is rewritten only
        // near the end, after every such read.
        this.zzagq.zzacm = (this.zzagq.zzacm & ~this.zzagq.zzaaw);
        // zzadg = (zzabm | zzabe) & ~zzabm reduces to zzabe & ~zzabm. It feeds zzadu, zzacj and
        // zzabv and later zzadd.
        this.zzagq.zzadg = (this.zzagq.zzacn & ~this.zzagq.zzabm);
        this.zzagq.zzadu = (this.zzagq.zzaao & ~this.zzagq.zzadg);
        this.zzagq.zzadu = (this.zzagq.zzaag & ~this.zzagq.zzadu);
        this.zzagq.zzacj = (this.zzagq.zzaao & ~this.zzagq.zzadg);
        this.zzagq.zzacj = (this.zzagq.zzacq ^ this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzacj & ~this.zzagq.zzaag);
        this.zzagq.zzacj = (this.zzagq.zzadb ^ this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzzc & ~this.zzagq.zzacj);
        this.zzagq.zzabv = (this.zzagq.zzadg ^ this.zzagq.zzabv);
        this.zzagq.zzabv = (this.zzagq.zzaag | this.zzagq.zzabv);
        this.zzagq.zzabv = (this.zzagq.zzadd ^ this.zzagq.zzabv);
        // zzadd is rebuilt as zzabm & ~zzabe after its earlier value was XORed into zzabv. zzadb
        // and the new zzadd both take zzaao & that value, and the zzadd chain ends in zzacm and
        // then zzabj.
        this.zzagq.zzadd = (this.zzagq.zzabm & ~this.zzagq.zzabe);
        this.zzagq.zzadb = (this.zzagq.zzaao & this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzaao & this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzadg ^ this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzaag & ~this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzace ^ this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzzc & this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzabv ^ this.zzagq.zzadd);
        this.zzagq.zzacm = (this.zzagq.zzadd ^ this.zzagq.zzacm);
        // Updates zzabj by XOR. Statements above read the old zzabj and the zzaat block reads this
        // new one, so moving this update would change which value each of them sees.
        this.zzagq.zzabj = (this.zzagq.zzacm ^ this.zzagq.zzabj);
        // zzaec is built as zzadh ^ (zzabm & ~zzaec), gated by zzzc, XORed with zzaci and finally
        // with zzzp. zzzp still holds its incoming value here, because its first overwrite comes
        // later in the zzaak block.
        this.zzagq.zzaec = (this.zzagq.zzabm & ~this.zzagq.zzaec);
        this.zzagq.zzaec = (this.zzagq.zzadh ^ this.zzagq.zzaec);
        this.zzagq.zzaec = (this.zzagq.zzzc & ~this.zzagq.zzaec);
        this.zzagq.zzaec = (this.zzagq.zzaci ^ this.zzagq.zzaec);
        this.zzagq.zzaec = (this.zzagq.zzaec ^ this.zzagq.zzzp);
        // The zzabt term is completed with zzado and folded into zzaar. zzaar is assigned nowhere
        // else in this method, and the next seventeen statements pair it with zzaaz, zzaaj, zzaee,
        // zzacp and zzaca.
        this.zzagq.zzabt = (this.zzagq.zzabt & this.zzagq.zzabm);
        this.zzagq.zzabt = (this.zzagq.zzabq ^ this.zzagq.zzabt);
        this.zzagq.zzabt = (this.zzagq.zzzc & ~this.zzagq.zzabt);
        this.zzagq.zzabq = (this.zzagq.zzaao & this.zzagq.zzabm);
        this.zzagq.zzado = (this.zzagq.zzabm & ~this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzadm ^ this.zzagq.zzado);
        this.zzagq.zzabt = (this.zzagq.zzado ^ this.zzagq.zzabt);
        this.zzagq.zzaar = (this.zzagq.zzabt ^ this.zzagq.zzaar);
        // Lane trace for the zzaar block with zzaar=1: every x & ~zzaar is 0 and every zzaar | x
        // is 1, so zzabt becomes ~zzaaz, zzacg becomes ~zzaee, zzado becomes zzadj, zzadm becomes
        // ~zzaee and zzaci becomes zzabs.
        this.zzagq.zzabt = (this.zzagq.zzaar | this.zzagq.zzaca);
        this.zzagq.zzabt = (this.zzagq.zzaaz ^ this.zzagq.zzabt);
        this.zzagq.zzacg = (this.zzagq.zzaar | this.zzagq.zzacg);
        this.zzagq.zzacg = (this.zzagq.zzaee ^ this.zzagq.zzacg);
        this.zzagq.zzado = (this.zzagq.zzaaj & ~this.zzagq.zzaar);
        this.zzagq.zzado = (this.zzagq.zzadj ^ this.zzagq.zzado);
        this.zzagq.zzadm = (this.zzagq.zzaar | this.zzagq.zzacp);
        this.zzagq.zzadm = (this.zzagq.zzaee ^ this.zzagq.zzadm);
        this.zzagq.zzaci = (this.zzagq.zzaee & ~this.zzagq.zzaar);
        this.zzagq.zzaci = (this.zzagq.zzabs ^ this.zzagq.zzaci);
        // zzabs = zzaaz ^ (zzaar | zzaaz) equals zzaar & ~zzaaz, and zzadg = zzaaz ^ (zzaaz &
        // ~zzaar) equals zzaaz & zzaar. zzabs can be reused here because its opening value was
        // just consumed by zzaci.
        this.zzagq.zzabs = (this.zzagq.zzaar | this.zzagq.zzaaz);
        this.zzagq.zzabs = (this.zzagq.zzaaz ^ this.zzagq.zzabs);
        // zzaca is read into zzadh, masked by ~zzaar, before its own update to zzaee ^ (zzaca &
        // ~zzaar). zzaee is rewritten only after that, so these statements have to keep their
        // order.
        this.zzagq.zzadh = (this.zzagq.zzaca & ~this.zzagq.zzaar);
        this.zzagq.zzacm = (this.zzagq.zzaee ^ this.zzagq.zzaar);
        this.zzagq.zzadd = (this.zzagq.zzaaz & ~this.zzagq.zzaar);
        this.zzagq.zzadd = (this.zzagq.zzadj ^ this.zzagq.zzadd);
        // zzadj is reused as zzacp & ~zzaar now that zzado and zzadd have read its opening value.
        // zzabv, zzace and zzacq receive further zzaar products that are held for the zzabh block.
        this.zzagq.zzadj = (this.zzagq.zzacp & ~this.zzagq.zzaar);
        this.zzagq.zzabv = (this.zzagq.zzaaj & ~this.zzagq.zzaar);
        this.zzagq.zzace = (this.zzagq.zzaar | this.zzagq.zzaee);
        this.zzagq.zzadg = (this.zzagq.zzaaz & ~this.zzagq.zzaar);
        this.zzagq.zzadg = (this.zzagq.zzaaz ^ this.zzagq.zzadg);
        this.zzagq.zzaca = (this.zzagq.zzaca & ~this.zzagq.zzaar);
        this.zzagq.zzaca = (this.zzagq.zzaee ^ this.zzagq.zzaca);
        this.zzagq.zzaee = (this.zzagq.zzaaj & ~this.zzagq.zzaar);
        this.zzagq.zzaee = (this.zzagq.zzaaz ^ this.zzagq.zzaee);
        this.zzagq.zzacq = (this.zzagq.zzaaz & ~this.zzagq.zzaar);
        this.zzagq.zzaeh = (this.zzagq.zzaar | this.zzagq.zzaaj);
        // zzadz = zzabe & zzabm and zzacr = zzabm & ~zzadz, which equals zzabm & ~zzabe. Both feed
        // the zzady, zzadb and zzabq chains that end in zzabl, zzzn and zzzl.
        this.zzagq.zzadz = (this.zzagq.zzabe & this.zzagq.zzabm);
        this.zzagq.zzacr = (this.zzagq.zzabm & ~this.zzagq.zzadz);
        this.zzagq.zzady = (this.zzagq.zzacr ^ this.zzagq.zzady);
        this.zzagq.zzady = (this.zzagq.zzaag & ~this.zzagq.zzady);
        this.zzagq.zzady = (this.zzagq.zzaem ^ this.zzagq.zzady);
        this.zzagq.zzady = (this.zzagq.zzzc & this.zzagq.zzady);
        this.zzagq.zzadb = (this.zzagq.zzacr ^ this.zzagq.zzadb);
        this.zzagq.zzadu = (this.zzagq.zzadb ^ this.zzagq.zzadu);
        this.zzagq.zzadu = (this.zzagq.zzzc & ~this.zzagq.zzadu);
        this.zzagq.zzadb = (this.zzagq.zzadz & this.zzagq.zzaag);
        this.zzagq.zzadb = (this.zzagq.zzacc ^ this.zzagq.zzadb);
        this.zzagq.zzadb = (this.zzagq.zzzc & this.zzagq.zzadb);
        this.zzagq.zzadb = (this.zzagq.zzack ^ this.zzagq.zzadb);
        this.zzagq.zzadb = (this.zzagq.zzaaw | this.zzagq.zzadb);
        // zzabq is XORed with the zzaao & zzabm product stored earlier, ORed with zzaag, then
        // XORed with zzack = zzadz ^ zzaao. In a lane with zzaag=1 the OR gives 1, so zzabq ends
        // as ~zzack.
        this.zzagq.zzabq = (this.zzagq.zzadz ^ this.zzagq.zzabq);
        this.zzagq.zzabq = (this.zzagq.zzaag | this.zzagq.zzabq);
        this.zzagq.zzack = (this.zzagq.zzadz ^ this.zzagq.zzaao);
        this.zzagq.zzabq = (this.zzagq.zzack ^ this.zzagq.zzabq);
        this.zzagq.zzacs = (this.zzagq.zzabq ^ this.zzagq.zzacs);
        this.zzagq.zzacs = (this.zzagq.zzaaw | this.zzagq.zzacs);
        this.zzagq.zzack = (this.zzagq.zzack ^ this.zzagq.zzaag);
        this.zzagq.zzacd = (this.zzagq.zzack ^ this.zzagq.zzacd);
        this.zzagq.zzadb = (this.zzagq.zzacd ^ this.zzagq.zzadb);
        // Folds the combined zzadb into zzabl. zzabl is the main mask for the products of the zzzj
        // and zzaap block, so this update has to come before them.
        this.zzagq.zzabl = (this.zzagq.zzadb ^ this.zzagq.zzabl);
        this.zzagq.zzadb = (this.zzagq.zzadz & ~this.zzagq.zzaag);
        this.zzagq.zzadz = (this.zzagq.zzaao & this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzacn ^ this.zzagq.zzadz);
        this.zzagq.zzadb = (this.zzagq.zzadz ^ this.zzagq.zzadb);
        this.zzagq.zzacj = (this.zzagq.zzadb ^ this.zzagq.zzacj);
        this.zzagq.zzacs = (this.zzagq.zzacj ^ this.zzagq.zzacs);
        this.zzagq.zzzn = (this.zzagq.zzacs ^ this.zzagq.zzzn);
        this.zzagq.zzact = (this.zzagq.zzadz ^ this.zzagq.zzact);
        this.zzagq.zzadu = (this.zzagq.zzact ^ this.zzagq.zzadu);
        // zzact = zzacw ^ (zzaag & ~zzabm), with zzacw holding zzaao | zzabm. Its chain ends in
        // zzzl, and right after that update zzady and zzact both become zzzt | zzzl while zzadu
        // takes zzzl & ~zzzt.
        this.zzagq.zzact = (this.zzagq.zzaag & ~this.zzagq.zzabm);
        this.zzagq.zzact = (this.zzagq.zzacw ^ this.zzagq.zzact);
        this.zzagq.zzady = (this.zzagq.zzact ^ this.zzagq.zzady);
        this.zzagq.zzady = (this.zzagq.zzady & ~this.zzagq.zzaaw);
        this.zzagq.zzady = (this.zzagq.zzadu ^ this.zzagq.zzady);
        this.zzagq.zzzl = (this.zzagq.zzady ^ this.zzagq.zzzl);
        this.zzagq.zzady = (this.zzagq.zzzt | this.zzagq.zzzl);
        this.zzagq.zzadu = (this.zzagq.zzzl & ~this.zzagq.zzzt);
        this.zzagq.zzact = (this.zzagq.zzzt | this.zzagq.zzzl);
        // The zzaak block starts here. zzaek is completed from its incoming value and the
        // still-incoming zzzp, passes through zzaan and zzaea, and is folded with zzacf into
        // zzaak. zzaak then pairs with zzzm, zzabg and zzze up to the zzzx update.
        this.zzagq.zzaek = (this.zzagq.zzzp & this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzaei ^ this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzaan & ~this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzaea ^ this.zzagq.zzaek);
        this.zzagq.zzacf = (this.zzagq.zzaek ^ this.zzagq.zzacf);
        this.zzagq.zzaak = (this.zzagq.zzacf ^ this.zzagq.zzaak);
        // zzacf becomes zzaak ^ zzzm. zzaea, zzaei, zzzp and zzacw read it before it is itself
        // XORed with zzabg, so any of them moved past that XOR would see a different value.
        this.zzagq.zzacf = (this.zzagq.zzaak ^ this.zzagq.zzzm);
        this.zzagq.zzaea = (this.zzagq.zzabg & this.zzagq.zzacf);
        this.zzagq.zzaei = (this.zzagq.zzacf | this.zzagq.zzze);
        // First overwrite of zzzp, after every read of its incoming value. zzacf ^ (zzabg &
        // ~zzacf) gives zzacf | zzabg, which is then masked by ~zzze. Lane trace: zzacf=0,
        // zzabg=1, zzze=0 gives 1, 1, 1.
        this.zzagq.zzzp = (this.zzagq.zzabg & ~this.zzagq.zzacf);
        this.zzagq.zzzp = (this.zzagq.zzacf ^ this.zzagq.zzzp);
        this.zzagq.zzzp = (this.zzagq.zzzp & ~this.zzagq.zzze);
        this.zzagq.zzacw = (this.zzagq.zzabg & this.zzagq.zzacf);
        this.zzagq.zzacw = (this.zzagq.zzzm ^ this.zzagq.zzacw);
        this.zzagq.zzacw = (this.zzagq.zzacw & this.zzagq.zzaac);
        this.zzagq.zzacf = (this.zzagq.zzacf ^ this.zzagq.zzabg);
        // zzadz = zzzm & ~zzaak serves two products with zzabg before it is reset to zzaak &
        // ~zzzm. zzadb, zzacd and the new zzadz then all take zzabg & that value, so they start
        // out equal.
        this.zzagq.zzadz = (this.zzagq.zzzm & ~this.zzagq.zzaak);
        this.zzagq.zzacs = (this.zzagq.zzabg & this.zzagq.zzadz);
        this.zzagq.zzacs = (this.zzagq.zzzm ^ this.zzagq.zzacs);
        this.zzagq.zzacs = (this.zzagq.zzze | this.zzagq.zzacs);
        this.zzagq.zzacj = (this.zzagq.zzabg & this.zzagq.zzadz);
        this.zzagq.zzacj = (this.zzagq.zzacj & ~this.zzagq.zzze);
        this.zzagq.zzaea = (this.zzagq.zzadz ^ this.zzagq.zzaea);
        this.zzagq.zzaea = (this.zzagq.zzaea & ~this.zzagq.zzze);
        this.zzagq.zzadz = (this.zzagq.zzaak & ~this.zzagq.zzzm);
        this.zzagq.zzadb = (this.zzagq.zzabg & this.zzagq.zzadz);
        // zzacn = zzadb ^ (zzze & zzadb) reduces to zzadb & ~zzze before the zzaac AND-NOT. Lane
        // trace: zzadb=1, zzze=1 gives 0, and then zzaac & ~0 is zzaac's bit.
        this.zzagq.zzacn = (this.zzagq.zzze & this.zzagq.zzadb);
        this.zzagq.zzacn = (this.zzagq.zzadb ^ this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzaac & ~this.zzagq.zzacn);
        this.zzagq.zzacj = (this.zzagq.zzadb ^ this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzacj & this.zzagq.zzaac);
        this.zzagq.zzacd = (this.zzagq.zzabg & this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzabg & this.zzagq.zzadz);
        this.zzagq.zzack = (this.zzagq.zzabg & ~this.zzagq.zzaak);
        // zzabq = zzaak | zzzm splits zzabg into zzacc = zzabg & zzabq and then zzabg & ~zzabq;
        // the second overwrites the first only after zzacs has read it. zzacr later becomes zzabq
        // & ~zzzm, which equals zzaak & ~zzzm.
        this.zzagq.zzabq = (this.zzagq.zzaak | this.zzagq.zzzm);
        this.zzagq.zzacc = (this.zzagq.zzabg & this.zzagq.zzabq);
        this.zzagq.zzacs = (this.zzagq.zzacc ^ this.zzagq.zzacs);
        this.zzagq.zzacc = (this.zzagq.zzabg & ~this.zzagq.zzabq);
        this.zzagq.zzacr = (this.zzagq.zzze | this.zzagq.zzacc);
        this.zzagq.zzacr = (this.zzagq.zzacf ^ this.zzagq.zzacr);
        this.zzagq.zzacj = (this.zzagq.zzacr ^ this.zzagq.zzacj);
        this.zzagq.zzacr = (this.zzagq.zzabq & ~this.zzagq.zzzm);
        this.zzagq.zzacd = (this.zzagq.zzacr ^ this.zzagq.zzacd);
        this.zzagq.zzaea = (this.zzagq.zzacd ^ this.zzagq.zzaea);
        this.zzagq.zzaea = (this.zzagq.zzaac & ~this.zzagq.zzaea);
        this.zzagq.zzaea = (this.zzagq.zzacs ^ this.zzagq.zzaea);
        this.zzagq.zzack = (this.zzagq.zzacr ^ this.zzagq.zzack);
        this.zzagq.zzack = (this.zzagq.zzze & ~this.zzagq.zzack);
        // zzaeq is updated from its incoming value under zzaak and folded into zzzx. zzzx then
        // pairs with zzaaf and zzzh in the combinations that follow.
        this.zzagq.zzaeq = (this.zzagq.zzaak & this.zzagq.zzaeq);
        this.zzagq.zzaeq = (this.zzagq.zzaeo ^ this.zzagq.zzaeq);
        this.zzagq.zzzx = (this.zzagq.zzaeq ^ this.zzagq.zzzx);
        // Reductions in this run: zzaeq ends as (zzzx & ~zzaaf) ^ zzzh, zzacd first becomes zzzx &
        // ~zzaaf, zzaem = zzacs ^ (zzacs & ~zzzh) equals zzacs & zzzh, and zzadq equals zzzx &
        // zzzh. Lane trace zzzx=1, zzaaf=0, zzzh=1: zzaeq 0, zzacs 0, zzaem 0, zzadq 1.
        this.zzagq.zzaeq = (this.zzagq.zzzx & ~this.zzagq.zzaaf);
        this.zzagq.zzaeo = (this.zzagq.zzaeq & ~this.zzagq.zzzh);
        this.zzagq.zzaeq = (this.zzagq.zzaeq ^ this.zzagq.zzzh);
        this.zzagq.zzacs = (this.zzagq.zzaaf & this.zzagq.zzzx);
        this.zzagq.zzacd = (this.zzagq.zzzx & ~this.zzagq.zzacs);
        this.zzagq.zzaef = (this.zzagq.zzacd ^ this.zzagq.zzaef);
        this.zzagq.zzacd = (this.zzagq.zzacs ^ this.zzagq.zzzh);
        this.zzagq.zzaem = (this.zzagq.zzacs & ~this.zzagq.zzzh);
        this.zzagq.zzaem = (this.zzagq.zzacs ^ this.zzagq.zzaem);
        this.zzagq.zzacs = (this.zzagq.zzzh | this.zzagq.zzzx);
        this.zzagq.zzacs = (this.zzagq.zzaaf ^ this.zzagq.zzacs);
        this.zzagq.zzadq = (this.zzagq.zzaaf & ~this.zzagq.zzzx);
        this.zzagq.zzaeo = (this.zzagq.zzadq ^ this.zzagq.zzaeo);
        this.zzagq.zzadq = (this.zzagq.zzzx & ~this.zzagq.zzzh);
        this.zzagq.zzadq = (this.zzagq.zzzx ^ this.zzagq.zzadq);
        // zzadf = zzaaf ^ zzzx gives zzadn once masked by ~zzzh. zzadl = zzzx | zzaaf is read by
        // zzabz and zzadp, then reset to zzzh | zzzx, the same value zzaed takes next.
        this.zzagq.zzadf = (this.zzagq.zzaaf ^ this.zzagq.zzzx);
        this.zzagq.zzadn = (this.zzagq.zzadf & ~this.zzagq.zzzh);
        this.zzagq.zzadl = (this.zzagq.zzzx | this.zzagq.zzaaf);
        this.zzagq.zzabz = (this.zzagq.zzadl ^ this.zzagq.zzabz);
        this.zzagq.zzadp = (this.zzagq.zzadl & ~this.zzagq.zzzh);
        this.zzagq.zzadp = (this.zzagq.zzzx ^ this.zzagq.zzadp);
        this.zzagq.zzadn = (this.zzagq.zzadl ^ this.zzagq.zzadn);
        this.zzagq.zzadl = (this.zzagq.zzzh | this.zzagq.zzzx);
        this.zzagq.zzaed = (this.zzagq.zzzh | this.zzagq.zzzx);
        this.zzagq.zzaed = (this.zzagq.zzadf ^ this.zzagq.zzaed);
        // zzadf is reused: zzaak ^ (zzabg & ~zzaak) equals zzaak | zzabg. It yields zzadk = zzadf
        // & ~zzze, then is widened by zzze and carried through zzacc, zzaac, zzack, zzzu and zzaea
        // into zzaab.
        this.zzagq.zzadf = (this.zzagq.zzabg & ~this.zzagq.zzaak);
        this.zzagq.zzadf = (this.zzagq.zzaak ^ this.zzagq.zzadf);
        this.zzagq.zzack = (this.zzagq.zzadf ^ this.zzagq.zzack);
        this.zzagq.zzadk = (this.zzagq.zzze & this.zzagq.zzadf);
        this.zzagq.zzadk = (this.zzagq.zzadf ^ this.zzagq.zzadk);
        this.zzagq.zzadf = (this.zzagq.zzadf | this.zzagq.zzze);
        this.zzagq.zzadf = (this.zzagq.zzacc ^ this.zzagq.zzadf);
        this.zzagq.zzadf = (this.zzagq.zzaac & ~this.zzagq.zzadf);
        this.zzagq.zzadf = (this.zzagq.zzack ^ this.zzagq.zzadf);
        this.zzagq.zzadf = (this.zzagq.zzzu & this.zzagq.zzadf);
        this.zzagq.zzadf = (this.zzagq.zzaea ^ this.zzagq.zzadf);
        this.zzagq.zzaab = (this.zzagq.zzadf ^ this.zzagq.zzaab);
        // zzact, which holds zzzt | zzzl, is widened by the new zzaab. It waits for the zzzd
        // block, where it is XORed with a zzade-derived term and gated by zzabn.
        this.zzagq.zzact = (this.zzagq.zzaab | this.zzagq.zzact);
        // zzabr is updated under zzaak and folded into zzzj, then zzabr and zzadx are reused.
        // zzadx = zzabr ^ (zzabr & ~zzabd) equals zzabr & zzabd, that is zzaaf & zzzj & zzabd.
        this.zzagq.zzabr = (this.zzagq.zzaak & ~this.zzagq.zzabr);
        this.zzagq.zzabr = (this.zzagq.zzadx ^ this.zzagq.zzabr);
        this.zzagq.zzzj = (this.zzagq.zzabr ^ this.zzagq.zzzj);
        this.zzagq.zzabr = (this.zzagq.zzaaf & this.zzagq.zzzj);
        this.zzagq.zzadx = (this.zzagq.zzabr & ~this.zzagq.zzabd);
        this.zzagq.zzadx = (this.zzagq.zzabr ^ this.zzagq.zzadx);
        this.zzagq.zzabr = (this.zzagq.zzabl & this.zzagq.zzzj);
        // zzadf and zzaea both take zzabd | zzzj, and zzadf is then XORed with zzaaf & ~zzzj.
        // zzack = zzaaf & zzzj and zzacc = zzzj & ~zzabd are held for the zzaav block.
        this.zzagq.zzadf = (this.zzagq.zzabd | this.zzagq.zzzj);
        this.zzagq.zzaea = (this.zzagq.zzabd | this.zzagq.zzzj);
        this.zzagq.zzack = (this.zzagq.zzaaf & ~this.zzagq.zzzj);
        this.zzagq.zzadf = (this.zzagq.zzack ^ this.zzagq.zzadf);
        this.zzagq.zzack = (this.zzagq.zzaaf & this.zzagq.zzzj);
        this.zzagq.zzacc = (this.zzagq.zzzj & ~this.zzagq.zzabd);
        // zzaen = zzabg & ~zzaak is read twice: inside the zzacy term as zzze & ~zzaen, and again
        // after its own AND-NOT with zzze, on the way through zzaac, zzzp and zzzu into zzaap.
        this.zzagq.zzaen = (this.zzagq.zzabg & ~this.zzagq.zzaak);
        this.zzagq.zzacy = (this.zzagq.zzze & ~this.zzagq.zzaen);
        this.zzagq.zzacy = (this.zzagq.zzaak ^ this.zzagq.zzacy);
        this.zzagq.zzacy = (this.zzagq.zzaac & this.zzagq.zzacy);
        this.zzagq.zzacy = (this.zzagq.zzadk ^ this.zzagq.zzacy);
        this.zzagq.zzacy = (this.zzagq.zzzu & ~this.zzagq.zzacy);
        this.zzagq.zzaen = (this.zzagq.zzaen & ~this.zzagq.zzze);
        this.zzagq.zzaen = (this.zzagq.zzadb ^ this.zzagq.zzaen);
        this.zzagq.zzaen = (this.zzagq.zzaac & ~this.zzagq.zzaen);
        this.zzagq.zzaen = (this.zzagq.zzzp ^ this.zzagq.zzaen);
        this.zzagq.zzaen = (this.zzagq.zzzu & this.zzagq.zzaen);
        this.zzagq.zzaen = (this.zzagq.zzacj ^ this.zzagq.zzaen);
        // zzaap is assigned here and nowhere else in this method. It then pairs with zzzj, zzabl,
        // zzabf and zzabn to fill many slots that are read again only once zzzr is known.
        this.zzagq.zzaap = (this.zzagq.zzaen ^ this.zzagq.zzaap);
        this.zzagq.zzaen = (this.zzagq.zzabf ^ this.zzagq.zzaap);
        this.zzagq.zzacj = (this.zzagq.zzaen & ~this.zzagq.zzabn);
        this.zzagq.zzzp = (this.zzagq.zzabl & this.zzagq.zzaap);
        // zzadb = zzzj ^ zzaap and zzaeu = zzzj & ~zzaap are the bases for most products with
        // zzabl below. zzaes = zzaap & ~(zzaap & ~zzzj) equals zzaap & zzzj, the same value zzaet
        // holds before it is gated by zzabl.
        this.zzagq.zzadb = (this.zzagq.zzzj ^ this.zzagq.zzaap);
        this.zzagq.zzadk = (this.zzagq.zzadb ^ this.zzagq.zzabl);
        this.zzagq.zzacx = (this.zzagq.zzabl & ~this.zzagq.zzadb);
        this.zzagq.zzacx = (this.zzagq.zzzj ^ this.zzagq.zzacx);
        this.zzagq.zzads = (this.zzagq.zzaap | this.zzagq.zzabf);
        this.zzagq.zzaer = (this.zzagq.zzabn | this.zzagq.zzaap);
        this.zzagq.zzaep = (this.zzagq.zzaap & ~this.zzagq.zzzj);
        this.zzagq.zzzp = (this.zzagq.zzaep ^ this.zzagq.zzzp);
        this.zzagq.zzada = (this.zzagq.zzabl & this.zzagq.zzaep);
        this.zzagq.zzada = (this.zzagq.zzaap ^ this.zzagq.zzada);
        this.zzagq.zzade = (this.zzagq.zzabl & ~this.zzagq.zzaep);
        this.zzagq.zzade = (this.zzagq.zzzj ^ this.zzagq.zzade);
        this.zzagq.zzade = (this.zzagq.zzzz & this.zzagq.zzade);
        this.zzagq.zzaes = (this.zzagq.zzaap & ~this.zzagq.zzaep);
        this.zzagq.zzaet = (this.zzagq.zzzj & this.zzagq.zzaap);
        this.zzagq.zzaet = (this.zzagq.zzabl & this.zzagq.zzaet);
        this.zzagq.zzaeu = (this.zzagq.zzzj & ~this.zzagq.zzaap);
        this.zzagq.zzaev = (this.zzagq.zzabl & ~this.zzagq.zzaeu);
        this.zzagq.zzaev = (this.zzagq.zzadb ^ this.zzagq.zzaev);
        this.zzagq.zzaew = (this.zzagq.zzabl & ~this.zzagq.zzaeu);
        // zzaex = zzaap | zzaeu equals zzaap | zzzj, since zzaeu is zzzj & ~zzaap. zzaey and the
        // new zzaex both take zzabl & that value; only zzaex is then XORed with zzaep and gated by
        // zzzz.
        this.zzagq.zzaex = (this.zzagq.zzaap | this.zzagq.zzaeu);
        this.zzagq.zzaey = (this.zzagq.zzabl & this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzabl & this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzaep ^ this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzzz & this.zzagq.zzaex);
        this.zzagq.zzaez = (this.zzagq.zzabl & this.zzagq.zzaeu);
        this.zzagq.zzaez = (this.zzagq.zzzz & ~this.zzagq.zzaez);
        // zzafa and zzafb mirror each other: zzaeu ^ (zzabl & zzaeu) equals zzaeu & ~zzabl, and
        // zzaeu ^ (zzabl & ~zzaeu) equals zzaeu | zzabl. Lane trace zzaeu=1, zzabl=1: zzafa
        // becomes 0 and then zzzz & ~0, that is zzzz; zzafb becomes 1.
        this.zzagq.zzafa = (this.zzagq.zzabl & this.zzagq.zzaeu);
        this.zzagq.zzafa = (this.zzagq.zzaeu ^ this.zzagq.zzafa);
        this.zzagq.zzafa = (this.zzagq.zzzz & ~this.zzagq.zzafa);
        this.zzagq.zzafb = (this.zzagq.zzabl & ~this.zzagq.zzaeu);
        this.zzagq.zzafb = (this.zzagq.zzaeu ^ this.zzagq.zzafb);
        this.zzagq.zzafc = (this.zzagq.zzabl & this.zzagq.zzaeu);
        this.zzagq.zzafc = (this.zzagq.zzadb ^ this.zzagq.zzafc);
        this.zzagq.zzadb = (this.zzagq.zzabl & this.zzagq.zzaeu);
        this.zzagq.zzadb = (this.zzagq.zzaes ^ this.zzagq.zzadb);
        // zzaes = zzaap ^ (zzabl & zzaap) equals zzaap & ~zzabl, and it is then gated by zzzz.
        // Later it is XORed with a zzzr-dependent term and gated by zzaah on its way into zzaae.
        this.zzagq.zzaes = (this.zzagq.zzabl & this.zzagq.zzaap);
        this.zzagq.zzaes = (this.zzagq.zzaap ^ this.zzagq.zzaes);
        this.zzagq.zzaes = (this.zzagq.zzzz & this.zzagq.zzaes);
        this.zzagq.zzafd = (this.zzagq.zzzj | this.zzagq.zzaap);
        this.zzagq.zzaew = (this.zzagq.zzafd ^ this.zzagq.zzaew);
        this.zzagq.zzafd = (this.zzagq.zzabl & ~this.zzagq.zzafd);
        this.zzagq.zzafd = (this.zzagq.zzaap ^ this.zzagq.zzafd);
        // zzabx is completed under zzaak and folded into zzabh. zzabh, zzaal, zzaad and zzzf then
        // fill most slots up to the zzaam update.
        this.zzagq.zzabx = (this.zzagq.zzabx & this.zzagq.zzaak);
        this.zzagq.zzabx = (this.zzagq.zzacu ^ this.zzagq.zzabx);
        this.zzagq.zzabh = (this.zzagq.zzabx ^ this.zzagq.zzabh);
        // zzace, holding zzaar | zzaee, is widened by zzabh and XORed with zzaca. It then waits
        // until the zzadd chain near the zzzq update reads it.
        this.zzagq.zzace = (this.zzagq.zzabh | this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzaca ^ this.zzagq.zzace);
        // zzacu = zzabx ^ (zzabx & ~zzaad) equals zzabx & zzaad, that is zzabh & ~zzaal & zzaad.
        // zzafe = zzacu | zzzf is taken before zzabx is rewritten as zzzf & ~(zzabh ^ (zzaad |
        // zzabx)).
        this.zzagq.zzabx = (this.zzagq.zzabh & ~this.zzagq.zzaal);
        this.zzagq.zzacu = (this.zzagq.zzabx & ~this.zzagq.zzaad);
        this.zzagq.zzacu = (this.zzagq.zzabx ^ this.zzagq.zzacu);
        this.zzagq.zzafe = (this.zzagq.zzacu | this.zzagq.zzzf);
        this.zzagq.zzabx = (this.zzagq.zzaad | this.zzagq.zzabx);
        this.zzagq.zzabx = (this.zzagq.zzabh ^ this.zzagq.zzabx);
        this.zzagq.zzabx = (this.zzagq.zzzf & ~this.zzagq.zzabx);
        // zzacq, holding zzaaz & ~zzaar, becomes zzzf & (zzabt ^ (zzabh & ~zzacq)) and is then
        // XORed with zzabs = zzaca ^ (zzabh & ~zzabs). Lane trace with zzabh=0: both masks give 0,
        // so zzacq becomes zzzf & zzabt and zzabs becomes zzaca.
        this.zzagq.zzacq = (this.zzagq.zzabh & ~this.zzagq.zzacq);
        this.zzagq.zzacq = (this.zzagq.zzabt ^ this.zzagq.zzacq);
        this.zzagq.zzacq = (this.zzagq.zzzf & this.zzagq.zzacq);
        this.zzagq.zzabs = (this.zzagq.zzabh & ~this.zzagq.zzabs);
        this.zzagq.zzabs = (this.zzagq.zzaca ^ this.zzagq.zzabs);
        this.zzagq.zzacq = (this.zzagq.zzabs ^ this.zzagq.zzacq);
        // zzabt is rebuilt as zzadm ^ (zzabh & ~zzaaz) and then XORed with zzzf. It is read again
        // in the zzacm chain that ends in zzzq.
        this.zzagq.zzabt = (this.zzagq.zzabh & ~this.zzagq.zzaaz);
        this.zzagq.zzabt = (this.zzagq.zzadm ^ this.zzagq.zzabt);
        this.zzagq.zzabt = (this.zzagq.zzabt ^ this.zzagq.zzzf);
        // zzaeh still holds zzaar | zzaaj here, so zzaff = zzacm ^ (zzaeh & ~zzabh). zzaeh is then
        // reused as zzadh ^ (zzabh & zzaeh), and zzaff is consumed by the zzado chain a few
        // statements later.
        this.zzagq.zzaff = (this.zzagq.zzaeh & ~this.zzagq.zzabh);
        this.zzagq.zzaff = (this.zzagq.zzacm ^ this.zzagq.zzaff);
        this.zzagq.zzaeh = (this.zzagq.zzabh & this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzadh ^ this.zzagq.zzaeh);
        // The zzado chain masks its zzadj-based value by zzabh, XORs zzacp, ORs zzzf and XORs
        // zzaff. A lane with zzzf=1 ends as ~zzaff whatever the earlier steps gave.
        this.zzagq.zzado = (this.zzagq.zzado & this.zzagq.zzabh);
        this.zzagq.zzado = (this.zzagq.zzacp ^ this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzzf | this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzaff ^ this.zzagq.zzado);
        this.zzagq.zzacm = (this.zzagq.zzabh & this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzadj ^ this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzacm & ~this.zzagq.zzzf);
        // zzadj is reused as zzacu ^ (zzabh | zzzf). It is held until the zzzv block, where it is
        // widened by zzzv and carried into zzaao.
        this.zzagq.zzadj = (this.zzagq.zzabh | this.zzagq.zzzf);
        this.zzagq.zzadj = (this.zzagq.zzacu ^ this.zzagq.zzadj);
        // The zzaee chain masks with zzabh, ORs zzzf, XORs zzaeh, ORs zzaab and XORs zzacq before
        // it is folded into zzaam. From the zzzw update onward zzaam is the gate for the zzaae
        // products.
        this.zzagq.zzaee = (this.zzagq.zzaee & this.zzagq.zzabh);
        this.zzagq.zzaee = (this.zzagq.zzzf | this.zzagq.zzaee);
        this.zzagq.zzaee = (this.zzagq.zzaeh ^ this.zzagq.zzaee);
        this.zzagq.zzaee = (this.zzagq.zzaab | this.zzagq.zzaee);
        this.zzagq.zzaee = (this.zzagq.zzacq ^ this.zzagq.zzaee);
        this.zzagq.zzaam = (this.zzagq.zzaee ^ this.zzagq.zzaam);
        // zzaee = zzaal & zzabh. Four slots then take zzaee & ~zzaad (zzacq, zzaeh, zzaff and
        // later zzacu), and each is carried on separately.
        this.zzagq.zzaee = (this.zzagq.zzaal & this.zzagq.zzabh);
        this.zzagq.zzacq = (this.zzagq.zzaee & ~this.zzagq.zzaad);
        this.zzagq.zzaeh = (this.zzagq.zzaee & ~this.zzagq.zzaad);
        this.zzagq.zzaff = (this.zzagq.zzaee & ~this.zzagq.zzaad);
        this.zzagq.zzaff = (this.zzagq.zzaff & ~this.zzagq.zzzf);
        this.zzagq.zzaff = (this.zzagq.zzacu ^ this.zzagq.zzaff);
        this.zzagq.zzacu = (this.zzagq.zzaee & ~this.zzagq.zzaad);
        // zzacp = zzabh ^ zzaal is the base for zzafg, zzafh and several zzaad combinations below.
        // It is rebuilt only after zzafi has read it.
        this.zzagq.zzacp = (this.zzagq.zzabh ^ this.zzagq.zzaal);
        this.zzagq.zzacq = (this.zzagq.zzacp ^ this.zzagq.zzacq);
        this.zzagq.zzacq = (this.zzagq.zzzf & this.zzagq.zzacq);
        this.zzagq.zzafg = (this.zzagq.zzacp & ~this.zzagq.zzaad);
        this.zzagq.zzafh = (this.zzagq.zzacp ^ this.zzagq.zzaad);
        this.zzagq.zzabx = (this.zzagq.zzafh ^ this.zzagq.zzabx);
        // zzafh and the new zzadg both start from zzadg & zzabh: zzafh is XORed with zzadh, and
        // zzadg with zzacg, then widened by zzzf and XORed with zzafh. The first product has to be
        // taken before zzadg is overwritten.
        this.zzagq.zzafh = (this.zzagq.zzadg & this.zzagq.zzabh);
        this.zzagq.zzafh = (this.zzagq.zzadh ^ this.zzagq.zzafh);
        this.zzagq.zzadg = (this.zzagq.zzadg & this.zzagq.zzabh);
        this.zzagq.zzadg = (this.zzagq.zzacg ^ this.zzagq.zzadg);
        this.zzagq.zzadg = (this.zzagq.zzadg | this.zzagq.zzzf);
        this.zzagq.zzadg = (this.zzagq.zzafh ^ this.zzagq.zzadg);
        this.zzagq.zzadg = (this.zzagq.zzadg & ~this.zzagq.zzaab);
        // zzafh is reset to zzaal & ~zzabh, so zzacg = zzaal & ~zzafh equals zzaal & zzabh, the
        // same value zzaee took above. Lane trace zzaal=1, zzabh=1: zzafh 0, zzacg 1.
        this.zzagq.zzafh = (this.zzagq.zzaal & ~this.zzagq.zzabh);
        this.zzagq.zzacg = (this.zzagq.zzaal & ~this.zzagq.zzafh);
        this.zzagq.zzaej = (this.zzagq.zzacg ^ this.zzagq.zzaej);
        this.zzagq.zzaeh = (this.zzagq.zzacg ^ this.zzagq.zzaeh);
        this.zzagq.zzadh = (this.zzagq.zzzf & ~this.zzagq.zzaeh);
        this.zzagq.zzaeg = (this.zzagq.zzaeh ^ this.zzagq.zzaeg);
        // zzaeh is built twice from zzaad | zzacg: once XORed with zzacp and folded into zzacq,
        // and once XORed with zzaal, gated by zzzf and XORed with zzaej. zzacg is overwritten with
        // the same OR only after both reads.
        this.zzagq.zzaeh = (this.zzagq.zzaad | this.zzagq.zzacg);
        this.zzagq.zzaeh = (this.zzagq.zzacp ^ this.zzagq.zzaeh);
        this.zzagq.zzacq = (this.zzagq.zzaeh ^ this.zzagq.zzacq);
        this.zzagq.zzaeh = (this.zzagq.zzaad | this.zzagq.zzacg);
        this.zzagq.zzaeh = (this.zzagq.zzaal ^ this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzzf & ~this.zzagq.zzaeh);
        this.zzagq.zzaeh = (this.zzagq.zzaej ^ this.zzagq.zzaeh);
        this.zzagq.zzacg = (this.zzagq.zzaad | this.zzagq.zzacg);
        this.zzagq.zzacg = (this.zzagq.zzaee ^ this.zzagq.zzacg);
        this.zzagq.zzach = (this.zzagq.zzacg ^ this.zzagq.zzach);
        // zzaee = zzaal ^ (zzafh & ~zzaad) is read twice before its rewrite: into zzaej as zzaal ^
        // (zzzf | zzaee), and into its own new value, zzzf & zzaee.
        this.zzagq.zzaee = (this.zzagq.zzafh & ~this.zzagq.zzaad);
        this.zzagq.zzaee = (this.zzagq.zzaal ^ this.zzagq.zzaee);
        this.zzagq.zzaej = (this.zzagq.zzzf | this.zzagq.zzaee);
        this.zzagq.zzaej = (this.zzagq.zzaal ^ this.zzagq.zzaej);
        this.zzagq.zzaee = (this.zzagq.zzzf & this.zzagq.zzaee);
        // zzafi is formed twice from zzafh and zzaad: first by XOR, which is folded into zzabu,
        // then by OR XORed with zzacp. Lane trace zzafh=1, zzaad=0: the first gives 1 and the
        // second ~zzacp.
        this.zzagq.zzafi = (this.zzagq.zzafh ^ this.zzagq.zzaad);
        this.zzagq.zzabu = (this.zzagq.zzafi ^ this.zzagq.zzabu);
        this.zzagq.zzafi = (this.zzagq.zzaad | this.zzagq.zzafh);
        this.zzagq.zzafi = (this.zzagq.zzacp ^ this.zzagq.zzafi);
        // zzacp is replaced by zzzn | (zzzf & zzafi). After the zzzv block it is XORed with zzaeh
        // and folded into zzaau.
        this.zzagq.zzacp = (this.zzagq.zzzf & this.zzagq.zzafi);
        this.zzagq.zzacp = (this.zzagq.zzzn | this.zzagq.zzacp);
        this.zzagq.zzaee = (this.zzagq.zzafi ^ this.zzagq.zzaee);
        // The zzaci chain widens by zzabh, XORs zzadm, masks by ~zzzf and XORs zzabs, then joins
        // zzadg and is folded into zzzc. Statements after this one see the new zzzc, for example
        // zzabe & ~zzzc.
        this.zzagq.zzaci = (this.zzagq.zzabh | this.zzagq.zzaci);
        this.zzagq.zzaci = (this.zzagq.zzadm ^ this.zzagq.zzaci);
        this.zzagq.zzaci = (this.zzagq.zzaci & ~this.zzagq.zzzf);
        this.zzagq.zzaci = (this.zzagq.zzabs ^ this.zzagq.zzaci);
        this.zzagq.zzadg = (this.zzagq.zzaci ^ this.zzagq.zzadg);
        this.zzagq.zzzc = (this.zzagq.zzadg ^ this.zzagq.zzzc);
        // zzafh = zzabh | zzaal seeds zzacu, zzafe and zzafg before it is narrowed to zzzf &
        // ~zzafh and XORed with zzadg, so those three reads have to come first.
        this.zzagq.zzadg = (this.zzagq.zzaad | this.zzagq.zzabh);
        this.zzagq.zzadg = (this.zzagq.zzafh ^ this.zzagq.zzadg);
        this.zzagq.zzafh = (this.zzagq.zzabh | this.zzagq.zzaal);
        this.zzagq.zzacu = (this.zzagq.zzafh ^ this.zzagq.zzacu);
        this.zzagq.zzadh = (this.zzagq.zzacu ^ this.zzagq.zzadh);
        this.zzagq.zzafe = (this.zzagq.zzafh ^ this.zzagq.zzafe);
        this.zzagq.zzafg = (this.zzagq.zzafh ^ this.zzagq.zzafg);
        this.zzagq.zzafg = (this.zzagq.zzzf & ~this.zzagq.zzafg);
        this.zzagq.zzafg = (this.zzagq.zzacg ^ this.zzagq.zzafg);
        this.zzagq.zzafh = (this.zzagq.zzzf & ~this.zzagq.zzafh);
        this.zzagq.zzafh = (this.zzagq.zzadg ^ this.zzagq.zzafh);
        // zzabv, holding zzaaj & ~zzaar, is gated by zzabh and drives the zzacm chain into zzzq.
        // The zzadd chain that follows runs through zzaca, zzace and zzado and ends XORed with
        // zzzu, which still holds its incoming value at that point.
        this.zzagq.zzabv = (this.zzagq.zzabv & this.zzagq.zzabh);
        this.zzagq.zzacm = (this.zzagq.zzabv ^ this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzaab | this.zzagq.zzacm);
        this.zzagq.zzacm = (this.zzagq.zzabt ^ this.zzagq.zzacm);
        this.zzagq.zzzq = (this.zzagq.zzacm ^ this.zzagq.zzzq);
        this.zzagq.zzadd = (this.zzagq.zzadd & ~this.zzagq.zzabh);
        this.zzagq.zzadd = (this.zzagq.zzaca ^ this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzadd & ~this.zzagq.zzzf);
        this.zzagq.zzadd = (this.zzagq.zzace ^ this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzadd & ~this.zzagq.zzaab);
        this.zzagq.zzadd = (this.zzagq.zzado ^ this.zzagq.zzadd);
        this.zzagq.zzadd = (this.zzagq.zzadd ^ this.zzagq.zzzu);
        // zzado = zzzm & zzaak, so zzace = zzzm & ~zzado equals zzzm & ~zzaak before the zzabg,
        // zzacr, zzze and zzaac steps.
        this.zzagq.zzado = (this.zzagq.zzzm & this.zzagq.zzaak);
        this.zzagq.zzace = (this.zzagq.zzzm & ~this.zzagq.zzado);
        this.zzagq.zzace = (this.zzagq.zzabg & ~this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzacr ^ this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzze & ~this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzaac & ~this.zzagq.zzace);
        this.zzagq.zzadz = (this.zzagq.zzado ^ this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzze | this.zzagq.zzadz);
        this.zzagq.zzadz = (this.zzagq.zzaak ^ this.zzagq.zzadz);
        this.zzagq.zzacw = (this.zzagq.zzadz ^ this.zzagq.zzacw);
        this.zzagq.zzacw = (this.zzagq.zzzu & ~this.zzagq.zzacw);
        // First overwrite of zzzu, after its last read by the zzacw term. The new value, zzacf ^
        // (zzze & ~(zzabg & ~zzado)), is carried through zzace and zzacy into zzaav.
        this.zzagq.zzzu = (this.zzagq.zzabg & ~this.zzagq.zzado);
        this.zzagq.zzzu = (this.zzagq.zzze & ~this.zzagq.zzzu);
        this.zzagq.zzzu = (this.zzagq.zzacf ^ this.zzagq.zzzu);
        this.zzagq.zzace = (this.zzagq.zzzu ^ this.zzagq.zzace);
        this.zzagq.zzacy = (this.zzagq.zzace ^ this.zzagq.zzacy);
        this.zzagq.zzaav = (this.zzagq.zzacy ^ this.zzagq.zzaav);
        // zzacy = zzzj & ~zzaav, so zzadz = zzzj & ~zzacy equals zzzj & zzaav, the same value
        // zzacu takes later. Lane trace zzzj=1, zzaav=1: zzacy 0, zzadz 1.
        this.zzagq.zzacy = (this.zzagq.zzzj & ~this.zzagq.zzaav);
        // zzace and zzacf start equal as zzaaf & zzacy, and zzzu and zzabt as zzaaf & ~zzacy.
        // zzacf goes into zzaby and zzacr, while zzace waits until it is XORed with zzzj | zzaav.
        this.zzagq.zzace = (this.zzagq.zzaaf & this.zzagq.zzacy);
        this.zzagq.zzzu = (this.zzagq.zzaaf & ~this.zzagq.zzacy);
        this.zzagq.zzzu = (this.zzagq.zzzu & ~this.zzagq.zzabd);
        this.zzagq.zzacf = (this.zzagq.zzaaf & this.zzagq.zzacy);
        this.zzagq.zzaby = (this.zzagq.zzacf ^ this.zzagq.zzaby);
        this.zzagq.zzadz = (this.zzagq.zzzj & ~this.zzagq.zzacy);
        this.zzagq.zzacr = (this.zzagq.zzaaf & ~this.zzagq.zzadz);
        this.zzagq.zzacc = (this.zzagq.zzadz ^ this.zzagq.zzacc);
        this.zzagq.zzaca = (this.zzagq.zzabd | this.zzagq.zzadz);
        this.zzagq.zzaca = (this.zzagq.zzadz ^ this.zzagq.zzaca);
        this.zzagq.zzacm = (this.zzagq.zzadz & ~this.zzagq.zzabd);
        this.zzagq.zzadz = (this.zzagq.zzaaf & ~this.zzagq.zzadz);
        this.zzagq.zzabt = (this.zzagq.zzaaf & ~this.zzagq.zzacy);
        this.zzagq.zzack = (this.zzagq.zzacy ^ this.zzagq.zzack);
        this.zzagq.zzabv = (this.zzagq.zzack & ~this.zzagq.zzabd);
        // zzadg = zzaav ^ zzzj anchors zzadz, zzacg and zzadm, and zzacg = zzadg ^ (zzaaf & zzaav)
        // ^ zzabd. Lane trace zzaav=1, zzzj=0, zzaaf=1, zzabd=0: zzadg 1, then 0, then 0.
        this.zzagq.zzadg = (this.zzagq.zzaav ^ this.zzagq.zzzj);
        this.zzagq.zzadz = (this.zzagq.zzadg ^ this.zzagq.zzadz);
        this.zzagq.zzacm = (this.zzagq.zzadz ^ this.zzagq.zzacm);
        this.zzagq.zzadz = (this.zzagq.zzaaf & ~this.zzagq.zzadg);
        this.zzagq.zzacg = (this.zzagq.zzaaf & this.zzagq.zzaav);
        this.zzagq.zzacg = (this.zzagq.zzadg ^ this.zzagq.zzacg);
        this.zzagq.zzacg = (this.zzagq.zzacg ^ this.zzagq.zzabd);
        this.zzagq.zzacu = (this.zzagq.zzaav & this.zzagq.zzzj);
        this.zzagq.zzaci = (this.zzagq.zzaaf & this.zzagq.zzacu);
        this.zzagq.zzacr = (this.zzagq.zzacu ^ this.zzagq.zzacr);
        this.zzagq.zzacr = (this.zzagq.zzacr & ~this.zzagq.zzabd);
        this.zzagq.zzacr = (this.zzagq.zzacf ^ this.zzagq.zzacr);
        this.zzagq.zzacu = (this.zzagq.zzaaf & this.zzagq.zzacu);
        // zzacf = zzzj | zzaav. After zzabs = zzaav & ~zzzj it is rebuilt as zzzj | zzabs, which
        // is again zzzj | zzaav; zzace, zzaci, zzack and zzadm read the first copy in between.
        this.zzagq.zzacf = (this.zzagq.zzzj | this.zzagq.zzaav);
        this.zzagq.zzace = (this.zzagq.zzacf ^ this.zzagq.zzace);
        this.zzagq.zzaci = (this.zzagq.zzacf ^ this.zzagq.zzaci);
        this.zzagq.zzaci = (this.zzagq.zzabd & ~this.zzagq.zzaci);
        this.zzagq.zzaci = (this.zzagq.zzack ^ this.zzagq.zzaci);
        this.zzagq.zzack = (this.zzagq.zzaaf & ~this.zzagq.zzacf);
        this.zzagq.zzabs = (this.zzagq.zzaav & ~this.zzagq.zzzj);
        this.zzagq.zzadm = (this.zzagq.zzaaf & this.zzagq.zzabs);
        this.zzagq.zzadm = (this.zzagq.zzadg ^ this.zzagq.zzadm);
        this.zzagq.zzzu = (this.zzagq.zzadm ^ this.zzagq.zzzu);
        this.zzagq.zzadm = (this.zzagq.zzaaf & this.zzagq.zzabs);
        this.zzagq.zzadm = (this.zzagq.zzacf ^ this.zzagq.zzadm);
        this.zzagq.zzadm = (this.zzagq.zzabd & ~this.zzagq.zzadm);
        this.zzagq.zzacf = (this.zzagq.zzzj | this.zzagq.zzabs);
        this.zzagq.zzadz = (this.zzagq.zzacf ^ this.zzagq.zzadz);
        this.zzagq.zzabv = (this.zzagq.zzadz ^ this.zzagq.zzabv);
        this.zzagq.zzack = (this.zzagq.zzacf ^ this.zzagq.zzack);
        this.zzagq.zzadz = (this.zzagq.zzack & ~this.zzagq.zzabd);
        this.zzagq.zzadz = (this.zzagq.zzace ^ this.zzagq.zzadz);
        this.zzagq.zzadm = (this.zzagq.zzack ^ this.zzagq.zzadm);
        this.zzagq.zzabt = (this.zzagq.zzacf ^ this.zzagq.zzabt);
        this.zzagq.zzabt = (this.zzagq.zzabt & ~this.zzagq.zzabd);
        this.zzagq.zzabt = (this.zzagq.zzacu ^ this.zzagq.zzabt);
        // zzabs, holding zzaav & ~zzzj, becomes zzacy ^ (zzaaf & ~zzabs) and is folded into zzaea.
        // Lane trace zzaav=1, zzzj=0, zzaaf=1: zzacy 0, zzabs 1, then 0, then 0.
        this.zzagq.zzabs = (this.zzagq.zzaaf & ~this.zzagq.zzabs);
        this.zzagq.zzabs = (this.zzagq.zzacy ^ this.zzagq.zzabs);
        this.zzagq.zzaea = (this.zzagq.zzabs ^ this.zzagq.zzaea);
        // zzado, holding zzzm & zzaak, becomes zzabq ^ (zzabg & ~zzado), with zzabq still zzaak |
        // zzzm. Through zzaei, zzacn and zzacw it is folded into zzaat.
        this.zzagq.zzado = (this.zzagq.zzabg & ~this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzabq ^ this.zzagq.zzado);
        this.zzagq.zzaei = (this.zzagq.zzado ^ this.zzagq.zzaei);
        this.zzagq.zzacn = (this.zzagq.zzaei ^ this.zzagq.zzacn);
        this.zzagq.zzacw = (this.zzagq.zzacn ^ this.zzagq.zzacw);
        // zzaat is paired next with zzacb, zzadr, zzzh, zzabw, zzael, zzacz and zzabb. These still
        // hold the values built right after the zzzh update, so each read here has to precede that
        // slot's rewrite within this block.
        this.zzagq.zzaat = (this.zzagq.zzacw ^ this.zzagq.zzaat);
        // zzacw and zzacn both start from zzaat & zzacb: zzacw is widened by zzaad and zzacn is
        // XORed with zzacl. Lane trace zzaat=1, zzacb=1, zzaad=0: zzacw 1, zzacn ~zzacl.
        this.zzagq.zzacw = (this.zzagq.zzaat & this.zzagq.zzacb);
        this.zzagq.zzacw = (this.zzagq.zzaad | this.zzagq.zzacw);
        this.zzagq.zzacn = (this.zzagq.zzaat & this.zzagq.zzacb);
        this.zzagq.zzacn = (this.zzagq.zzacl ^ this.zzagq.zzacn);
        // zzaei, zzado and zzacy each take zzaat with one of zzadr, zzzh and zzael and then a mask
        // by ~zzaad, so a zzaad lane at 1 zeroes each of these terms before its next step.
        this.zzagq.zzaei = (this.zzagq.zzaat & ~this.zzagq.zzadr);
        this.zzagq.zzaei = (this.zzagq.zzaei & ~this.zzagq.zzaad);
        this.zzagq.zzado = (this.zzagq.zzaat & this.zzagq.zzzh);
        this.zzagq.zzado = (this.zzagq.zzabb ^ this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzado & ~this.zzagq.zzaad);
        this.zzagq.zzabq = (this.zzagq.zzaat & ~this.zzagq.zzabw);
        this.zzagq.zzabq = (this.zzagq.zzzh ^ this.zzagq.zzabq);
        this.zzagq.zzacy = (this.zzagq.zzaat & this.zzagq.zzael);
        this.zzagq.zzacy = (this.zzagq.zzacy & ~this.zzagq.zzaad);
        this.zzagq.zzacy = (this.zzagq.zzacn ^ this.zzagq.zzacy);
        this.zzagq.zzacy = (this.zzagq.zzacy | this.zzagq.zzaal);
        this.zzagq.zzacn = (this.zzagq.zzaat & this.zzagq.zzael);
        this.zzagq.zzacn = (this.zzagq.zzacl ^ this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzaad & ~this.zzagq.zzacn);
        this.zzagq.zzabw = (this.zzagq.zzaat & ~this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzacb ^ this.zzagq.zzabw);
        this.zzagq.zzacu = (this.zzagq.zzaat & ~this.zzagq.zzael);
        // zzacz = zzabb ^ (zzaad | (zzzh ^ (zzaat & ~zzacz))), then masked by ~zzaal. A lane with
        // zzaad=1 gives ~zzabb before the mask.
        this.zzagq.zzacz = (this.zzagq.zzaat & ~this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzzh ^ this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzaad | this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzabb ^ this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzacz & ~this.zzagq.zzaal);
        // zzacf = zzadr ^ (zzaat & zzzh) is split by zzaad: zzack keeps its complement and zzacf
        // keeps the value itself, both only in lanes where zzaad is 1.
        this.zzagq.zzacf = (this.zzagq.zzaat & this.zzagq.zzzh);
        this.zzagq.zzacf = (this.zzagq.zzadr ^ this.zzagq.zzacf);
        this.zzagq.zzack = (this.zzagq.zzaad & ~this.zzagq.zzacf);
        this.zzagq.zzacf = (this.zzagq.zzaad & this.zzagq.zzacf);
        // zzacl absorbs zzaat, and zzacf, zzace, zzadg and zzacb read the new value, so this
        // update has to come before them.
        this.zzagq.zzacl = (this.zzagq.zzacl ^ this.zzagq.zzaat);
        this.zzagq.zzacf = (this.zzagq.zzacl ^ this.zzagq.zzacf);
        this.zzagq.zzace = (this.zzagq.zzacl & ~this.zzagq.zzaad);
        this.zzagq.zzadg = (this.zzagq.zzaad | this.zzagq.zzacl);
        this.zzagq.zzadg = (this.zzagq.zzabq ^ this.zzagq.zzadg);
        // zzabq is reused for zzaat & zzadr. zzafi reads it masked by ~zzaad, then zzabq is masked
        // the same way, XORed with zzabb and masked by ~zzaal. Only after that is zzadr
        // overwritten with the same zzaat & zzadr.
        this.zzagq.zzabq = (this.zzagq.zzaat & this.zzagq.zzadr);
        this.zzagq.zzafi = (this.zzagq.zzabq & ~this.zzagq.zzaad);
        this.zzagq.zzafi = (this.zzagq.zzacu ^ this.zzagq.zzafi);
        this.zzagq.zzafi = (this.zzagq.zzabj | this.zzagq.zzafi);
        this.zzagq.zzabq = (this.zzagq.zzabq & ~this.zzagq.zzaad);
        this.zzagq.zzabq = (this.zzagq.zzabb ^ this.zzagq.zzabq);
        this.zzagq.zzabq = (this.zzagq.zzabq & ~this.zzagq.zzaal);
        this.zzagq.zzadr = (this.zzagq.zzaat & this.zzagq.zzadr);
        this.zzagq.zzadr = (this.zzagq.zzacb ^ this.zzagq.zzadr);
        this.zzagq.zzacb = (this.zzagq.zzadr & ~this.zzagq.zzaad);
        this.zzagq.zzacb = (this.zzagq.zzacl ^ this.zzagq.zzacb);
        this.zzagq.zzabq = (this.zzagq.zzacb ^ this.zzagq.zzabq);
        // Three terms meet: zzacw ^ zzadr, zzacy and zzafi are XORed in turn and folded into zzzw.
        // zzzw is then paired with zzaam and, after the zzzr block, with zzaae.
        this.zzagq.zzacw = (this.zzagq.zzadr ^ this.zzagq.zzacw);
        this.zzagq.zzacy = (this.zzagq.zzacw ^ this.zzagq.zzacy);
        this.zzagq.zzafi = (this.zzagq.zzacy ^ this.zzagq.zzafi);
        this.zzagq.zzzw = (this.zzagq.zzafi ^ this.zzagq.zzzw);
        // zzafi and zzacw both become zzaam & ~zzzw and zzacy becomes zzaam & zzzw, since the
        // previous values were consumed just above. All three wait for zzaae, which is updated
        // only after zzzr.
        this.zzagq.zzafi = (this.zzagq.zzaam & ~this.zzagq.zzzw);
        this.zzagq.zzacy = (this.zzagq.zzaam & this.zzagq.zzzw);
        this.zzagq.zzacw = (this.zzagq.zzaam & ~this.zzagq.zzzw);
        // zzacn = zzacf ^ (zzaal | (zzadr ^ zzacn)), so a lane with zzaal=1 gives ~zzacf. zzacn
        // then waits for the zzzi update below, where it is the last XOR.
        this.zzagq.zzacn = (this.zzagq.zzadr ^ this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzaal | this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzacf ^ this.zzagq.zzacn);
        // zzacf is reused as zzzh ^ (zzaat & zzabb) once zzacn has read its previous value. zzadi,
        // still zzaad | zzacl from earlier, is XORed with it, and zzacz absorbs the result.
        this.zzagq.zzacf = (this.zzagq.zzaat & this.zzagq.zzabb);
        this.zzagq.zzacf = (this.zzagq.zzzh ^ this.zzagq.zzacf);
        this.zzagq.zzadi = (this.zzagq.zzacf ^ this.zzagq.zzadi);
        this.zzagq.zzacz = (this.zzagq.zzadi ^ this.zzagq.zzacz);
        // zzadi is reused as zzael ^ zzaat and shared by the zzack and zzado chains. In both, a
        // zzabj lane at 1 forces the OR step to 1, and the zzado chain ends in zzzi after its
        // zzaal, zzadg, zzabj and zzacn steps.
        this.zzagq.zzadi = (this.zzagq.zzael ^ this.zzagq.zzaat);
        this.zzagq.zzack = (this.zzagq.zzadi ^ this.zzagq.zzack);
        this.zzagq.zzack = (this.zzagq.zzack & ~this.zzagq.zzaal);
        this.zzagq.zzack = (this.zzagq.zzaei ^ this.zzagq.zzack);
        this.zzagq.zzack = (this.zzagq.zzack | this.zzagq.zzabj);
        this.zzagq.zzack = (this.zzagq.zzabq ^ this.zzagq.zzack);
        this.zzagq.zzack = (this.zzagq.zzack ^ this.zzagq.zzabg);
        this.zzagq.zzado = (this.zzagq.zzadi ^ this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzado | this.zzagq.zzaal);
        this.zzagq.zzado = (this.zzagq.zzadg ^ this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzado & ~this.zzagq.zzabj);
        this.zzagq.zzado = (this.zzagq.zzacn ^ this.zzagq.zzado);
        this.zzagq.zzzi = (this.zzagq.zzado ^ this.zzagq.zzzi);
        // zzado is reset to zzael ^ (zzaat & ~zzzh) and drives the zzace chain into zzaaw. zzaaw
        // is rewritten only here, after all its reads as a mask, so those reads see its incoming
        // value.
        this.zzagq.zzado = (this.zzagq.zzaat & ~this.zzagq.zzzh);
        this.zzagq.zzado = (this.zzagq.zzael ^ this.zzagq.zzado);
        this.zzagq.zzace = (this.zzagq.zzado ^ this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzace | this.zzagq.zzaal);
        this.zzagq.zzace = (this.zzagq.zzabw ^ this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzace | this.zzagq.zzabj);
        this.zzagq.zzace = (this.zzagq.zzacz ^ this.zzagq.zzace);
        this.zzagq.zzaaw = (this.zzagq.zzace ^ this.zzagq.zzaaw);
        // zzadt is narrowed by zzaak, XORed with zzadv and folded into zzaax. zzaax then gates the
        // zzaer, zzabo, zzabw and zzacj terms in the zzzd block.
        this.zzagq.zzadt = (this.zzagq.zzaak & ~this.zzagq.zzadt);
        this.zzagq.zzadt = (this.zzagq.zzadv ^ this.zzagq.zzadt);
        this.zzagq.zzaax = (this.zzagq.zzadt ^ this.zzagq.zzaax);
        // zzaeb, held since the zzabj split, is XORed with zzaek and folded into zzaay. zzaeb is
        // then reused as zzaaq ^ zzaay, the base for the zzaai and zzze products that follow.
        this.zzagq.zzaeb = (this.zzagq.zzaek ^ this.zzagq.zzaeb);
        this.zzagq.zzaay = (this.zzagq.zzaeb ^ this.zzagq.zzaay);
        this.zzagq.zzaeb = (this.zzagq.zzaaq ^ this.zzagq.zzaay);
        // zzaek and zzadt both start as zzaai & zzaeb. zzaek is narrowed by zzze and XORed with
        // zzaco, while zzadt waits for the zzzd block, where it is XORed with zzadc.
        this.zzagq.zzaek = (this.zzagq.zzaai & this.zzagq.zzaeb);
        this.zzagq.zzaek = (this.zzagq.zzze & this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzaco ^ this.zzagq.zzaek);
        this.zzagq.zzadt = (this.zzagq.zzaai & this.zzagq.zzaeb);
        // zzadv = zzaeb ^ zzaai is folded into zzabo and then rebuilt as zzacv ^ (zzze & ~zzadv),
        // masked by ~zzaaa, XORed with zzaay and masked by ~zzabg. zzaaa and zzabg are read only
        // as masks throughout this block.
        this.zzagq.zzadv = (this.zzagq.zzaeb ^ this.zzagq.zzaai);
        this.zzagq.zzabo = (this.zzagq.zzadv ^ this.zzagq.zzabo);
        this.zzagq.zzadv = (this.zzagq.zzze & ~this.zzagq.zzadv);
        this.zzagq.zzadv = (this.zzagq.zzacv ^ this.zzagq.zzadv);
        this.zzagq.zzadv = (this.zzagq.zzadv & ~this.zzagq.zzaaa);
        this.zzagq.zzadv = (this.zzagq.zzaay ^ this.zzagq.zzadv);
        this.zzagq.zzadv = (this.zzagq.zzadv & ~this.zzagq.zzabg);
        // zzadw absorbs zzaay and feeds zzace through zzze & ~zzadw before being kept as zzze &
        // zzadw, so zzace has to read it before that rewrite.
        this.zzagq.zzadw = (this.zzagq.zzaay ^ this.zzagq.zzadw);
        this.zzagq.zzace = (this.zzagq.zzze & ~this.zzagq.zzadw);
        this.zzagq.zzace = (this.zzagq.zzaco ^ this.zzagq.zzace);
        this.zzagq.zzace = (this.zzagq.zzace & ~this.zzagq.zzaaa);
        this.zzagq.zzadw = (this.zzagq.zzze & this.zzagq.zzadw);
        // zzacz = zzaaq | zzaay yields zzabw = zzaay ^ (zzaai & ~zzacz) and a new zzacz = (zzaeb ^
        // (zzaai & ~zzacz)) & ~zzze. zzaco starts as zzaai & ~zzaay, is XORed with the first zzacz
        // and then gated as zzze & ~zzaco.
        this.zzagq.zzaco = (this.zzagq.zzaai & ~this.zzagq.zzaay);
        this.zzagq.zzacz = (this.zzagq.zzaaq | this.zzagq.zzaay);
        this.zzagq.zzabw = (this.zzagq.zzaai & ~this.zzagq.zzacz);
        this.zzagq.zzabw = (this.zzagq.zzaay ^ this.zzagq.zzabw);
        this.zzagq.zzaco = (this.zzagq.zzacz ^ this.zzagq.zzaco);
        this.zzagq.zzaco = (this.zzagq.zzze & ~this.zzagq.zzaco);
        this.zzagq.zzacz = (this.zzagq.zzaai & ~this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzaeb ^ this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzacz & ~this.zzagq.zzze);
        // zzado = zzaay & ~zzaaq, so zzael = zzaay & ~zzado equals zzaay & zzaaq. Lane trace
        // zzaay=1, zzaaq=0: zzado 1, zzael 0; with zzaaq=1: zzado 0, zzael 1.
        this.zzagq.zzado = (this.zzagq.zzaay & ~this.zzagq.zzaaq);
        this.zzagq.zzael = (this.zzagq.zzaay & ~this.zzagq.zzado);
        this.zzagq.zzacn = (this.zzagq.zzaai & ~this.zzagq.zzado);
        this.zzagq.zzacn = (this.zzagq.zzaaq ^ this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzze & ~this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzabw ^ this.zzagq.zzacn);
        this.zzagq.zzacn = (this.zzagq.zzacn & ~this.zzagq.zzaaa);
        // zzabw = zzado ^ (zzaai & zzado) equals zzado & ~zzaai. It is XORed into zzadw, which is
        // then widened by zzaaa.
        this.zzagq.zzabw = (this.zzagq.zzaai & this.zzagq.zzado);
        this.zzagq.zzabw = (this.zzagq.zzado ^ this.zzagq.zzabw);
        this.zzagq.zzadw = (this.zzagq.zzabw ^ this.zzagq.zzadw);
        this.zzagq.zzadw = (this.zzagq.zzaaa | this.zzagq.zzadw);
        // zzadc absorbs zzado and feeds the zzaco chain: XOR with the zzze term, mask by ~zzaaa,
        // XOR with zzaek and mask by ~zzabg. zzadc is overwritten as zzaay | zzacv only after
        // zzaco has read it.
        this.zzagq.zzadc = (this.zzagq.zzado ^ this.zzagq.zzadc);
        this.zzagq.zzaco = (this.zzagq.zzadc ^ this.zzagq.zzaco);
        this.zzagq.zzaco = (this.zzagq.zzaco & ~this.zzagq.zzaaa);
        this.zzagq.zzaco = (this.zzagq.zzaek ^ this.zzagq.zzaco);
        this.zzagq.zzaco = (this.zzagq.zzaco & ~this.zzagq.zzabg);
        // zzado is narrowed by zzaai & ~ and XORed with zzaeb, then read twice: inside zzaeb
        // through zzze & ~zzado, and as zzze & zzado, which becomes its own new value.
        this.zzagq.zzado = (this.zzagq.zzaai & ~this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzaeb ^ this.zzagq.zzado);
        this.zzagq.zzaeb = (this.zzagq.zzze & ~this.zzagq.zzado);
        this.zzagq.zzaeb = (this.zzagq.zzacv ^ this.zzagq.zzaeb);
        this.zzagq.zzaeb = (this.zzagq.zzaaa & ~this.zzagq.zzaeb);
        this.zzagq.zzado = (this.zzagq.zzze & this.zzagq.zzado);
        // zzacv = zzaaq & ~zzaay, so zzadc = zzaay | zzacv equals zzaay | zzaaq. zzabw = zzacv ^
        // (zzaai & zzadc) is masked by ~zzze, widened by zzaaa and XORed with zzabo, and the
        // result completes zzaco, which is folded into zzzv.
        this.zzagq.zzacv = (this.zzagq.zzaaq & ~this.zzagq.zzaay);
        this.zzagq.zzaek = (this.zzagq.zzze & this.zzagq.zzacv);
        this.zzagq.zzaek = (this.zzagq.zzacv ^ this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzaek & ~this.zzagq.zzaaa);
        this.zzagq.zzadc = (this.zzagq.zzaay | this.zzagq.zzacv);
        this.zzagq.zzabw = (this.zzagq.zzaai & this.zzagq.zzadc);
        this.zzagq.zzabw = (this.zzagq.zzacv ^ this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzabw & ~this.zzagq.zzze);
        this.zzagq.zzabw = (this.zzagq.zzaaa | this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzabo ^ this.zzagq.zzabw);
        this.zzagq.zzaco = (this.zzagq.zzabw ^ this.zzagq.zzaco);
        this.zzagq.zzzv = (this.zzagq.zzaco ^ this.zzagq.zzzv);
        // zzzv acts as a selector across seven chains, each either masking a held term with ~zzzv
        // or widening it with zzzv before an XOR. Lane trace with zzzv=1: zzaeh becomes zzabx,
        // zzaej becomes ~zzaee and zzach becomes ~zzabu.
        this.zzagq.zzaeh = (this.zzagq.zzaeh & ~this.zzagq.zzzv);
        this.zzagq.zzaeh = (this.zzagq.zzabx ^ this.zzagq.zzaeh);
        // This chain completes zzaau by XOR. zzaau is read again only in the zzaae products, as
        // zzaae & ~zzaau and zzadv & ~zzaau.
        this.zzagq.zzacp = (this.zzagq.zzaeh ^ this.zzagq.zzacp);
        this.zzagq.zzaau = (this.zzagq.zzacp ^ this.zzagq.zzaau);
        this.zzagq.zzaej = (this.zzagq.zzzv | this.zzagq.zzaej);
        this.zzagq.zzaej = (this.zzagq.zzaee ^ this.zzagq.zzaej);
        this.zzagq.zzacq = (this.zzagq.zzacq & ~this.zzagq.zzzv);
        this.zzagq.zzacq = (this.zzagq.zzadh ^ this.zzagq.zzacq);
        this.zzagq.zzach = (this.zzagq.zzzv | this.zzagq.zzach);
        this.zzagq.zzach = (this.zzagq.zzabu ^ this.zzagq.zzach);
        // zzaeg, zzafh and zzadj each take a zzzn step before the final XOR folds them into zzaaa,
        // zzaas and zzaao: OR for zzaeg, AND-NOT for zzafh and zzadj.
        this.zzagq.zzaeg = (this.zzagq.zzaeg & ~this.zzagq.zzzv);
        this.zzagq.zzaeg = (this.zzagq.zzafg ^ this.zzagq.zzaeg);
        this.zzagq.zzaeg = (this.zzagq.zzzn | this.zzagq.zzaeg);
        this.zzagq.zzaeg = (this.zzagq.zzaej ^ this.zzagq.zzaeg);
        this.zzagq.zzaaa = (this.zzagq.zzaeg ^ this.zzagq.zzaaa);
        this.zzagq.zzafh = (this.zzagq.zzzv | this.zzagq.zzafh);
        this.zzagq.zzafh = (this.zzagq.zzafe ^ this.zzagq.zzafh);
        this.zzagq.zzafh = (this.zzagq.zzafh & ~this.zzagq.zzzn);
        this.zzagq.zzafh = (this.zzagq.zzach ^ this.zzagq.zzafh);
        this.zzagq.zzaas = (this.zzagq.zzafh ^ this.zzagq.zzaas);
        this.zzagq.zzadj = (this.zzagq.zzzv | this.zzagq.zzadj);
        this.zzagq.zzadj = (this.zzagq.zzaff ^ this.zzagq.zzadj);
        this.zzagq.zzadj = (this.zzagq.zzadj & ~this.zzagq.zzzn);
        this.zzagq.zzadj = (this.zzagq.zzacq ^ this.zzagq.zzadj);
        this.zzagq.zzaao = (this.zzagq.zzadj ^ this.zzagq.zzaao);
        // zzadj, zzacq and zzaff all become zzzi & zzaao, so zzaff = zzaao ^ that equals zzaao &
        // ~zzzi, and zzach = zzaao ^ zzzi ^ zzzq. Lane trace zzaao=1, zzzi=1, zzzq=0: the three
        // products 1, zzaff 0, zzafh 1, zzach 0.
        this.zzagq.zzadj = (this.zzagq.zzzi & this.zzagq.zzaao);
        this.zzagq.zzacq = (this.zzagq.zzzi & this.zzagq.zzaao);
        this.zzagq.zzaff = (this.zzagq.zzzi & this.zzagq.zzaao);
        this.zzagq.zzaff = (this.zzagq.zzaao ^ this.zzagq.zzaff);
        this.zzagq.zzafh = (this.zzagq.zzzq | this.zzagq.zzaao);
        this.zzagq.zzach = (this.zzagq.zzaao ^ this.zzagq.zzzi);
        this.zzagq.zzach = (this.zzagq.zzach ^ this.zzagq.zzzq);
        // zzafe = zzaaq ^ (zzaai & zzadc) feeds two parallel chains: through zzacz into zzadw, and
        // through zzado, zzacn, zzaeb and zzadv into zzzr.
        this.zzagq.zzafe = (this.zzagq.zzaai & this.zzagq.zzadc);
        this.zzagq.zzafe = (this.zzagq.zzaaq ^ this.zzagq.zzafe);
        this.zzagq.zzacz = (this.zzagq.zzafe ^ this.zzagq.zzacz);
        this.zzagq.zzadw = (this.zzagq.zzacz ^ this.zzagq.zzadw);
        this.zzagq.zzado = (this.zzagq.zzafe ^ this.zzagq.zzado);
        this.zzagq.zzacn = (this.zzagq.zzado ^ this.zzagq.zzacn);
        this.zzagq.zzaeb = (this.zzagq.zzado ^ this.zzagq.zzaeb);
        this.zzagq.zzadv = (this.zzagq.zzaeb ^ this.zzagq.zzadv);
        // After zzzr is updated it selects among the held zzaap and zzabl terms, as x & ~zzzr, x |
        // zzzr, zzzr & x or zzzr & ~x before each XOR. The results reach zzaae, zzaai, zzabe and
        // zzaba through the zzaah gates.
        this.zzagq.zzzr = (this.zzagq.zzadv ^ this.zzagq.zzzr);
        // zzzp, holding zzaep ^ (zzabl & zzaap), is gated by zzzr, XORed with zzaep and masked by
        // zzzz. Lane trace zzzr=0 gives zzzz & ~zzaep.
        this.zzagq.zzzp = (this.zzagq.zzzr & this.zzagq.zzzp);
        this.zzagq.zzzp = (this.zzagq.zzaep ^ this.zzagq.zzzp);
        this.zzagq.zzzp = (this.zzagq.zzzz & ~this.zzagq.zzzp);
        // zzada = zzafb ^ (zzada | zzzr) and zzaep = zzafb ^ (zzaap | zzzr). In a lane with zzzr=1
        // both are ~zzafb, and zzaep then becomes ~zzafb ^ (zzzz & zzafb) before the zzaah gate.
        this.zzagq.zzada = (this.zzagq.zzada | this.zzagq.zzzr);
        this.zzagq.zzada = (this.zzagq.zzafb ^ this.zzagq.zzada);
        this.zzagq.zzaep = (this.zzagq.zzaap | this.zzagq.zzzr);
        this.zzagq.zzaep = (this.zzagq.zzafb ^ this.zzagq.zzaep);
        this.zzagq.zzaep = (this.zzagq.zzzz & ~this.zzagq.zzaep);
        this.zzagq.zzaep = (this.zzagq.zzada ^ this.zzagq.zzaep);
        this.zzagq.zzaep = (this.zzagq.zzaah & this.zzagq.zzaep);
        this.zzagq.zzada = (this.zzagq.zzzr & ~this.zzagq.zzadb);
        this.zzagq.zzada = (this.zzagq.zzaey ^ this.zzagq.zzada);
        this.zzagq.zzaes = (this.zzagq.zzada ^ this.zzagq.zzaes);
        this.zzagq.zzaes = (this.zzagq.zzaah & this.zzagq.zzaes);
        // zzabr, holding zzabl & zzzj, is used twice against zzzr: zzzr & ~zzabr goes into zzada
        // with zzadk, and zzzr & zzabr becomes the new zzabr before the zzabl, zzzz and zzada
        // steps.
        this.zzagq.zzada = (this.zzagq.zzzr & ~this.zzagq.zzabr);
        this.zzagq.zzada = (this.zzagq.zzadk ^ this.zzagq.zzada);
        this.zzagq.zzabr = (this.zzagq.zzzr & this.zzagq.zzabr);
        this.zzagq.zzabr = (this.zzagq.zzabl ^ this.zzagq.zzabr);
        this.zzagq.zzabr = (this.zzagq.zzzz & this.zzagq.zzabr);
        this.zzagq.zzabr = (this.zzagq.zzada ^ this.zzagq.zzabr);
        this.zzagq.zzadb = (this.zzagq.zzzr & this.zzagq.zzadb);
        this.zzagq.zzadb = (this.zzagq.zzaev ^ this.zzagq.zzadb);
        this.zzagq.zzaez = (this.zzagq.zzadb ^ this.zzagq.zzaez);
        this.zzagq.zzaes = (this.zzagq.zzaez ^ this.zzagq.zzaes);
        // zzaae is updated here and then paired with zzzw, zzaam and zzaau. zzaes = zzaae | zzzw
        // seeds the equal products zzaez and zzadb, and zzaev, zzada and zzadv all start as zzaam
        // & ~zzaae.
        this.zzagq.zzaae = (this.zzagq.zzaes ^ this.zzagq.zzaae);
        this.zzagq.zzaes = (this.zzagq.zzaae | this.zzagq.zzzw);
        this.zzagq.zzaez = (this.zzagq.zzaam & ~this.zzagq.zzaes);
        this.zzagq.zzadb = (this.zzagq.zzaam & ~this.zzagq.zzaes);
        this.zzagq.zzadb = (this.zzagq.zzzw ^ this.zzagq.zzadb);
        this.zzagq.zzaev = (this.zzagq.zzaam & ~this.zzagq.zzaae);
        this.zzagq.zzada = (this.zzagq.zzaam & ~this.zzagq.zzaae);
        this.zzagq.zzadk = (this.zzagq.zzaae & ~this.zzagq.zzaau);
        this.zzagq.zzaey = (this.zzagq.zzaam & this.zzagq.zzaae);
        this.zzagq.zzadv = (this.zzagq.zzaae & this.zzagq.zzzw);
        this.zzagq.zzafi = (this.zzagq.zzadv ^ this.zzagq.zzafi);
        this.zzagq.zzadv = (this.zzagq.zzaam & ~this.zzagq.zzaae);
        // zzadv = zzaae ^ (zzaam & ~zzaae) equals zzaae | zzaam, since the operands share no set
        // bits; zzaeb then keeps the part of it outside zzaau.
        this.zzagq.zzadv = (this.zzagq.zzaae ^ this.zzagq.zzadv);
        this.zzagq.zzaeb = (this.zzagq.zzadv & ~this.zzagq.zzaau);
        // zzado = zzzw & ~zzaae; zzaes reads it, then zzzw & ~zzado equals zzzw & zzaae and zzaam
        // & ~that follows. Lane trace zzzw=1, zzaae=1, zzaam=1: 0, 1, 0, and the result is then
        // XORed with zzacz = zzaae ^ zzzw.
        this.zzagq.zzado = (this.zzagq.zzzw & ~this.zzagq.zzaae);
        this.zzagq.zzafe = (this.zzagq.zzaam & ~this.zzagq.zzado);
        this.zzagq.zzafe = (this.zzagq.zzaes ^ this.zzagq.zzafe);
        this.zzagq.zzaes = (this.zzagq.zzado ^ this.zzagq.zzaam);
        this.zzagq.zzado = (this.zzagq.zzzw & ~this.zzagq.zzado);
        this.zzagq.zzado = (this.zzagq.zzaam & ~this.zzagq.zzado);
        this.zzagq.zzacz = (this.zzagq.zzaae ^ this.zzagq.zzzw);
        this.zzagq.zzacy = (this.zzagq.zzacz ^ this.zzagq.zzacy);
        this.zzagq.zzado = (this.zzagq.zzacz ^ this.zzagq.zzado);
        this.zzagq.zzacz = (this.zzagq.zzaam & ~this.zzagq.zzacz);
        this.zzagq.zzacz = (this.zzagq.zzzw ^ this.zzagq.zzacz);
        // zzaeg = zzaae & ~zzzw seeds zzaej, zzafg and its own new value. zzafg = zzzw | zzaeg
        // equals zzzw | zzaae and is XORed into zzaez.
        this.zzagq.zzaeg = (this.zzagq.zzaae & ~this.zzagq.zzzw);
        this.zzagq.zzaej = (this.zzagq.zzaam & this.zzagq.zzaeg);
        this.zzagq.zzaej = (this.zzagq.zzaae ^ this.zzagq.zzaej);
        this.zzagq.zzafg = (this.zzagq.zzzw | this.zzagq.zzaeg);
        this.zzagq.zzaez = (this.zzagq.zzafg ^ this.zzagq.zzaez);
        this.zzagq.zzaeg = (this.zzagq.zzaam & this.zzagq.zzaeg);
        this.zzagq.zzaeg = (this.zzagq.zzzw ^ this.zzagq.zzaeg);
        this.zzagq.zzacw = (this.zzagq.zzaae ^ this.zzagq.zzacw);
        // zzafb, zzaet, zzaeu and zzacx are each narrowed by zzzr and XORed with a held term, so a
        // zzzr lane at 0 leaves just the partner; here zzafa is left unchanged and then becomes
        // zzaah & ~zzafa before the XOR with zzabr.
        this.zzagq.zzafb = (this.zzagq.zzzr & ~this.zzagq.zzafb);
        this.zzagq.zzafa = (this.zzagq.zzafb ^ this.zzagq.zzafa);
        this.zzagq.zzafa = (this.zzagq.zzaah & ~this.zzagq.zzafa);
        this.zzagq.zzafa = (this.zzagq.zzabr ^ this.zzagq.zzafa);
        this.zzagq.zzaai = (this.zzagq.zzafa ^ this.zzagq.zzaai);
        this.zzagq.zzaet = (this.zzagq.zzzr & ~this.zzagq.zzaet);
        this.zzagq.zzaet = (this.zzagq.zzafd ^ this.zzagq.zzaet);
        this.zzagq.zzaex = (this.zzagq.zzaet ^ this.zzagq.zzaex);
        this.zzagq.zzaeu = (this.zzagq.zzzr & ~this.zzagq.zzaeu);
        this.zzagq.zzaeu = (this.zzagq.zzafc ^ this.zzagq.zzaeu);
        // zzzp is completed with zzaeu and zzaep and folded into zzabe, and zzaep is then reused
        // as zzabe & ~zzzc.
        this.zzagq.zzzp = (this.zzagq.zzaeu ^ this.zzagq.zzzp);
        this.zzagq.zzaep = (this.zzagq.zzzp ^ this.zzagq.zzaep);
        this.zzagq.zzabe = (this.zzagq.zzaep ^ this.zzagq.zzabe);
        this.zzagq.zzaep = (this.zzagq.zzabe & ~this.zzagq.zzzc);
        // zzacx = zzaew ^ (zzzr & zzacx) joins zzade, is gated by zzaah & ~, and is XORed with
        // zzaex into zzaba.
        this.zzagq.zzacx = (this.zzagq.zzzr & this.zzagq.zzacx);
        this.zzagq.zzacx = (this.zzagq.zzaew ^ this.zzagq.zzacx);
        this.zzagq.zzade = (this.zzagq.zzacx ^ this.zzagq.zzade);
        this.zzagq.zzade = (this.zzagq.zzaah & ~this.zzagq.zzade);
        this.zzagq.zzade = (this.zzagq.zzaex ^ this.zzagq.zzade);
        this.zzagq.zzaba = (this.zzagq.zzade ^ this.zzagq.zzaba);
        // zzadt = zzael ^ (zzze & (zzadc ^ zzadt)) enters zzaek, which is widened by zzabg, XORed
        // with zzacn and folded into zzzd. zzzd then pairs with zzzl, zzzt, zzaap, zzabf and zzabn
        // for the rest of the call.
        this.zzagq.zzadt = (this.zzagq.zzadc ^ this.zzagq.zzadt);
        this.zzagq.zzadt = (this.zzagq.zzze & this.zzagq.zzadt);
        this.zzagq.zzadt = (this.zzagq.zzael ^ this.zzagq.zzadt);
        this.zzagq.zzaek = (this.zzagq.zzadt ^ this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzabg | this.zzagq.zzaek);
        this.zzagq.zzaek = (this.zzagq.zzacn ^ this.zzagq.zzaek);
        this.zzagq.zzzd = (this.zzagq.zzaek ^ this.zzagq.zzzd);
        // zzaek = zzabf & ~zzzd yields zzacn and zzadt through XOR and AND-NOT with zzaap. zzafd
        // and zzafb read it again before it is reset.
        this.zzagq.zzaek = (this.zzagq.zzabf & ~this.zzagq.zzzd);
        this.zzagq.zzacn = (this.zzagq.zzaek ^ this.zzagq.zzaap);
        this.zzagq.zzadt = (this.zzagq.zzaek & ~this.zzagq.zzaap);
        // zzade = zzzl ^ zzzd is the base for zzaex, zzady, zzacx and zzaew, and zzacx = zzade ^
        // (zzade & ~zzzt) equals zzade & zzzt. Lane trace zzzl=1, zzzd=0, zzzt=1: zzade 1, zzaex
        // 1, zzacx 1, zzaew 0.
        this.zzagq.zzade = (this.zzagq.zzzl ^ this.zzagq.zzzd);
        this.zzagq.zzaex = (this.zzagq.zzzt | this.zzagq.zzade);
        this.zzagq.zzady = (this.zzagq.zzade ^ this.zzagq.zzady);
        this.zzagq.zzady = (this.zzagq.zzaab & this.zzagq.zzady);
        this.zzagq.zzacx = (this.zzagq.zzade & ~this.zzagq.zzzt);
        this.zzagq.zzacx = (this.zzagq.zzade ^ this.zzagq.zzacx);
        // zzact, holding zzzt | zzzl | zzaab, is XORed with zzacx and gated by zzabn & ~. zzacx is
        // then masked by zzaab before the zzads term joins it.
        this.zzagq.zzact = (this.zzagq.zzacx ^ this.zzagq.zzact);
        this.zzagq.zzact = (this.zzagq.zzabn & ~this.zzagq.zzact);
        this.zzagq.zzacx = (this.zzagq.zzacx & this.zzagq.zzaab);
        this.zzagq.zzaew = (this.zzagq.zzade ^ this.zzagq.zzzt);
        // zzads, holding zzaap | zzabf, is XORed with zzzd and sent into zzacj, then reused as
        // zzzl & zzzd, which serves zzacx, zzzp, zzadu, zzafc and zzaet.
        this.zzagq.zzads = (this.zzagq.zzzd ^ this.zzagq.zzads);
        this.zzagq.zzacj = (this.zzagq.zzads ^ this.zzagq.zzacj);
        this.zzagq.zzads = (this.zzagq.zzzl & this.zzagq.zzzd);
        this.zzagq.zzacx = (this.zzagq.zzads ^ this.zzagq.zzacx);
        this.zzagq.zzacx = (this.zzagq.zzabn & this.zzagq.zzacx);
        this.zzagq.zzzp = (this.zzagq.zzads ^ this.zzagq.zzzt);
        this.zzagq.zzzp = (this.zzagq.zzaab | this.zzagq.zzzp);
        this.zzagq.zzadu = (this.zzagq.zzads ^ this.zzagq.zzadu);
        this.zzagq.zzaeu = (this.zzagq.zzadu & ~this.zzagq.zzaab);
        this.zzagq.zzaeu = (this.zzagq.zzaeu & this.zzagq.zzabn);
        this.zzagq.zzadu = (this.zzagq.zzaab & ~this.zzagq.zzadu);
        // zzafc = zzzd & ~(zzzl & zzzd) equals zzzd & ~zzzl, the same value zzacj takes a little
        // later. zzaet = zzzl ^ (zzads & ~zzzt).
        this.zzagq.zzafc = (this.zzagq.zzzd & ~this.zzagq.zzads);
        this.zzagq.zzaet = (this.zzagq.zzads & ~this.zzagq.zzzt);
        this.zzagq.zzaet = (this.zzagq.zzzl ^ this.zzagq.zzaet);
        // zzafd = zzaek ^ (zzaap | zzzd) is gated by zzabn & ~. zzafa = zzzd | zzabf then seeds
        // zzabr, zzafb, zzadt, zzaek and zzafg before any of them is rewritten.
        this.zzagq.zzafd = (this.zzagq.zzaap | this.zzagq.zzzd);
        this.zzagq.zzafd = (this.zzagq.zzaek ^ this.zzagq.zzafd);
        this.zzagq.zzafd = (this.zzagq.zzabn & ~this.zzagq.zzafd);
        this.zzagq.zzafa = (this.zzagq.zzzd | this.zzagq.zzabf);
        this.zzagq.zzabr = (this.zzagq.zzaap | this.zzagq.zzafa);
        this.zzagq.zzabr = (this.zzagq.zzabf ^ this.zzagq.zzabr);
        this.zzagq.zzafb = (this.zzagq.zzafa & ~this.zzagq.zzaap);
        this.zzagq.zzafb = (this.zzagq.zzaek ^ this.zzagq.zzafb);
        this.zzagq.zzadt = (this.zzagq.zzafa ^ this.zzagq.zzadt);
        // zzaek = zzafa & ~zzaap equals the value zzafb held just before its XOR. zzafg = zzafa &
        // ~zzabf equals zzzd & ~zzabf, the same value zzacp takes below.
        this.zzagq.zzaek = (this.zzagq.zzafa & ~this.zzagq.zzaap);
        this.zzagq.zzafg = (this.zzagq.zzafa & ~this.zzagq.zzabf);
        this.zzagq.zzabu = (this.zzagq.zzabn | this.zzagq.zzafg);
        this.zzagq.zzadh = (this.zzagq.zzaap | this.zzagq.zzafg);
        this.zzagq.zzadh = (this.zzagq.zzabn & ~this.zzagq.zzadh);
        // zzaee = zzzd & ~zzaap joins zzadh and later zzabo. zzaeh = zzacp & ~zzaap is computed
        // twice, once before and once after zzaer reads the first copy.
        this.zzagq.zzaee = (this.zzagq.zzzd & ~this.zzagq.zzaap);
        this.zzagq.zzadh = (this.zzagq.zzaee ^ this.zzagq.zzadh);
        this.zzagq.zzacp = (this.zzagq.zzzd & ~this.zzagq.zzabf);
        this.zzagq.zzaeh = (this.zzagq.zzacp & ~this.zzagq.zzaap);
        this.zzagq.zzaeh = (this.zzagq.zzafg ^ this.zzagq.zzaeh);
        this.zzagq.zzabx = (this.zzagq.zzabn | this.zzagq.zzaeh);
        // zzaer, holding zzabn | zzaap, is XORed with zzaeh and masked by ~zzaax, so a lane with
        // zzaax=1 ends at 0 whatever the other inputs are.
        this.zzagq.zzaer = (this.zzagq.zzaeh ^ this.zzagq.zzaer);
        this.zzagq.zzaer = (this.zzagq.zzaer & ~this.zzagq.zzaax);
        this.zzagq.zzaeh = (this.zzagq.zzacp & ~this.zzagq.zzaap);
        // zzabw = zzaap | zzzd is read by zzabo before being widened by zzabn. Both chains then OR
        // in zzaax, so a lane with zzaax=1 makes zzabo 1 and zzabw ~zzacj.
        this.zzagq.zzaco = (this.zzagq.zzzt | this.zzagq.zzzd);
        this.zzagq.zzabw = (this.zzagq.zzaap | this.zzagq.zzzd);
        this.zzagq.zzabo = (this.zzagq.zzabw & ~this.zzagq.zzabn);
        this.zzagq.zzabo = (this.zzagq.zzaee ^ this.zzagq.zzabo);
        this.zzagq.zzabo = (this.zzagq.zzaax | this.zzagq.zzabo);
        this.zzagq.zzabw = (this.zzagq.zzabn | this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzadt ^ this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzaax | this.zzagq.zzabw);
        this.zzagq.zzabw = (this.zzagq.zzacj ^ this.zzagq.zzabw);
        // zzacj is reused as zzzd & ~zzzl once zzabw has read its previous value. zzaex and zzadt
        // use it before zzacj is reset to zzzd & ~zzaap.
        this.zzagq.zzacj = (this.zzagq.zzzd & ~this.zzagq.zzzl);
        this.zzagq.zzaex = (this.zzagq.zzacj ^ this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzaab & ~this.zzagq.zzaex);
        // zzadt = zzads ^ (zzaab & (zzacj ^ (zzzd & ~zzzt))), so a lane with zzaab=0 leaves zzadt
        // equal to zzads. It feeds zzacx and then zzaex, and both end gated by zzaaj & ~.
        this.zzagq.zzadt = (this.zzagq.zzzd & ~this.zzagq.zzzt);
        this.zzagq.zzadt = (this.zzagq.zzacj ^ this.zzagq.zzadt);
        this.zzagq.zzadt = (this.zzagq.zzadt & this.zzagq.zzaab);
        this.zzagq.zzadt = (this.zzagq.zzads ^ this.zzagq.zzadt);
        this.zzagq.zzacx = (this.zzagq.zzadt ^ this.zzagq.zzacx);
        this.zzagq.zzacx = (this.zzagq.zzaaj & ~this.zzagq.zzacx);
        this.zzagq.zzacj = (this.zzagq.zzzd & ~this.zzagq.zzaap);
        this.zzagq.zzacj = (this.zzagq.zzafg ^ this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzabn | this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzabr ^ this.zzagq.zzacj);
        this.zzagq.zzacj = (this.zzagq.zzacj & ~this.zzagq.zzaax);
        // zzabr and zzafg both become zzzt | zzzd. zzafg is then XORed with zzade and feeds zzaex
        // and zzzp.
        this.zzagq.zzabr = (this.zzagq.zzzt | this.zzagq.zzzd);
        this.zzagq.zzafg = (this.zzagq.zzzt | this.zzagq.zzzd);
        this.zzagq.zzafg = (this.zzagq.zzade ^ this.zzagq.zzafg);
        this.zzagq.zzaex = (this.zzagq.zzafg ^ this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzaex & ~this.zzagq.zzabn);
        this.zzagq.zzaex = (this.zzagq.zzadt ^ this.zzagq.zzaex);
        this.zzagq.zzaex = (this.zzagq.zzaaj & ~this.zzagq.zzaex);
        // zzzp = zzafg ^ zzzp ^ zzabn, where zzzp held zzaab | (zzads ^ zzzt). zzafg is reset to
        // zzzd & ~zzzt afterwards.
        this.zzagq.zzzp = (this.zzagq.zzafg ^ this.zzagq.zzzp);
        this.zzagq.zzzp = (this.zzagq.zzzp ^ this.zzagq.zzabn);
        this.zzagq.zzafg = (this.zzagq.zzzd & ~this.zzagq.zzzt);
        // zzadt = zzzl | zzzd drives the last two results. zzaco, holding zzzt | zzzd, becomes
        // zzabn & ~(zzads ^ ((zzadt ^ zzaco) & ~zzaab)).
        this.zzagq.zzadt = (this.zzagq.zzzl | this.zzagq.zzzd);
        this.zzagq.zzaco = (this.zzagq.zzadt ^ this.zzagq.zzaco);
        this.zzagq.zzaco = (this.zzagq.zzaco & ~this.zzagq.zzaab);
        this.zzagq.zzaco = (this.zzagq.zzads ^ this.zzagq.zzaco);
        this.zzagq.zzaco = (this.zzagq.zzabn & ~this.zzagq.zzaco);
        // zzads = (zzzl | zzzd) & ~zzzd equals zzzl & ~zzzd. Lane trace: zzzl=1, zzzd=0 gives 1;
        // zzzl=1, zzzd=1 gives 0. The method returns nothing, so every result of the pass stays in
        // the fields of zzagq.
        this.zzagq.zzads = (this.zzagq.zzadt & ~this.zzagq.zzzd);
    }
}
