package com.pritara.android.domains.repositories

import result.Success
import kotlinx.coroutines.flow.FlowCollector

// Error handler for the videoPosition flow
class VideoPositionErrorHandler(private val repository: Repository) {
    /**
     * Passes collector and failure to repository.emitError, like the videoPlayed handler.
     */
    suspend operator fun invoke(collector: FlowCollector<Success>, e: Throwable) {
        repository.emitError(collector, e)
    }
}
