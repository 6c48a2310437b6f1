/*
 * Shows a dialog for choosing a beat count and one of eight rhythm figures (ClefType), then
 * reports the choice. configure seeds count and clef and sets the listener that confirm later
 * calls, so it must run before the dialog is shown. onCreateDialog inflates the layout, highlights
 * the view matching the seeded clef and wires every button; plus and minus change count within
 * NoteRange limits, and each figure view goes through setClef, which moves the active background.
 * Confirm passes count and clef to the listener and broadcasts them through MetronomeEvents before
 * dismissing, and show styles the created window.
 */
package unnamed

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

class RhythmPickerDialog : DialogFragment() {

    interface RhythmListener {
        fun onRhythmSelected(count: Int, clef: ClefType)
    }

    /**
     * Holds the AlertDialog built at the end of onCreateDialog so the confirm and cancel listeners
     * can dismiss it.
     */
    private var dialog: Dialog? = null
    private var minusButton: View? = null
    private var plusButton: View? = null
    private var countText: TextView? = null
    private lateinit var clefNView: View
    private lateinit var clefSNView: View
    private lateinit var clefNNView: View
    private lateinit var clefNNNView: View
    private lateinit var clefNSNView: View
    private lateinit var clefNSNNView: View
    private lateinit var clefNNSNView: View
    private lateinit var clefNNNNView: View
    private var confirmButton: View? = null
    private var cancelButton: View? = null

    /**
     * Beats per bar, seeded by configure and sent as the numerator of the compass string on
     * confirm.
     */
    private var count: Int = 0
    private lateinit var listener: RhythmListener
    /**
     * Selected figure; stays null until configure or a figure tap sets it.
     */
    private var clef: ClefType? = null
    /**
     * The view currently drawn with the active background, kept so the next highlight can restore
     * its normal background.
     */
    private var selectedClefView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = activity.layoutInflater.inflate(R.layout.dialog_rhythm_picker, null)

        countText = view.findViewById(R.id.dialog_rhythm_picker_count)
        countText?.text = count.toString()

        minusButton = view.findViewById(R.id.dialog_rhythm_picker_minus)
        plusButton = view.findViewById(R.id.dialog_rhythm_picker_plus)

        // Minus and plus step count by one and refresh the label, but never below
        // NoteRange.minCount or above NoteRange.maxCount; a tap at a limit does nothing.
        minusButton?.setOnClickListener{
            if (count > NoteRange.minCount) {
                count--
                countText?.text = count.toString()
            }
        }

        plusButton?.setOnClickListener{
            if (count < NoteRange.maxCount) {
                count++
                countText?.text = count.toString()
            }
        }

        confirmButton = view.findViewById(R.id.dialog_rhythm_picker_confirm)
        cancelButton = view.findViewById(R.id.dialog_rhythm_picker_cancel)

        // Relies on configure having run, since listener is lateinit and clef is unwrapped with
        // !!. The compass string puts count over four, so a count of 3 sends "3/4", while
        // notesByTimeChanged receives the clef's enum ordinal.
        confirmButton?.setOnClickListener {
            listener.onRhythmSelected(count, clef!!)
            MetronomeEvents.notesByTimeChanged(clef!!.ordinal)
            MetronomeEvents.compassChanged("$count/4")
            dialog!!.dismiss()
        }

        cancelButton?.setOnClickListener{
            dialog!!.dismiss()
        }

        clefNView = view.findViewById(R.id.clef_n)
        clefSNView = view.findViewById(R.id.clef_sn)
        clefNNView = view.findViewById(R.id.clef_nn)
        clefNNNView = view.findViewById(R.id.clef_nnn)
        clefNSNView = view.findViewById(R.id.clef_nsn)
        clefNSNNView = view.findViewById(R.id.clef_nsnn)
        clefNNSNView = view.findViewById(R.id.clef_nnsn)
        clefNNNNView = view.findViewById(R.id.clef_nnnn)

        // Seeds the highlight from the configured clef; with no clef the clefNView figure is
        // highlighted instead.
        if (clef != null) {
            when (clef) {
                ClefType.N -> highlightClefView(clefNView)
                ClefType.S_N -> highlightClefView(clefSNView)
                ClefType.N_N -> highlightClefView(clefNNView)
                ClefType.N_N_N -> highlightClefView(clefNNNView)
                ClefType.N_S_N -> highlightClefView(clefNSNView)
                ClefType.N_S_N_N -> highlightClefView(clefNSNNView)
                ClefType.N_N_S_N -> highlightClefView(clefNNSNView)
                ClefType.N_N_N_N -> highlightClefView(clefNNNNView)
                else -> {}
            }
        }
        else {
            highlightClefView(clefNView)
        }

        // Each figure view maps to one ClefType; setClef stores it and moves the highlight to that
        // view.
        clefNView.setOnClickListener{ setClef(ClefType.N, clefNView) }
        clefSNView.setOnClickListener{ setClef(ClefType.S_N, clefSNView) }
        clefNNView.setOnClickListener{ setClef(ClefType.N_N, clefNNView) }
        clefNNNView.setOnClickListener{ setClef(ClefType.N_N_N, clefNNNView) }
        clefNSNView.setOnClickListener{ setClef(ClefType.N_S_N, clefNSNView) }
        clefNSNNView.setOnClickListener{ setClef(ClefType.N_S_N_N, clefNSNNView) }
        clefNNSNView.setOnClickListener{ setClef(ClefType.N_N_S_N, clefNNSNView) }
        clefNNNNView.setOnClickListener{ setClef(ClefType.N_N_N_N, clefNNNNView) }

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)

        dialog = builder.create()
        return dialog!!
    }

    /**
     * Ignores a tap on the figure that is already selected, so nothing is redrawn.
     */
    private fun setClef(clef: ClefType, view: View) {
        if (this.clef != clef) {
            this.clef = clef
            highlightClefView(view)
        }
    }

    // Marks the given view as selected and resets the previously selected one
    private fun highlightClefView(view: View) {
        view.setBackgroundResource(R.drawable.item_background_active)
        selectedClefView?.setBackgroundResource(R.drawable.item_background)
        selectedClefView = view
    }

    /**
     * Returns early while the dialog is already on screen, so repeated calls do not show it again.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (getDialog()?.isShowing == true)
            return

        super.show(manager, tag)
        // Runs the add transaction immediately so getDialog() returns the dialog from
        // onCreateDialog before its window is styled below.
        fragmentManager.executePendingTransactions()
        getDialog().window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Copies the activity's system UI flags so the dialog matches the activity's bars; the
        // transparent background lets the layout draw its own background.
        getDialog().window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
        getDialog().window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDialog().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Must be called before show; stores the starting count, the clef and the listener that
     * confirm calls.
     */
    fun configure(rhythmListener: RhythmListener, count: Int, clef: ClefType) {
        this.count = count
        this.clef = clef
        listener = rhythmListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
