/*
 * Passes a keywords loading error to the repository's shared emitError handling.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.onKeywordsError(collector: FlowCollector<*>, error: Throwable) {
    emitError(collector, error)
}
