package com.pritara.android.screens.extensions

import android.content.Context
import android.net.Uri
import java.util.Locale

/**
 * The filter key of a sort menu's filter item: its id's resource name in capitals, the form the
 * lists compare (an item R.id.action_name gives "ACTION_NAME", as R.id.action_desc gives the
 * "ACTION_DESC" sort order).
 */
fun Context.dateFilterFor(itemId: Int): String =
    resources.getResourceEntryName(itemId).uppercase(Locale.ROOT)

/**
 * The meeting id of a deep link to one of a meeting's pages: the last path segment before
 * [page] ("https://host/meetings/abc/notes" with "/notes" gives "abc"); "" when there is none.
 */
fun extractMeetingId(deepLink: String, page: String): String {
    val end = deepLink.indexOf(page, 0, true)
    val meetingLink = if (end >= 0) deepLink.substring(0, end) else deepLink
    return Uri.parse(meetingLink).lastPathSegment ?: ""
}

/**
 * The comment id of a deep link to a meeting's comments: what follows "/comments#"
 * ("https://host/meetings/abc/comments#c1" gives "c1"); "" when the link has no comment part.
 */
fun extractCommentId(deepLink: String): String {
    val start = deepLink.indexOf("/comments#", 0, true)
    return if (start >= 0) deepLink.substring(start + "/comments#".length) else ""
}
