/*
 * Fills five lookup tables when the class loads: two identical ones for SoundType, one for
 * BeatPattern and two identical ones for ActivationState. Each turns an enum constant's ordinal
 * into a case number starting at 1, and any constant not listed reads as 0.
 */
package unnamed;

/**
 * Switch lookup tables for {@link SoundType}, {@link BeatPattern} and {@link ActivationState}.
 */
public final class MetronomeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$SoundType = new int[SoundType.values().length];
    public static final int[] $SwitchMap$unnamed$SoundType$;
    /**
     * These three tables are final and assigned only inside the static block, each exactly once,
     * before their entries are set.
     */
    public static final int[] $SwitchMap$unnamed$BeatPattern;
    public static final int[] $SwitchMap$unnamed$ActivationState;
    public static final int[] $SwitchMap$unnamed$ActivationState$;

    static {
        // SoundType numbering is CLASSIC 1, OURISSANGA 2, COWBELL 3, OURISSANGA_HIGH 4, BATERIA 5,
        // PALMAS 6; the second table repeats it.
        $SwitchMap$unnamed$SoundType[SoundType.CLASSIC.ordinal()] = 1;
        $SwitchMap$unnamed$SoundType[SoundType.OURISSANGA.ordinal()] = 2;
        $SwitchMap$unnamed$SoundType[SoundType.COWBELL.ordinal()] = 3;
        $SwitchMap$unnamed$SoundType[SoundType.OURISSANGA_HIGH.ordinal()] = 4;
        $SwitchMap$unnamed$SoundType[SoundType.BATERIA.ordinal()] = 5;
        $SwitchMap$unnamed$SoundType[SoundType.PALMAS.ordinal()] = 6;
        $SwitchMap$unnamed$SoundType$ = new int[SoundType.values().length];
        $SwitchMap$unnamed$SoundType$[SoundType.CLASSIC.ordinal()] = 1;
        $SwitchMap$unnamed$SoundType$[SoundType.OURISSANGA.ordinal()] = 2;
        $SwitchMap$unnamed$SoundType$[SoundType.COWBELL.ordinal()] = 3;
        $SwitchMap$unnamed$SoundType$[SoundType.OURISSANGA_HIGH.ordinal()] = 4;
        $SwitchMap$unnamed$SoundType$[SoundType.BATERIA.ordinal()] = 5;
        $SwitchMap$unnamed$SoundType$[SoundType.PALMAS.ordinal()] = 6;
        // The numbering here differs from BeatPatternSwitchMap: N_N is 2 and S_N is 3 here, but 3
        // and 2 there, so a case number only means something against the table that produced it.
        $SwitchMap$unnamed$BeatPattern = new int[BeatPattern.values().length];
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N.ordinal()] = 1;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N.ordinal()] = 2;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.S_N.ordinal()] = 3;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_N.ordinal()] = 4;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_S_N.ordinal()] = 5;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_S_N_N.ordinal()] = 6;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_S_N.ordinal()] = 7;
        $SwitchMap$unnamed$BeatPattern[BeatPattern.N_N_N_N.ordinal()] = 8;
        $SwitchMap$unnamed$ActivationState = new int[ActivationState.values().length];
        // Order here is MUTE 1, NEUTRAL 2, ACTIVATED 3, whereas ActivationStateSwitchMap gives
        // ACTIVATED 1, MUTE 2, NEUTRAL 3.
        $SwitchMap$unnamed$ActivationState[ActivationState.MUTE.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState[ActivationState.NEUTRAL.ordinal()] = 2;
        $SwitchMap$unnamed$ActivationState[ActivationState.ACTIVATED.ordinal()] = 3;
        $SwitchMap$unnamed$ActivationState$ = new int[ActivationState.values().length];
        $SwitchMap$unnamed$ActivationState$[ActivationState.MUTE.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState$[ActivationState.NEUTRAL.ordinal()] = 2;
        $SwitchMap$unnamed$ActivationState$[ActivationState.ACTIVATED.ordinal()] = 3;
    }
}
