/*
 * Resets the adapter's playback state when the media player finishes a track. It cancels the
 * progress job if one is running and clears playingPosition so no row counts as playing.
 */
package com.pritara.android.screens.meetings.upload;

import android.media.MediaPlayer;

import kotlinx.coroutines.Job;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PendingAdapter owner;
    public final int index;

    public PlaybackCompletionListener(PendingAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PendingAdapter owner = this.owner;
        Job progressJob = owner.getAudioJob();
        if (progressJob != null) {
            progressJob.cancel(null);
        }
        owner.playingPosition = null;
        // Redraws only the row that was playing so it shows as stopped.
        owner.notifyItemChanged(this.index);
    }
}
