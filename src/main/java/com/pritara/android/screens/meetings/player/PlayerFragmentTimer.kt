/*
 * Reports viewing progress: when invoked, sends the fragment player's duration and current
 * position to its view model, only while a full meeting (no snippet) with a meeting id is playing.
 */
package com.pritara.android.screens.meetings.player

class PlayerFragmentTimer(
    private val fragment: PlayerFragment,
) {
    suspend operator fun invoke(position: Long) {
        if (fragment.player.isPlaying &&
            fragment.snippetId.isNullOrBlank() &&
            fragment.meetingId != null
        ) {
            fragment.viewModel.videoPlayed(
                fragment.meetingId!!,
                fragment.snippetId,
                fragment.player.duration,
                fragment.player.currentPosition,
            )
        }
    }
}
