/*
 * Shows the account screen as a full-screen dialog-styled fragment. onCreateView inflates
 * reviews_screen, checks every required child view, and builds a ReviewsScreenBinding that stays
 * in the binding field until onDestroyView clears it. onViewCreated collects the view model's
 * uiState into ProfileStateCollector while resumed, logs the screen, attaches
 * ProfileActionClickListener with ids 0 to 3, writes the version text and requests account
 * details. handleBusEvent and showWebDialog are entry points for other classes; handleBusEvent
 * dereferences binding, so it must run while the view exists.
 */
package com.pritara.android.screens.profile

import kotlinx.coroutines.flow.distinctUntilChanged
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bindings.LoaderBinding
import analytics2.AnalyticsEvents
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.others.HiltFragmentBase
import app.ui.binding.ReviewsScreenBinding
import dialogs.ConfirmDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.webview.WebViewFragment

class ProfileFragment : HiltFragmentBase(1) {

    /**
     * Injected by the Hilt base; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents
    val viewModel by viewModels<ProfileViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` reads in this class throw
     * outside that window.
     */
    var binding: ReviewsScreenBinding? = null
    /**
     * Dismissed in onDestroyView; nothing shown here assigns it.
     */
    var loadingDialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.reviews_screen, container, false)
        // Required child views are looked up in order; the first missing one is reported below.
        var missingId = 2131361843
        // run is inline, so the `return root` inside it returns from onCreateView. Each
        // `return@run` leaves missingId at the failing id and falls through to the throw below.
        run {
            // Some ids are only checked for presence and are not stored in the binding.
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131361844
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131361917
            val firstImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131361927
            val firstLayoutView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The included loader layout gets its own LoaderBinding, which is passed into the
            // screen binding.
            val firstInclude = LoaderBinding.bind(firstLayoutView)
            missingId = 2131362092
            val firstText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362108
            val firstButton = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362139
            val secondText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362359
            val thirdText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362360
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131362375
            val secondLayoutView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val secondInclude = LoaderBinding.bind(secondLayoutView)
            missingId = 2131362384
            val secondButton = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362608
            val thirdButton = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362626
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131362627
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131362628
            val secondImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362629
            val fourthText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362683
            val fifthText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362684
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131362685
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131363008
            val sixthText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131363009
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131363011
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131363041
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131363051
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131363099
            val seventhText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            // If the layout root is not a NestedScrollView, this cast throws ClassCastException.
            val root = view as NestedScrollView
            binding = ReviewsScreenBinding(
                root,
                firstImage,
                firstInclude,
                firstText,
                firstButton,
                secondText,
                thirdText,
                secondInclude,
                secondButton,
                thirdButton,
                secondImage,
                fourthText,
                fifthText,
                sixthText,
                seventhText
            )
            return root
        }
        // Turns the failing id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view is torn down, and binding is cleared only after
        // super has run.
        loadingDialog?.dismiss()
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched in the view lifecycle scope, so collection ends when the view is destroyed.
        // flowWithLifecycle collects only while the view is at least RESUMED and restarts on each
        // resume, and distinctUntilChanged drops a state equal to the one before it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).distinctUntilChanged().collect(ProfileStateCollector(this@ProfileFragment))
        }
        analytics.screen("Account")
        // This local copy shadows the field, so the later lines use one non-null reference.
        val binding = binding!!

        // Setup Listeners.
        (binding.ratingSummary as View).setOnClickListener(ProfileActionClickListener(this, 0))
        (binding.rootLayout as View).setOnClickListener(ProfileActionClickListener(this, 1))
        (binding.leftIcon as View).setOnClickListener(ProfileActionClickListener(this, 2))
        (binding.subtotalRow as View).setOnClickListener(ProfileActionClickListener(this, 3))
        // The version label is formatted from the version_x string resource and written into
        // taxText.
        val bbuildDate = getString(R.string.version_x, "2025.07.19")
        (binding.taxText as TextView).text = "$bbuildDate"
        // Called after the collector and listeners are set up.
        viewModel.accountDetails()
    }

    fun handleBusEvent(event: BusEvent) {
        // Both loader includes are hidden before the event is forwarded.
        with(binding!!) {
            ((bottomBar as LoaderBinding).c as View).visibility = View.GONE
            ((iconImage as LoaderBinding).c as FrameLayout).visibility = View.GONE
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
        // Dismisses only after the event has been posted.
        dismiss()
    }

    /**
     * url and title may be null and are stored as-is under "EXTRA_URL" and "EXTRA_HEADER". The
     * dialog is shown through childFragmentManager with its class name as the tag.
     */
    fun showWebDialog(url: String?, title: String?) {
        val fragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_URL", url)
        bundle.putString("EXTRA_HEADER", title)
        fragment.arguments = bundle
        fragment.show(childFragmentManager, WebViewFragment::class.java.name)
    }
}
