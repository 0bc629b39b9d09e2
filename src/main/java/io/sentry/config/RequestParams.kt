package io.sentry.config

import com.pritara.android.domains.models.CopilotParams
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.models.MeetingTimeframe
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.SchedulerParams
import com.pritara.android.screens.enums.TabType
import java.net.URLEncoder

/** The query of a playlists request: the page, and the search text when there is one. */
fun PlaylistParams.asMap(): Map<String, Any> {
    val query = HashMap<String, Any>()
    query["page"] = page
    if (!search.isNullOrBlank()) query["search"] = search.trim()
    return query
}

/**
 * The query of a schedulers request: the page when the list is [paged], and the search text when
 * there is one, URL-encoded when the API takes the map as [encoded].
 */
fun SchedulerParams.asMap(paged: Boolean, encoded: Boolean): Map<String, Any> {
    val query = HashMap<String, Any>()
    if (paged) query["page"] = page
    if (!search.isNullOrBlank()) {
        query["search"] = if (encoded) URLEncoder.encode(search.trim(), "UTF-8") else search.trim()
    }
    return query
}

/** The query of the copilot chats and prompts: the context type and the meeting it is about. */
fun CopilotParams.asMap(): Map<String, Any> {
    val query = HashMap<String, Any>()
    query["context_type"] = contextType
    meetingUuid?.let { query["context_uuid"] = it }
    return query
}

/**
 * The date window of a meetings request, from the bounds the list set on the params: a search
 * takes meetings that started by [MeetingParams.end], the upcoming list (no tab) meetings that end
 * at or after [MeetingParams.start], and a tab's list meetings that ended by [MeetingParams.end].
 * No bound gives no window.
 */
fun MeetingParams.meetingTimeframe(type: TabType?, fromSearch: Boolean): MeetingTimeframe? = when {
    fromSearch -> end?.let { MeetingTimeframe(start = it) }
    type == null -> start?.let { MeetingTimeframe(startGt = it) }
    else -> end?.let { MeetingTimeframe(end = it) }
}

/** The extension of a file name or URL path ("a/b.MP4" gives "MP4"), or "" when it has none. */
fun fileExtension(name: String?): String = name.orEmpty().substringAfterLast('/').substringAfterLast('.', "")

/** The kind of media an upload holds, from its MIME type: "audio" for an audio type, else "video". */
fun mediaKind(mimeType: String?): String =
    if (mimeType?.startsWith("audio/", ignoreCase = true) == true) "audio" else "video"
