/*
 * Handles the reset action from a continue-watching row's popup menu. It asks the fragment's view
 * model to reset progress for the row's video, meeting and snippet, then collapses the row in the
 * adapter instead of reloading the list. It works with WatchingAdapter's hiddenCount and each
 * item's visible flag, and refreshes the paging data once every loaded row is hidden. Every menu
 * click, including ids other than reset, is reported as handled.
 */
package com.pritara.android.screens.meetings.watching

import android.view.MenuItem
import com.pritara.android.R
import com.pritara.android.screens.entities.WatchingEntity
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener

/**
 * The position is fixed when the listener is built, so it is the row's position at that time, not
 * at click time.
 */
class ResetWatchingClickListener(
    private val fragment: WatchingFragment,
    private val entity: WatchingEntity,
    private val position: Int
) : OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                fragment.viewModel.let {
                    val videoPlayed = entity.videoPlayed
                    val meetingUuid = entity.continueWatching.meetingUuid
                    val statsUuid = entity.continueWatching.snippetUuid
                    // The arguments go in this order: the played video, then the snippet uuid,
                    // then the meeting uuid.
                    it.resetContinueWatching(videoPlayed, statsUuid, meetingUuid)
                }
                fragment.adapter?.let {
                    if (it.itemCount > 0) {
                        // Both uuids are checked against the item now at that position, so a
                        // different row there is left untouched and the count is unchanged.
                        it.getItemAt(position)?.let { item ->
                            if (item.entity.continueWatching.meetingUuid == entity.continueWatching.meetingUuid &&
                                item.entity.continueWatching.snippetUuid == entity.continueWatching.snippetUuid
                            ) {
                                // The row stays in the paged list; onBindViewHolder reads
                                // visible=false and lays it out at zero size.
                                it.hiddenCount++
                                item.visible = false
                                it.notifyItemChanged(position)
                            }
                        }
                        // For example, with 3 loaded rows, the third reset brings hiddenCount to 3
                        // and 3-3=0. The counter is cleared before refresh so the reloaded rows
                        // start uncounted.
                        if (it.itemCount - it.hiddenCount == 0) {
                            it.hiddenCount = 0
                            it.refresh()
                        }
                    }
                }
            }
        }
        // The click is always handled here.
        return true
    }


}
