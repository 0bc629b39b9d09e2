package com.pritara.android.screens.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import state.LoadResult

/**
 * Observers of a view model's states that screens share.
 */
object StateObservers {

    /**
     * Hands the failures of the loads a view model launches to the screen's error hooks while its
     * view is at least STARTED: no network to onNetworkError, an expired session to
     * onRetryRequested, a message for the user to onTitleChanged, other failures to showMessage.
     * Loading states and results are left to the screen's own collector.
     */
    fun observeLaunchErrorStateFlow(fragment: BaseFragment, viewModel: StatefulViewModel) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect { state ->
                    when (state) {
                        LoadResult.Offline -> fragment.onNetworkError()
                        LoadResult.Refresh -> fragment.onRetryRequested()
                        is LoadResult.ErrorState -> fragment.onTitleChanged(state.message)
                        is LoadResult.DownloadsError -> fragment.onTitleChanged(state.message)
                        LoadResult.GenericError, LoadResult.Failure, LoadResult.UnknownState ->
                            fragment.showMessage(fragment.getString(R.string.general_error_message))
                        else -> {}
                    }
                }
        }
    }
}
