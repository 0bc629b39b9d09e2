/*
 * Handles clicks on a media control for a Media3 Player, with the behaviour chosen by the mode
 * given at construction. Mode 0 toggles volume between 0 and 1; any other mode toggles between
 * play and pause.
 */
package com.pritara.android.screens.extensions;

import android.view.View;

import androidx.media3.common.Player;

import com.pritara.android.screens.events.BusEvent;

public final class MediaControlClickListener implements View.OnClickListener {

    public final int mode;
    public final Player player;

    public MediaControlClickListener(Player w, int i) {
        this.mode = i;
        this.player = w;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Player player = this.player;
        switch (i) {
            case 0:
                // Toggles mute: silent players get full volume, audible ones are muted.
                float f = 0.0f;
                if (!(player.getVolume() > 0.0f)) {
                    f = 1.0f;
                }
                player.setVolume(f);
                return;
            default:
                // MiniPaused goes to the default EventBus whenever the player was playing at click
                // time, before the pause below.
                if (player.isPlaying()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.MiniPaused.INSTANCE);
                }
                // When getPlaybackState() returns 4, the player is rewound to 0 and playWhenReady
                // is cleared, so the check that follows calls play() and playback restarts from
                // the beginning.
                if (player.getPlaybackState() == 4) {
                    player.seekTo(0L);
                    player.setPlayWhenReady(false);
                }
                if (player.getPlayWhenReady()) {
                    player.pause();
                    return;
                } else {
                    player.play();
                    return;
                }
        }
    }
}
