/*
 * Maps each BeatPattern constant's ordinal to a case number from 1 to 8, in the order N, S_N, N_N,
 * N_N_N, N_S_N, N_S_N_N, N_N_S_N, N_N_N_N. The array is sized from values().length, and any
 * constant not listed reads as 0.
 */
package unnamed;

/**
 * Switch lookup table for {@link BeatPattern}.
 */
public final class BeatPatternSwitchMap {
    public static final int[] $SwitchMap$unnamed$BeatPattern = new int[BeatPattern.values().length];

    static {
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N.ordinal()] = 1;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.S_N.ordinal()] = 2;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N.ordinal()] = 3;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_N.ordinal()] = 4;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_S_N.ordinal()] = 5;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_S_N_N.ordinal()] = 6;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_S_N.ordinal()] = 7;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_N_N.ordinal()] = 8;
    }
}
