/*
 * Delegates the collector and failure to emitError without any extra handling.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.participantsErrorHandler(collector: FlowCollector<*>, e: Throwable) {
  emitError(collector, e)
}
