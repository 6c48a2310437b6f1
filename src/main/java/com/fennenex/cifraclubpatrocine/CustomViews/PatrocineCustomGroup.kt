/*
 * Shows yearly and monthly subscription prices read from PatrocineManager, with a savings message
 * and free-trial days. The constructor calls readAttributes, which reads three visibility flags
 * and then calls bindViews. bindViews inflates the layout, finds the views and derives the
 * displayed values, so the flags must be set first. Prices arrive as strings; their digits are
 * taken as cents. removeCurrencyPrefix requires PatrocineManager.preferences to be set before the
 * view is built.
 */
package com.fennenex.cifraclubpatrocine.CustomViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription
import com.fennenex.cifraclubpatrocine.R
import unnamed.PatrocineManager
import java.util.Locale

class PatrocineCustomGroup(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var yearButton: CustomLoadButton
    lateinit var monthButton: CustomLoadButton
    lateinit var yearPrice: TextView
    lateinit var monthPrice: TextView
    lateinit var promotionalText: TextView
    lateinit var yearGroup: LinearLayout
    lateinit var monthGroup: LinearLayout
    lateinit var freeTrialTitle: TextView
    lateinit var freeTrialContainer: FrameLayout
    var trialEnabled: Boolean = true
    var monthEnabled: Boolean = false
    var yearEnabled: Boolean = true
    val NUMBER_REGEX = "[^0123456789]"
    val BRAZIL_CODE = "BR"
    val REAL = "R$"
    val DOLAR = "$"

    init {
        readAttributes(attrs)
    }

    /**
     * Picks "R$" when the default locale's country is BR and "$" otherwise, whatever currency the
     * price strings use.
     */
    private fun getCurrencyType(): String? {
        val locale: Locale = Locale.getDefault()

        return if (locale.country == BRAZIL_CODE) {
            REAL
        } else {
            DOLAR
        }
    }

    // drops the leading currency symbol when the preference is enabled
    fun removeCurrencyPrefix(value: String): String {
        // Throws if preferences is null when the view is constructed.
        val patrocinePreferences = PatrocineManager.preferences!!
        return if (patrocinePreferences.getBoolean(resources.getString(R.string.preference_key), false)) {
            // Expects a space after the symbol: "R$ 19,90" splits into "R$" and "19,90", and
            // "19,90" is returned. A "$" prefix is left in place.
            if (value.split(" ")[0] == REAL) {
                value.split(" ")[1]
            } else {
                value
            }
        } else {
            value
        }

    }

    fun bindViews() {
        var fullValue : String
        inflate(context, R.layout.patrocine_custom_group, this)

        yearGroup = findViewById(R.id.year_group)
        monthGroup = findViewById(R.id.month_group)
        yearButton = findViewById(R.id.yearly)
        monthButton = findViewById(R.id.monthly)
        yearPrice = findViewById(R.id.year_price)
        monthPrice = findViewById(R.id.month_price)
        freeTrialTitle = findViewById(R.id.free_trial_title)
        freeTrialContainer = findViewById(R.id.free_trial_container)

        val yearlyCost: Float? = PatrocineManager.yearSubscription?.let {
            fullValue = it.value
            yearPrice.text = removeCurrencyPrefix(fullValue)

            // Strips non-digits and treats the rest as cents, then spreads the cost over 12
            // months: "R$ 119,90" gives 11990, then 119.9, then about 9.99 per month. A string
            // with no digits makes toFloat throw.
            fullValue
                .replace(Regex(NUMBER_REGEX), "")
                .toFloat() / 100 / 12
        }

        val monthlyCost: Float? = PatrocineManager.monthSubscription?.let {
            fullValue = it.value
            monthPrice.text = removeCurrencyPrefix(fullValue)
            // Same cents parsing without the month split: "R$ 14,90" gives 14.9.
            fullValue
                .replace(Regex(NUMBER_REGEX), "")
                .toFloat() / 100
        }

        if (yearlyCost != null && monthlyCost != null) {
            // percentage saved by paying yearly instead of monthly
            val discount = 100 - ((yearlyCost / monthlyCost) * 100).toInt()
            promotionalText = findViewById(R.id.promotional_text)
            // format uses the default locale, so the decimal separator follows it.
            fullValue = "%s %.2f".format(getCurrencyType(),yearlyCost)
            promotionalText.text =
                resources.getString(
                    R.string.promotional_text_format,
                    removeCurrencyPrefix(fullValue),
                    discount
                )

            // Only reached when both prices exist. Otherwise the trial container keeps its layout
            // visibility and promotionalText is never assigned.
            if(PatrocineManager.monthSubscription!!.days > 0 && trialEnabled) {
                freeTrialTitle.text = resources.getString(
                    R.string.free_trial_days_format,
                    PatrocineManager.monthSubscription!!.days.toString()
                )
            } else {
                freeTrialContainer.visibility = View.GONE
            }
        }

        // Applied last and regardless of price data.
        if (!monthEnabled) {
            monthGroup.visibility = View.GONE
        }
        if (!yearEnabled) {
            yearGroup.visibility = View.GONE
        }
    }

    fun readAttributes(attrs: AttributeSet) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PatrocineCustomGroup)

        // These defaults overwrite the field initializers: month hidden, year and trial shown
        // unless the XML says otherwise.
        monthEnabled = ta.getBoolean(R.styleable.PatrocineCustomGroup_monthEnabled,false)
        yearEnabled = ta.getBoolean(R.styleable.PatrocineCustomGroup_yearEnabled, true)
        trialEnabled = ta.getBoolean(R.styleable.PatrocineCustomGroup_trialEnabled, true)

        ta.recycle()
        // bindViews reads the flags set above, so it must stay after them.
        bindViews()
    }
}
