/*
 * Shows a web page in a dialog, taking the URL and header from the fragment arguments. The page
 * loads into a WebView with scripts, storage, file and content access, geolocation and caching
 * turned off. A close icon is wired to ActionClickListener with action 27.
 */
package app.webview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.meetings.ActionClickListener
import com.pritara.android.R
import com.pritara.android.screens.base.BaseDialogFragment
import app.compat.BuildVersion

class WebViewFragment : BaseDialogFragment() {

    var webView: WebView? = null
    var container: FrameLayout? = null
    /**
     * Created once per fragment and attached to the WebView in onViewCreated.
     */
    val webViewClient = WebViewFragmentClient(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View) {
        webView = view.findViewById(R.id.webView)
        container = view.findViewById(R.id.webViewContainer)

        webView?.run {
            // Together with wide viewport and overview mode, the smallest initial scale makes the
            // page start zoomed out to fit the view. Pinch zoom stays on, but the on-screen zoom
            // buttons are hidden.
            setInitialScale(1)
            webViewClient = this@WebViewFragment.webViewClient
            settings.run {
                useWideViewPort = true
                allowFileAccess = false
                domStorageEnabled = false
                javaScriptEnabled = false
                allowContentAccess = false
                builtInZoomControls = true
                loadWithOverviewMode = true
                displayZoomControls = false
                setGeolocationEnabled(false)
                defaultTextEncodingName = getString(R.string.text_utf8)
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // databaseEnabled is only set on SDK levels up to 35.
                if (Build.VERSION.SDK_INT <= 35)
                    databaseEnabled = false
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(requireContext().getColor(R.color.gray_900))
        }

        arguments?.run {
            // A missing URL argument loads an empty string.
            webView?.loadUrl(getString("EXTRA_URL", ""))

            view.findViewById<TextView>(R.id.titleTextView).let { tv ->
                tv?.text = getString("EXTRA_HEADER", "")
                    ?: this@WebViewFragment.getString(R.string.title_pritara_ai)
            }
        }
        view.findViewById<ImageView>(R.id.closeImageView)?.apply {
            setOnClickListener(ActionClickListener(this@WebViewFragment, 27))
        }
    }

    /**
     * The peek height is 16 dp converted to pixels.
     */
    override fun getPeekHeight() = BuildVersion.dpToPx(16)
}
