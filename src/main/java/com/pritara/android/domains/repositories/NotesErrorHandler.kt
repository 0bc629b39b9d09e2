/*
 * Passes the collector and failure unchanged to emitError, adding no logic.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.notesErrorHandler(collector: FlowCollector<*>, e: Throwable) {
  emitError(collector, e)
}
