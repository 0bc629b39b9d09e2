/*
 * Passes a failed users load to emitError with the collector and throwable.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.usersCatch(collector: FlowCollector<Success<*>>, e: Throwable) = emitError(collector, e)
