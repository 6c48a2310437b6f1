/*
 * Asks the user for a name in a dialog and hands the trimmed name to a RenameListener. Save
 * rejects blank input and names the listener reports as unavailable, each with a toast, and
 * otherwise dismisses the dialog. The override of show() commits the fragment at once, then sizes
 * the window, copies the activity's system UI flags and forces the keyboard open on the text
 * field. setListener must be called before Save is pressed, because the listener is lateinit.
 */
package unnamed

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

class RenameDialogFragment : DialogFragment() {
    /**
     * The AlertDialog built in onCreateDialog; Save and Cancel dismiss through it.
     */
    private var dialog: Dialog? = null
    private lateinit var listener: RenameListener
    private lateinit var nameInput: EditText
    private lateinit var saveButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var inputMethod: InputMethodManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = getActivity().getLayoutInflater()
        val dialogView: View = inflater.inflate(R.layout.config_layout, null)
        nameInput = dialogView.findViewById(R.id.edit_text_config)
        saveButton = dialogView.findViewById(R.id.save_config)
        cancelButton = dialogView.findViewById(R.id.cancel_config)
        nameInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // On the keyboard's Done action, the field gives up focus but a later touch can
                // focus it again, and the keyboard is hidden. Returning false lets the default
                // handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nameInput.setFocusable(false)
                    nameInput.setFocusableInTouchMode(true)
                    inputMethod.hideSoftInputFromWindow(v!!.getWindowToken(), 0)
                }
                return false
            }
        })
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The check trims, so "   " counts as empty, and "  Waltz " is checked and passed
                // on as "Waltz".
                val name: String = nameInput.getText().toString()

                // Check if name is empty
                if (name.trim().length == 0) {
                    val toast: Toast = Toast.makeText(
                            MetronomoApp.appContext,
                            MetronomoApp.appContext.getString(R.string.empty_rhythm_name),
                            Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.TOP, 0, 0)
                    toast.show()
                } else {
                    // On an unavailable name the dialog stays open with a toast. Only an available
                    // name reaches onNameConfirmed, after which the keyboard is hidden and the
                    // dialog dismissed.
                    if (!listener.isNameAvailable(nameInput.getText().toString().trim())) {
                        val toast: Toast = Toast.makeText(
                                MetronomoApp.appContext,
                                MetronomoApp.appContext.getString(R.string.rhythm_name_taken),
                                Toast.LENGTH_SHORT
                        )
                        toast.setGravity(Gravity.TOP, 0, 0)
                        toast.show()
                    } else {
                        listener.onNameConfirmed(nameInput.getText().toString().trim())
                        inputMethod.hideSoftInputFromWindow(nameInput.getWindowToken(), 0)
                        dialog!!.dismiss()
                    }
                }
            }
        })
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                inputMethod.hideSoftInputFromWindow(nameInput.getWindowToken(), 0)
                dialog!!.dismiss()
            }
        })
        // Assigned after the click listeners are registered, but they can only fire once the
        // dialog is shown, by which time this is set.
        inputMethod = MetronomoApp.appContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val builder: AlertDialog.Builder = AlertDialog.Builder(
                getActivity(),
                R.style.AlertDialogTheme
        )
        builder.setView(dialogView)
        dialog = builder.create()

        return dialog!!
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        val dialog: Dialog? = getDialog()
        // Returns early if the dialog is already showing, so the fragment is not added twice.
        if (dialog != null && dialog.isShowing()) {
            return
        }
        super.show(manager, tag)
        // Runs the transaction from super.show now, so onCreateDialog has run and getDialog()
        // returns the window used below.
        getFragmentManager().executePendingTransactions()
        // When portrait_only is true the dialog gets the fixed tablet width, otherwise the full
        // screen width; the height always wraps the content.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            getDialog().getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.tablet_dialog_width),
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        val contentView: View = getDialog().getWindow().getDecorView()
        val activityView: View = getActivity().getWindow().getDecorView()
        // Gives the dialog window the same system UI visibility flags as the activity, so bars
        // hidden there stay hidden.
        contentView.setSystemUiVisibility(activityView.getSystemUiVisibility())
        getDialog().getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus so the keyboard can serve
        // the text field.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        nameInput.requestFocus()
        inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onDismiss(di: DialogInterface?) {
        // The activity can already be gone at dismissal, so the keyboard mode is set only while it
        // is attached.
        if (getActivity() != null) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        super.onDismiss(di)
    }

    fun setListener(listener: RenameListener) {
        this.listener = listener
    }

    interface RenameListener {
        fun onNameConfirmed(name: String)
        fun isNameAvailable(name: String): Boolean
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
