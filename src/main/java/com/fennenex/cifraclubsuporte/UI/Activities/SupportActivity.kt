/*
 * Hosts a support form where the user enters a name, email and message and sends them as a support
 * request. Text watchers on the three fields set observable validity flags, and each flag's
 * observer recomputes whether the send button is enabled and restyles it. The message watcher also
 * updates a character counter, and the email focus listener shows or clears an error style. Views
 * must be bound before the listeners and observers run, because every observer writes to lateinit
 * views. Sending passes through a single availability flag, so only one request is in flight at a
 * time.
 */
package com.fennenex.cifraclubsuporte.UI.Activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.support.v7.widget.AppCompatImageView
import android.support.v4.content.ContextCompat
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import com.fennenex.cifraclubsuporte.R
import com.fennenex.cifraclubsuporte.UI.CustomViews.CustomHeaderViewSupport
import com.fennenex.cifraclubsuporte.UI.CustomViews.CustomLoadButton
import unnamed.Cifraclub
import unnamed.FirebaseManager
import unnamed.SupportRequest
import unnamed.SupportService
import kotlin.properties.Delegates

class SupportActivity: BaseActivity() {

    lateinit var sendButton: CustomLoadButton
    lateinit var messageCounterTextView: TextView
    lateinit var nameEditText: TextInputEditText
    lateinit var emailContainer: LinearLayout
    lateinit var emailTextInputLayout: TextInputLayout
    lateinit var emailEditText: TextInputEditText
    lateinit var messageEditText: TextInputEditText
    lateinit var errorExclamation: ImageView

    /**
     * The counter turns to the invalid color from this count upward: 119 characters shows as
     * valid, and 120 or more shows as invalid.
     */
    private val maxMessageLength = 120

    private var isDarkTheme = false
    /**
     * Every assignment reformats the counter as the current and maximum counts and picks the valid
     * or invalid theme color.
     */
    private var messageCharCount: Int by Delegates.observable(0) { _, _, newValue ->
        messageCounterTextView.text = resources.getString(
            R.string.message_counter_text,
            String.format(getString(R.string.messageCounterFormat), newValue),
            String.format(getString(R.string.messageCounterFormat), maxMessageLength))
        messageCounterTextView.setTextColor(if (newValue < maxMessageLength) resolveThemeColor(R.attr.counter_valid_color) else resolveThemeColor(R.attr.counter_invalid_color))
    }

    /**
     * Each of the three validity observers ANDs its new value with the other two flags, so the
     * send state becomes true only once all three fields are valid.
     */
    private var isNameValid: Boolean by Delegates.observable(false) { _, _, newValue ->
        isSendButtonValid = isMessageValid && isEmailValid && newValue
    }

    private var isEmailValid: Boolean by Delegates.observable(false) { _, _, newValue ->
        isSendButtonValid = isNameValid && newValue && isMessageValid
    }

    private var isMessageValid: Boolean by Delegates.observable(false) { _, _, newValue ->
        isSendButtonValid = isNameValid && isEmailValid && newValue
    }

    /**
     * When enabled, the button takes a fixed color resource; when disabled, it takes a theme
     * attribute color.
     */
    private var isSendButtonValid: Boolean by Delegates.observable(false) { _, _, newValue ->
        sendButton.setTextColor(if (newValue) ContextCompat.getColor(this, R.color.send_button_enabled_color) else resolveThemeColor(R.attr.send_button_disabled_color))
        sendButton.setCustomButtonState(newValue)
    }

    private var showErrorEmail: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            errorExclamation.visibility = View.VISIBLE
            // A single space is non-empty, so the layout enters its error state without showing
            // readable text; the empty string in the else branch clears that state.
            emailTextInputLayout.error = " "
        } else {
            errorExclamation.visibility = View.GONE
            emailTextInputLayout.error = ""
        }
        // The background is chosen from four drawables by error state and theme, for example no
        // error in the dark theme gives the plain dark background.
        emailContainer.background = ContextCompat.getDrawable(this, if (newValue) if (isDarkTheme) R.drawable.email_error_background_dark else R.drawable.email_error_background_light else if (isDarkTheme) R.drawable.email_background_dark else R.drawable.email_background_light)
    }

    /**
     * While this is false, the button shows its loading animation and submitRequest ignores
     * clicks.
     */
    private var isRequestAvailable: Boolean by Delegates.observable(true) { _, _, newValue -> sendButton.setLoadAnimation(!newValue) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //get theme flag
        isDarkTheme = intent.extras?.getBoolean(darkModeKey)!!

        // The theme is set before setContentView so that the inflated views resolve their
        // attributes from the dark style.
        if (isDarkTheme) setTheme(R.style.SupportTheme_Dark)

        FirebaseManager.setScreenTracking(this)

        setContentView(R.layout.activity_support)
        // The views are bound before the header and listeners are set up, since the observers
        // triggered in setupListeners dereference them.
        bindViews()
        setupHeader()
        setupListeners()
    }

    private fun showSuccessToast() {
        Toast.makeText(this, resources.getString(R.string.request_success_message), Toast.LENGTH_SHORT).show()
    }

    private fun showFailureToast() {
        // The screen is closed first, and the toast still appears because it is tied to the
        // application window.
        onBackPressed()
        Toast.makeText(this, resources.getString(R.string.request_failure_message), Toast.LENGTH_SHORT).show()
    }

    private fun setupHeader() {
        val customHeaderView = findViewById<CustomHeaderViewSupport>(R.id.custom_header_view)
        val headerView = layoutInflater.inflate(R.layout.fragment_with_back, null)
        val headerTitle = headerView.findViewById<TextView>(R.id.header_title)
        val backButton = headerView.findViewById<AppCompatImageView>(R.id.back_button)
        val value = TypedValue()
        // The theme attribute is resolved to a color resource id, which ContextCompat then turns
        // into an actual color.
        theme.resolveAttribute(R.attr.header_text_color, value, true)

        headerTitle.text = resources.getString(R.string.support_title)
        headerTitle.setTextColor(ContextCompat.getColor(this, value.resourceId))
        backButton.setImageDrawable(ContextCompat.getDrawable(this, if (isDarkTheme) R.drawable.back_arrow_dark else R.drawable.back_arrow_light))

        customHeaderView.setView(headerView)
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupListeners() {
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A name counts as valid as soon as it has at least one character.
                isNameValid = s?.length!! > 0
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isEmailValid = Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // The error appears only when focus leaves the field with an invalid email; refocusing the
        // field hides it again.
        emailEditText.setOnFocusChangeListener { _, hasFocus -> showErrorEmail = !hasFocus && !isEmailValid }

        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messageCharCount = s?.length!!
                // A message of zero characters is invalid, and any length above that counts as
                // valid for sending.
                isMessageValid = messageCharCount > 0
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // update view
        messageCharCount = messageCharCount
        // Delegates.observable fires on every assignment, even with an unchanged value, so these
        // two lines draw the initial counter and the disabled button state.
        isSendButtonValid = false

        // The listener is attached to the inner customButton rather than to the wrapper view.
        sendButton.customButton.setOnClickListener { submitRequest() }
    }

    private fun bindViews() {
        sendButton = findViewById(R.id.sendButton)
        messageCounterTextView = findViewById(R.id.messageCounterTextView)
        nameEditText = findViewById(R.id.nameEditText)
        emailContainer = findViewById(R.id.emailContainer)
        emailTextInputLayout = findViewById(R.id.emailTextInputLayout)
        emailEditText = findViewById(R.id.emailEditText)
        messageEditText = findViewById(R.id.messageEditText)
        errorExclamation = findViewById(R.id.errorExclamation)
    }

    private fun submitRequest() {
        val campaignId = Cifraclub.getCampaignId()
        val name = nameEditText.text.toString()
        val email = emailEditText.text.toString()
        val message = messageEditText.text.toString()
        val requestData = SupportRequest(name, email, message)

        // A tap made while a request is pending is dropped. Both callbacks restore availability:
        // the first shows the failure toast and the second shows the success toast.
        if (isRequestAvailable) {
            isRequestAvailable = false
            SupportService.sendRequest(campaignId, requestData, {
                showFailureToast()
                isRequestAvailable = true
            }, {
                showSuccessToast()
                isRequestAvailable = true
            })
        }
    }
}
