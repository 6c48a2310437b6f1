/*
 * A clickable, centered text view whose background and text color follow four drawable states: a
 * custom removed state, pressed, selected and default. Every constructor applies the same
 * text-color list and background, built from colors and dimensions resolved in field initializers,
 * which run before the constructor bodies. Setting `removed` changes alpha and calls
 * refreshDrawableState. That makes onCreateDrawableState add the removed state, so both the
 * StateListDrawable and the ColorStateList switch to their removed entries. `filter` is held for
 * callers and is not read by this class.
 */
package com.fennenex.utillibrary.CustomViews

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import unnamed.Filter
import unnamed.FilterColor
import unnamed.R

/**
 * Custom TextView that represents Filters
 */

class FilterTextView : AppCompatTextView {

    /**
     * Colors are resolved once, from FilterColor resource ids. Drawables built in the constructor
     * capture these int values, so changing a field later would not alter the drawables already
     * set.
     */
    private var strokeDefaultColor: Int = ContextCompat.getColor(context, FilterColor.STROKE_DEFAULT.color)
    private var strokeSelectedColor: Int = ContextCompat.getColor(context, FilterColor.STROKE_SELECTED.color)
    private var strokePressedColor: Int = ContextCompat.getColor(context, FilterColor.STROKE_PRESSED.color)
    private var strokeRemovedColor: Int = ContextCompat.getColor(context, FilterColor.STROKE_REMOVED.color)

    private var textDefaultColor: Int = ContextCompat.getColor(context, FilterColor.TEXT_DEFAULT.color)
    private var textSelectedColor: Int = ContextCompat.getColor(context, FilterColor.TEXT_SELECTED.color)
    private var textRemovedColor: Int = ContextCompat.getColor(context, FilterColor.TEXT_REMOVED.color)

    private var bgDefaultColor: Int = ContextCompat.getColor(context, FilterColor.BG_DEFAULT.color)
    private var bgSelectedColor: Int = ContextCompat.getColor(context, FilterColor.BG_SELECTED.color)
    private var bgPressedColor: Int = ContextCompat.getColor(context, FilterColor.BG_PRESSED.color)
    private var bgRemovedColor: Int = ContextCompat.getColor(context, FilterColor.BG_REMOVED.color)

    /**
     * Stroke width is in whole pixels and the corner radius is a float; every shape from
     * createShape shares both.
     */
    private var strokeWidth: Int = resources.getDimensionPixelSize(R.dimen.rounded_button_stroke_width)
    private var cornerRadius = resources.getDimensionPixelSize(R.dimen.rounded_button_radius).toFloat()

    var filter: Filter<*>? = null
    /**
     * The setter ignores assignment of the value already held, so alpha and drawable state are
     * refreshed only on a real change.
     */
    var removed: Boolean = false
        set(removed) {
            if (field != removed) {
                field = removed
                // removedAlpha is read at the moment of the change; setting removedAlpha later
                // does not update a view that is already marked removed.
                ViewCompat.setAlpha(this, if (removed) removedAlpha else 1.0f)
                refreshDrawableState()
            }
        }

    /**
     * Defaults to 1.0, so marking a view removed gives no fade until a caller sets a smaller value
     * such as 0.5.
     */
    var removedAlpha: Float = 1.0f


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The same setup appears in all three constructors; a change here must be repeated in the
        // others.
        this.setGravity(Gravity.CENTER)
        setClickable(true)
        setTextColor(getTextColorStates())

        setDrawable(getAdaptiveRippleDrawable())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        this.setGravity(Gravity.CENTER)
        setClickable(true)
        setTextColor(getTextColorStates())

        setDrawable(getAdaptiveRippleDrawable())
    }

    constructor(context: Context) : super(context) {

        this.setGravity(Gravity.CENTER)
        setClickable(true)
        setTextColor(getTextColorStates())

        setDrawable(getAdaptiveRippleDrawable())
    }

    /**
     * On API 21 and later, wraps the state backgrounds in a ripple tinted with the selected
     * background color. With a null mask, the ripple is clipped to the content layers. Older
     * versions get the plain state list.
     */
    fun getAdaptiveRippleDrawable(): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RippleDrawable(ColorStateList.valueOf(bgSelectedColor), getBackgroundStates(), null)
        } else {
            getBackgroundStates()
        }
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order sets priority:
     * removed beats pressed, pressed beats selected, and the empty set last matches anything. For
     * example, a removed view that is being pressed shows the removed shape.
     */
    fun getBackgroundStates(): StateListDrawable {
        val removedDrawable = createShape(strokeRemovedColor, bgRemovedColor)
        val pressedDrawable = createShape(strokePressedColor, bgPressedColor)
        val selectedDrawable = createShape(strokeSelectedColor, bgSelectedColor)
        val defaultDrawable = createShape(strokeDefaultColor, bgDefaultColor)

        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(R.attr.state_removed), removedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), defaultDrawable)
        return stateListDrawable
    }

    /**
     * Each call makes a new GradientDrawable, so the four states never share one mutable shape.
     */
    private fun createShape(strokeColor: Int, fillColor: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.cornerRadius = cornerRadius
        shape.setStroke(strokeWidth, strokeColor)
        shape.setColor(fillColor)
        return shape
    }

    /**
     * Uses the same priority order as getBackgroundStates, and the two arrays must stay
     * index-aligned and equal in length. Pressed and selected share textSelectedColor, so the text
     * shows only three distinct colors.
     */
    fun getTextColorStates(): ColorStateList {
        val states = arrayOf(intArrayOf(R.attr.state_removed), intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colors = intArrayOf(textRemovedColor, textSelectedColor, textSelectedColor, textDefaultColor)
        return ColorStateList(states, colors)
    }

    private fun setDrawable(drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(drawable)
        } else {
            setBackgroundDrawable(drawable)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks the superclass for one extra slot so the removed state fits. mergeDrawableStates
        // writes into that slot in place, which is why its return value can be ignored.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (removed) {
            mergeStates(drawableState, intArrayOf(R.attr.state_removed))
        }
        return drawableState
    }

    companion object {

        /**
         * Copies newState into the first zero slots of drawableState and returns that same array.
         */
        protected fun mergeStates(drawableState: IntArray, newState: IntArray): IntArray {
            return View.mergeDrawableStates(drawableState, newState)
        }
    }
}
