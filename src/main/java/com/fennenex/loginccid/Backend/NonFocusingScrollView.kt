/*
 * Overrides both ScrollView focus hooks so that focus search finds nothing inside this view. Focus
 * requests aimed at its descendants are also reported as handled without moving focus.
 */
package com.fennenex.loginccid.Backend

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import java.util.ArrayList

// Scroll view whose descendants never take focus.
class NonFocusingScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Returning true tells the framework that focus was placed, so no child is asked to take
        // it.
        return true
    }

    override fun getFocusables(direction: Int): ArrayList<View?> {
        // An empty list leaves focus navigation no target inside this view.
        return ArrayList()
    }

}
