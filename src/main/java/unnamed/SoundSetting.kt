/*
 * Holds a SoundType preference, stored under its enum name.
 */
package unnamed

class SoundSetting : PreferenceItem(PreferenceItem.ItemType.SOUNDS) {

    var value: SoundType = SoundType.CLASSIC


    override fun toString(): String {
        return value.name
    }
}
