/*
 * Shows a confirmation dialog whose title, message, button labels and confirm callback are set
 * through configure before show is called. onCreateDialog inflates the custom layout, hides the
 * title or message when it is null, and wires the two buttons. The show override then forces the
 * dialog to be created at once so it can size and style its window. Calling show before configure
 * makes onCreateDialog read unset lateinit fields and throw.
 */
package unnamed

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

class ConfirmDialog: DialogFragment() {
    private var alertDialog: Dialog? = null
    private lateinit var messageView: TextView
    private lateinit var titleView: TextView
    private lateinit var positiveView: TextView
    private lateinit var negativeView: TextView
    private lateinit var listener: Listener

    /**
     * A null title or message hides its view instead of showing empty text.
     */
    private var message: String? = null
    private var title: String? = null

    /**
     * Both labels, like the listener, must be set by configure before the dialog is created.
     */
    private lateinit var positiveLabel: String
    private lateinit var negativeLabel: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_confirm, null)

        messageView = view.findViewById(R.id.text_popup)
        titleView = view.findViewById(R.id.title_popup)
        positiveView = view.findViewById(R.id.delete)
        negativeView = view.findViewById(R.id.cancel)

        // GONE removes the view from layout, so a missing title leaves no blank gap above the
        // message.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }

        if (message != null) {
            messageView.text = message
        } else {
            messageView.visibility = View.GONE
        }

        positiveView.text = positiveLabel
        negativeView.text = negativeLabel

        // The listener runs first, then the event is logged, then the dialog is dismissed.
        positiveView.setOnClickListener {
            listener.onConfirm()
            MetronomeEvents.favoriteDeleted()
            dismiss()
        }

        negativeView.setOnClickListener {
            dismiss()
        }

        // The inflated layout replaces the builder's default content, so AlertDialog supplies only
        // the window and the theme.
        val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
        builder.setView(view)

        alertDialog = builder.create()
        // The field was assigned on the line above, so the non-null assertion cannot fail here.
        return alertDialog!!
    }

    fun configure(title: String?, message: String?, positiveName: String, negativeName: String, listener: Listener) {
        this.listener = listener
        this.message = message
        this.title = title
        this.negativeLabel = negativeName
        this.positiveLabel = positiveName
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Before the first creation dialog is null, and the safe call compared with true treats
        // that as not showing.
        if (dialog?.isShowing == true) {
            return
        }

        super.show(manager, tag)

        // This runs the commit at once, which creates the dialog so that its window exists for the
        // calls below.
        fragmentManager.executePendingTransactions()
        // The portrait flag picks a fixed dimension-resource width; otherwise the dialog spans the
        // full width, and height always wraps content.
        if (resources.getBoolean(R.bool.portrait)) {
            dialog.window.setLayout(
                    resources.getDimensionPixelSize(R.dimen.dialogWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        else {
            dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // This copies the activity's system UI flags so the dialog does not change what the
        // activity hides or shows.
        dialog.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
        // A colour of 0 is fully transparent, so only the layout's own background is drawn.
        dialog.window.setBackgroundDrawable(ColorDrawable(0))
        dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onConfirm()
    }
}
