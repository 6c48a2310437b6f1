/*
 * Shows a themed help list. onCreate reads the dark-mode flag and the app text from the intent
 * extras, then applies the alternate theme before the layout is inflated. It then builds a header
 * with a back button and fills a RecyclerView with items from HelpItemsProvider. Both setup
 * methods read isDarkMode and appText, so the extras must be read before either one runs.
 */
package com.fennenex.cifraclubsuporte.UI.Activities

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator

import com.fennenex.cifraclubsuporte.R
import com.fennenex.cifraclubsuporte.UI.CustomViews.CustomHeaderViewSupport

import android.support.v4.content.ContextCompat
import unnamed.HelpAdapter
import unnamed.HelpItemsProvider

class HelpActivity : BaseActivity() {

	// DATA
	var isDarkMode = false
	lateinit var appText : String

	// VIEWS
	lateinit var helpItemsManager : RecyclerView.LayoutManager
	lateinit var helpItemsRecyclerView : RecyclerView

	// INIT
	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)

		// SETTING UP VARIABLES
		val extras = intent.extras
		// With no extras bundle, or with no appText string, these lines throw. A missing darkMode
		// key gives false.
		isDarkMode = extras?.getBoolean(darkModeKey)!!
		appText = extras?.getString(appTextKey)!!

		// SETTING UP DARK MODE
		if (isDarkMode) setTheme(R.style.SecondaryTheme)

		// SETTING UP CONTENT VIEW
		setContentView(R.layout.activity_help)

		setupHeaderView()
		setupRecyclerView()
	}

	// SETUP HEADER VIEW
	fun setupHeaderView() {

		// GETTING VIEWS
		val supportHeader = findViewById<CustomHeaderViewSupport>(R.id.custom_header_view)
		val innerView = this.layoutInflater.inflate(R.layout.custom_header_fragment_with_back, null)

		// VIEWS - SETTING UP
		val titleTextView = innerView.findViewById<TextView>(R.id.tv_header_text)
		val backImageView = innerView.findViewById<AppCompatImageView>(R.id.back_button)
		val mainTextAttr = TypedValue()
		// This is resolved after setTheme, so the title color follows the dark or light theme.
		theme.resolveAttribute(R.attr.primaryTextAttr, mainTextAttr, true)

		titleTextView.text = resources.getString(R.string.support_title)
		titleTextView.setTextColor(ContextCompat.getColor(this, mainTextAttr.resourceId))
		backImageView.setImageDrawable(ContextCompat.getDrawable(this, if (isDarkMode) R.drawable.ic_arrow_back_yellow_24 else R.drawable.ic_arrow_back_grey_24))
		supportHeader.setView(innerView)

		// LISTENERS
		backImageView.setOnClickListener { onBackPressed() }
	}

	// SETUP RECYCLERVIEW
	fun setupRecyclerView() {
		// appText must exactly match the name of an AppText constant, or valueOf throws.
		val helpItems = HelpItemsProvider.getHelpItems(resources, HelpItemsProvider.AppText.valueOf(appText))
		helpItemsManager = LinearLayoutManager(this)

		helpItemsRecyclerView = findViewById(R.id.help_items_recyclerview)
		(helpItemsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		helpItemsRecyclerView.layoutManager = helpItemsManager
		// The adapter gets isDarkMode so it can style each item to match the header.
		helpItemsRecyclerView.adapter = HelpAdapter(helpItems, isDarkMode)
	}
}
