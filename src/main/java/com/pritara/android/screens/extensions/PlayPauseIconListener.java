package com.pritara.android.screens.extensions;

import android.widget.ImageView;

import androidx.media3.common.Player.Listener;

public final class PlayPauseIconListener implements Listener {

    public final ImageView icon;

    public PlayPauseIconListener(ImageView imageView) {
        this.icon = imageView;
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        int drawable;
        if (z) {
            drawable = 2131231202;
        } else {
            drawable = 2131231210;
        }
        this.icon.setImageResource(drawable);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Only state 4 changes the icon, to the same drawable as onIsPlayingChanged(false); other states leave it
        // unchanged.
        if (i == 4) {
            this.icon.setImageResource(2131231210);
        }
    }
}
