/*
 * Applies a fixed, branch-free run of AND, OR, XOR and AND-NOT steps to the numbered words of a
 * CipherState, and ignores the byte arrays it is given. The constructor binds the transform to one
 * CipherState object. Each call to process reads and overwrites that object's fields directly, so
 * any other holder of the same object sees the new words once the call returns. Every step is
 * bitwise, with no shifts, carries or branches, so bit i of each result depends only on bit i of
 * the words it reads, and each bit lane is computed on its own.
 */
package unnamed;

/**
 * Has no words of its own: its only field is the shared state. Two transforms built on the same
 * CipherState act on the same data, and a second call to process transforms the result of the
 * first rather than starting again.
 */
final class BitsliceBlockTransform
    implements BlockTransform
{
    /**
     * Set once by the constructor and never replaced; the object it refers to is changed in place
     * on every call to process.
     */
    private final CipherState state;

    /**
     * Stores the reference as given, without a null check; a null argument is accepted here and
     * fails with a NullPointerException only on the first field access inside process.
     */
    BitsliceBlockTransform(final CipherState cipherState)
    {
        state = cipherState;
    }

    /*
     * Updates the bitsliced words of the shared state in place; the byte
     * arrays are not read.
     */
    @Override
    public final void process(final byte[] ignored1, final byte[] ignored2)
    {
        // Order matters throughout: many fields are read as inputs and later reused as scratch, so
        // each step sees whatever earlier steps left there. Here s34's incoming value clears bits
        // of s67; for example s67 = 1010 and s34 = 1100 (binary) give 0010.
        state.s67 &= ~state.s34;
        state.s67 ^= state.s139;
        state.s67 |= state.s105;
        state.s67 ^= state.s69;
        // s45 is XORed with the new s64, which already carries the s67 chain, not with s64's
        // incoming value.
        state.s64 ^= state.s67;
        state.s45 ^= state.s64;
        // Same pattern as the s67 chain: s114 is built from its incoming value, folded into s96,
        // masked by s10 and XORed with s141, and the result is accumulated into s43.
        state.s114 |= state.s2;
        state.s114 ^= state.s94;
        state.s114 |= state.s34;
        state.s114 ^= state.s152;
        state.s96 ^= state.s114;
        state.s96 &= state.s10;
        state.s96 ^= state.s141;
        state.s43 ^= state.s96;
        // s78 is XORed with s116 and folded into s30 before s78 is overwritten as scratch, so s30
        // keeps that contribution; moving the reassignment of s78 above this pair would lose it.
        state.s78 ^= state.s116;
        state.s30 ^= state.s78;
        // From here s78 holds s30 & s0, using the s30 just updated, and the next few masks are
        // derived from it together with s62 and s54.
        state.s78 = state.s30 & state.s0;
        state.s116 = state.s62 & ~state.s78;
        // s96 and s141 receive the same value, s62 & s78; s141 is then masked again by s54, so the
        // two differ only after the next step.
        state.s96 = state.s62 & state.s78;
        state.s141 = state.s62 & state.s78;
        state.s141 = state.s54 & ~state.s141;
        state.s114 = state.s54 & state.s78;
        // The next three steps read s152 before s152 is overwritten with s62 & ~s152, so that
        // in-place update must stay last in the group. With one bit, s62 = 1 and s152 = 0 give 1
        // in s94, s64, s67 and the new s152.
        state.s152 = state.s0 & ~state.s78;
        state.s94 = state.s62 & ~state.s152;
        state.s64 = state.s62 & ~state.s152;
        state.s64 ^= state.s30;
        state.s67 = state.s62 & ~state.s152;
        state.s67 ^= state.s78;
        state.s67 |= state.s54;
        state.s152 = state.s62 & ~state.s152;
        // s69 starts as a three-way combination and is folded into s139, then rebuilt from s160
        // and s59, so its first value survives only inside s139.
        state.s69 = state.s30 | state.s160;
        state.s69 ^= state.s163;
        state.s69 ^= state.s38;
        state.s139 = state.s108 & ~state.s30;
        state.s139 &= state.s38;
        state.s139 ^= state.s163;
        state.s139 &= ~state.s6;
        state.s139 ^= state.s69;
        state.s69 = state.s160 & ~state.s30;
        state.s69 ^= state.s59;
        state.s69 &= state.s38;
        // s97 is a scratch union of s30 and s0, used for s87, s111, s162 and s116 before it is
        // replaced by s116 ^ s54.
        state.s97 = state.s30 | state.s0;
        state.s87 = state.s62 & ~state.s97;
        state.s87 ^= state.s97;
        state.s87 = state.s54 & ~state.s87;
        state.s111 = state.s62 & state.s97;
        state.s111 ^= state.s30;
        state.s114 ^= state.s111;
        state.s114 |= state.s38;
        state.s111 &= state.s54;
        state.s162 = state.s97 | state.s54;
        state.s116 ^= state.s97;
        state.s97 = state.s116 ^ state.s54;

        // s18 holds the bits set in s30 but not in s0; for s30 = 1100 and s0 = 1010 it is 0100. It
        // feeds s152, s130, s96 and s116 before being narrowed to s62 & s18.
        state.s18 = state.s30 & ~state.s0;

        state.s152 ^= state.s18;
        state.s152 &= ~state.s54;
        state.s152 ^= state.s153;

        state.s130 = state.s18 ^ state.s62;
        state.s111 ^= state.s130;

        state.s130 = state.s18 & ~state.s54;
        state.s130 ^= state.s116;
        state.s130 |= state.s38;

        state.s96 ^= state.s18;
        state.s116 = state.s62 & state.s18;
        state.s116 ^= state.s78;
        state.s116 = state.s54 & ~state.s116;
        state.s116 ^= state.s96;
        state.s116 &= ~state.s38;
        state.s116 ^= state.s97;

        // s18 is narrowed in place and then XORed with s30 ^ s0, kept in s97. The s96 and s99
        // masks below reuse that s97.
        state.s18 = state.s62 & state.s18;
        state.s97 = state.s30 ^ state.s0;
        state.s18 ^= state.s97;
        state.s67 ^= state.s18;
        state.s67 &= ~state.s38;

        state.s96 = state.s62 & state.s97;
        state.s96 ^= state.s78;
        state.s99 = state.s62 & ~state.s97;
        state.s99 ^= state.s78;

        // The first two steps reduce to s60 & s30: where s30 is 1 the AND-NOT gives 0 and the XOR
        // leaves s60, and where s30 is 0 the XOR cancels s60. The later steps alternate XOR with
        // s30 and masking, and end with s14 & ~s78.
        state.s78 = state.s60 & ~state.s30;
        state.s78 = state.s60 ^ state.s78;
        state.s78 &= state.s38;
        state.s78 = state.s30 ^ state.s78;
        state.s78 &= ~state.s6;
        state.s78 = state.s30 ^ state.s78;
        state.s78 = state.s14 & ~state.s78;

        // s147 is the reverse of s18, the bits of s0 not in s30. It stays unchanged long enough to
        // be reused for s94 further down.
        state.s147 = state.s0 & ~state.s30;

        state.s144 = state.s62 & state.s147;
        state.s66 = state.s54 & ~state.s144;
        state.s66 ^= state.s64;
        state.s66 |= state.s38;
        state.s66 ^= state.s111;

        state.s144 = state.s54 & state.s144;
        state.s144 ^= state.s99;
        state.s99 = state.s62 & state.s147;
        state.s99 ^= state.s97;
        state.s141 ^= state.s99;
        state.s141 |= state.s38;

        // s99 works out to s147 & ~s62, because XORing a value with its own masked part removes
        // those bits. It is then masked by s54 and combined with s18.
        state.s99 = state.s62 & state.s147;
        state.s99 = state.s147 ^ state.s99;
        state.s99 = state.s54 & state.s99;
        state.s99 = state.s18 ^ state.s99;
        state.s130 ^= state.s99;
        state.s130 &= state.s46;
        state.s130 ^= state.s66;
        // s121 is XOR-updated once, and its new value is read straight away for s161, s76 and s130
        // and later for several masks; all those reads assume this update has already happened.
        state.s121 ^= state.s130;
        state.s161 |= state.s121;
        state.s76 &= ~state.s121;
        state.s130 = state.s121 | state.s157;
        state.s66 = state.s54 & state.s147;
        state.s66 ^= state.s153;
        state.s66 &= ~state.s38;
        state.s66 ^= state.s144;
        state.s66 = state.s46 & ~state.s66;
        state.s66 ^= state.s116;
        // s9 takes the result built up through s130 and s66; the masks that follow, against s134
        // and s115, read the updated s9, not its incoming value.
        state.s9 ^= state.s66;
        state.s66 = state.s9 & state.s134;
        // s116 and s144 receive the same value, s66 & ~s115, and are later changed by different
        // steps.
        state.s116 = state.s66 & ~state.s115;
        state.s144 = state.s66 & ~state.s115;
        state.s137 ^= state.s66;
        state.s66 = state.s9 & ~state.s134;
        state.s153 = state.s66 & ~state.s115;
        state.s153 ^= state.s66;
        state.s99 = state.s66 ^ state.s115;

        // s18 and s97 split s99 by s89: s18 gets the bits of s89 outside s99, and s97 the bits
        // inside, before s97 is XORed with s137.
        state.s18 = state.s89 & ~state.s99;

        state.s97 = state.s89 & state.s99;
        state.s97 ^= state.s137;
        state.s66 &= state.s89;
        state.s66 ^= state.s153;
        state.s153 = state.s134 ^ state.s9;
        state.s137 = state.s153 & ~state.s89;
        state.s151 ^= state.s153;
        state.s111 = state.s89 & state.s151;
        state.s64 = state.s89 & ~state.s151;
        state.s64 ^= state.s9;
        // s124 reduces to s134 & ~s9, since OR-ing with s9 and then clearing s9's bits leaves only
        // s134's bits outside s9; for s134 = 0110 and s9 = 0011 it gives 0100.
        state.s74 = state.s134 | state.s9;
        state.s124 = state.s74 & ~state.s9;
        state.s143 = state.s89 | state.s124;
        state.s143 ^= state.s99;
        // s164 is XORed with s124 before s124 is reused, and s164 is then masked by s89 in place,
        // so the order of these assignments decides which value each one reads.
        state.s164 ^= state.s124;
        state.s124 = state.s164 & state.s89;
        state.s124 = state.s9 ^ state.s124;
        state.s164 &= state.s89;
        state.s116 ^= state.s74;
        state.s164 ^= state.s116;
        state.s86 ^= state.s74;
        state.s86 &= ~state.s89;
        state.s116 = state.s9 & ~state.s115;
        state.s116 = state.s134 ^ state.s116;
        state.s116 &= ~state.s89;
        state.s116 ^= state.s151;
        // s151 has already been folded into s116; only after that is it reused here as s134 & ~s9.
        state.s151 = state.s134 & ~state.s9;
        state.s144 ^= state.s151;
        state.s18 ^= state.s144;
        state.s144 = state.s151 & ~state.s115;
        state.s144 = state.s74 ^ state.s144;
        state.s111 ^= state.s144;
        state.s137 ^= state.s144;
        state.s151 &= ~state.s115;
        state.s151 = state.s9 ^ state.s151;
        state.s158 ^= state.s151;
        state.s151 = state.s9 ^ state.s115;
        state.s151 = state.s89 | state.s151;
        state.s151 = state.s153 ^ state.s151;

        // s94 still holds s62 & ~s152 from the start of the pass; s147 is folded in and the result
        // is finished into s67.
        state.s94 ^= state.s147;
        state.s94 &= state.s54;
        state.s94 ^= state.s96;
        state.s67 ^= state.s94;

        // s94 is rebuilt as s126 ^ ((s126 ^ s30) & ~s38), which picks s126 where s38 is 1 and s30
        // where s38 is 0, and is then OR-ed with s6.
        state.s94 = state.s126 ^ state.s30;
        state.s94 &= ~state.s38;
        state.s94 = state.s126 ^ state.s94;
        state.s94 |= state.s6;

        // s126 is read for the selection above before it is replaced here by s60 & ~s30.
        state.s126 = state.s60 & ~state.s30;

        state.s65 ^= state.s126;
        state.s65 |= state.s6;

        state.s96 = state.s126 & state.s38;
        state.s96 ^= state.s163;
        state.s96 |= state.s6;

        state.s96 = state.s126 ^ state.s96;
        state.s96 &= state.s14;
        state.s96 ^= state.s139;
        // s33 has not yet been written in this pass, so this step and the s25 mask further down
        // use the caller's incoming s33; the later reassignment of s33 must stay after both.
        state.s96 = state.s96 ^ state.s33;
        // s96 is not changed again in this pass after the step above; it drives many masks below,
        // and every step that reads it must stay after that assignment.
        state.s164 &= ~state.s96;
        state.s164 = state.s137 ^ state.s164;

        // s137 is first s96 & ~s41, then XORed with s57 and folded into s13; a few steps later it
        // is replaced by s41 | s96.
        state.s137 = state.s96 & ~state.s41;
        state.s139 = state.s57 & state.s137;
        state.s137 ^= state.s57;
        state.s13 ^= state.s137;

        state.s158 |= state.s96;
        state.s137 = state.s41 | state.s96;

        state.s126 = state.s57 & ~state.s137;
        state.s126 ^= state.s96;
        state.s126 &= state.s3;

        state.s163 = state.s57 & state.s137;
        state.s147 = state.s57 & ~state.s137;
        state.s153 = state.s3 & ~state.s147;
        state.s153 ^= state.s128;
        // s153 has just taken s128's incoming value. s128 now reduces to s41 & ~s96, because s137
        // is s41 | s96 here and removing s96's bits leaves s41's bits outside s96.
        state.s128 = state.s137 & ~state.s96;

        state.s144 = state.s137 ^ state.s57;
        state.s74 = state.s3 | state.s144;

        // s131 is folded into s126 before being rebuilt as s96 & s41; that new s131 feeds s99,
        // s100 and s138.
        state.s131 = state.s137 ^ state.s131;
        state.s126 ^= state.s131;

        state.s131 = state.s96 & state.s41;
        state.s99 = state.s3 | state.s131;

        state.s100 = state.s131 ^ state.s57;
        state.s100 ^= state.s3;

        // s138 is s96 & ~s131, which equals s96 & ~s41 because s131 is s96 & s41.
        state.s138 = state.s96 & ~state.s131;
        state.s139 ^= state.s138;

        state.s72 ^= state.s138;
        state.s72 = state.s3 | state.s72;
        state.s72 = state.s57 ^ state.s72;

        // s150 takes s138 by XOR, and only then is s138 replaced by s3 & ~s150; swapping the two
        // would make s150 absorb the new mask instead.
        state.s150 ^= state.s138;
        state.s138 = state.s3 & ~state.s150;

        // s106 = s41 ^ s96 seeds s163, s155 and s150 before s106 itself is reworked in place as
        // s57 & ~s106.
        state.s106 = state.s41 ^ state.s96;
        state.s163 ^= state.s106;
        state.s163 = state.s3 | state.s163;

        state.s155 = state.s57 & state.s106;
        state.s155 ^= state.s131;
        state.s155 &= ~state.s3;
        state.s155 ^= state.s150;

        state.s150 = state.s57 & state.s106;
        state.s150 ^= state.s128;
        state.s150 = state.s3 & ~state.s150;

        state.s106 = state.s57 & ~state.s106;
        state.s106 ^= state.s137;
        state.s106 = state.s3 | state.s106;
        state.s106 ^= state.s147;

        // The updated s79 is read by both s163 and s127.
        state.s79 ^= state.s96;
        state.s163 ^= state.s79;

        state.s127 ^= state.s79;

        // s124 and s86 are OR-ed with s96, while s18, s64 and s111 have s96's bits cleared, and
        // each is then XORed with another word; so where s96 is 1 the OR-ed ones contribute 1 and
        // the masked ones 0 before the XOR.
        state.s124 = state.s96 | state.s124;
        state.s124 ^= state.s66;

        state.s66 = state.s3 & ~state.s96;
        state.s66 ^= state.s139;

        state.s18 &= ~state.s96;
        state.s18 ^= state.s97;

        state.s64 &= ~state.s96;
        state.s64 ^= state.s151;

        // s151 reduces to s57 | s96 (s57's bits outside s96, plus s96). It is folded into s150 and
        // then OR-ed with s3.
        state.s151 = state.s57 & ~state.s96;
        state.s151 ^= state.s96;
        state.s150 ^= state.s151;
        state.s151 = state.s3 | state.s151;

        state.s111 &= ~state.s96;
        state.s111 ^= state.s116;

        state.s86 |= state.s96;
        state.s86 ^= state.s143;

        // s143 first combines the incoming s75 and s59; s59 is then rebuilt from it, so s59's old
        // value is used before it is overwritten.
        state.s143 = state.s75 & ~state.s30;
        state.s143 ^= state.s59;
        state.s59 = state.s143 & state.s38;
        state.s71 ^= state.s143;
        state.s143 = state.s108 & ~state.s30;
        state.s143 ^= state.s160;
        state.s59 ^= state.s143;
        state.s59 |= state.s6;
        // s75 is reworked here, reading s108 as its incoming value; s108 is changed in place only
        // further down.
        state.s75 &= ~state.s30;
        state.s75 ^= state.s108;
        state.s75 &= state.s38;

        // s160 is replaced by s30 ^ s62 only after its incoming value was used for s69 and s143;
        // the new value reaches s162, s141 and s87.
        state.s160 = state.s30 ^ state.s62;
        state.s162 ^= state.s160;
        state.s141 ^= state.s162;
        state.s87 ^= state.s160;
        state.s114 ^= state.s87;
        state.s114 = state.s46 & ~state.s114;
        state.s114 ^= state.s67;
        // s11 absorbs the finished s114, and the next step reuses s114 as scratch.
        state.s11 ^= state.s114;

        state.s114 = state.s30 | state.s60;
        state.s114 ^= state.s92;
        state.s69 ^= state.s114;
        state.s75 ^= state.s114;

        // s59 takes s75 before s75 is recomputed from s30 | s60 and s22.
        state.s59 ^= state.s75;
        state.s75 = state.s30 | state.s60;
        state.s75 ^= state.s22;
        state.s75 &= ~state.s38;
        state.s75 |= state.s6;
        state.s75 ^= state.s69;
        state.s75 = state.s14 & ~state.s75;

        // s69 is rebuilt, folded into s94 and then into s78; s29 receives the final s78, and the
        // new s29 is the base of the masks that follow.
        state.s69 = state.s30 | state.s108;
        state.s69 &= state.s38;
        state.s69 = state.s143 ^ state.s69;
        state.s94 ^= state.s69;
        state.s78 ^= state.s94;

        state.s29 ^= state.s78;
        // s78 is now s45 ^ s29 with the new s29; the earlier s78 survives only inside s29.
        state.s78 = state.s45 ^ state.s29;
        // s95 and s145 follow one pattern: OR or mask with s29, XOR with another word, then split
        // into the part outside s121 and the part s121 & ~x; both halves are used before being
        // overwritten.
        state.s95 |= state.s29;
        state.s95 ^= state.s73;
        state.s73 = state.s95 & ~state.s121;
        state.s95 = state.s121 & ~state.s95;
        state.s113 &= ~state.s29;
        state.s113 ^= state.s110;
        state.s73 ^= state.s113;
        state.s34 ^= state.s73;
        state.s95 ^= state.s113;
        state.s149 ^= state.s95;
        state.s145 &= ~state.s29;
        state.s145 ^= state.s85;
        state.s85 = state.s145 & ~state.s121;
        state.s145 = state.s121 & ~state.s145;
        state.s95 = state.s45 & ~state.s29;
        // s113 and s73 are both set to s95 & ~s37.
        state.s113 = state.s95 & ~state.s37;
        state.s73 = state.s95 & ~state.s37;
        state.s110 = state.s45 & state.s29;
        state.s94 = state.s29 & ~state.s110;
        state.s69 = state.s37 | state.s94;
        // s143 reduces to s45 & ~s29, because the OR adds s29's bits and the AND-NOT removes them
        // again.
        state.s143 = state.s29 | state.s45;
        state.s143 &= ~state.s29;
        state.s107 |= state.s29;
        state.s107 ^= state.s120;
        state.s85 ^= state.s107;
        state.s62 ^= state.s85;
        state.s145 ^= state.s107;
        state.s52 ^= state.s145;
        state.s145 = state.s29 & ~state.s45;

        // s122's incoming value is updated with s30 and folded into s68; s122 is later reused as
        // scratch.
        state.s122 ^= state.s30;
        state.s68 ^= state.s122;
        state.s68 &= ~state.s38;
        state.s68 ^= state.s152;
        state.s68 &= state.s46;
        state.s68 ^= state.s141;

        // s61 is updated once and then read by a long run of masks with s15, s23 and s31; process
        // only reads s15, s23 and s31, so those masks use the caller's values.
        state.s61 ^= state.s68;
        state.s68 = state.s31 | state.s61;
        // s141 and s152 get the same value, s15 & ~s61, and s15 & s61 is recomputed several times
        // below; each copy is later changed along its own path.
        state.s141 = state.s15 & ~state.s61;
        state.s152 = state.s15 & ~state.s61;
        state.s122 = state.s15 & state.s61;
        state.s122 = state.s31 & ~state.s122;
        state.s133 ^= state.s61;
        // s107 starts as s61 & ~s23 and is rebuilt several times; s120 = s61 & ~s107 works out to
        // s61 & s23 at this point.
        state.s107 = state.s61 & ~state.s23;
        state.s85 = state.s15 & state.s107;
        state.s120 = state.s61 & ~state.s107;
        state.s114 = state.s31 & ~state.s120;
        state.s92 = state.s15 & ~state.s107;
        state.s92 = state.s107 ^ state.s92;
        state.s67 = state.s61 & state.s23;
        state.s87 = state.s67 ^ state.s15;
        state.s68 ^= state.s87;
        state.s87 &= state.s31;
        state.s160 = state.s15 & state.s61;
        state.s162 = state.s15 & ~state.s61;
        state.s162 &= state.s31;
        state.s162 ^= state.s140;
        state.s162 = state.s7 & ~state.s162;
        state.s140 = state.s15 & ~state.s61;
        state.s140 = state.s107 ^ state.s140;
        state.s107 = state.s15 & state.s61;
        state.s107 ^= state.s67;
        state.s116 = state.s107 & state.s31;
        state.s97 = state.s107 & ~state.s31;
        // s97 reduces to s107 & s31, because XORing s107 with its part outside s31 leaves its part
        // inside s31.
        state.s97 ^= state.s107;
        state.s97 = state.s7 & state.s97;
        state.s97 = state.s39 | state.s97;
        state.s107 = state.s15 & state.s61;
        state.s139 = state.s15 & ~state.s61;
        state.s139 ^= state.s67;
        state.s139 &= state.s31;
        state.s139 ^= state.s133;
        state.s139 = state.s7 & state.s139;
        // s133 is replaced by s23 ^ s61 only after its incoming value, updated with s61, was used
        // for s139.
        state.s133 = state.s23 ^ state.s61;
        state.s107 ^= state.s133;
        state.s107 &= ~state.s31;
        state.s107 ^= state.s140;
        state.s67 = state.s15 & ~state.s133;
        state.s67 &= state.s31;
        state.s141 ^= state.s133;
        state.s116 ^= state.s141;
        state.s116 = state.s7 & state.s116;
        state.s116 ^= state.s68;
        state.s87 ^= state.s133;
        state.s136 ^= state.s87;
        state.s87 = state.s61 & ~state.s110;
        state.s133 = state.s23 & ~state.s61;
        state.s68 = state.s31 & ~state.s133;
        state.s68 ^= state.s140;
        state.s68 = state.s7 & state.s68;
        state.s152 ^= state.s133;
        state.s140 = state.s31 & ~state.s152;
        state.s140 ^= state.s120;
        state.s68 ^= state.s140;
        state.s68 &= ~state.s39;
        state.s68 ^= state.s116;
        // s50 is XOR-updated with the finished s68; the new s50 is read much later by the masks
        // with s26 and s4.
        state.s50 ^= state.s68;
        state.s152 = state.s31 & ~state.s152;
        state.s152 ^= state.s92;
        state.s162 ^= state.s152;
        state.s152 = state.s133 | state.s61;
        state.s160 ^= state.s152;
        state.s122 ^= state.s160;
        state.s122 = state.s7 & state.s122;
        state.s122 ^= state.s114;
        state.s122 |= state.s39;
        state.s122 ^= state.s136;
        // process only reads s28; here it is XORed into s122 after the s136 contribution.
        state.s122 ^= state.s28;

        state.s85 ^= state.s152;
        state.s67 ^= state.s85;
        state.s139 ^= state.s67;
        state.s139 &= ~state.s39;
        state.s139 ^= state.s162;
        // s54 is updated after every earlier read of its incoming value; the later masks with s0
        // use this new s54.
        state.s54 ^= state.s139;

        state.s139 = state.s15 & state.s133;
        state.s139 = state.s133 ^ state.s139;
        state.s139 = state.s7 & ~state.s139;
        state.s139 = state.s107 ^ state.s139;
        state.s97 ^= state.s139;
        // s32 receives the finished s97, and s97 is then reused as scratch in the s51 masks.
        state.s32 ^= state.s97;

        // s108 is updated in place from its incoming value, which all earlier reads of s108 have
        // already used.
        state.s108 = state.s108 & ~state.s30;
        state.s108 = state.s60 ^ state.s108;
        state.s108 &= state.s38;
        state.s108 |= state.s6;
        state.s108 ^= state.s71;
        state.s75 ^= state.s108;
        // s55 is updated with s75 and used at once to clear s48 and to build s91 = s55 & ~s91 from
        // s91's incoming value.
        state.s55 ^= state.s75;
        state.s48 &= ~state.s55;
        state.s91 = state.s55 & ~state.s91;

        state.s75 = state.s30 | state.s60;
        state.s75 = state.s38 & ~state.s75;
        state.s65 ^= state.s75;
        state.s65 &= state.s14;
        state.s65 ^= state.s59;

        // s51 is XOR-updated once, then combined with s5, s27 and s121 into many masks; process
        // only reads s5 and s27.
        state.s51 ^= state.s65;
        state.s142 ^= state.s51;
        state.s65 = state.s5 | state.s51;
        state.s59 = state.s27 | state.s65;
        state.s59 |= state.s121;
        state.s65 |= state.s27;
        // s75 is s51 & ~s5 for the next several steps and is later replaced by s5 & ~s51; steps in
        // between see the first form.
        state.s75 = state.s51 & ~state.s5;

        state.s108 = state.s75 & ~state.s27;
        state.s71 = state.s75 & ~state.s121;
        state.s97 = state.s75 ^ state.s27;
        state.s97 ^= state.s121;
        state.s139 = state.s51 & ~state.s75;
        state.s107 = state.s121 | state.s139;
        state.s107 ^= state.s51;

        state.s133 = state.s139 ^ state.s27;
        state.s133 &= ~state.s121;
        state.s133 ^= state.s157;

        state.s65 ^= state.s139;
        state.s65 &= ~state.s121;
        state.s65 ^= state.s51;

        // s139 is set to s75 & ~s27 here and again further down; each value is used and then
        // overwritten before the next assignment.
        state.s139 = state.s75 & ~state.s27;

        state.s157 = state.s27 | state.s75;
        // s76 had s121's bits cleared earlier; here it takes s27 | s75 by XOR, and later it is
        // OR-ed with s35 and masked by s43.
        state.s76 ^= state.s157;

        state.s157 = state.s51 & ~state.s27;

        state.s162 = state.s51 & state.s5;
        // s67 = s5 ^ s51 is kept across the next groups; s85 is built from it twice, first folded
        // into s161 and then rebuilt with s75.
        state.s67 = state.s5 ^ state.s51;
        state.s85 = state.s67 & ~state.s27;
        state.s85 ^= state.s162;
        state.s161 ^= state.s85;

        state.s85 = state.s67 & ~state.s27;
        state.s85 ^= state.s75;
        state.s157 ^= state.s67;
        state.s157 |= state.s121;

        state.s75 = state.s5 & ~state.s51;

        state.s162 = state.s27 | state.s75;
        state.s162 ^= state.s67;
        state.s157 ^= state.s162;

        // s162 is recomputed from the same s27 | s75 after its previous value was folded into
        // s157.
        state.s162 = state.s27 | state.s75;
        state.s162 ^= state.s5;
        state.s152 = state.s121 | state.s162;

        state.s71 ^= state.s162;

        state.s162 = state.s75 | state.s51;

        // s136 is assigned s162 & ~s27 three times because each copy is XORed into different words
        // (s130 and s59, then s152, then the s67 chain) before the next overwrite.
        state.s136 = state.s162 & ~state.s27;
        state.s130 ^= state.s136;
        state.s59 ^= state.s136;

        state.s136 = state.s162 & ~state.s27;
        state.s136 ^= state.s51;
        state.s152 ^= state.s136;

        state.s136 = state.s162 & ~state.s27;
        state.s136 ^= state.s67;
        state.s136 |= state.s121;

        state.s139 ^= state.s162;
        state.s136 ^= state.s139;

        state.s139 = state.s75 & ~state.s27;
        state.s139 ^= state.s67;
        state.s139 = state.s121 | state.s139;
        // s139 ends as s142 ^ (s121 | ...), reading s142 as left by the s51 update; s142 is later
        // overwritten as scratch.
        state.s139 = state.s142 ^ state.s139;

        // s108 is finished here and read again when s65 is combined after s35 is updated.
        state.s108 ^= state.s75;
        state.s108 ^= state.s121;

        // s1 and s25 are rebuilt from their incoming values with AND-NOT; the result reaches s80
        // and, through s80, s12.
        state.s1 = state.s17 & ~state.s1;
        state.s25 = state.s1 & ~state.s25;
        state.s25 = state.s33 & ~state.s25;
        state.s80 ^= state.s25;
        state.s80 |= state.s63;
        state.s80 ^= state.s103;

        // s12 is XOR-updated once and then read by the masks of this group together with s4, s36,
        // s112, s146 and s20.
        state.s12 ^= state.s80;
        state.s80 = state.s12 & ~state.s101;
        state.s80 &= ~state.s36;
        state.s103 = state.s12 & state.s4;
        state.s103 ^= state.s20;

        // s25 = s4 ^ s12 is held until s17 is built from it a few steps later.
        state.s25 = state.s4 ^ state.s12;

        state.s33 = state.s12 & ~state.s112;
        state.s33 ^= state.s112;
        state.s33 |= state.s36;

        state.s1 = state.s12 & state.s4;
        state.s1 ^= state.s70;

        state.s70 = state.s12 & ~state.s146;
        state.s70 ^= state.s112;

        // s17 reads s70 before s70 is OR-ed with s36 in place, so s17 sees the unmasked s70.
        state.s17 = state.s70 | state.s36;
        state.s17 ^= state.s25;

        state.s70 |= state.s36;
        state.s70 ^= state.s1;
        state.s70 |= state.s28;

        // s1 is reused three times in this group (s12 & s4, then s12 & ~s20, then s12 & ~s4), each
        // time XORed into another word before the next overwrite.
        state.s1 = state.s12 & ~state.s20;
        state.s1 ^= state.s98;

        state.s33 ^= state.s1;

        state.s104 &= state.s12;
        state.s104 |= state.s36;

        state.s1 = state.s12 & ~state.s4;
        state.s1 ^= state.s146;

        state.s104 ^= state.s1;

        state.s70 ^= state.s104;

        // s129 is rebuilt from its incoming value and folded into s80, then reused for a new mask
        // that ends XORed with s17.
        state.s129 = state.s12 & ~state.s129;
        state.s129 ^= state.s101;

        state.s80 ^= state.s129;

        state.s129 = state.s12 & ~state.s146;
        state.s129 &= ~state.s36;
        state.s129 ^= state.s103;
        state.s129 &= ~state.s28;
        state.s129 ^= state.s17;

        // s146 is updated in place only after every mask in this group that reads its incoming
        // value; s77 and later s88 read the new form.
        state.s146 &= state.s12;
        state.s146 ^= state.s112;

        state.s77 ^= state.s146;
        state.s77 = state.s28 | state.s77;
        state.s77 ^= state.s33;

        // s63 is XOR-updated with (s58 & ~s77) ^ s70, where s58 is still the incoming value; many
        // masks below depend on the new s63.
        state.s33 = state.s58 & ~state.s77;
        state.s33 ^= state.s70;

        state.s63 ^= state.s33;

        state.s33 = state.s31 & ~state.s63;
        state.s112 = state.s39 & ~state.s33;

        // s17 is copied from s39, XORed with s33 and masked by s55, so bits set in s55 end up 0.
        state.s17 = state.s39;
        state.s17 ^= state.s33;
        state.s17 &= ~state.s55;

        state.s103 = state.s39 & state.s33;
        state.s103 &= ~state.s55;
        state.s103 = state.s33 ^ state.s103;

        // s104 = s101 ^ (s39 & ~s101) reduces to s101 | s39.
        state.s101 = state.s31 & ~state.s33;
        state.s104 = state.s39 & ~state.s101;
        state.s104 = state.s101 ^ state.s104;

        state.s101 = state.s39 & ~state.s101;
        state.s101 |= state.s55;

        state.s1 = state.s39 & ~state.s33;

        // s98 = s63 ^ s31 is used for s25, s142, s67 and s112 before being replaced in place by
        // s39 & ~s98.
        state.s98 = state.s63 ^ state.s31;
        state.s25 = state.s39 & state.s98;
        state.s25 ^= state.s33;

        state.s142 = state.s39 & state.s98;

        state.s67 = state.s98 ^ state.s39;
        state.s67 &= ~state.s55;
        state.s112 = state.s98 ^ state.s112;
        state.s101 = state.s112 ^ state.s101;

        state.s98 = state.s39 & ~state.s98;
        state.s98 ^= state.s33;

        state.s48 ^= state.s98;
        state.s48 = state.s47 & ~state.s48;

        // s98 is built again from s63 & s31; s33 becomes s39 & ~s63 only for the final XOR, after
        // its previous value has been used above.
        state.s98 = state.s63 & state.s31;
        state.s98 = state.s39 & state.s98;
        state.s98 ^= state.s31;
        state.s98 |= state.s55;
        state.s33 = state.s39 & ~state.s63;
        state.s98 = state.s33 ^ state.s98;

        // s124 is finished against s63 and folded into s12; s164 is finished the same way and
        // folded into s30, which changes s30 for every later read in this pass.
        state.s124 = state.s63 & ~state.s124;
        state.s124 ^= state.s64;
        state.s12 ^= state.s124;

        state.s164 &= ~state.s63;
        state.s164 ^= state.s86;
        state.s30 ^= state.s164;

        state.s164 = state.s63 | state.s31;
        // s118 takes s63 | s31 by XOR, is read, is OR-ed with s55 in place, and is read again
        // further down.
        state.s118 ^= state.s164;

        state.s124 = state.s55 & ~state.s118;
        state.s124 = state.s104 ^ state.s124;
        state.s124 = state.s47 & ~state.s124;

        state.s118 |= state.s55;

        state.s64 = state.s55 & ~state.s164;
        state.s64 ^= state.s112;
        state.s64 &= state.s47;

        state.s112 = state.s39 & state.s63;
        state.s111 = state.s63 & ~state.s111;
        state.s111 ^= state.s86;

        // s26 is XOR-updated with s111 and then combined with s34 and s50 into masks (s86, s33,
        // s162, s114, s160, s92) read much further down.
        state.s26 ^= state.s111;
        state.s111 = state.s50 & state.s26;

        state.s86 = state.s34 ^ state.s26;

        state.s33 = state.s34 & state.s26;

        state.s162 = state.s34 & ~state.s26;
        state.s114 = state.s26 | state.s162;

        state.s160 = state.s26 & ~state.s34;
        state.s92 = state.s26 | state.s34;

        state.s68 = state.s39 & ~state.s63;
        state.s68 ^= state.s63;
        state.s116 = state.s68 & ~state.s55;

        // s158 is masked by s63, finished with s18 and folded into s40; s40 is not read anywhere
        // in process.
        state.s158 &= state.s63;
        state.s158 ^= state.s18;
        state.s40 ^= state.s158;

        // s123 is updated with s63 before s91 and s67 read it; s123 is later overwritten with (s50
        // & s143) ^ s26.
        state.s123 ^= state.s63;

        state.s91 ^= state.s123;
        state.s67 ^= state.s123;
        state.s67 &= state.s47;
        state.s67 ^= state.s91;

        // s91 = s63 & ~s31 feeds s142, s125, s112 and s1 before being OR-ed with s31 in place.
        state.s91 = state.s63 & ~state.s31;
        state.s142 ^= state.s91;

        state.s17 ^= state.s142;
        state.s48 ^= state.s17;

        state.s125 ^= state.s91;
        state.s125 &= ~state.s55;
        state.s125 ^= state.s25;
        state.s125 &= state.s47;
        state.s125 ^= state.s103;
        // s125 is OR-ed with s89, XORed with s112 and folded into s8, and is then reused.
        state.s125 |= state.s89;

        state.s112 ^= state.s91;
        state.s112 = state.s47 & ~state.s112;
        state.s112 ^= state.s101;

        state.s125 ^= state.s112;
        state.s8 ^= state.s125;
        state.s125 = state.s39 & state.s91;
        state.s125 ^= state.s91;
        state.s125 &= ~state.s55;
        state.s125 ^= state.s164;

        // s124 ends as ((s124 ^ s125) & ~s89) ^ s48 ^ s58; s58 still has its incoming value here.
        state.s124 ^= state.s125;
        state.s124 &= ~state.s89;
        state.s124 ^= state.s48;
        state.s124 ^= state.s58;

        state.s1 ^= state.s91;

        state.s116 ^= state.s1;

        state.s64 ^= state.s116;

        state.s91 |= state.s31;

        state.s116 = state.s91 ^ state.s39;
        state.s116 &= ~state.s55;
        state.s116 = state.s68 ^ state.s116;
        state.s116 = state.s47 & ~state.s116;
        state.s116 = state.s98 ^ state.s116;
        state.s116 |= state.s89;
        state.s116 = state.s67 ^ state.s116;
        // s60 is updated once with the finished s116; all earlier reads of s60 used its incoming
        // value, and the masks that follow pair the new s60 with s30.
        state.s60 ^= state.s116;

        // s116 reduces to s30 & ~s60, because OR-ing with s60 and XORing s60 away leaves s30's
        // bits outside s60.
        state.s116 = state.s30 | state.s60;
        state.s116 ^= state.s60;

        state.s67 = state.s60 & ~state.s30;

        state.s98 = state.s60 & ~state.s122;

        // s67, s68 and s48 each receive s60 & ~s30.
        state.s68 = state.s60 & ~state.s30;

        state.s1 = state.s30 | state.s60;

        state.s48 = state.s60 & ~state.s30;

        state.s91 = state.s39 & state.s91;
        state.s91 = state.s164 ^ state.s91;
        state.s118 ^= state.s91;
        state.s118 &= state.s47;

        state.s91 |= state.s55;
        state.s91 = state.s104 ^ state.s91;

        state.s118 ^= state.s91;
        state.s118 &= ~state.s89;
        state.s118 ^= state.s64;
        // s10 receives the finished s118; the s96 step at the top read s10's incoming value.
        state.s10 ^= state.s118;

        state.s77 &= ~state.s58;
        state.s77 ^= state.s70;
        // s53 is updated with s77 and combined with s29, s45, s110, s145, s78, s37 and s61 in the
        // masks of the next groups.
        state.s53 ^= state.s77;
        state.s77 = state.s29 ^ state.s53;
        state.s77 &= ~state.s37;
        state.s70 = state.s53 & state.s110;
        state.s70 &= ~state.s37;
        state.s118 = state.s53 & state.s145;
        state.s118 ^= state.s78;
        state.s118 &= ~state.s37;
        state.s64 = state.s53 & state.s78;
        state.s64 ^= state.s78;

        state.s91 = state.s53 & ~state.s29;
        state.s91 &= state.s37;

        state.s104 = state.s53 & ~state.s45;
        state.s113 ^= state.s104;
        state.s113 &= state.s61;

        state.s104 = state.s53 & ~state.s45;
        state.s104 ^= state.s94;

        state.s118 ^= state.s104;
        state.s113 ^= state.s118;
        state.s113 |= state.s7;

        state.s118 = state.s95 ^ state.s53;
        state.s118 = state.s118 ^ state.s37;

        state.s104 = state.s53 & ~state.s29;
        // s104 reduces to s53 | s29, since XORing s29 into the bits of s53 outside s29 adds s29's
        // bits.
        state.s104 ^= state.s29;

        state.s164 = state.s104 & ~state.s37;
        state.s164 ^= state.s78;

        state.s104 |= state.s37;
        state.s104 = state.s53 ^ state.s104;
        state.s104 &= state.s61;

        state.s104 ^= state.s164;
        state.s113 ^= state.s104;

        // s2 is XOR-updated with the finished s113; the s114 step at the top read s2's incoming
        // value.
        state.s2 ^= state.s113;
        // s113 and s104 both get s2 & ~s149, and s125 reduces to s2 & s149 by XORing s2 with its
        // part outside s149.
        state.s113 = state.s2 & ~state.s149;
        state.s104 = state.s2 & ~state.s149;
        state.s164 = state.s162 & state.s2;
        state.s164 = state.s10 | state.s164;

        state.s125 = state.s2 & ~state.s149;
        state.s125 ^= state.s2;

        state.s112 = state.s86 & ~state.s2;

        state.s101 = state.s2 & ~state.s160;
        state.s101 &= ~state.s10;

        state.s103 = state.s53 & ~state.s29;
        state.s103 ^= state.s110;
        state.s73 ^= state.s103;
        state.s73 &= state.s61;

        state.s103 = state.s53 & state.s110;
        state.s103 ^= state.s78;

        state.s25 = state.s53 & state.s45;
        state.s91 = state.s25 ^ state.s91;
        state.s91 &= state.s61;
        state.s91 ^= state.s70;
        state.s91 |= state.s7;

        state.s25 |= state.s37;
        state.s25 ^= state.s64;
        state.s73 ^= state.s25;

        state.s95 = state.s53 & state.s95;
        state.s95 ^= state.s29;
        state.s69 ^= state.s95;
        state.s69 = state.s61 & ~state.s69;

        state.s145 ^= state.s53;
        state.s95 = state.s53 & ~state.s110;
        state.s95 ^= state.s143;
        state.s95 = state.s37 & ~state.s95;
        state.s95 = state.s103 ^ state.s95;
        state.s87 = state.s95 ^ state.s87;
        state.s91 ^= state.s87;

        // s4 takes s91 by XOR; earlier masks read s4's incoming value, and the masks that follow
        // pair the new s4 with s26 and s50.
        state.s4 = state.s91 ^ state.s4;
        state.s91 = state.s12 & state.s4;
        state.s87 = state.s4 & state.s26;
        state.s95 = state.s50 & state.s87;
        state.s111 ^= state.s87;

        state.s143 = state.s4 & ~state.s26;
        // s25 reduces to s4 & s26 (s4 minus its bits outside s26), while s143 stays s4 & ~s26
        // until it is overwritten below.
        state.s25 = state.s4 & ~state.s143;
        state.s64 = state.s50 & ~state.s25;
        state.s70 = state.s50 & ~state.s143;
        state.s17 = state.s50 & state.s143;

        // s142, s123, s17 and s158 each take s50 & s143 so that each can be extended separately.
        state.s142 = state.s50 & state.s143;
        state.s123 = state.s50 & state.s143;
        state.s123 ^= state.s26;

        state.s95 ^= state.s143;
        state.s158 = state.s50 & state.s143;
        // s143 is overwritten in place only after every read of s4 & ~s26 in this group.
        state.s143 = state.s50 & ~state.s143;
        state.s143 ^= state.s26;

        state.s18 = state.s50 & ~state.s4;
        // s18 reduces to s50 | s4.
        state.s18 ^= state.s4;

        state.s140 = state.s26 ^ state.s4;

        state.s70 ^= state.s140;
        state.s120 = state.s50 & ~state.s140;
        state.s120 = state.s87 ^ state.s120;

        state.s87 = state.s50 & state.s140;
        state.s87 = state.s25 ^ state.s87;

        // s25 is reused three times, as s4 & s26, then s26 | s4, then s26 & ~s4, and each value is
        // used before the next.
        state.s25 = state.s26 | state.s4;
        state.s158 ^= state.s25;
        state.s64 ^= state.s25;

        state.s141 = state.s50 & ~state.s4;
        state.s141 ^= state.s140;

        state.s79 = state.s50 & ~state.s4;
        state.s79 ^= state.s25;

        state.s25 = state.s26 & ~state.s4;
        state.s147 = state.s50 & state.s25;
        state.s142 ^= state.s25;

        // s137 = s25 | s4 with s25 = s26 & ~s4 gives s26 | s4.
        state.s137 = state.s25 | state.s4;
        state.s128 = state.s50 & state.s137;
        state.s128 ^= state.s140;
        state.s131 = state.s50 & state.s137;
        state.s131 ^= state.s26;

        // s154 is built from s53 and the current s94 and folded into s69 before s94 is rebuilt in
        // place.
        state.s154 = state.s53 & ~state.s94;
        state.s154 ^= state.s78;
        state.s154 |= state.s37;
        state.s154 ^= state.s103;

        state.s69 ^= state.s154;
        state.s69 &= ~state.s7;
        state.s69 ^= state.s73;

        // s16 takes the finished s69; the four masks after it pair the new s16 with s32, and s69
        // then reduces to s16 | s32.
        state.s16 ^= state.s69;

        state.s69 = state.s16 & ~state.s32;
        state.s69 ^= state.s32;
        state.s73 = state.s16 & ~state.s32;

        state.s154 = state.s32 ^ state.s16;

        state.s103 = state.s16 & state.s32;

        state.s94 = state.s53 & ~state.s94;
        state.s94 ^= state.s110;

        // s77 is split by s61 into s61 & ~s77 and s61 & s77, both computed before s77 is
        // overwritten.
        state.s77 ^= state.s94;
        state.s94 = state.s61 & ~state.s77;
        state.s94 ^= state.s118;
        state.s77 = state.s61 & state.s77;

        state.s118 = state.s45 ^ state.s53;
        state.s118 &= ~state.s37;
        state.s118 ^= state.s145;

        state.s77 ^= state.s118;
        state.s77 &= ~state.s7;
        state.s77 ^= state.s94;

        // s22 takes the finished s77, and s77 is then reused as s60 | s22 for the masks that
        // follow.
        state.s22 ^= state.s77;

        state.s77 = state.s60 | state.s22;
        state.s48 ^= state.s77;
        state.s94 = state.s77 & ~state.s60;
        state.s94 = state.s30 | state.s94;

        state.s118 = state.s22 & state.s60;
        state.s145 = state.s30 | state.s118;
        state.s145 ^= state.s77;

        state.s110 = state.s30 | state.s118;

        // s78 = s60 & ~s118 with s118 = s22 & s60 works out to s60 & ~s22.
        state.s78 = state.s60 & ~state.s118;
        state.s132 = state.s78 ^ state.s30;
        state.s68 ^= state.s22;

        state.s82 = state.s22 ^ state.s60;
        state.s81 = state.s30 | state.s82;
        state.s81 ^= state.s118;

        state.s102 = state.s82 & ~state.s30;
        state.s102 ^= state.s77;

        state.s77 = state.s22 & ~state.s60;
        state.s110 ^= state.s77;

        state.s56 = state.s77 & ~state.s30;
        state.s56 ^= state.s60;

        state.s119 = state.s77 & ~state.s30;

        // s56, s119 and s77 each take (s22 & ~s60) & ~s30; s77 is masked in place last and then
        // XORed with s82.
        state.s77 &= ~state.s30;
        state.s77 = state.s82 ^ state.s77;

        // s88 is built from the updated s146 and s28 and folded into s80; it is read again later
        // as the mask for s58.
        state.s88 ^= state.s146;
        state.s88 |= state.s28;
        state.s88 ^= state.s80;

        state.s80 = state.s58 & ~state.s88;
        state.s80 ^= state.s129;
        // s49 takes the finished s80 and then masks s138, s72, s150, s144, s74, s155, s13 and s151
        // by OR or AND-NOT.
        state.s49 ^= state.s80;

        state.s138 |= state.s49;
        state.s138 ^= state.s99;
        state.s138 |= state.s134;

        state.s72 |= state.s49;
        state.s72 ^= state.s127;

        state.s150 |= state.s49;
        state.s150 ^= state.s66;
        state.s150 &= ~state.s134;

        // s144 still holds s137 ^ s57 from the s96 group, where s137 was s41 | s96.
        state.s144 = state.s144 & ~state.s49;
        state.s144 ^= state.s100;

        state.s74 |= state.s49;
        state.s74 ^= state.s106;
        state.s74 |= state.s134;
        state.s74 ^= state.s144;

        // s14 is XOR-updated only after every earlier read of its incoming value.
        state.s14 ^= state.s74;
        state.s74 = state.s14 | state.s30;
        state.s144 = state.s1 & ~state.s14;

        state.s155 |= state.s49;
        state.s155 ^= state.s163;

        state.s138 ^= state.s155;
        // s0 is updated with s138; earlier masks read its incoming value and those right after
        // read the new one. s155, s163, s66, s127 and s99 all start as s54 & ~s0.
        state.s0 ^= state.s138;

        state.s138 = state.s32 & ~state.s0;
        state.s138 = state.s8 & ~state.s138;
        state.s155 = state.s54 & ~state.s0;
        state.s163 = state.s54 & ~state.s0;

        state.s106 = state.s54 & state.s0;
        state.s100 = state.s54 & state.s0;
        // s100 = s30 & ~(s54 & s0): the bits of s30 where s54 and s0 are not both set.
        state.s100 = state.s30 & ~state.s100;
        state.s66 = state.s54 & ~state.s0;
        state.s73 &= state.s0;
        state.s154 &= ~state.s0;
        state.s127 = state.s54 & ~state.s0;
        state.s127 &= state.s30;
        state.s99 = state.s54 & ~state.s0;

        state.s13 &= ~state.s49;
        state.s13 ^= state.s153;
        state.s13 |= state.s134;
        state.s13 ^= state.s72;

        state.s36 ^= state.s13;

        state.s151 &= ~state.s49;
        state.s151 ^= state.s126;

        state.s150 ^= state.s151;
        // s105 is XOR-updated once; its only earlier read was the s67 step at the top. The masks
        // below pair it with s160, s34, s114, s92, s86 and s26.
        state.s105 ^= state.s150;

        state.s150 = state.s105 & state.s160;
        state.s150 &= ~state.s2;
        state.s151 = state.s160 ^ state.s105;
        state.s151 |= state.s2;
        state.s126 = state.s105 & state.s34;
        state.s126 ^= state.s33;
        state.s33 = state.s126 & ~state.s2;
        state.s13 = state.s105 & state.s114;
        state.s13 |= state.s2;
        state.s72 = state.s105 & ~state.s92;
        state.s72 ^= state.s86;
        state.s112 ^= state.s72;
        state.s112 &= ~state.s10;
        state.s112 ^= state.s150;
        state.s150 = state.s105 & ~state.s34;
        state.s150 ^= state.s86;
        state.s13 ^= state.s150;
        state.s150 = state.s105 & state.s34;
        state.s150 ^= state.s34;
        state.s150 |= state.s2;
        // s162 is masked by s105 in place and folded into s151 before being reused as scratch.
        state.s162 &= state.s105;
        state.s151 ^= state.s162;
        state.s151 |= state.s10;
        state.s162 = state.s105 & state.s34;
        state.s162 ^= state.s160;
        state.s162 &= ~state.s2;
        state.s162 ^= state.s126;
        state.s162 &= ~state.s10;
        state.s162 ^= state.s13;
        // s13's previous value has already been folded into s162; it now becomes (s2 | s105) &
        // s10.
        state.s13 = state.s2 | state.s105;
        state.s13 &= state.s10;
        state.s126 = state.s105 & ~state.s86;
        state.s126 ^= state.s34;
        state.s153 = state.s2 | state.s126;
        state.s80 = state.s105 & ~state.s34;
        state.s80 |= state.s2;
        state.s80 ^= state.s126;
        state.s92 = state.s105 & ~state.s92;
        state.s92 ^= state.s160;
        state.s126 = state.s105 & state.s160;
        state.s126 ^= state.s26;
        state.s126 |= state.s2;
        state.s126 ^= state.s72;
        state.s101 ^= state.s126;
        state.s126 = state.s105 & ~state.s26;
        state.s126 ^= state.s86;
        state.s150 ^= state.s126;
        state.s13 ^= state.s150;
        state.s150 |= state.s10;
        state.s150 ^= state.s80;
        state.s33 ^= state.s126;
        state.s33 |= state.s10;
        state.s33 ^= state.s92;
        state.s92 = state.s105 & ~state.s160;
        state.s92 ^= state.s34;
        state.s92 &= ~state.s2;
        state.s151 ^= state.s92;
        // s114 still holds s26 | (s34 & ~s26), which is s26 | s34, so this gives s105 & (s26 |
        // s34).
        state.s114 = state.s105 & state.s114;
        state.s114 ^= state.s160;
        state.s153 ^= state.s114;
        state.s164 ^= state.s153;
        // s58 = s88 & ~s58 reads s58's incoming value, since no earlier step writes it.
        state.s58 = state.s88 & ~state.s58;
        state.s58 ^= state.s129;
        // s35 is XOR-updated with s58 and drives the remaining masks with s19, s27 and s57;
        // process only reads s19 and s57.
        state.s35 ^= state.s58;
        state.s161 |= state.s35;
        state.s161 ^= state.s133;
        state.s161 &= state.s43;
        state.s65 &= ~state.s35;
        state.s65 ^= state.s108;
        state.s75 |= state.s35;
        state.s75 ^= state.s97;
        state.s97 = state.s19 & ~state.s35;
        // With s97 = s19 & ~s35, s108 = s19 & ~s97 reduces to s19 & s35.
        state.s108 = state.s19 & ~state.s97;
        state.s133 = state.s3 | state.s108;
        // s58 and s108 get the same value, s27 | s108; s108 is then narrowed by s57.
        state.s58 = state.s27 | state.s108;
        state.s108 = state.s27 | state.s108;
        state.s108 = state.s57 & state.s108;
        state.s129 = state.s97 & ~state.s27;
        state.s129 ^= state.s97;
        state.s129 = state.s57 & state.s129;
        state.s157 &= ~state.s35;
        state.s157 ^= state.s152;
        state.s161 ^= state.s157;
        // s6 is XOR-updated with s161; every earlier mask with s6 read its incoming value.
        state.s6 ^= state.s161;
        state.s161 = state.s6 | state.s122;
        // s161 reduces to s6 & ~s122, since OR-ing with s122 and XORing s122 away leaves s6's bits
        // outside s122.
        state.s161 ^= state.s122;
        state.s157 = state.s161 & state.s60;
        state.s161 &= state.s60;
        state.s152 = state.s60 & ~state.s6;
        state.s152 = state.s52 & ~state.s152;
        state.s88 = state.s6 | state.s122;
        state.s153 = state.s88 & ~state.s60;
        state.s88 |= state.s60;
        state.s114 = state.s35 ^ state.s27;
        state.s114 = state.s57 & state.s114;
        state.s160 = state.s35 & ~state.s27;
        // The s160 chain picks per bit: where s57 is 0 it yields s19, and where s57 is 1 it yields
        // the complement of s35 & ~s27. It is then OR-ed with s3, XORed with s129 and masked by
        // ~s11.
        state.s160 = state.s19 ^ state.s160;
        state.s160 = state.s57 & ~state.s160;
        state.s160 = state.s19 ^ state.s160;
        state.s160 = state.s3 | state.s160;
        state.s160 ^= state.s129;
        state.s160 &= ~state.s11;
        state.s130 |= state.s35;
        state.s130 ^= state.s59;
        state.s130 = state.s43 & ~state.s130;
        state.s130 ^= state.s65;
        // s135 takes the finished s130 and then masks s151, s101, s112, s33 and s125 by AND-NOT or
        // OR, and forms s2 & ~s135.
        state.s135 ^= state.s130;

        state.s151 &= ~state.s135;
        state.s151 ^= state.s13;
        // s39, s45, s134 and s43 each receive one finished s135-masked result by XOR.
        state.s39 ^= state.s151;
        state.s101 &= ~state.s135;
        state.s101 ^= state.s164;

        state.s45 ^= state.s101;
        state.s101 = state.s2 & ~state.s135;
        state.s112 |= state.s135;
        state.s112 ^= state.s162;

        state.s134 ^= state.s112;
        state.s33 |= state.s135;
        state.s33 ^= state.s150;

        // The second update of s43 in this pass: the finished s33 is folded into it.
        state.s43 ^= state.s33;

        state.s125 &= ~state.s135;

        state.s76 |= state.s35;
        state.s76 ^= state.s107;
        state.s76 &= state.s43;

        // s107 = s35 ^ s19 is folded into s159, and s150 and s159 then combine it with s57.
        state.s107 = state.s35 ^ state.s19;
        state.s159 ^= state.s107;

        state.s150 = state.s159 ^ state.s57;
        state.s159 |= state.s57;

        // s112 = s35 & ~s19 feeds s162, s93, s164, s151 and s58.
        state.s112 = state.s35 & ~state.s19;
        state.s162 = state.s112 ^ state.s27;
        state.s162 ^= state.s57;

        state.s93 ^= state.s112;
        state.s108 = state.s93 ^ state.s108;
        state.s108 &= ~state.s3;

        // s164 and s151 get the same value, s112 & ~s27.
        state.s164 = state.s112 & ~state.s27;
        state.s151 = state.s112 & ~state.s27;
        state.s151 ^= state.s97;

        state.s58 ^= state.s112;
        state.s13 = state.s57 & ~state.s58;
        state.s13 ^= state.s151;
        state.s108 ^= state.s13;
        state.s58 &= state.s57;

        state.s13 = state.s35 & ~state.s27;
        state.s13 ^= state.s97;
        state.s114 ^= state.s13;
        state.s114 &= ~state.s3;

        // s13 is computed as s35 & ~s27 twice, once for the s114 path and once to be masked by
        // s57.
        state.s13 = state.s35 & ~state.s27;
        state.s13 = state.s57 & ~state.s13;
        state.s151 = state.s27 | state.s35;
        state.s151 = state.s97 ^ state.s151;

        // s130 is the last word written: ((s19 & ~s35) ^ (s27 | s35)) | s57, since s97 still holds
        // s19 & ~s35.
        state.s130 = state.s151 | state.s57;
    }
}
