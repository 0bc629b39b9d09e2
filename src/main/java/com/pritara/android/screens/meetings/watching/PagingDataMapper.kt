/*
 * Forwards each incoming PagingData to the wrapped collector after turning every WatchingEntity
 * item into a WatchingItem and leaving all other items as they are.
 */
package com.pritara.android.screens.meetings.watching

import com.pritara.android.screens.entities.WatchingEntity
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

class PagingDataMapper(
    private val collector: FlowCollector<PagingData<Any>>,
    private val viewModel: WatchingViewModel
) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) {
        // The mapping goes into a new PagingData, so items are converted as pages are read.
        val mappedPagingData = value.map {
            if (it is WatchingEntity) {
                WatchingItem(it)
            } else {
                it
            }
        }
        collector.emit(mappedPagingData)
    }
}
