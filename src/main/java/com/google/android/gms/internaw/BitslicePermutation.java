/*
 * Runs one fixed boolean circuit over the fields of a shared BitState object. Each field acts as a
 * row of independent one-bit lanes, combined only with AND, OR, XOR and NOT. The circuit reads the
 * incoming field values, reuses many fields as scratch, and folds each stage's result back into
 * other fields with XOR, so the state after a call depends on the state before it. The BitState is
 * held by reference, so every holder of that object sees the changes, and two calls in a row give
 * different results. Statement order is part of the computation, because each line may read a
 * value written a few lines earlier.
 */
package com.google.android.gms.internaw;

/**
 * Satisfies BlockTransform by working only on the BitState given at construction. Apart from that
 * reference, an instance keeps no data of its own.
 */
final class BitslicePermutation implements BlockTransform {
    /**
     * The state that permute rewrites. It is the very object handed to the constructor, so any
     * other code holding it observes every update.
     */
    private BitState state;

    /**
     * Keeps the given reference without checking it. If it is null, the first field access in
     * permute throws NullPointerException.
     */
    BitslicePermutation(BitState bitState) {
        state = bitState;
    }

    /**
     * Executes a long straight-line list of bitwise assignments with no branches, loops, shifts or
     * arithmetic. Bits therefore never move between positions and nothing can overflow: bit k of
     * each result depends only on bit k of the fields it reads, so one call evaluates the circuit
     * separately for every bit position at once. Fields such as r9, r10, r11, r45 and r113 are
     * only read here, while others like r7 or r107 are overwritten many times as scratch, so
     * moving any line changes which value it sees.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Mixes the shared state in place with a fixed sequence of bitwise steps;
        // neither array argument is touched.
        state.r0 = state.r1 ^ state.r0;
        // r0 has just become old r1 XOR old r0, so this folds both into r2. For example, r0 = 1100
        // and r1 = 1010 in the low bits give r0 = 0110, which flips only the two middle bits of
        // r2.
        state.r2 = state.r0 ^ state.r2;
        // The incoming r3 is read here, again in the r18, r119 and r31 steps, and is replaced only
        // by r113 ^ r152 much later. That replacement has to stay after all of these reads.
        state.r2 = state.r3 | state.r2;
        // The incoming r5 feeds this step and the later r17, r105, r108 and r31 updates. It is
        // first overwritten only when r26 | r124 is formed, so those reads must come before that
        // point.
        state.r4 = state.r5 | state.r4;
        state.r4 = state.r6 ^ state.r4;
        state.r7 = state.r4 ^ state.r7;
        state.r8 = state.r7 ^ state.r8;
        // r7's accumulated value was folded into r8 on the previous line, which frees r7 to serve
        // as scratch. From here it holds r9 AND the updated r8.
        state.r7 = state.r9 & state.r8;
        // r4 is likewise reused as scratch. Its earlier value already reached r7 and, through r7,
        // r8.
        state.r4 = state.r7 ^ state.r10;
        state.r6 = state.r8 ^ state.r9;
        state.r0 = state.r6 ^ state.r10;
        // The & ~ form keeps the bits of r6 where r11 is clear. With r6 = 1010 and r11 = 0110, the
        // result is 1000.
        state.r1 = state.r6 & ~state.r11;
        state.r1 = state.r0 ^ state.r1;
        state.r12 = state.r10 & state.r6;
        // The net effect is r11 & ~(r10 & r6): r12 keeps the bits of r11 except where r10 and r6
        // are both set.
        state.r12 = state.r11 & ~state.r12;
        state.r13 = state.r8 | state.r9;
        // r14 and r15 receive r8 | r9 by XOR into their own old values, so whatever they held on
        // entry still matters.
        state.r14 = state.r13 ^ state.r14;
        state.r15 = state.r14 ^ state.r15;
        state.r16 = state.r8 ^ state.r16;
        state.r14 = state.r11 & ~state.r16;
        // r13 is reassigned right after its r8 | r9 value went into r14 and r15. It now holds r9 &
        // ~r8.
        state.r13 = state.r9 & ~state.r8;
        state.r17 = state.r13 ^ state.r17;
        state.r18 = state.r17 & state.r11;
        state.r18 = state.r0 ^ state.r18;
        // Because r13 is r9 & ~r8, this reduces to r9 & r8, the same value r7 got earlier. With r9
        // = 1100 and r8 = 1010, r13 = 0100 and r19 = 1000.
        state.r19 = state.r9 & ~state.r13;
        state.r20 = state.r10 & ~state.r19;
        state.r20 = state.r7 ^ state.r20;
        state.r21 = state.r19 ^ state.r21;
        state.r22 = state.r21 ^ state.r22;
        // The incoming r21 was consumed by the two lines above before this overwrite. The pair
        // here yields r10 | r13, since (a & ~b) ^ b is 1 wherever b is set and equals a elsewhere.
        state.r21 = state.r10 & ~state.r13;
        state.r21 = state.r13 ^ state.r21;
        state.r21 = state.r21 & state.r11;
        state.r21 = state.r0 ^ state.r21;
        state.r7 = state.r10 & state.r13;
        state.r14 = state.r7 ^ state.r14;
        state.r7 = state.r10 & ~state.r13;
        state.r7 = state.r8 ^ state.r7;
        state.r7 = state.r11 & ~state.r7;
        state.r7 = state.r20 ^ state.r7;
        state.r20 = state.r8 & ~state.r9;
        // r20 is r8 & ~r9, so OR-ing r9 back gives r8 | r9. For example, r8 = 1010 and r9 = 1100
        // give r20 = 0010 and r23 = 1110.
        state.r23 = state.r20 | state.r9;
        state.r23 = state.r10 & state.r23;
        state.r23 = state.r6 ^ state.r23;
        state.r23 = state.r11 & state.r23;
        state.r23 = state.r4 ^ state.r23;
        state.r4 = state.r10 & state.r20;
        state.r4 = state.r8 ^ state.r4;
        state.r12 = state.r4 ^ state.r12;
        state.r6 = state.r11 & ~state.r4;
        state.r6 = state.r0 ^ state.r6;
        state.r0 = state.r10 & state.r20;
        state.r0 = state.r0 & state.r11;
        // r24 is XOR-updated from its incoming value before being reused below as the
        // r11-dependent scratch term.
        state.r24 = state.r20 ^ state.r24;
        state.r25 = state.r24 & ~state.r11;
        state.r25 = state.r16 ^ state.r25;
        state.r24 = state.r11 | state.r24;
        state.r24 = state.r17 ^ state.r24;
        state.r16 = state.r10 & state.r20;
        state.r16 = state.r13 ^ state.r16;
        state.r16 = state.r11 | state.r16;
        state.r16 = state.r4 ^ state.r16;
        state.r4 = state.r10 & ~state.r20;
        // (r10 & ~r20) ^ r20 equals r10 | r20. For example, r10 = 0110 and r20 = 0011 give 0100 ^
        // 0011 = 0111.
        state.r4 = state.r20 ^ state.r4;
        state.r4 = state.r11 & state.r4;
        state.r4 = state.r8 ^ state.r4;
        state.r20 = state.r10 & state.r20;
        state.r20 = state.r9 ^ state.r20;
        state.r20 = state.r11 | state.r20;
        state.r20 = state.r17 ^ state.r20;
        state.r17 = state.r10 & state.r8;
        state.r17 = state.r19 ^ state.r17;
        // r0 collects r10 & r8 ^ r19 on top of the r10 & r20 & r11 value built a few lines above.
        // This closes the first group, which read r8 through r24.
        state.r0 = state.r17 ^ state.r0;
        // A second chain starts here from r26 and r5. Three later lines take r17 & ~r31 from this
        // value, and each copy feeds a different chain.
        state.r17 = state.r26 & state.r5;
        state.r27 = state.r17 ^ state.r27;
        state.r27 = state.r28 & state.r27;
        state.r27 = state.r29 ^ state.r27;
        // r30 keeps its old contents XOR this chain's result. The r119 chain reads r30 later on.
        state.r30 = state.r27 ^ state.r30;
        state.r27 = state.r17 & ~state.r31;
        state.r27 = state.r32 ^ state.r27;
        state.r27 = state.r28 & ~state.r27;
        state.r27 = state.r33 ^ state.r27;
        state.r27 = state.r34 | state.r27;
        state.r27 = state.r35 ^ state.r27;
        // The chain's result passes into r36 and then into r37. The next hundred lines mix r37
        // into dozens of fields, so it must be final before them.
        state.r36 = state.r27 ^ state.r36;
        state.r37 = state.r36 ^ state.r37;
        // This reads the r22 that was updated from r21 near the top. That earlier update therefore
        // has to stay ahead of this line.
        state.r22 = state.r37 & ~state.r22;
        state.r22 = state.r16 ^ state.r22;
        // The incoming r38 acts as a mask at several points in this and later blocks. It is
        // reassigned only near the end, after its last read.
        state.r22 = state.r22 & state.r38;
        state.r14 = state.r37 & ~state.r14;
        state.r14 = state.r12 ^ state.r14;
        state.r12 = state.r39 | state.r37;
        state.r12 = state.r40 ^ state.r12;
        // The result is r41 | (r40 ^ (r39 | r37)). Wherever r41 is set, r12 is 1 regardless of
        // r37.
        state.r12 = state.r41 | state.r12;
        state.r16 = state.r37 & state.r42;
        state.r16 = state.r39 ^ state.r16;
        state.r16 = state.r41 | state.r16;
        state.r39 = state.r43 & ~state.r37;
        state.r39 = state.r44 ^ state.r39;
        state.r16 = state.r39 ^ state.r16;
        state.r16 = state.r16 & ~state.r45;
        // This ORs r37 into r46's own previous value rather than into a fresh temporary. Any bit
        // already set in r46 stays set.
        state.r46 = state.r46 | state.r37;
        state.r46 = state.r47 ^ state.r46;
        state.r46 = state.r41 | state.r46;
        state.r7 = state.r37 & state.r7;
        state.r7 = state.r24 ^ state.r7;
        state.r48 = state.r48 & ~state.r37;
        state.r48 = state.r44 ^ state.r48;
        state.r49 = state.r48 ^ state.r49;
        state.r50 = state.r50 & ~state.r37;
        state.r50 = state.r11 ^ state.r50;
        state.r50 = state.r50 & ~state.r41;
        state.r51 = state.r51 & ~state.r37;
        state.r51 = state.r41 | state.r51;
        state.r15 = state.r37 & ~state.r15;
        state.r15 = state.r0 ^ state.r15;
        state.r15 = state.r38 & ~state.r15;
        state.r15 = state.r14 ^ state.r15;
        state.r52 = state.r15 ^ state.r52;
        // r53 takes r37 by XOR and then passes its new value straight into r54.
        state.r53 = state.r53 ^ state.r37;
        state.r54 = state.r53 ^ state.r54;
        state.r4 = state.r37 & ~state.r4;
        state.r4 = state.r6 ^ state.r4;
        state.r22 = state.r4 ^ state.r22;
        state.r55 = state.r22 ^ state.r55;
        state.r56 = state.r56 & ~state.r37;
        state.r56 = state.r40 ^ state.r56;
        state.r12 = state.r56 ^ state.r12;
        state.r12 = state.r12 & ~state.r45;
        state.r12 = state.r54 ^ state.r12;
        state.r57 = state.r12 ^ state.r57;
        // r12 is reused as scratch once its value has reached r57. It now holds r58 | r57.
        state.r12 = state.r58 | state.r57;
        state.r18 = state.r37 & state.r18;
        state.r18 = state.r21 ^ state.r18;
        state.r18 = state.r38 & ~state.r18;
        state.r59 = state.r37 & state.r59;
        state.r59 = state.r41 | state.r59;
        state.r25 = state.r37 & ~state.r25;
        state.r25 = state.r23 ^ state.r25;
        state.r25 = state.r38 & state.r25;
        state.r25 = state.r7 ^ state.r25;
        state.r60 = state.r25 ^ state.r60;
        state.r20 = state.r37 & ~state.r20;
        state.r20 = state.r1 ^ state.r20;
        state.r18 = state.r20 ^ state.r18;
        // This is the second read of the incoming r3. Here it flips r18 wherever r3 is set.
        state.r18 = state.r18 ^ state.r3;
        state.r61 = state.r61 & ~state.r37;
        state.r61 = state.r11 ^ state.r61;
        state.r50 = state.r61 ^ state.r50;
        state.r50 = state.r45 | state.r50;
        state.r50 = state.r49 ^ state.r50;
        state.r62 = state.r50 ^ state.r62;
        // Only r50 keeps r52 | r62 itself. The copy in r49 is XORed with r62 below, leaving r52 &
        // ~r62.
        state.r50 = state.r52 | state.r62;
        state.r49 = state.r52 | state.r62;
        // With r52 = 1100 and r62 = 1010, the OR is 1110 and XOR r62 leaves 0100, which is r52 &
        // ~r62.
        state.r49 = state.r62 ^ state.r49;
        // The three identical values r62 & ~r52 in r61, r20 and r1 are kept as separate fields.
        // Each is combined differently later: r61 with r4, r20 with r17, and r1 with r139.
        state.r61 = state.r62 & ~state.r52;
        state.r20 = state.r62 & ~state.r52;
        state.r1 = state.r62 & ~state.r52;
        state.r63 = state.r63 | state.r37;
        state.r63 = state.r43 ^ state.r63;
        state.r46 = state.r63 ^ state.r46;
        state.r64 = state.r64 | state.r37;
        state.r59 = state.r64 ^ state.r59;
        state.r59 = state.r45 | state.r59;
        state.r59 = state.r46 ^ state.r59;
        // r65 gathers this block's output by XOR. The r59 mask just after, and the later r91 and
        // r115 blocks, read the new value.
        state.r65 = state.r59 ^ state.r65;
        state.r59 = state.r65 & ~state.r66;
        state.r67 = state.r67 | state.r37;
        state.r67 = state.r47 ^ state.r67;
        state.r51 = state.r67 ^ state.r51;
        state.r16 = state.r51 ^ state.r16;
        state.r68 = state.r16 ^ state.r68;
        // This uses r60 and r68 as set by their own XOR updates a few lines earlier. r16 is the
        // bits of r60 where r68 is clear.
        state.r16 = state.r60 & ~state.r68;
        state.r51 = state.r17 & ~state.r31;
        state.r51 = state.r28 & state.r51;
        state.r17 = state.r17 & ~state.r31;
        state.r17 = state.r69 ^ state.r17;
        state.r51 = state.r17 ^ state.r51;
        state.r51 = state.r34 | state.r51;
        state.r51 = state.r70 ^ state.r51;
        state.r2 = state.r51 ^ state.r2;
        // r71 takes r2's updated value and drives the next block. After this line, r2 is free to
        // be reused as r72 | r71.
        state.r71 = state.r2 ^ state.r71;
        state.r2 = state.r72 | state.r71;
        state.r51 = state.r73 | state.r71;
        state.r70 = state.r51 & ~state.r74;
        state.r17 = state.r72 | state.r51;
        state.r69 = state.r51 & ~state.r74;
        // Since r51 is r73 | r71, this reduces to r71 & ~r73. The r23 assignment further down
        // forms the same value again.
        state.r67 = state.r51 & ~state.r73;
        state.r47 = state.r74 | state.r51;
        // r46 holds r71 XOR r73 as a temporary. Its last incoming value was already consumed by
        // the r37-based steps.
        state.r46 = state.r71 ^ state.r73;
        state.r64 = state.r74 | state.r46;
        state.r64 = state.r71 ^ state.r64;
        state.r63 = state.r46 & ~state.r72;
        state.r75 = state.r46 ^ state.r75;
        state.r75 = state.r75 & ~state.r72;
        state.r75 = state.r64 ^ state.r75;
        state.r64 = state.r74 | state.r46;
        // (r74 | r46) ^ r46 equals r74 & ~r46. For example, r74 = 0110 and r46 = 0011 give 0111 ^
        // 0011 = 0100.
        state.r64 = state.r46 ^ state.r64;
        state.r17 = state.r64 ^ state.r17;
        state.r17 = state.r76 | state.r17;
        state.r17 = state.r75 ^ state.r17;
        state.r17 = state.r17 & ~state.r77;
        state.r75 = state.r46 ^ state.r74;
        state.r64 = state.r78 & state.r71;
        state.r43 = state.r71 ^ state.r76;
        state.r25 = state.r43 ^ state.r78;
        state.r7 = state.r76 | state.r71;
        state.r23 = state.r78 & ~state.r7;
        state.r79 = state.r23 ^ state.r79;
        state.r79 = state.r80 & ~state.r79;
        state.r7 = state.r78 & ~state.r7;
        state.r23 = state.r71 & ~state.r73;
        // r23 & ~r74 is formed three times (here and two later lines). Each result goes to a
        // different field before r23 itself is finally overwritten.
        state.r21 = state.r23 & ~state.r74;
        state.r21 = state.r67 ^ state.r21;
        state.r21 = state.r72 | state.r21;
        state.r69 = state.r23 ^ state.r69;
        state.r69 = state.r69 & ~state.r72;
        state.r54 = state.r23 & ~state.r74;
        state.r54 = state.r71 ^ state.r54;
        state.r21 = state.r54 ^ state.r21;
        state.r23 = state.r23 & ~state.r74;
        state.r23 = state.r46 ^ state.r23;
        state.r81 = state.r23 ^ state.r81;
        state.r81 = state.r81 & ~state.r76;
        state.r81 = state.r21 ^ state.r81;
        state.r81 = state.r81 | state.r77;
        state.r21 = state.r71 & state.r73;
        // r21 is r71 & r73, so this gives r73 & ~r71. With r73 = 1100 and r71 = 1010, r21 = 1000
        // and r23 = 0100.
        state.r23 = state.r73 & ~state.r21;
        state.r46 = state.r74 | state.r23;
        state.r46 = state.r67 ^ state.r46;
        state.r46 = state.r46 & ~state.r72;
        state.r67 = state.r74 | state.r23;
        state.r2 = state.r67 ^ state.r2;
        state.r2 = state.r2 & ~state.r76;
        state.r67 = state.r72 | state.r67;
        state.r67 = state.r75 ^ state.r67;
        state.r47 = state.r23 ^ state.r47;
        state.r63 = state.r47 ^ state.r63;
        state.r63 = state.r63 & ~state.r76;
        state.r47 = state.r47 & ~state.r72;
        state.r47 = state.r71 ^ state.r47;
        state.r63 = state.r47 ^ state.r63;
        state.r63 = state.r77 | state.r63;
        state.r47 = state.r21 & ~state.r74;
        // (r21 & ~r74) ^ r21 reduces to r21 & r74. The bits where r74 is clear cancel out.
        state.r47 = state.r21 ^ state.r47;
        state.r47 = state.r47 & ~state.r72;
        state.r70 = state.r21 ^ state.r70;
        state.r70 = state.r70 ^ state.r72;
        state.r23 = state.r74 | state.r21;
        state.r23 = state.r51 ^ state.r23;
        state.r69 = state.r23 ^ state.r69;
        state.r21 = state.r21 & ~state.r74;
        state.r21 = state.r71 ^ state.r21;
        state.r47 = state.r21 ^ state.r47;
        state.r47 = state.r47 & ~state.r76;
        state.r47 = state.r70 ^ state.r47;
        state.r63 = state.r47 ^ state.r63;
        // r26 was already read by the r17 chain before this point and is read again later by the
        // r108 block. It must be updated exactly between those uses.
        state.r26 = state.r63 ^ state.r26;
        state.r63 = state.r73 & ~state.r71;
        state.r82 = state.r63 ^ state.r82;
        state.r83 = state.r82 ^ state.r83;
        state.r83 = state.r76 | state.r83;
        state.r83 = state.r69 ^ state.r83;
        state.r81 = state.r83 ^ state.r81;
        state.r84 = state.r81 ^ state.r84;
        state.r81 = state.r84 | state.r57;
        state.r83 = state.r57 & ~state.r84;
        state.r69 = state.r84 | state.r57;
        state.r47 = state.r58 & state.r69;
        state.r47 = state.r83 ^ state.r47;
        state.r47 = state.r55 | state.r47;
        state.r69 = state.r69 & ~state.r55;
        state.r70 = state.r57 & ~state.r84;
        state.r21 = state.r84 | state.r57;
        state.r23 = state.r84 | state.r57;
        state.r51 = state.r84 | state.r57;
        // (r84 | r57) ^ r57 is r84 & ~r57. With r84 = 0110 and r57 = 0011, the result is 0100.
        state.r51 = state.r57 ^ state.r51;
        state.r46 = state.r82 ^ state.r46;
        state.r46 = state.r46 ^ state.r76;
        state.r17 = state.r46 ^ state.r17;
        // r85 accumulates the r17 chain's output. Combined with r62 and r52, it feeds the masks
        // formed next.
        state.r85 = state.r17 ^ state.r85;
        state.r17 = state.r85 ^ state.r62;
        state.r20 = state.r17 ^ state.r20;
        state.r46 = state.r17 & ~state.r52;
        state.r46 = state.r85 ^ state.r46;
        state.r82 = state.r17 ^ state.r52;
        state.r75 = state.r85 & state.r62;
        state.r50 = state.r75 ^ state.r50;
        state.r75 = state.r62 & ~state.r85;
        // r75 is r62 & ~r85, so r62 & ~r75 reduces to r62 & r85, the value r75 briefly held one
        // line earlier.
        state.r54 = state.r62 & ~state.r75;
        state.r56 = state.r75 & ~state.r52;
        state.r56 = state.r62 ^ state.r56;
        state.r40 = state.r75 ^ state.r52;
        state.r22 = state.r75 & ~state.r52;
        state.r22 = state.r85 ^ state.r22;
        state.r4 = state.r85 & ~state.r62;
        state.r61 = state.r4 ^ state.r61;
        state.r6 = state.r52 | state.r4;
        // With r4 = r85 & ~r62, (r52 | r4) ^ r4 gives r52 & ~r4. It clears the r52 bits that r4
        // also has.
        state.r6 = state.r4 ^ state.r6;
        state.r53 = state.r52 | state.r4;
        state.r15 = state.r4 & ~state.r52;
        // Because r4 excludes r62, r62 | r4 equals r62 | r85. This matches the r0 assignment a few
        // lines on.
        state.r4 = state.r62 | state.r4;
        state.r14 = state.r4 & ~state.r52;
        state.r4 = state.r4 & ~state.r52;
        state.r4 = state.r54 ^ state.r4;
        state.r0 = state.r62 | state.r85;
        state.r14 = state.r0 ^ state.r14;
        state.r48 = state.r52 | state.r0;
        state.r48 = state.r17 ^ state.r48;
        state.r63 = state.r63 & ~state.r72;
        state.r2 = state.r63 ^ state.r2;
        state.r2 = state.r77 | state.r2;
        state.r63 = state.r76 | state.r63;
        state.r63 = state.r67 ^ state.r63;
        state.r2 = state.r63 ^ state.r2;
        // r86 accumulates by XOR. Several later steps then OR r86 into their results.
        state.r86 = state.r2 ^ state.r86;
        state.r2 = state.r71 & state.r76;
        state.r64 = state.r2 ^ state.r64;
        state.r2 = state.r78 & state.r2;
        state.r63 = state.r76 & ~state.r71;
        state.r67 = state.r63 | state.r9;
        state.r67 = state.r64 ^ state.r67;
        state.r67 = state.r80 & ~state.r67;
        // r63 is r76 & ~r71, so this is r76 & r71. It repeats the r2 value set just above.
        state.r64 = state.r76 & ~state.r63;
        state.r44 = state.r64 & ~state.r9;
        state.r24 = state.r78 & ~state.r64;
        state.r24 = state.r71 ^ state.r24;
        state.r64 = state.r9 | state.r64;
        state.r64 = state.r71 ^ state.r64;
        state.r64 = state.r80 & ~state.r64;
        state.r39 = state.r78 & state.r63;
        state.r87 = state.r63 ^ state.r87;
        state.r87 = state.r87 | state.r9;
        state.r87 = state.r24 ^ state.r87;
        state.r24 = state.r78 & state.r63;
        state.r2 = state.r63 ^ state.r2;
        state.r36 = state.r71 & ~state.r76;
        state.r27 = state.r78 & state.r36;
        state.r27 = state.r63 ^ state.r27;
        state.r63 = state.r27 | state.r9;
        state.r63 = state.r88 ^ state.r63;
        state.r27 = state.r27 | state.r9;
        state.r27 = state.r2 ^ state.r27;
        state.r67 = state.r27 ^ state.r67;
        state.r67 = state.r67 & ~state.r38;
        state.r24 = state.r36 ^ state.r24;
        state.r7 = state.r36 ^ state.r7;
        state.r27 = state.r9 | state.r7;
        state.r27 = state.r25 ^ state.r27;
        state.r64 = state.r27 ^ state.r64;
        state.r44 = state.r7 ^ state.r44;
        state.r44 = state.r80 & ~state.r44;
        state.r44 = state.r87 ^ state.r44;
        state.r7 = state.r80 & state.r7;
        state.r7 = state.r89 ^ state.r7;
        state.r7 = state.r38 | state.r7;
        state.r7 = state.r44 ^ state.r7;
        // r90 receives this sub-result by XOR. Nothing later in this method reads r90 again.
        state.r90 = state.r7 ^ state.r90;
        state.r36 = state.r76 | state.r36;
        state.r7 = state.r36 & ~state.r9;
        state.r7 = state.r24 ^ state.r7;
        state.r7 = state.r80 & ~state.r7;
        state.r7 = state.r63 ^ state.r7;
        state.r7 = state.r38 & ~state.r7;
        state.r7 = state.r64 ^ state.r7;
        // r91 takes its XOR update here and drives the following block of masks built from r65,
        // r66 and r52.
        state.r91 = state.r7 ^ state.r91;
        state.r7 = state.r65 & state.r91;
        state.r63 = state.r91 ^ state.r66;
        state.r7 = state.r63 ^ state.r7;
        state.r24 = state.r65 & ~state.r63;
        state.r24 = state.r91 ^ state.r24;
        // r65 & ~r91 is formed five times in this block, into r44, r89, r19, r100 and r101. Each
        // copy is then altered in a different way.
        state.r44 = state.r65 & ~state.r91;
        state.r89 = state.r65 & ~state.r91;
        state.r87 = state.r91 & ~state.r52;
        // r91 & ~(r91 & ~r52) reduces to r91 & r52. The next line builds the same value in r2.
        state.r27 = state.r91 & ~state.r87;
        state.r2 = state.r52 & state.r91;
        state.r88 = state.r91 & ~state.r66;
        state.r35 = state.r65 & state.r88;
        state.r33 = state.r65 & state.r88;
        state.r32 = state.r88 | state.r66;
        state.r29 = state.r65 & state.r32;
        state.r29 = state.r88 ^ state.r29;
        state.r32 = state.r65 & state.r32;
        state.r19 = state.r66 & state.r91;
        state.r35 = state.r19 ^ state.r35;
        state.r13 = state.r65 & state.r19;
        state.r89 = state.r19 ^ state.r89;
        state.r19 = state.r65 & ~state.r91;
        state.r19 = state.r63 ^ state.r19;
        state.r92 = state.r52 & ~state.r91;
        // r92 is r52 & ~r91, so this is r91 | r52.
        state.r93 = state.r91 | state.r92;
        state.r94 = state.r66 & ~state.r91;
        state.r95 = state.r65 & state.r94;
        state.r95 = state.r63 ^ state.r95;
        state.r96 = state.r65 & state.r94;
        // r94 is r66 & ~r91, so r66 & ~r94 equals r66 & r91. For example, r66 = 1100 and r91 =
        // 1010 give r94 = 0100 and r97 = 1000.
        state.r97 = state.r66 & ~state.r94;
        state.r59 = state.r97 ^ state.r59;
        state.r98 = state.r65 & ~state.r97;
        state.r98 = state.r66 ^ state.r98;
        state.r13 = state.r97 ^ state.r13;
        state.r94 = state.r65 & state.r94;
        state.r94 = state.r66 ^ state.r94;
        state.r99 = state.r52 ^ state.r91;
        state.r100 = state.r65 & ~state.r91;
        // (r65 & ~r91) ^ r91 equals r65 | r91. Wherever r91 is set the XOR yields 1, and elsewhere
        // it keeps r65.
        state.r100 = state.r91 ^ state.r100;
        state.r101 = state.r91 | state.r66;
        state.r44 = state.r101 ^ state.r44;
        state.r102 = state.r65 & ~state.r101;
        state.r102 = state.r63 ^ state.r102;
        state.r96 = state.r101 ^ state.r96;
        state.r33 = state.r101 ^ state.r33;
        state.r101 = state.r65 & ~state.r91;
        state.r101 = state.r66 ^ state.r101;
        state.r63 = state.r78 & state.r36;
        state.r63 = state.r9 & state.r63;
        state.r63 = state.r25 ^ state.r63;
        state.r103 = state.r63 ^ state.r103;
        state.r67 = state.r103 ^ state.r67;
        // r104 accumulates by XOR. The r149 and r157 steps later read r104 as a mask.
        state.r104 = state.r67 ^ state.r104;
        state.r36 = state.r78 & state.r36;
        state.r36 = state.r43 ^ state.r36;
        state.r36 = state.r36 | state.r9;
        state.r36 = state.r39 ^ state.r36;
        state.r79 = state.r36 ^ state.r79;
        state.r79 = state.r38 | state.r79;
        state.r79 = state.r64 ^ state.r79;
        // This reads r31 before r31 is rebuilt from r5 further down. Swapping the two would feed a
        // different value into r79.
        state.r79 = state.r79 ^ state.r31;
        // This reads the incoming r105 before it becomes r109 & r110. It also reads r5, which has
        // not yet been overwritten.
        state.r105 = state.r105 & ~state.r5;
        state.r105 = state.r106 ^ state.r105;
        state.r105 = state.r107 & ~state.r105;
        state.r105 = state.r108 ^ state.r105;
        state.r109 = state.r105 ^ state.r109;
        state.r105 = state.r109 & state.r110;
        // r105 now holds r109 & r110, so this is r110 & ~r109.
        state.r108 = state.r110 & ~state.r105;
        state.r107 = state.r111 & state.r105;
        // (r111 & r105) ^ r105 is r105 & ~r111. With r111 = 1010 and r105 = 1100, the result is
        // 0100.
        state.r107 = state.r105 ^ state.r107;
        state.r106 = state.r111 & ~state.r105;
        // (r111 & ~r105) ^ r105 is r111 | r105. Wherever r105 is set the XOR gives 1.
        state.r106 = state.r105 ^ state.r106;
        state.r106 = state.r112 & state.r106;
        state.r64 = state.r111 & ~state.r105;
        state.r64 = state.r108 ^ state.r64;
        state.r64 = state.r112 & ~state.r64;
        state.r108 = state.r111 & ~state.r105;
        state.r36 = state.r111 & state.r105;
        state.r105 = state.r111 & ~state.r105;
        state.r39 = state.r109 ^ state.r110;
        state.r43 = state.r112 & ~state.r39;
        state.r43 = state.r107 ^ state.r43;
        state.r43 = state.r113 | state.r43;
        state.r36 = state.r39 ^ state.r36;
        state.r106 = state.r36 ^ state.r106;
        state.r36 = state.r112 & ~state.r39;
        state.r107 = state.r111 & state.r39;
        state.r107 = state.r110 ^ state.r107;
        state.r64 = state.r107 ^ state.r64;
        state.r107 = state.r111 & state.r39;
        state.r107 = state.r109 ^ state.r107;
        state.r67 = state.r112 & ~state.r107;
        state.r67 = state.r109 ^ state.r67;
        state.r67 = state.r67 & ~state.r113;
        state.r103 = state.r112 & ~state.r107;
        state.r103 = state.r108 ^ state.r103;
        state.r103 = state.r113 | state.r103;
        state.r103 = state.r106 ^ state.r103;
        state.r106 = state.r109 | state.r110;
        state.r108 = state.r111 & state.r106;
        state.r108 = state.r110 ^ state.r108;
        state.r108 = state.r112 | state.r108;
        state.r108 = state.r107 ^ state.r108;
        state.r43 = state.r108 ^ state.r43;
        // The AND is taken before the next line widens r43 with OR. Swapping the two lines would
        // change r108.
        state.r108 = state.r114 & state.r43;
        state.r43 = state.r43 | state.r114;
        state.r107 = state.r111 & ~state.r106;
        state.r107 = state.r39 ^ state.r107;
        state.r36 = state.r107 ^ state.r36;
        state.r36 = state.r36 & ~state.r113;
        state.r36 = state.r64 ^ state.r36;
        state.r64 = state.r36 & ~state.r114;
        state.r64 = state.r103 ^ state.r64;
        // r115 receives this block's result by XOR. Nearly every line up to the r116 step uses it
        // to choose between masks.
        state.r115 = state.r64 ^ state.r115;
        state.r64 = state.r115 & ~state.r19;
        state.r64 = state.r24 ^ state.r64;
        state.r64 = state.r84 | state.r64;
        state.r97 = state.r115 & ~state.r97;
        state.r97 = state.r32 ^ state.r97;
        state.r29 = state.r29 | state.r115;
        state.r29 = state.r98 ^ state.r29;
        state.r32 = state.r115 & state.r33;
        state.r32 = state.r59 ^ state.r32;
        state.r101 = state.r115 & state.r101;
        state.r101 = state.r102 ^ state.r101;
        state.r101 = state.r84 | state.r101;
        // r66 & ~r115 keeps r66 only in lanes where r115 is clear. Nearby lines use r115 & x for
        // the opposite lanes.
        state.r24 = state.r66 & ~state.r115;
        state.r24 = state.r35 ^ state.r24;
        state.r107 = state.r115 & ~state.r33;
        state.r107 = state.r19 ^ state.r107;
        state.r107 = state.r107 & ~state.r84;
        state.r107 = state.r32 ^ state.r107;
        state.r32 = state.r115 & state.r35;
        state.r32 = state.r35 ^ state.r32;
        state.r32 = state.r84 | state.r32;
        state.r32 = state.r97 ^ state.r32;
        state.r96 = state.r115 & ~state.r96;
        state.r96 = state.r91 ^ state.r96;
        state.r96 = state.r96 & ~state.r84;
        state.r96 = state.r29 ^ state.r96;
        state.r89 = state.r115 & state.r89;
        state.r89 = state.r98 ^ state.r89;
        state.r89 = state.r89 & ~state.r84;
        state.r98 = state.r44 | state.r115;
        state.r98 = state.r33 ^ state.r98;
        state.r98 = state.r98 & ~state.r84;
        state.r98 = state.r24 ^ state.r98;
        state.r44 = state.r115 & ~state.r44;
        state.r44 = state.r100 ^ state.r44;
        state.r89 = state.r44 ^ state.r89;
        state.r7 = state.r115 & ~state.r7;
        state.r7 = state.r88 ^ state.r7;
        state.r64 = state.r7 ^ state.r64;
        state.r100 = state.r115 & state.r100;
        state.r100 = state.r102 ^ state.r100;
        state.r101 = state.r100 ^ state.r101;
        state.r94 = state.r94 & ~state.r115;
        state.r94 = state.r59 ^ state.r94;
        state.r94 = state.r84 | state.r94;
        state.r13 = state.r115 & ~state.r13;
        state.r13 = state.r95 ^ state.r13;
        state.r94 = state.r13 ^ state.r94;
        state.r36 = state.r114 & ~state.r36;
        state.r36 = state.r103 ^ state.r36;
        // r116 takes its XOR update from the r114-masked r36. The r139 block below reads r116 as a
        // mask.
        state.r116 = state.r36 ^ state.r116;
        state.r105 = state.r106 ^ state.r105;
        state.r117 = state.r105 ^ state.r117;
        state.r67 = state.r117 ^ state.r67;
        state.r43 = state.r67 ^ state.r43;
        // r118 and r117 both absorb this block's output by XOR. The r108 line that follows adds
        // r67 and the incoming r5.
        state.r118 = state.r43 ^ state.r118;
        state.r108 = state.r67 ^ state.r108;
        state.r108 = state.r108 ^ state.r5;
        state.r67 = state.r26 & state.r108;
        // (r26 & r108) ^ r108 gives r108 & ~r26. With r26 = 1100 and r108 = 1010, the result is
        // 0010.
        state.r67 = state.r108 ^ state.r67;
        state.r43 = state.r26 & state.r108;
        state.r117 = state.r26 & ~state.r108;
        state.r31 = state.r31 | state.r5;
        // Together with the previous line, this gives r31 & ~r5. With r31 = 1100 and r5 = 1010,
        // the OR is 1110 and XOR r5 leaves 0100.
        state.r31 = state.r5 ^ state.r31;
        state.r119 = state.r31 ^ state.r119;
        state.r119 = state.r119 & ~state.r34;
        state.r119 = state.r120 ^ state.r119;
        state.r119 = state.r119 & ~state.r3;
        state.r119 = state.r30 ^ state.r119;
        // r121 accumulates the r119 chain, which pulls in r30 and the incoming r3. The following
        // block picks masks by r121.
        state.r121 = state.r119 ^ state.r121;
        state.r122 = state.r122 & ~state.r121;
        // The net value is r114 & ~(r122 & ~r121), formed from r122's incoming value.
        state.r122 = state.r114 & ~state.r122;
        state.r119 = state.r121 & state.r123;
        state.r119 = state.r124 ^ state.r119;
        state.r122 = state.r119 ^ state.r122;
        state.r125 = state.r121 & state.r125;
        state.r125 = state.r126 ^ state.r125;
        state.r125 = state.r114 & state.r125;
        state.r119 = state.r121 & ~state.r127;
        state.r119 = state.r128 ^ state.r119;
        state.r119 = state.r114 & ~state.r119;
        state.r128 = state.r121 & ~state.r129;
        state.r128 = state.r130 ^ state.r128;
        state.r131 = state.r121 & ~state.r131;
        state.r131 = state.r132 ^ state.r131;
        state.r133 = state.r121 & ~state.r133;
        state.r133 = state.r134 ^ state.r133;
        state.r133 = state.r114 & ~state.r133;
        state.r123 = state.r123 | state.r121;
        state.r123 = state.r129 ^ state.r123;
        state.r119 = state.r123 ^ state.r119;
        state.r119 = state.r119 & ~state.r135;
        state.r119 = state.r122 ^ state.r119;
        // r28 takes the result by XOR and combines with r26 and r108 in the next group.
        state.r28 = state.r119 ^ state.r28;
        state.r119 = state.r26 & state.r28;
        state.r122 = state.r28 & ~state.r108;
        state.r123 = state.r122 ^ state.r26;
        state.r122 = state.r26 & state.r122;
        state.r134 = state.r108 & ~state.r28;
        state.r117 = state.r134 ^ state.r117;
        state.r132 = state.r26 & state.r134;
        state.r132 = state.r134 ^ state.r132;
        state.r43 = state.r28 ^ state.r43;
        state.r124 = state.r28 | state.r108;
        // (r28 | r108) & ~r108 reduces to r28 & ~r108.
        state.r30 = state.r124 & ~state.r108;
        state.r120 = state.r26 & ~state.r30;
        state.r5 = state.r26 & ~state.r124;
        // (r26 & ~r124) ^ r124 equals r26 | r124. This is the first write to r5 in the method,
        // after all its reads.
        state.r5 = state.r124 ^ state.r5;
        state.r105 = state.r28 & state.r108;
        state.r106 = state.r26 & ~state.r105;
        state.r36 = state.r26 & state.r105;
        state.r36 = state.r105 ^ state.r36;
        // r105 is r28 & r108, so this is r108 & ~r28, the same value r134 holds.
        state.r103 = state.r108 & ~state.r105;
        state.r106 = state.r103 ^ state.r106;
        state.r13 = state.r26 & ~state.r103;
        state.r13 = state.r134 ^ state.r13;
        state.r95 = state.r26 & ~state.r103;
        state.r95 = state.r124 ^ state.r95;
        state.r103 = state.r26 & ~state.r103;
        // r103 first becomes r26 & ~r103, and r79 then keeps only the lanes where that is clear.
        state.r103 = state.r79 & ~state.r103;
        state.r59 = state.r26 & state.r105;
        state.r59 = state.r124 ^ state.r59;
        state.r100 = state.r28 ^ state.r108;
        state.r102 = state.r26 & state.r28;
        state.r102 = state.r134 ^ state.r102;
        state.r127 = state.r127 | state.r121;
        state.r127 = state.r136 ^ state.r127;
        state.r133 = state.r127 ^ state.r133;
        state.r137 = state.r137 & ~state.r121;
        state.r137 = state.r114 & ~state.r137;
        state.r137 = state.r131 ^ state.r137;
        state.r138 = state.r121 | state.r138;
        state.r138 = state.r130 ^ state.r138;
        state.r125 = state.r138 ^ state.r125;
        state.r125 = state.r125 & ~state.r135;
        state.r125 = state.r133 ^ state.r125;
        // r139 takes its XOR update and drives the next block. Most of the following lines pick a
        // term by r139 and mask it with r116 or r140.
        state.r139 = state.r125 ^ state.r139;
        state.r125 = state.r52 & ~state.r139;
        state.r125 = state.r2 ^ state.r125;
        state.r125 = state.r125 & ~state.r86;
        state.r133 = state.r93 & ~state.r139;
        state.r133 = state.r86 | state.r133;
        // This reads the r0 built as r62 | r85 in the r85 group. That assignment has to stay
        // earlier.
        state.r0 = state.r0 | state.r139;
        state.r0 = state.r49 ^ state.r0;
        state.r0 = state.r116 & state.r0;
        state.r22 = state.r22 & ~state.r139;
        state.r22 = state.r53 ^ state.r22;
        state.r53 = state.r139 & ~state.r93;
        state.r53 = state.r93 ^ state.r53;
        state.r53 = state.r86 | state.r53;
        state.r15 = state.r15 & ~state.r139;
        state.r15 = state.r85 ^ state.r15;
        state.r15 = state.r15 & state.r116;
        state.r50 = state.r50 | state.r139;
        state.r50 = state.r85 ^ state.r50;
        state.r50 = state.r116 & ~state.r50;
        state.r50 = state.r22 ^ state.r50;
        state.r50 = state.r140 & state.r50;
        state.r22 = state.r40 & ~state.r139;
        state.r22 = state.r22 & state.r116;
        state.r54 = state.r139 | state.r54;
        state.r54 = state.r4 ^ state.r54;
        state.r4 = state.r139 & ~state.r91;
        state.r4 = state.r86 | state.r4;
        state.r46 = state.r139 & state.r46;
        state.r46 = state.r85 ^ state.r46;
        state.r46 = state.r116 & ~state.r46;
        state.r49 = state.r40 & ~state.r139;
        state.r49 = state.r14 ^ state.r49;
        state.r49 = state.r116 & ~state.r49;
        state.r49 = state.r54 ^ state.r49;
        state.r1 = state.r139 & state.r1;
        state.r1 = state.r1 & state.r116;
        state.r54 = state.r87 & ~state.r139;
        state.r54 = state.r54 & ~state.r86;
        state.r48 = state.r48 & ~state.r139;
        state.r22 = state.r48 ^ state.r22;
        state.r22 = state.r140 & ~state.r22;
        state.r22 = state.r49 ^ state.r22;
        // r73 receives this result by XOR. r73 was read heavily in the r71 block, so this write
        // must come after that block.
        state.r73 = state.r22 ^ state.r73;
        state.r6 = state.r6 | state.r139;
        state.r6 = state.r17 ^ state.r6;
        state.r0 = state.r6 ^ state.r0;
        state.r50 = state.r0 ^ state.r50;
        // r78 is likewise updated only after its reads in the r71 and r76 groups.
        state.r78 = state.r50 ^ state.r78;
        state.r20 = state.r139 & ~state.r20;
        state.r20 = state.r85 ^ state.r20;
        state.r1 = state.r20 ^ state.r1;
        state.r1 = state.r140 & state.r1;
        state.r40 = state.r139 | state.r40;
        state.r40 = state.r75 ^ state.r40;
        state.r40 = state.r116 & ~state.r40;
        state.r40 = state.r61 ^ state.r40;
        state.r40 = state.r140 & ~state.r40;
        state.r56 = state.r139 & state.r56;
        state.r56 = state.r82 ^ state.r56;
        state.r46 = state.r56 ^ state.r46;
        state.r1 = state.r46 ^ state.r1;
        state.r141 = state.r1 ^ state.r141;
        state.r82 = state.r82 ^ state.r139;
        state.r15 = state.r82 ^ state.r15;
        state.r40 = state.r15 ^ state.r40;
        // r110 changes here after the r109-r110 masks above have read its old value. The r109
        // group below then reads the new one.
        state.r110 = state.r40 ^ state.r110;
        state.r142 = state.r121 & state.r142;
        state.r142 = state.r129 ^ state.r142;
        state.r142 = state.r114 & state.r142;
        state.r142 = state.r128 ^ state.r142;
        state.r143 = state.r121 & ~state.r143;
        state.r143 = state.r144 ^ state.r143;
        state.r143 = state.r114 & state.r143;
        state.r145 = state.r121 & ~state.r145;
        state.r145 = state.r136 ^ state.r145;
        state.r143 = state.r145 ^ state.r143;
        state.r143 = state.r143 | state.r135;
        state.r143 = state.r142 ^ state.r143;
        // r146 accumulates, and the four XOR updates that follow (r64, r80, r114, r147) each pick
        // between two terms by r146.
        state.r146 = state.r143 ^ state.r146;
        state.r64 = state.r146 & state.r64;
        state.r64 = state.r107 ^ state.r64;
        // r64 is flipped wherever r42 is set. r42 is only read in this method.
        state.r64 = state.r64 ^ state.r42;
        state.r101 = state.r146 & ~state.r101;
        state.r101 = state.r32 ^ state.r101;
        state.r80 = state.r101 ^ state.r80;
        state.r89 = state.r146 & state.r89;
        state.r89 = state.r96 ^ state.r89;
        state.r114 = state.r89 ^ state.r114;
        state.r98 = state.r146 & ~state.r98;
        state.r98 = state.r94 ^ state.r98;
        state.r147 = state.r98 ^ state.r147;
        state.r148 = state.r121 & state.r148;
        state.r148 = state.r126 ^ state.r148;
        state.r148 = state.r135 | state.r148;
        state.r148 = state.r137 ^ state.r148;
        state.r149 = state.r148 ^ state.r149;
        state.r148 = state.r104 & ~state.r149;
        state.r137 = state.r104 & state.r149;
        state.r137 = state.r149 ^ state.r137;
        state.r137 = state.r62 | state.r137;
        state.r150 = state.r31 ^ state.r150;
        state.r31 = state.r150 & ~state.r34;
        // (r150 & ~r34) ^ r150 equals r150 & r34. For example, r150 = 1100 and r34 = 1010 give
        // 1000.
        state.r31 = state.r150 ^ state.r31;
        state.r31 = state.r3 | state.r31;
        state.r31 = state.r151 ^ state.r31;
        // r152 takes its XOR update and drives the next group together with r113 and r45.
        state.r152 = state.r31 ^ state.r152;
        state.r31 = state.r152 & ~state.r45;
        state.r151 = state.r113 | state.r152;
        // This is the first write to r3, after its last read in the r31 step above. It now holds
        // r113 XOR r152.
        state.r3 = state.r113 ^ state.r152;
        state.r150 = state.r45 | state.r3;
        // (r45 | r3) ^ r3 equals r45 & ~r3.
        state.r150 = state.r3 ^ state.r150;
        state.r150 = state.r150 & ~state.r42;
        state.r150 = state.r153 & ~state.r150;
        state.r126 = state.r45 | state.r3;
        state.r98 = state.r152 & ~state.r113;
        state.r94 = state.r98 & ~state.r45;
        state.r94 = state.r151 ^ state.r94;
        state.r94 = state.r42 & ~state.r94;
        state.r94 = state.r31 ^ state.r94;
        state.r94 = state.r153 & ~state.r94;
        state.r31 = state.r98 & ~state.r45;
        // (r98 & ~r45) ^ r98 reduces to r98 & r45. The similar step further down gives r89 & r45.
        state.r31 = state.r98 ^ state.r31;
        state.r31 = state.r31 & state.r42;
        state.r89 = state.r113 & ~state.r152;
        state.r96 = state.r89 ^ state.r45;
        state.r101 = state.r45 | state.r89;
        state.r101 = state.r113 ^ state.r101;
        state.r154 = state.r101 ^ state.r154;
        state.r154 = state.r153 & ~state.r154;
        state.r101 = state.r45 | state.r89;
        state.r101 = state.r98 ^ state.r101;
        state.r98 = state.r152 | state.r89;
        state.r32 = state.r98 & ~state.r45;
        state.r32 = state.r152 ^ state.r32;
        state.r32 = state.r42 & ~state.r32;
        state.r32 = state.r96 ^ state.r32;
        state.r94 = state.r32 ^ state.r94;
        state.r126 = state.r98 ^ state.r126;
        state.r98 = state.r42 | state.r126;
        state.r98 = state.r96 ^ state.r98;
        state.r150 = state.r98 ^ state.r150;
        state.r98 = state.r89 & ~state.r45;
        state.r98 = state.r89 ^ state.r98;
        state.r155 = state.r98 ^ state.r155;
        state.r155 = state.r153 & state.r155;
        state.r155 = state.r31 ^ state.r155;
        state.r155 = state.r111 | state.r155;
        state.r31 = state.r45 | state.r89;
        state.r31 = state.r42 | state.r31;
        state.r31 = state.r45 ^ state.r31;
        state.r31 = state.r153 & state.r31;
        state.r98 = state.r45 | state.r89;
        state.r98 = state.r151 ^ state.r98;
        state.r156 = state.r98 ^ state.r156;
        state.r154 = state.r156 ^ state.r154;
        state.r154 = state.r154 & ~state.r111;
        state.r154 = state.r150 ^ state.r154;
        // r157 takes its XOR update and drives the long group that follows, mostly through r60,
        // r68, r79, r104 and r149.
        state.r157 = state.r154 ^ state.r157;
        state.r154 = state.r157 ^ state.r149;
        state.r150 = state.r104 & ~state.r154;
        state.r150 = state.r62 | state.r150;
        state.r156 = state.r104 & state.r154;
        state.r151 = state.r104 & ~state.r154;
        state.r96 = state.r104 & ~state.r157;
        state.r32 = state.r157 ^ state.r60;
        state.r32 = state.r79 | state.r32;
        state.r107 = state.r68 ^ state.r157;
        state.r143 = state.r107 & ~state.r79;
        state.r142 = state.r107 ^ state.r60;
        state.r145 = state.r157 & ~state.r149;
        state.r145 = state.r104 & state.r145;
        state.r136 = state.r68 & state.r157;
        state.r144 = state.r60 & state.r136;
        state.r144 = state.r136 ^ state.r144;
        state.r144 = state.r79 | state.r144;
        // r136 is r68 & r157, so this reduces to r157 & ~r68. r96 gets the same value a few dozen
        // lines on.
        state.r128 = state.r157 & ~state.r136;
        state.r40 = state.r60 & ~state.r128;
        state.r40 = state.r107 ^ state.r40;
        state.r15 = state.r128 ^ state.r60;
        state.r82 = state.r79 & ~state.r15;
        state.r15 = state.r15 ^ state.r79;
        state.r1 = state.r136 ^ state.r60;
        state.r46 = state.r60 & state.r136;
        state.r46 = state.r46 & ~state.r79;
        state.r56 = state.r60 & ~state.r136;
        state.r61 = state.r60 & ~state.r157;
        state.r61 = state.r107 ^ state.r61;
        state.r61 = state.r61 & state.r79;
        state.r107 = state.r157 & state.r149;
        state.r75 = state.r104 & ~state.r107;
        state.r75 = state.r107 ^ state.r75;
        state.r96 = state.r107 ^ state.r96;
        state.r96 = state.r96 & ~state.r62;
        state.r151 = state.r107 ^ state.r151;
        state.r151 = state.r62 | state.r151;
        state.r156 = state.r107 ^ state.r156;
        state.r20 = state.r62 & ~state.r156;
        state.r20 = state.r75 ^ state.r20;
        state.r20 = state.r20 & ~state.r85;
        state.r156 = state.r62 & state.r156;
        state.r107 = state.r107 & ~state.r62;
        state.r50 = state.r104 & state.r157;
        state.r50 = state.r154 ^ state.r50;
        state.r96 = state.r50 ^ state.r96;
        state.r20 = state.r96 ^ state.r20;
        state.r96 = state.r157 & ~state.r68;
        state.r50 = state.r96 & state.r79;
        state.r50 = state.r142 ^ state.r50;
        state.r142 = state.r60 & state.r96;
        state.r143 = state.r96 ^ state.r143;
        state.r143 = state.r143 & state.r108;
        state.r56 = state.r96 ^ state.r56;
        state.r56 = state.r56 & state.r79;
        state.r96 = state.r60 & state.r157;
        state.r96 = state.r128 ^ state.r96;
        state.r154 = state.r60 & state.r157;
        state.r154 = state.r136 ^ state.r154;
        state.r61 = state.r154 ^ state.r61;
        state.r61 = state.r108 & ~state.r61;
        state.r154 = state.r157 | state.r149;
        state.r145 = state.r154 ^ state.r145;
        state.r150 = state.r145 ^ state.r150;
        // r154 is r157 | r149, so this is r157 & ~r149.
        state.r145 = state.r154 & ~state.r149;
        state.r145 = state.r104 & ~state.r145;
        state.r0 = state.r62 | state.r154;
        state.r0 = state.r75 ^ state.r0;
        state.r0 = state.r0 & ~state.r85;
        state.r154 = state.r104 & state.r154;
        state.r156 = state.r154 ^ state.r156;
        state.r156 = state.r156 | state.r85;
        state.r107 = state.r154 ^ state.r107;
        state.r107 = state.r107 & ~state.r85;
        state.r107 = state.r150 ^ state.r107;
        state.r150 = state.r107 & ~state.r60;
        state.r107 = state.r60 & ~state.r107;
        state.r154 = state.r68 | state.r157;
        // (r68 | r157) & ~r157 reduces to r68 & ~r157.
        state.r75 = state.r154 & ~state.r157;
        state.r16 = state.r75 ^ state.r16;
        state.r16 = state.r79 & ~state.r16;
        state.r16 = state.r96 ^ state.r16;
        state.r16 = state.r108 & ~state.r16;
        state.r96 = state.r60 & ~state.r75;
        state.r96 = state.r136 ^ state.r96;
        state.r96 = state.r79 & ~state.r96;
        state.r6 = state.r79 & ~state.r75;
        state.r17 = state.r108 & ~state.r75;
        state.r17 = state.r15 ^ state.r17;
        state.r142 = state.r154 ^ state.r142;
        state.r6 = state.r142 ^ state.r6;
        state.r142 = state.r60 & state.r154;
        state.r142 = state.r75 ^ state.r142;
        state.r96 = state.r142 ^ state.r96;
        state.r16 = state.r96 ^ state.r16;
        state.r96 = state.r60 & state.r154;
        state.r96 = state.r157 ^ state.r96;
        state.r56 = state.r96 ^ state.r56;
        state.r143 = state.r56 ^ state.r143;
        state.r143 = state.r158 & ~state.r143;
        state.r143 = state.r17 ^ state.r143;
        // r109 takes its second XOR update here. All reads of its first update in the r110-r113
        // block have already happened.
        state.r109 = state.r143 ^ state.r109;
        state.r143 = state.r110 & state.r109;
        // r109 & ~(r110 & r109) reduces to r109 & ~r110. With r109 = 1100 and r110 = 1010, the
        // result is 0100.
        state.r143 = state.r109 & ~state.r143;
        state.r17 = state.r110 | state.r109;
        // (r110 | r109) & ~r109 reduces to r110 & ~r109, which r15 also receives three lines down.
        state.r56 = state.r17 & ~state.r109;
        state.r142 = state.r110 ^ state.r109;
        state.r75 = state.r109 & ~state.r110;
        state.r15 = state.r110 & ~state.r109;
        state.r32 = state.r96 ^ state.r32;
        state.r61 = state.r32 ^ state.r61;
        state.r61 = state.r158 & ~state.r61;
        state.r61 = state.r16 ^ state.r61;
        // r61 is flipped wherever r45 is set, and the two following lines then split it by r64.
        state.r61 = state.r61 ^ state.r45;
        state.r16 = state.r61 & ~state.r64;
        state.r32 = state.r61 & state.r64;
        state.r154 = state.r60 & state.r154;
        state.r154 = state.r68 ^ state.r154;
        state.r46 = state.r154 ^ state.r46;
        state.r46 = state.r108 & ~state.r46;
        state.r46 = state.r50 ^ state.r46;
        state.r50 = state.r68 & ~state.r157;
        state.r50 = state.r60 & state.r50;
        state.r50 = state.r157 ^ state.r50;
        state.r50 = state.r79 & state.r50;
        state.r50 = state.r40 ^ state.r50;
        state.r50 = state.r108 & state.r50;
        state.r50 = state.r6 ^ state.r50;
        state.r6 = state.r149 & ~state.r157;
        state.r148 = state.r6 ^ state.r148;
        state.r151 = state.r148 ^ state.r151;
        state.r0 = state.r151 ^ state.r0;
        state.r151 = state.r0 | state.r60;
        state.r151 = state.r20 ^ state.r151;
        state.r151 = state.r151 ^ state.r153;
        state.r148 = state.r64 & ~state.r151;
        state.r0 = state.r60 & state.r0;
        state.r0 = state.r20 ^ state.r0;
        // r38 is reassigned only after its last use as a mask, in the r79 step.
        state.r38 = state.r0 ^ state.r38;
        state.r145 = state.r6 ^ state.r145;
        state.r137 = state.r145 ^ state.r137;
        state.r156 = state.r137 ^ state.r156;
        state.r107 = state.r156 ^ state.r107;
        // r135 receives its XOR update after its reads in the r119, r125, r143 and r148 steps.
        state.r135 = state.r107 ^ state.r135;
        state.r107 = state.r147 & ~state.r135;
        state.r107 = state.r107 & state.r73;
        state.r137 = state.r147 & state.r135;
        state.r145 = state.r147 & ~state.r135;
        state.r6 = state.r147 & ~state.r135;
        state.r150 = state.r156 ^ state.r150;
        // r74 and, shortly after, r72 receive their XOR updates. Both were read many times in the
        // r71 block, so these writes stay at the end.
        state.r74 = state.r150 ^ state.r74;
        state.r150 = state.r60 & ~state.r157;
        state.r150 = state.r136 ^ state.r150;
        state.r150 = state.r79 & ~state.r150;
        state.r150 = state.r1 ^ state.r150;
        state.r150 = state.r108 & ~state.r150;
        state.r150 = state.r144 ^ state.r150;
        state.r150 = state.r158 & state.r150;
        state.r150 = state.r46 ^ state.r150;
        state.r72 = state.r150 ^ state.r72;
        state.r150 = state.r74 | state.r72;
        state.r46 = state.r60 & ~state.r157;
        state.r46 = state.r128 ^ state.r46;
        state.r82 = state.r46 ^ state.r82;
        state.r82 = state.r108 & ~state.r82;
        state.r82 = state.r154 ^ state.r82;
        state.r82 = state.r158 & ~state.r82;
        state.r82 = state.r50 ^ state.r82;
        // r8 takes a second XOR update here. Its first value was used through the early r10-r24
        // group.
        state.r8 = state.r82 ^ state.r8;
        state.r98 = state.r153 & state.r98;
        state.r89 = state.r45 | state.r89;
        state.r89 = state.r3 ^ state.r89;
        state.r3 = state.r42 & state.r89;
        state.r3 = state.r126 ^ state.r3;
        state.r98 = state.r3 ^ state.r98;
        state.r98 = state.r98 | state.r111;
        state.r98 = state.r94 ^ state.r98;
        // r159 takes its XOR update and drives the final group together with r57, r58, r84 and
        // r55.
        state.r159 = state.r98 ^ state.r159;
        state.r98 = state.r159 & ~state.r57;
        state.r94 = state.r84 | state.r98;
        // r98 is r159 & ~r57, so r159 & ~r98 reduces to r159 & r57.
        state.r3 = state.r159 & ~state.r98;
        state.r126 = state.r84 | state.r3;
        state.r82 = state.r84 | state.r3;
        state.r82 = state.r98 ^ state.r82;
        state.r50 = state.r58 & ~state.r82;
        state.r81 = state.r98 ^ state.r81;
        state.r98 = state.r81 & state.r58;
        state.r154 = state.r159 & ~state.r84;
        state.r154 = state.r57 ^ state.r154;
        state.r46 = state.r57 ^ state.r159;
        state.r23 = state.r46 ^ state.r23;
        state.r128 = state.r23 & ~state.r58;
        state.r128 = state.r83 ^ state.r128;
        state.r128 = state.r128 & ~state.r55;
        state.r46 = state.r84 | state.r46;
        state.r50 = state.r46 ^ state.r50;
        state.r83 = state.r159 | state.r57;
        state.r144 = state.r57 & ~state.r159;
        state.r1 = state.r144 & state.r58;
        state.r1 = state.r57 ^ state.r1;
        state.r1 = state.r1 & ~state.r55;
        state.r136 = state.r144 & ~state.r84;
        state.r136 = state.r58 & ~state.r136;
        state.r136 = state.r23 ^ state.r136;
        state.r47 = state.r136 ^ state.r47;
        state.r21 = state.r144 ^ state.r21;
        state.r21 = state.r58 & ~state.r21;
        state.r21 = state.r51 ^ state.r21;
        state.r21 = state.r21 & ~state.r55;
        state.r126 = state.r144 ^ state.r126;
        state.r51 = state.r84 | state.r144;
        state.r51 = state.r83 ^ state.r51;
        state.r51 = state.r51 & state.r58;
        state.r51 = state.r82 ^ state.r51;
        state.r128 = state.r51 ^ state.r128;
        state.r128 = state.r128 & ~state.r115;
        state.r51 = state.r84 | state.r144;
        state.r51 = state.r58 & ~state.r51;
        state.r51 = state.r126 ^ state.r51;
        // r144 holds r57 & ~r159, so this becomes r159 | r57, the value r83 already holds.
        state.r144 = state.r159 | state.r144;
        state.r70 = state.r144 ^ state.r70;
        state.r70 = state.r70 & ~state.r58;
        state.r70 = state.r81 ^ state.r70;
        state.r70 = state.r70 & ~state.r55;
        state.r70 = state.r51 ^ state.r70;
        // After this last step every value stays in the shared BitState. A later call starts from
        // these values rather than from the ones this call received.
        state.r70 = state.r115 & state.r70;
    }
}
