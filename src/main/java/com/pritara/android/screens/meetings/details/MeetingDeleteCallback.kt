/*
 * Receives the delete dialog's answer. On true it tracks a MEETING_DELETED event carrying the
 * meeting id and, when present, the snippet id, and then asks the view model to delete the
 * meeting. On false it does nothing.
 */
package com.pritara.android.screens.meetings.details

import analytics2.SegmentEventSender
import app.dispatch.ComposeStringHelpers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class MeetingDeleteCallback(
    val fragment: DetailsFragment,
    val meetingUuid: String?,
    val snippetUuid: String?
) : Function1<Boolean, Any?> {
    override fun invoke(o: Boolean): Any {
        if (o) {
            val segmentEventSender = fragment.analytics
            val linkedHashMap = LinkedHashMap<String, JsonElement>()
            // A null meetingUuid is tracked as an empty string, but deletion is then skipped.
            ComposeStringHelpers.putJsonElement(meetingUuid.orEmpty(), "element", linkedHashMap, "meeting_id")
            if (snippetUuid?.isNotBlank() == true) {
                // The snippet_id key is added only when the snippet uuid is non-blank.
                ComposeStringHelpers.putJsonElement(snippetUuid, "element", linkedHashMap, "snippet_id")
            }
            (segmentEventSender as SegmentEventSender).trackEvent("MEETING_DELETED", JsonObject(linkedHashMap))
            if (meetingUuid != null) {
                fragment.viewModel.deleteMeeting(meetingUuid)
            }
        }
        return Unit
    }
}
