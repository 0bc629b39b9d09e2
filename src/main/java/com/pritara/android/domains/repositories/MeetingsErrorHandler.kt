/*
 * Forwards the collector and failure to emitError, adding no handling itself.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.meetingsErrorHandler(collector: FlowCollector<*>, e: Throwable) {
  emitError(collector, e)
}
