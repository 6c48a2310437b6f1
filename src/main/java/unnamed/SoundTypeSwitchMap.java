/*
 * Maps SoundType ordinals to case numbers: CLASSIC 1, OURISSANGA 2, OURISSANGA_HIGH 3, BATERIA 4,
 * COWBELL 5. Any constant not listed keeps 0, and this numbering differs from MetronomeSwitchMaps.
 */
package unnamed;

/**
 * Switch lookup table for {@link SoundType}.
 */
public final class SoundTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SoundType = new int[SoundType.values().length];

    static {
        $SwitchMap$unnamed$SoundType[SoundType.CLASSIC.ordinal()] = 1;
        $SwitchMap$unnamed$SoundType[SoundType.OURISSANGA.ordinal()] = 2;
        $SwitchMap$unnamed$SoundType[SoundType.OURISSANGA_HIGH.ordinal()] = 3;
        $SwitchMap$unnamed$SoundType[SoundType.BATERIA.ordinal()] = 4;
        $SwitchMap$unnamed$SoundType[SoundType.COWBELL.ordinal()] = 5;
    }
}
