/*
 * Measures tempo from taps on a touch area and lets the user start the metronome at that rate.
 * Each touch-down records a timestamp in a ring of historySize slots, and from the second tap on
 * the BPM is the average interval across the remembered taps converted to beats per minute, capped
 * at NoteRange.maxAlt. A delayed runnable clears the ring 1500 ms after the last tap, so a pause
 * starts a new measurement. The start control becomes clickable after the second tap and saves the
 * BPM to PreferencesStore, notifies the listener and fires MetronomeEvents.tapTempoStarted; hiding
 * the fragment restores the idle look.
 */
package unnamed

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.metronomo.MetronomoApp

class TapTempoFragment : Fragment() {

    companion object {
        /**
         * Number of timestamps kept in the ring, so the average spans at most this many intervals.
         */
        private var historySize = 3

        fun getHistorySize(): Int { return historySize }
    }

    fun setBpmListener(listener: BpmListener) { this.listener = listener }

    interface BpmListener {
        fun onBpmChanged(preference: BpmPreference)
    }

    /**
     * Set once onCreateView has bound the lateinit views, so onHiddenChanged does not touch them
     * earlier.
     */
    private var tapInitialized = false

    private lateinit var tapInitText: View
    private lateinit var bpmText: TextView
    private lateinit var buttonStart: TextView
    private lateinit var tapArea: View
    private lateinit var startButtonContainer: View

    private var activeColor = 0x00
    private var defaultColor = 0x00
    private var warningColor = 0x00

    /**
     * Ring of tap times in milliseconds; a zero in slot 0 means no first tap has been recorded
     * yet.
     */
    private var tapTimes = LongArray(historySize)
    private var isTapping = false
    /**
     * tapIndex points at the slot where the averaging window starts; tapCount counts taps after
     * the first one.
     */
    private var tapIndex = 0
    private var tapCount = 0
    private var bpm = 0
    private var listener: BpmListener? = null

    private val handler = Handler()
    // Clears the tap history once the user stops tapping
    private val resetRunnable = Runnable {
        isTapping = false
        // A fresh zeroed array makes the next tap count as a first tap again.
        tapTimes = LongArray(TapTempoFragment.getHistorySize())
        bpmText.setTextColor(defaultColor)
        tapCount = 0
        tapIndex = 0
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.removeAllViews()
        val view = inflater!!.inflate(R.layout.fragment_tap_tempo, container, false)

        tapInitText = view.findViewById(R.id.tap_init_text)
        bpmText = view.findViewById(R.id.fragment_tap_bpm)

        buttonStart = view.findViewById(R.id.frament_tap_start_button)
        startButtonContainer = view.findViewById(R.id.start_button_container)
        // Saves the last measured bpm, which stays 0 until a second tap has computed one.
        startButtonContainer.setOnClickListener{
            val bpmPreference = BpmPreference()
            bpmPreference.value = bpm
            PreferencesStore.changePreferenceItem(bpmPreference)
            listener?.onBpmChanged(bpmPreference)
            MetronomeEvents.tapTempoStarted()
        }
        // Stays disabled until the second tap enables it.
        startButtonContainer.isClickable = false

        activeColor = ContextCompat.getColor(MetronomoApp.appContext, R.color.colorWhite)
        defaultColor = ContextCompat.getColor(MetronomoApp.appContext, R.color.colorTextAccent)
        warningColor = ContextCompat.getColor(MetronomoApp.appContext, R.color.colorTextWarning)

        tapArea = view.findViewById(R.id.fragment_tap_area)
        tapArea.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only the first finger's down plays the sound; extra fingers (pointer down) are
                // still counted as taps below.
                MetronomeSounds.playSound(SoundType.fromIndex(MetronomeSounds.soundType))
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    tapInitText.visibility = View.GONE
                    // Restarting the 1500 ms timer on every tap means the history is cleared only
                    // after a 1.5 s pause.
                    handler.removeCallbacks(resetRunnable)
                    handler.postDelayed(resetRunnable, 1500)
                    if (tapTimes[0] == 0L) {
                        tapTimes[0] = System.currentTimeMillis()
                        bpmText.setTextColor(activeColor)
                    } else {
                        if (!buttonStart.isActivated) {
                            bpmText.visibility = View.VISIBLE
                            startButtonContainer.isClickable = true
                            buttonStart.background =
                                    ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.start_button)
                            buttonStart.setTextColor(activeColor)
                        }
                        tapCount++
                        val now = System.currentTimeMillis()
                        // Divides by the number of intervals in the window: tapCount until the
                        // ring is full, then historySize.
                        var tapAmount = tapCount.toDouble()
                        if (tapCount > historySize) {
                            tapAmount = historySize.toDouble()
                        }
                        // Average interval between the remembered taps
                        val averageTime = ((now - tapTimes[tapIndex]) / tapAmount)
                        // With taps every 500 ms, averageTime is 500 and bpm is 60000 / 500 = 120.
                        // A zero averageTime gives Infinity, which toInt turns into Int.MAX_VALUE,
                        // so the cap below applies.
                        bpm = ((1000.0 / averageTime) * 60.0).toInt()
                        if (bpm > NoteRange.maxAlt) {
                            bpm = NoteRange.maxAlt
                            bpmText.setTextColor(warningColor)
                        }
                        else {
                            bpmText.setTextColor(activeColor)
                        }
                        Log.d("batata", bpm.toString())
                        bpmText.text = bpm.toString()
                        // Taps at 0, 500, 1000 and 1500 ms fill slots 0, 1, 2 and then 0 again;
                        // after the fourth tap tapIndex becomes 1, so a fifth tap at 2000 averages
                        // (2000 - 500) / 3 = 500 ms.
                        tapTimes[tapCount % historySize] = now
                        // Once the ring is full, the window for the next tap starts at the slot
                        // after the one just written, which holds the oldest kept time.
                        if (tapCount >= historySize) {
                            tapIndex = (tapCount + 1) % historySize
                        }
                    }
                }
            }

            // Returning false leaves the event unconsumed by this listener.
            return@setOnTouchListener false
        }

        tapInitialized = true
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, restores the prompt and disables start; the tap history itself is left to
        // the reset timer.
        if (hidden && tapInitialized) {
            tapInitText.visibility = View.VISIBLE
            bpmText.visibility = View.GONE
            startButtonContainer.isClickable = false
            buttonStart.background = ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.start_button_inactive)
            buttonStart.setTextColor(defaultColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
