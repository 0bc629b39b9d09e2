/*
 * Error path for the shared-schedulers load, forwarding the collector and throwable to emitError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.sharedSchedulersError(
    collector: FlowCollector<Success<Any?>>,
    e: Throwable
) = emitError(collector, e)
