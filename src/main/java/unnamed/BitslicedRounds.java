/*
 * Evaluates one fixed, straight-line circuit of bitwise gates over the numbered slice fields of a
 * shared CipherState. Each step is one AND, OR, XOR or AND-NOT of two fields, so every bit
 * position is computed independently of its neighbours. The class holds only a reference to that
 * state. processBlock neither reads its byte arrays nor returns a value, so all inputs and results
 * pass through the state's fields. Many fields are read before the method assigns them, so the
 * state must be filled before the call, and a later call starts from whatever values the previous
 * one left behind.
 */
package unnamed;

/**
 * Represents round logic for bitsliced transform.
 * 
 */
final class BitslicedRounds implements BlockTransform {
	/**
	 * The only field; it refers to the caller's CipherState object itself, so each value
	 * processBlock computes is written into that shared object. Any other code holding the same
	 * CipherState sees the updated slices once processBlock returns.
	 */
	private final CipherState state;

	/**
	 * Stores the reference without a null check; a null state is accepted here and only fails with
	 * a NullPointerException at the first field access inside processBlock.
	 */
	BitslicedRounds(CipherState state) {
		this.state = state;
	}

	/**
	 * Runs every assignment below exactly once, in order, with no branches or loops, so the work
	 * done is the same on every call. Because input and output are never dereferenced, null arrays
	 * or arrays of any length raise no exception here. Results have to be read from the state
	 * afterward. Fields such as slice6, slice17, slice33 and slice135 appear only on the
	 * right-hand side, so they act purely as inputs.
	 */
	@Override
	public final void processBlock(byte[] input, byte[] output) {
		// Evaluates the boolean circuit on the shared state's slices; the block arguments are not read here.
		{
			// slice118 is a scratch value here: it holds slice29 AND NOT slice45 only long enough
			// to be XORed into slice149, then the next line overwrites it. For one bit with
			// slice29 = 1 and slice45 = 0, the AND-NOT gives 1 and flips that bit of slice149; any
			// other pair gives 0 and leaves the bit unchanged.
			state.slice118 = state.slice29 & ~state.slice45;
			state.slice149 = state.slice118 ^ state.slice149;
			state.slice118 = state.slice53 | state.slice45;
			state.slice118 = state.slice103 ^ state.slice118;
			// slice88 is the XOR of the two inputs. It seeds slice141, a three-way XOR with
			// slice53 that is later combined with slice37, and slice77. It is read again,
			// unchanged, hundreds of statements later when it is ORed with the updated slice37.
			// Inserting a write to slice88 in between would alter that later term.
			state.slice88 = state.slice45 ^ state.slice29;
			state.slice141 = state.slice88 ^ state.slice53;
			state.slice77 = state.slice88 & ~state.slice53;
			state.slice139 = state.slice45 & state.slice29;
			// Together with the next line this leaves slice140 equal to slice139 AND slice53. With
			// t = slice139 AND NOT slice53, the XOR slice139 ^ t clears exactly the bits where
			// slice53 is 0. Per bit: slice139 = 1 with slice53 = 0 gives t = 1 and a result of 0;
			// slice139 = 1 with slice53 = 1 gives t = 0 and a result of 1.
			state.slice140 = state.slice139 & ~state.slice53;
			state.slice140 = state.slice139 ^ state.slice140;
			// slice159 and slice112 both start as slice53 OR slice139. slice159 is immediately
			// XORed with slice103, while slice112 keeps the plain OR until it is merged with the
			// updated slice37 further down, so the two copies are not interchangeable.
			state.slice159 = state.slice53 | state.slice139;
			state.slice159 = state.slice103 ^ state.slice159;
			state.slice112 = state.slice53 | state.slice139;
			state.slice104 = state.slice29 & ~state.slice139;
			state.slice67 = state.slice53 | state.slice104;
			state.slice67 = state.slice103 ^ state.slice67;
			// slice164 and slice129 come from the same AND-NOT term and differ only in what it is
			// XORed with. slice139 still equals slice45 AND slice29 here, so wherever the term is
			// 1, both slice45 and slice29 are 1 and both results get a 0. Elsewhere each result
			// simply copies slice45 or slice29.
			state.slice164 = state.slice139 & ~state.slice53;
			state.slice164 = state.slice45 ^ state.slice164;
			state.slice129 = state.slice139 & ~state.slice53;
			state.slice129 = state.slice29 ^ state.slice129;
			// slice82, slice34, slice99 and the other fields read in this stretch still hold their
			// values from before the call, because nothing earlier in the method has written them.
			// slice34 is used here only as a mask; it is not itself replaced until slice96 is
			// XORed into it much further down.
			state.slice82 = state.slice82 & ~state.slice34;
			state.slice82 = state.slice99 ^ state.slice82;
			state.slice72 = state.slice34 | state.slice72;
			state.slice72 = state.slice100 ^ state.slice72;
			state.slice72 = state.slice50 & ~state.slice72;
			state.slice72 = state.slice82 ^ state.slice72;
			// First accumulation: the gate value in slice72 is XORed into slice7 rather than
			// stored in it, so the result depends on slice7's value on entry. slice7 then masks
			// many later gates and is accumulated a second time near the end, after those gates
			// have read this intermediate value.
			state.slice7 = state.slice72 ^ state.slice7;
			state.slice72 = state.slice26 & state.slice34;
			state.slice72 = state.slice2 ^ state.slice72;
			state.slice133 = state.slice72 ^ state.slice133;
			// A chain of XORs folds slice72 through slice133, slice73 and slice85 into slice25, so
			// each field ends up with the running XOR of its own entry value and every earlier
			// link. Reordering these lines would change which terms each field receives. All four
			// fields are then reused as scratch.
			state.slice73 = state.slice133 ^ state.slice73;
			state.slice85 = state.slice73 ^ state.slice85;
			state.slice25 = state.slice85 ^ state.slice25;
			state.slice85 = state.slice17 & ~state.slice25;
			state.slice73 = state.slice25 | state.slice17;
			// slice73 and slice133 both take slice25 OR slice17, but slice133 is reduced on the
			// next line: slice17 XOR (slice25 OR slice17) equals slice25 AND NOT slice17. Per bit:
			// slice25 = 1 and slice17 = 1 gives OR 1, XOR 0; slice25 = 1 and slice17 = 0 gives OR
			// 1, XOR 1.
			state.slice133 = state.slice25 | state.slice17;
			state.slice133 = state.slice17 ^ state.slice133;
			// The reduced term is inverted under slice33 and then masked by NOT slice9. A bit
			// survives only where slice33 is 1, slice9 is 0, and it is not the case that slice25
			// is 1 while slice17 is 0.
			state.slice133 = state.slice33 & ~state.slice133;
			state.slice133 = state.slice133 & ~state.slice9;
			state.slice106 = state.slice25 | state.slice106;
			state.slice117 = state.slice117 & ~state.slice34;
			state.slice117 = state.slice155 ^ state.slice117;
			state.slice132 = state.slice117 ^ state.slice132;
			state.slice57 = state.slice132 ^ state.slice57;
			// From here slice57 holds its updated value. slice132 = slice57 AND slice41 is the
			// base term for slice147, slice117 and slice155 below. slice57 is not changed again
			// until late in the method, where its combinations with slice41 are rebuilt from the
			// newer value.
			state.slice132 = state.slice57 & state.slice41;
			state.slice147 = state.slice132 ^ state.slice147;
			state.slice147 = state.slice147 | state.slice3;
			state.slice147 = state.slice57 ^ state.slice147;
			state.slice117 = state.slice33 & state.slice132;
			state.slice117 = state.slice132 ^ state.slice117;
			state.slice102 = state.slice117 ^ state.slice102;
			state.slice102 = state.slice25 | state.slice102;
			// Because slice132 is slice57 AND slice41, slice41 AND NOT slice132 reduces to slice41
			// AND NOT slice57. Example: slice41 = 1, slice57 = 0 gives slice132 = 0 and a result
			// of 1; slice41 = 1, slice57 = 1 gives slice132 = 1 and a result of 0. slice155 and
			// slice72 then both start as slice33 AND NOT that value.
			state.slice117 = state.slice41 & ~state.slice132;
			state.slice155 = state.slice33 & ~state.slice117;
			state.slice72 = state.slice33 & ~state.slice117;
			state.slice72 = state.slice3 & ~state.slice72;
			state.slice82 = state.slice117 ^ state.slice33;
			// slice100 recomputes slice41 AND NOT slice57, the same value slice117 holds, and then
			// narrows it with slice33. slice99 takes slice3 AND NOT that narrowed value and is
			// finished later through slice138 and slice155.
			state.slice100 = state.slice41 & ~state.slice57;
			state.slice100 = state.slice33 & state.slice100;
			state.slice99 = state.slice3 & ~state.slice100;
			state.slice119 = state.slice57 ^ state.slice119;
			state.slice74 = state.slice119 | state.slice3;
			state.slice74 = state.slice25 | state.slice74;
			state.slice74 = state.slice119 ^ state.slice74;
			state.slice74 = state.slice49 | state.slice74;
			// slice119's entry value was already folded with slice57 and consumed by slice74
			// above, so the field is free to be overwritten here with slice33 AND slice57 for
			// slice56 and slice81.
			state.slice119 = state.slice33 & state.slice57;
			state.slice56 = state.slice119 & ~state.slice3;
			state.slice124 = state.slice57 & ~state.slice41;
			state.slice154 = state.slice124 ^ state.slice154;
			state.slice124 = state.slice3 & state.slice154;
			state.slice124 = state.slice25 | state.slice124;
			state.slice138 = state.slice57 | state.slice41;
			// slice66 is read here with its entry value, folded with slice138 and passed on to
			// slice72. It is overwritten a few lines down with slice57 XOR slice41, which is the
			// version that slice81, slice143, slice155, slice124 and slice144 read.
			state.slice66 = state.slice138 ^ state.slice66;
			state.slice72 = state.slice66 ^ state.slice72;
			state.slice102 = state.slice72 ^ state.slice102;
			state.slice99 = state.slice138 ^ state.slice99;
			state.slice99 = state.slice99 & ~state.slice25;
			state.slice72 = state.slice3 & ~state.slice57;
			state.slice66 = state.slice57 ^ state.slice41;
			// slice81 threads through eight consecutive gates, mixing slice33, slice117, slice3,
			// slice119, slice25, slice56, slice49 and slice102. The final value is XORed into
			// slice105, which many later gates use as a mask, both as AND NOT slice105 and as OR
			// slice105.
			state.slice81 = state.slice33 & state.slice66;
			state.slice81 = state.slice117 ^ state.slice81;
			state.slice81 = state.slice3 & ~state.slice81;
			state.slice81 = state.slice119 ^ state.slice81;
			state.slice81 = state.slice81 & ~state.slice25;
			state.slice81 = state.slice56 ^ state.slice81;
			state.slice81 = state.slice49 | state.slice81;
			state.slice81 = state.slice102 ^ state.slice81;
			state.slice105 = state.slice81 ^ state.slice105;
			state.slice143 = state.slice66 ^ state.slice143;
			state.slice143 = state.slice143 ^ state.slice3;
			// slice155 goes through three separate builds in this stretch. Each version is
			// consumed, by slice106, slice99 and slice124 in turn, before the next overwrite, so
			// every build must stay between its predecessor's consumer and its own.
			state.slice155 = state.slice66 ^ state.slice155;
			state.slice155 = state.slice155 & ~state.slice3;
			state.slice155 = state.slice82 ^ state.slice155;
			state.slice106 = state.slice155 ^ state.slice106;
			state.slice155 = state.slice3 & state.slice66;
			state.slice155 = state.slice82 ^ state.slice155;
			state.slice99 = state.slice155 ^ state.slice99;
			state.slice155 = state.slice33 & state.slice66;
			state.slice155 = state.slice132 ^ state.slice155;
			state.slice155 = state.slice155 | state.slice3;
			state.slice155 = state.slice154 ^ state.slice155;
			state.slice124 = state.slice155 ^ state.slice124;
			state.slice124 = state.slice124 & ~state.slice49;
			state.slice124 = state.slice106 ^ state.slice124;
			// slice0 is accumulated here and then serves as an input through most of the rest of
			// the method: it is combined with slice62, slice32 and slice54, and it gates the large
			// block built around slice24.
			state.slice0 = state.slice124 ^ state.slice0;
			state.slice124 = state.slice33 & ~state.slice66;
			state.slice124 = state.slice138 ^ state.slice124;
			state.slice124 = state.slice124 | state.slice3;
			state.slice124 = state.slice100 ^ state.slice124;
			state.slice124 = state.slice124 & ~state.slice25;
			state.slice124 = state.slice143 ^ state.slice124;
			state.slice74 = state.slice124 ^ state.slice74;
			state.slice14 = state.slice74 ^ state.slice14;
			state.slice144 = state.slice66 ^ state.slice144;
			state.slice72 = state.slice144 ^ state.slice72;
			state.slice72 = state.slice25 | state.slice72;
			state.slice72 = state.slice147 ^ state.slice72;
			state.slice72 = state.slice72 | state.slice49;
			state.slice72 = state.slice99 ^ state.slice72;
			state.slice36 = state.slice72 ^ state.slice36;
			// slice72 = slice6 OR slice36 is not read again until it is XORed with slice59 after
			// the slice44 computations, several hundred statements later. No statement in between
			// writes slice72, and adding one would change that later term.
			state.slice72 = state.slice6 | state.slice36;
			// slice48's entry value is replaced by itself XOR slice18 XOR (slice130 OR slice59).
			// This updated slice48 is then combined with the entry values of slice70, slice150,
			// slice131, slice93, slice107, slice111 and slice115. It keeps this value until it is
			// ANDed with slice78 much further down.
			state.slice59 = state.slice130 | state.slice59;
			state.slice59 = state.slice18 ^ state.slice59;
			state.slice48 = state.slice59 ^ state.slice48;
			state.slice70 = state.slice70 & state.slice48;
			state.slice70 = state.slice123 ^ state.slice70;
			state.slice150 = state.slice48 & ~state.slice150;
			state.slice150 = state.slice122 ^ state.slice150;
			state.slice150 = state.slice150 & ~state.slice86;
			state.slice131 = state.slice48 & ~state.slice131;
			state.slice131 = state.slice153 ^ state.slice131;
			state.slice93 = state.slice48 & ~state.slice93;
			state.slice93 = state.slice114 ^ state.slice93;
			state.slice93 = state.slice86 | state.slice93;
			state.slice93 = state.slice70 ^ state.slice93;
			// slice37 is updated here, and every gate through the slice21 block reads this new
			// value. It is accumulated again later from slice95, and the gates after that point
			// read the second value, so slice37 must not be moved across either update.
			state.slice37 = state.slice93 ^ state.slice37;
			state.slice93 = state.slice37 | state.slice103;
			state.slice93 = state.slice157 ^ state.slice93;
			state.slice93 = state.slice7 & ~state.slice93;
			state.slice141 = state.slice141 ^ state.slice37;
			state.slice157 = state.slice37 & ~state.slice146;
			state.slice157 = state.slice140 ^ state.slice157;
			state.slice70 = state.slice157 & state.slice7;
			state.slice70 = state.slice157 ^ state.slice70;
			state.slice70 = state.slice61 & ~state.slice70;
			state.slice112 = state.slice37 | state.slice112;
			state.slice112 = state.slice77 ^ state.slice112;
			state.slice112 = state.slice7 & state.slice112;
			state.slice159 = state.slice159 & ~state.slice37;
			state.slice159 = state.slice89 ^ state.slice159;
			state.slice159 = state.slice7 & ~state.slice159;
			// slice118 still holds slice103 XOR (slice53 OR slice45) from the opening lines. It is
			// read here before slice103 itself is rewritten from slice37 and slice149 a little
			// further down.
			state.slice118 = state.slice37 & ~state.slice118;
			state.slice118 = state.slice146 ^ state.slice118;
			state.slice159 = state.slice118 ^ state.slice159;
			state.slice158 = state.slice158 & ~state.slice37;
			state.slice158 = state.slice53 ^ state.slice158;
			state.slice93 = state.slice158 ^ state.slice93;
			state.slice93 = state.slice61 & state.slice93;
			state.slice140 = state.slice140 & ~state.slice37;
			state.slice140 = state.slice139 ^ state.slice140;
			state.slice140 = state.slice7 & ~state.slice140;
			state.slice140 = state.slice141 ^ state.slice140;
			state.slice93 = state.slice140 ^ state.slice93;
			state.slice2 = state.slice93 ^ state.slice2;
			// slice93, slice140 and slice158 all start as slice135 OR slice2, each computed
			// separately. Each copy is reshaped differently later, at the slice149 mask, the XOR
			// with slice24 and the XOR with slice159, so the copies cannot share one field.
			state.slice93 = state.slice135 | state.slice2;
			state.slice140 = state.slice135 | state.slice2;
			state.slice141 = state.slice135 & ~state.slice2;
			state.slice158 = state.slice135 | state.slice2;
			state.slice118 = state.slice2 | state.slice135;
			// slice2 OR slice135, XORed with slice135, leaves slice2 AND NOT slice135. Per bit:
			// slice2 = 1, slice135 = 0 gives 1; slice2 = 1, slice135 = 1 gives OR 1, XOR 0. This
			// value feeds slice96 after slice34 is updated and the slice123 and slice125 terms
			// near the end.
			state.slice118 = state.slice135 ^ state.slice118;
			state.slice103 = state.slice37 | state.slice103;
			state.slice103 = state.slice149 ^ state.slice103;
			state.slice67 = state.slice37 | state.slice67;
			state.slice67 = state.slice146 ^ state.slice67;
			state.slice112 = state.slice67 ^ state.slice112;
			state.slice67 = state.slice21 & ~state.slice37;
			state.slice146 = state.slice146 & ~state.slice37;
			state.slice146 = state.slice164 ^ state.slice146;
			// slice149 and slice89 both take slice21 AND (slice37 OR slice5). slice164 is then cut
			// to slice37 AND NOT slice5 before slice149 is XORed with it, so the order of these
			// assignments determines which version each field sees.
			state.slice164 = state.slice37 | state.slice5;
			state.slice149 = state.slice21 & state.slice164;
			state.slice89 = state.slice21 & state.slice164;
			state.slice164 = state.slice164 & ~state.slice5;
			state.slice149 = state.slice164 ^ state.slice149;
			state.slice149 = state.slice29 & ~state.slice149;
			state.slice164 = state.slice21 & ~state.slice37;
			state.slice157 = state.slice21 & state.slice37;
			state.slice114 = state.slice5 & ~state.slice37;
			state.slice89 = state.slice114 ^ state.slice89;
			state.slice101 = state.slice89 ^ state.slice101;
			state.slice101 = state.slice84 & state.slice101;
			state.slice114 = state.slice21 & state.slice114;
			state.slice114 = state.slice5 ^ state.slice114;
			state.slice89 = state.slice37 & state.slice5;
			state.slice157 = state.slice89 ^ state.slice157;
			state.slice157 = state.slice29 & ~state.slice157;
			state.slice157 = state.slice114 ^ state.slice157;
			state.slice153 = state.slice21 & state.slice89;
			state.slice153 = state.slice29 & ~state.slice153;
			state.slice153 = state.slice120 ^ state.slice153;
			state.slice101 = state.slice153 ^ state.slice101;
			// slice153 must read slice101 before the following line overwrites slice101 with
			// slice121 AND slice101. Swapping the two lines would make slice153 reduce to slice121
			// AND slice101 OR slice121, which is just slice121.
			state.slice153 = state.slice101 | state.slice121;
			state.slice101 = state.slice121 & state.slice101;
			state.slice120 = state.slice21 & ~state.slice89;
			state.slice120 = state.slice29 & ~state.slice120;
			state.slice122 = state.slice21 & ~state.slice89;
			state.slice122 = state.slice37 ^ state.slice122;
			state.slice96 = state.slice122 ^ state.slice96;
			state.slice96 = state.slice84 & ~state.slice96;
			state.slice164 = state.slice89 ^ state.slice164;
			state.slice122 = state.slice29 & state.slice164;
			state.slice122 = state.slice114 ^ state.slice122;
			state.slice122 = state.slice84 & ~state.slice122;
			state.slice164 = state.slice29 & state.slice164;
			state.slice89 = state.slice5 & ~state.slice89;
			state.slice67 = state.slice89 ^ state.slice67;
			state.slice164 = state.slice67 ^ state.slice164;
			state.slice164 = state.slice84 & ~state.slice164;
			state.slice164 = state.slice157 ^ state.slice164;
			state.slice89 = state.slice21 & ~state.slice89;
			state.slice89 = state.slice37 ^ state.slice89;
			state.slice149 = state.slice89 ^ state.slice149;
			state.slice96 = state.slice149 ^ state.slice96;
			state.slice149 = state.slice96 | state.slice121;
			state.slice149 = state.slice164 ^ state.slice149;
			state.slice149 = state.slice149 ^ state.slice48;
			// slice149 has just been finished by XORing in slice48. slice158 becomes slice149 AND
			// NOT (slice135 OR slice2), and slice34 is then accumulated from slice96, so the gates
			// below read the updated slice34.
			state.slice158 = state.slice149 & ~state.slice158;
			state.slice96 = state.slice121 & state.slice96;
			state.slice96 = state.slice164 ^ state.slice96;
			state.slice34 = state.slice96 ^ state.slice34;
			state.slice96 = state.slice118 & ~state.slice34;
			state.slice120 = state.slice89 ^ state.slice120;
			state.slice122 = state.slice120 ^ state.slice122;
			state.slice101 = state.slice122 ^ state.slice101;
			state.slice52 = state.slice101 ^ state.slice52;
			state.slice153 = state.slice122 ^ state.slice153;
			state.slice62 = state.slice153 ^ state.slice62;
			// slice62 AND NOT slice0, XORed with slice0, equals slice0 OR slice62. Per bit: slice0
			// = 1 gives 1 ^ 0 = 1; slice0 = 0 gives slice62. slice122 separately keeps slice62 AND
			// slice0.
			state.slice153 = state.slice62 & ~state.slice0;
			state.slice153 = state.slice0 ^ state.slice153;
			state.slice122 = state.slice62 & state.slice0;
			state.slice88 = state.slice37 | state.slice88;
			state.slice88 = state.slice129 ^ state.slice88;
			state.slice88 = state.slice7 & ~state.slice88;
			state.slice88 = state.slice146 ^ state.slice88;
			state.slice70 = state.slice88 ^ state.slice70;
			state.slice22 = state.slice70 ^ state.slice22;
			state.slice98 = state.slice37 | state.slice98;
			state.slice98 = state.slice77 ^ state.slice98;
			state.slice98 = state.slice7 & ~state.slice98;
			state.slice98 = state.slice104 ^ state.slice98;
			state.slice98 = state.slice61 & ~state.slice98;
			state.slice98 = state.slice112 ^ state.slice98;
			state.slice4 = state.slice98 ^ state.slice4;
			// The updated slice4 is combined with slice20 in several ways. slice20 AND NOT slice98
			// reduces to slice20 AND NOT slice4, because slice98 is slice4 AND slice20. Likewise
			// slice129 AND NOT slice20 reduces to slice4 AND NOT slice20. Example: slice4 = 1 and
			// slice20 = 0 gives slice129 = 1 and that result = 1.
			state.slice98 = state.slice4 & state.slice20;
			state.slice112 = state.slice20 & ~state.slice98;
			state.slice104 = state.slice4 & ~state.slice20;
			state.slice77 = state.slice104 & ~state.slice36;
			state.slice70 = state.slice20 & ~state.slice4;
			state.slice88 = state.slice36 & state.slice70;
			state.slice146 = state.slice4 ^ state.slice20;
			state.slice129 = state.slice20 | state.slice4;
			state.slice101 = state.slice129 & ~state.slice20;
			state.slice139 = state.slice37 | state.slice139;
			state.slice139 = state.slice113 ^ state.slice139;
			state.slice139 = state.slice139 & state.slice7;
			state.slice139 = state.slice103 ^ state.slice139;
			state.slice139 = state.slice139 & state.slice61;
			state.slice139 = state.slice159 ^ state.slice139;
			state.slice16 = state.slice139 ^ state.slice16;
			state.slice107 = state.slice48 & ~state.slice107;
			state.slice107 = state.slice13 ^ state.slice107;
			state.slice107 = state.slice86 | state.slice107;
			state.slice111 = state.slice48 & state.slice111;
			state.slice111 = state.slice110 ^ state.slice111;
			state.slice150 = state.slice111 ^ state.slice150;
			state.slice15 = state.slice150 ^ state.slice15;
			// slice15 has just been updated from slice150. slice150 is then reused as slice15 XOR
			// slice39, masked by slice31 and folded through slice151 into slice71.
			state.slice150 = state.slice15 ^ state.slice39;
			state.slice111 = state.slice150 & state.slice31;
			state.slice111 = state.slice151 ^ state.slice111;
			state.slice71 = state.slice111 ^ state.slice71;
			state.slice111 = state.slice15 & ~state.slice61;
			// slice61 OR (slice15 AND NOT slice61) equals slice61 OR slice15: a bit is 1 if
			// slice61 is 1, and otherwise it follows slice15. The next line clears the bits where
			// slice39 is set.
			state.slice151 = state.slice61 | state.slice111;
			state.slice151 = state.slice151 & ~state.slice39;
			// Together with the next line this gives slice110 = slice111 AND slice39, where
			// slice111 is slice15 AND NOT slice61. The result is then masked by slice31, so a bit
			// survives only where slice15, slice39 and slice31 are 1 and slice61 is 0.
			state.slice110 = state.slice111 & ~state.slice39;
			state.slice110 = state.slice111 ^ state.slice110;
			state.slice110 = state.slice110 & state.slice31;
			state.slice13 = state.slice111 ^ state.slice39;
			state.slice13 = state.slice31 & state.slice13;
			state.slice111 = state.slice39 | state.slice111;
			state.slice139 = state.slice15 ^ state.slice61;
			state.slice136 = state.slice139 ^ state.slice136;
			state.slice159 = state.slice15 & ~state.slice39;
			state.slice68 = state.slice159 ^ state.slice68;
			state.slice68 = state.slice68 & ~state.slice23;
			state.slice159 = state.slice15 & ~state.slice39;
			state.slice159 = state.slice139 ^ state.slice159;
			state.slice159 = state.slice159 & state.slice31;
			state.slice159 = state.slice151 ^ state.slice159;
			state.slice159 = state.slice23 | state.slice159;
			state.slice151 = state.slice15 | state.slice61;
			state.slice103 = state.slice31 & ~state.slice151;
			state.slice103 = state.slice150 ^ state.slice103;
			state.slice79 = state.slice103 ^ state.slice79;
			state.slice151 = state.slice39 | state.slice151;
			state.slice151 = state.slice15 ^ state.slice151;
			state.slice103 = state.slice61 & ~state.slice15;
			state.slice150 = state.slice61 & ~state.slice103;
			state.slice150 = state.slice39 | state.slice150;
			state.slice150 = state.slice103 ^ state.slice150;
			state.slice150 = state.slice31 & state.slice150;
			state.slice150 = state.slice139 ^ state.slice150;
			state.slice160 = state.slice150 ^ state.slice160;
			state.slice76 = state.slice103 ^ state.slice76;
			state.slice76 = state.slice76 & ~state.slice23;
			state.slice76 = state.slice110 ^ state.slice76;
			state.slice76 = state.slice7 & ~state.slice76;
			state.slice76 = state.slice79 ^ state.slice76;
			state.slice32 = state.slice76 ^ state.slice32;
			// The updated slice32 is paired with slice16. slice32 AND NOT (slice32 AND NOT
			// slice16) reduces to slice32 AND slice16, the same value slice150 receives two lines
			// later. Example: slice32 = 1, slice16 = 1 gives slice76 = 0 and slice79 = 1.
			state.slice76 = state.slice32 & ~state.slice16;
			state.slice79 = state.slice32 & ~state.slice76;
			state.slice110 = state.slice0 | state.slice32;
			state.slice150 = state.slice32 & state.slice16;
			state.slice139 = state.slice150 & state.slice0;
			state.slice113 = state.slice16 | state.slice32;
			state.slice120 = state.slice16 & ~state.slice32;
			// slice120 OR slice32, with slice120 = slice16 AND NOT slice32, reduces to slice16 OR
			// slice32, the same value slice113 already holds. slice164 = slice16 XOR slice32 is
			// ORed with slice0 for slice157.
			state.slice89 = state.slice120 | state.slice32;
			state.slice164 = state.slice16 ^ state.slice32;
			state.slice157 = state.slice0 | state.slice164;
			state.slice103 = state.slice39 | state.slice103;
			state.slice13 = state.slice103 ^ state.slice13;
			state.slice142 = state.slice13 ^ state.slice142;
			state.slice142 = state.slice7 & state.slice142;
			state.slice142 = state.slice160 ^ state.slice142;
			state.slice50 = state.slice142 ^ state.slice50;
			state.slice142 = state.slice15 & state.slice61;
			state.slice111 = state.slice142 ^ state.slice111;
			state.slice111 = state.slice31 | state.slice111;
			state.slice111 = state.slice128 ^ state.slice111;
			state.slice94 = state.slice111 ^ state.slice94;
			state.slice94 = state.slice94 & state.slice7;
			state.slice94 = state.slice71 ^ state.slice94;
			// slice28 is updated from the slice94 chain and combined with slice6 and slice36.
			// slice160 and slice128 both end up as slice6 AND NOT slice28 AND NOT slice36. slice13
			// keeps slice6 AND NOT slice28 without the slice36 mask.
			state.slice28 = state.slice94 ^ state.slice28;
			state.slice94 = state.slice28 | state.slice6;
			state.slice94 = state.slice36 & ~state.slice94;
			state.slice71 = state.slice28 | state.slice36;
			state.slice111 = state.slice28 | state.slice6;
			state.slice128 = state.slice6 & ~state.slice28;
			state.slice160 = state.slice128 & ~state.slice36;
			state.slice128 = state.slice128 & ~state.slice36;
			state.slice13 = state.slice6 & ~state.slice28;
			state.slice142 = state.slice142 & ~state.slice39;
			state.slice103 = state.slice142 & state.slice31;
			state.slice103 = state.slice136 ^ state.slice103;
			state.slice68 = state.slice103 ^ state.slice68;
			state.slice68 = state.slice7 & ~state.slice68;
			state.slice142 = state.slice31 & ~state.slice142;
			state.slice142 = state.slice151 ^ state.slice142;
			state.slice159 = state.slice142 ^ state.slice159;
			state.slice68 = state.slice159 ^ state.slice68;
			state.slice54 = state.slice68 ^ state.slice54;
			state.slice68 = state.slice54 & ~state.slice0;
			state.slice115 = state.slice48 & ~state.slice115;
			state.slice115 = state.slice95 ^ state.slice115;
			state.slice107 = state.slice115 ^ state.slice107;
			// slice19 is updated here. The following gates combine it in both polarities with
			// slice3, slice11, slice35, slice91, slice92, slice116 and slice134, and slice57 gates
			// several of the results. slice19 is updated again after slice40 is formed.
			state.slice19 = state.slice107 ^ state.slice19;
			state.slice107 = state.slice3 & ~state.slice19;
			state.slice107 = state.slice134 ^ state.slice107;
			state.slice107 = state.slice107 & ~state.slice11;
			state.slice162 = state.slice19 | state.slice162;
			state.slice162 = state.slice91 ^ state.slice162;
			state.slice162 = state.slice162 ^ state.slice11;
			state.slice115 = state.slice92 & ~state.slice19;
			state.slice115 = state.slice116 ^ state.slice115;
			state.slice95 = state.slice19 | state.slice91;
			state.slice95 = state.slice3 ^ state.slice95;
			state.slice108 = state.slice95 ^ state.slice108;
			state.slice95 = state.slice35 & ~state.slice19;
			state.slice95 = state.slice92 ^ state.slice95;
			state.slice95 = state.slice95 & state.slice11;
			state.slice159 = state.slice19 | state.slice35;
			state.slice159 = state.slice91 ^ state.slice159;
			state.slice159 = state.slice11 | state.slice159;
			state.slice142 = state.slice19 | state.slice35;
			state.slice151 = state.slice116 ^ state.slice19;
			state.slice151 = state.slice11 & ~state.slice151;
			state.slice151 = state.slice142 ^ state.slice151;
			state.slice151 = state.slice57 | state.slice151;
			state.slice142 = state.slice3 & ~state.slice19;
			state.slice142 = state.slice11 | state.slice142;
			// slice134 AND NOT slice19, XORed with slice134, reduces to slice134 AND slice19.
			// Example: slice134 = 1, slice19 = 0 gives t = 1 and a result of 0. slice134 still
			// holds its entry value here and is first rewritten from slice92 a few lines later.
			state.slice103 = state.slice134 & ~state.slice19;
			state.slice103 = state.slice134 ^ state.slice103;
			state.slice126 = state.slice103 ^ state.slice126;
			state.slice126 = state.slice57 | state.slice126;
			state.slice107 = state.slice103 ^ state.slice107;
			state.slice107 = state.slice57 | state.slice107;
			state.slice95 = state.slice103 ^ state.slice95;
			state.slice95 = state.slice95 & ~state.slice57;
			state.slice95 = state.slice19 ^ state.slice95;
			state.slice95 = state.slice27 & ~state.slice95;
			state.slice161 = state.slice103 ^ state.slice161;
			state.slice103 = state.slice11 | state.slice19;
			state.slice151 = state.slice103 ^ state.slice151;
			state.slice151 = state.slice27 & ~state.slice151;
			state.slice103 = state.slice116 & ~state.slice19;
			state.slice103 = state.slice35 ^ state.slice103;
			state.slice103 = state.slice103 & state.slice11;
			state.slice103 = state.slice35 ^ state.slice103;
			state.slice103 = state.slice57 | state.slice103;
			state.slice136 = state.slice19 | state.slice91;
			state.slice134 = state.slice134 & ~state.slice19;
			state.slice134 = state.slice92 ^ state.slice134;
			state.slice75 = state.slice134 ^ state.slice75;
			state.slice75 = state.slice75 & ~state.slice57;
			state.slice75 = state.slice162 ^ state.slice75;
			state.slice162 = state.slice125 & ~state.slice19;
			state.slice162 = state.slice3 ^ state.slice162;
			state.slice162 = state.slice162 & state.slice11;
			state.slice162 = state.slice136 ^ state.slice162;
			state.slice126 = state.slice162 ^ state.slice126;
			state.slice116 = state.slice116 & ~state.slice19;
			state.slice116 = state.slice91 ^ state.slice116;
			state.slice91 = state.slice11 & ~state.slice116;
			state.slice91 = state.slice115 ^ state.slice91;
			state.slice103 = state.slice91 ^ state.slice103;
			state.slice151 = state.slice103 ^ state.slice151;
			state.slice42 = state.slice151 ^ state.slice42;
			state.slice142 = state.slice116 ^ state.slice142;
			state.slice107 = state.slice142 ^ state.slice107;
			state.slice95 = state.slice107 ^ state.slice95;
			state.slice38 = state.slice95 ^ state.slice38;
			state.slice163 = state.slice19 | state.slice163;
			state.slice163 = state.slice125 ^ state.slice163;
			state.slice159 = state.slice163 ^ state.slice159;
			state.slice159 = state.slice159 & ~state.slice57;
			state.slice159 = state.slice161 ^ state.slice159;
			state.slice159 = state.slice27 & ~state.slice159;
			state.slice159 = state.slice126 ^ state.slice159;
			// slice24 is updated from the slice159 chain. The long block that follows builds terms
			// from slice24, slice2, slice135, slice149, slice32 and slice0, which later gates
			// combine with slice40 and slice8.
			state.slice24 = state.slice159 ^ state.slice24;
			state.slice159 = state.slice2 | state.slice24;
			state.slice93 = state.slice159 ^ state.slice93;
			state.slice158 = state.slice93 ^ state.slice158;
			state.slice158 = state.slice32 & ~state.slice158;
			state.slice159 = state.slice135 | state.slice159;
			state.slice159 = state.slice149 | state.slice159;
			state.slice89 = state.slice24 & state.slice89;
			state.slice89 = state.slice32 ^ state.slice89;
			state.slice126 = state.slice135 | state.slice24;
			state.slice161 = state.slice24 & state.slice120;
			state.slice125 = state.slice2 ^ state.slice24;
			state.slice95 = state.slice149 | state.slice125;
			state.slice107 = state.slice125 & ~state.slice135;
			state.slice107 = state.slice2 ^ state.slice107;
			state.slice142 = state.slice125 ^ state.slice135;
			state.slice116 = state.slice125 & ~state.slice135;
			state.slice151 = state.slice24 & state.slice32;
			state.slice151 = state.slice0 | state.slice151;
			state.slice151 = state.slice89 ^ state.slice151;
			// slice89 becomes slice2 AND NOT slice24, and slice103 further down becomes slice24
			// AND slice2. Together with slice125 = slice2 XOR slice24, these split each bit by how
			// slice2 and slice24 compare, before slice135 and slice149 are applied.
			state.slice89 = state.slice2 & ~state.slice24;
			state.slice103 = state.slice89 & ~state.slice135;
			state.slice103 = state.slice103 & ~state.slice149;
			state.slice159 = state.slice89 ^ state.slice159;
			state.slice159 = state.slice32 & ~state.slice159;
			state.slice91 = state.slice89 | state.slice24;
			state.slice115 = state.slice91 ^ state.slice135;
			state.slice103 = state.slice115 ^ state.slice103;
			state.slice89 = state.slice89 & ~state.slice149;
			state.slice89 = state.slice93 ^ state.slice89;
			state.slice89 = state.slice32 & state.slice89;
			state.slice89 = state.slice103 ^ state.slice89;
			state.slice103 = state.slice24 & state.slice2;
			state.slice93 = state.slice103 & ~state.slice149;
			state.slice93 = state.slice107 ^ state.slice93;
			state.slice93 = state.slice32 & ~state.slice93;
			state.slice115 = state.slice103 & ~state.slice135;
			state.slice115 = state.slice103 ^ state.slice115;
			state.slice95 = state.slice115 ^ state.slice95;
			state.slice95 = state.slice32 & ~state.slice95;
			state.slice115 = state.slice115 & ~state.slice149;
			state.slice115 = state.slice126 ^ state.slice115;
			state.slice93 = state.slice115 ^ state.slice93;
			state.slice103 = state.slice149 | state.slice103;
			state.slice103 = state.slice142 ^ state.slice103;
			state.slice159 = state.slice103 ^ state.slice159;
			state.slice103 = state.slice164 ^ state.slice24;
			state.slice142 = state.slice24 & ~state.slice120;
			state.slice142 = state.slice150 ^ state.slice142;
			state.slice115 = state.slice24 & state.slice150;
			state.slice157 = state.slice115 ^ state.slice157;
			state.slice115 = state.slice24 & ~state.slice135;
			state.slice140 = state.slice24 ^ state.slice140;
			state.slice126 = state.slice149 & ~state.slice140;
			state.slice126 = state.slice107 ^ state.slice126;
			state.slice95 = state.slice126 ^ state.slice95;
			state.slice126 = state.slice24 & ~state.slice164;
			state.slice126 = state.slice164 ^ state.slice126;
			state.slice113 = state.slice24 & ~state.slice113;
			state.slice113 = state.slice120 ^ state.slice113;
			state.slice107 = state.slice24 & ~state.slice2;
			// slice24 AND NOT (slice24 AND NOT slice2) reduces to slice24 AND slice2. Example:
			// slice24 = 1, slice2 = 1 gives slice107 = 0 and slice162 = 1; slice24 = 1, slice2 = 0
			// gives slice107 = 1 and slice162 = 0.
			state.slice162 = state.slice24 & ~state.slice107;
			state.slice136 = state.slice135 | state.slice162;
			state.slice136 = state.slice125 ^ state.slice136;
			state.slice136 = state.slice136 & ~state.slice149;
			state.slice136 = state.slice140 ^ state.slice136;
			state.slice158 = state.slice136 ^ state.slice158;
			state.slice116 = state.slice162 ^ state.slice116;
			state.slice115 = state.slice162 ^ state.slice115;
			// Together with the next line this is slice107 AND slice135, and the pair after it
			// gives slice135 AND NOT slice107. Per bit for the first: slice107 = 1, slice135 = 0
			// gives t = 1 and a result of 0.
			state.slice162 = state.slice107 & ~state.slice135;
			state.slice162 = state.slice107 ^ state.slice162;
			state.slice136 = state.slice32 & ~state.slice162;
			state.slice140 = state.slice135 | state.slice107;
			state.slice140 = state.slice107 ^ state.slice140;
			state.slice140 = state.slice149 & ~state.slice140;
			state.slice140 = state.slice125 ^ state.slice140;
			state.slice136 = state.slice140 ^ state.slice136;
			state.slice140 = state.slice149 | state.slice107;
			state.slice140 = state.slice115 ^ state.slice140;
			state.slice140 = state.slice32 & state.slice140;
			state.slice140 = state.slice162 ^ state.slice140;
			state.slice107 = state.slice135 | state.slice107;
			state.slice107 = state.slice91 ^ state.slice107;
			state.slice107 = state.slice149 | state.slice107;
			state.slice107 = state.slice116 ^ state.slice107;
			state.slice107 = state.slice107 ^ state.slice32;
			state.slice116 = state.slice24 & ~state.slice76;
			state.slice116 = state.slice79 ^ state.slice116;
			state.slice91 = state.slice0 | state.slice116;
			state.slice91 = state.slice113 ^ state.slice91;
			state.slice116 = state.slice0 | state.slice116;
			state.slice116 = state.slice76 ^ state.slice116;
			state.slice113 = state.slice24 & ~state.slice32;
			state.slice113 = state.slice120 ^ state.slice113;
			state.slice113 = state.slice0 | state.slice113;
			state.slice113 = state.slice142 ^ state.slice113;
			state.slice79 = state.slice24 & ~state.slice79;
			state.slice79 = state.slice164 ^ state.slice79;
			state.slice79 = state.slice0 | state.slice79;
			state.slice79 = state.slice161 ^ state.slice79;
			state.slice161 = state.slice24 & ~state.slice32;
			// slice32 XOR (slice24 AND NOT slice32) equals slice24 OR slice32. Per bit: slice32 =
			// 1 gives 1 ^ 0 = 1; slice32 = 0 gives slice24. slice164 and slice161 then mask this
			// with slice0 in opposite senses.
			state.slice161 = state.slice32 ^ state.slice161;
			state.slice164 = state.slice161 & ~state.slice0;
			state.slice164 = state.slice24 ^ state.slice164;
			state.slice161 = state.slice0 | state.slice161;
			state.slice76 = state.slice24 & state.slice76;
			state.slice76 = state.slice32 ^ state.slice76;
			state.slice161 = state.slice76 ^ state.slice161;
			state.slice142 = state.slice0 | state.slice76;
			state.slice142 = state.slice103 ^ state.slice142;
			state.slice120 = state.slice24 & ~state.slice32;
			state.slice120 = state.slice0 | state.slice120;
			state.slice120 = state.slice126 ^ state.slice120;
			state.slice150 = state.slice24 & state.slice150;
			state.slice150 = state.slice16 ^ state.slice150;
			state.slice150 = state.slice0 & state.slice150;
			state.slice150 = state.slice103 ^ state.slice150;
			state.slice87 = state.slice163 ^ state.slice87;
			state.slice87 = state.slice57 | state.slice87;
			state.slice87 = state.slice108 ^ state.slice87;
			state.slice87 = state.slice87 & state.slice27;
			state.slice87 = state.slice75 ^ state.slice87;
			// slice44 is updated and immediately split against slice6. slice87 = slice44 AND NOT
			// slice6 and slice75 = slice6 AND NOT slice44, and slice28 and slice36 then gate both.
			// slice87 is later recomputed from slice67 and slice6 and arrives at the same value.
			state.slice44 = state.slice87 ^ state.slice44;
			state.slice87 = state.slice44 & ~state.slice6;
			state.slice75 = state.slice6 & ~state.slice44;
			state.slice108 = state.slice75 & ~state.slice28;
			state.slice108 = state.slice75 ^ state.slice108;
			state.slice108 = state.slice108 & ~state.slice36;
			state.slice75 = state.slice75 & ~state.slice28;
			state.slice75 = state.slice87 ^ state.slice75;
			state.slice163 = state.slice75 & ~state.slice36;
			state.slice75 = state.slice75 & ~state.slice36;
			state.slice103 = state.slice44 ^ state.slice6;
			state.slice126 = state.slice103 & ~state.slice28;
			state.slice162 = state.slice44 & state.slice6;
			// slice6 AND NOT (slice44 AND slice6) equals slice6 AND NOT slice44. Example: slice6 =
			// 1, slice44 = 1 gives slice162 = 1 and a result of 0. slice71, slice125 and slice111
			// all absorb this value.
			state.slice115 = state.slice6 & ~state.slice162;
			state.slice71 = state.slice115 ^ state.slice71;
			state.slice125 = state.slice28 | state.slice115;
			state.slice125 = state.slice87 ^ state.slice125;
			state.slice125 = state.slice125 ^ state.slice36;
			state.slice111 = state.slice115 ^ state.slice111;
			state.slice134 = state.slice111 & ~state.slice36;
			state.slice75 = state.slice111 ^ state.slice75;
			state.slice13 = state.slice162 ^ state.slice13;
			state.slice160 = state.slice13 ^ state.slice160;
			state.slice92 = state.slice162 & ~state.slice28;
			state.slice92 = state.slice92 & ~state.slice36;
			state.slice92 = state.slice115 ^ state.slice92;
			state.slice115 = state.slice28 | state.slice162;
			state.slice67 = state.slice6 | state.slice44;
			state.slice114 = state.slice67 & ~state.slice28;
			state.slice123 = state.slice28 | state.slice67;
			// slice67 XOR (slice28 OR slice67) leaves slice28 AND NOT slice67, which is slice28
			// AND NOT slice6 AND NOT slice44, because slice67 is slice6 OR slice44. The result is
			// then XORed with slice36.
			state.slice123 = state.slice67 ^ state.slice123;
			state.slice123 = state.slice123 ^ state.slice36;
			state.slice59 = state.slice28 | state.slice67;
			state.slice59 = state.slice87 ^ state.slice59;
			state.slice72 = state.slice59 ^ state.slice72;
			state.slice59 = state.slice67 & ~state.slice28;
			state.slice59 = state.slice162 ^ state.slice59;
			state.slice59 = state.slice59 & ~state.slice36;
			state.slice87 = state.slice67 & ~state.slice6;
			state.slice163 = state.slice87 ^ state.slice163;
			state.slice126 = state.slice87 ^ state.slice126;
			state.slice128 = state.slice126 ^ state.slice128;
			state.slice126 = state.slice36 & ~state.slice126;
			state.slice126 = state.slice111 ^ state.slice126;
			state.slice111 = state.slice28 | state.slice87;
			state.slice111 = state.slice162 ^ state.slice111;
			state.slice134 = state.slice111 ^ state.slice134;
			state.slice114 = state.slice87 ^ state.slice114;
			state.slice114 = state.slice36 | state.slice114;
			state.slice114 = state.slice13 ^ state.slice114;
			state.slice67 = state.slice28 | state.slice67;
			state.slice67 = state.slice103 ^ state.slice67;
			state.slice59 = state.slice67 ^ state.slice59;
			// slice78 and slice69 are read here before any assignment in this method, so they
			// contribute their entry values. slice48 still holds the value set from slice59 near
			// the start, and it is overwritten right after slice86 and slice1 consume it.
			state.slice48 = state.slice78 & state.slice48;
			state.slice48 = state.slice69 ^ state.slice48;
			state.slice86 = state.slice48 | state.slice86;
			state.slice86 = state.slice131 ^ state.slice86;
			state.slice1 = state.slice86 ^ state.slice1;
			state.slice86 = state.slice17 & state.slice1;
			// slice86 is slice17 AND slice1, so slice17 AND NOT slice86 reduces to slice17 AND NOT
			// slice1. That value is widened by slice25 and narrowed by slice33 before being folded
			// with slice67.
			state.slice131 = state.slice17 & ~state.slice86;
			state.slice131 = state.slice25 | state.slice131;
			state.slice131 = state.slice33 & state.slice131;
			state.slice73 = state.slice86 ^ state.slice73;
			state.slice73 = state.slice33 & ~state.slice73;
			state.slice133 = state.slice73 ^ state.slice133;
			state.slice133 = state.slice63 | state.slice133;
			// Together with the next line this gives slice86 AND slice25, that is slice17 AND
			// slice1 AND slice25. Per bit: slice86 = 1, slice25 = 0 gives t = 1 and a result of 0.
			// slice33 then splits the value into slice86 and slice73.
			state.slice73 = state.slice86 & ~state.slice25;
			state.slice73 = state.slice86 ^ state.slice73;
			state.slice86 = state.slice33 & state.slice73;
			state.slice73 = state.slice33 & ~state.slice73;
			state.slice48 = state.slice1 ^ state.slice17;
			state.slice69 = state.slice25 | state.slice48;
			// slice69 and slice78 both start as slice25 OR slice48, with slice48 = slice1 XOR
			// slice17. slice78 is reduced to slice25 AND NOT slice48, and two lines later slice67
			// similarly becomes slice48 AND slice25.
			state.slice78 = state.slice25 | state.slice48;
			state.slice78 = state.slice48 ^ state.slice78;
			state.slice78 = state.slice33 & ~state.slice78;
			state.slice67 = state.slice48 & ~state.slice25;
			state.slice67 = state.slice48 ^ state.slice67;
			state.slice86 = state.slice67 ^ state.slice86;
			state.slice131 = state.slice67 ^ state.slice131;
			state.slice85 = state.slice48 ^ state.slice85;
			state.slice78 = state.slice85 ^ state.slice78;
			state.slice78 = state.slice9 | state.slice78;
			state.slice78 = state.slice131 ^ state.slice78;
			state.slice78 = state.slice63 | state.slice78;
			state.slice131 = state.slice33 & state.slice85;
			state.slice85 = state.slice85 & ~state.slice33;
			state.slice48 = state.slice25 | state.slice48;
			state.slice48 = state.slice1 ^ state.slice48;
			state.slice67 = state.slice1 & ~state.slice17;
			state.slice67 = state.slice67 ^ state.slice25;
			state.slice85 = state.slice67 ^ state.slice85;
			state.slice103 = state.slice25 | state.slice1;
			state.slice103 = state.slice33 & ~state.slice103;
			state.slice103 = state.slice48 ^ state.slice103;
			state.slice103 = state.slice103 & ~state.slice9;
			state.slice48 = state.slice1 | state.slice17;
			state.slice13 = state.slice33 & state.slice48;
			state.slice13 = state.slice67 ^ state.slice13;
			state.slice103 = state.slice13 ^ state.slice103;
			state.slice48 = state.slice48 & ~state.slice17;
			state.slice131 = state.slice48 ^ state.slice131;
			state.slice131 = state.slice9 | state.slice131;
			state.slice131 = state.slice86 ^ state.slice131;
			state.slice131 = state.slice63 & state.slice131;
			state.slice65 = state.slice1 | state.slice65;
			state.slice65 = state.slice97 ^ state.slice65;
			// slice60 is updated from slice65 and slice97, whose entry values are read here. It is
			// then combined with slice22, slice38 and the slice28 and slice44 terms, which slice52
			// masks. Those results accumulate into slice3, slice23 and slice5.
			state.slice60 = state.slice65 ^ state.slice60;
			state.slice65 = state.slice38 | state.slice60;
			state.slice128 = state.slice60 & ~state.slice128;
			state.slice128 = state.slice75 ^ state.slice128;
			state.slice71 = state.slice60 & state.slice71;
			state.slice71 = state.slice108 ^ state.slice71;
			state.slice71 = state.slice71 | state.slice52;
			state.slice108 = state.slice60 & ~state.slice22;
			state.slice75 = state.slice22 | state.slice108;
			state.slice94 = state.slice60 & ~state.slice94;
			state.slice94 = state.slice134 ^ state.slice94;
			state.slice115 = state.slice60 & ~state.slice115;
			state.slice115 = state.slice163 ^ state.slice115;
			state.slice115 = state.slice52 | state.slice115;
			state.slice163 = state.slice22 | state.slice60;
			state.slice92 = state.slice60 & state.slice92;
			state.slice92 = state.slice125 ^ state.slice92;
			state.slice71 = state.slice92 ^ state.slice71;
			state.slice3 = state.slice71 ^ state.slice3;
			state.slice59 = state.slice60 & ~state.slice59;
			state.slice59 = state.slice126 ^ state.slice59;
			state.slice115 = state.slice59 ^ state.slice115;
			// slice17 is XORed into slice115 here rather than the other way round, so slice17
			// stays unchanged. slice115 later masks the slice134 and slice89 terms.
			state.slice115 = state.slice115 ^ state.slice17;
			state.slice59 = state.slice60 & state.slice22;
			state.slice126 = state.slice22 & ~state.slice60;
			state.slice71 = state.slice38 & ~state.slice126;
			state.slice92 = state.slice22 & ~state.slice126;
			state.slice72 = state.slice60 & state.slice72;
			state.slice72 = state.slice123 ^ state.slice72;
			state.slice72 = state.slice52 | state.slice72;
			state.slice72 = state.slice94 ^ state.slice72;
			state.slice23 = state.slice72 ^ state.slice23;
			state.slice160 = state.slice60 & state.slice160;
			state.slice160 = state.slice114 ^ state.slice160;
			state.slice160 = state.slice160 & ~state.slice52;
			state.slice160 = state.slice128 ^ state.slice160;
			state.slice5 = state.slice160 ^ state.slice5;
			state.slice160 = state.slice60 ^ state.slice22;
			state.slice127 = state.slice1 | state.slice127;
			state.slice127 = state.slice80 ^ state.slice127;
			// slice10 is accumulated from slice127 and slice80, both read at their entry values.
			// It later gates the slice134, slice64 and slice123 terms. slice127 and slice80 are
			// then reused from slice1, slice25 and slice33.
			state.slice10 = state.slice127 ^ state.slice10;
			state.slice127 = state.slice1 & ~state.slice25;
			state.slice127 = state.slice17 ^ state.slice127;
			state.slice73 = state.slice127 ^ state.slice73;
			state.slice127 = state.slice25 | state.slice1;
			// slice1 XOR (slice25 OR slice1) reduces to slice25 AND NOT slice1. Example: slice25 =
			// 1, slice1 = 0 gives OR 1, XOR 1; slice25 = 1, slice1 = 1 gives OR 1, XOR 0.
			state.slice127 = state.slice1 ^ state.slice127;
			state.slice80 = state.slice33 & ~state.slice127;
			state.slice80 = state.slice69 ^ state.slice80;
			state.slice80 = state.slice9 | state.slice80;
			state.slice137 = state.slice1 | state.slice137;
			state.slice137 = state.slice152 ^ state.slice137;
			// slice8 is accumulated and then ANDed with the six terms built in the slice24 block.
			// slice62 gates each product, which then accumulates into slice41, slice27, slice31
			// and slice84. The order matters because slice27 is read by the slice5 gates before
			// slice31 and slice84 are updated.
			state.slice8 = state.slice137 ^ state.slice8;
			state.slice151 = state.slice8 & state.slice151;
			state.slice151 = state.slice116 ^ state.slice151;
			state.slice151 = state.slice62 & state.slice151;
			state.slice157 = state.slice8 & state.slice157;
			state.slice157 = state.slice79 ^ state.slice157;
			state.slice157 = state.slice157 | state.slice62;
			state.slice76 = state.slice8 & state.slice76;
			state.slice76 = state.slice139 ^ state.slice76;
			state.slice76 = state.slice62 | state.slice76;
			state.slice120 = state.slice8 & state.slice120;
			state.slice120 = state.slice91 ^ state.slice120;
			state.slice120 = state.slice120 & ~state.slice62;
			state.slice161 = state.slice8 & state.slice161;
			state.slice161 = state.slice113 ^ state.slice161;
			state.slice76 = state.slice161 ^ state.slice76;
			state.slice41 = state.slice76 ^ state.slice41;
			state.slice164 = state.slice8 & ~state.slice164;
			state.slice164 = state.slice142 ^ state.slice164;
			state.slice157 = state.slice164 ^ state.slice157;
			state.slice27 = state.slice157 ^ state.slice27;
			state.slice157 = state.slice5 & ~state.slice27;
			// Together with the previous line this gives slice5 AND slice27. Example: slice5 = 1,
			// slice27 = 0 gives t = 1 and a result of 0. slice142, slice76 and slice161 capture
			// the OR, XOR and AND-NOT of the same pair.
			state.slice157 = state.slice5 ^ state.slice157;
			state.slice142 = state.slice27 | state.slice5;
			state.slice76 = state.slice5 ^ state.slice27;
			state.slice161 = state.slice5 & ~state.slice27;
			state.slice151 = state.slice164 ^ state.slice151;
			state.slice31 = state.slice151 ^ state.slice31;
			state.slice110 = state.slice8 & state.slice110;
			state.slice110 = state.slice150 ^ state.slice110;
			state.slice120 = state.slice110 ^ state.slice120;
			state.slice84 = state.slice120 ^ state.slice84;
			state.slice120 = state.slice5 | state.slice84;
			state.slice110 = state.slice5 & ~state.slice84;
			state.slice64 = state.slice64 & ~state.slice1;
			state.slice64 = state.slice145 ^ state.slice64;
			// slice58 is updated and paired with slice34 and slice42. slice58 AND NOT (slice58 AND
			// NOT slice34) reduces to slice58 AND slice34. Example: slice58 = 1, slice34 = 0 gives
			// slice91 = 1 and slice139 = 0.
			state.slice58 = state.slice64 ^ state.slice58;
			state.slice64 = state.slice42 & state.slice58;
			state.slice145 = state.slice34 ^ state.slice58;
			state.slice150 = state.slice42 & state.slice145;
			state.slice151 = state.slice34 & ~state.slice58;
			state.slice164 = state.slice58 | state.slice151;
			state.slice113 = state.slice34 | state.slice58;
			state.slice91 = state.slice58 & ~state.slice34;
			state.slice139 = state.slice58 & ~state.slice91;
			state.slice79 = state.slice50 & ~state.slice91;
			state.slice116 = state.slice1 & ~state.slice25;
			state.slice137 = state.slice116 & ~state.slice33;
			state.slice137 = state.slice9 | state.slice137;
			state.slice137 = state.slice85 ^ state.slice137;
			state.slice133 = state.slice137 ^ state.slice133;
			// slice40 is accumulated from the slice133 chain. It then gates the earlier slice140,
			// slice89, slice95 and slice93 terms to produce new values of slice15, slice37 and
			// slice19, which is the second update for each of these fields.
			state.slice40 = state.slice133 ^ state.slice40;
			state.slice140 = state.slice40 & ~state.slice140;
			state.slice140 = state.slice136 ^ state.slice140;
			state.slice15 = state.slice140 ^ state.slice15;
			state.slice140 = state.slice15 & ~state.slice23;
			state.slice136 = state.slice31 | state.slice15;
			state.slice133 = state.slice15 & state.slice23;
			state.slice89 = state.slice40 & ~state.slice89;
			state.slice89 = state.slice158 ^ state.slice89;
			state.slice89 = state.slice89 ^ state.slice1;
			state.slice158 = state.slice89 & state.slice115;
			state.slice95 = state.slice40 & ~state.slice95;
			state.slice95 = state.slice107 ^ state.slice95;
			state.slice37 = state.slice95 ^ state.slice37;
			state.slice95 = state.slice37 & ~state.slice5;
			state.slice107 = state.slice5 | state.slice37;
			state.slice93 = state.slice40 & state.slice93;
			state.slice93 = state.slice159 ^ state.slice93;
			state.slice19 = state.slice93 ^ state.slice19;
			state.slice93 = state.slice19 & ~state.slice27;
			state.slice159 = state.slice27 | state.slice19;
			state.slice116 = state.slice33 & state.slice116;
			state.slice116 = state.slice127 ^ state.slice116;
			state.slice116 = state.slice9 | state.slice116;
			state.slice116 = state.slice73 ^ state.slice116;
			state.slice131 = state.slice116 ^ state.slice131;
			// slice26 is accumulated here. The long block after it combines slice26 with slice34,
			// slice58, slice42, slice50, slice135, slice2 and slice105. Its results accumulate
			// into slice7, slice21, slice57, slice47, slice25 and slice39.
			state.slice26 = state.slice131 ^ state.slice26;
			state.slice131 = state.slice26 & ~state.slice113;
			state.slice131 = state.slice42 & state.slice131;
			state.slice73 = state.slice26 & ~state.slice58;
			state.slice73 = state.slice42 | state.slice73;
			state.slice113 = state.slice113 ^ state.slice26;
			state.slice131 = state.slice113 ^ state.slice131;
			state.slice127 = state.slice26 & state.slice34;
			state.slice127 = state.slice58 ^ state.slice127;
			state.slice127 = state.slice42 & state.slice127;
			state.slice137 = state.slice26 & ~state.slice91;
			state.slice137 = state.slice151 ^ state.slice137;
			state.slice85 = state.slice42 & state.slice137;
			state.slice85 = state.slice139 ^ state.slice85;
			state.slice152 = state.slice26 & state.slice164;
			state.slice152 = state.slice34 ^ state.slice152;
			state.slice64 = state.slice152 ^ state.slice64;
			state.slice64 = state.slice50 & state.slice64;
			state.slice152 = state.slice135 | state.slice26;
			state.slice69 = state.slice2 | state.slice152;
			state.slice152 = state.slice2 | state.slice152;
			state.slice152 = state.slice26 ^ state.slice152;
			state.slice128 = state.slice26 & ~state.slice34;
			state.slice128 = state.slice145 ^ state.slice128;
			state.slice114 = state.slice42 & state.slice128;
			state.slice128 = state.slice128 & ~state.slice42;
			state.slice72 = state.slice26 & ~state.slice139;
			state.slice72 = state.slice58 ^ state.slice72;
			state.slice94 = state.slice26 & state.slice135;
			state.slice123 = state.slice94 & ~state.slice34;
			state.slice123 = state.slice118 ^ state.slice123;
			state.slice123 = state.slice123 & ~state.slice105;
			state.slice125 = state.slice94 & ~state.slice2;
			state.slice134 = state.slice94 ^ state.slice2;
			state.slice134 = state.slice134 | state.slice34;
			state.slice134 = state.slice94 ^ state.slice134;
			state.slice134 = state.slice105 | state.slice134;
			state.slice97 = state.slice26 & ~state.slice91;
			// slice91 XOR (slice26 AND NOT slice91) equals slice26 OR slice91. Per bit: slice91 =
			// 1 gives 1 ^ 0 = 1; slice91 = 0 gives slice26. Two steps later slice13 becomes
			// slice91 AND NOT slice26 by the same pattern with AND.
			state.slice97 = state.slice91 ^ state.slice97;
			state.slice97 = state.slice97 & ~state.slice42;
			state.slice97 = state.slice137 ^ state.slice97;
			state.slice79 = state.slice97 ^ state.slice79;
			state.slice97 = state.slice135 ^ state.slice26;
			state.slice69 = state.slice97 ^ state.slice69;
			state.slice137 = state.slice34 & state.slice69;
			state.slice137 = state.slice105 | state.slice137;
			state.slice69 = state.slice34 & ~state.slice69;
			state.slice86 = state.slice2 | state.slice97;
			state.slice48 = state.slice86 | state.slice34;
			state.slice48 = state.slice152 ^ state.slice48;
			state.slice134 = state.slice48 ^ state.slice134;
			state.slice134 = state.slice10 & state.slice134;
			state.slice86 = state.slice86 & ~state.slice34;
			state.slice48 = state.slice26 & ~state.slice135;
			state.slice96 = state.slice48 ^ state.slice96;
			state.slice96 = state.slice96 & ~state.slice105;
			state.slice152 = state.slice48 ^ state.slice2;
			state.slice48 = state.slice26 & ~state.slice48;
			state.slice48 = state.slice2 | state.slice48;
			state.slice48 = state.slice94 ^ state.slice48;
			state.slice48 = state.slice34 & ~state.slice48;
			state.slice48 = state.slice97 ^ state.slice48;
			state.slice13 = state.slice26 & state.slice91;
			state.slice13 = state.slice91 ^ state.slice13;
			state.slice13 = state.slice42 & ~state.slice13;
			state.slice13 = state.slice113 ^ state.slice13;
			state.slice64 = state.slice13 ^ state.slice64;
			state.slice13 = state.slice26 & ~state.slice34;
			state.slice13 = state.slice58 ^ state.slice13;
			state.slice128 = state.slice13 ^ state.slice128;
			state.slice128 = state.slice50 & ~state.slice128;
			state.slice113 = state.slice42 & ~state.slice13;
			state.slice113 = state.slice72 ^ state.slice113;
			state.slice113 = state.slice50 & state.slice113;
			state.slice72 = state.slice26 & ~state.slice145;
			// slice145 still holds slice34 XOR slice58 here, so this pair gives slice145 OR
			// slice26. The field is reused as a product with slice42 and slice50 a few lines
			// later.
			state.slice72 = state.slice145 ^ state.slice72;
			state.slice150 = state.slice72 ^ state.slice150;
			state.slice150 = state.slice50 & ~state.slice150;
			state.slice150 = state.slice85 ^ state.slice150;
			state.slice150 = state.slice4 | state.slice150;
			state.slice72 = state.slice42 & ~state.slice72;
			state.slice85 = state.slice26 & ~state.slice151;
			state.slice85 = state.slice145 ^ state.slice85;
			state.slice85 = state.slice42 | state.slice85;
			state.slice85 = state.slice13 ^ state.slice85;
			state.slice113 = state.slice85 ^ state.slice113;
			state.slice150 = state.slice113 ^ state.slice150;
			state.slice7 = state.slice150 ^ state.slice7;
			state.slice136 = state.slice7 & state.slice136;
			state.slice150 = state.slice26 & ~state.slice34;
			state.slice150 = state.slice139 ^ state.slice150;
			state.slice139 = state.slice42 & ~state.slice150;
			state.slice139 = state.slice150 ^ state.slice139;
			state.slice150 = state.slice26 & state.slice58;
			state.slice150 = state.slice145 ^ state.slice150;
			state.slice145 = state.slice42 & state.slice150;
			state.slice145 = state.slice34 ^ state.slice145;
			state.slice145 = state.slice50 & state.slice145;
			state.slice145 = state.slice127 ^ state.slice145;
			state.slice145 = state.slice4 | state.slice145;
			state.slice73 = state.slice150 ^ state.slice73;
			state.slice128 = state.slice73 ^ state.slice128;
			state.slice145 = state.slice128 ^ state.slice145;
			state.slice21 = state.slice145 ^ state.slice21;
			state.slice145 = state.slice37 & ~state.slice21;
			// slice145 is slice37 AND NOT slice21, so slice37 AND NOT slice145 reduces to slice37
			// AND slice21. Example: slice37 = 1, slice21 = 0 gives slice145 = 1 and a result of 0.
			// slice84 then gates the slice21 and slice5 terms.
			state.slice128 = state.slice37 & ~state.slice145;
			state.slice107 = state.slice145 ^ state.slice107;
			state.slice107 = state.slice107 & ~state.slice84;
			state.slice107 = state.slice21 ^ state.slice107;
			state.slice73 = state.slice5 | state.slice145;
			state.slice73 = state.slice37 ^ state.slice73;
			state.slice73 = state.slice84 | state.slice73;
			state.slice150 = state.slice5 | state.slice145;
			state.slice127 = state.slice145 & ~state.slice5;
			state.slice113 = state.slice21 & ~state.slice37;
			state.slice85 = state.slice5 | state.slice113;
			state.slice13 = state.slice5 | state.slice113;
			state.slice13 = state.slice128 ^ state.slice13;
			state.slice128 = state.slice37 | state.slice113;
			state.slice85 = state.slice128 ^ state.slice85;
			state.slice85 = state.slice84 | state.slice85;
			state.slice128 = state.slice128 & ~state.slice5;
			state.slice128 = state.slice21 ^ state.slice128;
			state.slice85 = state.slice128 ^ state.slice85;
			state.slice113 = state.slice113 & ~state.slice5;
			state.slice113 = state.slice145 ^ state.slice113;
			state.slice110 = state.slice113 ^ state.slice110;
			state.slice113 = state.slice37 | state.slice21;
			state.slice95 = state.slice113 ^ state.slice95;
			state.slice113 = state.slice84 & ~state.slice95;
			state.slice113 = state.slice21 ^ state.slice113;
			state.slice73 = state.slice95 ^ state.slice73;
			state.slice95 = state.slice21 ^ state.slice5;
			state.slice145 = state.slice95 | state.slice84;
			state.slice145 = state.slice127 ^ state.slice145;
			state.slice95 = state.slice95 | state.slice84;
			state.slice95 = state.slice13 ^ state.slice95;
			state.slice13 = state.slice21 ^ state.slice37;
			state.slice150 = state.slice13 ^ state.slice150;
			state.slice120 = state.slice150 ^ state.slice120;
			state.slice150 = state.slice26 & state.slice164;
			state.slice72 = state.slice150 ^ state.slice72;
			state.slice72 = state.slice50 & state.slice72;
			state.slice72 = state.slice131 ^ state.slice72;
			state.slice72 = state.slice72 & ~state.slice4;
			state.slice72 = state.slice79 ^ state.slice72;
			state.slice57 = state.slice72 ^ state.slice57;
			// The updated slice57 is recombined with slice41. slice72 and slice79 both get slice57
			// AND NOT slice41, and slice131, slice150 and slice128 all get slice57 AND slice41.
			// None of these copies is read again before the method ends.
			state.slice72 = state.slice57 & ~state.slice41;
			state.slice79 = state.slice57 & ~state.slice41;
			state.slice131 = state.slice57 & state.slice41;
			state.slice150 = state.slice57 & state.slice41;
			state.slice13 = state.slice57 & state.slice3;
			state.slice127 = state.slice41 ^ state.slice57;
			state.slice127 = state.slice3 & state.slice127;
			state.slice128 = state.slice57 & state.slice41;
			state.slice164 = state.slice26 & state.slice164;
			state.slice164 = state.slice151 ^ state.slice164;
			state.slice114 = state.slice164 ^ state.slice114;
			state.slice114 = state.slice50 & ~state.slice114;
			state.slice114 = state.slice139 ^ state.slice114;
			state.slice114 = state.slice114 & ~state.slice4;
			state.slice114 = state.slice64 ^ state.slice114;
			state.slice47 = state.slice114 ^ state.slice47;
			state.slice114 = state.slice135 & ~state.slice26;
			// slice114 OR slice26, where slice114 is slice135 AND NOT slice26, equals slice135 OR
			// slice26. That value is then masked by NOT slice2 and NOT slice34 for slice64, and by
			// NOT slice2 alone for slice139.
			state.slice64 = state.slice114 | state.slice26;
			state.slice139 = state.slice64 & ~state.slice2;
			state.slice139 = state.slice135 ^ state.slice139;
			state.slice86 = state.slice139 ^ state.slice86;
			state.slice137 = state.slice86 ^ state.slice137;
			state.slice134 = state.slice137 ^ state.slice134;
			state.slice134 = state.slice134 ^ state.slice25;
			// slice134 has just been accumulated with slice25. slice137 and slice164 both become
			// slice115 OR slice134, and slice86 and slice151 both become slice134 AND NOT
			// slice115.
			state.slice137 = state.slice115 | state.slice134;
			state.slice86 = state.slice134 & ~state.slice115;
			state.slice164 = state.slice115 | state.slice134;
			state.slice151 = state.slice134 & ~state.slice115;
			state.slice69 = state.slice139 ^ state.slice69;
			state.slice64 = state.slice64 & ~state.slice2;
			state.slice64 = state.slice64 & ~state.slice34;
			state.slice64 = state.slice125 ^ state.slice64;
			state.slice64 = state.slice10 & ~state.slice64;
			state.slice141 = state.slice114 ^ state.slice141;
			state.slice141 = state.slice141 | state.slice34;
			state.slice141 = state.slice2 ^ state.slice141;
			state.slice141 = state.slice105 | state.slice141;
			state.slice125 = state.slice2 | state.slice114;
			state.slice125 = state.slice135 ^ state.slice125;
			state.slice91 = state.slice34 & state.slice125;
			state.slice91 = state.slice152 ^ state.slice91;
			state.slice91 = state.slice91 & ~state.slice105;
			state.slice91 = state.slice48 ^ state.slice91;
			state.slice125 = state.slice125 & ~state.slice34;
			state.slice125 = state.slice97 ^ state.slice125;
			state.slice141 = state.slice125 ^ state.slice141;
			state.slice125 = state.slice114 & ~state.slice2;
			// Together with the previous line this gives slice114 AND slice2, that is slice135 AND
			// NOT slice26 AND slice2. slice34 masks it, and it is then XORed with slice118, which
			// still holds slice2 AND NOT slice135.
			state.slice125 = state.slice114 ^ state.slice125;
			state.slice125 = state.slice34 & state.slice125;
			state.slice125 = state.slice118 ^ state.slice125;
			state.slice123 = state.slice125 ^ state.slice123;
			state.slice123 = state.slice10 & ~state.slice123;
			state.slice123 = state.slice91 ^ state.slice123;
			state.slice39 = state.slice123 ^ state.slice39;
			// The last accumulation, into slice39, is followed by its products with slice31.
			// slice123 and slice125 both become slice39 AND NOT slice31, slice118 and slice48 both
			// become slice39 AND slice31, and slice91 becomes their XOR.
			state.slice123 = state.slice39 & ~state.slice31;
			state.slice91 = state.slice31 ^ state.slice39;
			state.slice125 = state.slice39 & ~state.slice31;
			state.slice118 = state.slice39 & state.slice31;
			state.slice48 = state.slice39 & state.slice31;
			// The final step leaves slice67 = slice97 XOR (slice2 OR slice114). Like every other
			// result, it stays only in the shared state, and the next call reads it from there.
			state.slice67 = state.slice2 | state.slice114;
			state.slice67 = state.slice97 ^ state.slice67;

		}
	}
}
