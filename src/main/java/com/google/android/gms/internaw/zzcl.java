/*
 * Applies one long, fixed boolean formula to the fields of a zzca object, rewriting them in place
 * each time zzb runs. The constructor stores the zzca reference. zzb then reads and rewrites that
 * object's fields in one straight-line sequence with no branches, loops, shifts or arithmetic. It
 * uses only AND, OR, XOR and NOT, where NOT is written as x ^ -1. As a result, each bit position
 * of every field is computed only from the same bit position of the inputs, so each bit position
 * is a separate lane running the same circuit. Many fields double as scratch values between steps,
 * and several keep their old value with a new term XORed in, so the statement order carries the
 * meaning and a second call starts from the first call's results.
 */
package com.google.android.gms.internaw;

/**
 * Holds no state of its own besides the zzca reference; every value zzb computes is stored back
 * into that object, so any other code holding the same zzca instance sees the updated fields once
 * zzb returns.
 */
final class zzcl implements zzcc {
    /**
     * The single object that every statement in zzb reads from and writes to. No code here
     * reassigns it after construction, although it is not declared final.
     */
    private zzca zzagq;

    /**
     * Stores the reference as given, without copying or checking it. A null argument is accepted
     * here, but the first statement of zzb would then throw NullPointerException when it
     * dereferences the field.
     */
    zzcl(zzca bitState) {
        this.zzagq = bitState;
    }

    // Runs one fixed round of boolean mixing over the shared bit-sliced state; the arguments are unused.
    @Override
    public final void zzb(byte[] bArr, byte[] bArr2) {
        // The XOR into zzafi matters only through zzaag on the next statement, because zzafi is
        // overwritten right after that. The three statements together give zzaag ^= old zzafi ^
        // zzaay, and then zzafi = zzaag & zzaaw using the new zzaag.
        this.zzagq.zzafi ^= this.zzagq.zzaay;
        this.zzagq.zzaag ^= this.zzagq.zzafi;
        // zzafi and zzabr receive the same value, zzaag & zzaaw; for example 1100 & 1010 = 1000 in
        // the low four bits. Each copy is folded into a different term much later, so both
        // assignments are needed.
        this.zzagq.zzafi = this.zzagq.zzaag & this.zzagq.zzaaw;
        this.zzagq.zzabr = this.zzagq.zzaag & this.zzagq.zzaaw;
        // x ^ -1 flips every bit, the same as ~x, because -1 is all ones in two's complement for
        // both int and long. So a & (b ^ -1) keeps the bits of a where b is clear; for example
        // zzaag 1100 and zzaaw 1010 give 0100. The parentheses are required: ^ binds looser than
        // &, so a & b ^ -1 would mean ~(a & b). The next statement stores the same value into
        // zzaed.
        this.zzagq.zzacz = this.zzagq.zzaag & (this.zzagq.zzaaw ^ -1);
        this.zzagq.zzaed = this.zzagq.zzaag & (this.zzagq.zzaaw ^ -1);
        this.zzagq.zzadj = this.zzagq.zzacu & this.zzagq.zzadn;
        // Builds one term in zzadc through a chain of in-place updates, each step reading the
        // result of the step before. zzada and zzado are read in this chain before they are
        // overwritten a few statements below, so at this point they still hold their incoming
        // values.
        this.zzagq.zzadc = this.zzagq.zzadj & this.zzagq.zzaeg;
        this.zzagq.zzadc ^= this.zzagq.zzada;
        // x &= y ^ -1 evaluates the whole right side first, so it clears the bits of x where y is
        // set. The same compound form appears throughout the method. For example, zzadc 1110 and
        // zzzl 0110 leave 1000.
        this.zzagq.zzadc &= this.zzagq.zzzl ^ -1;
        this.zzagq.zzadc ^= this.zzagq.zzado;
        this.zzagq.zzadc |= this.zzagq.zzabn;
        // zzaay is read here and in the very first statement before being replaced by zzaac ^ zzzg
        // three statements later. Moving that replacement earlier would change the term that is
        // folded into zzaac.
        this.zzagq.zzadc ^= this.zzagq.zzaay;
        // zzaac keeps its previous value with the chain's term XORed in, instead of being
        // replaced. The same X = term ^ X pattern recurs below for zzaaq, zzzz, zzadu, zzabe,
        // zzaba, zzaai, zzzf and others. The new zzaac drives the next dozen statements.
        this.zzagq.zzaac = this.zzagq.zzadc ^ this.zzagq.zzaac;
        this.zzagq.zzadc = this.zzagq.zzaac & this.zzagq.zzzg;
        this.zzagq.zzaay = this.zzagq.zzaac ^ this.zzagq.zzzg;
        this.zzagq.zzado = this.zzagq.zzaak | this.zzagq.zzaay;
        this.zzagq.zzada = this.zzagq.zzzg | this.zzagq.zzaac;
        this.zzagq.zzadx = this.zzagq.zzaac & (this.zzagq.zzzg ^ -1);
        // zzzg | (zzaac & ~zzzg) reduces to zzzg | zzaac, so zzaep ends with the same value as
        // zzada two statements earlier. For example, with zzzg 1100 and zzaac 1010, zzadx is 0010
        // and both results are 1110.
        this.zzagq.zzaep = this.zzagq.zzzg | this.zzagq.zzadx;
        this.zzagq.zzace = this.zzagq.zzzg & (this.zzagq.zzaac ^ -1);
        this.zzagq.zzafh = this.zzagq.zzaak | this.zzagq.zzace;
        // zzzg & ~(zzzg & ~zzaac) reduces to zzzg & zzaac, which is the value already in zzadc.
        // With zzzg 1100 and zzaac 1010, zzace is 0100 and zzabi is 1000.
        this.zzagq.zzabi = this.zzagq.zzzg & (this.zzagq.zzace ^ -1);
        this.zzagq.zzady = this.zzagq.zzaak | this.zzagq.zzabi;
        // A XOR chain in which each link is XORed into a field's old value: zzaes, then zzaeu,
        // then zzade. zzade ends up holding old zzade ^ old zzaeu ^ old zzaes ^ zzadj.
        this.zzagq.zzaes = this.zzagq.zzadj ^ this.zzagq.zzaes;
        this.zzagq.zzaeu = this.zzagq.zzaes ^ this.zzagq.zzaeu;
        this.zzagq.zzade = this.zzagq.zzaeu ^ this.zzagq.zzade;
        // zzadj is masked by ~zzacn and XORed with zzzn, and zzzn is then rebuilt from the new
        // zzadj. zzzn is both the source and the destination across these statements, so swapping
        // them would use the wrong zzzn.
        this.zzagq.zzadj &= this.zzagq.zzacn ^ -1;
        this.zzagq.zzadj = this.zzagq.zzzn ^ this.zzagq.zzadj;
        this.zzagq.zzzn = this.zzagq.zzaeg & (this.zzagq.zzadj ^ -1);
        this.zzagq.zzzn = this.zzagq.zzafd ^ this.zzagq.zzzn;
        // Another XOR-in chain: zzacv, then zzabo, then zzzo each absorb the previous result. zzzo
        // therefore picks up zzzn ^ old zzacv ^ old zzabo.
        this.zzagq.zzacv = this.zzagq.zzzn ^ this.zzagq.zzacv;
        this.zzagq.zzabo = this.zzagq.zzacv ^ this.zzagq.zzabo;
        this.zzagq.zzzo = this.zzagq.zzabo ^ this.zzagq.zzzo;
        this.zzagq.zzaex ^= this.zzagq.zzadj;
        this.zzagq.zzaex |= this.zzagq.zzabn;
        this.zzagq.zzaex ^= this.zzagq.zzade;
        this.zzagq.zzaaq = this.zzagq.zzaex ^ this.zzagq.zzaaq;
        // zzaeh is split by zzaaq into two copies of each half. zzaex and zzade get zzaeh & zzaaq,
        // while zzadj and zzabo get zzaeh & ~zzaaq. With zzaeh 1100 and zzaaq 1010 the halves are
        // 1000 and 0100, and their XOR gives back zzaeh. Each copy is reworked separately further
        // on.
        this.zzagq.zzaex = this.zzagq.zzaeh & this.zzagq.zzaaq;
        this.zzagq.zzade = this.zzagq.zzaeh & this.zzagq.zzaaq;
        this.zzagq.zzadj = this.zzagq.zzaeh & (this.zzagq.zzaaq ^ -1);
        this.zzagq.zzabo = this.zzagq.zzaeh & (this.zzagq.zzaaq ^ -1);
        this.zzagq.zzaez ^= this.zzagq.zzabx;
        this.zzagq.zzaad = this.zzagq.zzaez ^ this.zzagq.zzaad;
        // OR followed by XOR with the same value clears those bits: (zzzi | zzaau) ^ zzaau equals
        // zzzi & ~zzaau. For example, zzzi 1100 and zzaau 1010 give 1110, then 0100.
        this.zzagq.zzzi |= this.zzagq.zzaau;
        this.zzagq.zzzi = this.zzagq.zzaau ^ this.zzagq.zzzi;
        this.zzagq.zzacm = this.zzagq.zzzi ^ this.zzagq.zzacm;
        this.zzagq.zzaey = this.zzagq.zzacm ^ this.zzagq.zzaey;
        this.zzagq.zzaey &= this.zzagq.zzaam ^ -1;
        this.zzagq.zzaey = this.zzagq.zzaad ^ this.zzagq.zzaey;
        // zzzz absorbs the term built from zzaey, and the next seventy or so statements mask zzzz
        // against zzadm, zzabl, zzadb, zzadh, zzaah and zzabw. zzzz is XORed with a second term
        // near the end of the method, so it takes two updates per call.
        this.zzagq.zzzz = this.zzagq.zzaey ^ this.zzagq.zzzz;
        this.zzagq.zzaey = this.zzagq.zzzz & this.zzagq.zzadm;
        this.zzagq.zzaey = this.zzagq.zzaah ^ this.zzagq.zzaey;
        this.zzagq.zzaad = this.zzagq.zzzz & this.zzagq.zzabl;
        // zzabl ^ (zzzz & zzabl) reduces to zzabl & ~zzzz. For example, zzabl 1100 and zzzz 1010
        // give 1000, then 0100.
        this.zzagq.zzaad = this.zzagq.zzabl ^ this.zzagq.zzaad;
        this.zzagq.zzaad &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzaad = this.zzagq.zzadb ^ this.zzagq.zzaad;
        this.zzagq.zzaad |= this.zzagq.zzzr;
        this.zzagq.zzacm = this.zzagq.zzzz & this.zzagq.zzadb;
        this.zzagq.zzacm = this.zzagq.zzafk ^ this.zzagq.zzacm;
        this.zzagq.zzaez = this.zzagq.zzzz & this.zzagq.zzadh;
        // zzadh ^ (zzzz & zzadh) reduces to zzadh & ~zzzz, the same form as the zzaad step above.
        this.zzagq.zzaez = this.zzagq.zzadh ^ this.zzagq.zzaez;
        this.zzagq.zzaez ^= this.zzagq.zzzj;
        this.zzagq.zzaad = this.zzagq.zzaez ^ this.zzagq.zzaad;
        this.zzagq.zzaez = this.zzagq.zzzz & (this.zzagq.zzadb ^ -1);
        this.zzagq.zzaez = this.zzagq.zzabw ^ this.zzagq.zzaez;
        this.zzagq.zzaez ^= this.zzagq.zzzj;
        this.zzagq.zzael = this.zzagq.zzaez ^ this.zzagq.zzael;
        this.zzagq.zzaez = this.zzagq.zzzz & (this.zzagq.zzaah ^ -1);
        this.zzagq.zzaez = this.zzagq.zzadb ^ this.zzagq.zzaez;
        this.zzagq.zzabx = this.zzagq.zzzz & (this.zzagq.zzabl ^ -1);
        this.zzagq.zzabx = this.zzagq.zzafk ^ this.zzagq.zzabx;
        this.zzagq.zzacv = this.zzagq.zzzz & (this.zzagq.zzabw ^ -1);
        this.zzagq.zzacv = this.zzagq.zzaae ^ this.zzagq.zzacv;
        // In this step the AND with zzzj is applied before the XOR, whereas the neighbouring steps
        // clear by ~zzzj. Which of the two masks a term gets is part of the formula.
        this.zzagq.zzacv = this.zzagq.zzzj & this.zzagq.zzacv;
        this.zzagq.zzacv = this.zzagq.zzadm ^ this.zzagq.zzacv;
        this.zzagq.zzaej = this.zzagq.zzacv ^ this.zzagq.zzaej;
        this.zzagq.zzaej |= this.zzagq.zzaap;
        this.zzagq.zzacv = this.zzagq.zzzz & this.zzagq.zzabl;
        this.zzagq.zzacv = this.zzagq.zzabw ^ this.zzagq.zzacv;
        this.zzagq.zzacv &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzacv = this.zzagq.zzacm ^ this.zzagq.zzacv;
        this.zzagq.zzacf = this.zzagq.zzacv ^ this.zzagq.zzacf;
        this.zzagq.zzacf &= this.zzagq.zzaap ^ -1;
        this.zzagq.zzacf = this.zzagq.zzael ^ this.zzagq.zzacf;
        // zzadu absorbs the combined term, and the statements up to the zzaca step derive about
        // twenty values from zzadu, zzabg and zzadg. Many of these (zzadm, zzacy, zzaea, zzacl,
        // zzael and others) are read again after zzaam is updated.
        this.zzagq.zzadu = this.zzagq.zzacf ^ this.zzagq.zzadu;
        this.zzagq.zzacf = this.zzagq.zzabg & (this.zzagq.zzadu ^ -1);
        this.zzagq.zzael = this.zzagq.zzadg & (this.zzagq.zzadu ^ -1);
        // zzacv and zzacm receive the same value, zzabg & zzael. The next statements XOR them with
        // different terms, zzacy and zzzn.
        this.zzagq.zzacv = this.zzagq.zzabg & this.zzagq.zzael;
        this.zzagq.zzacm = this.zzagq.zzabg & this.zzagq.zzael;
        this.zzagq.zzabw = this.zzagq.zzzu & (this.zzagq.zzadu ^ -1);
        this.zzagq.zzadm = this.zzagq.zzadu & (this.zzagq.zzadg ^ -1);
        this.zzagq.zzads = this.zzagq.zzadm ^ this.zzagq.zzads;
        this.zzagq.zzadm = this.zzagq.zzabg & this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzadg ^ this.zzagq.zzadm;
        this.zzagq.zzaae = this.zzagq.zzadu & this.zzagq.zzzw;
        // zzzn is reused here as scratch. Its earlier value was already consumed by the zzacv
        // chain, and from here it holds zzadu ^ zzadg, while zzafd holds the three-way XOR with
        // zzabg.
        this.zzagq.zzzn = this.zzagq.zzadu ^ this.zzagq.zzadg;
        this.zzagq.zzafd = this.zzagq.zzzn ^ this.zzagq.zzabg;
        this.zzagq.zzaeu = this.zzagq.zzabg & this.zzagq.zzzn;
        this.zzagq.zzaeu = this.zzagq.zzadu ^ this.zzagq.zzaeu;
        this.zzagq.zzacm = this.zzagq.zzzn ^ this.zzagq.zzacm;
        this.zzagq.zzaes = this.zzagq.zzabg & this.zzagq.zzzn;
        // zzzn ^ (zzabg & zzzn) reduces to zzzn & ~zzabg. For example, zzzn 0110 and zzabg 0011
        // give 0010, then 0100.
        this.zzagq.zzaes = this.zzagq.zzzn ^ this.zzagq.zzaes;
        this.zzagq.zzadq = this.zzagq.zzabg & (this.zzagq.zzzn ^ -1);
        // zzadp, zzael and zzacs all start from zzabg & zzadu, because neither input changes
        // between them. Each is then combined differently: zzadp with zzael, zzael with zzzn, and
        // zzacs is only masked by zzaam later.
        this.zzagq.zzadp = this.zzagq.zzabg & this.zzagq.zzadu;
        this.zzagq.zzadp = this.zzagq.zzael ^ this.zzagq.zzadp;
        this.zzagq.zzael = this.zzagq.zzabg & this.zzagq.zzadu;
        this.zzagq.zzael = this.zzagq.zzzn ^ this.zzagq.zzael;
        this.zzagq.zzacy = this.zzagq.zzadg | this.zzagq.zzadu;
        this.zzagq.zzadq = this.zzagq.zzacy ^ this.zzagq.zzadq;
        this.zzagq.zzacv = this.zzagq.zzacy ^ this.zzagq.zzacv;
        // (zzadg | zzadu) & ~zzadg reduces to zzadu & ~zzadg. The next statement clears those bits
        // out of zzabg.
        this.zzagq.zzaby = this.zzagq.zzacy & (this.zzagq.zzadg ^ -1);
        this.zzagq.zzaby = this.zzagq.zzabg & (this.zzagq.zzaby ^ -1);
        this.zzagq.zzaby = this.zzagq.zzzn ^ this.zzagq.zzaby;
        this.zzagq.zzzn = this.zzagq.zzadu & this.zzagq.zzzu;
        this.zzagq.zzacs = this.zzagq.zzabg & this.zzagq.zzadu;
        this.zzagq.zzabq = this.zzagq.zzadu & this.zzagq.zzadg;
        this.zzagq.zzacl = this.zzagq.zzabg & (this.zzagq.zzabq ^ -1);
        // (zzabg & ~zzabq) ^ zzabq reduces to zzabg | zzabq. Where zzabq is set the AND term is 0
        // and the XOR gives 1, and elsewhere the result is zzabg. For example, zzabg 1100 and
        // zzabq 0110 give 1000, then 1110.
        this.zzagq.zzacl = this.zzagq.zzabq ^ this.zzagq.zzacl;
        this.zzagq.zzaea = this.zzagq.zzadg & (this.zzagq.zzabq ^ -1);
        this.zzagq.zzacf = this.zzagq.zzaea ^ this.zzagq.zzacf;
        this.zzagq.zzact = this.zzagq.zzabg & this.zzagq.zzabq;
        this.zzagq.zzaab = this.zzagq.zzabg & this.zzagq.zzabq;
        this.zzagq.zzaab = this.zzagq.zzadu ^ this.zzagq.zzaab;
        this.zzagq.zzaca = this.zzagq.zzzz & (this.zzagq.zzadh ^ -1);
        this.zzagq.zzaca = this.zzagq.zzadb ^ this.zzagq.zzaca;
        // zzafk ^= zzzz, and then zzafk | zzzj is taken twice into zzabt and zzaey. The &= ~zzzj
        // on zzafk comes only after both reads, because doing it first would change both.
        this.zzagq.zzafk ^= this.zzagq.zzzz;
        this.zzagq.zzabt = this.zzagq.zzafk | this.zzagq.zzzj;
        this.zzagq.zzabt = this.zzagq.zzaey ^ this.zzagq.zzabt;
        this.zzagq.zzaey = this.zzagq.zzafk | this.zzagq.zzzj;
        this.zzagq.zzaey = this.zzagq.zzaca ^ this.zzagq.zzaey;
        this.zzagq.zzaey = this.zzagq.zzzr | this.zzagq.zzaey;
        this.zzagq.zzafk &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzafk = this.zzagq.zzabx ^ this.zzagq.zzafk;
        this.zzagq.zzafk = this.zzagq.zzzr | this.zzagq.zzafk;
        this.zzagq.zzafk = this.zzagq.zzabt ^ this.zzagq.zzafk;
        // zzzz & ~zzadb is recomputed here and again a few statements on, because each earlier
        // copy has been consumed by the chain that followed it. Neither input changes in between,
        // so the two copies are equal.
        this.zzagq.zzabt = this.zzagq.zzzz & (this.zzagq.zzadb ^ -1);
        this.zzagq.zzabt = this.zzagq.zzadh ^ this.zzagq.zzabt;
        this.zzagq.zzabt &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzabt = this.zzagq.zzaez ^ this.zzagq.zzabt;
        this.zzagq.zzaey = this.zzagq.zzabt ^ this.zzagq.zzaey;
        this.zzagq.zzaey &= this.zzagq.zzaap ^ -1;
        this.zzagq.zzaey = this.zzagq.zzafk ^ this.zzagq.zzaey;
        // zzabe absorbs its term. The next two statements mix it with zzaag and zzaaw, and those
        // values are kept for the zzaao section much further down.
        this.zzagq.zzabe = this.zzagq.zzaey ^ this.zzagq.zzabe;
        this.zzagq.zzaey = this.zzagq.zzabe | this.zzagq.zzaag;
        this.zzagq.zzafk = this.zzagq.zzabe & (this.zzagq.zzaaw ^ -1);
        this.zzagq.zzabt = this.zzagq.zzzz & (this.zzagq.zzadb ^ -1);
        this.zzagq.zzabt &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzabt = this.zzagq.zzabx ^ this.zzagq.zzabt;
        this.zzagq.zzaen = this.zzagq.zzabt ^ this.zzagq.zzaen;
        this.zzagq.zzaej = this.zzagq.zzaen ^ this.zzagq.zzaej;
        // zzaba absorbs its term, and the following block combines zzaba with zzaac, zzzg and
        // zzaak. That block also reads zzadx, zzaep, zzadc, zzada, zzabi and zzace as they were
        // left by the opening block, so no statement in between may write those fields.
        this.zzagq.zzaba = this.zzagq.zzaej ^ this.zzagq.zzaba;
        this.zzagq.zzaej = this.zzagq.zzaba | this.zzagq.zzaac;
        this.zzagq.zzaej = this.zzagq.zzaep ^ this.zzagq.zzaej;
        // zzaen takes zzaak & ~zzaej before zzaej is itself masked by ~zzaak. Both are needed, and
        // the read has to come first.
        this.zzagq.zzaen = this.zzagq.zzaak & (this.zzagq.zzaej ^ -1);
        this.zzagq.zzaej &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzabt = this.zzagq.zzadx & (this.zzagq.zzaba ^ -1);
        this.zzagq.zzabt = this.zzagq.zzadc ^ this.zzagq.zzabt;
        this.zzagq.zzabt &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzabt = this.zzagq.zzaba ^ this.zzagq.zzabt;
        this.zzagq.zzabx = this.zzagq.zzaba | this.zzagq.zzada;
        this.zzagq.zzabx = this.zzagq.zzabi ^ this.zzagq.zzabx;
        this.zzagq.zzabx = this.zzagq.zzaak & this.zzagq.zzabx;
        this.zzagq.zzaez = this.zzagq.zzzg & (this.zzagq.zzaba ^ -1);
        // zzzg ^ (zzzg & ~zzaba) reduces to zzzg & zzaba. Two statements later zzzg & ~zzaba is
        // computed afresh, because the copy here has already been replaced.
        this.zzagq.zzaez = this.zzagq.zzzg ^ this.zzagq.zzaez;
        this.zzagq.zzado = this.zzagq.zzaez ^ this.zzagq.zzado;
        this.zzagq.zzaez = this.zzagq.zzzg & (this.zzagq.zzaba ^ -1);
        this.zzagq.zzaez = this.zzagq.zzaay ^ this.zzagq.zzaez;
        this.zzagq.zzady = this.zzagq.zzaez ^ this.zzagq.zzady;
        this.zzagq.zzabx = this.zzagq.zzaez ^ this.zzagq.zzabx;
        this.zzagq.zzaez = this.zzagq.zzaba | this.zzagq.zzaay;
        this.zzagq.zzaez = this.zzagq.zzada ^ this.zzagq.zzaez;
        this.zzagq.zzaez &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzadh = this.zzagq.zzaba | this.zzagq.zzabi;
        this.zzagq.zzadh = this.zzagq.zzaay ^ this.zzagq.zzadh;
        this.zzagq.zzaca = this.zzagq.zzaba | this.zzagq.zzadx;
        this.zzagq.zzaca = this.zzagq.zzaay ^ this.zzagq.zzaca;
        this.zzagq.zzacb = this.zzagq.zzadx & (this.zzagq.zzaba ^ -1);
        this.zzagq.zzacb = this.zzagq.zzaac ^ this.zzagq.zzacb;
        this.zzagq.zzacb &= this.zzagq.zzaak;
        this.zzagq.zzafj = this.zzagq.zzaep & (this.zzagq.zzaba ^ -1);
        this.zzagq.zzafj = this.zzagq.zzadc ^ this.zzagq.zzafj;
        this.zzagq.zzafj &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzabi = this.zzagq.zzaba | this.zzagq.zzabi;
        this.zzagq.zzabi = this.zzagq.zzaac ^ this.zzagq.zzabi;
        this.zzagq.zzaen = this.zzagq.zzabi ^ this.zzagq.zzaen;
        this.zzagq.zzabi &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzabi = this.zzagq.zzaba ^ this.zzagq.zzabi;
        this.zzagq.zzadc = this.zzagq.zzaba | this.zzagq.zzadx;
        this.zzagq.zzadc = this.zzagq.zzaac ^ this.zzagq.zzadc;
        this.zzagq.zzadk = this.zzagq.zzaak & this.zzagq.zzadc;
        // zzadk keeps zzaak & zzadc, and zzadc is then replaced by zzaak | zzadc. The AND has to
        // be read before the OR overwrites zzadc.
        this.zzagq.zzadc = this.zzagq.zzaak | this.zzagq.zzadc;
        this.zzagq.zzadc = this.zzagq.zzadh ^ this.zzagq.zzadc;
        this.zzagq.zzada = this.zzagq.zzaba | this.zzagq.zzada;
        this.zzagq.zzada = this.zzagq.zzadx ^ this.zzagq.zzada;
        this.zzagq.zzaez = this.zzagq.zzada ^ this.zzagq.zzaez;
        this.zzagq.zzadk = this.zzagq.zzada ^ this.zzagq.zzadk;
        // zzadx, zzaay and zzace are each masked by ~zzaba only after their last unmasked reads
        // above. Each of the three then feeds exactly one following step.
        this.zzagq.zzadx &= this.zzagq.zzaba ^ -1;
        this.zzagq.zzafj = this.zzagq.zzadx ^ this.zzagq.zzafj;
        this.zzagq.zzafh = this.zzagq.zzadx ^ this.zzagq.zzafh;
        this.zzagq.zzaay &= this.zzagq.zzaba ^ -1;
        this.zzagq.zzaay = this.zzagq.zzaep ^ this.zzagq.zzaay;
        this.zzagq.zzaay &= this.zzagq.zzaak ^ -1;
        this.zzagq.zzaay = this.zzagq.zzace ^ this.zzagq.zzaay;
        this.zzagq.zzace &= this.zzagq.zzaba ^ -1;
        this.zzagq.zzaej = this.zzagq.zzace ^ this.zzagq.zzaej;
        this.zzagq.zzadb = this.zzagq.zzzz & this.zzagq.zzadb;
        this.zzagq.zzadb &= this.zzagq.zzzj ^ -1;
        this.zzagq.zzaeq = this.zzagq.zzadb ^ this.zzagq.zzaeq;
        this.zzagq.zzaeq = this.zzagq.zzaap | this.zzagq.zzaeq;
        this.zzagq.zzaeq = this.zzagq.zzaad ^ this.zzagq.zzaeq;
        // zzaai absorbs its term, and about sixty statements follow that combine zzaai with zzaaq,
        // zzaeh, zzaev, zzzs and zzzk. zzaeq here and zzack a little later both hold zzzs & zzaai.
        this.zzagq.zzaai = this.zzagq.zzaeq ^ this.zzagq.zzaai;
        this.zzagq.zzaeq = this.zzagq.zzzs & this.zzagq.zzaai;
        this.zzagq.zzaad = this.zzagq.zzaai & (this.zzagq.zzaaq ^ -1);
        this.zzagq.zzadb = this.zzagq.zzaeh & this.zzagq.zzaad;
        this.zzagq.zzaex = this.zzagq.zzaad ^ this.zzagq.zzaex;
        this.zzagq.zzace = this.zzagq.zzaev & this.zzagq.zzaex;
        this.zzagq.zzaep = this.zzagq.zzaev & this.zzagq.zzaex;
        this.zzagq.zzadx = this.zzagq.zzaev & (this.zzagq.zzaex ^ -1);
        // zzaex ^ (zzaev & ~zzaex) reduces to zzaex | zzaev. For example, zzaex 1010 and zzaev
        // 0110 give 0100, then 1110.
        this.zzagq.zzadx = this.zzagq.zzaex ^ this.zzagq.zzadx;
        this.zzagq.zzaad = this.zzagq.zzaeh & this.zzagq.zzaad;
        this.zzagq.zzada = this.zzagq.zzzs & (this.zzagq.zzaai ^ -1);
        this.zzagq.zzada &= this.zzagq.zzzk;
        this.zzagq.zzadh = this.zzagq.zzaai | this.zzagq.zzaaq;
        this.zzagq.zzadj = this.zzagq.zzadh ^ this.zzagq.zzadj;
        this.zzagq.zzacr = this.zzagq.zzaev & this.zzagq.zzadj;
        this.zzagq.zzaco = this.zzagq.zzaev & (this.zzagq.zzadj ^ -1);
        this.zzagq.zzaco = this.zzagq.zzaex ^ this.zzagq.zzaco;
        this.zzagq.zzadj &= this.zzagq.zzaev ^ -1;
        this.zzagq.zzaex = this.zzagq.zzaev & (this.zzagq.zzadh ^ -1);
        this.zzagq.zzaew = this.zzagq.zzaeh & this.zzagq.zzadh;
        this.zzagq.zzaex = this.zzagq.zzaew ^ this.zzagq.zzaex;
        this.zzagq.zzaew = this.zzagq.zzadh ^ this.zzagq.zzaeh;
        this.zzagq.zzaew &= this.zzagq.zzaev ^ -1;
        this.zzagq.zzacq = this.zzagq.zzaeh & (this.zzagq.zzadh ^ -1);
        this.zzagq.zzacq = this.zzagq.zzaaq ^ this.zzagq.zzacq;
        this.zzagq.zzaep = this.zzagq.zzacq ^ this.zzagq.zzaep;
        this.zzagq.zzacq = this.zzagq.zzadh & (this.zzagq.zzaaq ^ -1);
        this.zzagq.zzzd = this.zzagq.zzacq ^ this.zzagq.zzaeh;
        this.zzagq.zzacc = this.zzagq.zzaev & (this.zzagq.zzzd ^ -1);
        this.zzagq.zzzd = this.zzagq.zzaev & this.zzagq.zzzd;
        this.zzagq.zzadb = this.zzagq.zzacq ^ this.zzagq.zzadb;
        this.zzagq.zzadj = this.zzagq.zzadb ^ this.zzagq.zzadj;
        this.zzagq.zzzp = this.zzagq.zzadb ^ this.zzagq.zzzp;
        this.zzagq.zzacq = this.zzagq.zzzs & (this.zzagq.zzaai ^ -1);
        // zzaai ^ (zzzs & ~zzaai) reduces to zzaai | zzzs. The next statement keeps only the zzzk
        // bits outside that union.
        this.zzagq.zzacq = this.zzagq.zzaai ^ this.zzagq.zzacq;
        this.zzagq.zzacq = this.zzagq.zzzk & (this.zzagq.zzacq ^ -1);
        this.zzagq.zzack = this.zzagq.zzzs & this.zzagq.zzaai;
        this.zzagq.zzafm = this.zzagq.zzaaq & this.zzagq.zzaai;
        this.zzagq.zzafm = this.zzagq.zzaeh & this.zzagq.zzafm;
        this.zzagq.zzafn = this.zzagq.zzaai ^ this.zzagq.zzaaq;
        // zzafo here and later zzade and zzadh all start from zzaeh & ~zzafn, because neither
        // input changes in between. Each copy is then XORed with a different partner.
        this.zzagq.zzafo = this.zzagq.zzaeh & (this.zzagq.zzafn ^ -1);
        this.zzagq.zzabo = this.zzagq.zzafn ^ this.zzagq.zzabo;
        this.zzagq.zzabo ^= this.zzagq.zzaev;
        this.zzagq.zzade = this.zzagq.zzafn ^ this.zzagq.zzade;
        this.zzagq.zzace = this.zzagq.zzade ^ this.zzagq.zzace;
        this.zzagq.zzade = this.zzagq.zzaeh & (this.zzagq.zzafn ^ -1);
        this.zzagq.zzade = this.zzagq.zzadh ^ this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzaev & this.zzagq.zzade;
        this.zzagq.zzadh = this.zzagq.zzaeh & (this.zzagq.zzafn ^ -1);
        // zzafn ^ (zzaeh & ~zzafn) reduces to zzafn | zzaeh.
        this.zzagq.zzadh = this.zzagq.zzafn ^ this.zzagq.zzadh;
        this.zzagq.zzacc = this.zzagq.zzadh ^ this.zzagq.zzacc;
        this.zzagq.zzadh = this.zzagq.zzaaq & (this.zzagq.zzaai ^ -1);
        this.zzagq.zzafo = this.zzagq.zzadh ^ this.zzagq.zzafo;
        this.zzagq.zzade = this.zzagq.zzafo ^ this.zzagq.zzade;
        this.zzagq.zzaad = this.zzagq.zzadh ^ this.zzagq.zzaad;
        this.zzagq.zzaew = this.zzagq.zzaad ^ this.zzagq.zzaew;
        this.zzagq.zzzd = this.zzagq.zzaad ^ this.zzagq.zzzd;
        this.zzagq.zzacr = this.zzagq.zzaad ^ this.zzagq.zzacr;
        this.zzagq.zzaad = this.zzagq.zzaeh & (this.zzagq.zzaai ^ -1);
        this.zzagq.zzaad = this.zzagq.zzaev & (this.zzagq.zzaad ^ -1);
        this.zzagq.zzaad = this.zzagq.zzafm ^ this.zzagq.zzaad;
        this.zzagq.zzafm = this.zzagq.zzzk & (this.zzagq.zzaai ^ -1);
        this.zzagq.zzadh = this.zzagq.zzabk & (this.zzagq.zzzi ^ -1);
        this.zzagq.zzadh = this.zzagq.zzabc & (this.zzagq.zzadh ^ -1);
        this.zzagq.zzabk = this.zzagq.zzzi & this.zzagq.zzabk;
        this.zzagq.zzabk = this.zzagq.zzach ^ this.zzagq.zzabk;
        this.zzagq.zzadh = this.zzagq.zzabk ^ this.zzagq.zzadh;
        this.zzagq.zzacw = this.zzagq.zzadh ^ this.zzagq.zzacw;
        // zzzf absorbs the term built from zzabk and zzabc. The long block that follows derives
        // most of its values from zzzf together with zzaeg, zzaaz, zzacu, zzaar, zzafa and zzabh.
        this.zzagq.zzzf = this.zzagq.zzacw ^ this.zzagq.zzzf;
        this.zzagq.zzaet &= this.zzagq.zzzf ^ -1;
        this.zzagq.zzaet = this.zzagq.zzaal ^ this.zzagq.zzaet;
        this.zzagq.zzaet = this.zzagq.zzafa & (this.zzagq.zzaet ^ -1);
        this.zzagq.zzaal = this.zzagq.zzaeo & (this.zzagq.zzzf ^ -1);
        this.zzagq.zzaal = this.zzagq.zzzv ^ this.zzagq.zzaal;
        this.zzagq.zzaal &= this.zzagq.zzafa;
        // zzaaz & zzzf is computed here and twice more further down, into zzafq and zzafr. Neither
        // input changes in between, so all three start equal before they diverge.
        this.zzagq.zzacw = this.zzagq.zzaaz & this.zzagq.zzzf;
        this.zzagq.zzacw &= this.zzagq.zzacu ^ -1;
        this.zzagq.zzadh = this.zzagq.zzaeg & this.zzagq.zzzf;
        this.zzagq.zzabk = this.zzagq.zzaaz & this.zzagq.zzadh;
        this.zzagq.zzabk &= this.zzagq.zzacu ^ -1;
        this.zzagq.zzadh = this.zzagq.zzaaz & this.zzagq.zzadh;
        this.zzagq.zzaei = this.zzagq.zzzf | this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzadv ^ this.zzagq.zzaei;
        this.zzagq.zzzt = this.zzagq.zzzf | this.zzagq.zzzt;
        this.zzagq.zzzt = this.zzagq.zzaef ^ this.zzagq.zzzt;
        this.zzagq.zzacg &= this.zzagq.zzzf ^ -1;
        this.zzagq.zzacg = this.zzagq.zzabs ^ this.zzagq.zzacg;
        this.zzagq.zzacg = this.zzagq.zzafa & (this.zzagq.zzacg ^ -1);
        this.zzagq.zzacg = this.zzagq.zzaei ^ this.zzagq.zzacg;
        this.zzagq.zzaei = this.zzagq.zzaeg & (this.zzagq.zzzf ^ -1);
        this.zzagq.zzabs = this.zzagq.zzaaz & this.zzagq.zzaei;
        // zzabs and zzaef receive the same zzaaz & zzaei. A few statements later zzadv and zzaei
        // also share a value, and zzaei is read on its own right side before it is overwritten.
        this.zzagq.zzaef = this.zzagq.zzaaz & this.zzagq.zzaei;
        this.zzagq.zzadh = this.zzagq.zzaei ^ this.zzagq.zzadh;
        this.zzagq.zzadh &= this.zzagq.zzacu ^ -1;
        this.zzagq.zzaei = this.zzagq.zzzf | this.zzagq.zzaei;
        this.zzagq.zzadv = this.zzagq.zzaaz & this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzaaz & this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzzf ^ this.zzagq.zzaei;
        this.zzagq.zzacw = this.zzagq.zzaei ^ this.zzagq.zzacw;
        this.zzagq.zzaei = this.zzagq.zzzf & (this.zzagq.zzaeg ^ -1);
        this.zzagq.zzabs = this.zzagq.zzaei ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzacu & this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzzf ^ this.zzagq.zzabs;
        this.zzagq.zzabs = this.zzagq.zzaar & this.zzagq.zzabs;
        this.zzagq.zzach = this.zzagq.zzaaz & (this.zzagq.zzaei ^ -1);
        this.zzagq.zzzi = this.zzagq.zzaei & (this.zzagq.zzacu ^ -1);
        this.zzagq.zzabc = this.zzagq.zzzf & (this.zzagq.zzaei ^ -1);
        this.zzagq.zzafo = this.zzagq.zzaaz & (this.zzagq.zzabc ^ -1);
        this.zzagq.zzafn = this.zzagq.zzaaz & (this.zzagq.zzaei ^ -1);
        // zzaei ^ (zzaaz & ~zzaei) reduces to zzaei | zzaaz, and the zzafp step two statements
        // later likewise reduces to zzafn | zzacu.
        this.zzagq.zzafn = this.zzagq.zzaei ^ this.zzagq.zzafn;
        this.zzagq.zzafp = this.zzagq.zzacu & (this.zzagq.zzafn ^ -1);
        this.zzagq.zzafp = this.zzagq.zzafn ^ this.zzagq.zzafp;
        this.zzagq.zzafp = this.zzagq.zzaar & this.zzagq.zzafp;
        this.zzagq.zzzi = this.zzagq.zzafn ^ this.zzagq.zzzi;
        this.zzagq.zzabp = this.zzagq.zzaei ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzaar & (this.zzagq.zzabp ^ -1);
        this.zzagq.zzabp = this.zzagq.zzzi ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzabh & (this.zzagq.zzabp ^ -1);
        // zzzi is reused as scratch, with its old value already consumed. zzaei reads zzzi | zzacu
        // before zzzi is narrowed to zzaeg ^ (zzaaz & ~(zzaeg | zzzf)).
        this.zzagq.zzzi = this.zzagq.zzaeg | this.zzagq.zzzf;
        this.zzagq.zzaei = this.zzagq.zzzi | this.zzagq.zzacu;
        this.zzagq.zzzi = this.zzagq.zzaaz & (this.zzagq.zzzi ^ -1);
        this.zzagq.zzzi = this.zzagq.zzaeg ^ this.zzagq.zzzi;
        this.zzagq.zzafn = this.zzagq.zzzi & (this.zzagq.zzacu ^ -1);
        this.zzagq.zzafn = this.zzagq.zzaeg ^ this.zzagq.zzafn;
        this.zzagq.zzafn = this.zzagq.zzaar & (this.zzagq.zzafn ^ -1);
        this.zzagq.zzafq = this.zzagq.zzaaz & this.zzagq.zzzf;
        this.zzagq.zzafq = this.zzagq.zzabc ^ this.zzagq.zzafq;
        this.zzagq.zzabc = this.zzagq.zzafq ^ this.zzagq.zzacu;
        this.zzagq.zzafq |= this.zzagq.zzacu;
        this.zzagq.zzafr = this.zzagq.zzaaz & this.zzagq.zzzf;
        this.zzagq.zzafr = this.zzagq.zzaeg ^ this.zzagq.zzafr;
        this.zzagq.zzaei = this.zzagq.zzafr ^ this.zzagq.zzaei;
        this.zzagq.zzaei = this.zzagq.zzaar & (this.zzagq.zzaei ^ -1);
        this.zzagq.zzabj &= this.zzagq.zzzf ^ -1;
        this.zzagq.zzabj = this.zzagq.zzaer ^ this.zzagq.zzabj;
        this.zzagq.zzaer = this.zzagq.zzaeg ^ this.zzagq.zzzf;
        this.zzagq.zzafr = this.zzagq.zzaaz & (this.zzagq.zzaer ^ -1);
        this.zzagq.zzafr = this.zzagq.zzacu & this.zzagq.zzafr;
        this.zzagq.zzafr = this.zzagq.zzzf ^ this.zzagq.zzafr;
        this.zzagq.zzafr = this.zzagq.zzaar & (this.zzagq.zzafr ^ -1);
        this.zzagq.zzafr = this.zzagq.zzabc ^ this.zzagq.zzafr;
        this.zzagq.zzabc = this.zzagq.zzaer & (this.zzagq.zzacu ^ -1);
        this.zzagq.zzabc = this.zzagq.zzzi ^ this.zzagq.zzabc;
        this.zzagq.zzabc = this.zzagq.zzaar & this.zzagq.zzabc;
        this.zzagq.zzabc = this.zzagq.zzabk ^ this.zzagq.zzabc;
        this.zzagq.zzabc = this.zzagq.zzabh & (this.zzagq.zzabc ^ -1);
        this.zzagq.zzafo = this.zzagq.zzaer ^ this.zzagq.zzafo;
        this.zzagq.zzafq = this.zzagq.zzafo ^ this.zzagq.zzafq;
        this.zzagq.zzabs = this.zzagq.zzafq ^ this.zzagq.zzabs;
        this.zzagq.zzach = this.zzagq.zzaer ^ this.zzagq.zzach;
        this.zzagq.zzaei = this.zzagq.zzach ^ this.zzagq.zzaei;
        this.zzagq.zzaei &= this.zzagq.zzabh;
        this.zzagq.zzaei = this.zzagq.zzafr ^ this.zzagq.zzaei;
        // zzaam absorbs the term assembled from zzach, zzafr and zzabh. The following block ORs
        // zzaam into many of the values prepared after the zzadu update, masks them with zzaee,
        // and produces the updates to zzabd, zzabn, zzabz and zzzn.
        this.zzagq.zzaam = this.zzagq.zzaei ^ this.zzagq.zzaam;
        this.zzagq.zzadm = this.zzagq.zzaam | this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzads ^ this.zzagq.zzadm;
        this.zzagq.zzadm = this.zzagq.zzaee & this.zzagq.zzadm;
        this.zzagq.zzact = this.zzagq.zzaam | this.zzagq.zzact;
        this.zzagq.zzact = this.zzagq.zzacm ^ this.zzagq.zzact;
        this.zzagq.zzacm = this.zzagq.zzaam | this.zzagq.zzafd;
        this.zzagq.zzacm = this.zzagq.zzaab ^ this.zzagq.zzacm;
        this.zzagq.zzacm = this.zzagq.zzaee & (this.zzagq.zzacm ^ -1);
        this.zzagq.zzaea = this.zzagq.zzaam | this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzacf ^ this.zzagq.zzaea;
        this.zzagq.zzacy = this.zzagq.zzaam | this.zzagq.zzacy;
        this.zzagq.zzacy = this.zzagq.zzads ^ this.zzagq.zzacy;
        this.zzagq.zzacy = this.zzagq.zzaee & (this.zzagq.zzacy ^ -1);
        this.zzagq.zzacy = this.zzagq.zzaea ^ this.zzagq.zzacy;
        this.zzagq.zzaea = this.zzagq.zzael & (this.zzagq.zzaam ^ -1);
        this.zzagq.zzaea = this.zzagq.zzaby ^ this.zzagq.zzaea;
        this.zzagq.zzacm = this.zzagq.zzaea ^ this.zzagq.zzacm;
        this.zzagq.zzadz &= this.zzagq.zzaam ^ -1;
        this.zzagq.zzadz = this.zzagq.zzzu ^ this.zzagq.zzadz;
        this.zzagq.zzadz = this.zzagq.zzadu | this.zzagq.zzadz;
        this.zzagq.zzaea = this.zzagq.zzaam | this.zzagq.zzzu;
        this.zzagq.zzaea = this.zzagq.zzzw ^ this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzadu & this.zzagq.zzaea;
        this.zzagq.zzacf = this.zzagq.zzaam | this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzacl ^ this.zzagq.zzacf;
        this.zzagq.zzacf = this.zzagq.zzaee & this.zzagq.zzacf;
        this.zzagq.zzacl = this.zzagq.zzadl & (this.zzagq.zzaam ^ -1);
        this.zzagq.zzacl = this.zzagq.zzzu ^ this.zzagq.zzacl;
        this.zzagq.zzaes = this.zzagq.zzaam | this.zzagq.zzaes;
        this.zzagq.zzaes = this.zzagq.zzafd ^ this.zzagq.zzaes;
        this.zzagq.zzadr = this.zzagq.zzaam | this.zzagq.zzadr;
        this.zzagq.zzadr = this.zzagq.zzzw ^ this.zzagq.zzadr;
        this.zzagq.zzzn = this.zzagq.zzadr ^ this.zzagq.zzzn;
        this.zzagq.zzzn = this.zzagq.zzzo & (this.zzagq.zzzn ^ -1);
        this.zzagq.zzafd = this.zzagq.zzaam | this.zzagq.zzaem;
        this.zzagq.zzafd = this.zzagq.zzafb ^ this.zzagq.zzafd;
        this.zzagq.zzabw = this.zzagq.zzafd ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzzo & (this.zzagq.zzabw ^ -1);
        this.zzagq.zzaae = this.zzagq.zzafd ^ this.zzagq.zzaae;
        this.zzagq.zzafd = this.zzagq.zzacv ^ this.zzagq.zzaam;
        this.zzagq.zzafd = this.zzagq.zzaee & (this.zzagq.zzafd ^ -1);
        this.zzagq.zzafd = this.zzagq.zzacv ^ this.zzagq.zzafd;
        this.zzagq.zzacv = this.zzagq.zzaam | this.zzagq.zzzu;
        this.zzagq.zzacv = this.zzagq.zzzg ^ this.zzagq.zzacv;
        this.zzagq.zzafb = this.zzagq.zzacv & (this.zzagq.zzadu ^ -1);
        this.zzagq.zzafb = this.zzagq.zzzg ^ this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzzo & this.zzagq.zzafb;
        this.zzagq.zzadz = this.zzagq.zzacv ^ this.zzagq.zzadz;
        this.zzagq.zzabw = this.zzagq.zzadz ^ this.zzagq.zzabw;
        // zzadz takes zzabw & zzadw before zzabw is replaced by zzadw | zzabw. With zzabw 1100 and
        // zzadw 1010, the results are 1000 and 1110.
        this.zzagq.zzadz = this.zzagq.zzabw & this.zzagq.zzadw;
        this.zzagq.zzabw = this.zzagq.zzadw | this.zzagq.zzabw;
        this.zzagq.zzacs &= this.zzagq.zzaam;
        this.zzagq.zzacs = this.zzagq.zzaee & (this.zzagq.zzacs ^ -1);
        this.zzagq.zzacs = this.zzagq.zzact ^ this.zzagq.zzacs;
        this.zzagq.zzadl &= this.zzagq.zzaam ^ -1;
        this.zzagq.zzadl = this.zzagq.zzaem ^ this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzadu | this.zzagq.zzadl;
        this.zzagq.zzadl = this.zzagq.zzacl ^ this.zzagq.zzadl;
        this.zzagq.zzzn = this.zzagq.zzadl ^ this.zzagq.zzzn;
        this.zzagq.zzadl = this.zzagq.zzadw | this.zzagq.zzzn;
        this.zzagq.zzzn &= this.zzagq.zzadw;
        this.zzagq.zzacl = this.zzagq.zzaam | this.zzagq.zzzu;
        this.zzagq.zzacl = this.zzagq.zzzu ^ this.zzagq.zzacl;
        this.zzagq.zzzu = this.zzagq.zzacl | this.zzagq.zzadu;
        this.zzagq.zzzu = this.zzagq.zzadr ^ this.zzagq.zzzu;
        this.zzagq.zzafb = this.zzagq.zzzu ^ this.zzagq.zzafb;
        this.zzagq.zzadz = this.zzagq.zzafb ^ this.zzagq.zzadz;
        // zzabd and, two statements later, zzabn absorb terms built from the same zzafb. zzadz is
        // XORed in for zzabd, and the OR with zzadw is XORed in for zzabn.
        this.zzagq.zzabd = this.zzagq.zzadz ^ this.zzagq.zzabd;
        this.zzagq.zzabw = this.zzagq.zzafb ^ this.zzagq.zzabw;
        this.zzagq.zzabn = this.zzagq.zzabw ^ this.zzagq.zzabn;
        this.zzagq.zzaea = this.zzagq.zzacl ^ this.zzagq.zzaea;
        this.zzagq.zzaea = this.zzagq.zzzo & (this.zzagq.zzaea ^ -1);
        this.zzagq.zzaea = this.zzagq.zzaae ^ this.zzagq.zzaea;
        this.zzagq.zzadl = this.zzagq.zzaea ^ this.zzagq.zzadl;
        this.zzagq.zzabz = this.zzagq.zzadl ^ this.zzagq.zzabz;
        this.zzagq.zzzn = this.zzagq.zzaea ^ this.zzagq.zzzn;
        // zzzn ends this block as zzaea ^ (zzadl ^ zzzn masked by zzadw) ^ zzaaz, and it feeds the
        // zzafh combinations later on. zzaaz is read before it is overwritten further down.
        this.zzagq.zzzn ^= this.zzagq.zzaaz;
        this.zzagq.zzabq = this.zzagq.zzaam & (this.zzagq.zzabq ^ -1);
        this.zzagq.zzabq = this.zzagq.zzael ^ this.zzagq.zzabq;
        this.zzagq.zzadm = this.zzagq.zzabq ^ this.zzagq.zzadm;
        this.zzagq.zzadp &= this.zzagq.zzaam ^ -1;
        this.zzagq.zzadp = this.zzagq.zzadq ^ this.zzagq.zzadp;
        this.zzagq.zzadp = this.zzagq.zzaee & (this.zzagq.zzadp ^ -1);
        this.zzagq.zzael = this.zzagq.zzaam | this.zzagq.zzael;
        this.zzagq.zzael = this.zzagq.zzabg ^ this.zzagq.zzael;
        this.zzagq.zzacf = this.zzagq.zzael ^ this.zzagq.zzacf;
        this.zzagq.zzaeu &= this.zzagq.zzaam ^ -1;
        this.zzagq.zzaeu = this.zzagq.zzaee & (this.zzagq.zzaeu ^ -1);
        this.zzagq.zzaeu = this.zzagq.zzaes ^ this.zzagq.zzaeu;
        this.zzagq.zzadv = this.zzagq.zzaer ^ this.zzagq.zzadv;
        this.zzagq.zzadh = this.zzagq.zzadv ^ this.zzagq.zzadh;
        this.zzagq.zzafn = this.zzagq.zzadh ^ this.zzagq.zzafn;
        this.zzagq.zzabc = this.zzagq.zzafn ^ this.zzagq.zzabc;
        // zzadd absorbs its term, and zzabv follows in the same XOR-in chain. The next eighty
        // statements combine zzadd with zzzm, zzze, zzaac, zzaak and zzaeh, and end with the
        // updates to zzaap, zzaeg, zzaav and zzaaj.
        this.zzagq.zzadd = this.zzagq.zzabc ^ this.zzagq.zzadd;
        this.zzagq.zzabv = this.zzagq.zzadd ^ this.zzagq.zzabv;
        this.zzagq.zzabv &= this.zzagq.zzze ^ -1;
        this.zzagq.zzabc = this.zzagq.zzzm & (this.zzagq.zzadd ^ -1);
        // zzadd ^ (zzzm & ~zzadd) reduces to zzadd | zzzm. The result is then masked by zzaac.
        this.zzagq.zzabc = this.zzagq.zzadd ^ this.zzagq.zzabc;
        this.zzagq.zzabc = this.zzagq.zzaac & this.zzagq.zzabc;
        this.zzagq.zzafn = this.zzagq.zzzm & (this.zzagq.zzadd ^ -1);
        this.zzagq.zzadh = this.zzagq.zzaak ^ this.zzagq.zzadd;
        this.zzagq.zzadv = this.zzagq.zzzm & (this.zzagq.zzadh ^ -1);
        this.zzagq.zzaes = this.zzagq.zzzm & this.zzagq.zzadd;
        this.zzagq.zzael = this.zzagq.zzaac & (this.zzagq.zzadd ^ -1);
        this.zzagq.zzadq = this.zzagq.zzaak | this.zzagq.zzadd;
        this.zzagq.zzabv = this.zzagq.zzadq ^ this.zzagq.zzabv;
        this.zzagq.zzabv = this.zzagq.zzaac & this.zzagq.zzabv;
        this.zzagq.zzabq = this.zzagq.zzadq & (this.zzagq.zzze ^ -1);
        this.zzagq.zzaea = this.zzagq.zzadq ^ this.zzagq.zzzm;
        this.zzagq.zzadl = this.zzagq.zzzm & this.zzagq.zzadq;
        this.zzagq.zzadv = this.zzagq.zzadq ^ this.zzagq.zzadv;
        this.zzagq.zzadv = this.zzagq.zzze & (this.zzagq.zzadv ^ -1);
        this.zzagq.zzaae = this.zzagq.zzzm & this.zzagq.zzadq;
        this.zzagq.zzaae = this.zzagq.zzadd ^ this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzze | this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzaea ^ this.zzagq.zzaae;
        this.zzagq.zzaea = this.zzagq.zzzm & (this.zzagq.zzadq ^ -1);
        this.zzagq.zzaea &= this.zzagq.zzze ^ -1;
        // zzadq is masked by ~zzadd only after its unmasked value has been read several times
        // above. The masked value feeds zzafn and zzafe.
        this.zzagq.zzadq &= this.zzagq.zzadd ^ -1;
        this.zzagq.zzafn = this.zzagq.zzadq ^ this.zzagq.zzafn;
        this.zzagq.zzacl = this.zzagq.zzze | this.zzagq.zzafn;
        this.zzagq.zzaat = this.zzagq.zzafn ^ this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzaac & this.zzagq.zzaat;
        this.zzagq.zzafn = this.zzagq.zzadd & this.zzagq.zzaak;
        this.zzagq.zzafe = this.zzagq.zzafn ^ this.zzagq.zzafe;
        this.zzagq.zzafe &= this.zzagq.zzze ^ -1;
        this.zzagq.zzafe = this.zzagq.zzadq ^ this.zzagq.zzafe;
        this.zzagq.zzadl = this.zzagq.zzafn ^ this.zzagq.zzadl;
        this.zzagq.zzadq = this.zzagq.zzze | this.zzagq.zzadl;
        this.zzagq.zzabu = this.zzagq.zzafn ^ this.zzagq.zzabu;
        this.zzagq.zzabw = this.zzagq.zzabu & (this.zzagq.zzze ^ -1);
        this.zzagq.zzafb = this.zzagq.zzze | this.zzagq.zzabu;
        this.zzagq.zzafb = this.zzagq.zzaac & (this.zzagq.zzafb ^ -1);
        this.zzagq.zzafb = this.zzagq.zzafe ^ this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzaeh & (this.zzagq.zzafb ^ -1);
        this.zzagq.zzafe = this.zzagq.zzabu & (this.zzagq.zzze ^ -1);
        this.zzagq.zzafe = this.zzagq.zzafn ^ this.zzagq.zzafe;
        this.zzagq.zzabu &= this.zzagq.zzze ^ -1;
        this.zzagq.zzabu = this.zzagq.zzadl ^ this.zzagq.zzabu;
        this.zzagq.zzabu = this.zzagq.zzaac & this.zzagq.zzabu;
        this.zzagq.zzabu = this.zzagq.zzadv ^ this.zzagq.zzabu;
        this.zzagq.zzabu = this.zzagq.zzaeh & (this.zzagq.zzabu ^ -1);
        this.zzagq.zzadv = this.zzagq.zzzm & this.zzagq.zzafn;
        // zzafn ^ (zzzm & zzafn) reduces to zzafn & ~zzzm. For example, zzafn 1100 and zzzm 0110
        // give 0100, then 1000.
        this.zzagq.zzadv = this.zzagq.zzafn ^ this.zzagq.zzadv;
        this.zzagq.zzaes = this.zzagq.zzafn ^ this.zzagq.zzaes;
        this.zzagq.zzacl = this.zzagq.zzaes ^ this.zzagq.zzacl;
        this.zzagq.zzael = this.zzagq.zzacl ^ this.zzagq.zzael;
        this.zzagq.zzabu = this.zzagq.zzael ^ this.zzagq.zzabu;
        // zzaap absorbs zzabu, which by this point gathers zzael, zzacl and the zzaes term.
        this.zzagq.zzaap = this.zzagq.zzabu ^ this.zzagq.zzaap;
        this.zzagq.zzafn ^= this.zzagq.zzzm;
        this.zzagq.zzabw = this.zzagq.zzafn ^ this.zzagq.zzabw;
        this.zzagq.zzabw = this.zzagq.zzaac & (this.zzagq.zzabw ^ -1);
        this.zzagq.zzabw = this.zzagq.zzaae ^ this.zzagq.zzabw;
        this.zzagq.zzaae = this.zzagq.zzafn & (this.zzagq.zzze ^ -1);
        this.zzagq.zzaae = this.zzagq.zzadv ^ this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzaac & this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzafe ^ this.zzagq.zzaae;
        this.zzagq.zzaae = this.zzagq.zzaeh & (this.zzagq.zzaae ^ -1);
        this.zzagq.zzaae = this.zzagq.zzabw ^ this.zzagq.zzaae;
        // zzaeg takes its update here. Its new value is read by the zzafj step and by the zzadp
        // and zzafh block further down.
        this.zzagq.zzaeg = this.zzagq.zzaae ^ this.zzagq.zzaeg;
        this.zzagq.zzabq = this.zzagq.zzafn ^ this.zzagq.zzabq;
        this.zzagq.zzabv = this.zzagq.zzabq ^ this.zzagq.zzabv;
        this.zzagq.zzafb = this.zzagq.zzabv ^ this.zzagq.zzafb;
        this.zzagq.zzaav = this.zzagq.zzafb ^ this.zzagq.zzaav;
        this.zzagq.zzafb = this.zzagq.zzadd & (this.zzagq.zzaak ^ -1);
        this.zzagq.zzabv = this.zzagq.zzzm & this.zzagq.zzafb;
        this.zzagq.zzabv = this.zzagq.zzaak ^ this.zzagq.zzabv;
        this.zzagq.zzaea = this.zzagq.zzabv ^ this.zzagq.zzaea;
        this.zzagq.zzaat = this.zzagq.zzaea ^ this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzaeh & this.zzagq.zzaat;
        this.zzagq.zzafb = this.zzagq.zzzm & this.zzagq.zzafb;
        this.zzagq.zzafb = this.zzagq.zzadh ^ this.zzagq.zzafb;
        this.zzagq.zzadq = this.zzagq.zzafb ^ this.zzagq.zzadq;
        this.zzagq.zzabc = this.zzagq.zzadq ^ this.zzagq.zzabc;
        this.zzagq.zzaat = this.zzagq.zzabc ^ this.zzagq.zzaat;
        // zzaaj absorbs zzaat, which chains zzaea, the zzaeh mask, zzadq and zzabc.
        this.zzagq.zzaaj = this.zzagq.zzaat ^ this.zzagq.zzaaj;
        this.zzagq.zzaaz = this.zzagq.zzaer ^ this.zzagq.zzaaz;
        this.zzagq.zzaaz ^= this.zzagq.zzacu;
        this.zzagq.zzafp = this.zzagq.zzaaz ^ this.zzagq.zzafp;
        this.zzagq.zzabp = this.zzagq.zzafp ^ this.zzagq.zzabp;
        // zzzq absorbs the chain through zzafp and zzabp. It then masks zzadf, which is combined
        // with zzabg.
        this.zzagq.zzzq = this.zzagq.zzabp ^ this.zzagq.zzzq;
        this.zzagq.zzadf &= this.zzagq.zzzq ^ -1;
        this.zzagq.zzadf = this.zzagq.zzabg ^ this.zzagq.zzadf;
        this.zzagq.zzabp = this.zzagq.zzzf | this.zzagq.zzacd;
        this.zzagq.zzabp = this.zzagq.zzaec ^ this.zzagq.zzabp;
        this.zzagq.zzabp = this.zzagq.zzafa & (this.zzagq.zzabp ^ -1);
        this.zzagq.zzabp = this.zzagq.zzzt ^ this.zzagq.zzabp;
        this.zzagq.zzabp &= this.zzagq.zzaeb ^ -1;
        this.zzagq.zzacd = this.zzagq.zzzf & (this.zzagq.zzacd ^ -1);
        this.zzagq.zzafg &= this.zzagq.zzzf ^ -1;
        this.zzagq.zzafg = this.zzagq.zzafa & (this.zzagq.zzafg ^ -1);
        this.zzagq.zzafg = this.zzagq.zzabj ^ this.zzagq.zzafg;
        this.zzagq.zzabj = this.zzagq.zzzf & (this.zzagq.zzafc ^ -1);
        this.zzagq.zzabj = this.zzagq.zzaeo ^ this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzafa & (this.zzagq.zzabj ^ -1);
        this.zzagq.zzafl &= this.zzagq.zzzf ^ -1;
        this.zzagq.zzaet = this.zzagq.zzafl ^ this.zzagq.zzaet;
        this.zzagq.zzaet = this.zzagq.zzaeb | this.zzagq.zzaet;
        this.zzagq.zzadi = this.zzagq.zzzf | this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzacp ^ this.zzagq.zzadi;
        this.zzagq.zzaek = this.zzagq.zzadi ^ this.zzagq.zzaek;
        this.zzagq.zzabp = this.zzagq.zzaek ^ this.zzagq.zzabp;
        // zzaas absorbs its term. The statements that follow mask zzady, zzaez, zzaay, zzado,
        // zzacb, zzafh and zzabt by zzaas and feed the updates to zzzj, zzzx, zzafh and zzaax.
        this.zzagq.zzaas = this.zzagq.zzabp ^ this.zzagq.zzaas;
        this.zzagq.zzady &= this.zzagq.zzaas ^ -1;
        this.zzagq.zzady = this.zzagq.zzaej ^ this.zzagq.zzady;
        this.zzagq.zzady = this.zzagq.zzadw | this.zzagq.zzady;
        this.zzagq.zzaez &= this.zzagq.zzaas ^ -1;
        this.zzagq.zzaez = this.zzagq.zzaen ^ this.zzagq.zzaez;
        this.zzagq.zzaay = this.zzagq.zzaas | this.zzagq.zzaay;
        this.zzagq.zzaay = this.zzagq.zzabx ^ this.zzagq.zzaay;
        this.zzagq.zzady = this.zzagq.zzaay ^ this.zzagq.zzady;
        this.zzagq.zzzj = this.zzagq.zzady ^ this.zzagq.zzzj;
        this.zzagq.zzady = this.zzagq.zzzj | this.zzagq.zzaap;
        // (zzzj | zzaap) & ~zzaap reduces to zzzj & ~zzaap, which is the value zzabx gets next. In
        // the same way, zzaej and zzabp both end as zzaap & ~zzzj.
        this.zzagq.zzaay = this.zzagq.zzady & (this.zzagq.zzaap ^ -1);
        this.zzagq.zzabx = this.zzagq.zzzj & (this.zzagq.zzaap ^ -1);
        this.zzagq.zzaen = this.zzagq.zzzj & this.zzagq.zzaap;
        this.zzagq.zzaej = this.zzagq.zzaap & (this.zzagq.zzaen ^ -1);
        this.zzagq.zzabp = this.zzagq.zzaap & (this.zzagq.zzzj ^ -1);
        this.zzagq.zzaek = this.zzagq.zzzj ^ this.zzagq.zzaap;
        this.zzagq.zzadi = this.zzagq.zzaas | this.zzagq.zzaca;
        this.zzagq.zzadi = this.zzagq.zzaca ^ this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzadw | this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzaez ^ this.zzagq.zzadi;
        this.zzagq.zzzx = this.zzagq.zzadi ^ this.zzagq.zzzx;
        this.zzagq.zzado &= this.zzagq.zzaas ^ -1;
        this.zzagq.zzado = this.zzagq.zzabi ^ this.zzagq.zzado;
        this.zzagq.zzado = this.zzagq.zzadw | this.zzagq.zzado;
        this.zzagq.zzacb = this.zzagq.zzaas | this.zzagq.zzacb;
        this.zzagq.zzacb = this.zzagq.zzadk ^ this.zzagq.zzacb;
        this.zzagq.zzafh = this.zzagq.zzaas | this.zzagq.zzafh;
        this.zzagq.zzafh = this.zzagq.zzafj ^ this.zzagq.zzafh;
        this.zzagq.zzafh &= this.zzagq.zzadw ^ -1;
        this.zzagq.zzafh = this.zzagq.zzacb ^ this.zzagq.zzafh;
        this.zzagq.zzafh ^= this.zzagq.zzabh;
        this.zzagq.zzacb = this.zzagq.zzafh & this.zzagq.zzzn;
        this.zzagq.zzafj = this.zzagq.zzzn ^ this.zzagq.zzafh;
        this.zzagq.zzafj = this.zzagq.zzaeg & (this.zzagq.zzafj ^ -1);
        this.zzagq.zzabt &= this.zzagq.zzaas ^ -1;
        this.zzagq.zzabt = this.zzagq.zzadc ^ this.zzagq.zzabt;
        this.zzagq.zzado = this.zzagq.zzabt ^ this.zzagq.zzado;
        this.zzagq.zzaax = this.zzagq.zzado ^ this.zzagq.zzaax;
        this.zzagq.zzado = this.zzagq.zzaax & (this.zzagq.zzaap ^ -1);
        this.zzagq.zzabt = this.zzagq.zzaax & (this.zzagq.zzaap ^ -1);
        // zzaap ^ (zzaax & ~zzaap) reduces to zzaap | zzaax. The two statements before it put the
        // same zzaax & ~zzaap into zzado and zzabt.
        this.zzagq.zzabt = this.zzagq.zzaap ^ this.zzagq.zzabt;
        this.zzagq.zzadc = this.zzagq.zzaax & this.zzagq.zzaap;
        this.zzagq.zzaff = this.zzagq.zzzf | this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzafc ^ this.zzagq.zzaff;
        this.zzagq.zzaal = this.zzagq.zzaff ^ this.zzagq.zzaal;
        this.zzagq.zzaet = this.zzagq.zzaal ^ this.zzagq.zzaet;
        // zzaao absorbs its term. The block from here to the zzabb update crosses zzaao with
        // zzaag, zzaaw, zzabe, zzabg, zzaee, zzzq and zzzy.
        this.zzagq.zzaao = this.zzagq.zzaet ^ this.zzagq.zzaao;
        this.zzagq.zzaet = this.zzagq.zzaag & (this.zzagq.zzaao ^ -1);
        this.zzagq.zzaet = this.zzagq.zzabe | this.zzagq.zzaet;
        this.zzagq.zzaal = this.zzagq.zzaag & this.zzagq.zzaao;
        this.zzagq.zzaed = this.zzagq.zzaao ^ this.zzagq.zzaed;
        this.zzagq.zzaed = this.zzagq.zzabe & this.zzagq.zzaed;
        this.zzagq.zzaff = this.zzagq.zzaao ^ this.zzagq.zzaee;
        this.zzagq.zzaff ^= this.zzagq.zzzq;
        this.zzagq.zzafc = this.zzagq.zzabg ^ this.zzagq.zzaao;
        this.zzagq.zzadk = this.zzagq.zzaee & (this.zzagq.zzafc ^ -1);
        this.zzagq.zzafc ^= this.zzagq.zzaee;
        this.zzagq.zzabi = this.zzagq.zzaee & (this.zzagq.zzaao ^ -1);
        // zzaao ^ (zzaee & ~zzaao) reduces to zzaao | zzaee.
        this.zzagq.zzabi = this.zzagq.zzaao ^ this.zzagq.zzabi;
        this.zzagq.zzadi = this.zzagq.zzzq & this.zzagq.zzaao;
        this.zzagq.zzaez = this.zzagq.zzaaw | this.zzagq.zzaao;
        this.zzagq.zzaca = this.zzagq.zzaag & (this.zzagq.zzaez ^ -1);
        // zzaca and zzafl receive the same zzaag & ~zzaez. Later, zzzt and zzaat also share zzaag
        // & ~zzaat before they are combined separately.
        this.zzagq.zzafl = this.zzagq.zzaag & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzaeo = this.zzagq.zzaee & (this.zzagq.zzaao ^ -1);
        this.zzagq.zzzt = this.zzagq.zzabg & (this.zzagq.zzaao ^ -1);
        this.zzagq.zzaec = this.zzagq.zzaee & this.zzagq.zzzt;
        this.zzagq.zzaec = this.zzagq.zzzq | this.zzagq.zzaec;
        this.zzagq.zzafp = this.zzagq.zzaee & (this.zzagq.zzzt ^ -1);
        this.zzagq.zzaaz = this.zzagq.zzaee & this.zzagq.zzzt;
        // zzzt ^ (zzaee & zzzt) reduces to zzzt & ~zzaee.
        this.zzagq.zzaaz = this.zzagq.zzzt ^ this.zzagq.zzaaz;
        this.zzagq.zzaaz = this.zzagq.zzzq & this.zzagq.zzaaz;
        this.zzagq.zzaaz = this.zzagq.zzaag | this.zzagq.zzaaz;
        this.zzagq.zzzt = this.zzagq.zzaao | this.zzagq.zzzt;
        this.zzagq.zzaer = this.zzagq.zzzt ^ this.zzagq.zzaee;
        this.zzagq.zzaer = this.zzagq.zzzq & this.zzagq.zzaer;
        this.zzagq.zzadk = this.zzagq.zzzt ^ this.zzagq.zzadk;
        this.zzagq.zzzt = this.zzagq.zzaag & this.zzagq.zzaao;
        this.zzagq.zzzt = this.zzagq.zzaez ^ this.zzagq.zzzt;
        this.zzagq.zzaat = this.zzagq.zzaaw & this.zzagq.zzaao;
        this.zzagq.zzaat = this.zzagq.zzaag & this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzaao ^ this.zzagq.zzaat;
        this.zzagq.zzabc = this.zzagq.zzaaw ^ this.zzagq.zzaao;
        this.zzagq.zzadq = this.zzagq.zzaag & this.zzagq.zzabc;
        this.zzagq.zzadq = this.zzagq.zzaao ^ this.zzagq.zzadq;
        this.zzagq.zzafb = this.zzagq.zzabe & (this.zzagq.zzadq ^ -1);
        this.zzagq.zzadq = this.zzagq.zzabe | this.zzagq.zzadq;
        this.zzagq.zzadh = this.zzagq.zzaag & (this.zzagq.zzabc ^ -1);
        this.zzagq.zzaea = this.zzagq.zzadh & (this.zzagq.zzabe ^ -1);
        this.zzagq.zzadh &= this.zzagq.zzabe ^ -1;
        this.zzagq.zzadh = this.zzagq.zzaat ^ this.zzagq.zzadh;
        this.zzagq.zzaat = this.zzagq.zzaaw & (this.zzagq.zzaao ^ -1);
        this.zzagq.zzabv = this.zzagq.zzaao | this.zzagq.zzaat;
        this.zzagq.zzabq = this.zzagq.zzaag & this.zzagq.zzabv;
        this.zzagq.zzacz = this.zzagq.zzabv ^ this.zzagq.zzacz;
        this.zzagq.zzabv = this.zzagq.zzaag & (this.zzagq.zzaat ^ -1);
        this.zzagq.zzabv = this.zzagq.zzabc ^ this.zzagq.zzabv;
        this.zzagq.zzabr = this.zzagq.zzaat ^ this.zzagq.zzabr;
        this.zzagq.zzabc = this.zzagq.zzabr & (this.zzagq.zzabe ^ -1);
        this.zzagq.zzabc = this.zzagq.zzabv ^ this.zzagq.zzabc;
        this.zzagq.zzabr ^= this.zzagq.zzabe;
        this.zzagq.zzafl = this.zzagq.zzaat ^ this.zzagq.zzafl;
        this.zzagq.zzabv = this.zzagq.zzafl & (this.zzagq.zzabe ^ -1);
        this.zzagq.zzabv = this.zzagq.zzzt ^ this.zzagq.zzabv;
        this.zzagq.zzafl &= this.zzagq.zzabe ^ -1;
        this.zzagq.zzzt = this.zzagq.zzaag & (this.zzagq.zzaat ^ -1);
        this.zzagq.zzaat = this.zzagq.zzaag & (this.zzagq.zzaat ^ -1);
        this.zzagq.zzaat = this.zzagq.zzaez ^ this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzabe | this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzacz ^ this.zzagq.zzaat;
        this.zzagq.zzaez = this.zzagq.zzaao & (this.zzagq.zzaaw ^ -1);
        this.zzagq.zzafn = this.zzagq.zzaao & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzafi = this.zzagq.zzafn ^ this.zzagq.zzafi;
        this.zzagq.zzaey = this.zzagq.zzafi ^ this.zzagq.zzaey;
        this.zzagq.zzaet = this.zzagq.zzafi ^ this.zzagq.zzaet;
        this.zzagq.zzadq = this.zzagq.zzafn ^ this.zzagq.zzadq;
        this.zzagq.zzaal = this.zzagq.zzafn ^ this.zzagq.zzaal;
        this.zzagq.zzafb = this.zzagq.zzaal ^ this.zzagq.zzafb;
        this.zzagq.zzaal = this.zzagq.zzabe | this.zzagq.zzaal;
        this.zzagq.zzabq = this.zzagq.zzaez ^ this.zzagq.zzabq;
        this.zzagq.zzaea = this.zzagq.zzabq ^ this.zzagq.zzaea;
        this.zzagq.zzabq = this.zzagq.zzaag & this.zzagq.zzaez;
        this.zzagq.zzabq &= this.zzagq.zzabe ^ -1;
        this.zzagq.zzabq = this.zzagq.zzaca ^ this.zzagq.zzabq;
        this.zzagq.zzzt = this.zzagq.zzaez ^ this.zzagq.zzzt;
        this.zzagq.zzafl = this.zzagq.zzzt ^ this.zzagq.zzafl;
        this.zzagq.zzaed = this.zzagq.zzzt ^ this.zzagq.zzaed;
        this.zzagq.zzzt = this.zzagq.zzaag & (this.zzagq.zzaao ^ -1);
        // zzaao ^ (zzaag & ~zzaao) reduces to zzaao | zzaag. The next statement clears the zzabe
        // bits outside that union.
        this.zzagq.zzzt = this.zzagq.zzaao ^ this.zzagq.zzzt;
        this.zzagq.zzzt = this.zzagq.zzabe & (this.zzagq.zzzt ^ -1);
        this.zzagq.zzzt = this.zzagq.zzacz ^ this.zzagq.zzzt;
        this.zzagq.zzacz = this.zzagq.zzabg & this.zzagq.zzaao;
        this.zzagq.zzaez = this.zzagq.zzaee & this.zzagq.zzacz;
        this.zzagq.zzacx = this.zzagq.zzacz ^ this.zzagq.zzacx;
        this.zzagq.zzacx &= this.zzagq.zzzq ^ -1;
        this.zzagq.zzacx = this.zzagq.zzadk ^ this.zzagq.zzacx;
        this.zzagq.zzacx &= this.zzagq.zzaag ^ -1;
        this.zzagq.zzafp = this.zzagq.zzacz ^ this.zzagq.zzafp;
        this.zzagq.zzafp &= this.zzagq.zzaag ^ -1;
        this.zzagq.zzacz = this.zzagq.zzaao | this.zzagq.zzabg;
        this.zzagq.zzaeo = this.zzagq.zzacz ^ this.zzagq.zzaeo;
        this.zzagq.zzaeo |= this.zzagq.zzzq;
        this.zzagq.zzaeo = this.zzagq.zzabi ^ this.zzagq.zzaeo;
        this.zzagq.zzadk = this.zzagq.zzacz | this.zzagq.zzaag;
        this.zzagq.zzadk = this.zzagq.zzaez ^ this.zzagq.zzadk;
        this.zzagq.zzadk &= this.zzagq.zzzy ^ -1;
        this.zzagq.zzaez = this.zzagq.zzaao & (this.zzagq.zzabg ^ -1);
        this.zzagq.zzaca = this.zzagq.zzaee & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzaca = this.zzagq.zzacz ^ this.zzagq.zzaca;
        this.zzagq.zzafp = this.zzagq.zzaca ^ this.zzagq.zzafp;
        this.zzagq.zzafp |= this.zzagq.zzzy;
        this.zzagq.zzaer = this.zzagq.zzaca ^ this.zzagq.zzaer;
        this.zzagq.zzaaz = this.zzagq.zzaer ^ this.zzagq.zzaaz;
        this.zzagq.zzaer = this.zzagq.zzaee & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzaca = this.zzagq.zzzq & (this.zzagq.zzaer ^ -1);
        this.zzagq.zzaca = this.zzagq.zzabi ^ this.zzagq.zzaca;
        this.zzagq.zzaca &= this.zzagq.zzaag ^ -1;
        this.zzagq.zzaer &= this.zzagq.zzzq ^ -1;
        this.zzagq.zzaer = this.zzagq.zzafc ^ this.zzagq.zzaer;
        this.zzagq.zzaca = this.zzagq.zzaer ^ this.zzagq.zzaca;
        this.zzagq.zzadk = this.zzagq.zzaca ^ this.zzagq.zzadk;
        // zzaaf absorbs zzadk, and zzadk is then rebuilt as scratch for the zzacu-XORed value that
        // is used in the zzadp block.
        this.zzagq.zzaaf = this.zzagq.zzadk ^ this.zzagq.zzaaf;
        this.zzagq.zzadk = this.zzagq.zzaee & this.zzagq.zzaez;
        this.zzagq.zzadk = this.zzagq.zzaag | this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzadf ^ this.zzagq.zzadk;
        this.zzagq.zzadk = this.zzagq.zzzy | this.zzagq.zzadk;
        this.zzagq.zzaez = this.zzagq.zzaee & this.zzagq.zzaez;
        this.zzagq.zzaez = this.zzagq.zzabg ^ this.zzagq.zzaez;
        this.zzagq.zzadf = this.zzagq.zzzq & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzadf = this.zzagq.zzabg ^ this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzaag | this.zzagq.zzadf;
        this.zzagq.zzadf = this.zzagq.zzaff ^ this.zzagq.zzadf;
        this.zzagq.zzadk = this.zzagq.zzadf ^ this.zzagq.zzadk;
        this.zzagq.zzadk ^= this.zzagq.zzacu;
        this.zzagq.zzadi = this.zzagq.zzaez ^ this.zzagq.zzadi;
        this.zzagq.zzadi &= this.zzagq.zzaag ^ -1;
        this.zzagq.zzadi = this.zzagq.zzaeo ^ this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzzy | this.zzagq.zzadi;
        this.zzagq.zzadi = this.zzagq.zzaaz ^ this.zzagq.zzadi;
        this.zzagq.zzabf = this.zzagq.zzadi ^ this.zzagq.zzabf;
        this.zzagq.zzadi = this.zzagq.zzaax & (this.zzagq.zzabf ^ -1);
        this.zzagq.zzadi = this.zzagq.zzabn | this.zzagq.zzadi;
        this.zzagq.zzaaz = this.zzagq.zzaee & (this.zzagq.zzaao ^ -1);
        this.zzagq.zzaaz = this.zzagq.zzabg ^ this.zzagq.zzaaz;
        this.zzagq.zzaec = this.zzagq.zzaaz ^ this.zzagq.zzaec;
        this.zzagq.zzacx = this.zzagq.zzaec ^ this.zzagq.zzacx;
        this.zzagq.zzafp = this.zzagq.zzacx ^ this.zzagq.zzafp;
        // zzabb absorbs the chain through zzaec, zzacx and zzafp, and zzafp is then reused as
        // zzaaj | zzabb.
        this.zzagq.zzabb = this.zzagq.zzafp ^ this.zzagq.zzabb;
        this.zzagq.zzafp = this.zzagq.zzaaj | this.zzagq.zzabb;
        this.zzagq.zzacp = this.zzagq.zzzf & (this.zzagq.zzacp ^ -1);
        this.zzagq.zzabj = this.zzagq.zzacp ^ this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzaeb | this.zzagq.zzabj;
        this.zzagq.zzabj = this.zzagq.zzafg ^ this.zzagq.zzabj;
        // zzaaa absorbs its term. It then masks about ten values from the zzaai section, and these
        // feed the updates to zzacn, zzzr, zzzv and zzaan.
        this.zzagq.zzaaa = this.zzagq.zzabj ^ this.zzagq.zzaaa;
        this.zzagq.zzadb = this.zzagq.zzaaa & (this.zzagq.zzadb ^ -1);
        this.zzagq.zzadb = this.zzagq.zzzd ^ this.zzagq.zzadb;
        this.zzagq.zzadx = this.zzagq.zzaaa & this.zzagq.zzadx;
        this.zzagq.zzadx = this.zzagq.zzabo ^ this.zzagq.zzadx;
        this.zzagq.zzace = this.zzagq.zzaaa & (this.zzagq.zzace ^ -1);
        this.zzagq.zzace = this.zzagq.zzaad ^ this.zzagq.zzace;
        this.zzagq.zzace = this.zzagq.zzze | this.zzagq.zzace;
        this.zzagq.zzace = this.zzagq.zzadx ^ this.zzagq.zzace;
        this.zzagq.zzacn = this.zzagq.zzace ^ this.zzagq.zzacn;
        this.zzagq.zzzp = this.zzagq.zzaaa & this.zzagq.zzzp;
        this.zzagq.zzzp = this.zzagq.zzaep ^ this.zzagq.zzzp;
        this.zzagq.zzzp &= this.zzagq.zzze ^ -1;
        this.zzagq.zzade = this.zzagq.zzaaa & this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzadj ^ this.zzagq.zzade;
        this.zzagq.zzade = this.zzagq.zzze | this.zzagq.zzade;
        this.zzagq.zzadj = this.zzagq.zzaaa & (this.zzagq.zzacc ^ -1);
        // zzacc ^ (zzaaa & ~zzacc) reduces to zzacc | zzaaa.
        this.zzagq.zzadj = this.zzagq.zzacc ^ this.zzagq.zzadj;
        this.zzagq.zzadj &= this.zzagq.zzze ^ -1;
        this.zzagq.zzadj = this.zzagq.zzadb ^ this.zzagq.zzadj;
        this.zzagq.zzzr = this.zzagq.zzadj ^ this.zzagq.zzzr;
        this.zzagq.zzadj = this.zzagq.zzzr & (this.zzagq.zzaap ^ -1);
        this.zzagq.zzadb = this.zzagq.zzaek ^ this.zzagq.zzzr;
        this.zzagq.zzacq = this.zzagq.zzaaa & this.zzagq.zzacq;
        this.zzagq.zzacr = this.zzagq.zzaaa & (this.zzagq.zzacr ^ -1);
        this.zzagq.zzacr = this.zzagq.zzaco ^ this.zzagq.zzacr;
        this.zzagq.zzade = this.zzagq.zzacr ^ this.zzagq.zzade;
        this.zzagq.zzzv = this.zzagq.zzade ^ this.zzagq.zzzv;
        this.zzagq.zzaex = this.zzagq.zzaaa & (this.zzagq.zzaex ^ -1);
        this.zzagq.zzaex = this.zzagq.zzaew ^ this.zzagq.zzaex;
        this.zzagq.zzzp = this.zzagq.zzaex ^ this.zzagq.zzzp;
        this.zzagq.zzaan = this.zzagq.zzzp ^ this.zzagq.zzaan;
        this.zzagq.zzzp = this.zzagq.zzaaf ^ this.zzagq.zzaan;
        // zzaex, zzaco and zzadx all get zzzx | zzaan. In addition, zzaep ends equal to zzade
        // (zzaaf & zzaan), and zzzd ends equal to zzaad (zzaaf | zzaan).
        this.zzagq.zzaex = this.zzagq.zzzx | this.zzagq.zzaan;
        this.zzagq.zzaew = this.zzagq.zzaan & (this.zzagq.zzzx ^ -1);
        this.zzagq.zzade = this.zzagq.zzaaf & this.zzagq.zzaan;
        this.zzagq.zzacr = this.zzagq.zzabd & this.zzagq.zzade;
        this.zzagq.zzaco = this.zzagq.zzzx | this.zzagq.zzaan;
        this.zzagq.zzacc = this.zzagq.zzaan & (this.zzagq.zzaaf ^ -1);
        this.zzagq.zzaep = this.zzagq.zzaan & (this.zzagq.zzacc ^ -1);
        this.zzagq.zzace = this.zzagq.zzabd & this.zzagq.zzaan;
        this.zzagq.zzadx = this.zzagq.zzzx | this.zzagq.zzaan;
        this.zzagq.zzaad = this.zzagq.zzaaf | this.zzagq.zzaan;
        this.zzagq.zzabo = this.zzagq.zzaaf & (this.zzagq.zzaan ^ -1);
        this.zzagq.zzzd = this.zzagq.zzaan | this.zzagq.zzabo;
        this.zzagq.zzacj = this.zzagq.zzzf & (this.zzagq.zzacj ^ -1);
        this.zzagq.zzacj &= this.zzagq.zzafa;
        this.zzagq.zzacj = this.zzagq.zzacd ^ this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaeb | this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzacg ^ this.zzagq.zzacj;
        // zzaau absorbs zzacj. The next statement masks zzadp by ~zzaau, and zzzf is then XORed
        // into zzadp, so zzdp feeds the zzafh and zzaeg cross terms below.
        this.zzagq.zzaau = this.zzagq.zzacj ^ this.zzagq.zzaau;
        this.zzagq.zzadp = this.zzagq.zzaau & (this.zzagq.zzadp ^ -1);
        this.zzagq.zzadp = this.zzagq.zzacs ^ this.zzagq.zzadp;
        this.zzagq.zzadp ^= this.zzagq.zzzf;
        this.zzagq.zzacs = this.zzagq.zzadp | this.zzagq.zzzn;
        this.zzagq.zzacj = this.zzagq.zzafh & (this.zzagq.zzacs ^ -1);
        this.zzagq.zzacg = this.zzagq.zzacs & (this.zzagq.zzaeg ^ -1);
        this.zzagq.zzacd = this.zzagq.zzacs ^ this.zzagq.zzafh;
        this.zzagq.zzacd &= this.zzagq.zzaeg;
        this.zzagq.zzabj = this.zzagq.zzafh & this.zzagq.zzacs;
        this.zzagq.zzabj = this.zzagq.zzaeg & (this.zzagq.zzabj ^ -1);
        this.zzagq.zzabj = this.zzagq.zzafh ^ this.zzagq.zzabj;
        this.zzagq.zzafg = this.zzagq.zzacs & (this.zzagq.zzzn ^ -1);
        this.zzagq.zzacp = this.zzagq.zzafh & (this.zzagq.zzafg ^ -1);
        this.zzagq.zzacp = this.zzagq.zzadp ^ this.zzagq.zzacp;
        this.zzagq.zzacp &= this.zzagq.zzaeg;
        this.zzagq.zzacx = this.zzagq.zzafh & (this.zzagq.zzafg ^ -1);
        this.zzagq.zzacj = this.zzagq.zzafg ^ this.zzagq.zzacj;
        this.zzagq.zzacj = this.zzagq.zzaeg & (this.zzagq.zzacj ^ -1);
        this.zzagq.zzafg = this.zzagq.zzafh & (this.zzagq.zzacs ^ -1);
        this.zzagq.zzaec = this.zzagq.zzafh & this.zzagq.zzadp;
        this.zzagq.zzaec = this.zzagq.zzacs ^ this.zzagq.zzaec;
        this.zzagq.zzacs = this.zzagq.zzzn & (this.zzagq.zzadp ^ -1);
        this.zzagq.zzaaz = this.zzagq.zzafh & (this.zzagq.zzadp ^ -1);
        this.zzagq.zzaaz = this.zzagq.zzzn ^ this.zzagq.zzaaz;
        this.zzagq.zzaaz = this.zzagq.zzaeg & (this.zzagq.zzaaz ^ -1);
        this.zzagq.zzaeo = this.zzagq.zzadp & this.zzagq.zzaeg;
        this.zzagq.zzaez = this.zzagq.zzadp & this.zzagq.zzzn;
        this.zzagq.zzadf = this.zzagq.zzafh & this.zzagq.zzaez;
        this.zzagq.zzadf = this.zzagq.zzaeg & (this.zzagq.zzadf ^ -1);
        this.zzagq.zzaff = this.zzagq.zzzn & (this.zzagq.zzaez ^ -1);
        this.zzagq.zzaca = this.zzagq.zzaeg & (this.zzagq.zzaff ^ -1);
        this.zzagq.zzaca = this.zzagq.zzaec ^ this.zzagq.zzaca;
        this.zzagq.zzaca = this.zzagq.zzadk & (this.zzagq.zzaca ^ -1);
        this.zzagq.zzafg = this.zzagq.zzaff ^ this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzaeg | this.zzagq.zzafg;
        this.zzagq.zzafg = this.zzagq.zzafh ^ this.zzagq.zzafg;
        this.zzagq.zzaca = this.zzagq.zzafg ^ this.zzagq.zzaca;
        this.zzagq.zzafg = this.zzagq.zzaez ^ this.zzagq.zzafh;
        this.zzagq.zzaff = this.zzagq.zzafg & this.zzagq.zzaeg;
        this.zzagq.zzaff = this.zzagq.zzzn ^ this.zzagq.zzaff;
        this.zzagq.zzaff = this.zzagq.zzadk & this.zzagq.zzaff;
        this.zzagq.zzacg = this.zzagq.zzafg ^ this.zzagq.zzacg;
        this.zzagq.zzacx = this.zzagq.zzaez ^ this.zzagq.zzacx;
        this.zzagq.zzafj = this.zzagq.zzacx ^ this.zzagq.zzafj;
        this.zzagq.zzacx = this.zzagq.zzafh & (this.zzagq.zzadp ^ -1);
        this.zzagq.zzacd = this.zzagq.zzacx ^ this.zzagq.zzacd;
        this.zzagq.zzacd = this.zzagq.zzadk & (this.zzagq.zzacd ^ -1);
        this.zzagq.zzacd = this.zzagq.zzabj ^ this.zzagq.zzacd;
        this.zzagq.zzabj = this.zzagq.zzafh & this.zzagq.zzadp;
        this.zzagq.zzabj &= this.zzagq.zzaeg;
        this.zzagq.zzaff = this.zzagq.zzabj ^ this.zzagq.zzaff;
        this.zzagq.zzabj = this.zzagq.zzadk & (this.zzagq.zzabj ^ -1);
        this.zzagq.zzacx = this.zzagq.zzadp & (this.zzagq.zzzn ^ -1);
        this.zzagq.zzaaz = this.zzagq.zzacx ^ this.zzagq.zzaaz;
        this.zzagq.zzaaz = this.zzagq.zzadk & this.zzagq.zzaaz;
        this.zzagq.zzaaz = this.zzagq.zzafj ^ this.zzagq.zzaaz;
        this.zzagq.zzacx = this.zzagq.zzafh & this.zzagq.zzacx;
        this.zzagq.zzacx = this.zzagq.zzaez ^ this.zzagq.zzacx;
        this.zzagq.zzafj = this.zzagq.zzaeg | this.zzagq.zzacx;
        this.zzagq.zzafj = this.zzagq.zzadk & (this.zzagq.zzafj ^ -1);
        this.zzagq.zzafj = this.zzagq.zzacg ^ this.zzagq.zzafj;
        this.zzagq.zzaeo = this.zzagq.zzacx ^ this.zzagq.zzaeo;
        this.zzagq.zzaeo = this.zzagq.zzadk & (this.zzagq.zzaeo ^ -1);
        // zzacx is reused as scratch for zzadp ^ zzzn. It is read by the zzacb and zzadf steps
        // before the last rewrite narrows it by ~zzafh.
        this.zzagq.zzacx = this.zzagq.zzadp ^ this.zzagq.zzzn;
        this.zzagq.zzacb = this.zzagq.zzacx ^ this.zzagq.zzacb;
        this.zzagq.zzadf = this.zzagq.zzacb ^ this.zzagq.zzadf;
        this.zzagq.zzabj = this.zzagq.zzadf ^ this.zzagq.zzabj;
        this.zzagq.zzadf = this.zzagq.zzafh & this.zzagq.zzacx;
        this.zzagq.zzadf = this.zzagq.zzaez ^ this.zzagq.zzadf;
        this.zzagq.zzacp = this.zzagq.zzadf ^ this.zzagq.zzacp;
        this.zzagq.zzacp ^= this.zzagq.zzadk;
        this.zzagq.zzacx = this.zzagq.zzafh & (this.zzagq.zzacx ^ -1);
        this.zzagq.zzacx = this.zzagq.zzacs ^ this.zzagq.zzacx;
        this.zzagq.zzacj = this.zzagq.zzacx ^ this.zzagq.zzacj;
        this.zzagq.zzaeo = this.zzagq.zzacj ^ this.zzagq.zzaeo;
        this.zzagq.zzacy &= this.zzagq.zzaau;
        this.zzagq.zzacy = this.zzagq.zzadm ^ this.zzagq.zzacy;
        // zzzh absorbs zzacy, and the statements that follow take all of the AND, OR and AND-NOT
        // pairings of zzzh, zzabb and zzaaj.
        this.zzagq.zzzh = this.zzagq.zzacy ^ this.zzagq.zzzh;
        this.zzagq.zzacy = this.zzagq.zzzh & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzadm = this.zzagq.zzaaj | this.zzagq.zzzh;
        this.zzagq.zzacj = this.zzagq.zzzh ^ this.zzagq.zzabb;
        this.zzagq.zzacx = this.zzagq.zzaaj | this.zzagq.zzacj;
        this.zzagq.zzacs = this.zzagq.zzaaj | this.zzagq.zzacj;
        // zzacj ^ (zzaaj | zzacj) reduces to zzaaj & ~zzacj. The statement before it stored the
        // unreduced zzaaj | zzacj in zzacx.
        this.zzagq.zzacs = this.zzagq.zzacj ^ this.zzagq.zzacs;
        this.zzagq.zzadf = this.zzagq.zzacj ^ this.zzagq.zzaaj;
        this.zzagq.zzacy = this.zzagq.zzacj ^ this.zzagq.zzacy;
        this.zzagq.zzacj = this.zzagq.zzabb & (this.zzagq.zzzh ^ -1);
        this.zzagq.zzaez = this.zzagq.zzacj & (this.zzagq.zzaaj ^ -1);
        // zzacj ^ (zzacj & ~zzaaj) reduces to zzacj & zzaaj. For example, zzacj 1100 and zzaaj
        // 1010 give 0100, then 1000.
        this.zzagq.zzaez = this.zzagq.zzacj ^ this.zzagq.zzaez;
        this.zzagq.zzacb = this.zzagq.zzzh & (this.zzagq.zzabb ^ -1);
        this.zzagq.zzacg = this.zzagq.zzacb & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzafg = this.zzagq.zzzh & this.zzagq.zzabb;
        this.zzagq.zzaec = this.zzagq.zzabb & (this.zzagq.zzafg ^ -1);
        this.zzagq.zzaer = this.zzagq.zzaaj | this.zzagq.zzaec;
        this.zzagq.zzaer = this.zzagq.zzafg ^ this.zzagq.zzaer;
        this.zzagq.zzafc = this.zzagq.zzaaj | this.zzagq.zzaec;
        // zzaer, zzafc and zzabi all start from zzaaj | zzaec. The XOR into zzafc reduces to zzaaj
        // & ~zzaec.
        this.zzagq.zzafc = this.zzagq.zzaec ^ this.zzagq.zzafc;
        this.zzagq.zzabi = this.zzagq.zzaaj | this.zzagq.zzaec;
        this.zzagq.zzabi = this.zzagq.zzzh ^ this.zzagq.zzabi;
        this.zzagq.zzacz = this.zzagq.zzafg ^ this.zzagq.zzaaj;
        this.zzagq.zzafn = this.zzagq.zzafg & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzafi = this.zzagq.zzabb | this.zzagq.zzzh;
        this.zzagq.zzaae = this.zzagq.zzafi & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzaae = this.zzagq.zzaec ^ this.zzagq.zzaae;
        this.zzagq.zzaec = this.zzagq.zzaaj | this.zzagq.zzafi;
        this.zzagq.zzaec = this.zzagq.zzafi ^ this.zzagq.zzaec;
        this.zzagq.zzabw = this.zzagq.zzafi & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzabw = this.zzagq.zzafg ^ this.zzagq.zzabw;
        this.zzagq.zzafp = this.zzagq.zzafi ^ this.zzagq.zzafp;
        this.zzagq.zzafe = this.zzagq.zzafi & (this.zzagq.zzabb ^ -1);
        this.zzagq.zzadv = this.zzagq.zzaaj | this.zzagq.zzafe;
        this.zzagq.zzadv = this.zzagq.zzabb ^ this.zzagq.zzadv;
        this.zzagq.zzafe = this.zzagq.zzaaj | this.zzagq.zzafe;
        this.zzagq.zzafe = this.zzagq.zzacb ^ this.zzagq.zzafe;
        this.zzagq.zzacx = this.zzagq.zzafi ^ this.zzagq.zzacx;
        this.zzagq.zzacb = this.zzagq.zzzh & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzacb = this.zzagq.zzafi ^ this.zzagq.zzacb;
        this.zzagq.zzafi = this.zzagq.zzzh & (this.zzagq.zzaaj ^ -1);
        this.zzagq.zzafi = this.zzagq.zzacj ^ this.zzagq.zzafi;
        this.zzagq.zzafd = this.zzagq.zzaau & this.zzagq.zzafd;
        this.zzagq.zzafd = this.zzagq.zzaeu ^ this.zzagq.zzafd;
        // zzzz takes its second XOR-in of the round, so after a call it holds its incoming value
        // XORed with both terms.
        this.zzagq.zzzz = this.zzagq.zzafd ^ this.zzagq.zzzz;
        this.zzagq.zzacf = this.zzagq.zzaau & (this.zzagq.zzacf ^ -1);
        this.zzagq.zzacf = this.zzagq.zzacm ^ this.zzagq.zzacf;
        this.zzagq.zzadn = this.zzagq.zzacf ^ this.zzagq.zzadn;
        this.zzagq.zzacf = this.zzagq.zzadn & (this.zzagq.zzaeg ^ -1);
        // zzadn & ~(zzadn & ~zzaeg) reduces to zzadn & zzaeg, which is the value zzafd gets next.
        // In the same way, zzacj and zzabu both end as zzaeg | zzadn.
        this.zzagq.zzacm = this.zzagq.zzadn & (this.zzagq.zzacf ^ -1);
        this.zzagq.zzafd = this.zzagq.zzadn & this.zzagq.zzaeg;
        this.zzagq.zzaeu = this.zzagq.zzaeg & (this.zzagq.zzadn ^ -1);
        this.zzagq.zzacj = this.zzagq.zzaeu | this.zzagq.zzadn;
        this.zzagq.zzabu = this.zzagq.zzaeg | this.zzagq.zzadn;
        this.zzagq.zzael = this.zzagq.zzacn & this.zzagq.zzadn;
        this.zzagq.zzacu = this.zzagq.zzzf & (this.zzagq.zzacu ^ -1);
        this.zzagq.zzacu = this.zzagq.zzaef ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzaar & (this.zzagq.zzacu ^ -1);
        this.zzagq.zzacu = this.zzagq.zzacw ^ this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzabh & this.zzagq.zzacu;
        this.zzagq.zzacu = this.zzagq.zzabs ^ this.zzagq.zzacu;
        // zzzc absorbs zzacu. The final block combines zzzc with zzaai, zzzs, zzzk, zzabm and
        // zzaaa, and updates zzadt.
        this.zzagq.zzzc = this.zzagq.zzacu ^ this.zzagq.zzzc;
        this.zzagq.zzabv = this.zzagq.zzzc | this.zzagq.zzabv;
        this.zzagq.zzabv = this.zzagq.zzabr ^ this.zzagq.zzabv;
        this.zzagq.zzabq = this.zzagq.zzzc | this.zzagq.zzabq;
        this.zzagq.zzabq = this.zzagq.zzaet ^ this.zzagq.zzabq;
        this.zzagq.zzaea &= this.zzagq.zzzc ^ -1;
        this.zzagq.zzaea = this.zzagq.zzaey ^ this.zzagq.zzaea;
        this.zzagq.zzaea &= this.zzagq.zzabm;
        this.zzagq.zzaat = this.zzagq.zzzc | this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzafl ^ this.zzagq.zzaat;
        this.zzagq.zzaea = this.zzagq.zzaat ^ this.zzagq.zzaea;
        this.zzagq.zzadt = this.zzagq.zzaea ^ this.zzagq.zzadt;
        this.zzagq.zzaea = this.zzagq.zzzc & (this.zzagq.zzaai ^ -1);
        // zzaai | (zzzc & ~zzaai) reduces to zzaai | zzzc. The result is then masked by zzzs and
        // XORed with zzzc.
        this.zzagq.zzaat = this.zzagq.zzaai | this.zzagq.zzaea;
        this.zzagq.zzaat = this.zzagq.zzzs & this.zzagq.zzaat;
        this.zzagq.zzaat = this.zzagq.zzzc ^ this.zzagq.zzaat;
        this.zzagq.zzada = this.zzagq.zzaat ^ this.zzagq.zzada;
        this.zzagq.zzada = this.zzagq.zzaaa & this.zzagq.zzada;
        this.zzagq.zzafl = this.zzagq.zzzs & this.zzagq.zzaea;
        this.zzagq.zzaey = this.zzagq.zzzk & (this.zzagq.zzaea ^ -1);
        this.zzagq.zzaet = this.zzagq.zzzs & this.zzagq.zzaea;
        // zzaea ^ (zzzs & zzaea) reduces to zzaea & ~zzzs. zzafl was given zzzs & zzaea two
        // statements earlier.
        this.zzagq.zzaet = this.zzagq.zzaea ^ this.zzagq.zzaet;
        this.zzagq.zzadq &= this.zzagq.zzzc ^ -1;
        this.zzagq.zzadq = this.zzagq.zzafk ^ this.zzagq.zzadq;
        this.zzagq.zzadq = this.zzagq.zzabm & (this.zzagq.zzadq ^ -1);
        this.zzagq.zzafk = this.zzagq.zzzc | this.zzagq.zzaai;
        this.zzagq.zzaea = this.zzagq.zzzs & (this.zzagq.zzafk ^ -1);
        this.zzagq.zzafm = this.zzagq.zzaea ^ this.zzagq.zzafm;
        this.zzagq.zzacq = this.zzagq.zzafm ^ this.zzagq.zzacq;
        this.zzagq.zzacq = this.zzagq.zzabm & (this.zzagq.zzacq ^ -1);
        this.zzagq.zzaeq = this.zzagq.zzafk ^ this.zzagq.zzaeq;
        this.zzagq.zzaeq = this.zzagq.zzzk & (this.zzagq.zzaeq ^ -1);
        this.zzagq.zzafk ^= this.zzagq.zzzs;
        this.zzagq.zzafk = this.zzagq.zzzk & (this.zzagq.zzafk ^ -1);
        this.zzagq.zzafm = this.zzagq.zzaai & (this.zzagq.zzzc ^ -1);
        // zzaai & ~(zzaai & ~zzzc) reduces to zzaai & zzzc. zzafm is then XORed with zzzs, but
        // only after it has been read here.
        this.zzagq.zzabr = this.zzagq.zzaai & (this.zzagq.zzafm ^ -1);
        this.zzagq.zzack = this.zzagq.zzabr ^ this.zzagq.zzack;
        this.zzagq.zzacu = this.zzagq.zzzs & this.zzagq.zzafm;
        this.zzagq.zzafm ^= this.zzagq.zzzs;
        this.zzagq.zzabs = this.zzagq.zzafm & (this.zzagq.zzzk ^ -1);
        this.zzagq.zzabs = this.zzagq.zzaaa & (this.zzagq.zzabs ^ -1);
        this.zzagq.zzaey = this.zzagq.zzafm ^ this.zzagq.zzaey;
        this.zzagq.zzafm &= this.zzagq.zzzk ^ -1;
        this.zzagq.zzafm = this.zzagq.zzaea ^ this.zzagq.zzafm;
        this.zzagq.zzafm = this.zzagq.zzaaa & this.zzagq.zzafm;
        this.zzagq.zzabh = this.zzagq.zzzs & this.zzagq.zzzc;
        // zzzc ^ (zzzs & zzzc) reduces to zzzc & ~zzzs. For example, zzzc 1100 and zzzs 1010 give
        // 1000, then 0100.
        this.zzagq.zzabh = this.zzagq.zzzc ^ this.zzagq.zzabh;
        this.zzagq.zzacw = this.zzagq.zzzc ^ this.zzagq.zzaai;
        this.zzagq.zzaef = this.zzagq.zzacw ^ this.zzagq.zzzs;
        this.zzagq.zzaef &= this.zzagq.zzzk;
        // This is the last write of the round: zzaef ends as zzaat ^ (zzzk & (zzzc ^ zzaai ^
        // zzzs)). Nothing is returned; the whole effect of zzb is the new set of values in the
        // zzca fields, including whatever the scratch fields last received.
        this.zzagq.zzaef = this.zzagq.zzaat ^ this.zzagq.zzaef;
    }
}
