/*
 * Handles taps from the search results list by acting directly on the owning
 * SearchPritaraFragment: a filter choice resets the targets and reruns the meeting search, a UUID
 * tap copies a meeting address to the clipboard, a meeting tap opens a ParticipantFragment dialog,
 * and a details tap posts a PlayVideo bus event. All the state it touches (searchTargets, adapter,
 * vb, viewModel, clipboardManager) lives in that fragment, and the filter path force-unwraps vb,
 * so it throws if the fragment's view binding is gone.
 */
package com.pritara.android.screens.searches

import android.content.ClipData
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.entities.SearchFilterEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.google.android.material.textfield.TextInputEditText
import databinding.SearchInputBinding

class SearchActionHandler(val fragment: SearchPritaraFragment) : SearchResultListener {

    override fun onFilterSelected(entity: SearchFilterEntity) {
        fragment.apply {
            // Clearing before adding leaves exactly one active filter key, and the old results are
            // dropped before the new query runs.
            searchTargets.clear()
            adapter?.clearItems()
            searchTargets.add(entity.key)
            vb!!.iconImage.text = getString(R.string.search)
            // If the input text is null this returns after targets and items were already reset,
            // leaving an empty list with only the new filter stored.
            val key = vb?.let {
                ((it.leftIcon as SearchInputBinding).b as TextInputEditText).text?.toString()
            } ?: return
            adapter?.highlightQuery = key
            viewModel.filterMeetings(key, searchPreposition = "in", searchFields = searchTargets)
        }
    }

    override fun onRetry() {
        fragment.apply {
            // Removes the loading row only while the adapter reports loading; otherwise retry does
            // nothing here.
            adapter?.takeIf { it.loading }?.removeLoadingItem()
        }
    }


    override fun onUuidSelected(meetingUuid: String) {
        fragment.run {
            var url: String = "https://app-api.example/"
            // The replace is case-insensitive and strips "-api" from the host; the substring below
            // then drops the trailing slash, so joining with "/meetings/" gives a single slash.
            url = url.replace("-api", "", ignoreCase = true)
            val textFieldValue = "${url.substring(0, url.length - 1)}/meetings/$meetingUuid"
            // With no clipboard manager nothing is copied, but the toast below still appears.
            clipboardManager?.run {
                setPrimaryClip(ClipData.newPlainText("text", textFieldValue))
            }
            ToastUtils.showToast(requireContext(), getString(R.string.copied_to_clipboard))
        }
    }

    override fun onSearchSelected(entity: SearchEntity) {

    }

    override fun onMeetingSelected(entity: MeetingEntity?, phrases: MutableList<String>?) {
        // Both a meeting and at least one phrase are required; an empty phrase list is treated
        // like null.
        if (phrases.isNullOrEmpty() || entity == null) return
        ParticipantFragment().apply {
            arguments = (
                bundleOf(
                    "EXTRA_PHRASES" to phrases,
                    "EXTRA_UUID" to entity.uuid,
                    "EXTRA_FLOW" to PritaraType.MEETING,
                    "SELF_MEETING" to entity.selfMeeting,
                    "EXTRA_EMAIL" to entity.organizerEmail
                )
            )
            show(
                fragment.childFragmentManager,
                ParticipantFragment::class.java.name
            )
        }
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
        // The duration becomes the playback start timestamp, and the fifth positional argument is
        // passed as null.
        fragment.postEvent(
            BusEvent.PlayVideo(
                mail,
                hostName,
                meetingName,
                uuid,
                null,
                recordingUrl,
                recordingUuid,
                startTimestamp = duration,
                playFlow = PlayFlow.MEETING,
                pritaraType = PritaraType.SEARCH,
                meetingType = MeetingType.MEETING
            )
        )
    }

}
