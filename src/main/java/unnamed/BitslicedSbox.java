/*
 * Applies one fixed network of bitwise AND, OR, XOR and complement operations to the slice fields
 * of a shared CipherState, updating them in place. The constructor only keeps the state reference,
 * and process runs a single straight-line sequence with no branches, loops or calls. Every
 * operation is bitwise, so bit k of each result depends only on bit k of its operands, and one
 * call evaluates the network on every bit lane of the words at once. Statement order matters
 * throughout: many fields are first read as inputs, then overwritten as scratch, and several
 * receive their result by an XOR into their previous value.
 */
package unnamed;

/**
 * One pass of a bitsliced boolean circuit over the shared cipher state.
 * The byte arrays are not read or written; all work happens on the state slices.
 */
final class BitslicedSbox
implements BlockTransform {
  /**
   * Shared with any other holder of the same CipherState; process keeps no state of its own and
   * writes these fields directly, so transforms built on one state see each other's changes.
   */
  private final CipherState state;

  /**
   * Keeps the reference as given, without copying, so every call acts on the caller's live state;
   * a null argument is not rejected here and would raise a NullPointerException at the first field
   * access in process.
   */
  BitslicedSbox(CipherState s) {
    state = s;
  }

  /**
   * Cost and the set of fields touched are identical on every call because nothing branches.
   * Moving a statement can change which value a later statement reads, since most names are
   * reassigned several times.
   */
  @Override
  public final void process(byte[] input, byte[] output) {
    // slice160 first absorbs slice120 and slice25, and the result is XORed into slice148; slice120
    // and slice160 are then free to be overwritten as temporaries further down.
    state.slice160 ^= state.slice120;
    state.slice160 ^= state.slice25;
    state.slice148 ^= state.slice160;
    // slice121 becomes (slice121 AND slice25) XOR slice150, which must read slice150 before the
    // next statement replaces it with slice1 XOR slice55.
    state.slice121 &= state.slice25;
    state.slice121 ^= state.slice150;
    // From here slice150 holds slice1 XOR slice55 and slice160 holds that value XOR slice39; both
    // are read repeatedly before their next reassignment.
    state.slice150 = state.slice1 ^ state.slice55;
    state.slice160 = state.slice150 ^ state.slice39;
    // XORing x with (y OR x) leaves y AND NOT x: with x = 0110 and y = 0011 in four lanes, y OR x
    // = 0111 and the XOR gives 0001. So slice73 receives slice39 AND NOT slice150.
    state.slice120 = state.slice39 | state.slice150;
    state.slice120 = state.slice150 ^ state.slice120;
    state.slice73 ^= state.slice120;
    // Recomputes slice39 OR slice150 instead of reusing it because slice120 was overwritten in
    // between.
    state.slice120 = state.slice39 | state.slice150;
    // XOR with 0xFFFFFFFF flips every bit, so a & (b ^ 0xFFFFFFFF) is a AND NOT b; for lanes a =
    // 1100 and b = 1010 it yields 0100. The same idiom stands for complement wherever it appears
    // below.
    state.slice120 &= (state.slice63 ^ 0xFFFFFFFF);
    // The masked term is XORed with slice155 and folded into slice145, which is later XORed into
    // slice157 before slice145 is reused.
    state.slice120 = state.slice155 ^ state.slice120;
    state.slice145 ^= state.slice120;
    // A five-step chain: slice1 AND NOT slice39, XOR slice55, OR slice63, XOR slice138, OR
    // slice47, then XOR the slice73 built above; slice73 must still hold that earlier value here
    // because it is replaced right after.
    state.slice120 = state.slice1 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice120 = state.slice55 ^ state.slice120;
    state.slice120 = state.slice63 | state.slice120;
    state.slice120 = state.slice138 ^ state.slice120;
    state.slice120 = state.slice47 | state.slice120;
    state.slice120 ^= state.slice73;
    // slice73 is rebuilt from slice1 XOR slice17 gated by slice25, XORed with slice147, replaced
    // by slice63 AND NOT the result, and combined with the slice121 from the opening lines; the
    // sum passes into slice99 and from there into slice26.
    state.slice73 = state.slice1 ^ state.slice17;
    state.slice73 &= state.slice25;
    state.slice73 = state.slice147 ^ state.slice73;
    state.slice73 = state.slice63 & (state.slice73 ^ 0xFFFFFFFF);
    state.slice73 ^= state.slice121;
    state.slice99 ^= state.slice73;
    state.slice26 ^= state.slice99;
    // Once slice26 is updated it becomes an operand: slice99 and slice73 are overwritten with
    // slice26 AND NOT slice42 and slice42 OR slice26, discarding the values that produced slice26.
    state.slice99 = state.slice26 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice73 = state.slice42 | state.slice26;
    // slice147 now holds slice55 AND slice1, the common subterm for the next group; it is read
    // repeatedly until it is rebuilt further below.
    state.slice147 = state.slice55 & state.slice1;
    // slice138 takes slice141 before slice141 is reused, is masked by NOT slice47, and waits to be
    // combined with slice150.
    state.slice138 = state.slice147 & state.slice63;
    state.slice138 = state.slice141 ^ state.slice138;
    state.slice138 &= (state.slice47 ^ 0xFFFFFFFF);
    // slice135 absorbs slice147, passes into slice70, and slice70 is ORed with slice47; slice70
    // stays pending until a fresh slice147 term is added and the result is folded into slice8.
    state.slice135 ^= state.slice147;
    state.slice70 ^= state.slice135;
    state.slice70 |= state.slice47;
    // slice135 is reused as scratch: slice147 AND NOT slice39, XOR slice150, OR slice63, XOR
    // slice160, and this value enters slice85.
    state.slice135 = state.slice147 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice135 = state.slice150 ^ state.slice135;
    state.slice135 = state.slice63 | state.slice135;
    state.slice135 = state.slice160 ^ state.slice135;
    state.slice85 ^= state.slice135;
    // slice85 is ORed with slice31 and XORed with slice72 before being folded into slice58;
    // slice72 must be read here because it is then overwritten with a mask of slice26.
    state.slice85 |= state.slice31;
    state.slice85 = state.slice72 ^ state.slice85;
    state.slice58 ^= state.slice85;
    // After slice58 changes, slice85 and slice72 are reused for slice42 AND NOT slice58 and
    // slice26 AND NOT slice58; slice85 is next read when it absorbs slice132 and slice72 when it
    // absorbs slice101.
    state.slice85 = state.slice42 & (state.slice58 ^ 0xFFFFFFFF);
    state.slice72 = state.slice26 & (state.slice58 ^ 0xFFFFFFFF);
    // slice135 takes the old slice91 before slice91 is overwritten on the next line.
    state.slice135 = state.slice39 | state.slice147;
    state.slice135 = state.slice91 ^ state.slice135;
    // x XOR (x AND NOT y) equals x AND y, so slice91 ends as slice147 AND slice39; with x = 1100
    // and y = 1010, x AND NOT y = 0100 and the XOR leaves 1000.
    state.slice91 = state.slice147 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice91 = state.slice147 ^ state.slice91;
    // slice150 becomes slice91 AND NOT slice63, XORed with the old slice89, joins the masked
    // slice138 from before, is ORed with slice31 and combined with the slice120 chain; the result
    // is folded into slice60.
    state.slice150 = state.slice91 & (state.slice63 ^ 0xFFFFFFFF);
    state.slice150 = state.slice89 ^ state.slice150;
    state.slice138 = state.slice150 ^ state.slice138;
    state.slice138 |= state.slice31;
    state.slice138 = state.slice120 ^ state.slice138;
    state.slice60 ^= state.slice138;
    // A run of terms built from slice60 with slice6, slice38 and slice14 follows. slice111,
    // slice161, slice159 and slice92 enter it carrying values from before; the other names used
    // here are assigned before they are read.
    state.slice138 = state.slice6 & state.slice60;
    state.slice120 = state.slice6 & (state.slice60 ^ 0xFFFFFFFF);
    state.slice120 &= state.slice14;
    state.slice120 = state.slice60 ^ state.slice120;
    state.slice111 = state.slice60 ^ state.slice111;
    state.slice150 = state.slice60 & (state.slice38 ^ 0xFFFFFFFF);
    // slice89 and slice150 receive the same value, slice6 AND slice150; slice89 keeps it until it
    // is ORed with slice30, while slice150 is modified further and its next form is XORed into
    // slice161.
    state.slice89 = state.slice6 & state.slice150;
    state.slice150 = state.slice6 & state.slice150;
    state.slice150 = state.slice60 ^ state.slice150;
    state.slice161 ^= state.slice150;
    // slice150 becomes slice60 XOR (slice150 AND NOT slice14); it is picked up again once slice30
    // is known, masked by NOT slice30 and XORed with slice83.
    state.slice150 &= (state.slice14 ^ 0xFFFFFFFF);
    state.slice150 = state.slice60 ^ state.slice150;
    // slice141 holds slice38 AND NOT slice60; slice155 derives from it first, and only then is
    // slice141 narrowed by slice6 and replaced by slice14 AND NOT that, so these lines cannot be
    // reordered.
    state.slice141 = state.slice38 & (state.slice60 ^ 0xFFFFFFFF);
    state.slice155 = state.slice6 & state.slice141;
    state.slice155 = state.slice141 ^ state.slice155;
    state.slice155 &= (state.slice14 ^ 0xFFFFFFFF);
    state.slice141 = state.slice6 & state.slice141;
    state.slice141 = state.slice14 & (state.slice141 ^ 0xFFFFFFFF);
    state.slice141 = state.slice111 ^ state.slice141;
    // slice111 changes meaning three times in this run: slice60 XOR its prior value, then slice38
    // OR slice60, then slice38 AND slice60; each reader between assignments sees the current one.
    state.slice111 = state.slice38 | state.slice60;
    state.slice106 = state.slice6 & (state.slice111 ^ 0xFFFFFFFF);
    state.slice138 = state.slice111 ^ state.slice138;
    state.slice138 = state.slice14 & (state.slice138 ^ 0xFFFFFFFF);
    // Because slice111 is slice38 OR slice60 here, slice111 AND NOT slice60 reduces to slice38 AND
    // NOT slice60; it is then replaced by slice6 AND NOT itself and XORed with slice111.
    state.slice132 = state.slice111 & (state.slice60 ^ 0xFFFFFFFF);
    state.slice132 = state.slice6 & (state.slice132 ^ 0xFFFFFFFF);
    state.slice132 = state.slice111 ^ state.slice132;
    state.slice111 = state.slice38 & state.slice60;
    state.slice97 = state.slice111 ^ state.slice6;
    state.slice97 |= state.slice14;
    // slice108 = slice60 AND NOT (slice38 AND slice60), which is slice60 AND NOT slice38; with
    // slice60 = 1100 and slice38 = 1010 that is 0100.
    state.slice108 = state.slice60 & (state.slice111 ^ 0xFFFFFFFF);
    state.slice110 = state.slice6 & (state.slice108 ^ 0xFFFFFFFF);
    state.slice66 = state.slice110 & state.slice14;
    state.slice110 = state.slice14 | state.slice110;
    state.slice110 = state.slice159 ^ state.slice110;
    state.slice108 = state.slice6 & (state.slice108 ^ 0xFFFFFFFF);
    state.slice108 = state.slice111 ^ state.slice108;
    state.slice97 = state.slice108 ^ state.slice97;
    state.slice92 = state.slice111 ^ state.slice92;
    state.slice92 &= state.slice14;
    state.slice92 = state.slice159 ^ state.slice92;
    // slice159 was read as an input on the lines above before it is overwritten with slice38 XOR
    // slice60.
    state.slice159 = state.slice38 ^ state.slice60;
    state.slice136 = state.slice6 & (state.slice159 ^ 0xFFFFFFFF);
    state.slice136 = state.slice111 ^ state.slice136;
    state.slice138 = state.slice136 ^ state.slice138;
    state.slice159 ^= state.slice6;
    state.slice66 = state.slice159 ^ state.slice66;
    // slice157 absorbs slice91, is ORed with slice47, XORed with slice109, masked by NOT slice31
    // and XORed with slice145, then folded into slice10.
    state.slice157 = state.slice91 ^ state.slice157;
    state.slice157 |= state.slice47;
    state.slice157 = state.slice109 ^ state.slice157;
    state.slice157 &= (state.slice31 ^ 0xFFFFFFFF);
    state.slice157 = state.slice145 ^ state.slice157;
    state.slice10 = state.slice157 ^ state.slice10;
    // slice147 becomes slice55 AND NOT its previous value; since that was slice55 AND slice1, the
    // result reduces to slice55 AND NOT slice1. It is then ORed with slice39 and XORed with
    // slice154, which must be read before its reuse on the next line.
    state.slice147 = state.slice55 & (state.slice147 ^ 0xFFFFFFFF);
    state.slice147 |= state.slice39;
    state.slice147 = state.slice154 ^ state.slice147;
    // slice154 = slice160 XOR (slice63 AND NOT slice147) goes into slice64; slice147 is then
    // masked by NOT slice63 and XORed with slice135 to feed slice70, which combined with slice64
    // lands in slice8.
    state.slice154 = state.slice63 & (state.slice147 ^ 0xFFFFFFFF);
    state.slice154 = state.slice160 ^ state.slice154;
    state.slice64 ^= state.slice154;
    state.slice147 &= (state.slice63 ^ 0xFFFFFFFF);
    state.slice147 = state.slice135 ^ state.slice147;
    state.slice70 ^= state.slice147;
    state.slice70 &= (state.slice31 ^ 0xFFFFFFFF);
    state.slice70 = state.slice64 ^ state.slice70;
    state.slice8 ^= state.slice70;
    // With slice8 settled, several names receive masks of slice8 and slice32; some hold identical
    // values (slice70 and slice145; slice64, slice154 and slice157; slice147 and slice135), and
    // each copy is modified differently later.
    state.slice70 = state.slice8 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice64 = state.slice8 & state.slice32;
    state.slice147 = state.slice64 & (state.slice24 ^ 0xFFFFFFFF);
    state.slice135 = state.slice64 & (state.slice24 ^ 0xFFFFFFFF);
    state.slice154 = state.slice8 & state.slice32;
    // slice32 XOR (slice8 AND NOT slice32) equals slice8 OR slice32: lanes where slice32 is 1 stay
    // 1, and where it is 0 the term adds slice8.
    state.slice160 = state.slice8 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice160 = state.slice32 ^ state.slice160;
    state.slice157 = state.slice8 & state.slice32;
    state.slice145 = state.slice8 & (state.slice32 ^ 0xFFFFFFFF);
    // slice109 = slice9 AND NOT slice1 is used twice: here through slice126 into slice151 and
    // slice30, and again when slice67 takes it, before slice109 is rebuilt from slice17 and
    // slice1.
    state.slice109 = state.slice9 & (state.slice1 ^ 0xFFFFFFFF);
    state.slice126 = state.slice109 ^ state.slice126;
    state.slice126 &= (state.slice63 ^ 0xFFFFFFFF);
    state.slice126 = state.slice121 ^ state.slice126;
    state.slice151 ^= state.slice126;
    state.slice30 ^= state.slice151;
    // slice89, slice132 and slice155 each OR slice30 into a value prepared in the slice60 run and
    // XOR it with a partner from that run, completing terms that needed slice30.
    state.slice89 = state.slice30 | state.slice89;
    state.slice89 = state.slice120 ^ state.slice89;
    state.slice132 = state.slice30 | state.slice132;
    state.slice132 = state.slice108 ^ state.slice132;
    state.slice155 = state.slice30 | state.slice155;
    state.slice155 = state.slice97 ^ state.slice155;
    state.slice143 ^= state.slice30;
    // slice97 = slice0 OR slice30, so slice108 = slice97 AND NOT slice30 reduces to slice0 AND NOT
    // slice30.
    state.slice97 = state.slice0 | state.slice30;
    state.slice108 = state.slice97 & (state.slice30 ^ 0xFFFFFFFF);
    state.slice120 = state.slice54 & (state.slice108 ^ 0xFFFFFFFF);
    state.slice120 = state.slice0 ^ state.slice120;
    state.slice151 = state.slice54 & (state.slice97 ^ 0xFFFFFFFF);
    state.slice151 = state.slice97 ^ state.slice151;
    state.slice126 = state.slice54 & (state.slice97 ^ 0xFFFFFFFF);
    // slice121 now becomes slice0 AND slice30; its earlier value was last read into slice126
    // above. slice159 and slice136 both take slice54 AND slice121, and only slice136 is XORed
    // further here.
    state.slice121 = state.slice0 & state.slice30;
    state.slice91 = state.slice54 & state.slice121;
    state.slice91 = state.slice0 ^ state.slice91;
    state.slice159 = state.slice54 & state.slice121;
    state.slice136 = state.slice54 & state.slice121;
    state.slice136 = state.slice30 ^ state.slice136;
    // slice81 = slice0 AND NOT slice30 seeds products with slice54 in slice119, slice87, slice96,
    // slice163 and finally slice81 itself; it is overwritten last because each earlier line reads
    // it.
    state.slice81 = state.slice0 & (state.slice30 ^ 0xFFFFFFFF);
    state.slice126 = state.slice81 ^ state.slice126;
    state.slice119 = state.slice54 & state.slice81;
    state.slice77 = state.slice81 ^ state.slice54;
    state.slice87 = state.slice54 & state.slice81;
    state.slice87 = state.slice30 ^ state.slice87;
    state.slice96 = state.slice54 & state.slice81;
    state.slice163 = state.slice54 & state.slice81;
    state.slice163 = state.slice121 ^ state.slice163;
    state.slice81 = state.slice54 & state.slice81;
    // slice111 still holds slice38 AND slice60 from the slice60 run; it is masked by NOT slice30
    // and XORed with slice106 before slice106 is repurposed.
    state.slice111 &= (state.slice30 ^ 0xFFFFFFFF);
    state.slice111 = state.slice106 ^ state.slice111;
    state.slice106 = state.slice54 & state.slice30;
    state.slice106 = state.slice121 ^ state.slice106;
    // slice164 = slice30 AND NOT slice0 mirrors slice81; it feeds slice119, is narrowed by
    // slice54, and is later XORed with slice66.
    state.slice164 = state.slice30 & (state.slice0 ^ 0xFFFFFFFF);
    state.slice119 = state.slice164 ^ state.slice119;
    state.slice164 = state.slice54 & state.slice164;
    // slice138, slice161 and slice110 each finish a term from the slice60 run through slice30;
    // slice141 and slice66 are reassigned only after their old values are consumed here.
    state.slice138 = state.slice30 | state.slice138;
    state.slice138 = state.slice141 ^ state.slice138;
    state.slice141 = state.slice54 & state.slice30;
    state.slice141 = state.slice0 ^ state.slice141;
    state.slice161 &= (state.slice30 ^ 0xFFFFFFFF);
    state.slice161 = state.slice92 ^ state.slice161;
    state.slice110 &= (state.slice30 ^ 0xFFFFFFFF);
    state.slice110 = state.slice66 ^ state.slice110;
    // slice66 = slice0 XOR slice30 seeds slice92, slice164 and slice96 before slice66 itself
    // becomes slice0 XOR (slice54 AND NOT slice66).
    state.slice66 = state.slice0 ^ state.slice30;
    state.slice92 = state.slice54 & (state.slice66 ^ 0xFFFFFFFF);
    state.slice164 = state.slice66 ^ state.slice164;
    state.slice96 = state.slice66 ^ state.slice96;
    state.slice66 = state.slice54 & (state.slice66 ^ 0xFFFFFFFF);
    state.slice66 = state.slice0 ^ state.slice66;
    // slice150 from the slice60 run is completed here and waits until slice22 is known, when it is
    // combined with slice89.
    state.slice150 &= (state.slice30 ^ 0xFFFFFFFF);
    state.slice150 = state.slice83 ^ state.slice150;
    // slice109 flows through slice67, slice122 and slice95, is replaced by slice33 AND NOT itself,
    // XORed with slice13 and lands in slice40; slice13 and slice95 are read here before being
    // reused as masks of slice24 and slice40.
    state.slice67 = state.slice109 ^ state.slice67;
    state.slice122 = state.slice67 ^ state.slice122;
    state.slice95 = state.slice122 ^ state.slice95;
    state.slice95 = state.slice33 & (state.slice95 ^ 0xFFFFFFFF);
    state.slice95 = state.slice13 ^ state.slice95;
    state.slice40 = state.slice95 ^ state.slice40;
    // Two pairs of duplicates: slice95 and slice13 both hold slice24 AND NOT slice40, and slice122
    // and slice67 both hold slice40 OR slice24; each copy is altered differently once slice2 is
    // known.
    state.slice95 = state.slice24 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice13 = state.slice24 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice122 = state.slice40 | state.slice24;
    state.slice67 = state.slice40 | state.slice24;
    // (slice17 OR slice1) XOR slice1 equals slice17 AND NOT slice1; with slice17 = 1010 and slice1
    // = 0110 the OR is 1110 and the XOR gives 1000.
    state.slice109 = state.slice17 | state.slice1;
    state.slice109 = state.slice1 ^ state.slice109;
    state.slice109 &= state.slice25;
    // Gated by slice25 and XORed with slice156, the term passes through slice90, is replaced by
    // slice33 AND NOT itself, XORed with the slice148 updated at the start, and folded into
    // slice12.
    state.slice109 = state.slice156 ^ state.slice109;
    state.slice90 = state.slice109 ^ state.slice90;
    state.slice90 = state.slice33 & (state.slice90 ^ 0xFFFFFFFF);
    state.slice90 = state.slice148 ^ state.slice90;
    state.slice12 ^= state.slice90;
    // slice104 masked by NOT slice2 uses slice2 before slice2 is updated further down; the chain
    // through slice80 ends in slice37.
    state.slice104 &= (state.slice2 ^ 0xFFFFFFFF);
    state.slice104 = state.slice139 ^ state.slice104;
    state.slice80 ^= state.slice104;
    state.slice80 |= state.slice56;
    state.slice80 = state.slice124 ^ state.slice80;
    state.slice37 ^= state.slice80;
    // slice37 now gates a series of terms: each pairs a slice with slice37 (AND, or AND with a
    // complement), XORs in a partner, and some are then ORed with or masked by slice61 or
    // slice130.
    state.slice68 &= state.slice37;
    state.slice68 = state.slice18 ^ state.slice68;
    state.slice68 |= state.slice61;
    // slice18 is overwritten only after its old value was XORed into slice68; the new slice18 is
    // (slice37 AND slice75) XOR slice65, ORed with slice130, and later takes slice76.
    state.slice18 = state.slice37 & state.slice75;
    state.slice18 = state.slice65 ^ state.slice18;
    state.slice18 |= state.slice130;
    state.slice140 &= state.slice37;
    state.slice140 = state.slice94 ^ state.slice140;
    state.slice78 = state.slice37 & (state.slice78 ^ 0xFFFFFFFF);
    state.slice78 = state.slice128 ^ state.slice78;
    state.slice74 &= state.slice37;
    state.slice74 = state.slice76 ^ state.slice74;
    state.slice74 |= state.slice61;
    // slice76 was read as slice74's partner just above and is then rebuilt from slice37 AND NOT
    // slice118; slice118 keeps its value so it can be paired with slice37 again later.
    state.slice76 = state.slice37 & (state.slice118 ^ 0xFFFFFFFF);
    state.slice76 = state.slice79 ^ state.slice76;
    state.slice18 = state.slice76 ^ state.slice18;
    state.slice75 &= state.slice37;
    state.slice75 = state.slice144 ^ state.slice75;
    state.slice75 |= state.slice130;
    state.slice125 &= state.slice37;
    state.slice125 = state.slice71 ^ state.slice125;
    state.slice125 &= (state.slice61 ^ 0xFFFFFFFF);
    state.slice84 = state.slice37 & (state.slice84 ^ 0xFFFFFFFF);
    state.slice84 = state.slice69 ^ state.slice84;
    // slice68 collects slice84 and is folded into slice16, after which slice68 is reused for
    // slice32 AND slice16.
    state.slice68 = state.slice84 ^ state.slice68;
    state.slice16 ^= state.slice68;
    // The next block builds terms from slice8, slice16, slice32, slice24 and slice0; names such as
    // slice68, slice79, slice94 and slice145 change meaning several times, so each read refers to
    // the latest assignment above it.
    state.slice68 = state.slice32 & state.slice16;
    state.slice157 = state.slice68 ^ state.slice157;
    state.slice157 |= state.slice24;
    // Since slice68 is slice32 AND slice16, slice32 AND NOT slice68 reduces to slice32 AND NOT
    // slice16; slice84 then becomes slice68 XOR (slice8 AND NOT that).
    state.slice84 = state.slice32 & (state.slice68 ^ 0xFFFFFFFF);
    state.slice84 = state.slice8 & (state.slice84 ^ 0xFFFFFFFF);
    state.slice84 = state.slice68 ^ state.slice84;
    state.slice69 = state.slice8 & state.slice68;
    state.slice71 = state.slice8 & state.slice16;
    state.slice144 = state.slice71 & (state.slice24 ^ 0xFFFFFFFF);
    state.slice144 = state.slice160 ^ state.slice144;
    state.slice71 |= state.slice24;
    state.slice76 = state.slice32 & (state.slice16 ^ 0xFFFFFFFF);
    // slice76 = (slice32 AND NOT slice16) XOR slice8 is XORed into the slice135 copy of slice64
    // AND NOT slice24 and masked by NOT slice0; the same slice76 is read again when slice145 is
    // completed.
    state.slice76 = state.slice76 ^ state.slice8;
    state.slice135 = state.slice76 ^ state.slice135;
    state.slice135 &= (state.slice0 ^ 0xFFFFFFFF);
    state.slice79 = state.slice16 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice128 = state.slice8 & state.slice79;
    state.slice128 = state.slice68 ^ state.slice128;
    state.slice128 |= state.slice24;
    state.slice128 = state.slice84 ^ state.slice128;
    // slice154 (slice8 AND slice32 from earlier) absorbs slice79 and is used two ways: slice154
    // AND NOT slice24 for slice84 and slice24 AND NOT slice154 for the new slice154, both then
    // XORed with slice70.
    state.slice154 = state.slice79 ^ state.slice154;
    state.slice84 = state.slice154 & (state.slice24 ^ 0xFFFFFFFF);
    state.slice84 = state.slice70 ^ state.slice84;
    state.slice84 &= (state.slice0 ^ 0xFFFFFFFF);
    state.slice84 = state.slice144 ^ state.slice84;
    state.slice154 = state.slice24 & (state.slice154 ^ 0xFFFFFFFF);
    state.slice154 = state.slice70 ^ state.slice154;
    state.slice154 = state.slice0 | state.slice154;
    state.slice144 = state.slice79 & (state.slice0 ^ 0xFFFFFFFF);
    // slice79 was read into slice144 on the line above before it is widened by ORing in slice24.
    state.slice79 = state.slice79 | state.slice24;
    // slice68 becomes slice16 OR slice32, so slice68 AND NOT slice32 reduces to slice16 AND NOT
    // slice32.
    state.slice68 = state.slice16 | state.slice32;
    state.slice94 = state.slice68 ^ state.slice8;
    state.slice157 = state.slice94 ^ state.slice157;
    state.slice94 = state.slice68 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice145 = state.slice94 ^ state.slice145;
    state.slice65 = state.slice145 | state.slice24;
    state.slice65 = state.slice64 ^ state.slice65;
    state.slice65 &= (state.slice0 ^ 0xFFFFFFFF);
    state.slice145 = state.slice145 | state.slice24;
    state.slice145 = state.slice76 ^ state.slice145;
    state.slice154 = state.slice145 ^ state.slice154;
    state.slice145 = state.slice8 & (state.slice68 ^ 0xFFFFFFFF);
    state.slice145 = state.slice68 ^ state.slice145;
    state.slice145 = state.slice24 & (state.slice145 ^ 0xFFFFFFFF);
    state.slice145 = state.slice160 ^ state.slice145;
    state.slice144 = state.slice145 ^ state.slice144;
    // slice145 is set to slice16 XOR slice32 and read by slice160, slice71, slice147 and slice69
    // before its next reassignment.
    state.slice145 = state.slice16 ^ state.slice32;
    state.slice160 = state.slice8 & state.slice145;
    state.slice160 = state.slice94 ^ state.slice160;
    state.slice79 = state.slice160 ^ state.slice79;
    state.slice79 &= (state.slice0 ^ 0xFFFFFFFF);
    state.slice79 = state.slice128 ^ state.slice79;
    state.slice71 = state.slice145 ^ state.slice71;
    state.slice135 = state.slice71 ^ state.slice135;
    state.slice147 = state.slice145 ^ state.slice147;
    state.slice147 = state.slice0 | state.slice147;
    state.slice147 = state.slice157 ^ state.slice147;
    state.slice69 = state.slice145 ^ state.slice69;
    state.slice69 = state.slice24 & state.slice69;
    state.slice69 = state.slice70 ^ state.slice69;
    // slice65 collects the slice69 term here and is finished after slice62 is known, when it is
    // masked by NOT slice62, XORed with slice154 and folded into slice31.
    state.slice65 = state.slice69 ^ state.slice65;
    // Three more slice37-gated terms: slice115 joins slice75, slice118 is ORed with slice130 and
    // later joins slice117, and slice107 is masked by NOT slice61, XORed with slice78 and folded
    // into slice22.
    state.slice115 &= state.slice37;
    state.slice115 = state.slice131 ^ state.slice115;
    state.slice75 = state.slice115 ^ state.slice75;
    state.slice118 = state.slice37 & (state.slice118 ^ 0xFFFFFFFF);
    state.slice118 = state.slice133 ^ state.slice118;
    state.slice118 |= state.slice130;
    state.slice107 = state.slice37 & (state.slice107 ^ 0xFFFFFFFF);
    state.slice107 = state.slice114 ^ state.slice107;
    state.slice107 &= (state.slice61 ^ 0xFFFFFFFF);
    state.slice107 = state.slice78 ^ state.slice107;
    state.slice22 ^= state.slice107;
    // With slice22 known, four pending terms (slice111, slice89, slice132, slice161) are each
    // gated by slice22 or its complement, XORed with a partner, and folded into slice29, slice33,
    // slice51 and slice55 respectively.
    state.slice111 = state.slice22 & (state.slice111 ^ 0xFFFFFFFF);
    state.slice111 = state.slice110 ^ state.slice111;
    state.slice29 ^= state.slice111;
    state.slice89 &= state.slice22;
    state.slice89 = state.slice150 ^ state.slice89;
    state.slice33 ^= state.slice89;
    state.slice132 = state.slice22 & (state.slice132 ^ 0xFFFFFFFF);
    state.slice132 = state.slice138 ^ state.slice132;
    state.slice51 ^= state.slice132;
    state.slice161 = state.slice22 & (state.slice161 ^ 0xFFFFFFFF);
    state.slice161 = state.slice155 ^ state.slice161;
    state.slice55 ^= state.slice161;
    // slice117 from slice37 joins slice118, is selected by slice59 and XORed with slice75 to
    // update slice62; slice118 keeps its unselected value for the later OR with slice59.
    state.slice117 = state.slice37 & (state.slice117 ^ 0xFFFFFFFF);
    state.slice117 = state.slice142 ^ state.slice117;
    state.slice118 = state.slice117 ^ state.slice118;
    state.slice117 = state.slice59 & state.slice118;
    state.slice117 = state.slice75 ^ state.slice117;
    state.slice62 ^= state.slice117;
    // slice62 now gates terms built from the slice0, slice30 and slice54 family; several are
    // masked by NOT slice62 or ORed with slice62, then narrowed by slice38 or ORed with slice46
    // before being folded into slice11, slice9, slice27, slice41 or slice61.
    state.slice117 = state.slice163 & (state.slice62 ^ 0xFFFFFFFF);
    state.slice117 = state.slice66 ^ state.slice117;
    state.slice117 = state.slice38 & (state.slice117 ^ 0xFFFFFFFF);
    state.slice66 = state.slice120 & (state.slice62 ^ 0xFFFFFFFF);
    state.slice66 = state.slice136 ^ state.slice66;
    state.slice97 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice97 = state.slice91 ^ state.slice97;
    state.slice97 = state.slice38 & (state.slice97 ^ 0xFFFFFFFF);
    state.slice87 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice87 = state.slice120 ^ state.slice87;
    state.slice91 = state.slice62 & (state.slice119 ^ 0xFFFFFFFF);
    state.slice91 = state.slice121 ^ state.slice91;
    state.slice151 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice151 = state.slice30 ^ state.slice151;
    state.slice97 = state.slice151 ^ state.slice97;
    state.slice97 |= state.slice46;
    state.slice151 = state.slice120 & (state.slice62 ^ 0xFFFFFFFF);
    state.slice151 = state.slice163 ^ state.slice151;
    state.slice151 &= state.slice38;
    state.slice141 = state.slice62 | state.slice141;
    state.slice141 = state.slice77 ^ state.slice141;
    state.slice151 = state.slice141 ^ state.slice151;
    state.slice97 = state.slice151 ^ state.slice97;
    // slice11 absorbs slice97 after it has been ORed with slice46 and combined with the
    // slice38-narrowed slice151; both are scratch here and are reused as masks of slice31 and
    // slice55 below.
    state.slice11 ^= state.slice97;
    state.slice65 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice65 = state.slice154 ^ state.slice65;
    state.slice31 ^= state.slice65;
    // After slice31 is updated, masks of slice31 and slice55 are formed together. slice97 =
    // (slice31 OR slice55) AND NOT slice55 equals slice31 AND NOT slice55, the same as slice77,
    // and slice141 = slice55 AND NOT (slice55 AND slice31) equals slice55 AND NOT slice31, the
    // same as slice142.
    state.slice65 = state.slice31 | state.slice55;
    state.slice97 = state.slice65 & (state.slice55 ^ 0xFFFFFFFF);
    state.slice151 = state.slice55 & state.slice31;
    state.slice141 = state.slice55 & (state.slice151 ^ 0xFFFFFFFF);
    state.slice77 = state.slice31 & (state.slice55 ^ 0xFFFFFFFF);
    state.slice136 = state.slice31 ^ state.slice55;
    state.slice142 = state.slice55 & (state.slice31 ^ 0xFFFFFFFF);
    state.slice96 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice96 = state.slice108 ^ state.slice96;
    state.slice108 = state.slice62 | state.slice164;
    state.slice108 = state.slice126 ^ state.slice108;
    state.slice108 = state.slice38 & (state.slice108 ^ 0xFFFFFFFF);
    state.slice108 = state.slice87 ^ state.slice108;
    state.slice84 = state.slice62 | state.slice84;
    state.slice84 = state.slice135 ^ state.slice84;
    state.slice84 ^= state.slice130;
    // slice135 = slice62 AND NOT slice0 starts a term narrowed by slice38, ORed with slice46 and
    // combined with slice108, which is folded into slice9.
    state.slice135 = state.slice62 & (state.slice0 ^ 0xFFFFFFFF);
    state.slice135 = state.slice163 ^ state.slice135;
    state.slice135 &= state.slice38;
    state.slice135 = state.slice91 ^ state.slice135;
    state.slice135 |= state.slice46;
    state.slice135 = state.slice108 ^ state.slice135;
    state.slice9 ^= state.slice135;
    state.slice159 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice159 = state.slice81 ^ state.slice159;
    state.slice159 = state.slice38 & (state.slice159 ^ 0xFFFFFFFF);
    state.slice159 = state.slice66 ^ state.slice159;
    state.slice106 = state.slice62 | state.slice106;
    state.slice106 = state.slice119 ^ state.slice106;
    state.slice117 = state.slice106 ^ state.slice117;
    // slice79 finishes the slice8 and slice16 term: replaced by slice62 AND NOT itself, XORed with
    // slice154, and folded into slice27.
    state.slice79 = state.slice62 & (state.slice79 ^ 0xFFFFFFFF);
    state.slice79 = state.slice154 ^ state.slice79;
    state.slice27 ^= state.slice79;
    state.slice79 = state.slice0 & (state.slice62 ^ 0xFFFFFFFF);
    state.slice79 = state.slice143 ^ state.slice79;
    state.slice79 = state.slice38 & (state.slice79 ^ 0xFFFFFFFF);
    state.slice144 &= (state.slice62 ^ 0xFFFFFFFF);
    state.slice144 = state.slice147 ^ state.slice144;
    state.slice41 ^= state.slice144;
    // slice33 and slice41 are both updated by now, so slice33 AND slice41 is copied into five
    // names and slice33 AND NOT slice41 into two. slice106 then becomes slice41 XOR (slice33 AND
    // NOT slice41), which equals slice33 OR slice41.
    state.slice144 = state.slice33 & state.slice41;
    state.slice147 = state.slice33 & state.slice41;
    state.slice143 = state.slice33 & (state.slice41 ^ 0xFFFFFFFF);
    state.slice154 = state.slice33 & state.slice41;
    state.slice106 = state.slice33 & (state.slice41 ^ 0xFFFFFFFF);
    state.slice106 = state.slice41 ^ state.slice106;
    state.slice119 = state.slice33 & state.slice41;
    state.slice66 = state.slice33 & state.slice41;
    // slice120 (built from slice54 and slice0) is ORed with slice62, XORed with slice92 and
    // combined with slice79 and slice159 under NOT slice46 to update slice61; slice79 is then
    // reused as slice61 XOR slice31.
    state.slice120 = state.slice62 | state.slice120;
    state.slice120 = state.slice92 ^ state.slice120;
    state.slice79 = state.slice120 ^ state.slice79;
    state.slice79 &= (state.slice46 ^ 0xFFFFFFFF);
    state.slice79 = state.slice159 ^ state.slice79;
    state.slice61 ^= state.slice79;
    state.slice79 = state.slice61 ^ state.slice31;
    // slice121 (slice0 AND slice30) is ORed with slice62 and passes through slice164, slice38,
    // slice96, slice46 and slice117, then absorbs slice59; it is later read as a selector in the
    // slice43 block.
    state.slice121 = state.slice62 | state.slice121;
    state.slice121 = state.slice164 ^ state.slice121;
    state.slice121 = state.slice38 & (state.slice121 ^ 0xFFFFFFFF);
    state.slice121 = state.slice96 ^ state.slice121;
    state.slice121 |= state.slice46;
    state.slice121 = state.slice117 ^ state.slice121;
    state.slice121 ^= state.slice59;
    // slice118 is ORed with slice59 and XORed with slice75, then folded into slice52.
    state.slice118 |= state.slice59;
    state.slice118 = state.slice75 ^ state.slice118;
    state.slice52 ^= state.slice118;
    // The block that follows combines slice52 with slice28, slice36, slice44, slice6 and slice60
    // into terms that update slice3 and slice5, with further terms carried to slice23 and slice17.
    state.slice118 = state.slice28 | state.slice52;
    state.slice118 = state.slice36 & (state.slice118 ^ 0xFFFFFFFF);
    state.slice118 = state.slice52 ^ state.slice118;
    // slice75 = slice52 AND NOT slice28, so slice117 = slice52 AND NOT slice75 equals slice52 AND
    // slice28; with slice52 = 1100 and slice28 = 1010, slice75 = 0100 and slice117 = 1000.
    state.slice75 = state.slice52 & (state.slice28 ^ 0xFFFFFFFF);
    state.slice117 = state.slice52 & (state.slice75 ^ 0xFFFFFFFF);
    state.slice96 = state.slice44 | state.slice117;
    state.slice164 = state.slice36 & state.slice75;
    state.slice164 = state.slice75 ^ state.slice164;
    // slice152 and slice129 each absorb slice75; slice152 is masked by NOT slice44, XORed with
    // slice123, narrowed by slice6, then XORed with slice129 and masked by NOT slice60. slice123
    // is read here before being reassigned below.
    state.slice152 ^= state.slice75;
    state.slice152 &= (state.slice44 ^ 0xFFFFFFFF);
    state.slice152 = state.slice123 ^ state.slice152;
    state.slice152 = state.slice6 & state.slice152;
    state.slice159 = state.slice36 & state.slice75;
    state.slice129 ^= state.slice75;
    state.slice152 = state.slice129 ^ state.slice152;
    state.slice152 &= (state.slice60 ^ 0xFFFFFFFF);
    // slice129 is reassigned to slice36 AND NOT slice52 only after its accumulated value was used
    // in slice152 just above.
    state.slice129 = state.slice36 & (state.slice52 ^ 0xFFFFFFFF);
    state.slice102 ^= state.slice52;
    state.slice102 &= (state.slice44 ^ 0xFFFFFFFF);
    state.slice102 = state.slice52 ^ state.slice102;
    state.slice102 = state.slice6 & state.slice102;
    state.slice102 = state.slice118 ^ state.slice102;
    state.slice102 = state.slice60 | state.slice102;
    state.slice118 = state.slice52 & (state.slice44 ^ 0xFFFFFFFF);
    state.slice118 = state.slice164 ^ state.slice118;
    state.slice118 = state.slice6 & state.slice118;
    state.slice118 = state.slice112 ^ state.slice118;
    state.slice118 = state.slice60 | state.slice118;
    // slice112 = slice28 AND NOT slice52 seeds slice120, slice159 and slice92, then is narrowed by
    // slice36, XORed with slice28, gated by slice44 and replaced by slice6 AND NOT the result.
    state.slice112 = state.slice28 & (state.slice52 ^ 0xFFFFFFFF);
    state.slice120 = state.slice36 & (state.slice112 ^ 0xFFFFFFFF);
    state.slice120 = state.slice52 ^ state.slice120;
    state.slice120 = state.slice44 | state.slice120;
    state.slice120 = state.slice159 ^ state.slice120;
    state.slice120 = state.slice6 & state.slice120;
    state.slice159 = state.slice36 & (state.slice112 ^ 0xFFFFFFFF);
    state.slice159 &= (state.slice44 ^ 0xFFFFFFFF);
    state.slice92 = state.slice112 & (state.slice44 ^ 0xFFFFFFFF);
    state.slice112 = state.slice36 & state.slice112;
    state.slice112 = state.slice28 ^ state.slice112;
    state.slice112 &= state.slice44;
    state.slice112 = state.slice6 & (state.slice112 ^ 0xFFFFFFFF);
    // slice81 = slice28 AND slice52 gives slice135 through slice36, and after XOR with slice36 and
    // gating by slice44 it is XORed with the old slice123 and narrowed by slice6.
    state.slice81 = state.slice28 & state.slice52;
    state.slice135 = state.slice36 & state.slice81;
    state.slice135 = state.slice52 ^ state.slice135;
    state.slice135 &= (state.slice44 ^ 0xFFFFFFFF);
    state.slice135 = state.slice164 ^ state.slice135;
    state.slice135 = state.slice6 & (state.slice135 ^ 0xFFFFFFFF);
    state.slice81 = state.slice81 ^ state.slice36;
    state.slice81 &= state.slice44;
    state.slice81 = state.slice123 ^ state.slice81;
    state.slice81 = state.slice6 & state.slice81;
    // slice123 = slice28 XOR slice52 yields slice96 = slice123 XOR slice36 and slice164 = that XOR
    // slice44; slice164 joins slice112 and slice102 to update slice3.
    state.slice123 = state.slice28 ^ state.slice52;
    state.slice164 = state.slice36 & (state.slice123 ^ 0xFFFFFFFF);
    state.slice164 = state.slice117 ^ state.slice164;
    state.slice96 = state.slice164 ^ state.slice96;
    state.slice81 = state.slice96 ^ state.slice81;
    state.slice96 = state.slice123 ^ state.slice36;
    state.slice164 = state.slice96 ^ state.slice44;
    state.slice112 = state.slice164 ^ state.slice112;
    state.slice102 = state.slice112 ^ state.slice102;
    state.slice3 ^= state.slice102;
    // slice106 (slice33 OR slice41) is masked by NOT slice3, and slice102 is reused for slice3 AND
    // slice33 right after being folded into slice3.
    state.slice106 &= (state.slice3 ^ 0xFFFFFFFF);
    state.slice102 = state.slice3 & state.slice33;
    // slice129, slice159, slice135 and slice118 are chained, each absorbing the previous, and the
    // sum updates slice5.
    state.slice129 = state.slice123 ^ state.slice129;
    state.slice159 = state.slice129 ^ state.slice159;
    state.slice135 = state.slice159 ^ state.slice135;
    state.slice118 = state.slice135 ^ state.slice118;
    state.slice5 ^= state.slice118;
    // Masks of slice5 and slice51 are prepared together. slice159 = (slice5 OR slice51) AND NOT
    // slice51 equals slice5 AND NOT slice51, the same as slice129, and slice164 = slice51 AND NOT
    // (slice51 AND slice5) equals slice51 AND NOT slice5.
    state.slice118 = state.slice5 ^ state.slice51;
    state.slice135 = state.slice5 | state.slice51;
    state.slice159 = state.slice135 & (state.slice51 ^ 0xFFFFFFFF);
    state.slice129 = state.slice5 & (state.slice51 ^ 0xFFFFFFFF);
    state.slice112 = state.slice51 & state.slice5;
    state.slice164 = state.slice51 & (state.slice112 ^ 0xFFFFFFFF);
    // slice117 = (slice36 AND slice123) XOR slice75 joins slice92, becomes slice92 AND NOT slice6,
    // is ORed with slice60 and combined with slice81 to update slice23, after which slice79 is
    // masked by NOT slice23.
    state.slice117 = state.slice36 & state.slice123;
    state.slice117 = state.slice75 ^ state.slice117;
    state.slice92 = state.slice117 ^ state.slice92;
    state.slice117 = state.slice6 & state.slice92;
    state.slice117 = state.slice92 ^ state.slice117;
    state.slice117 = state.slice60 | state.slice117;
    state.slice117 = state.slice81 ^ state.slice117;
    state.slice23 ^= state.slice117;
    state.slice79 &= (state.slice23 ^ 0xFFFFFFFF);
    // slice123 XOR (slice36 AND NOT slice123) equals slice123 OR slice36; with slice123 = 1100 and
    // slice36 = 1010 the masked term is 0010 and the XOR gives 1110. After OR with slice44 and XOR
    // with slice96, it joins slice120 and slice152 to update slice17.
    state.slice117 = state.slice36 & (state.slice123 ^ 0xFFFFFFFF);
    state.slice117 = state.slice123 ^ state.slice117;
    state.slice117 = state.slice44 | state.slice117;
    state.slice117 = state.slice96 ^ state.slice117;
    state.slice120 = state.slice117 ^ state.slice120;
    state.slice152 = state.slice120 ^ state.slice152;
    state.slice17 ^= state.slice152;
    // slice127 becomes slice37 AND NOT slice127, XORed with slice82, combined with slice125 and
    // folded into slice4.
    state.slice127 = state.slice37 & (state.slice127 ^ 0xFFFFFFFF);
    state.slice127 = state.slice82 ^ state.slice127;
    state.slice125 = state.slice127 ^ state.slice125;
    state.slice4 ^= state.slice125;
    // slice4 now drives a large block with slice26, slice42, slice58 and slice12 that updates
    // slice63, slice53, slice35 and slice49; slice153, slice100, slice120, slice123 and slice137
    // are reassigned repeatedly, so each use depends on its position.
    state.slice149 = state.slice4 | state.slice149;
    state.slice149 = state.slice153 ^ state.slice149;
    state.slice149 = state.slice12 & (state.slice149 ^ 0xFFFFFFFF);
    // slice153 = slice26 AND slice4, so slice125 = slice4 AND NOT slice153 reduces to slice4 AND
    // NOT slice26.
    state.slice153 = state.slice26 & state.slice4;
    state.slice125 = state.slice4 & (state.slice153 ^ 0xFFFFFFFF);
    state.slice127 = state.slice42 | state.slice125;
    state.slice127 = state.slice153 ^ state.slice127;
    state.slice82 = state.slice58 | state.slice127;
    state.slice152 = state.slice58 | state.slice125;
    state.slice73 = state.slice125 ^ state.slice73;
    state.slice125 ^= state.slice42;
    // slice120 is set to slice4 XOR (slice42 OR slice153) for slice99, then reused for (slice42 OR
    // slice153) XOR slice153, which is slice42 AND NOT slice153, ORed with slice58.
    state.slice120 = state.slice42 | state.slice153;
    state.slice120 = state.slice4 ^ state.slice120;
    state.slice99 = state.slice153 ^ state.slice99;
    state.slice99 = state.slice58 | state.slice99;
    state.slice99 = state.slice120 ^ state.slice99;
    state.slice120 = state.slice42 | state.slice153;
    state.slice120 = state.slice153 ^ state.slice120;
    state.slice120 = state.slice58 | state.slice120;
    state.slice117 = state.slice42 | state.slice153;
    state.slice96 = state.slice101 & state.slice4;
    state.slice96 = state.slice158 ^ state.slice96;
    state.slice96 = state.slice12 & (state.slice96 ^ 0xFFFFFFFF);
    state.slice123 = state.slice4 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice81 = state.slice58 | state.slice123;
    state.slice81 = state.slice125 ^ state.slice81;
    // slice101 and slice158 were both read into slice96 just above before slice101 is masked by
    // NOT slice4 and slice158 is ORed with slice4.
    state.slice101 = state.slice101 & (state.slice4 ^ 0xFFFFFFFF);
    state.slice101 = state.slice137 ^ state.slice101;
    state.slice149 = state.slice101 ^ state.slice149;
    state.slice158 = state.slice4 | state.slice158;
    state.slice158 = state.slice116 ^ state.slice158;
    state.slice116 = state.slice26 & (state.slice4 ^ 0xFFFFFFFF);
    state.slice103 = state.slice4 | state.slice103;
    state.slice103 = state.slice146 ^ state.slice103;
    state.slice96 = state.slice103 ^ state.slice96;
    // slice134 takes slice137 before slice137 becomes slice26 XOR slice4; slice116 was likewise
    // read into slice158 before being reset to slice26 AND NOT slice4.
    state.slice134 &= state.slice4;
    state.slice134 = state.slice137 ^ state.slice134;
    state.slice137 = state.slice26 ^ state.slice4;
    state.slice117 = state.slice137 ^ state.slice117;
    state.slice117 &= (state.slice58 ^ 0xFFFFFFFF);
    // slice137 AND NOT slice42 goes into slice103 and, twice, into slice101; between those,
    // slice101 holds (slice42 OR slice137) XOR slice116 long enough to be folded into slice72.
    state.slice103 = state.slice137 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice101 = state.slice42 | state.slice137;
    state.slice101 = state.slice116 ^ state.slice101;
    state.slice72 = state.slice101 ^ state.slice72;
    state.slice101 = state.slice137 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice101 = state.slice26 ^ state.slice101;
    // slice98 is masked by NOT slice4, XORed with slice146, gated by slice12 and XORed with
    // slice158; slice58 AND NOT slice98 plus slice149 then updates slice63, while slice98 AND NOT
    // slice58 plus slice149 updates slice53.
    state.slice98 &= (state.slice4 ^ 0xFFFFFFFF);
    state.slice98 = state.slice146 ^ state.slice98;
    state.slice98 = state.slice12 & state.slice98;
    state.slice98 = state.slice158 ^ state.slice98;
    state.slice158 = state.slice58 & (state.slice98 ^ 0xFFFFFFFF);
    state.slice158 = state.slice149 ^ state.slice158;
    state.slice63 = state.slice158 ^ state.slice63;
    state.slice98 &= (state.slice58 ^ 0xFFFFFFFF);
    state.slice98 = state.slice149 ^ state.slice98;
    state.slice53 = state.slice98 ^ state.slice53;
    // slice98 and slice149 both hold slice53 OR slice29, and slice158 = slice29 XOR (slice53 OR
    // slice29) equals slice53 AND NOT slice29.
    state.slice98 = state.slice53 | state.slice29;
    state.slice149 = state.slice53 | state.slice29;
    state.slice158 = state.slice53 | state.slice29;
    state.slice158 = state.slice29 ^ state.slice158;
    state.slice146 = state.slice29 ^ state.slice53;
    // slice100 is masked by NOT slice4, XORed with slice162, gated by slice12 and XORed with
    // slice134; it is used twice, ORed with slice58 here for slice35 and ANDed with slice58 for
    // slice49 after the slice35 masks.
    state.slice100 &= (state.slice4 ^ 0xFFFFFFFF);
    state.slice100 = state.slice162 ^ state.slice100;
    state.slice100 = state.slice12 & state.slice100;
    state.slice100 = state.slice134 ^ state.slice100;
    state.slice134 = state.slice58 | state.slice100;
    state.slice134 = state.slice96 ^ state.slice134;
    state.slice35 ^= state.slice134;
    // slice134 = slice3 AND NOT slice35, so slice162 = slice3 AND NOT slice134 equals slice3 AND
    // slice35, the same as slice116.
    state.slice134 = state.slice3 & (state.slice35 ^ 0xFFFFFFFF);
    state.slice162 = state.slice3 & (state.slice134 ^ 0xFFFFFFFF);
    state.slice116 = state.slice35 & state.slice3;
    // slice125 = slice35 AND NOT slice3, so slice92 = slice3 OR slice125 equals slice3 OR slice35,
    // the same as slice163. slice75 and slice108 both hold slice125 AND slice11, and slice87 and
    // slice126 both hold slice11 AND NOT slice163.
    state.slice125 = state.slice35 & (state.slice3 ^ 0xFFFFFFFF);
    state.slice92 = state.slice3 | state.slice125;
    state.slice75 = state.slice125 & state.slice11;
    state.slice108 = state.slice125 & state.slice11;
    state.slice91 = state.slice35 ^ state.slice3;
    state.slice163 = state.slice35 | state.slice3;
    state.slice87 = state.slice11 & (state.slice163 ^ 0xFFFFFFFF);
    state.slice126 = state.slice11 & (state.slice163 ^ 0xFFFFFFFF);
    state.slice161 = state.slice163 & state.slice11;
    state.slice100 &= state.slice58;
    state.slice100 = state.slice96 ^ state.slice100;
    state.slice49 ^= state.slice100;
    // slice100 is reused as scratch for masks of slice4, slice26 and slice42, completed in turn
    // into slice120, slice117, slice82 and the final slice100, before slice153 is reset to slice4
    // OR slice26.
    state.slice100 = state.slice4 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice100 = state.slice137 ^ state.slice100;
    state.slice120 = state.slice100 ^ state.slice120;
    state.slice100 = state.slice4 & (state.slice26 ^ 0xFFFFFFFF);
    state.slice96 = state.slice100 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice96 = state.slice153 ^ state.slice96;
    state.slice155 = state.slice100 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice155 = state.slice100 ^ state.slice155;
    state.slice117 = state.slice155 ^ state.slice117;
    state.slice100 = state.slice100 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice100 = state.slice137 ^ state.slice100;
    state.slice82 = state.slice100 ^ state.slice82;
    state.slice100 = state.slice4 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice100 = state.slice153 ^ state.slice100;
    state.slice100 &= (state.slice58 ^ 0xFFFFFFFF);
    state.slice153 = state.slice4 | state.slice26;
    state.slice100 = state.slice153 ^ state.slice100;
    // slice137 = slice153 XOR (slice153 AND NOT slice42) equals slice153 AND slice42, by the same
    // identity used for slice91 earlier.
    state.slice137 = state.slice153 & (state.slice42 ^ 0xFFFFFFFF);
    state.slice137 = state.slice153 ^ state.slice137;
    state.slice137 = state.slice58 & state.slice137;
    state.slice137 = state.slice123 ^ state.slice137;
    // slice123 = slice153 XOR (slice42 OR slice153) equals slice42 AND NOT slice153.
    state.slice123 = state.slice42 | state.slice153;
    state.slice123 = state.slice153 ^ state.slice123;
    state.slice155 = state.slice58 | state.slice123;
    state.slice155 = state.slice127 ^ state.slice155;
    state.slice152 = state.slice123 ^ state.slice152;
    state.slice127 = state.slice123 & state.slice58;
    // Since slice153 is slice4 OR slice26, slice132 = slice153 AND NOT slice4 reduces to slice26
    // AND NOT slice4.
    state.slice132 = state.slice153 & (state.slice4 ^ 0xFFFFFFFF);
    state.slice85 = state.slice132 ^ state.slice85;
    state.slice127 = state.slice132 ^ state.slice127;
    state.slice132 = state.slice58 | state.slice132;
    state.slice132 = state.slice123 ^ state.slice132;
    state.slice103 = state.slice153 ^ state.slice103;
    state.slice103 = state.slice58 | state.slice103;
    state.slice103 = state.slice73 ^ state.slice103;
    // slice93 becomes slice37 AND NOT slice93, XORed with slice88, combined with slice74 and
    // folded into slice2.
    state.slice93 = state.slice37 & (state.slice93 ^ 0xFFFFFFFF);
    state.slice93 = state.slice88 ^ state.slice93;
    state.slice74 = state.slice93 ^ state.slice74;
    state.slice2 ^= state.slice74;
    // slice2 XOR (slice26 AND NOT slice2) equals slice2 OR slice26; it stays in slice74 until
    // slice113 reads it.
    state.slice74 = state.slice26 & (state.slice2 ^ 0xFFFFFFFF);
    state.slice74 = state.slice2 ^ state.slice74;
    state.slice93 = state.slice2 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice88 = state.slice2 ^ state.slice40;
    state.slice73 = state.slice2 & (state.slice24 ^ 0xFFFFFFFF);
    state.slice153 = state.slice73 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice122 = state.slice73 ^ state.slice122;
    state.slice122 = state.slice32 & (state.slice122 ^ 0xFFFFFFFF);
    state.slice73 = state.slice2 & (state.slice10 ^ 0xFFFFFFFF);
    state.slice123 = state.slice40 | state.slice2;
    // slice138 = slice24 AND slice2 is read by slice89, slice153, slice123, slice150, slice107 and
    // slice115 before being replaced with slice2 AND NOT slice40; slice150 = slice2 AND NOT
    // slice138 reduces to slice2 AND NOT slice24.
    state.slice138 = state.slice24 & state.slice2;
    state.slice89 = state.slice138 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice153 = state.slice138 ^ state.slice153;
    state.slice153 = state.slice32 | state.slice153;
    state.slice123 = state.slice138 ^ state.slice123;
    state.slice123 = state.slice123 ^ state.slice32;
    state.slice150 = state.slice2 & (state.slice138 ^ 0xFFFFFFFF);
    state.slice111 = state.slice40 | state.slice150;
    state.slice110 = state.slice111 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice111 |= state.slice32;
    state.slice93 = state.slice150 ^ state.slice93;
    state.slice107 = state.slice138 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice78 = state.slice2 & (state.slice32 ^ 0xFFFFFFFF);
    // slice114 = slice24 AND NOT slice2; slice115 and slice131 both start as slice114 AND NOT
    // slice40 and diverge afterwards.
    state.slice114 = state.slice24 & (state.slice2 ^ 0xFFFFFFFF);
    state.slice115 = state.slice114 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice131 = state.slice114 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice131 = state.slice2 ^ state.slice131;
    state.slice131 &= state.slice32;
    state.slice131 = state.slice150 ^ state.slice131;
    state.slice95 = state.slice114 ^ state.slice95;
    state.slice95 = state.slice95 & (state.slice32 ^ 0xFFFFFFFF);
    // slice114 is reassigned to slice24 OR slice2, then to slice40 OR that value, and finally ORed
    // with slice32; slice122 and slice107 read the middle form.
    state.slice114 = state.slice24 | state.slice2;
    state.slice115 = state.slice114 ^ state.slice115;
    state.slice78 = state.slice115 ^ state.slice78;
    state.slice115 = state.slice40 | state.slice114;
    state.slice115 = state.slice138 ^ state.slice115;
    state.slice115 |= state.slice32;
    state.slice115 = state.slice114 ^ state.slice115;
    state.slice114 = state.slice40 | state.slice114;
    state.slice122 = state.slice114 ^ state.slice122;
    state.slice107 = state.slice114 ^ state.slice107;
    state.slice114 |= state.slice32;
    state.slice138 = state.slice2 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice69 = state.slice138 & (state.slice32 ^ 0xFFFFFFFF);
    state.slice69 = state.slice88 ^ state.slice69;
    // slice88 = slice24 XOR slice2 feeds slice70, slice145, slice13, slice67 and slice89 before
    // slice88 absorbs slice40.
    state.slice88 = state.slice24 ^ state.slice2;
    state.slice70 = state.slice40 | state.slice88;
    state.slice70 |= state.slice32;
    state.slice145 = state.slice40 | state.slice88;
    state.slice145 = state.slice2 ^ state.slice145;
    state.slice70 = state.slice145 ^ state.slice70;
    state.slice13 = state.slice88 ^ state.slice13;
    state.slice114 = state.slice13 ^ state.slice114;
    state.slice13 = state.slice88 & (state.slice40 ^ 0xFFFFFFFF);
    state.slice13 = state.slice32 & state.slice13;
    state.slice13 = state.slice138 ^ state.slice13;
    state.slice67 = state.slice88 ^ state.slice67;
    state.slice95 = state.slice67 ^ state.slice95;
    state.slice89 = state.slice88 ^ state.slice89;
    state.slice153 = state.slice89 ^ state.slice153;
    state.slice88 = state.slice88 ^ state.slice40;
    state.slice110 = state.slice88 ^ state.slice110;
    // slice113 becomes slice133 XOR (slice113 AND NOT slice37); slice130 is replaced by slice113
    // AND NOT slice130, XORed with slice140, selected by slice59, XORed with slice18 and folded
    // into slice34.
    state.slice113 &= (state.slice37 ^ 0xFFFFFFFF);
    state.slice113 = state.slice133 ^ state.slice113;
    state.slice130 = state.slice113 & (state.slice130 ^ 0xFFFFFFFF);
    state.slice130 = state.slice140 ^ state.slice130;
    state.slice140 = state.slice59 & state.slice130;
    state.slice140 = state.slice18 ^ state.slice140;
    state.slice34 ^= state.slice140;
    // slice103 and slice132 from the slice4 block are completed with slice34, by OR and by AND NOT
    // respectively, and slice132 is then replaced by slice50 AND NOT itself.
    state.slice103 = state.slice34 | state.slice103;
    state.slice103 = state.slice85 ^ state.slice103;
    state.slice132 = state.slice132 & (state.slice34 ^ 0xFFFFFFFF);
    state.slice132 = state.slice127 ^ state.slice132;
    state.slice132 = state.slice50 & (state.slice132 ^ 0xFFFFFFFF);
    state.slice127 = state.slice26 & state.slice34;
    state.slice85 = state.slice127 & (state.slice10 ^ 0xFFFFFFFF);
    state.slice140 = state.slice34 | state.slice2;
    state.slice113 = state.slice140 | state.slice10;
    // Since slice140 is slice34 OR slice2, slice133 = slice140 AND NOT slice2 reduces to slice34
    // AND NOT slice2; slice26 AND NOT that is written to slice88, slice89 and slice133, and only
    // slice133 is XORed with slice2 and masked by NOT slice10 here.
    state.slice133 = state.slice140 & (state.slice2 ^ 0xFFFFFFFF);
    state.slice88 = state.slice26 & (state.slice133 ^ 0xFFFFFFFF);
    state.slice89 = state.slice26 & (state.slice133 ^ 0xFFFFFFFF);
    state.slice133 = state.slice26 & (state.slice133 ^ 0xFFFFFFFF);
    state.slice133 = state.slice2 ^ state.slice133;
    state.slice133 &= (state.slice10 ^ 0xFFFFFFFF);
    state.slice67 = state.slice26 & (state.slice140 ^ 0xFFFFFFFF);
    state.slice67 = state.slice10 | state.slice67;
    state.slice138 = state.slice2 & state.slice34;
    state.slice89 = state.slice138 ^ state.slice89;
    state.slice145 = state.slice89 & (state.slice10 ^ 0xFFFFFFFF);
    state.slice157 = state.slice2 & (state.slice138 ^ 0xFFFFFFFF);
    state.slice71 = state.slice26 & state.slice138;
    state.slice71 = state.slice138 ^ state.slice71;
    state.slice113 = state.slice71 ^ state.slice113;
    // slice152 from the slice4 block is masked by NOT slice34, XORed with slice81, replaced by
    // slice50 AND NOT itself and combined with slice103 to update slice47.
    state.slice152 &= (state.slice34 ^ 0xFFFFFFFF);
    state.slice152 = state.slice81 ^ state.slice152;
    state.slice152 = state.slice50 & (state.slice152 ^ 0xFFFFFFFF);
    state.slice152 = state.slice103 ^ state.slice152;
    state.slice47 = state.slice152 ^ state.slice47;
    state.slice152 = state.slice47 & state.slice65;
    // slice101 is completed the same way with slice137 and slice50 and waits for slice96.
    state.slice101 &= (state.slice34 ^ 0xFFFFFFFF);
    state.slice101 = state.slice137 ^ state.slice101;
    state.slice101 = state.slice50 & (state.slice101 ^ 0xFFFFFFFF);
    // slice137 = slice34 AND NOT slice2; its product with slice26 feeds slice103 and slice113, and
    // several of these terms are gated by slice86 and some masked by NOT slice105.
    state.slice137 = state.slice34 & (state.slice2 ^ 0xFFFFFFFF);
    state.slice103 = state.slice26 & state.slice137;
    state.slice103 = state.slice138 ^ state.slice103;
    state.slice85 = state.slice103 ^ state.slice85;
    state.slice85 = state.slice86 & state.slice85;
    state.slice85 = state.slice113 ^ state.slice85;
    state.slice85 &= (state.slice105 ^ 0xFFFFFFFF);
    state.slice103 = state.slice86 & state.slice103;
    state.slice113 = state.slice26 & state.slice137;
    state.slice113 = state.slice140 ^ state.slice113;
    state.slice113 |= state.slice10;
    state.slice113 = state.slice74 ^ state.slice113;
    state.slice113 = state.slice86 & (state.slice113 ^ 0xFFFFFFFF);
    // slice96 is ORed with slice34, XORed with slice120 and with slice101, and folded into
    // slice21.
    state.slice96 = state.slice34 | state.slice96;
    state.slice96 = state.slice120 ^ state.slice96;
    state.slice101 = state.slice96 ^ state.slice101;
    state.slice21 ^= state.slice101;
    // slice96 and slice101 both become slice29 AND NOT (slice5 XOR slice21), and slice120 = slice5
    // XOR (slice21 AND NOT slice5) equals slice5 OR slice21.
    state.slice101 = state.slice5 ^ state.slice21;
    state.slice96 = state.slice29 & (state.slice101 ^ 0xFFFFFFFF);
    state.slice101 = state.slice29 & (state.slice101 ^ 0xFFFFFFFF);
    state.slice120 = state.slice21 & (state.slice5 ^ 0xFFFFFFFF);
    state.slice120 = state.slice5 ^ state.slice120;
    // Terms over slice26, slice34, slice2 and slice10, gated by slice86 and masked by NOT
    // slice105, accumulate in slice74 and slice145 and are folded into slice39; slice74 is rebuilt
    // from slice26 AND NOT slice34 twice, XORed once with slice138 and once with slice2.
    state.slice74 = state.slice26 & (state.slice34 ^ 0xFFFFFFFF);
    state.slice74 = state.slice138 ^ state.slice74;
    state.slice145 = state.slice74 ^ state.slice145;
    state.slice145 = state.slice86 & (state.slice145 ^ 0xFFFFFFFF);
    state.slice74 = state.slice26 & (state.slice34 ^ 0xFFFFFFFF);
    state.slice74 = state.slice2 ^ state.slice74;
    state.slice74 &= (state.slice10 ^ 0xFFFFFFFF);
    state.slice74 = state.slice89 ^ state.slice74;
    state.slice74 = state.slice86 & state.slice74;
    // slice89 = slice2 AND NOT slice34; (slice26 AND slice89) XOR slice34 is ORed with slice10
    // into slice138, and slice89 XOR slice26 becomes slice140.
    state.slice89 = state.slice2 & (state.slice34 ^ 0xFFFFFFFF);
    state.slice138 = state.slice26 & state.slice89;
    state.slice138 = state.slice34 ^ state.slice138;
    state.slice138 |= state.slice10;
    state.slice140 = state.slice89 ^ state.slice26;
    state.slice81 = state.slice10 & state.slice140;
    state.slice81 = state.slice127 ^ state.slice81;
    state.slice81 = state.slice86 & state.slice81;
    state.slice127 = state.slice140 & (state.slice10 ^ 0xFFFFFFFF);
    state.slice73 = state.slice140 ^ state.slice73;
    state.slice74 = state.slice73 ^ state.slice74;
    state.slice74 &= (state.slice105 ^ 0xFFFFFFFF);
    state.slice89 = state.slice26 & state.slice89;
    state.slice138 = state.slice89 ^ state.slice138;
    state.slice138 = state.slice86 & state.slice138;
    // slice89 is reset to slice34 XOR slice2 and read by slice73, slice127, slice88, slice67 and,
    // near the end, by slice26 AND slice89.
    state.slice89 = state.slice34 ^ state.slice2;
    state.slice73 = state.slice26 & (state.slice89 ^ 0xFFFFFFFF);
    state.slice73 = state.slice137 ^ state.slice73;
    state.slice73 = state.slice10 & state.slice73;
    state.slice73 = state.slice71 ^ state.slice73;
    state.slice73 = state.slice86 & (state.slice73 ^ 0xFFFFFFFF);
    state.slice127 = state.slice89 ^ state.slice127;
    state.slice81 = state.slice127 ^ state.slice81;
    state.slice81 |= state.slice105;
    state.slice127 = state.slice89 ^ state.slice10;
    state.slice145 = state.slice127 ^ state.slice145;
    state.slice74 = state.slice145 ^ state.slice74;
    state.slice39 = state.slice74 ^ state.slice39;
    // slice39 now leads the last large block, combined with slice31, slice47, slice61, slice63 and
    // slice23 and with the slice65, slice97, slice141, slice142, slice77 and slice151 masks built
    // from slice31 and slice55 earlier.
    state.slice74 = state.slice39 | state.slice31;
    state.slice74 &= (state.slice47 ^ 0xFFFFFFFF);
    state.slice145 = state.slice31 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice152 = state.slice145 ^ state.slice152;
    state.slice152 = state.slice63 & (state.slice152 ^ 0xFFFFFFFF);
    state.slice145 = state.slice39 | state.slice31;
    state.slice145 = state.slice65 ^ state.slice145;
    // slice127 and slice145 both take slice145 AND slice47; slice127 is later combined with
    // slice64 under NOT slice63, while slice145 absorbs slice68.
    state.slice127 = state.slice145 & state.slice47;
    state.slice145 = state.slice145 & state.slice47;
    state.slice71 = state.slice39 | state.slice31;
    state.slice71 = state.slice151 ^ state.slice71;
    state.slice137 = state.slice47 & (state.slice71 ^ 0xFFFFFFFF);
    state.slice136 = state.slice39 | state.slice136;
    state.slice136 = state.slice31 ^ state.slice136;
    // slice128 = slice61 XOR (slice61 AND NOT slice39) equals slice61 AND slice39.
    state.slice128 = state.slice61 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice128 = state.slice61 ^ state.slice128;
    state.slice160 = state.slice128 & (state.slice31 ^ 0xFFFFFFFF);
    state.slice94 = state.slice128 & (state.slice23 ^ 0xFFFFFFFF);
    state.slice68 = state.slice65 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice68 = state.slice97 ^ state.slice68;
    state.slice145 = state.slice68 ^ state.slice145;
    state.slice145 = state.slice63 & (state.slice145 ^ 0xFFFFFFFF);
    // slice68 = slice61 XOR (slice39 OR slice61) equals slice39 AND NOT slice61; slice76 and
    // slice68 both receive that AND slice31.
    state.slice68 = state.slice39 | state.slice61;
    state.slice68 = state.slice61 ^ state.slice68;
    state.slice76 = state.slice68 & state.slice31;
    state.slice68 = state.slice68 & state.slice31;
    state.slice64 = state.slice39 | state.slice141;
    state.slice80 = state.slice47 | state.slice64;
    state.slice80 = state.slice71 ^ state.slice80;
    state.slice152 = state.slice80 ^ state.slice152;
    state.slice127 = state.slice64 ^ state.slice127;
    state.slice127 = state.slice63 & (state.slice127 ^ 0xFFFFFFFF);
    // slice141 still holds slice55 AND NOT slice31; ORed with slice39 and XORed with slice65 it
    // feeds slice137 and later slice64 and slice124.
    state.slice141 = state.slice39 | state.slice141;
    state.slice141 = state.slice65 ^ state.slice141;
    state.slice137 = state.slice141 ^ state.slice137;
    state.slice64 = state.slice31 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice64 = state.slice142 ^ state.slice64;
    state.slice64 &= (state.slice47 ^ 0xFFFFFFFF);
    state.slice64 = state.slice141 ^ state.slice64;
    state.slice64 = state.slice63 & state.slice64;
    state.slice80 = state.slice77 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice80 = state.slice55 ^ state.slice80;
    state.slice74 = state.slice80 ^ state.slice74;
    state.slice145 = state.slice74 ^ state.slice145;
    state.slice74 = state.slice77 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice71 = state.slice39 | state.slice61;
    state.slice71 = state.slice31 & (state.slice71 ^ 0xFFFFFFFF);
    state.slice71 = state.slice23 | state.slice71;
    state.slice124 = state.slice39 | state.slice65;
    state.slice56 = state.slice39 | state.slice97;
    state.slice56 = state.slice151 ^ state.slice56;
    state.slice56 = state.slice47 & (state.slice56 ^ 0xFFFFFFFF);
    state.slice56 = state.slice124 ^ state.slice56;
    state.slice64 = state.slice56 ^ state.slice64;
    // slice65 is reused as (slice65 XOR slice39) AND slice47. slice56 = slice97 XOR (slice39 OR
    // slice97) equals slice39 AND NOT slice97, and it joins both the new slice65 term and
    // slice124.
    state.slice65 = state.slice65 ^ state.slice39;
    state.slice65 &= state.slice47;
    state.slice56 = state.slice39 | state.slice97;
    state.slice56 = state.slice97 ^ state.slice56;
    state.slice65 = state.slice56 ^ state.slice65;
    state.slice65 = state.slice63 & state.slice65;
    state.slice124 = state.slice56 & (state.slice47 ^ 0xFFFFFFFF);
    state.slice124 = state.slice141 ^ state.slice124;
    state.slice127 = state.slice124 ^ state.slice127;
    // slice77 (slice31 AND NOT slice55) is narrowed by NOT slice39 and XORed with slice151 before
    // slice151 becomes (slice47 AND NOT slice77) XOR slice136.
    state.slice77 &= (state.slice39 ^ 0xFFFFFFFF);
    state.slice77 = state.slice151 ^ state.slice77;
    state.slice151 = state.slice47 & (state.slice77 ^ 0xFFFFFFFF);
    state.slice151 = state.slice136 ^ state.slice151;
    state.slice136 = state.slice39 | state.slice55;
    state.slice136 = state.slice47 & (state.slice136 ^ 0xFFFFFFFF);
    state.slice136 = state.slice80 ^ state.slice136;
    state.slice65 = state.slice136 ^ state.slice65;
    state.slice136 = state.slice39 | state.slice61;
    state.slice80 = state.slice47 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice80 = state.slice74 ^ state.slice80;
    state.slice80 = state.slice63 & (state.slice80 ^ 0xFFFFFFFF);
    state.slice80 = state.slice151 ^ state.slice80;
    // slice151 = slice61 XOR slice39 joins slice160, which is then ORed with slice23.
    state.slice151 = state.slice61 ^ state.slice39;
    state.slice160 = state.slice151 ^ state.slice160;
    state.slice160 = state.slice23 | state.slice160;
    // slice97 becomes ((slice97 XOR slice39) AND slice47) XOR slice56, then slice63 AND NOT that,
    // and absorbs slice137.
    state.slice97 = state.slice97 ^ state.slice39;
    state.slice97 &= state.slice47;
    state.slice97 = state.slice56 ^ state.slice97;
    state.slice97 = state.slice63 & (state.slice97 ^ 0xFFFFFFFF);
    state.slice97 = state.slice137 ^ state.slice97;
    state.slice137 = state.slice142 ^ state.slice39;
    state.slice137 = state.slice47 & (state.slice137 ^ 0xFFFFFFFF);
    state.slice137 = state.slice77 ^ state.slice137;
    state.slice137 = state.slice63 & state.slice137;
    // slice142 (slice55 AND NOT slice31) is narrowed by NOT slice39, XORed with slice31, replaced
    // by slice47 AND NOT itself and added to slice137, before being reset to slice61 AND NOT
    // slice39, ORed with slice31, XORed with slice151 and ORed with slice23.
    state.slice142 &= (state.slice39 ^ 0xFFFFFFFF);
    state.slice142 = state.slice31 ^ state.slice142;
    state.slice142 = state.slice47 & (state.slice142 ^ 0xFFFFFFFF);
    state.slice137 = state.slice142 ^ state.slice137;
    state.slice142 = state.slice61 & (state.slice39 ^ 0xFFFFFFFF);
    state.slice142 = state.slice31 | state.slice142;
    state.slice142 = state.slice151 ^ state.slice142;
    state.slice142 = state.slice23 | state.slice142;
    // slice88 and slice89 chain through slice67, slice113, slice138 and slice81 and update
    // slice43; slice113 reads slice67 before slice67 is reused as slice10 AND slice89.
    state.slice88 = state.slice89 ^ state.slice88;
    state.slice67 = state.slice88 ^ state.slice67;
    state.slice113 = state.slice67 ^ state.slice113;
    state.slice67 = state.slice10 & state.slice89;
    state.slice67 = state.slice140 ^ state.slice67;
    state.slice138 = state.slice67 ^ state.slice138;
    state.slice81 = state.slice138 ^ state.slice81;
    state.slice43 = state.slice81 ^ state.slice43;
    // slice43 now combines with slice5, slice51, slice112, slice118, slice129, slice135, slice159
    // and slice164 from the slice52 block, selected by slice121 and slice35 and gated by slice27,
    // ending in updates to slice46, slice6 and slice20.
    state.slice81 = state.slice135 & (state.slice43 ^ 0xFFFFFFFF);
    // slice81 and slice138 both start as slice135 AND NOT slice43; slice138 is then XORed with
    // slice159 and gated by slice121 into slice67.
    state.slice138 = state.slice135 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice138 = state.slice159 ^ state.slice138;
    state.slice67 = state.slice121 & state.slice138;
    state.slice140 = state.slice112 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice140 = state.slice121 & state.slice140;
    state.slice88 = state.slice129 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice88 = state.slice164 ^ state.slice88;
    state.slice88 = state.slice35 & (state.slice88 ^ 0xFFFFFFFF);
    state.slice77 = state.slice43 | state.slice5;
    state.slice77 = state.slice51 ^ state.slice77;
    state.slice77 = state.slice121 & state.slice77;
    // slice5 AND NOT slice43 is computed separately into slice56, slice74, slice124, slice104 and
    // slice164, and each copy is XORed with its own partner.
    state.slice56 = state.slice5 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice56 = state.slice51 ^ state.slice56;
    state.slice74 = state.slice5 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice74 = state.slice135 ^ state.slice74;
    state.slice74 = state.slice121 & state.slice74;
    state.slice124 = state.slice5 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice124 = state.slice159 ^ state.slice124;
    state.slice74 = state.slice124 ^ state.slice74;
    state.slice74 = state.slice35 & (state.slice74 ^ 0xFFFFFFFF);
    state.slice124 = state.slice43 | state.slice112;
    state.slice141 = state.slice121 & (state.slice124 ^ 0xFFFFFFFF);
    state.slice104 = state.slice129 ^ state.slice43;
    state.slice140 = state.slice104 ^ state.slice140;
    state.slice104 = state.slice135 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice104 = state.slice5 ^ state.slice104;
    // slice104 is ORed with slice121 here rather than ANDed as in the neighbouring terms, then
    // XORed with slice56 and combined into slice139.
    state.slice104 = state.slice104 | state.slice121;
    state.slice104 = state.slice56 ^ state.slice104;
    state.slice139 = state.slice118 ^ state.slice43;
    state.slice139 = state.slice121 & state.slice139;
    state.slice139 = state.slice81 ^ state.slice139;
    state.slice139 = state.slice35 & (state.slice139 ^ 0xFFFFFFFF);
    state.slice139 = state.slice104 ^ state.slice139;
    state.slice104 = state.slice43 | state.slice118;
    state.slice104 = state.slice121 & state.slice104;
    state.slice104 = state.slice138 ^ state.slice104;
    state.slice88 = state.slice104 ^ state.slice88;
    state.slice104 = state.slice5 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice104 = state.slice118 ^ state.slice104;
    state.slice104 = state.slice121 & (state.slice104 ^ 0xFFFFFFFF);
    state.slice129 &= (state.slice43 ^ 0xFFFFFFFF);
    state.slice129 = state.slice135 ^ state.slice129;
    state.slice135 = state.slice43 | state.slice5;
    state.slice135 = state.slice112 ^ state.slice135;
    state.slice135 |= state.slice121;
    state.slice135 = state.slice124 ^ state.slice135;
    state.slice135 = state.slice35 & state.slice135;
    state.slice135 = state.slice140 ^ state.slice135;
    // slice135 is replaced by slice27 AND NOT itself, then XORed with slice74 and with slice86.
    state.slice135 = state.slice27 & (state.slice135 ^ 0xFFFFFFFF);
    state.slice159 = state.slice43 | state.slice159;
    state.slice159 = state.slice112 ^ state.slice159;
    state.slice67 = state.slice159 ^ state.slice67;
    state.slice159 = state.slice164 ^ state.slice43;
    state.slice140 = state.slice121 & state.slice159;
    state.slice140 = state.slice56 ^ state.slice140;
    state.slice56 = state.slice159 ^ state.slice121;
    state.slice74 = state.slice56 ^ state.slice74;
    state.slice135 = state.slice74 ^ state.slice135;
    state.slice135 ^= state.slice86;
    state.slice159 = state.slice121 & (state.slice159 ^ 0xFFFFFFFF);
    state.slice159 = state.slice129 ^ state.slice159;
    state.slice159 = state.slice35 & state.slice159;
    state.slice159 = state.slice164 ^ state.slice159;
    state.slice159 = state.slice27 & (state.slice159 ^ 0xFFFFFFFF);
    // slice164 = slice5 XOR (slice5 AND NOT slice43) equals slice5 AND slice43; with slice104 and
    // slice67 it builds the slice159 term that updates slice46.
    state.slice164 = state.slice5 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice164 = state.slice5 ^ state.slice164;
    state.slice104 = state.slice164 ^ state.slice104;
    state.slice104 = state.slice35 & (state.slice104 ^ 0xFFFFFFFF);
    state.slice104 = state.slice67 ^ state.slice104;
    state.slice159 = state.slice104 ^ state.slice159;
    state.slice46 = state.slice159 ^ state.slice46;
    // slice159 = (slice43 OR slice51) XOR slice112 joins slice77, which becomes slice35 AND NOT
    // that, XOR slice140, AND slice27, XOR slice139, and updates slice6.
    state.slice159 = state.slice43 | state.slice51;
    state.slice159 = state.slice112 ^ state.slice159;
    state.slice77 = state.slice159 ^ state.slice77;
    state.slice77 = state.slice35 & (state.slice77 ^ 0xFFFFFFFF);
    state.slice77 = state.slice140 ^ state.slice77;
    state.slice77 = state.slice77 & state.slice27;
    state.slice77 = state.slice139 ^ state.slice77;
    state.slice6 = state.slice77 ^ state.slice6;
    // slice77 = slice43 OR slice5 completes slice141; slice118 AND NOT slice43, narrowed by
    // slice35, XORed with slice141, gated by slice27 and XORed with slice88, updates slice20.
    state.slice77 = state.slice43 | state.slice5;
    state.slice141 = state.slice77 ^ state.slice141;
    state.slice118 = state.slice118 & (state.slice43 ^ 0xFFFFFFFF);
    state.slice118 = state.slice35 & state.slice118;
    state.slice118 = state.slice141 ^ state.slice118;
    state.slice118 = state.slice27 & state.slice118;
    state.slice118 = state.slice88 ^ state.slice118;
    state.slice20 ^= state.slice118;
    // slice26 AND slice89 is XORed with slice157, which holds slice2 AND NOT slice34, combined
    // with slice103, ORed with slice105 and XORed with slice113 to update slice45.
    state.slice89 = state.slice26 & state.slice89;
    state.slice89 = state.slice157 ^ state.slice89;
    state.slice103 = state.slice89 ^ state.slice103;
    state.slice103 = state.slice105 | state.slice103;
    state.slice103 = state.slice113 ^ state.slice103;
    state.slice45 ^= state.slice103;
    // The closing masks: slice113 = slice29 XOR (slice53 OR slice45 OR slice29), which is (slice53
    // OR slice45) AND NOT slice29; slice89 = slice45 XOR (slice53 OR slice45), which is slice53
    // AND NOT slice45; and slice157 = slice45 AND NOT slice53. These values stay in the state when
    // the method returns.
    state.slice103 = state.slice45 | state.slice29;
    state.slice113 = state.slice53 | state.slice103;
    state.slice113 = state.slice29 ^ state.slice113;
    state.slice89 = state.slice53 | state.slice45;
    state.slice89 = state.slice45 ^ state.slice89;
    state.slice157 = state.slice45 & (state.slice53 ^ 0xFFFFFFFF);
  }
}
