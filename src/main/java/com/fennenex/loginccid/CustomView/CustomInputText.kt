/*
 * An EditText that checks its text against an optional regular expression and shows the result
 * through its text colour and the state of a bordered background built in setupView. The regex
 * comes from the regex XML attribute or from setPatternRegex. validate matches the text against
 * it, and setValidInput applies the matching look on a posted runnable. Focus changes, the Done
 * key and setText all re-run the check, and Done then moves focus to nextEditTextToSelect. Most
 * style changes are posted, so they run after the current event, in the order they were queued.
 */
package com.fennenex.loginccid.CustomView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import java.util.regex.Pattern
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import com.fennenex.loginccid.R
import unnamed.InputBackgrounds

class CustomInputText : AppCompatEditText {
    /**
     * Field that gets focus after the Done key is handled; when it is null, focus stays where it
     * is.
     */
    var nextEditTextToSelect: EditText? = null
    private var regex: String? = null
    /**
     * Compiled form of regex; while it is null, any non-empty text counts as valid.
     */
    private var pattern: Pattern? = null
    var scrollView: ScrollView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read before setupView, so the pattern exists before any listener can
        // validate.
        readAttributes(attrs!!)
        setupView()
    }

    /**
     * Empty text gets the neutral colour at once, with no post. For non-empty text, validate has
     * already queued setValidInput's runnable. The runnable queued here runs after that one, so
     * the focused colour replaces the valid colour.
     */
    fun updateTextState() {
        if (text != null && text!!.isEmpty()) {
            setTextColor(ContextCompat.getColor(context, R.color.neutral))
            background.state = intArrayOf(R.attr.stateInvalid)
        } else if (validate(text.toString())) {
            post {
                setTextColor(ContextCompat.getColor(context, R.color.focused))
                if (hasFocus()) {
                    background.state = intArrayOf(R.attr.stateFocused)
                } else {
                    background.state = intArrayOf(R.attr.stateNormal)
                }
            }
        } else {
            post {
                setTextColor(ContextCompat.getColor(context, R.color.error))
                background.state = intArrayOf(R.attr.stateInvalid)
            }
        }
    }

    private fun hideKeyboard() {
        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(this@CustomInputText.windowToken, 0)
    }

    /**
     * Reads the optional regex attribute; with none set, pattern stays null.
     */
    fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputText)

        regex = typedArray.getString(R.styleable.CustomInputText_regex)

        if (regex != null) {
            pattern = Pattern.compile(regex!!)
        }

        typedArray.recycle()
    }

    fun setupView() {
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.cornerRadius).toFloat()
        val borderSize = resources.getDimensionPixelSize(R.dimen.borderSize)
        background = InputBackgrounds.create(
            ContextCompat.getColor(context, R.color.inputBackground),
            ContextCompat.getColor(context, R.color.neutral),
            ContextCompat.getColor(context, R.color.focused),
            ContextCompat.getColor(context, R.color.error),
            borderSize,
            cornerRadius
        )

        // Gaining focus gives the focused look, and losing focus hides the keyboard and re-checks
        // the text.
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                performClick()
                post {
                    setTextColor(ContextCompat.getColor(context, R.color.focused))
                    background.state = intArrayOf(R.attr.stateFocused)
                }
            } else {
                hideKeyboard()
                updateTextState()
            }
        }

        imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning true consumes the Done action; any other action gets default handling.
        setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()

                if (validate(textView.text.toString())) {
                    post {
                        setTextColor(ContextCompat.getColor(context, R.color.focused))
                        background.state = intArrayOf(R.attr.stateFocused)
                    }
                } else {
                    post {
                        setTextColor(ContextCompat.getColor(context, R.color.error))
                        background.state = intArrayOf(R.attr.stateInvalid)
                    }
                }

                if (nextEditTextToSelect != null) {
                    focusEditTextWithKeyboard(nextEditTextToSelect!!)
                }
                true
            } else {
                false
            }
        }

        // Starting look before any input arrives.
        background.state = intArrayOf(R.attr.stateNormal)
    }

    /**
     * Empty or null text is always invalid. Example: with pattern [0-9]+, 123 is valid and 12a is
     * not, because matches() needs the whole text to match. Every call also restyles the view
     * through setValidInput.
     */
    private fun validate(stringText: CharSequence?): Boolean {
        var isValid = false

        // Compiles lazily when regex is set but pattern was never built.
        if (pattern == null && regex != null) {
            pattern = Pattern.compile(regex!!)
        }

        if (!TextUtils.isEmpty(stringText)) {
            if (pattern != null) {
                if (pattern!!.matcher(stringText).matches()) {
                    isValid = true
                }
            }

            // Without a pattern any non-empty text is accepted
            if (pattern == null) {
                isValid = true
            }
        }

        setValidInput(isValid)

        return isValid
    }

    /**
     * Also restyles the field, because validate calls setValidInput.
     */
    fun hasValidText(): Boolean {
        return if (text != null) {
            validate(text!!.toString())
        } else {
            false
        }
    }

    fun showKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // This toggles, so a keyboard that is already showing may be hidden instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    fun focusAndShowKeyboard() {
        requestFocus()
        showKeyboard()
    }

    /**
     * Focuses the given field, but the keyboard is requested through this view's input method
     * manager.
     */
    fun focusEditTextWithKeyboard(customInputText: EditText) {
        customInputText.requestFocus()
        showKeyboard()
    }

    /**
     * Replaces any pattern from the attributes. regex keeps its old value, which validate ignores
     * while pattern is non-null.
     */
    fun setPatternRegex(patternString: String) {
        pattern = Pattern.compile(patternString)
    }

    fun setPatternRegex(pattern: Pattern) {
        this.pattern = pattern
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Restyles the field on every programmatic text change.
        updateTextState()
    }

    /**
     * Posted, so it runs on the UI thread after the current event. Valid text gets the valid
     * colour and keeps a focused or normal background; invalid text gets the error colour and the
     * invalid background.
     */
    fun setValidInput(valid: Boolean) {
        post {
            if (valid) {
                setTextColor(ContextCompat.getColor(context, R.color.valid))

                if (hasFocus()) {
                    background.state = intArrayOf(R.attr.stateFocused)
                } else {
                    background.state = intArrayOf(R.attr.stateNormal)
                }
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.error))
                background.state = intArrayOf(R.attr.stateInvalid)
            }
        }
    }
}
