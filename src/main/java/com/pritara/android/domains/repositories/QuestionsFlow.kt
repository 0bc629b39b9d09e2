/*
 * Builds a parameter map from QuestionParams, calls questions() with it and emits the response as
 * Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.domains.models.QuestionParams
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend fun Repository.questionsFlow(
    collector: FlowCollector<LoadResult<*>>,
    params: QuestionParams
) {
    // Inside this initializer, params still means the QuestionParams argument; the new map shadows
    // it only afterwards.
    val params = HashMap<String, Any>().apply {
        put("note_type", params.type)
        // The meeting is only sent when a non-blank uuid is present
        params.uuid?.takeIf { it.isNotBlank() }?.let {
            put("meeting_uuid", it)
        }
    }
    val response = remoteSource.pritaraApi.questions(params)
    collector.emit(Success(response))
}
