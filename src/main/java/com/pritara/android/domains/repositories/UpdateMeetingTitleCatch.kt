package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import result.Success

/**
 * Uses the same shared emitError path as the other catch handlers.
 */
internal suspend fun Repository.updateMeetingTitleCatch(collector: FlowCollector<Success<*>>, e: Throwable) = emitError(collector, e)
