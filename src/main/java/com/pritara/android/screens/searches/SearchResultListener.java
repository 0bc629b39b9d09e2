/*
 * Callbacks that search result rows use to report a chosen meeting, search, recording uuid or
 * filter, or a retry request; notifyMeetingDetails passes meeting details through a mask before
 * calling onMeetingDetails.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.screens.entities.MeetingEntity;
import com.pritara.android.screens.entities.SearchEntity;
import com.pritara.android.screens.entities.SearchFilterEntity;

import java.util.List;

public interface SearchResultListener {
    void onMeetingSelected(final MeetingEntity meeting, List<String> phrases);

    void onSearchSelected(final SearchEntity entity);

    void onMeetingDetails(String mail, String uuid, String organizer, String name, String recordingUrl, String recordingUuid, Double start);

    void onUuidSelected(String recordingUuid);

    void onFilterSelected(SearchFilterEntity filterEntity);

    // Bit 0x200 of the mask leaves the start time unset.
    static void notifyMeetingDetails(SearchResultListener listener, String mail, String uuid, String organizer, String name, boolean selfMeeting, String recordingUrl, String recordingUuid, Double start, int mask) {
        // Example: mask 896 includes 512, so start becomes null; mask 384 does not, so start
        // passes through unchanged.
        if ((mask & 512) != 0) {
            start = null;
        }
        listener.onMeetingDetails(mail, uuid, organizer, name, recordingUrl, recordingUuid, start);
    }

    public void onRetry();
}
