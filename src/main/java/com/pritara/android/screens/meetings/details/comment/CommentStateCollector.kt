package com.pritara.android.screens.meetings.details.comment

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

/**
 * Hands the comment screen the loading states and results of its view model: a load that fills
 * the list adds a loading row (onViewModelReady), a load behind the loader shows the progress
 * overlay (onBackPressedHook), and a result goes to onValueChanged. Error states are handled by
 * StateObservers.observeLaunchErrorStateFlow.
 */
class CommentStateCollector(private val fragment: CommentFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            LoadResult.Loading -> fragment.onViewModelReady()
            LoadResult.LoaderVisible -> fragment.onBackPressedHook()
            LoadResult.LoaderHidden -> fragment.hideLoading()
            is LoadResult.Success<*> -> value.data?.let { fragment.onValueChanged(it) }
            else -> {}
        }
    }
}
