/*
 * Runs one of several player controls from a single click handler, choosing the action by the
 * integer type given at construction. The actions are: jump to the next timeline timestamp, remove
 * from snippet, open the speed dialog, hand off to the landscape player, toggle the subtitle
 * session, play or pause, cancel a download, or open comments. Every branch works through the
 * SnippetPlayerFragment it was given. Branches 3 and 5, and branch 0 once timestamps exist, use
 * that fragment's player or binding with !!.
 */
package com.pritara.android.screens.meetings.player

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import androidx.media3.common.Player
import com.pritara.android.R
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent

class ActionClickListener(private val fragment: SnippetPlayerFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.eventBus.post(BusEvent.ResetPlayback)
                val timestamps = fragment.dataStore.timestamps
                if (timestamps.isNullOrEmpty()) ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.snippet_timeline_timestamps_not_available))
                else {
                    // Player position is in milliseconds but timestamps are compared in seconds.
                    // For example, 12500 ms becomes 12.5, and with timestamps [5.0, 12.5, 30.0]
                    // the next one is 30.0, which is sought as 30000 ms.
                    val currentPositionSec = fragment.player!!.currentPosition / 1000.0
                    // Nearest timestamp after the current position
                    val nextTimestamp = timestamps.filter { it > currentPositionSec }.minOrNull()
                    // Uses >, so a timestamp equal to the current position is skipped and the
                    // seek moves on to the following one.
                    if (nextTimestamp != null) {
                        fragment.player!!.seekTo((nextTimestamp * 1000).toLong())
                    } else if (timestamps.size == 1) {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.snippet_timeline_no_later_timestamps))
                    } else {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.snippet_timeline_timestamps_are_over))
                    }
                }
            }

            1 -> fragment.postEvent(BusEvent.RemoveFromSnippet)
            2 -> {
                // Both flags are true here; PlayerOptionsDialog reads them back in onViewCreated
                // as isSnippet and isLandscape.
                PlayerOptionsDialog().apply {
                    arguments = bundleOf(
                        "/snippets" to true,
                        "PORT_LAND" to true,
                    )
                }.show(fragment.parentFragmentManager, PlayerOptionsDialog::class.java.name)
            }

            3 -> {
                // The portrait view lets go of the player before LandscapePlayerActivity is
                // started; the launch goes through resultLauncher and is skipped when that is
                // null.
                fragment.binding!!.player.playerView.player = null
                val intent = Intent(fragment.requireContext(), LandscapePlayerActivity::class.java)
                intent.putExtra("EXTRA_VIDEO", fragment.hasVideo)
                intent.putExtra("EXTRA_UUID", fragment.meetingUuid)
                intent.putExtra("EXTRA_FLOW", PlayFlow.DETAILS)
                intent.putExtra("EXTRA_SNIPPET_UUID", fragment.snippetUuid)
                fragment.resultLauncher?.launch(intent)
            }

            4 -> {
                // Flips sessionCounter between 1 and 2 and refreshes subtitles; any other value
                // leaves both untouched.
                when (SnippetPlayback.sessionCounter) {
                    1 -> {
                        SnippetPlayback.sessionCounter = 2
                        fragment.updateSubtitles()
                    }
                    2 -> {
                        SnippetPlayback.sessionCounter = 1
                        fragment.updateSubtitles()
                    }
                }
            }

            5 -> {
                fragment.postEvent(BusEvent.ResetPlayback)
                if (fragment.player!!.isPlaying) {
                    fragment.player?.pause()
                    fragment.sendWatchedAnalytics(null, null)
                    fragment.watchStartTime = 0L
                } else {
                    fragment.player?.play()
                }
                // Checked after the toggle, so an ended player is sought back to 0 and played
                // again, restarting from the beginning.
                if (fragment.player!!.playbackState == Player.STATE_ENDED) {
                    fragment.player?.seekTo(0L)
                    fragment.player?.play()
                }
            }

            6 -> {
                // Cancels playbackJob and, when a recordingUrl is known, the offline download for
                // it.
                fragment.playbackJob?.cancel()
                fragment.recordingUrl?.let {
                    fragment.offlineDownloader.cancelDownload(it)
                }
            }

            else -> {
                // Any type outside 0 to 6 lands here. It does nothing if comments is already
                // selected; with a null tabAdapter the tab switch is skipped but showTab still
                // runs.
                val tabAdapter = fragment.tabAdapter
                if (tabAdapter?.selectedType != TabType.COMMENTS) {
                    tabAdapter?.setSelectedTab(TabType.COMMENTS, true)
                    fragment.showTab(-1, true, true, true)
                }
            }
        }
    }
}
