package com.pritara.android.screens.meetings.upload;

import android.media.MediaPlayer;
import android.widget.SeekBar;

/**
 * Moves the shared player when the user drags the seek bar on the row that is currently playing.
 */
public final class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PendingAdapter owner;
    public final int index;

    public PlaybackSeekBarListener(PendingAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PendingAdapter owner = this.owner;
        MediaPlayer mediaPlayer = owner.mediaPlayer;
        // fromUser filters out progress set from code, so updating the bar during playback does
        // not seek the player.
        if (mediaPlayer != null && fromUser) {
            Integer playingPosition = owner.playingPosition;
            // Only the row that owns the player may seek. Example: progress 50000 on a 200000 ms
            // track seeks to 50000 ms.
            if (playingPosition != null && playingPosition.intValue() == this.index) {
                // Progress is the position in milliseconds.
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
