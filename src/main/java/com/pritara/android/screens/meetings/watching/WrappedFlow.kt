/*
 * Provides one Flow class whose behaviour is chosen by the integer types, with extra holding the
 * matching argument. Mode 2 runs a suspending transform on each value. Mode 1 drops leading values
 * while a predicate holds. Any other mode treats each value as PagingData and wraps WatchingEntity
 * items in WatchingItem. The secondary constructor always selects mode 2. If extra does not fit
 * the chosen mode, collecting fails with a ClassCastException.
 */
package com.pritara.android.screens.meetings.watching

import com.pritara.android.screens.entities.WatchingEntity
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow(
    private val callbackFlow: Flow<Any?>,
    private val extra: Any?,
    private val types: Int
) : Flow<Any?> {
    /**
     * The transform is listed first here but is stored as extra, and source becomes callbackFlow.
     */
    constructor(
        argument: suspend (Any?) -> Any?,
        source: Flow<Any?>
    ) : this(source, argument, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (types) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val transform = extra as suspend (Any?) -> Any?

                callbackFlow.collect { value ->
                    collector.emit(transform(value))
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = extra as suspend (Any?) -> Boolean

                // Once the predicate fails, every later value passes through
                var matched = false

                callbackFlow.collect { value ->
                    if (matched) {
                        collector.emit(value)
                    } else if (!predicate(value)) {
                        matched = true
                        collector.emit(value)
                    }
                }
            }

            else -> { // 0
                // The cast throws if extra is not a WatchingViewModel, even though no further use
                // is made of it here.
                val viewModel = extra as WatchingViewModel

                callbackFlow.collect { value ->
                    @Suppress("UNCHECKED_CAST")
                    val pagingData = value as PagingData<Any>

                    val mapped = pagingData.map {
                        if (it is WatchingEntity) {
                            WatchingItem(it)
                        } else {
                            it
                        }
                    }

                    collector.emit(mapped)
                }
            }
        }
    }
}
