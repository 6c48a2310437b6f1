/*
 * A dialog lets the user rename a saved preset and change its tempo, beat count and clef with
 * three snapping scroll wheels. prepareEdit must run before show: it keeps the passed preset as
 * the original and builds a separate working copy, and the wheels write only into that copy. show
 * centers each wheel on the copy's values. Save checks the name against favoritesFragment's list,
 * copies the working values into the original, logs events, notifies the listener and dismisses,
 * while cancel dismisses and leaves the original untouched.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

class FavoriteEditDialog : DialogFragment() {

    /**
     * Must be assigned before save is tapped, because isNameAvailable reads its favorites list.
     */
    lateinit var favoritesFragment: FavoriteListFragment
    private lateinit var editText: EditText
    private lateinit var save: TextView
    private lateinit var cancel: TextView
    private var dialog: Dialog? = null
    private lateinit var listener: FavoriteListener
    /**
     * Working copy built in prepareEdit; the wheel listeners change it, and it reaches oldFavorite
     * only on save.
     */
    private lateinit var favorite: Preset
    /**
     * The preset handed to prepareEdit, changed in place only by the save handler.
     */
    private lateinit var oldFavorite: Preset
    private var position: Int = 0
    private lateinit var clefWheelNumbers : RecyclerView
    private lateinit var bpmWheelNumbers : RecyclerView
    private lateinit var rhythmWheelNumbers : RecyclerView
    /**
     * Re-entry guards for the snap logic: a snap's own smoothScrollBy ends in another idle state,
     * and the set flag makes that second idle clear the flag instead of snapping again.
     */
    private var rhythmScrolling : Boolean = false
    private var bpmScrolling : Boolean = false
    private var clefScrolling : Boolean = false

    interface FavoriteListener {
        fun onFavoriteSaved()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.PauseDialog)
        val inflater = activity!!.layoutInflater
        @SuppressLint("InflateParams")
        val view = inflater.inflate(R.layout.dialog_edit_favorite, null)
        editText = view.findViewById(R.id.edit_text_config)

        save = view.findViewById(R.id.save_config)
        cancel = view.findViewById(R.id.cancel_config)

        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // Hides the soft keyboard on the Done action; returning false lets the editor's
            // default handling still run.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    editText.isFocusable = false
                    editText.isFocusableInTouchMode = true
                    val imm: InputMethodManager = v.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                return false
            }
        })
        // Picks the screen name reported to tracking from the is_tablet resource.
        val title: String = if (resources.getBoolean(R.bool.is_tablet)) {
            "Favorites Edit - Tablet"
        } else {
            "Favorites Edit - Phone"
        }
        MetronomeEvents.trackScreen(title)

        save.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val favName : String = editText.text.toString()
                // A blank or whitespace-only name shows a toast at the top and leaves the dialog
                // open.
                if (favName.trim().isEmpty()) {
                    val toast = Toast.makeText(
                        MetronomoApp.appContext,
                        MetronomoApp.appContext.getString(R.string.make_name),
                        Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.TOP, 0, 0)
                    toast.show()
                } else {
                    val name: String = editText.text.toString()
                        .trim()
                    // The duplicate check is skipped when the trimmed name equals the working
                    // copy's name, which prepareEdit took from the original, so keeping the
                    // preset's own name does not collide with its own list entry.
                    if (name != favorite.name && !isNameAvailable(editText.text.toString().trim())) {
                        val toast = Toast.makeText(
                            MetronomoApp.appContext, MetronomoApp.appContext
                                .getString(R.string.name_not_available), Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.TOP, 0, 0)
                        toast.show()
                        return
                    }
                    oldFavorite.name = editText.text.toString().trim()
                    oldFavorite.bpmPreferenceItem.value = favorite.bpmPreferenceItem.value
                    // Sizes are compared before the list is replaced, so a change from 4 to 3
                    // beats logs "3/4".
                    if(oldFavorite.rhythm.values.size != favorite.rhythm.values.size){
                        MetronomeEvents.compassChanged("" + favorite.rhythm.values.size + "/4")
                    }
                    // A fresh list is filled mark by mark so the original does not share its list
                    // with the working copy.
                    oldFavorite.rhythm.values = ArrayList()
                    for (i in favorite.rhythm.values) {
                        when (i) {
                            RhythmMark.ACTIVATED -> oldFavorite.rhythm.values.add(RhythmMark.ACTIVATED)
                            RhythmMark.MUTE -> oldFavorite.rhythm.values.add(RhythmMark.MUTE)
                            RhythmMark.NEUTRAL -> oldFavorite.rhythm.values.add(RhythmMark.NEUTRAL)
                        }
                    }
                    // The clef change is logged before the assignment below, because the
                    // comparison would never differ afterwards.
                    if(oldFavorite.clef.value != favorite.clef.value) {
                        MetronomeEvents.notesByTimeChanged(favorite.clef.value.ordinal)
                    }
                    oldFavorite.clef.value = favorite.clef.value
                    MetronomeEvents.favoriteEdited()
                    listener.onFavoriteSaved()
                    // dialog was set in onCreateDialog, so it is non-null once the dialog has been
                    // built.
                    dialog!!.dismiss()
                }
            }
        })

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }
        })

        rhythmWheelNumbers = view.findViewById(R.id.rhythmNumbersWheel)
        rhythmWheelNumbers.adapter = TextWheelAdapter()

        rhythmWheelNumbers.layoutManager = LinearLayoutManager(MetronomoApp.appContext)
        rhythmWheelNumbers.setHasFixedSize(true)
        rhythmWheelNumbers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView's idle state and 1 is dragging. On the first idle, the
                // item under the wheel's center is scrolled by the distance between its center and
                // the wheel's center: with a wheel height of 300 (mid 150) and a child at y 100
                // with height 60, the child's center is 130, so it scrolls by -20.
                if (newState == 0 && !rhythmScrolling) {
                    rhythmScrolling = true
                    val midHeight : Float = (rhythmWheelNumbers.height / 2.0).toFloat()
                    val child: View? = rhythmWheelNumbers.findChildViewUnder(
                        (rhythmWheelNumbers.width / 2.0).toFloat(), midHeight)
                    if (child != null) {
                        rhythmWheelNumbers.smoothScrollBy(
                            0,
                            (child.y + child.height / 2.0 - midHeight.toDouble()).toInt()
                        )
                        // The beat count is the centered adapter position plus NoteRange.minCount.
                        // Growing appends NEUTRAL marks (4 marks to 6 adds 2), and shrinking keeps
                        // the first desPos marks (4 to 3 keeps marks 0 to 2).
                        val curPos : Int = favorite.rhythm.values.size
                        val desPos : Int = rhythmWheelNumbers.getChildAdapterPosition(child) + NoteRange.minCount
                        if (curPos != desPos) {
                            if (curPos < desPos) {
                                for (i in curPos until desPos) {
                                    favorite.rhythm.values.add(RhythmMark.NEUTRAL)
                                }
                            } else {
                                favorite.rhythm.values = ArrayList(favorite.rhythm.values.subList(0, desPos))
                            }
                        }
                    }
                } else if (newState == 0 || newState == 1) {
                    rhythmScrolling = false
                }
            }
        })

        bpmWheelNumbers = view.findViewById(R.id.bpmNumbersWheel)
        val bpmWheelAdapter = TextScrollWheelAdapter()
        bpmWheelNumbers.adapter = bpmWheelAdapter

        bpmWheelNumbers.layoutManager = LinearLayoutManager(MetronomoApp.appContext)
        bpmWheelNumbers.setHasFixedSize(true)
        bpmWheelNumbers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0 && !bpmScrolling) {
                    bpmScrolling = true
                    val midHeight : Float = (bpmWheelNumbers.height / 2.0).toFloat()
                    val child: View? = bpmWheelNumbers.findChildViewUnder(
                        (bpmWheelNumbers.width / 2.0).toFloat(), midHeight)
                    if (child != null) {
                        bpmWheelNumbers.smoothScrollBy(
                            0,
                            (child.y + child.height / 2.0 - midHeight.toDouble()).toInt()
                        )
                        // Tempo is the centered adapter position offset by NoteRange.min, the
                        // inverse of the index that show passes to centerWheelOn.
                        favorite.bpmPreferenceItem.value = bpmWheelNumbers.getChildAdapterPosition(child) + NoteRange.min
                    }
                } else if (newState == 0 || newState == 1) {
                    bpmScrolling = false
                }
            }
        })

        clefWheelNumbers = view.findViewById(R.id.clefNumbersWheel)
        clefWheelNumbers.adapter = ImageScrollWheelAdapter()

        clefWheelNumbers.layoutManager = LinearLayoutManager(MetronomoApp.appContext)
        clefWheelNumbers.setHasFixedSize(true)
        clefWheelNumbers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0 && !clefScrolling) {
                    clefScrolling = true
                    val midHeight : Float = (clefWheelNumbers.height / 2.0).toFloat()
                    val child: View? = clefWheelNumbers.findChildViewUnder(
                        (clefWheelNumbers.width / 2.0).toFloat(), midHeight)
                    if (child != null) {
                        clefWheelNumbers.smoothScrollBy(
                            0,
                            (child.y + child.height / 2.0 - midHeight.toDouble()).toInt()
                        )
                        // The clef wheel's adapter position is used directly as the clef index,
                        // matching the ordinal used when centering.
                        favorite.clef.value = ClefType.fromIndex(clefWheelNumbers.getChildAdapterPosition(child))
                    }
                } else if (newState == 0 || newState == 1) {
                    clefScrolling = false
                }
            }
        })

        builder.setView(view)
        // The created dialog is kept so the save and cancel handlers can dismiss it.
        dialog = builder.create()
        return dialog!!
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // A second show while the dialog is already visible does nothing.
        if (getDialog() != null && getDialog()!!.isShowing) return

        super.show(manager, tag)
        // Runs the show transaction at once so onCreateDialog has created the dialog and the
        // wheels before the code below reads them.
        fragmentManager!!.executePendingTransactions()

        // Tablets get a fixed dialog width from resources, while phones use the full screen width;
        // the height wraps content in both cases.
        if (resources.getBoolean(R.bool.is_tablet)) {
            getDialog()!!.window!!.setLayout(
                resources.getDimensionPixelSize(R.dimen.dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            getDialog()!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // Copies the activity's system UI visibility flags so the dialog window keeps the same bar
        // and fullscreen state.
        getDialog()!!.window!!.decorView.systemUiVisibility = activity!!.window.decorView.systemUiVisibility
        getDialog()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus, so the text field can
        // receive keyboard input.
        getDialog()!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // Each target index reverses its wheel listener's mapping: clef ordinal, tempo minus
        // NoteRange.min, and beat count minus NoteRange.minCount.
        centerWheelOn(clefWheelNumbers, favorite.clef.value.ordinal)
        centerWheelOn(bpmWheelNumbers, favorite.bpmPreferenceItem.value - NoteRange.min)
        centerWheelOn(rhythmWheelNumbers, favorite.rhythm.values.size - NoteRange.minCount)
        editText.setText(favorite.name)
    }

    /**
     * Jumps to about two items before the target, clamped at 0, then after 100 ms lets the layout
     * settle. It then reads the position under the center and smooth-scrolls by the item
     * difference times item_height. For a target of 10, a centered position of 9 is corrected by
     * one item height. The idle state that follows fires the wheel's scroll listener, which snaps
     * and writes the same value back into the working copy.
     */
    private fun centerWheelOn(wheel: RecyclerView, targetPosition: Int) {
        // A target of 0 only scrolls to the top, with no delayed correction.
        if (targetPosition == 0) {
            wheel.scrollToPosition(0)
        } else {
            val presPos: Int = targetPosition - 2
            if(presPos > 0) {
                wheel.scrollToPosition(presPos)
            } else {
                wheel.scrollToPosition(0)
            }
            val handler = Handler()
            handler.postDelayed(object : Runnable{
                override fun run() {
                    val v : View? = wheel.findChildViewUnder(
                        (wheel.width / 2.0).toFloat(),
                        (wheel.height / 2.0).toFloat())
                    // getChildAdapterPosition is handed the nullable view straight from
                    // findChildViewUnder.
                    val curPos: Int = wheel.getChildAdapterPosition(v)
                    if (targetPosition != curPos) {
                        val h : Float = resources.getDimension(R.dimen.item_height)
                        wheel.smoothScrollBy(0, ((targetPosition - curPos) * h).toInt())
                    }
                }
            },100)
        }
    }

    /**
     * Must run before show, which reads the working copy and listener. It builds a new
     * BpmPreference, RhythmSetting (with its own mark list) and ClefSetting, so wheel edits cannot
     * reach the original before save.
     */
    fun prepareEdit(listener: FavoriteListener, position: Int, favorite: Preset) {
        oldFavorite = favorite
        val bpm = BpmPreference()
        bpm.value = favorite.bpmPreferenceItem.value
        val rhythm = RhythmSetting()
        rhythm.values = ArrayList()
        for (i in favorite.rhythm.values) {
            when (i) {
                RhythmMark.ACTIVATED -> rhythm.values.add(RhythmMark.ACTIVATED)
                RhythmMark.MUTE -> rhythm.values.add(RhythmMark.MUTE)
                RhythmMark.NEUTRAL -> rhythm.values.add(RhythmMark.NEUTRAL)
            }
        }
        val clef = ClefSetting()
        clef.value = favorite.clef.value
        this.favorite = Preset(
            favorite.name, bpm, rhythm, clef
        )
        this.position = position
        this.listener = listener
    }

    /**
     * Returns true only when no preset in favoritesFragment.favorites has exactly this name,
     * compared case-sensitively.
     */
    private fun isNameAvailable(name: String): Boolean {
        return favoritesFragment.favorites.none { favorite ->
            name == favorite.name
        }
    }

}
