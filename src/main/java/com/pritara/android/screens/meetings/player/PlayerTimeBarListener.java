package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

public final class PlayerTimeBarListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final SnippetPlayerFragment fragment;

    public PlayerTimeBarListener(SnippetPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrubStart(androidx.media3.ui.TimeBar timeBar, long position) {
        // Both arguments are null here, and the position is not used.
        fragment.sendWatchedAnalytics(null, null);
    }

    @Override
    public final void onScrubMove(androidx.media3.ui.TimeBar timeBar, long position) {}

    @Override
    public final void onScrubStop(androidx.media3.ui.TimeBar timeBar, long position, boolean fromUser) {
        // The seek event is posted first. pause() is then called only when the player is not set to play.
        fragment.postEvent(new BusEvent.SeekPlayback(position));
        if (!fragment.player.getPlayWhenReady()) {
            fragment.player.pause();
        }
    }
}
