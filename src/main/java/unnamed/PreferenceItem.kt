/*
 * Base for settings; its type picks the storage key in PreferencesStore.
 */
package unnamed

abstract class PreferenceItem(val type: PreferenceItem.ItemType) {
    enum class ItemType {
        THEME,
        TIMER,
        BPM,
        RHYTHM,
        CLEF,
        SOUNDS
    }
}
