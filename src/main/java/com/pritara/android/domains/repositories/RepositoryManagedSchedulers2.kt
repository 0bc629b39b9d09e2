/*
 * Sends failures of the managed schedulers request to the shared emitError handler.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.managedSchedulersError(collector: FlowCollector<*>, throwable: Throwable) {
    emitError(collector, throwable)
}
