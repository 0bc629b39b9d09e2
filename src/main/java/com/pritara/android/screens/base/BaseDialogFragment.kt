package com.pritara.android.screens.base

import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.enums.Theme
import com.pritara.android.screens.meetings.code.AccessCodeFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import state.LoadResult
import app.compat.BuildVersion.dpToPx

abstract class BaseDialogFragment : BottomSheetDialogFragment() {
    private val peekHeight: Int = dpToPx(0)
    private val fullScreenTheme = true
    private val canceledOnTouchOutside = true
    private val matchParentHeight = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val mode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (mode != Configuration.UI_MODE_NIGHT_NO) {
            if (mode == Configuration.UI_MODE_NIGHT_YES) {
                Theme.NIGHT
            }
        } else {
            Theme.DAY
        }
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return this.canceledOnTouchOutside
    }

    open fun isFullScreenTheme(): Boolean {
        return this.fullScreenTheme
    }

    open fun isHideable(): Boolean {
        // Only AccessCodeFragment can be swiped away; every other sheet stays open until
        // dismissed.
        return this is AccessCodeFragment
    }

    open fun isMatchParentHeight(): Boolean {
        return this.matchParentHeight
    }

    open fun getPeekHeight(): Int {
        return this.peekHeight
    }

    /**
     * Whether the sheet follows the user's drag; a sheet that returns false moves only when it is
     * shown or dismissed.
     */
    open fun isDraggable(): Boolean = true

    val pritaraActivity: PritaraActivity?
        get() = requireActivity() as? PritaraActivity

    /**
     * super.onCancel is not called; dismissing here still leads to onDismiss, which runs
     * onDismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }

    open fun onValueChanged(value: Any) {}

    /**
     * The view-ready hook of the sheets: runs from onViewCreated once the view exists.
     */
    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The hook runs before the base class starts removing the fragment.
        onDismissed()
        super.onDismiss(dialog)
    }

    open fun onDismissed() {}

    open fun onTitleChanged(title: String?) {}

    open fun showMessage(message: String) {}

    open fun onReload() {}

    open fun onRefresh() {}

    fun flowCollector(viewModel: StatefulViewModel) {
        // viewLifecycleOwner throws before the view exists, so call this after the view is
        // created. Collection pauses below RESUMED, unlike BaseFragment, which uses STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.uiState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)).distinctUntilChanged().collect { dispatchState(it) }
        }
    }

    /**
     * Hands one value of a view model's state to the sheet's hook for it, as the team filter's
     * collector does: Loading to onLoading, Offline to showMessage (no connection; a sheet's
     * onContentReady may tell of success, as the access code's "Code applied"), ClearState to
     * onClearState, Refresh (the session ended) to onReload, UnknownState to onRefresh, a server
     * error's message (DownloadsError) to showMessage and Success's data to onValueChanged. Other
     * load states change nothing; a value that is not a load state reaches onValueChanged as it is.
     */
    fun dispatchState(state: Any) {
        when (state) {
            LoadResult.Loading -> onLoading()
            LoadResult.Offline -> showMessage(getString(R.string.no_internet_connection))
            LoadResult.ClearState -> onClearState()
            LoadResult.Refresh -> onReload()
            LoadResult.UnknownState -> onRefresh()
            is LoadResult.Success<*> -> state.data?.let { onValueChanged(it) }
            is LoadResult.DownloadsError -> showMessage(state.message)
            is LoadResult<*> -> {}
            else -> onValueChanged(state)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and then no sheet setup
        // happens.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            bottomSheet.layoutParams.height = if (isMatchParentHeight()) -1 else -2
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = false
            behavior.setPeekHeight(getPeekHeight())
            behavior.setHideable(isHideable())
            behavior.isDraggable = isDraggable()
            // Forced open on every start, so the peek height never shows first.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    open fun onContentReady() {}

    open fun onLoading() {}

    open fun onClearState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here because the dialog is built after onCreate using it.
        if (isFullScreenTheme()) {
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme1)
        }
    }
}
