/*
 * Sends a failed upcoming-meetings load to emitError with the same collector.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.upcomingCatch(collector: FlowCollector<Success<*>>, e: Throwable) = emitError(collector, e)
