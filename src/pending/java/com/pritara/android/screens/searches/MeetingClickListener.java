/*
 * Click listener for meeting rows in search results that forwards meeting details to the adapter's
 * pendingHolder through SearchResultListener.notifyMeetingDetails. The constructor picks the
 * behaviour: a SegmentItem sends its meeting with the segment's start time, a MeetingItem sends
 * its meeting with no start time and the listener's title as the name. Nothing happens when
 * pendingHolder is null.
 */
package com.pritara.android.screens.searches;

import android.view.View;

import com.pritara.android.screens.entities.MeetingEntity;

public final class MeetingClickListener implements View.OnClickListener {
    public final int type;
    public final SearchState item;
    public final String title;
    public final SearchResultsAdapter adapter;

    /**
     * MeetingItem form; sets type 1, which onClick handles in its default branch.
     */
    public MeetingClickListener(SearchResultsAdapter adapter, MeetingItem item, String title) {
        this.type = 1;
        this.adapter = adapter;
        this.item = item;
        this.title = title;
    }

    /**
     * SegmentItem form; sets type 0.
     */
    public MeetingClickListener(SegmentItem item, String title, SearchResultsAdapter adapter) {
        this.type = 0;
        this.item = item;
        this.title = title;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        switch (this.type) {
            case 0:
                {
                    SegmentItem segmentItem = (SegmentItem) this.item;
                    MeetingEntity meeting = segmentItem.meeting;
                    // Type 0 needs a meeting on the segment and s_2.r0(title) to be false,
                    // otherwise the click is ignored; title is only checked here, while the name
                    // sent comes from meeting.getName().
                    if (meeting != null && !kotlin.text.s_2.r0(this.title)) {
                        SearchResultListener listener = adapter.pendingHolder;
                        if (listener != null) {
                            String mail = meeting.getMail();
                            String uuid = meeting.getUuid();
                            String name = meeting.getName();
                            String organizer = meeting.getOrganizer();
                            double start = segmentItem.segment.getStart();
                            // Mask 384 lacks bit 512, so the segment start, boxed from double to
                            // Double, reaches onMeetingDetails.
                            SearchResultListener.notifyMeetingDetails(listener, mail, uuid, organizer, name,
                                    meeting.getSelfMeeting(), meeting.getRecordingUrl(), meeting.getRecordingUuid(),
                                    start, 384);
                        }
                    }
                    return;
                }
            default:
                {
                    SearchResultListener listener = adapter.pendingHolder;
                    if (listener != null) {
                        MeetingEntity meeting = ((MeetingItem) this.item).meeting;
                        String mail = meeting.getMail();
                        String uuid = meeting.getUuid();
                        String organizer = meeting.getOrganizer();
                        boolean selfMeeting = meeting.getSelfMeeting();
                        String recordingUrl = meeting.getRecordingUrl();
                        String recordingUuid = meeting.getRecordingUuid();
                        // Mask 896 includes bit 512, so start stays null; this.title is sent in
                        // place of the meeting's own name.
                        SearchResultListener.notifyMeetingDetails(listener, mail, uuid, organizer, this.title,
                                selfMeeting, recordingUrl, recordingUuid, null, 896);
                    }
                    return;
                }
        }
    }
}
