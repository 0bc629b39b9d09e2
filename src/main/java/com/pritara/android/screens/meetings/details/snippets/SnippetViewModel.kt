/*
 * Sends snippet creation and snippet summary requests to the repository, launched in the view
 * model's scope. Each result flow goes to a collector tagged 0 for creation or 1 for summary. The
 * organization id is read once from the stored user profile at construction and added to every
 * created snippet.
 */
package com.pritara.android.screens.meetings.details.snippets

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.SnippetPayload
import com.pritara.android.domains.models.SnippetSummaryParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading
import com.pritara.android.data.DataStore

class SnippetViewModel(
  dataStore: DataStore,
  private val repository: Repository,
) : StatefulViewModel() {

  /**
   * Stays empty if no user profile is stored when the view model is built.
   */
  private var organizationId: String = ""

  init {
    dataStore.userProfile?.let { profile ->
      organizationId = profile.organizationId
    }
  }

  fun createSnippet(
    title: String?,
    privacy: String,
    description: String?,
    end: Long,
    start: Long,
    meetingUuid: String,
    aiGenerated: Boolean,
    privacyTeams: List<String>,
  ) {
    // Each call launches its own coroutine, so overlapping calls run side by side and end when the
    // view model's scope is cancelled.
    viewModelScope.launch {
      // The fourth payload field is always false, and the single AI flag marks both the title and
      // the comment. Loading is set only while uiState still holds null.
      repository.createSnippet(
        SnippetPayload(
          title,
          privacy,
          description,
          false,
          end,
          start,
          meetingUuid,
          organizationId,
          titleAiGenerated = aiGenerated,
          commentAiGenerated = aiGenerated,
          privacyTeams = privacyTeams
        )
      )
        .onStart { uiState.compareAndSet(expect = null, update = Loading) }
        .collect(SnippetsViewModelCollector(this@SnippetViewModel, 0))
    }
  }

  fun snippetSummary(
    start: Long,
    duration: Double,
    meetingUuid: String,
    milliseconds: Boolean,
  ) {
    viewModelScope.launch {
      // The duration is a Double and is passed through with the milliseconds flag, which tells the
      // unit; no unit conversion happens here.
      repository.snippetSummary(
        SnippetSummaryParams(
          start,
          duration,
          meetingUuid,
          milliseconds
        )
      )
        .onStart { uiState.compareAndSet(expect = null, update = Loading) }
        .collect(SnippetsViewModelCollector(this@SnippetViewModel, 1))
    }
  }
}
