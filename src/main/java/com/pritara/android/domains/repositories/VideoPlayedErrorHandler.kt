/*
 * Forwards a flow collector and its caught exception to Repository.emitError; the invoke operator
 * makes instances callable like functions.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

// Error handler for the videoPlayed flow
class VideoPlayedErrorHandler(private val repository: Repository) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        repository.emitError(collector, e)
    }
}
