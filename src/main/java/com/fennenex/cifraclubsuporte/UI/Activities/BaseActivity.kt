/*
 * Shared base for the app's activities that holds the intent extra keys and turns a theme
 * attribute into a concrete color.
 */
package com.fennenex.cifraclubsuporte.UI.Activities

import android.util.TypedValue

import android.support.v7.app.AppCompatActivity

import android.support.v4.content.ContextCompat

open class BaseActivity : AppCompatActivity() {

	// EXTRAS
	val darkModeKey = "darkMode"
	val appTextKey = "appText"

	fun resolveThemeColor(attr : Int) : Int {
		val typedValue = TypedValue()
		// The attribute must resolve to a color resource, because only its resourceId is passed to
		// getColor.
		theme.resolveAttribute(attr, typedValue, true)
		return ContextCompat.getColor(this, typedValue.resourceId)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		finish()
	}
}
