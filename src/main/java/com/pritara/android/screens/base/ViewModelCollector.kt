package com.pritara.android.screens.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.DetailsFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import state.LoadResult

/**
 * Hands a view model's states to a fragment's loading, error and success callbacks while the
 * fragment's view is at least STARTED.
 */
object ViewModelCollector {

    fun bindCollect(fragment: DetailsFragment, viewModel: StatefulViewModel) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.uiState
                .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED))
                .distinctUntilChanged()
                .collect { dispatch(fragment, it as LoadResult<*>) }
        }
    }

    private fun dispatch(fragment: DetailsFragment, state: LoadResult<*>) {
        when (state) {
            is LoadResult.Loading, is LoadResult.LoaderVisible -> fragment.showLoading()
            is LoadResult.LoaderHidden -> fragment.hideLoading()
            is LoadResult.Success<*> -> state.data?.let { fragment.onSuccess(it) } ?: fragment.hideLoading()
            is LoadResult.ErrorState -> fragment.showError(state.message)
            is LoadResult.DownloadsError -> fragment.showError(state.message)
            is LoadResult.Offline -> fragment.showError(fragment.getString(R.string.network_error))
            is LoadResult.GenericError, is LoadResult.Failure, is LoadResult.UnknownState ->
                fragment.showError(fragment.getString(R.string.general_error_message))
            else -> {}
        }
    }
}
