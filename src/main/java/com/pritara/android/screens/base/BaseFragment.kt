package com.pritara.android.screens.base

import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.distinctUntilChanged
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.events.BusEvent
import kotlinx.coroutines.launch
import state.LoadResult

open class BaseFragment : Fragment() {
    @JvmField
    val eventBus: EventBus = EventBus.getDefault()

    open fun onInitialize() {}

    open fun onBackPressedHook() {}

    open fun showMessage(message: String) {}

    open fun onSetupViews() {}

    open fun onShown() {}

    open fun onNetworkError() {}

    open fun onRetryRequested() {}

    open fun onViewModelReady() {}

    open fun onTitleChanged(title: String?) {}

    open fun onHidden() {}

    open fun onValueChanged(value: Any) {}

    /*
     * The same load-state hooks as other screens name them: onLoading for LoaderVisible, onSuccess
     * for Success's data and showError for a server error's or error state's message.
     * dispatchState calls both namings; a screen overrides one of them.
     */
    open fun onLoading() {}

    open fun onSuccess(value: Any) {}

    open fun showError(message: String) {}

    /*
     * The hook names of the scheduler and playlist screens: onProgress and onCenterLoading for
     * Loading, onRetry for Refresh, onNoInternet for Offline, onHiddenContent for Failure,
     * onFailure and onLoadingError for UnknownState, and onEmptyData for Empty. dispatchState calls
     * them beside the hooks above.
     */
    open fun onProgress() {}

    open fun onCenterLoading() {}

    open fun onRetry() {}

    open fun onNoInternet() {}

    open fun onHiddenContent() {}

    open fun onFailure() {}

    open fun onLoadingError() {}

    open fun onEmptyData() {}

    /**
     * Whether the screen keeps its content below the status bar: the activity draws edge to edge,
     * so the view takes the status bar's height as top padding (and consumes the insets, so the
     * screens inside it don't add it again). The splash screen draws behind the bars and turns it
     * off before its view is made.
     */
    var isEnableAutoPaddingCalculation = true

    /**
     * The view-ready hook of the screens: runs from onViewCreated once the view exists.
     */
    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEnableAutoPaddingCalculation) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                WindowInsetsCompat.CONSUMED
            }
        }
        onViewCreated(view)
    }

    /**
     * Hands one value of a view model's state to the hook that handles it. The hooks above are
     * the screens' load-state callbacks: Loading shows the loader (onBackPressedHook),
     * LoaderVisible adds the loading row (onViewModelReady), LoaderHidden re-enables the screen
     * (onSetupViews), Success hands its data to onValueChanged, DownloadsError (a server error with
     * its message) goes to showMessage, ErrorState to onTitleChanged, Refresh (the session ended)
     * to onRetryRequested, Offline to onShown, UnknownState to onNetworkError, GenericError to
     * onInitialize and Failure to onHidden (LoaderVisible, Success and the two errors also to the
     * hooks of the other naming above, and the scheduler and playlist screens' hooks too).
     * IdleState and a Success without data change nothing; any other value (Empty, HasMore,
     * ClearState or a plain value) reaches onValueChanged as it is (Empty also onEmptyData).
     */
    fun dispatchState(state: Any) {
        when (state) {
            LoadResult.IdleState -> {}
            LoadResult.Loading -> { onBackPressedHook(); onProgress(); onCenterLoading() }
            LoadResult.LoaderVisible -> { onViewModelReady(); onLoading() }
            LoadResult.LoaderHidden -> onSetupViews()
            is LoadResult.Success<*> -> state.data?.let { onValueChanged(it); onSuccess(it) }
            is LoadResult.DownloadsError -> { showMessage(state.message); showError(state.message) }
            is LoadResult.ErrorState -> { onTitleChanged(state.message); showError(state.message) }
            LoadResult.Refresh -> { onRetryRequested(); onRetry() }
            LoadResult.Offline -> { onShown(); onNoInternet() }
            LoadResult.UnknownState -> { onNetworkError(); onFailure(); onLoadingError() }
            LoadResult.GenericError -> onInitialize()
            LoadResult.Failure -> { onHidden(); onHiddenContent() }
            LoadResult.Empty -> { onValueChanged(state); onEmptyData() }
            else -> onValueChanged(state)
        }
    }

    fun getPritaraActivity(): PritaraActivity? {
        // requireActivity throws when detached; the result is null when the host is not an
        // PritaraActivity.
        return requireActivity() as? PritaraActivity
    }

    fun postEvent(event: BusEvent) {
        eventBus.post(event)
    }

    /** Puts [subscriber] (the screen or one of its parts) on the event bus. */
    fun registerEventBus(subscriber: Any) {
        eventBus.register(subscriber)
    }

    /** Takes [subscriber] off the event bus again. */
    fun unregisterEventBus(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    /**
     * Delegates to setBackButtonIcon and does nothing when the host is not an PritaraActivity.
     */
    fun setProgressVisible(visible: Boolean) = getPritaraActivity()?.setBackButtonIcon(visible)

    /**
     * Footer and bottom nav are toggled together; GONE also frees their layout space.
     */
    fun setContentVisible(visible: Boolean) = getPritaraActivity()?.let { activity ->
        activity.binding?.cardBinding?.footerArea?.visibility =
            if (visible) View.VISIBLE else View.GONE
        activity.binding?.bottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomNavigationVisible(visible: Boolean) = getPritaraActivity()?.let { activity ->
        activity.binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarVisible(visible: Boolean) = getPritaraActivity()?.let { activity ->
        activity.binding.floatingButtons.headerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProfileVisible(visible: Boolean) = getPritaraActivity()?.let { activity ->
        activity.binding.floatingButtons.profileLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHeaderVisible(visible: Boolean) = getPritaraActivity()?.let { activity ->
        val layoutLinearCardStatus = activity.binding?.cardBinding?.root ?: return@let
        layoutLinearCardStatus.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every fragment creation resets the activity result, so callers see a cancel unless a
        // result is set later.
        requireActivity().setResult(Activity.RESULT_CANCELED)
    }

    fun setLightStatusBars(isLight: Boolean = true) {
        val window = requireActivity().window
        // With isLight false, content draws behind the system bars, which then become transparent.
        // With isLight true it gets white bars with dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, isLight)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLight
        controller.isAppearanceLightNavigationBars = isLight

        val color = requireContext().getColor(
            if (isLight) R.color.white else android.R.color.transparent
        )
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    /**
     * Swaps this screen's own child container (fl_dash_board) to [fragment] when its view holds one
     * (the main screen's tabs); a screen without one (the splash, the login) hands [fragment] to the
     * activity's main container instead. [replace] animates the swap.
     */
    fun replaceChildFragment(fragment: BaseFragment, tag: String, replace: Boolean = true) =
        replaceChildFragment(
            this, fragment, tag, applyAnimation = replace,
            isActivity = view?.findViewById<View>(R.id.fl_dash_board) == null
        )

    companion object {
        fun flowCollector(fragment: BaseFragment, viewModel: StatefulViewModel) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Values are only collected while the view is at least STARTED, and the collection
                // ends with the view lifecycle.
                (viewModel.uiState
                        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged().collect { fragment.dispatchState(it) }
            }
        }

        fun navigateActivity(
            fragment: BaseFragment,
            destination: BaseFragment,
            tag: String,
            title: String
        ) {
            fragment.getPritaraActivity()?.showBaseFragment(destination, tag, title, "")
        }

        fun replaceChildFragment(
            currentFragment: BaseFragment,
            newFragment: BaseFragment,
            tag: String,
            applyAnimation: Boolean = true,
            isActivity: Boolean = true
        ) {
            // With isActivity true the activity navigates; otherwise the swap happens inside this
            // fragment's own fl_dash_board container.
            if (isActivity) {
                currentFragment.getPritaraActivity()?.navigateTo(newFragment, tag, false, applyAnimation, "")
            } else {
                val transaction = currentFragment.childFragmentManager.beginTransaction()

                if (applyAnimation) {
                    // The order is enter, exit, pop enter, pop exit.
                    transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }

                // commit() runs later and throws if the activity state is already saved.
                transaction
                    .replace(R.id.fl_dash_board, newFragment, tag)
                    .commit()
            }
        }

        fun configureSystemBars(fragment: BaseFragment) {
            val window = fragment.requireActivity().window
            val uiMode = fragment.resources.configuration.uiMode
            val insetsController = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            // Both bars always get dark icons here, whatever uiMode holds.
            insetsController.isAppearanceLightStatusBars = true
            val insetsController2 = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            insetsController2.isAppearanceLightNavigationBars = true
        }
    }
}
