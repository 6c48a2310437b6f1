/*
 * Rhythm pattern of marks, stored space-joined, e.g. "ACTIVATED NEUTRAL NEUTRAL NEUTRAL".
 */
package unnamed

class RhythmSetting : PreferenceItem(PreferenceItem.ItemType.RHYTHM) {

    var values: ArrayList<RhythmMark> = arrayListOf(RhythmMark.ACTIVATED, RhythmMark.NEUTRAL, RhythmMark.NEUTRAL, RhythmMark.NEUTRAL)

    override fun toString(): String {
        return values.joinToString(" ")
    }


}
