/*
 * Routes a failed transcripts load to emitError, passing along the same collector and throwable.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.transcriptsCatch(collector: FlowCollector<Success<*>>, e: Throwable) = emitError(collector, e)
