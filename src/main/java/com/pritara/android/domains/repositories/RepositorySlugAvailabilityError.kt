/*
 * Error path for the slug availability check, forwarding the collector and throwable to emitError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.slugAvailabilityError(
    collector: FlowCollector<Success<Any?>>,
    e: Throwable
) = emitError(collector, e)
