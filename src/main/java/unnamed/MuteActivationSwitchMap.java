/*
 * Holds two identical tables mapping ActivationState ordinals to case numbers, listing only
 * ACTIVATED as 1 and MUTE as 2. NEUTRAL, and any other constant, keeps the array default 0.
 */
package unnamed;

/**
 * Switch lookup tables for {@link ActivationState}.
 */
public final class MuteActivationSwitchMap {
    public static final int[] $SwitchMap$unnamed$ActivationState = new int[ActivationState.values().length];
    public static final int[] $SwitchMap$unnamed$ActivationState$;

    static {
        $SwitchMap$unnamed$ActivationState[ActivationState.ACTIVATED.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState[ActivationState.MUTE.ordinal()] = 2;
        $SwitchMap$unnamed$ActivationState$ = new int[ActivationState.values().length];
        $SwitchMap$unnamed$ActivationState$[ActivationState.ACTIVATED.ordinal()] = 1;
        $SwitchMap$unnamed$ActivationState$[ActivationState.MUTE.ordinal()] = 2;
    }
}
