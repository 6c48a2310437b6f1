/*
 * Lists five fixed apps, each shown as a container that holds a download icon and an open label.
 * onCreateView reads each package name from string resources, inflates the layout, finds each pair
 * of views inside its container and sets click listeners. refreshButtons shows one view of each
 * pair, based on MarketLauncher.isInstalled. It runs when the view is built and again in every
 * onResume, so an install or removal made while the fragment was hidden shows when it returns.
 * Each click logs its own event and passes the activity and that app's package to
 * MarketLauncher.openAppOrMarket.
 */
package unnamed

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class PackagesFragment : Fragment() {
    private lateinit var rootView: View

    /**
     * These are assigned in onCreateView, and both the click listeners and refreshButtons read
     * them, so they are valid only after the view is built.
     */
    private lateinit var cifraClubPackage: String
    private lateinit var afinadorPackage: String
    private lateinit var palhetaPackage: String
    private lateinit var letrasPackage: String
    private lateinit var palcoPackage: String

    /**
     * Each app has one ImageView and one TextView, both looked up inside that app's own container.
     */
    private lateinit var cifraDownload: ImageView
    private lateinit var cifraOpen: TextView

    private lateinit var afinadorDownload: ImageView
    private lateinit var afinadorOpen: TextView

    private lateinit var palhetaDownload: ImageView
    private lateinit var palhetaOpen: TextView

    private lateinit var letrasDownload: ImageView
    private lateinit var letrasOpen: TextView

    private lateinit var palcoDownload: ImageView
    private lateinit var palcoOpen: TextView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // This clears whatever the parent already holds; a null container skips the call.
        container?.removeAllViews()

        cifraClubPackage = resources.getString(R.string.package_cifraclub)
        afinadorPackage = resources.getString(R.string.package_afinador)
        palhetaPackage = resources.getString(R.string.package_apalhetaperdida)
        letrasPackage = resources.getString(R.string.package_letras)
        palcoPackage = resources.getString(R.string.package_palcomp3)

        // The non-null assertion throws if no inflater is passed. Inflating without a parent means
        // the root's layout_ attributes are not applied when inflating.
        rootView = inflater!!.inflate(R.layout.fragment_packages, null)

        // Child lookups below are scoped to these containers, so identical child ids in different
        // containers would still resolve separately.
        val ccContainer = rootView.findViewById<View>(R.id.plus_cifraclub)
        val afinadorContainer = rootView.findViewById<View>(R.id.plus_afinador)
        val paletaContainer = rootView.findViewById<View>(R.id.plus_palheta)
        val letraContainer = rootView.findViewById<View>(R.id.plus_letras)
        val palcoContainer = rootView.findViewById<View>(R.id.plus_palco)

        cifraDownload = ccContainer.findViewById(R.id.cifraclub_download)
        cifraOpen = ccContainer.findViewById(R.id.cifraclub_open)

        afinadorDownload = afinadorContainer.findViewById(R.id.afinador_download)
        afinadorOpen = afinadorContainer.findViewById(R.id.afinador_open)

        palhetaDownload = paletaContainer.findViewById(R.id.palheta_download)
        palhetaOpen = paletaContainer.findViewById(R.id.palheta_open)

        letrasDownload = letraContainer.findViewById(R.id.letras_download)
        letrasOpen = letraContainer.findViewById(R.id.letras_open)

        palcoDownload = palcoContainer.findViewById(R.id.palco_download)
        palcoOpen = palcoContainer.findViewById(R.id.palco_open)

        // This must come after all ten views and five package names above are assigned; otherwise
        // reading a lateinit field throws.
        refreshButtons()

        // Clicks land on the whole container, so both the download icon and the open label lead to
        // the same call.
        ccContainer.setOnClickListener {
            MetronomeEvents.cifraClubOpened()
            MarketLauncher.openAppOrMarket(activity, cifraClubPackage)
        }

        afinadorContainer.setOnClickListener {
            MetronomeEvents.metronomoOpened()
            MarketLauncher.openAppOrMarket(activity, afinadorPackage)
        }

        paletaContainer.setOnClickListener {
            MetronomeEvents.palhetaPerdidaOpened()
            MarketLauncher.openAppOrMarket(activity, palhetaPackage)
        }

        letraContainer.setOnClickListener {
            MetronomeEvents.letrasOpened()
            MarketLauncher.openAppOrMarket(activity, letrasPackage)
        }

        palcoContainer.setOnClickListener {
            MetronomeEvents.palcoOpened()
            MarketLauncher.openAppOrMarket(activity, palcoPackage)
        }

        return rootView
    }

    // Shows the open button for installed apps and the download icon otherwise.
    private fun refreshButtons() {
        // For example, if isInstalled reports the package as present, the download icon becomes
        // GONE and the open label VISIBLE, so exactly one of the pair takes up space.
        if (cifraDownload != null && cifraOpen != null) {
            if (MarketLauncher.isInstalled(activity, cifraClubPackage)) {
                cifraDownload.visibility = View.GONE
                cifraOpen.visibility = View.VISIBLE
            } else {
                cifraDownload.visibility = View.VISIBLE
                cifraOpen.visibility = View.GONE
            }
        }

        if (afinadorDownload != null && afinadorOpen != null) {
            if (MarketLauncher.isInstalled(activity, afinadorPackage)) {
                afinadorDownload.visibility = View.GONE
                afinadorOpen.visibility = View.VISIBLE
            } else {
                afinadorDownload.visibility = View.VISIBLE
                afinadorOpen.visibility = View.GONE
            }
        }

        if (palhetaDownload != null && palhetaOpen != null) {
            if (MarketLauncher.isInstalled(activity, palhetaPackage)) {
                palhetaDownload.visibility = View.GONE
                palhetaOpen.visibility = View.VISIBLE
            } else {
                palhetaDownload.visibility = View.VISIBLE
                palhetaOpen.visibility = View.GONE
            }
        }

        if (letrasDownload != null && letrasOpen != null) {
            if (MarketLauncher.isInstalled(activity, letrasPackage)) {
                letrasDownload.visibility = View.GONE
                letrasOpen.visibility = View.VISIBLE
            } else {
                letrasDownload.visibility = View.VISIBLE
                letrasOpen.visibility = View.GONE
            }
        }

        if (palcoDownload != null && palcoOpen != null) {
            if (MarketLauncher.isInstalled(activity, palcoPackage)) {
                palcoDownload.visibility = View.GONE
                palcoOpen.visibility = View.VISIBLE
            } else {
                palcoDownload.visibility = View.VISIBLE
                palcoOpen.visibility = View.GONE
            }
        }

        // Icons and backgrounds are set on every refresh whatever the install state, so a hidden
        // view already has its drawable when it later becomes visible.
        if (cifraDownload != null) cifraDownload.setImageResource(R.drawable.ic_file_download_24dp)
        if (afinadorDownload != null) afinadorDownload.setImageResource(R.drawable.ic_file_download_24dp)
        if (letrasDownload != null) letrasDownload.setImageResource(R.drawable.ic_file_download_24dp)
        if (palcoDownload != null) palcoDownload.setImageResource(R.drawable.ic_file_download_24dp)
        if (palhetaDownload != null) palhetaDownload.setImageResource(R.drawable.ic_file_download_24dp)

        if (cifraOpen != null) cifraOpen.setBackgroundResource(R.drawable.action_blue)
        if (afinadorOpen != null) afinadorOpen.setBackgroundResource(R.drawable.action_blue)
        if (letrasOpen != null) letrasOpen.setBackgroundResource(R.drawable.action_blue)
        if (palcoOpen != null) palcoOpen.setBackgroundResource(R.drawable.action_blue)
        if (palhetaOpen != null) palhetaOpen.setBackgroundResource(R.drawable.action_blue)
    }

    /**
     * This re-checks install state each time the fragment comes back to the foreground, after the
     * views from onCreateView exist.
     */
    override fun onResume() {
        super.onResume()
        refreshButtons()
    }

    /**
     * This only delegates; the view fields keep pointing at the old views until the next
     * onCreateView assigns new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
