package com.pritara.android.screens.meetings.details.questions

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.QuestionParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import state.LoadResult.Success
import com.google.android.play.core.ktx.MiscUtils
import com.pritara.android.domains.models.Question
import com.pritara.android.screens.entities.QuestionEntity
import com.pritara.android.data.DataStore

@HiltViewModel
class QuestionsViewModel @Inject constructor(
    private val dataStore: DataStore,
    val repository: Repository,
) : StatefulViewModel() {

    val oddQuestions = arrayListOf<String>()
    val evenQuestions = arrayListOf<String>()

    /**
     * Each call starts a new collection. Earlier collections are not cancelled.
     */
    fun questions(uuid: String?) {
        viewModelScope.launch {
            repository.questions(QuestionParams(uuid, "question"))
                .onStart {
                    // Loading is published before the first response so the UI shows progress.
                    uiState.value = Loading
                }.collect { processResponse(it) }
        }
    }

    /**
     * A list of questions becomes the rows of the list: per speaker a title in the speaker's
     * colour, the speaker's questions and, past the first five, the row that hides or shows the
     * rest. Every other state is published as it is.
     */
    private fun processResponse(result: Any?) {
        if (result is Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val questions = (result.data as? List<Question>).orEmpty()
                .filter { it.userDeleted != true && !it.question.isNullOrBlank() }
            val rows = ArrayList<ListItem>()
            questions.groupBy { it.speaker?.trim().orEmpty() }.entries.forEachIndexed { position, (speaker, list) ->
                val color = MiscUtils.pickAlternatingColor(speaker.toIntOrNull(), oddQuestions, evenQuestions)
                rows.add(TitleItem(color, speaker, position))
                list.forEachIndexed { index, question ->
                    rows.add(
                        QuestionItem(
                            QuestionEntity(
                                index, question.end, question.uuid, question.start, speaker,
                                question.question.orEmpty(), question.userDeleted == true, true,
                            )
                        )
                    )
                }
                // MoreItem starts expanded (more = true), matching every question shown.
                if (list.size > 5) rows.add(MoreItem(speaker))
            }
            uiState.value = rows
        } else {
            uiState.value = result
        }
    }
}
