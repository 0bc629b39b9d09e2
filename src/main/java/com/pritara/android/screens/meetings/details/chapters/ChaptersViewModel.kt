/*
 * Loads and deletes a meeting's chapters, publishing each stage as a view state on uiState. A
 * successful load maps server Chapter models into ChapterEntity rows and records their count in
 * shown. Each successful delete emits a RemoveItem for the position and decrements that count,
 * switching to an Empty state at zero. Any other repository result is passed to uiState unchanged.
 */
package com.pritara.android.screens.meetings.details.chapters

import androidx.lifecycle.viewModelScope
import com.pritara.android.R
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.domains.models.Chapter
import com.google.android.play.core.ktx.MiscUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.pritara.android.data.DataStore
import state.LoadResult as Result

class ChaptersViewModel(
    dataStore: DataStore,
    private val repository: Repository,
) : StatefulViewModel() {

    /**
     * Set once at construction and left false when there is no stored profile. The role is trimmed
     * and lowercased before comparing, so " Admin " also counts.
     */
    var isAdmin = false

    /** Number of chapters shown, so a delete can tell whether any remain. */
    private var shown = 0

    init {

        dataStore.userProfile?.let {
            isAdmin = it.role.trim().lowercase() == "admin"
        }
    }

    /**
     * The delay runs inside onStart after Loading is set, so collection of the repository flow
     * starts timeMillis later.
     */
    fun chapters(uuid: String, timeMillis: Long) {
        viewModelScope.launch {
            repository.chapters(uuid)
                .onStart {
                    uiState.value = ViewState.Loading
                    delay(timeMillis)
                }
                .collect {
                    when (it) {
                        is Result.Success<*> -> {
                            val chapters = chapterEntities(it.data)
                            uiState.value =
                                if (chapters.isEmpty())
                                    // An empty load shows the unavailable message, which differs
                                    // from the Empty state a delete leaves behind.
                                    ViewState.Empty(
                                        ResIdText(R.string.txt_chapters_unavailable)
                                    ) else
                                    ViewState.Body(chapters).also { body -> shown = body.data.size }
                        }
                        else -> uiState.value = it
                    }
                }
        }
    }

    fun deleteChapter(
        meetingUuid: String,
        chapterUuid: String,
        position: Int,
    ) {
        viewModelScope.launch {
            repository.deleteChapter(meetingUuid, chapterUuid)
                .onStart {
                    uiState.value = ViewState.Loading
                }
                .collect {
                    when (it) {
                        is Result.Success<*> -> {
                            // The message is taken from the data only when it is a Retrofit
                            // response, and is null otherwise.
                            val message = (it.data as? retrofit2.Response<*>)?.message()

                            // The removal is published before the count check, so any Empty state
                            // follows it.
                            uiState.value =
                                ViewState.Interim(
                                    InterimState.RemoveItem(position),
                                    message
                                )
                            // Starting from 1 shown chapter, one delete brings the count to 0 and
                            // the Empty state with the add-chapter action replaces the list.
                            shown--

                            val hasRemaining = shown > 0
                            if (!hasRemaining) {
                                uiState.value =
                                    ViewState.Empty(
                                        R.drawable.ic_chapters,
                                        R.string.txt_chapters_empty_description,
                                        R.string.action_add_chapter,
                                        true,
                                    )
                            }
                        }
                        else -> uiState.value = it
                    }
                }
        }
    }

    /**
     * The server's chapters as the rows show them: each one's duration runs to the next chapter's
     * start (the last one has none), and its index picks its tile in the thumbnail sprite.
     */
    private fun chapterEntities(data: Any?): List<ChapterEntity> {
        // Data that is not a list yields no chapters, and elements that are not Chapter are
        // dropped before indexing. Indices and neighbors therefore count only the kept chapters.
        val chapters = (data as? List<*>).orEmpty().filterIsInstance<Chapter>()
        return chapters.mapIndexed { index, chapter ->
            val start = chapter.start ?: 0.0
            // With starts 30.0 and 95.5, the first chapter's duration formats 65.5 seconds. The
            // last chapter has no next, so its duration is empty and next stays null.
            val next = chapters.getOrNull(index + 1)?.start
            ChapterEntity(
                ai = chapter.ai == true,
                uuid = chapter.uuid,
                title = chapter.title.orEmpty(),
                start = start,
                duration = next?.let { MiscUtils.formatDurationSeconds(it - start, true) }.orEmpty(),
                next = next,
                userModified = chapter.userModified == true,
                thumbnail = chapter.thumbnail,
                chapterIndex = index,
            )
        }
    }
}
