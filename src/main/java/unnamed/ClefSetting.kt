/*
 * Holds a ClefType preference, stored under its enum name.
 */
package unnamed

class ClefSetting : PreferenceItem(PreferenceItem.ItemType.CLEF) {

    var value: ClefType = ClefType.N

    override fun toString(): String {
        return value.name
    }
}
