/*
 * Maps each Settings.SettingsCategory ordinal to a case number: THEME 1, TIMER 2, BPM 3, RHYTHM 4,
 * CLEF 5, SOUNDS 6. The array is sized from values().length, and unlisted constants read as 0.
 */
package unnamed;

/**
 * Switch lookup table for {@link Settings.SettingsCategory}.
 */
public final class SettingsSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Settings.SettingsCategory.values().length];

    static {
        $EnumSwitchMapping$0[Settings.SettingsCategory.THEME.ordinal()] = 1;
        $EnumSwitchMapping$0[Settings.SettingsCategory.TIMER.ordinal()] = 2;
        $EnumSwitchMapping$0[Settings.SettingsCategory.BPM.ordinal()] = 3;
        $EnumSwitchMapping$0[Settings.SettingsCategory.RHYTHM.ordinal()] = 4;
        $EnumSwitchMapping$0[Settings.SettingsCategory.CLEF.ordinal()] = 5;
        $EnumSwitchMapping$0[Settings.SettingsCategory.SOUNDS.ordinal()] = 6;
    }
}
