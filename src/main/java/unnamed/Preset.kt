/*
 * Groups a preset's name with its BPM, rhythm and clef settings, each defaulted.
 */
package unnamed

class Preset (
    var name: String = "",
    val bpmPreferenceItem: BpmPreference = BpmPreference(),
    val rhythm: RhythmSetting = RhythmSetting(),
    val clef: ClefSetting = ClefSetting(),
) {

}
