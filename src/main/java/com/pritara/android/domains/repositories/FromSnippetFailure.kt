/*
 * Clears the four snippet playback fields in sessionState but leaves the details copies that
 * fromSnippetFlow also sets, then hands the cause to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.fromSnippetFailure(
    collector: FlowCollector<Success<*>>,
    cause: Throwable,
) {
    sessionState.speakers = null
    sessionState.duration = null
    sessionState.transcripts = null
    sessionState.speakerSegment = null
    emitError(collector, cause)
}
