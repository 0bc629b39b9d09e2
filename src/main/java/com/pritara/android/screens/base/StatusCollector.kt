package com.pritara.android.screens.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import kotlinx.coroutines.launch
import state.LoadResult

/**
 * A screen that reacts to each load state of its view model through its own hook, rather than
 * through onValueChanged alone.
 */
interface StatusHandler {
    fun onLoading()
    fun onError(message: String)
    fun onEmpty()
    fun onUnauthorized()
    fun onCancelled()
    fun onIdle()
    fun onValueChanged(value: Any)
}

/**
 * Hands [status] to the matching hook: the data of a Success to onValueChanged (a Success without
 * data counts as empty), an expired session to onUnauthorized, a request that failed before an
 * answer to onCancelled and every other failure to onError with its message.
 */
fun <F> F.handleStatus(status: Any?) where F : Fragment, F : StatusHandler {
    when (status) {
        is LoadResult.Loading, is LoadResult.LoaderVisible -> onLoading()
        is LoadResult.Success<*> -> status.data?.let { onValueChanged(it) } ?: onEmpty()
        is LoadResult.Empty -> onEmpty()
        is LoadResult.Refresh -> onUnauthorized()
        is LoadResult.Failure -> onCancelled()
        is LoadResult.DownloadsError -> onError(status.message)
        is LoadResult.ErrorState -> onError(status.message)
        is LoadResult.Offline -> onError(getString(R.string.no_internet_connection))
        is LoadResult.GenericError, is LoadResult.UnknownState -> onError(getString(R.string.something_went_wrong))
        is LoadResult<*> -> onIdle()
        null -> onIdle()
        else -> onValueChanged(status)
    }
}

/**
 * Collects [viewModel]'s uiState while the view is at least STARTED and hands each state to
 * handleStatus. The collection ends with the view.
 */
fun <F> F.collectStatus(viewModel: StatefulViewModel) where F : Fragment, F : StatusHandler {
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { handleStatus(it) }
    }
}
