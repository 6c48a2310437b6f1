/*
 * Builds two lookup tables that turn a MainActivity.ItemType constant's ordinal into a case
 * number: METRONOMO 1, TAP 2, FAVORITES 3, CONFIG 4, PLUS 5. Both tables hold the same numbers and
 * are filled once, when the class is first used.
 */
package unnamed;

import com.fennenex.metronomo.Activities.MainActivity;

/**
 * Switch lookup tables for {@link MainActivity.ItemType}.
 */
public final class MainActivityTabSwitchMaps {
    /**
     * Sized from values().length so each ordinal indexes in range; any ItemType not listed keeps
     * 0.
     */
    public static final int[] $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType =
            new int[MainActivity.ItemType.values().length];
    /**
     * Final but assigned only in the static block below, so it must be given exactly one value
     * there, after the first table is filled.
     */
    public static final int[] $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$;

    static {
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType[MainActivity.ItemType.METRONOMO.ordinal()] = 1;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType[MainActivity.ItemType.TAP.ordinal()] = 2;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType[MainActivity.ItemType.FAVORITES.ordinal()] = 3;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType[MainActivity.ItemType.CONFIG.ordinal()] = 4;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType[MainActivity.ItemType.PLUS.ordinal()] = 5;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$ = new int[MainActivity.ItemType.values().length];
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$[MainActivity.ItemType.METRONOMO.ordinal()] = 1;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$[MainActivity.ItemType.TAP.ordinal()] = 2;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$[MainActivity.ItemType.FAVORITES.ordinal()] = 3;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$[MainActivity.ItemType.CONFIG.ordinal()] = 4;
        $SwitchMap$com$fennenex$metronomo$Activities$MainActivity$ItemType$[MainActivity.ItemType.PLUS.ordinal()] = 5;
    }
}
