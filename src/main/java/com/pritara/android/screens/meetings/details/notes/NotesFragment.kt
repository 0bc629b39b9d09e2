/*
 * Shows a meeting's notes as HTML in a WebView, with an error panel that also serves as the
 * loading and message state. onCreateView binds the views. onViewCreated reads the meeting id,
 * play flow and meeting type from the arguments, configures the WebView and wires the retry
 * button. It then sets up flowCollector before asking the view model for the notes. The overridden
 * callbacks switch the screen between the page and the panel's variants; each one dereferences
 * binding with !!, so none may run outside the view's lifetime.
 */
package com.pritara.android.screens.meetings.details.notes

import databinding.FragmentNotesBinding
import common.ErrorStateBinding
import app.compat.BuildVersion.isAtLeast
import app.extras.getExtraPlayFlow
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import analytics2.AnalyticsEvents

class NotesFragment : NotesFragmentHiltBase() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep views
     * after they are destroyed.
     */
    private var binding: FragmentNotesBinding? = null

    /**
     * Taken from the EXTRA_UUID argument; readable from outside but set only here.
     */
    var meetingId: String? = null
        private set

    /**
     * Defaults used when the arguments are absent or hold a value of another type.
     */
    private var type = MeetingType.MEETING
    private var flow = PlayFlow.MEETING

    /**
     * lateinit, so reading it before injection has run throws.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but not
     * the fragment.
     */
    val viewModel: NotesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment attaches the returned root itself.
        val view = inflater.inflate(2131558508, container, false)
        // Every required child view must exist; the id of the first missing one is reported
        var missingId = 2131361975
        val divider: View? = ViewBindings.findChildViewById(view, 2131361975)
        if (divider != null) {
            missingId = 2131362516
            // This child is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, 2131362516) as TextView?) != null) {
                missingId = 2131362963
                val errorView: View? = ViewBindings.findChildViewById(view, 2131362963)
                if (errorView != null) {
                    val errorState = ErrorStateBinding.bind(errorView)
                    missingId = 2131363122
                    val webView = ViewBindings.findChildViewById(view, 2131363122) as WebView?
                    if (webView != null) {
                        // Throws ClassCastException unless the layout's root is a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = FragmentNotesBinding(root, divider, errorState, webView)
                        return root
                    }
                }
            }
        }
        // Reached when any lookup fails. missingId then holds the id checked last: for example, if
        // the divider exists but the error view does not, it still holds the error view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        // Without arguments, meetingId stays null and flow and type keep their defaults.
        arguments?.let {
            meetingId = it.getString("EXTRA_UUID")
            // From API 33 the typed helpers are used; older versions fall back to getSerializable.
            // Any result that is not a PlayFlow becomes MEETING.
            flow = (if (isAtLeast(33)) {
                it.getExtraPlayFlow()
            } else {
                it.getSerializable("EXTRA_FLOW")
            }) as? PlayFlow ?: PlayFlow.MEETING
            type = (if (isAtLeast(33)) {
                ExtraArgs.getMeetingTypeExtra(it)
            } else {
                it.getSerializable("EXTRA_TYPE")
            }) as? MeetingType ?: MeetingType.MEETING
        }

        // Sent on every view creation; a missing id is sent as a JSON null.
        analytics.trackEvent("MEETING_NOTES_VIEWED", buildJsonObject { put("meeting_id", meetingId) })

        binding!!.webView.apply {
            // Together with useWideViewPort and loadWithOverviewMode, this starts the page zoomed
            // out to fit the width.
            setInitialScale(1)

            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Transparent, so the fragment's background shows behind the page.
            setBackgroundColor(requireContext().getColor(android.R.color.transparent))

            settings.apply {
                useWideViewPort = true
                // File and content access, DOM storage, JavaScript and geolocation are all off;
                // the notes render as static HTML.
                allowFileAccess = false
                domStorageEnabled = false
                javaScriptEnabled = false
                allowContentAccess = false
                builtInZoomControls = true
                loadWithOverviewMode = true
                displayZoomControls = false
                setGeolocationEnabled(false)
                loadsImagesAutomatically = true
                defaultTextEncodingName = getString(R.string.utf_8)
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                // databaseEnabled is deprecated, so it is set only up to API 35.
                if (Build.VERSION.SDK_INT <= 35) {
                    @Suppress("DEPRECATION") databaseEnabled = false
                }
            }
            // Qualified because inside apply a bare webViewClient would resolve to the WebView's
            // own property, not the fragment's client below.
            webViewClient = this@NotesFragment.webViewClient
        }

        // Retry taps are handled by NotesClickListener, which receives this fragment.
        binding!!.errorState.retry.setOnClickListener(NotesClickListener(this))

        flowCollector(this, viewModel)
        // A missing meeting id is requested as an empty string rather than null.
        viewModel.notes(meetingId.orEmpty())
    }


    /**
     * Returning true cancels navigation, so only about:blank and about:blank#blank are blocked.
     * Every other URL loads inside this WebView.
     */
    private val webViewClient = object : WebViewClient() {
        @Deprecated("Deprecated")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean = url == "about:blank" || url == "about:blank#blank"

        // With a null request the url is null, which matches neither Uri, so the load is allowed.
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url
            return url == Uri.parse("about:blank") || url == Uri.parse("about:blank#blank")
        }
    }

    /**
     * Shows the panel with only the progress indicator; retry, title and subtitle are hidden.
     */
    override fun onBackPressedHook() {
        binding!!.errorState.run {
            root.visibility = View.VISIBLE
            retry.visibility = View.GONE
            title.visibility = View.GONE
            subTitle.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses the error panel with the message as subtitle, no retry button and no progress
     * indicator.
     */
    override fun showMessage(message: String) {
        binding!!.errorState.run {
            root.visibility = View.VISIBLE
            retry.visibility = View.GONE
            title.visibility = View.GONE
            subTitle.run {
                text = message
                visibility = View.VISIBLE
            }
            progress.visibility = View.GONE
        }
    }

    /**
     * Like showMessage, but the retry button is shown and the subtitle is a fixed string resource.
     */
    override fun onShown() {
        binding!!.errorState.run {
            root.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            title.visibility = View.GONE
            subTitle.run {
                text = getString(2131886490)
                visibility = View.VISIBLE
            }
            progress.visibility = View.GONE
        }
    }

    /**
     * Shows the restart-session message with no retry button.
     */
    override fun onHidden() {
        binding!!.errorState.run {
            root.visibility = View.VISIBLE
            retry.visibility = View.GONE
            title.visibility = View.GONE
            subTitle.run {
                text = getString(R.string.restart_session_message)
                visibility = View.VISIBLE
            }
            progress.visibility = View.GONE
        }
    }

    /**
     * Posts ClearSession on the bus rather than calling notes() again.
     */
    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }

    override fun onValueChanged(value: Any) {
        // The panel is hidden before the check; showMessage shows it again for unusable values.
        binding!!.errorState.root.visibility = View.GONE
        // Only a String passes, and it must be non-blank and still non-empty after every <br> is
        // removed, ignoring case. For example, "<BR><br>" is rejected, but "<br> " passes because
        // the leftover space is not empty.
        if (value is String && value.isNotBlank() && value.isNotEmpty() && value.replace("<br>", "", true).isNotEmpty()) {
            binding!!.webView.run {
                visibility = View.VISIBLE
                // The style block is prepended to the notes. The assets base URL lets
                // fonts/lato.ttf resolve against the app's bundled assets.
                loadDataWithBaseURL(
                    "file:///android_asset/",
                    "<!doctype html><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><html><head><style media=\"screen\" type=\"text/css\"> @font-face{font-family: lato;font-weight: 400;font-size: 15px;src: url(\"fonts/lato.ttf\");} body{color: #1B2733;} h1{font-family: lato;font-weight: 500;font-size: 21px;line-height: 1.30;margin-bottom: 16px;} h2{font-family: lato;font-weight: 500;font-size: 21px;line-height: 1.30;margin-bottom: 16px;} ul{font-family: lato;font-weight: 400;font-size: 15px;margin-bottom: 8px;} li{font-family: lato;font-weight: 400;font-size: 15px;line-height: 1.57;letter-spacing: 0.4px;} p{font-family: lato;font-weight: 400;font-size: 15px;line-height: 1.57;letter-spacing: 0.4px;margin: 0px;}</style></head></html>" + value,
                    "text/html",
                    "utf-8",
                    ""
                )
            }
        } else {
            // Non-string or empty content shows this message in the panel.
            showMessage(getString(R.string.invalid_url))
        }
    }

    /**
     * Same panel as onHidden, but with the retry button shown.
     */
    override fun onNetworkError() {
        binding!!.errorState.run {
            root.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            title.visibility = View.GONE
            subTitle.run {
                text = getString(R.string.restart_session_message)
                visibility = View.VISIBLE
            }
            progress.visibility = View.GONE
        }
    }
}
