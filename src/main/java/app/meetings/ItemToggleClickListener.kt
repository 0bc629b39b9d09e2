package app.meetings

import android.view.View
import com.pritara.android.screens.meetings.CallItem
import com.pritara.android.screens.meetings.ListItem
import com.pritara.android.screens.meetings.NewHeaderItem
import com.pritara.android.screens.meetings.SeriesItem
import com.pritara.android.screens.meetings.ThumbnailItem
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.offline.DownloadItem
import com.pritara.android.screens.meetings.offline.HeaderItem
import com.pritara.android.screens.meetings.offline.OfflineComponentBuilder
import com.pritara.android.screens.meetings.offline.OfflineMeetingsAdapter
import com.pritara.android.screens.playlists.ContentHeaderItem
import com.pritara.android.screens.playlists.ContentItem
import com.pritara.android.screens.playlists.PlaylistAdapter
import com.pritara.android.screens.playlists.PlaylistState

/**
 * A row click listener where `action` picks the target type. `position` is fixed when the listener
 * is built and must still index the clicked row when the click arrives.
 */
class ItemToggleClickListener(
    val target: Any,
    val position: Int,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> with(target as MeetingPresenter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is NewHeaderItem) {
                        val header = item.date
                        // The header row is replaced first, then every CallItem and UpcomingItem
                        // under the same entity gets the new flag as its second argument and keeps
                        // its own showCopy. For example, a header going from false to true sets
                        // true on all of its rows. notifyItemChanged runs for each replaced index.
                        val showCopy = !item.expanded
                        items[position] = item.copy(expanded = showCopy)
                        notifyItemChanged(position)
                        items.forEachIndexed<ListItem> { index, check ->
                            when (check) {
                                is CallItem -> {
                                    if (check.header == header) {
                                        // Rows are rebuilt as new objects rather than edited in
                                        // place, and every other field is carried over unchanged.
                                        items[index] = CallItem(
                                            check.entity,
                                            showCopy,
                                            check.showCopy,
                                            check.header,
                                            check.which
                                        )
                                        notifyItemChanged(index)
                                    }
                                }
                                is UpcomingItem -> {
                                    if (check.header == header) {
                                        items[index] = UpcomingItem(
                                            check.entity,
                                            showCopy,
                                            check.header,
                                            check.which
                                        )
                                        notifyItemChanged(index)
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
            2 -> with(target as OfflineMeetingsAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    // Offline rows are grouped by date: a DownloadItem belongs to this header when
                    // its header equals the header's date. Expanding or collapsing sets the same
                    // flag on all of them.
                    if (item is HeaderItem) {
                        val date = item.date
                        val showMore = !item.expanded
                        items[position] = HeaderItem(item.day, date, showMore)
                        notifyItemChanged(position)
                        items.forEachIndexed<OfflineComponentBuilder> { index, check ->
                            when (check) {
                                is DownloadItem -> {
                                    if (check.subtitle == date) {
                                        items[index] = DownloadItem(
                                            check.entity,
                                            check.isDownload,
                                            check.isReadOnly,
                                            check.subtitle, showMore
                                        )
                                        notifyItemChanged(index)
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
            3 -> with(target as PlaylistAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is ContentHeaderItem) {
                        val date = item.date
                        val showMore = !item.expanded
                        items[position] = ContentHeaderItem(item.day, date, showMore)
                        notifyItemChanged(position)
                        items.forEachIndexed<PlaylistState> { index, check ->
                            when (check) {
                                is ContentItem -> {
                                    // Same grouping by date. Here the new flag goes into the first
                                    // constructor slot, and the row's own showCopy and showMore
                                    // are kept.
                                    if (check.header == date) {
                                        items[index] = ContentItem(
                                            showMore,
                                            check.showCopy,
                                            check.showMore,
                                            check.entity,
                                            check.header
                                        )
                                        notifyItemChanged(index)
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
            4 -> with(target as ScorecardAdapter) {
                if (items.size > 0) {
                    val item = items[position]
                    if (item is SeriesItem) {
                        val header = item.title
                        val showCopy = !item.expanded
                        items[position] = item.copy(expanded = showCopy)
                        notifyItemChanged(position)
                        items.forEachIndexed { index, check ->
                            when (check) {
                                is ThumbnailItem -> {
                                    if (check.header == header) {
                                        items[index] = ThumbnailItem(
                                            check.entity,
                                            showCopy,
                                            check.showCopy, check.showMore,
                                            check.header,
                                            check.which
                                        )
                                        notifyItemChanged(index)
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
        }
    }
}
