/*
 * Lets the user pick a metronome click sound from a radio group, playing a preview when a button
 * is pressed and saving the chosen sound. onCreateView binds the buttons and wires the listeners.
 * A checked change sets the sound field, reports it to MetronomeEvents and saves it through
 * persistSound. onResume shows or hides the subscription view and re-checks the button stored in
 * PreferencesStore, so the stored sound replaces the CLASSIC value set during inflation. The
 * restore view opens a confirm dialog, and its onConfirm selects OURISSANGA.
 */
package unnamed

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

class BpmFragment : Fragment(), ConfirmDialog.Listener
{
	internal lateinit var bpmGroup: RadioGroup
	internal lateinit var bpmClassic: RadioButton
	internal lateinit var bpmOurissanga: RadioButton
	internal lateinit var bpmOurissangaHigh: RadioButton
	internal lateinit var bpmCowbell: RadioButton
	internal lateinit var bpmBateria: RadioButton
	internal lateinit var sound: SoundType
	lateinit internal var subscriptionView: View
	lateinit internal var restoreView: View
	private var interstitialAd: BannerController? = null
	private var popUpDialog = ConfirmDialog()


	override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View
	{
		container?.removeAllViews()

		val rootView = inflater!!.inflate(R.layout.fragment_bpm, container, false)
		this.sound = SoundType.CLASSIC
		this.bpmGroup = rootView.findViewById<View>(R.id.bpm_group) as RadioGroup
		this.bpmClassic = rootView.findViewById<View>(R.id.bpm_classic) as RadioButton
		this.bpmOurissanga = rootView.findViewById<View>(R.id.bpm_ourissanga) as RadioButton
		this.bpmOurissangaHigh = rootView.findViewById<View>(R.id.bpm_ourissanga_high) as RadioButton
		this.bpmCowbell = rootView.findViewById<View>(R.id.bpm_cowbell) as RadioButton
		this.bpmBateria = rootView.findViewById<View>(R.id.bpm_bateria) as RadioButton
		this.subscriptionView = rootView.findViewById(R.id.subscription)
		this.restoreView = rootView.findViewById(R.id.restore)
		// Each touch listener plays its sound on ACTION_DOWN and returns false, so the event still
		// reaches the radio button and it can become checked as usual.
		bpmClassic.setOnTouchListener(ClassicTouchListener)
		bpmOurissanga.setOnTouchListener(OurissangaTouchListener)
		bpmOurissangaHigh.setOnTouchListener(OurissangaHighTouchListener)
		bpmCowbell.setOnTouchListener(CowbellTouchListener)
		bpmBateria.setOnTouchListener(BateriaTouchListener)

		// Only hides the view here. onResume sets both states, so a subscription that changes
		// while the fragment is paused is shown correctly on return.
		if (SubscriptionManager.getInstance().isSubscribed)
		{
			subscriptionView.visibility = View.GONE
		}

		// The else branch falls back to CLASSIC for any unmatched id, such as -1 when the group is
		// cleared.
		bpmGroup.setOnCheckedChangeListener { group, checkedId ->
			when (checkedId)
			{
				R.id.bpm_bateria -> sound = SoundType.BATERIA
				R.id.bpm_classic -> sound = SoundType.CLASSIC
				R.id.bpm_cowbell -> sound = SoundType.COWBELL
				R.id.bpm_ourissanga -> sound = SoundType.OURISSANGA
				R.id.bpm_ourissanga_high -> sound = SoundType.OURISSANGA_HIGH
				else -> sound = SoundType.CLASSIC
			}
			MetronomeEvents.soundChanged(sound.name)
			persistSound()
		}

		subscriptionView.setOnClickListener { showBannerInterstitial() }
		restoreView.setOnClickListener {
			popUpDialog.configure(
				resources.getString(R.string.dialog_confirm),
				resources.getString(R.string.dialog_confirm_message),
				resources.getString(R.string.apply),
				resources.getString(R.string.cancel),
				this
			)
			popUpDialog.show(fragmentManager, "PositiveNegativePopUp")
		}
		return rootView
	}

	override fun onConfirm()
	{
		selectBpm(SoundType.OURISSANGA)
	}

	// RadioGroup.check fires the checked-change listener only when the id differs from the one
	// already checked. In that case the listener sets sound again, reports the change and calls
	// persistSound.
	fun selectBpm(bpm: SoundType)
	{
		sound = bpm
		when
		{
			sound === SoundType.CLASSIC -> bpmGroup.check(R.id.bpm_classic)
			sound === SoundType.OURISSANGA -> bpmGroup.check(R.id.bpm_ourissanga)
			sound === SoundType.OURISSANGA_HIGH -> bpmGroup.check(R.id.bpm_ourissanga_high)
			sound === SoundType.BATERIA -> bpmGroup.check(R.id.bpm_bateria)
			sound === SoundType.COWBELL -> bpmGroup.check(R.id.bpm_cowbell)
		}
	}

	// The controller is created on the first click and reused on later clicks.
	private fun showBannerInterstitial()
	{
		if (interstitialAd == null)
		{
			interstitialAd = BannerController(
				activity, null,
				BannerController.BannerType.BANNER_INTERSTITIAL
			)
		}
		interstitialAd!!.show()
	}


	// Writes the setting and updates MetronomeSounds only when sound differs from the stored
	// value. The identity check is enough because the values are enum constants. For example, when
	// onResume re-checks the stored OURISSANGA, nothing is rewritten.
	fun persistSound()
	{
		val previousSound = PreferencesStore.currentSound
		if (previousSound !== sound)
		{
			val soundSetting = SoundSetting()
			soundSetting.value = sound
			PreferencesStore.changePreferenceItem(soundSetting)
			MetronomeSounds.setSoundType(sound)
		}
	}

	override fun onResume()
	{
		super.onResume()
		if (SubscriptionManager.getInstance().isSubscribed)
		{
			subscriptionView.visibility = View.GONE
		} else
		{
			subscriptionView.visibility = View.VISIBLE
		}
		selectBpm(PreferencesStore.currentSound)
	}

	// These listener objects keep no state, so the single instances can be shared by the buttons
	// of every view this fragment inflates.
	private object ClassicTouchListener : View.OnTouchListener
	{
		override fun onTouch(v: View, event: MotionEvent): Boolean
		{
			if (event.action == MotionEvent.ACTION_DOWN)
			{
				MetronomeSounds.playSound(SoundType.CLASSIC)
			}
			return false
		}
	}

	private object OurissangaTouchListener : View.OnTouchListener
	{
		override fun onTouch(v: View, event: MotionEvent): Boolean
		{
			if (event.action == MotionEvent.ACTION_DOWN)
			{
				MetronomeSounds.playSound(SoundType.OURISSANGA)
			}
			return false
		}
	}

	private object OurissangaHighTouchListener : View.OnTouchListener
	{
		override fun onTouch(v: View, event: MotionEvent): Boolean
		{
			if (event.action == MotionEvent.ACTION_DOWN)
			{
				MetronomeSounds.playSound(SoundType.OURISSANGA_HIGH)
			}
			return false
		}
	}

	private object CowbellTouchListener : View.OnTouchListener
	{
		override fun onTouch(v: View, event: MotionEvent): Boolean
		{
			if (event.action == MotionEvent.ACTION_DOWN)
			{
				MetronomeSounds.playSound(SoundType.COWBELL)
			}
			return false
		}
	}

	private object BateriaTouchListener : View.OnTouchListener
	{
		override fun onTouch(v: View, event: MotionEvent): Boolean
		{
			if (event.action == MotionEvent.ACTION_DOWN)
			{
				MetronomeSounds.playSound(SoundType.BATERIA)
			}
			return false
		}
	}

	private var viewCache: HashMap<Any, Any>? = null

	fun clearViewCache()
	{
		viewCache?.clear()
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		clearViewCache()
	}
}
