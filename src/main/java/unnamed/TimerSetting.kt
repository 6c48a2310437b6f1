/*
 * Timer preference; toString gives only the type, and time is saved under a separate key.
 */
package unnamed

class TimerSetting : PreferenceItem(PreferenceItem.ItemType.TIMER) {

    var timerType : TimerType = TimerType.LOOP
    var time: Int = 0

    override fun toString(): String {
        return timerType.name
    }
}
