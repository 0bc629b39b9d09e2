/*
 * One click listener shared by several player controls, with the action code from the constructor
 * choosing what a click does. Action 0 opens PlayerOptionsDialog. Action 1 flips the static
 * MeetingPlayback.CURRENT_CAP between 1 and 2 and refreshes subtitles. Any other action resets
 * playback and toggles play or pause, then restarts from zero if playback had ended.
 */
package com.pritara.android.screens.meetings.player;

import android.view.View;

import com.pritara.android.screens.events.BusEvent;

import kotlin.Pair;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerFragment fragment;

    public PlayerClickListener(PlayerFragment playerFragment, int action) {
        this.action = action;
        this.fragment = playerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PlayerOptionsDialog dialog = new PlayerOptionsDialog();
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("PORT_LAND", Boolean.TRUE);
                pairs[1] = new Pair<>("/snippets", Boolean.FALSE);
                // The dialog receives PORT_LAND=true and /snippets=false as arguments, and its
                // class name serves as the fragment tag.
                dialog.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
                dialog.show(this.fragment.getParentFragmentManager(), PlayerOptionsDialog.class.getName());
                return;
            }
            case 1: {
                // Toggles the playback mode between 1 and 2
                int mode = MeetingPlayback.CURRENT_CAP;
                // A mode that is neither 1 nor 2, such as 0 or 3, is left unchanged and
                // updateSubtitles is not called.
                if (mode != 1) {
                    if (mode == 2) {
                        MeetingPlayback.CURRENT_CAP = 1;
                        this.fragment.updateSubtitles();
                    }
                } else {
                    MeetingPlayback.CURRENT_CAP = 2;
                    this.fragment.updateSubtitles();
                }
                return;
            }
            default: {
                BusEvent.ResetPlayback playback = BusEvent.ResetPlayback.INSTANCE;
                PlayerFragment fragment = this.fragment;
                fragment.postEvent(playback);
                // This is read before pausing, so in the pause branch wasPlaying is true and
                // NotifyPlayback receives false.
                boolean wasPlaying = fragment.player.isPlaying();
                if (fragment.player.isPlaying()) {
                    fragment.player.pause();
                    // The watch report is sent before the video start position is cleared to 0.
                    fragment.reportWatch(null, null);
                    fragment.setVideoStartTime(0L);
                    fragment.postEvent(new BusEvent.NotifyPlayback(!wasPlaying));
                } else {
                    fragment.player.play();
                }
                // Restart from the beginning once playback has ended
                if (fragment.player.getPlaybackState() == 4) {
                    // State 4 is media3's STATE_ENDED. This check runs after the toggle above, so
                    // an ended player is sought to 0 and played whichever branch ran.
                    fragment.player.seekTo(0L);
                    fragment.player.play();
                }
                return;
            }
        }
    }
}
