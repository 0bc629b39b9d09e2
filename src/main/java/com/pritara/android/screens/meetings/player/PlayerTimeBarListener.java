package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

public final class PlayerTimeBarListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final SnippetPlayerFragment fragment;

    public PlayerTimeBarListener(SnippetPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(androidx.media3.ui.DefaultTimeBar timeBar, long position) {
        // Both arguments are null here, and the position is not used.
        fragment.sendWatchedAnalytics(null, null);
    }

    @Override
    public final void c(androidx.media3.ui.DefaultTimeBar timeBar, long position) {}

    @Override
    public final void h(androidx.media3.ui.DefaultTimeBar timeBar, long position, boolean fromUser) {
        // The seek event is posted first. a() is then called only when h0() returns false.
        fragment.postEvent(new BusEvent.SeekPlayback(position));
        if (!((androidx.media3.common.BasePlayer) fragment.player).h0()) {
            ((androidx.media3.common.BasePlayer) fragment.player).a();
        }
    }
}
