/*
 * Loads the answers, then the template's questions, and emits both as one Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun Repository.scoreAnswers(uuid: String, templateUuid: String) = flow {
    val answers = remoteSource.pritaraApi.scoreAnswers(uuid)
    val questions = remoteSource.pritaraApi.scoreQuestions(templateUuid)
    // Questions come first in the pair, and if either call fails this emit is skipped.
    emit(Success(questions to answers))
}.catch { scoreAnswersError(this, it) }
