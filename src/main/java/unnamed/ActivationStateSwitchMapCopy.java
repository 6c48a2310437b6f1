package unnamed;

/**
 * Switch lookup tables for {@link ActivationState}.
 */
public final class ActivationStateSwitchMapCopy {
    /**
     * Case numbers here are ACTIVATED 1, MUTE 2 and NEUTRAL 3, unlike MetronomeSwitchMaps, where
     * MUTE is 1. A table only fits the switch it is used with.
     */
    public static final int[] $SwitchMap$unnamed$ActivationState = new int[ActivationState.values().length];
    public static final int[] $SwitchMap$unnamed$ActivationState$;

    static {
        $SwitchMap$unnamed$ActivationState[ActivationState.ACTIVATED.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState[ActivationState.MUTE.ordinal()] = 2;
        $SwitchMap$unnamed$ActivationState[ActivationState.NEUTRAL.ordinal()] = 3;
        // Holds the same mapping as the first table.
        $SwitchMap$unnamed$ActivationState$ = new int[ActivationState.values().length];
        $SwitchMap$unnamed$ActivationState$[ActivationState.ACTIVATED.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState$[ActivationState.MUTE.ordinal()] = 2;
        $SwitchMap$unnamed$ActivationState$[ActivationState.NEUTRAL.ordinal()] = 3;
    }
}
