/*
 * A dialog fragment that edits a TimerSetting: two radio buttons pick looping or a custom
 * countdown, and two wheels of 0 to 59 hold minutes and seconds. The caller passes the current
 * setting and a listener through setup; onCreateDialog starts the controls from that setting and,
 * on confirm, builds a new TimerSetting from the controls and hands it to the listener.
 */
package unnamed

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton

/**
 * Lets the user choose between looping and a countdown of minutes and seconds. setup must run
 * before the dialog is shown.
 */
class TimerDialog : DialogFragment() {

    interface OnTimerSelectedListener {
        fun onTimerSelected(timer: TimerSetting)
    }

    private lateinit var listener: OnTimerSelectedListener
    private var timer = TimerSetting()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = activity.layoutInflater.inflate(R.layout.dialog_timer, null)
        val loopButton = view.findViewById<RadioButton>(R.id.timer_loop)
        val customButton = view.findViewById<RadioButton>(R.id.timer_custom)
        val timeSection = view.findViewById<View>(R.id.time_section)
        // The stored time is in seconds split across the wheels: 125 starts them at 2 minutes and
        // 5 seconds.
        val minutesWheel = setupWheel(view.findViewById(R.id.minNumbersWheel), timer.time / 60)
        val secondsWheel = setupWheel(view.findViewById(R.id.secondsNumbersWheel), timer.time % 60)

        val custom = timer.timerType == TimerType.CUSTOM
        loopButton.isChecked = !custom
        customButton.isChecked = custom
        timeSection.visibility = if (custom) View.VISIBLE else View.GONE
        customButton.setOnCheckedChangeListener { _, checked ->
            timeSection.visibility = if (checked) View.VISIBLE else View.GONE
        }

        view.findViewById<View>(R.id.timer_confirm).setOnClickListener {
            // A fresh setting starts from TimerSetting's defaults, so choosing loop sends those
            // defaults rather than the earlier custom time.
            val selected = TimerSetting()
            if (customButton.isChecked) {
                selected.timerType = TimerType.CUSTOM
                // Reads the row at each wheel's centre; wheels on 3 and 20 give 200 seconds.
                selected.time = centeredValue(minutesWheel) * 60 + centeredValue(secondsWheel)
            }
            // Confirm does not call dismiss, unlike cancel below.
            listener.onTimerSelected(selected)
        }
        view.findViewById<View>(R.id.timer_cancel).setOnClickListener { dismiss() }

        return AlertDialog.Builder(activity).setView(view).create()
    }

    // A wheel of 0..59 whose middle row is the value; it starts on the given value.
    private fun setupWheel(wheel: RecyclerView, value: Int): RecyclerView {
        val adapter = RangeWheelAdapter()
        adapter.setRange(0, 59)
        val layoutManager = LinearLayoutManager(activity)
        wheel.layoutManager = layoutManager
        wheel.adapter = adapter
        // The value's row starts one row below the top edge; row 0's own top margin takes that row.
        val row = resources.getDimension(R.dimen.item_height).toInt()
        layoutManager.scrollToPositionWithOffset(value, if (value == 0) 0 else row)
        return wheel
    }

    private fun centeredValue(wheel: RecyclerView): Int {
        // Hit-tests the view at the wheel's centre point; when no row is there, for example before
        // layout, the value falls back to 0.
        val child = wheel.findChildViewUnder(wheel.width / 2f, wheel.height / 2f) ?: return 0
        return wheel.getChildAdapterPosition(child)
    }

    fun setup(timerSetting: TimerSetting, timerListener: OnTimerSelectedListener) {
        timer = timerSetting
        listener = timerListener
    }
}
