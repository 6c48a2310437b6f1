/*
 * Runs the main screen: a bottom bar of five sections, each backed by one fragment created with
 * the activity. onCreate wires the menu, loads favorites, sets up the banner and adds every
 * fragment already detached. It then shows the metronome section, binds and starts the
 * MetronomePlayer service, and registers a receiver for its broadcast. switchSection is the only
 * route between sections. Callbacks from the fragments return here and either jump to the
 * metronome with new settings or add to the favorites list.
 */
package com.fennenex.metronomo.Activities

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdSize
import com.fennenex.metronomo.Backend.Audio.MetronomePlayer
import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

import unnamed.BannerManager
import unnamed.BpmFragment
import unnamed.BpmPreference
import unnamed.FavoriteListFragment
import unnamed.MetronomeEvents
import unnamed.MetronomeFragment
import unnamed.PackagesFragment
import unnamed.PreferencesStore
import unnamed.Preset
import unnamed.TapTempoFragment

class MainActivity : BaseActivity(), FavoriteListFragment.FavoriteListListener, MetronomeFragment.NameListener, TapTempoFragment.BpmListener {
    /**
     * One entry per bottom-bar item; currentSection holds which one is attached.
     */
    enum class Section { METRONOMO, TAP, FAVORITES, CONFIG, PLUS }

    private lateinit var menuMetronomo: View
    private lateinit var menuMetronomoIcon: ImageView
    private lateinit var menuMetronomoText: TextView
    private lateinit var menuTap: View
    private lateinit var menuTapIcon: ImageView
    private lateinit var menuTapText: TextView
    private lateinit var menuFavorites: View
    private lateinit var menuFavoritesIcon: ImageView
    private lateinit var menuFavoritesText: TextView
    private lateinit var menuConfig: View
    private lateinit var menuConfigIcon: ImageView
    private lateinit var menuConfigText: TextView
    private lateinit var menuPlus: View
    private lateinit var menuPlusIcon: ImageView
    private lateinit var menuPlusText: TextView
    /**
     * Read from color resources in onCreate; switchSection gives the active item activeColor and
     * the one it leaves inactiveColor.
     */
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var bannerAd: BannerManager? = null





    /**
     * Registered in onCreate for MetronomePlayer.actionName and unregistered in onDestroy; each
     * matching broadcast toggles metronome playback.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            metronomoFragment.togglePlayback()
        }
    }

    private val playerConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            metronomoFragment.player = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MetronomePlayer.LocalBinder

            // Only the first connected service is taken and its playback thread started once. A
            // disconnect clears player, so a later reconnect starts the thread again.
            if (metronomoFragment.player == null) {
                metronomoFragment.player = binder.getService()
                metronomoFragment.player!!.startPlaybackThread()
            }
        }
    }

    private lateinit var navigationContainer: View
    /**
     * These instances live as long as the activity and are only attached and detached, so each
     * fragment keeps its fields between section switches.
     */
    private val metronomoFragment = MetronomeFragment()
    private val tapFragment = TapTempoFragment()
    private val favoritesFragment = FavoriteListFragment()
    private val configFragment = BpmFragment()
    private val plusFragment = PackagesFragment()
    private var currentSection = Section.METRONOMO

    override fun onCreate(bundle: Bundle?) {
        // The saved bundle is not passed on, so the framework restores no fragments from an
        // earlier instance and the transaction below adds all five anew.
        super.onCreate(null)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_main)
        navigationContainer = findViewById(R.id.navigation_container)

        activeColor = ContextCompat.getColor(MetronomoApp.appContext, R.color.menu_selected)
        inactiveColor = ContextCompat.getColor(MetronomoApp.appContext, R.color.menu_unselected)

        menuMetronomo = findViewById(R.id.bottom_navigation_metronomo)
        menuMetronomoIcon = findViewById(R.id.bottom_navigation_metronomo_icon)
        menuMetronomoText = findViewById(R.id.bottom_navigation_metronomo_text)
        menuTap = findViewById(R.id.bottom_navigation_tap)
        menuTapIcon = findViewById(R.id.bottom_navigation_tap_icon)
        menuTapText = findViewById(R.id.bottom_navigation_tap_text)
        menuFavorites = findViewById(R.id.bottom_navigation_favorites)
        menuFavoritesIcon = findViewById(R.id.bottom_navigation_favorites_icon)
        menuFavoritesText = findViewById(R.id.bottom_navigation_favorites_text)
        menuConfig = findViewById(R.id.bottom_navigation_config)
        menuConfigIcon = findViewById(R.id.bottom_navigation_config_icon)
        menuConfigText = findViewById(R.id.bottom_navigation_config_text)
        menuPlus = findViewById(R.id.bottom_navigation_plus)
        menuPlusIcon = findViewById(R.id.bottom_navigation_plus_icon)
        menuPlusText = findViewById(R.id.bottom_navigation_plus_text)

        // A tap on the item already shown does nothing. Otherwise the section is switched and a
        // screen name is tracked, with a Tablet or Phone suffix chosen by the is_tablet boolean
        // resource.
        menuMetronomo.setOnClickListener { if (currentSection != Section.METRONOMO) { switchSection(Section.METRONOMO); MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "Main Page - Tablet" else "Main Page - Phone")} }
        menuTap.setOnClickListener { if (currentSection != Section.TAP) { switchSection(Section.TAP); MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "Tap Tempo - Tablet" else "Tap Tempo - Phone")} }
        menuFavorites.setOnClickListener { if (currentSection != Section.FAVORITES) { switchSection(Section.FAVORITES); MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "Favorites - Tablet" else "Favorites - Phone")} }
        menuConfig.setOnClickListener { if (currentSection != Section.CONFIG) { switchSection(Section.CONFIG); MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "Settings - Tablet" else "Settings - Phone")} }
        menuPlus.setOnClickListener { if (currentSection != Section.PLUS) { switchSection(Section.PLUS); MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "More Apps - Tablet" else "More Apps - Phone")} }

        // Tracks the first screen, since no click has happened yet.
        MetronomeEvents.trackScreen(if (this.resources.getBoolean(R.bool.is_tablet)) "Main Page - Tablet" else "Main Page - Phone")

        // load data
        favoritesFragment.favorites = PreferencesStore.loadFavorites().favorites
        favoritesFragment.setListener(this)
        metronomoFragment.setListener(this)

        val bannerContainer = findViewById<ViewGroup>(R.id.adLayout)
        // The banner's parent is registered, so a subscription hides the whole banner area and not
        // just the ad view.
        setBannerContainers(bannerContainer.parent as ViewGroup)
        bannerAd = BannerManager(this, bannerContainer, AdSize.BANNER, *arrayOf<String>(resources.getString(R.string.mopub_id_banner_home)))
        bannerAd!!.refresh()

        // adiciona todos os fragments já desanexados
        val transaction = fragmentManager.beginTransaction()
        // All five fragments are added and detached in one transaction; later switches only attach
        // or detach and never re-create them.
        transaction.add(R.id.navigation_container, metronomoFragment)
                .detach(metronomoFragment)
                .add(R.id.navigation_container, tapFragment)
                .detach(tapFragment)
                .add(R.id.navigation_container, favoritesFragment)
                .detach(favoritesFragment)
                .add(R.id.navigation_container, configFragment)
                .detach(configFragment)
                .add(R.id.navigation_container, plusFragment)
                .detach(plusFragment)
                .commit()
        // currentSection is METRONOMO here, so the detach branch calls stopPlayback and detaches
        // the already detached metronome fragment, then the attach branch shows it with the
        // selected icon.
        switchSection(currentSection)

        tapFragment.setBpmListener(this)

        val intent = Intent(this, MetronomePlayer::class.java)
        // Binding delivers the player to playerConnection. Starting the service too keeps it
        // running after unbindService in onDestroy.
        bindService(intent, playerConnection, Context.BIND_AUTO_CREATE)
        startService(intent)
        registerReceiver(stopReceiver, IntentFilter(MetronomePlayer.actionName))
    }

    private fun switchSection(section: Section) {
        // Detach and attach go into this single transaction, committed once at the end, so the
        // container never shows two sections or none between steps.
        val transaction = fragmentManager.beginTransaction()

        //
        // DETACH
        //

        when (currentSection) {
            Section.METRONOMO -> {
                // Leaving the metronome section stops its playback.
                metronomoFragment.stopPlayback(true, false)
                transaction.detach(metronomoFragment)
                menuMetronomoIcon.setImageResource(R.drawable.home)
                menuMetronomoText.setTextColor(inactiveColor)
            }
            Section.TAP -> {
                transaction.detach(tapFragment)
                menuTapIcon.setImageResource(R.drawable.tap_logo)
                menuTapText.setTextColor(inactiveColor)
            }
            Section.FAVORITES -> {
                transaction.detach(favoritesFragment)
                menuFavoritesIcon.setImageResource(R.drawable.fav)
                menuFavoritesText.setTextColor(inactiveColor)
            }
            Section.CONFIG -> {
                // Sound settings are saved on leaving the settings section.
                configFragment.persistSound()
                transaction.detach(configFragment)
                menuConfigIcon.setImageResource(R.drawable.config)
                menuConfigText.setTextColor(inactiveColor)
            }
            Section.PLUS -> {
                transaction.detach(plusFragment)
                menuPlusIcon.setImageResource(R.drawable.gift)
                menuPlusText.setTextColor(inactiveColor)
            }
        }

        //
        // ATTACH
        //

        when (section) {
            Section.METRONOMO -> {
                transaction.attach(metronomoFragment)
                // The metronome reloads its preferences on each return, so changes made in the
                // settings section apply.
                metronomoFragment.reloadPreferences()
                menuMetronomoIcon.setImageResource(R.drawable.home_select)
                menuMetronomoText.setTextColor(activeColor)
            }
            Section.TAP -> {
                transaction.attach(tapFragment)
                menuTapIcon.setImageResource(R.drawable.tap_logo_selected)
                menuTapText.setTextColor(activeColor)
            }
            Section.FAVORITES -> {
                transaction.attach(favoritesFragment)
                menuFavoritesIcon.setImageResource(R.drawable.fav_select)
                menuFavoritesText.setTextColor(activeColor)
            }
            Section.CONFIG -> {
                transaction.attach(configFragment)
                menuConfigIcon.setImageResource(R.drawable.config_select)
                menuConfigText.setTextColor(activeColor)
            }
            Section.PLUS -> {
                transaction.attach(plusFragment)
                menuPlusIcon.setImageResource(R.drawable.gift_select)
                menuPlusText.setTextColor(activeColor)
            }
        }

        transaction.commit()
        // Updated only after both branches, because the detach branch must see the section being
        // left. A call with the current section detaches and reattaches the same fragment and
        // repeats its side effects.
        currentSection = section
    }

    override fun validateName(name: String): Boolean {
        // A name is rejected when any stored favorite has exactly the same name; with no favorites
        // every name passes.
        var ok = true
        for (favorite in favoritesFragment.favorites) {
            if (favorite.name == name) {
                ok = false
                break
            }
        }

        return ok
    }

    //
    // TAP LISTENER
    //

    override fun onBpmChanged(bpmPreferenceItem: BpmPreference) {
        // The switch runs first and reloads preferences; resetToDefaults then applies the tapped
        // tempo on top.
        switchSection(Section.METRONOMO)
        metronomoFragment.resetToDefaults(bpmPreferenceItem)
    }

    //
    // FAVORITE LIST LISTENER
    //

    override fun onFavoriteChosen(favoriteData: Preset) {
        switchSection(Section.METRONOMO)
        // Same order as onBpmChanged: attach and reload first, then apply the favorite's tempo,
        // rhythm and clef.
        metronomoFragment.applyState(favoriteData.bpmPreferenceItem, favoriteData.rhythm, favoriteData.clef)
    }

    override fun onNewFavoriteRequested() {
        switchSection(Section.METRONOMO)
    }

    //
    // NAME LISTENER
    //

    override fun onNameSaved(favoriteData: Preset) {
        // Adds to the same list validateName reads, so a saved name cannot be reused.
        favoritesFragment.addFavorite(favoriteData)
    }

    //
    // LIFECYCLE
    //

    override fun onPause() {
        // Keeps the soft keyboard hidden when the activity comes back.
        super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onPause()
    }

    override fun onDestroy() {
        // Releases in onDestroy what onCreate set up: the banner, the receiver and the service
        // binding.
        bannerAd?.destroy()
        super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        unregisterReceiver(stopReceiver)
        unbindService(playerConnection)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The task moves to the background instead of the activity finishing, so the activity and
        // its bound service stay alive.
        moveTaskToBack(true)
    }
}
