package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Errors from the participants flow go through the shared emitError path.
 */
internal suspend fun PritaraRepository.participantsErrorHandler(collector: FlowCollector<Result<Nothing>>, e: Throwable) {
  emitError(collector, e)
}
