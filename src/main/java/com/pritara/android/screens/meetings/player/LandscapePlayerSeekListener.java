package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

/**
 * Time bar listener for the landscape player. It posts seek and watch events on the activity's
 * bus.
 */
public final class LandscapePlayerSeekListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final LandscapePlayerActivity activity;

    public LandscapePlayerSeekListener(LandscapePlayerActivity landscapePlayerActivity) {
        this.activity = landscapePlayerActivity;
    }

    @Override
    public final void h(androidx.media3.ui.DefaultTimeBar timeBar, long position, boolean canceled) {
        // The seek event is posted first, whether or not canceled is set.
        this.activity.eventBus.post(new BusEvent.SeekPlayback(position));
        if (!((androidx.media3.common.BasePlayer) this.activity.getExoPlayer()).h0()) {
            ((androidx.media3.common.BasePlayer) this.activity.getExoPlayer()).a();
        }
    }

    @Override
    public final void b(androidx.media3.ui.DefaultTimeBar timeBar, long position) {
        this.activity.eventBus.post(new BusEvent.WatchEvent(this.activity.isDetailsFlow(), null, false, null, 6, null));
    }

    /**
     * This callback has no action.
     */
    @Override
    public final void c(androidx.media3.ui.DefaultTimeBar timeBar, long position) {
    }
}
