/*
 * Forwards search list callbacks to a SearchFragment. Only two of them act: a retry drops any
 * loading row and reloads recent searches through the fragment's view model, and picking a search
 * posts a ShowSearch event.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.entities.SearchFilterEntity
import com.pritara.android.screens.events.BusEvent

class SearchFragmentHandler(private val fragment: SearchFragment) : SearchResultListener {

  override fun onRetry() {
    fragment.apply {
      adapter?.apply {
        // Checked first so the loading row is removed only when one is shown, before the reload
        // starts.
        if (loading) {
          removeLoadingItem()
        }
      }
      viewModel.recentSearches()
    }
  }

  override fun onSearchSelected(entity: SearchEntity) {
    fragment.postEvent(BusEvent.ShowSearch(entity = entity))
  }

  override fun onFilterSelected(entity: SearchFilterEntity) {
  }

  override fun onMeetingSelected(entity: MeetingEntity?, message: List<String>?) {
  }

  override fun onMeetingDetails(
    mail: String,
    uuid: String,
    hostName: String,
    meetingName: String,
    recordingUrl: String,
    recordingUuid: String,
    duration: Double?
  ) {
  }

  override fun onUuidSelected(meetingUuid: String) {
  }
}
