/*
 * Hands the collector and failure straight to emitError, with no filtering.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.membersErrorHandler(collector: FlowCollector<*>, e: Throwable) {
  emitError(collector, e)
}
