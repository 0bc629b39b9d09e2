/*
 * Handles a click on a list row or a pager dot at a fixed position, choosing the list type by the
 * action code. Codes 1 to 4 flip a flag on the clicked row, write a copy back at position and pass
 * that index to g. They then walk the whole list, rebuilding each child whose header equals the
 * clicked row's key with the new flag and passing every rebuilt index to g. Rows are grouped only
 * by that equal value, so matching rows anywhere in the list change. Code 0 applies a chosen value
 * from a chapter adapter, and any other code moves a pager to the clicked dot.
 */
package app.meetings

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.e_2
import com.pritara.android.screens.meetings.CallItem
import com.pritara.android.screens.meetings.ListItem
import com.pritara.android.screens.meetings.MeetingItem
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.ThumbnailItem
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.offline.DownloadItem
import com.pritara.android.screens.meetings.offline.HeaderItem
import com.pritara.android.screens.meetings.offline.OfflineItem
import com.pritara.android.screens.meetings.offline.OfflineMeetingsAdapter
import com.pritara.android.screens.playlists.ContentHeaderItem
import com.pritara.android.screens.playlists.ContentItem
import com.pritara.android.screens.playlists.PlaylistAdapter
import com.pritara.android.screens.playlists.PlaylistState
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * position is the clicked row's or dot's index, fixed when the listener is built and read again
 * when the click arrives.
 */
class ItemToggleClickListener(
    val target: Any,
    val position: Int,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // values must be a FloatArray indexed like the adapter's rows.
            0 -> with(target as ChapterAdapter) {
                val listener = owner as MeetingClickListener
                // For example, with selected 2, a click at position 2 only closes the popup, while
                // a click at 0 applies values[0] first.
                if (position != selected) {
                    MeetingClickListener.applyValue(listener, (values as FloatArray)[position])
                }
                listener.popupWindow.dismiss()
            }
            1 -> with(target as MeetingPresenter) {
                if (items.size > 0) {
                    val item = items[position]
                    // The clicked row here is a ThumbnailItem, and its entity, not a date, is the
                    // key that child headers are compared with.
                    if (item is ThumbnailItem) {
                        val header = item.entity
                        val showCopy = !item.showCopy
                        items[position] = item.copy(showCopy = showCopy)
                        g(position)
                        // The loop only replaces elements and never adds or removes any, so
                        // indices stay valid while it writes.
                        items.forEachIndexed<ListItem> { index, check ->
                            when (check) {
                                is CallItem -> {
                                    if (check.header == header) {
                                        items[index] = CallItem(
                                            check.entity,
                                            showCopy,
                                            check.showCopy,
                                            check.header,
                                            check.which
                                        )
                                        g(index)
                                    }
                                }
                                is UpcomingItem -> {
                                    if (check.header == header) {
                                        // UpcomingItem keeps showCopy, selected, header and which.
                                        // For example, if the clicked row had showCopy false, the
                                        // second argument becomes true.
                                        items[index] = UpcomingItem(
                                            check.entity,
                                            showCopy,
                                            check.showCopy,
                                            check.selected,
                                            check.header,
                                            check.which
                                        )
                                        g(index)
                                    }
                                }
                                else -> {
                                    // skip
                                }
                            }
                        }
                    }
                }
            }
            // In the offline list, a HeaderItem keeps day and date with expanded flipped. Each
            // DownloadItem under the same header takes the flag second and keeps its showCopy.
            2 -> with(target as OfflineMeetingsAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is HeaderItem) {
                        val date = item.date
                        val showMore = !item.expanded
                        items[position] = HeaderItem(item.day, date, showMore)
                        g(position)
                        items.forEachIndexed<OfflineItem> { index, check ->
                            when (check) {
                                is DownloadItem -> {
                                    // A DownloadItem with a different header keeps its old object
                                    // and is not passed to g.
                                    if (check.header == date) {
                                        items[index] = DownloadItem(
                                            check.entity,
                                            showMore,
                                            check.showCopy,
                                            check.header
                                        )
                                        g(index)
                                    }
                                }
                                else -> {
                                    // skip
                                }
                            }
                        }
                    }
                }
            }
            // In the playlist list, a matching ContentItem takes the new flag as its first
            // argument and keeps its own showCopy and showMore.
            3 -> with(target as PlaylistAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is ContentHeaderItem) {
                        val date = item.date
                        // For example, expanded true gives showMore false, both for the header and
                        // for the first field of every ContentItem under this date.
                        val showMore = !item.expanded
                        items[position] = ContentHeaderItem(item.day, date, showMore)
                        g(position)
                        items.forEachIndexed<PlaylistState> { index, check ->
                            when (check) {
                                is ContentItem -> {
                                    if (check.header == date) {
                                        items[index] = ContentItem(
                                            showMore,
                                            check.showCopy,
                                            check.showMore,
                                            check.entity,
                                            check.header
                                        )
                                        g(index)
                                    }
                                }
                                else -> {
                                    // skip
                                }
                            }
                        }
                    }
                }
            }
            // The scorecard list toggles like code 1, but its only child type is MeetingItem,
            // matched on the clicked ThumbnailItem's entity.
            4 -> with(target as ScorecardAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is ThumbnailItem) {
                        val header = item.entity
                        val showCopy = !item.showCopy
                        items[position] = item.copy(showCopy = showCopy)
                        g(position)
                        items.forEachIndexed<ListItem> { index, check ->
                            when (check) {
                                is MeetingItem -> {
                                    if (check.header == header) {
                                        // MeetingItem takes the flag second and carries over
                                        // entity, header and which.
                                        items[index] = MeetingItem(
                                            check.entity,
                                            showCopy,
                                            check.header,
                                            check.which
                                        )
                                        g(index)
                                    }
                                }
                                else -> {
                                    // skip
                                }
                            }
                        }
                    }
                }
            }
            else -> with(target as DotsIndicator) {
                // The click is ignored unless dotsClickable is set. With no pager, the bound is 0,
                // so no dot position passes the check.
                if (dotsClickable) {
                    val currentPager = pager
                    // Only a position below the bound from E0 reaches the pager. For example, with
                    // a bound of 3, position 2 moves the pager and position 3 does nothing.
                    if (position < (if (currentPager != null) (currentPager as e_2).E0() else 0)) {
                        ((pager!! as e_2).c as ViewPager2).b(position)
                    }
                }
            }
        }
    }
}
