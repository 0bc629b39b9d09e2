/*
 * Forwards a failed meeting-title update to emitError, together with its collector and throwable.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.updateMeetingTitleCatch(collector: FlowCollector<Success<*>>, e: Throwable) = emitError(collector, e)
