package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

/**
 * Counterpart of LandscapePlayerSeekListener that posts through the fragment instead of an
 * activity's bus.
 */
public final class PlayerSeekListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final PlayerFragment fragment;

    public PlayerSeekListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void h(androidx.media3.ui.DefaultTimeBar timeBar, long position, boolean canceled) {
        // The seek event is posted first, whether or not canceled is set.
        this.fragment.postEvent(new BusEvent.SeekPlayback(position));
        if (!((androidx.media3.common.BasePlayer) this.fragment.player).h0()) {
            ((androidx.media3.common.BasePlayer) this.fragment.player).a();
        }
    }

    @Override
    public final void b(androidx.media3.ui.DefaultTimeBar timeBar, long position) {
        this.fragment.reportWatch(null, null);
    }

    /**
     * This callback has no action.
     */
    @Override
    public final void c(androidx.media3.ui.DefaultTimeBar timeBar, long position) {
    }
}
