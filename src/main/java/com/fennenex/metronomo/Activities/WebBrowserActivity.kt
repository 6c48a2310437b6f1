/*
 * Builds, in code, a full-screen web view above a row of back, forward, refresh and close buttons,
 * and loads one page into it. onCreate builds the layout first, which assigns the view and button
 * fields, then configures and loads the web view and wires the buttons. That order matters:
 * setupWebView and setupButtonListeners find nothing to act on before the layout exists. The page
 * URL comes from the URL string extra or otherwise from the intent's data URI. onResume and
 * onPause add and remove a chrome client that sets the title from load progress, and onDestroy
 * releases the web view.
 */
package com.fennenex.metronomo.Activities

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.mopub.common.util.Drawables
import com.mopub.mobileads.BaseWebView
import com.mopub.mobileads.util.WebViews
import com.fennenex.metronomo.R
import unnamed.BrowserViewClient

/**
 * Activity that shows a web page with back, forward, refresh and close buttons
 */
class WebBrowserActivity : BaseActivity() {

    private var webView: WebView? = null
    private var backButton: ImageButton? = null
    private var forwardButton: ImageButton? = null
    private var refreshButton: ImageButton? = null
    private var closeButton: ImageButton? = null

    private var progressEnabled: Boolean = false
    private val progressComplete = 100
    private val buttonGravity = 16
    private val alignParentBottomRule = 12
    private val urlExtraKey = "URL"
    private val httpsScheme = "https"

    private fun createLayout(): View {
        // root
        val root = LinearLayout(this)
        root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        root.orientation = LinearLayout.VERTICAL

        // relative layout
        val relativeLayout = RelativeLayout(this)
        relativeLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        root.addView(relativeLayout)

        // icon bar
        val iconBar = LinearLayout(this@WebBrowserActivity)
        // The web view's RelativeLayout.ABOVE rule refers to this same id, so the two must change
        // together or the page will overlap the button bar.
        iconBar.id = 1
        val icLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        icLayoutParams.addRule(alignParentBottomRule)
        iconBar.layoutParams = icLayoutParams
        iconBar.background = Drawables.BACKGROUND.createDrawable(this@WebBrowserActivity)
        relativeLayout.addView(iconBar)

        // Back
        backButton = createNavButton(Drawables.UNLEFT_ARROW.createDrawable(this@WebBrowserActivity))
        // Forward
        forwardButton = createNavButton(Drawables.UNRIGHT_ARROW.createDrawable(this@WebBrowserActivity))
        // Refresh
        refreshButton = createNavButton(Drawables.REFRESH.createDrawable(this@WebBrowserActivity))
        // Close
        closeButton = createNavButton(Drawables.CLOSE.createDrawable(this@WebBrowserActivity))

        iconBar.addView(backButton)
        iconBar.addView(forwardButton)
        iconBar.addView(refreshButton)
        iconBar.addView(closeButton)


        webView = BaseWebView(this)
        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.addRule(RelativeLayout.ABOVE, 1)
        (webView as BaseWebView).layoutParams = layoutParams
        relativeLayout.addView(webView)

        return root
    }

    private fun createNavButton(resource: Drawable): ImageButton {
        val navigationButton = ImageButton(this)
        // Weight 1 on each of the four buttons splits the bar's width equally between them.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        params.gravity = buttonGravity
        navigationButton.layoutParams = params
        navigationButton.setImageDrawable(resource)
        return navigationButton
    }

    private fun setupButtonListeners() {
        backButton?.setBackgroundColor(Color.TRANSPARENT)
        backButton?.setOnClickListener {
            // Back and forward do nothing when the history has no entry in that direction.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            }
        }

        forwardButton?.setBackgroundColor(Color.TRANSPARENT)
        forwardButton?.setOnClickListener {
            if (webView?.canGoForward() == true) {
                webView?.goForward()
            }
        }

        refreshButton?.setBackgroundColor(Color.TRANSPARENT)
        refreshButton?.setOnClickListener {
            webView?.reload()
        }

        closeButton?.setBackgroundColor(Color.TRANSPARENT)
        closeButton?.setOnClickListener {
            this@WebBrowserActivity.finish()
        }

    }

    private fun setupWebView() {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setSupportZoom(true)
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.builtInZoomControls = true
        webView?.settings?.useWideViewPort = true

        val url = intent.getStringExtra(urlExtraKey) ?: intent?.data?.buildUpon()?.scheme(httpsScheme).toString()

        // load url in web view
        webView?.loadUrl(url)

        // Link handling inside the page goes through BrowserViewClient, which is attached after
        // loadUrl has been called.
        webView?.webViewClient = BrowserViewClient(this)
    }

    override fun finish() {
        // Clears every view from the window, the web view included, before the activity finishes.
        val viewGroup = window.decorView as ViewGroup
        viewGroup.removeAllViews()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // set content view
        setContentView(createLayout())
        setupWebView()
        super.onCreate(savedInstanceState)
        setupWebView()
        setupButtonListeners()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Destroying and then nulling the web view turns every later safe call on it into a no-op.
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
    }

    public override fun onPause() {
        super.onPause()
        // Dropping the chrome client stops progress callbacks from changing the title while
        // paused. onResume installs a fresh one.
        webView?.webChromeClient = null
        webView?.let { WebViews.onPause(it, isFinishing) }
    }

    public override fun onResume() {
        super.onResume()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The title shows the page URL once progress reaches 100 and the loading string at
                // every lower value.
                if (newProgress == progressComplete) {
                    setTitle(view.url)
                } else {
                    setTitle(resources.getString(R.string.loading))
                }
                if (progressEnabled && Build.VERSION.SDK_INT < 24) {
                    setProgress(newProgress * progressComplete)
                }
            }
        }
        webView?.onResume()
    }

}
