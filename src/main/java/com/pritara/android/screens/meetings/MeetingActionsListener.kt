/*
 * Routes each MeetingCallbacks event from the meetings list to the MeetingFragment that owns it,
 * using that fragment's adapter, view model, data store and fragment manager. Refresh and tab
 * changes start reloads or paging. A selection opens the record screen. An edit posts a PlayVideo
 * bus event. A menu tap builds a popup of per-meeting actions. Purpose and outcome taps open a
 * TypeFragment dialog configured through bundle extras.
 */
package com.pritara.android.screens.meetings

import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.types.TypeFragment
import handlers.MenuItemClickHandler
import kotlinx.coroutines.launch

class MeetingActionsListener(val fragment: MeetingFragment) : MeetingCallbacks {

    /**
     * If the adapter reports removalPending, its loading row is removed first. The reload then
     * runs with no delay either way. With no adapter attached, only the reload runs.
     */
    override fun onRefresh() {
        fragment.meetingsAdapter?.also {
            if (it.removalPending) {
                it.removeLoadingItem()
            }
        }
        fragment.loadWithDelay(0L, false)
    }

    /**
     * An error callback for a meeting is handled by copying that meeting's link through the
     * fragment's static helper.
     */
    override fun onError(meetingUuid: String) {
        MeetingFragment.copyMeetingLink(fragment, meetingUuid)
    }

    override fun onMeetingSelected(entity: MeetingEntity) {
        MeetingFragment.openRecordScreen(fragment, entity, WhichMeeting.MEETING)
    }

    override fun onMeetingEdited(
        mail: String,
        uuid: String,
        hostName: String,
        meetingName: String,
        recordingUrl: String,
        recordingUuid: String,
        meeting: MeetingEntity?,
        downloadUrl: String?,
        thumbnailUrl: String?
    ) {
        // The event is posted before continueWatching runs. Every flow, type and meeting-type
        // value is fixed to MEETING, and the fifth positional argument is always null.
        fragment.postEvent(
            BusEvent.PlayVideo(
                mail,
                hostName,
                meetingName,
                uuid,
                null,
                recordingUrl,
                recordingUuid,
                downloadUrl,
                thumbnailUrl,
                deepLinkUrl = null,
                playFlow = PlayFlow.MEETING,
                pritaraType = PritaraType.MEETING,
                meetingType = MeetingType.MEETING
            )
        )
        // continueWatching is called only when a MeetingEntity was supplied. A null meeting still
        // plays but records nothing.
        meeting?.let { fragment.viewModel.continueWatching(it) }
    }

    /**
     * Builds a popup with three items ordered 0, 1 and 2: copy link, add to playlist, and download
     * or remove offline. Disabled items get alpha 108 instead of the fully opaque 255.
     */
    override fun onMeetingMenu(view: View, entity: MeetingEntity) {
        val popupMenu = PopupMenu(ContextThemeWrapper(fragment.requireContext(), R.style.PopupMenuTheme), view)
        val menu = popupMenu.menu
        menu.add(0, R.id.action_copy, 0, fragment.getString(R.string.copy_meeting_link)).also {
            it.isEnabled = !fragment.viewModel.sharingDisabled
            it.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_copy)
            it.icon?.alpha = if (it.isEnabled) 255 else 108
        }
        menu.add(0, R.id.action_playlist, 1, fragment.getString(R.string.add_to_playlist)).also {
            // Enabled only when gatedFeature exists and reports "playlists" enabled. A null
            // gatedFeature leaves the item disabled.
            it.isEnabled = fragment.dataStore.gatedFeature?.isFeatureEnabled("playlists") == true
            it.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_playlist)
            it.icon?.alpha = if (it.isEnabled) 255 else 108
        }
        menu.add(
            0,
            R.id.action_download,
            2,
            if (entity.downloaded) fragment.getString(R.string.remove_from_offline) else fragment.getString(R.string.download_local)
        ).also {
            // A null or blank downloadUrl disables the download item, whichever title it shows.
            it.isEnabled = !entity.downloadUrl.isNullOrBlank()
            it.icon = ContextCompat.getDrawable(
                fragment.requireContext(),
                if (entity.downloaded) R.drawable.ic_offline else R.drawable.ic_download
            )
            it.icon?.alpha = if (it.isEnabled) 255 else 108
        }
        // PopupMenu does not draw item icons unless forced.
        popupMenu.setForceShowIcon(true)

        popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(20, fragment, entity))
        // Restyles the download item after creation, replacing its icon with a freshly fetched,
        // tinted drawable and its title with a coloured span. Colour choice, traced: downloaded is
        // error red whatever the enabled state. Not downloaded and enabled is primary_light. Not
        // downloaded and disabled is text_disabled_gray_dark_selector.
        for (menuItem in menu) {
            if (menuItem.itemId == R.id.action_download) {
                val tintColor = fragment.requireContext().getColor(
                    if (entity.downloaded) R.color.error else
                        if (menuItem.isEnabled) R.color.primary_light else R.color.text_disabled_gray_dark_selector
                )
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    if (entity.downloaded) R.drawable.ic_offline else R.drawable.ic_download
                )?.also { drawable ->
                    drawable.setTint(tintColor)
                    menuItem.icon = drawable
                }
                val spannableString =
                    SpannableString(if (entity.downloaded) fragment.getString(R.string.remove_from_offline) else fragment.getString(R.string.download_local))
                spannableString.setSpan(
                    ForegroundColorSpan(tintColor),
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                menuItem.title = spannableString
            }
        }
        popupMenu.show()
    }

    override fun onTabChanged(which: WhichMeeting, reload: Boolean) {
        fragment.meetingsAdapter?.also { meetingsAdapter ->
            if (!meetingsAdapter.removalPending) {
                // Without reload this only pages further through onLoadMore(null). With reload it
                // shows the loading row, reloads with no delay and scrolls to the top.
                if (!reload) {
                    fragment.onLoadMore(null)
                } else {
                    meetingsAdapter.showLoading()
                    fragment.loadWithDelay(0L, true)
                    // scrollToTop runs in a coroutine bound to the view lifecycle, so it is
                    // cancelled if the view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.scrollToTop()
                    }
                }
            }
        }
    }

    override fun onOutcomeClicked(outcome: OutcomeEntity?, uuid: String, recurring: Boolean) {
        // bundleOf throws IllegalArgumentException for values a Bundle cannot hold, so
        // OutcomeEntity must be a Bundle-storable type. The dialog is shown with the TypeFragment
        // class name as its tag.
        TypeFragment().apply {
            setArguments(
                bundleOf(
                    "EXTRA_UUID" to uuid,
                    "EXTRA_OUTCOME" to outcome,
                    "EXTRA_RECURRING" to recurring,
                    "EXTRA_FLOW" to PritaraType.MEETING,
                    "EXTRA_TYPE" to PurposeOutcome.OUTCOME,
                    "WHICH_MEETING" to WhichMeeting.MEETING
                )
            )
        }.also { DialogFragment ->
            DialogFragment.show(
                fragment.childFragmentManager,
                TypeFragment::class.java.name
            )
        }
    }

    override fun onPurposeClicked(uuid: String, recurring: Boolean, purpose: PurposeEntity?) {
        // Mirrors onOutcomeClicked. Only the entity extra (EXTRA_PURPOSE) and EXTRA_TYPE (PURPOSE)
        // differ.
        TypeFragment().apply {
            setArguments(
                bundleOf(
                    "EXTRA_UUID" to uuid,
                    "EXTRA_PURPOSE" to purpose,
                    "EXTRA_RECURRING" to recurring,
                    "EXTRA_FLOW" to PritaraType.MEETING,
                    "EXTRA_TYPE" to PurposeOutcome.PURPOSE,
                    "WHICH_MEETING" to WhichMeeting.MEETING
                )
            )
        }.also { DialogFragment ->
            DialogFragment.show(
                fragment.childFragmentManager,
                TypeFragment::class.java.name
            )
        }
    }
}
