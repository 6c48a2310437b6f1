package unnamed

import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fennenex.metronomo.Backend.Audio.MetronomePlayer
import com.fennenex.metronomo.CustomView.RhythmMarkView
import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

class MetronomeFragment : Fragment(), RhythmMarkView.OnNoteSelectListener, RenameDialogFragment.RenameListener,
        RhythmPickerDialog.RhythmListener, TimerDialog.OnTimerSelectedListener
{


    interface NameListener
    {
        // Returns whether a favorite name is accepted; isNameAvailable forwards to it.
        fun validateName(text: String): Boolean

        fun onNameSaved(favorite: Preset)
    }


    private var adHelper: BannerManager? = null

    private lateinit var startButton: TextView

    private lateinit var startButtonContainer: FrameLayout

    private var rhythmMarkView: RhythmMarkView? = null

    private var secondsText: TextView? = null

    private lateinit var secondsIcon: ImageView

    private lateinit var clefImage: ImageView

    private lateinit var topEdit: View

    private lateinit var buttonEdit: View

    private lateinit var favoriteButton: View

    private lateinit var timerButton: View

    private var timerDialog: TimerDialog = TimerDialog()

    private var rhythmDialog: RhythmPickerDialog = RhythmPickerDialog()

    /**
     * Flag that indicates if the view has already been created.
     */
    private var initialized: Boolean = false

    /**
     * Flag used to track the scroll states of the bpm wheel.
     */
    private var scrolling: Boolean = false

    /**
     * Flag that indicates if the metronome is currently playing or not.
     */
    private var playing: Boolean = false

    /**
     * Count time elapsed from start while playing.
     */
    private var elapsedSeconds: Int = 0

    /**
     * Main facade for all metronome sound operations.
     */
    var player: MetronomePlayer? = null

    /**
     * Recyclerview that shows the BPM number wheel.
     */
    private lateinit var wheelNumbers: RecyclerView

    /**
     * Handler used to schedule the timer ticks.
     */
    private val handler: Handler = Handler()

    /**
     * The chosen bpm value.
     */
    private val bpmPreference: BpmPreference = BpmPreference()

    /**
     * Array of rhythmMark values that handle all the rhythm marking.
     */
    private val rhythmPreference: RhythmSetting = RhythmSetting()

    /**
     * Represents the desired playback duration.
     */
    private var timerPreference: TimerSetting = TimerSetting()

    /**
     * Represents the desired clef type.
     */
    private val clefPreference: ClefSetting = ClefSetting()

    /**
     * Represents the desired sound.
     */
    private val soundPreference: SoundSetting = SoundSetting()

    // Stored settings are loaded at construction, before any view exists. applyPreferences pushes
    // them to the views in onCreateView.
    init
    {
        bpmPreference.value = PreferencesStore.currentBPM
        rhythmPreference.values = PreferencesStore.currentRhythmMarks
        timerPreference.timerType = PreferencesStore.currentTimerType
        timerPreference.time = PreferencesStore.currentTime
        clefPreference.value = PreferencesStore.currentClef
        soundPreference.value = PreferencesStore.currentSound
    }

    /**
     * Whether the last wheel selection lowered the bpm.
     */
    private var scrollReversed: Boolean = false

    /**
     * Whether to scroll to the current bpm and start playing on the next resume.
     */
    private var restorePending: Boolean = false

    /**
     * Applies all current settings to the views.
     */
    private fun applyPreferences()
    {
        setSound(soundPreference.value)
        setClef(clefPreference.value)
        updateTimerDisplay(timerPreference)
        rhythmMarkView!!.setRhythmMarkArray(rhythmPreference.values)
        // This uses the same mapping as scrollToCurrentBpm: bpm min + 10 scrolls to position 9,
        // one row before that bpm's item.
        wheelNumbers.scrollToPosition(bpmPreference.value - NoteRange.min - 1)
    }

    /**
     * Stops playback and shows the rhythm dialog.
     */
    private fun showRhythmDialog()
    {
        // Playback stops before any dialog opens, so settings are never changed while playing.
        stopPlayback(false, false)

        rhythmDialog.configure(this, rhythmPreference.values.size, clefPreference.value)
        rhythmDialog.show(fragmentManager, "RhythmFragmentDialog")
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Views already in the container are removed before inflating, and the new root is not
        // attached here; the fragment manager adds the returned view.
        if (container != null)
        {
            container.removeAllViews()
        }

        val rootView = inflater!!.inflate(R.layout.fragment_metronome, container, false)

        secondsText = rootView.findViewById(R.id.seconds_text)
        secondsIcon = rootView.findViewById(R.id.timer_icon)
        clefImage = rootView.findViewById(R.id.clef_image)

        topEdit = rootView.findViewById(R.id.top_edit)
        buttonEdit = rootView.findViewById(R.id.edit_button)
        topEdit.setOnClickListener({ showRhythmDialog() })
        buttonEdit.setOnClickListener({ showRhythmDialog() })

        favoriteButton = rootView.findViewById(R.id.favorite_button)
        favoriteButton.setOnClickListener({ showNameDialog() })

        timerButton = rootView.findViewById(R.id.timer_button)
        timerButton.setOnClickListener({
            stopPlayback(false, false)
            timerDialog.setup(timerPreference, this@MetronomeFragment)
            timerDialog.show(fragmentManager, "TimerFragmentDialog")
        })

        rhythmMarkView = rootView.findViewById(R.id.rhythmMark)
        rhythmMarkView!!.setOnNoteSelectListener(this)

        startButton = rootView.findViewById(R.id.start_button)

        startButtonContainer = rootView.findViewById(R.id.start_button_container)
        startButtonContainer.setOnClickListener({ onStartPressed() })

        wheelNumbers = rootView.findViewById(R.id.numbersWheel)
        val itemCount = getWheelCount()
        wheelNumbers.adapter = ScrollWheelAdapter(itemCount)
        val mLayoutManager = LinearLayoutManager(MetronomoApp.appContext)
        wheelNumbers.layoutManager = mLayoutManager
        wheelNumbers.addOnScrollListener(object : RecyclerView.OnScrollListener()
        {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)

                // The scrolling flag makes each gesture snap only once. The snap's own
                // smoothScrollBy ends in another IDLE state, which lands in the else branch and
                // clears the flag instead of snapping again. A new drag also clears it, so the
                // next gesture can snap even if the snap moved zero pixels.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !scrolling)
                {
                    scrolling = true

                    val centerY = (wheelNumbers.height / 2.0).toFloat()
                    val middleView = wheelNumbers.findChildViewUnder((wheelNumbers.width / 2.0).toFloat(), centerY)
                    // wheelY is the distance from the centre of the row under the wheel's middle
                    // to the wheel's middle. Scrolling by it centres that row.
                    val wheelY = middleView.y + middleView.height / 2.0 - centerY

                    wheelNumbers.smoothScrollBy(0, wheelY.toInt())

                    val oldPreference = bpmPreference.value
                    // Adapter position 0 is NoteRange.min, so position p means min + p
                    // bpm. This is the inverse of the bpm - min mapping used when scrolling.
                    val newPreference = wheelNumbers.getChildAdapterPosition(middleView) + NoteRange.min

                    // Remembers the direction of the last change so scrollToCurrentBpm can
                    // approach the target from the same side.
                    scrollReversed = oldPreference - newPreference > 0

                    bpmPreference.value = newPreference
                    PreferencesStore.changePreferenceItem(bpmPreference)
                    updatePlayer()
                }
                else if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    scrolling = false
                }
            }
        })

        adHelper = BannerManager(activity, null, null, *arrayOf(resources.getString(R.string.mopub_id_interstitial)))

        applyPreferences()
        // Set only after every view is bound. onHiddenChanged checks it because stopPlayback uses
        // the lateinit views.
        initialized = true

        return rootView
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        player?.cancelNotification()
    }

    override fun onResume()
    {
        super.onResume()

        if (restorePending)
        {
            restorePending = false
            scrollToCurrentBpm()
            startPlayback()
        }
        else if (scrolling)
        {
            scrollToCurrentBpm()
        }
    }

    private fun scrollToCurrentBpm()
    {
        // The target is one row before the bpm's own adapter position, the same offset
        // applyPreferences uses. For example, bpm = min + 10 gives desiredPosition 9.
        val desiredPosition = bpmPreference.value - NoteRange.min - 1

        if (desiredPosition == -1) wheelNumbers.scrollToPosition(0)
        else
        {
            // This first jumps near the target and lets the delayed smooth scroll cover the rest.
            // Going up, it jumps two rows before the target (desiredPosition 30 jumps to 28).
            // Going down, it jumps two rows after it. Near either end of the range it jumps to
            // position 0 instead.
            if (desiredPosition - 2 <= 0 || scrollReversed)
            {
                if (desiredPosition + 2 >= NoteRange.maxAlt - NoteRange.min - 1 || !scrollReversed)
                {
                    wheelNumbers.scrollToPosition(0)
                }
                else
                {
                    wheelNumbers.scrollToPosition(desiredPosition + 2)
                }
            }
            else
            {
                wheelNumbers.scrollToPosition(desiredPosition - 2)

            }

            // scrollToPosition takes effect on the next layout pass. The 100 ms delay lets the new
            // rows be laid out before the row at the top edge is read.
            Handler().postDelayed({
                val centerX = wheelNumbers.width / 2.0
                val firstView = wheelNumbers.findChildViewUnder(centerX.toFloat(), 0f)
                val firstPosition = wheelNumbers.getChildAdapterPosition(firstView)

                if (desiredPosition != firstPosition)
                {
                    // This converts the remaining row count to pixels, assuming every row is
                    // number_indicator_size tall. A first row of 28 and a target of 30 scroll two
                    // rows down.
                    wheelNumbers.smoothScrollBy(0,
                            ((desiredPosition - firstPosition) * resources.getDimension(R.dimen.number_indicator_size)).toInt())
                }
            }, 100)
        }
    }

    /**
     * Whenever this fragment is made visible or invisible.
     *
     * @param hidden Whether the fragment is now hidden or not.
     *
     */
    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)
        // Hiding the fragment stops playback with hide = true, passed on to the player.
        if (hidden && initialized)
        {
            stopPlayback(true, false)
        }
    }

    /**
     * Updates the timer text and icon display.
     *
     * @param timer Timer setting that contains time length and timerType.
     */
    private fun updateTimerDisplay(timer: TimerSetting)
    {
        timerPreference = timer

        // secondsText is null until onCreateView runs. The timer is still stored before the check,
        // so it applies once views exist.
        if (secondsText != null)
        {
            if (timer.timerType != TimerType.LOOP)
            {
                val seconds = timer.time % 60
                val minutes = timer.time / 60

                secondsText!!.text = formatTime(timer.time)
                secondsText!!.visibility = View.VISIBLE
                secondsIcon.visibility = View.GONE
            }
            else
            {
                secondsText!!.visibility = View.GONE
                secondsIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the mark of selected pulse to the next value.
     *
     * @param position Index of the selected pulse.
     */
    override fun onNoteSelected(position: Int)
    {
        val mark = rhythmPreference.values[position]
        // This advances to the mark with the next ordinal. What happens past the last ordinal
        // depends on RhythmMark.fromIndex.
        rhythmPreference.values[position] = RhythmMark.fromIndex(mark.ordinal + 1)

        PreferencesStore.changePreferenceItem(rhythmPreference)
        updatePlayer()
    }

    /**
     * Adds or removes pulses to reach totalPulses size and repaints the view.
     *
     * @param totalPulses The desired number of pulses.
     */
    private fun setRhythmCount(totalPulses: Int)
    {
        val rhythmValues = rhythmPreference.values

        // Remove or add pulses to the array if needed
        if (rhythmValues.size != totalPulses)
        {
            // Growing appends NEUTRAL pulses in place, so 4 pulses asked to be 6 get two NEUTRAL
            // marks at the end. Shrinking keeps the first pulses, so 6 down to 3 keeps indexes 0
            // to 2.
            if (rhythmValues.size < totalPulses)
            {
                // Add pulses as NEUTRAL
                while (rhythmValues.size < totalPulses)
                {
                    rhythmValues.add(RhythmMark.NEUTRAL)
                }
            }
            else
            {
                // Remove the pulses that exceed the current array size
                rhythmPreference.values = ArrayList(rhythmValues.subList(0, totalPulses))
            }
            // The view is repainted only when the size changed, but the rhythm is always saved and
            // sent to the player.
            rhythmMarkView!!.setRhythmMarkArray(rhythmPreference.values)
        }

        PreferencesStore.changePreferenceItem(rhythmPreference)
        updatePlayer()
    }

    /**
     * Repaints the rhythm view, saves the rhythm and updates the player.
     */
    private fun refreshRhythm()
    {
        rhythmMarkView!!.setRhythmMarkArray(rhythmPreference.values)
        PreferencesStore.changePreferenceItem(rhythmPreference)
        updatePlayer()
    }

    /**
     * Sets the clef clefType.
     *
     * @param clef The desired clef clefType.
     */
    private fun setClef(clef: ClefType)
    {
        clefPreference.value = clef

        clefImage.setImageResource(clef.clefIcon)
        PreferencesStore.changePreferenceItem(clefPreference)

        // Check if the wheel needs updating then scroll to proper number and update bpm preference item
        val newSize = getWheelCount()
        val oldAdapter = wheelNumbers.adapter as ScrollWheelAdapter
        if (newSize != oldAdapter.itemCount)
        {
            // When leaving clef N with a bpm above max, this first moves the wheel to the last row
            // that the smaller adapter will still have.
            if (clefPreference.value != ClefType.N && bpmPreference.value > NoteRange.max)
            {
                wheelNumbers.scrollToPosition(NoteRange.max - NoteRange.min - 1)
            }

            (wheelNumbers.adapter as ScrollWheelAdapter).setCount(newSize)

            // This clamps bpm to the last wheel value, newSize + min - 1, which is max for the
            // shorter range.
            if (bpmPreference.value > NoteRange.min + newSize - 1)
            {
                bpmPreference.value = newSize + NoteRange.min - 1
                PreferencesStore.changePreferenceItem(bpmPreference)
            }

            wheelNumbers.adapter.notifyDataSetChanged()
        }
    }

    /**
     * @return The wheel size based on current selected clef  type.
     */
    private fun getWheelCount(): Int
    {
        // Clef N uses the wider range up to maxAlt; every other clef stops at max. Both include
        // min, hence the + 1.
        return if (clefPreference.value != ClefType.N) NoteRange.max - NoteRange.min + 1
        else NoteRange.maxAlt - NoteRange.min + 1
    }

    /**
     * Sets the MetronomeSoundType. which determines the default sound to be played as beat.
     *
     * @param soundType The desired sound.
     */
    private fun setSound(soundType: SoundType)
    {
        MetronomeSounds.setSoundType(soundType)
    }

    /**
     * Updates the current playing sequence.
     */
    private fun updatePlayer()
    {
        val audioPlayer = player

        if (audioPlayer != null)
        {
            // Set BPM preference.
            audioPlayer.setBpm(bpmPreference.value)

            // Set beat sequence based on rhythm and clef preferences.
            val beatSequences = MetronomeSounds.buildBeatSequences(clefPreference.value, rhythmPreference.values)

            // When stopped, only the bpm is pushed. startPlayback rebuilds the beat sequence
            // itself on the next start.
            if (playing)
            {
                audioPlayer.startPlayback(beatSequences)
            }
        }
    }

    /**
     * Toggles play and stop state.
     */
    private fun onStartPressed()
    {
        if (!playing)
        {
            startPlayback()
            MetronomeEvents.playPressed(PreferencesStore.currentSound.name)
        }
        else
        {
            stopPlayback(false, false)
        }
    }

    /**
     * Updates the playing notification and manages the audio playback depending on current state.
     */
    fun togglePlayback()
    {
        if (playing)
        {
            // Needs player to be set. Stopping this way passes fromNotification = true to the
            // player.
            player!!.setNotificationPlaying(false)
            stopPlayback(false, true)
        }
        else
        {
            player!!.setNotificationPlaying(true)
            startPlayback()
        }
    }

    /**
     * Changes app color scheme to playing mode, initializes the timer counters and start audio playback.
     */
    private fun startPlayback()
    {
        val audioPlayer = player

        if (audioPlayer != null)
        {
            playing = true

            startButton.background = ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.stop_button_state)
            startButton.setTextColor(ContextCompat.getColor(MetronomoApp.appContext, R.color.appWhite))

            startButtonContainer.invalidate()
            startButtonContainer.foreground = ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.ripple_stop_button)
            startButton.setText(resources.getText(R.string.stop))

            val beatSequences = MetronomeSounds.buildBeatSequences(clefPreference.value, rhythmPreference.values)

            audioPlayer.startPlayback(beatSequences)
            // The bpm is set right after the sequence starts, and the mark animation uses the same
            // bpm.
            audioPlayer.setBpm(bpmPreference.value)
            rhythmMarkView!!.startAnimation(bpmPreference.value)

            if (timerPreference.timerType != TimerType.LOOP)
            {
                secondsText!!.setTextColor(ContextCompat.getColor(MetronomoApp.appContext, R.color.timerPlayingText))
            }

            elapsedSeconds = 0
            // Drop ticks still pending from an earlier run so seconds are not counted twice
            handler.removeCallbacksAndMessages(null)
            scheduleTick()
        }
    }

    /**
     * Counts the playing seconds and stops playback when the timer ends.
     */
    private fun scheduleTick()
    {
        // There is one tick per second. A tick that runs after playback stopped neither counts nor
        // reschedules, which ends the chain. With a 90 s timer, the first tick shows 1:29 and the
        // ninetieth stops playback. LOOP never stops and counts without displaying.
        handler.postDelayed(Runnable {
            if (playing)
            {
                elapsedSeconds++

                if (timerPreference.timerType != TimerType.LOOP)
                {
                    secondsText!!.text = formatTime(timerPreference.time - elapsedSeconds)
                }

                if (elapsedSeconds < timerPreference.time || timerPreference.timerType == TimerType.LOOP)
                {
                    scheduleTick()
                }
                else
                {
                    stopPlayback(false, false)
                }
            }
        }, 1000)
    }

    override fun onDestroy()
    {
        // The player is stopped only when the fragment itself is destroyed. onDestroyView only
        // cancels its notification.
        player?.stop()
        // Pending timer ticks would otherwise run on the detached fragment.
        handler.removeCallbacksAndMessages(null)

        if (adHelper != null)
        {
            adHelper!!.destroy()
        }

        super.onDestroy()
    }

    /**
     * Changes app color scheme to non-playing mode, resets the timer counters and stop audio playback.
     */
    fun stopPlayback(hide: Boolean, fromNotification: Boolean)
    {
        val audioPlayer = player

        if (audioPlayer != null)
        {
            playing = false

            startButton.background = ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.metro_button_state)
            startButton.setTextColor(ContextCompat.getColor(MetronomoApp.appContext, R.color.appLightBlue))

            startButtonContainer.invalidate()
            startButtonContainer.foreground = ContextCompat.getDrawable(MetronomoApp.appContext, R.drawable.ripple_metro_button)
            startButton.setText(resources.getText(R.string.start))

            audioPlayer.stopPlayback(hide, fromNotification)

            rhythmMarkView!!.stopAnimation()

            // A countdown timer goes back to showing its full length. Only LOOP clears
            // elapsedSeconds here, since startPlayback resets it on every start anyway.
            if (timerPreference.timerType != TimerType.LOOP)
            {
                secondsText!!.setTextColor(ContextCompat.getColor(MetronomoApp.appContext, R.color.appGray))
                secondsText!!.text = formatTime(timerPreference.time)
            }
            else
            {
                elapsedSeconds = 0
            }
        }
    }

    /**
     * Creates a user friendly string to display the time given in seconds.
     *
     * @param totalSeconds The time in seconds.
     *
     * @return The user friendly time string.
     */
    private fun formatTime(totalSeconds: Int): String
    {
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60

        // Shows minutes without padding and seconds as two digits, so 125 becomes "2:05".
        return String.format("%d:%02d", minutes, seconds)
    }

    /**
     * Set the desired playback duration.
     *
     * @param timer The desired time length and timer type.
     */
    override fun onTimerSelected(timer: TimerSetting)
    {
        // Fields are copied into the existing timerPreference rather than replacing it with the
        // dialog's object.
        timerPreference.time = timer.time
        timerPreference.timerType = timer.timerType
        PreferencesStore.changePreferenceItem(timerPreference)
        updateTimerDisplay(timerPreference)
        timerDialog.dismiss()
    }

    /**
     * Sets both clefType and rhythmCount to the chosen values. Called when there is a rhythm selection.
     *
     * @param rhythmCount The desired number of pulses of rhythm.
     * @param clefRepresentation The clef representation to select.
     */
    override fun onRhythmSelected(rhythmCount: Int, clefRepresentation: ClefType)
    {
        // The order matters. setClef changes the clef and the wheel but never refreshes the
        // player, and setRhythmCount's updatePlayer then builds the sequence with the new clef.
        setClef(clefRepresentation)
        setRhythmCount(rhythmCount)
    }

    /**
     * Reloads the timer and sound from the stored preferences.
     */
    fun reloadPreferences()
    {
        timerPreference.timerType = PreferencesStore.currentTimerType
        timerPreference.time = PreferencesStore.currentTime
        soundPreference.value = PreferencesStore.currentSound

        updateTimerDisplay(timerPreference)
    }

    /**
     * Reset bpm, rhythm, timer and clef to defined defaults.
     */
    fun resetToDefaults(defaultBpm: BpmPreference) {
        bpmPreference.value = defaultBpm.value

        rhythmPreference.values = arrayListOf(RhythmMark.ACTIVATED,

                RhythmMark.NEUTRAL,

                RhythmMark.NEUTRAL,

                RhythmMark.NEUTRAL)

        // Only the timer type is reset; the stored time length is kept.
        timerPreference.timerType = TimerType.LOOP
        PreferencesStore.changePreferenceItem(timerPreference)
        updateTimerDisplay(timerPreference)
        setClef(ClefType.N)
        refreshRhythm()
        // The next onResume scrolls the wheel to the restored bpm and starts playback.
        restorePending = true
    }

    /**
     * Applies bpm, rhythm and clef with given values.
     */
    fun applyState(bpm: BpmPreference, rhythm: RhythmSetting, clef: ClefSetting)
    {
        // Marks are copied one by one into a new list, so later edits here never change
        // rhythm.values.
        rhythmPreference.values = ArrayList()

        for (mark in rhythm.values) {
            when (mark) {
                RhythmMark.MUTE -> rhythmPreference.values.add(RhythmMark.MUTE)

                RhythmMark.ACTIVATED -> rhythmPreference.values.add(RhythmMark.ACTIVATED)

                RhythmMark.NEUTRAL -> rhythmPreference.values.add(RhythmMark.NEUTRAL)
            }
        }

        bpmPreference.value = bpm.value
        setClef(clef.value)
        refreshRhythm()
        restorePending = true
    }

    private var listener: NameListener? = null

    fun setListener(listener: NameListener) {
        this.listener = listener
    }

    private var nameDialog: RenameDialogFragment = RenameDialogFragment()

    /**
     * Shows the dialog to name the current setting as a favorite.
     */
    private fun showNameDialog()
    {
        nameDialog.setListener(this)

        nameDialog.show(fragmentManager, "InsertNameDialog")
    }

    override fun onNameConfirmed(name: String)
    {
        // The favorite gets its own copies of bpm, rhythm and clef, so later edits in the fragment
        // never change a saved favorite.
        val bpm = BpmPreference()
        bpm.value = bpmPreference.value

        val rhythm = RhythmSetting()
        rhythm.values = ArrayList()

        for (mark in rhythmPreference.values)
        {
            when (mark)
            {
                RhythmMark.MUTE -> rhythm.values.add(RhythmMark.MUTE)

                RhythmMark.ACTIVATED -> rhythm.values.add(RhythmMark.ACTIVATED)

                RhythmMark.NEUTRAL -> rhythm.values.add(RhythmMark.NEUTRAL)
            }
        }

        val clef = ClefSetting()
        clef.value = clefPreference.value

        listener?.onNameSaved(Preset(name, bpm, rhythm, clef))
    }

    override fun isNameAvailable(name: String): Boolean
    {
        // Requires setListener to have been called before the rename dialog asks.
        return listener!!.validateName(name)
    }
}
