package com.pritara.android.screens.meetings.player;

import android.view.View;

import com.pritara.android.screens.events.BusEvent;

import kotlin.Pair;

/**
 * One listener for three controls: action 0 opens the options dialog, 1 toggles playback mode, and
 * any other value resets playback.
 */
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
                dialog.S(i5.c_2.f(pairs));
                dialog.Z(this.fragment.i(), PlayerOptionsDialog.class.getName());
                return;
            }
            case 1: {
                // Toggles the playback mode between 1 and 2
                int mode = MeetingPlayback.playbackMode;
                // Any mode other than 1 or 2 is left unchanged, and no refresh happens.
                if (mode != 1) {
                    if (mode == 2) {
                        MeetingPlayback.playbackMode = 1;
                        this.fragment.refreshPlaybackMode();
                    }
                } else {
                    MeetingPlayback.playbackMode = 2;
                    this.fragment.refreshPlaybackMode();
                }
                return;
            }
            default: {
                // ResetPlayback is posted before the player is touched.
                BusEvent.ResetPlayback playback = BusEvent.ResetPlayback.INSTANCE;
                PlayerFragment fragment = this.fragment;
                fragment.postEvent(playback);
                boolean wasPlaying = ((androidx.media3.common.BasePlayer) fragment.player).h0();
                if (((androidx.media3.common.BasePlayer) fragment.player).h0()) {
                    ((androidx.media3.common.BasePlayer) fragment.player).a();
                    // The watch report is sent before lastPosition is cleared to 0.
                    fragment.reportWatch(null, null);
                    fragment.lastPosition = 0L;
                    fragment.postEvent(new BusEvent.NotifyPlayback(!wasPlaying));
                } else {
                    ((androidx.media3.common.BasePlayer) fragment.player).h();
                }
                // Restart from the beginning once playback has ended
                if (((androidx.media3.exoplayer.ExoPlayer) fragment.player).g() == 4) {
                    ((androidx.media3.common.BasePlayer) fragment.player).U0(5, 0L);
                    ((androidx.media3.common.BasePlayer) fragment.player).h();
                }
                return;
            }
        }
    }
}
