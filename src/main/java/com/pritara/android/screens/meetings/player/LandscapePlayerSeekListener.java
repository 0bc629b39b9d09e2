/*
 * Drives the landscape player's time bar. Starting a drag posts a WatchEvent that carries the
 * activity's details-flow flag. Releasing posts a SeekPlayback for the released position on the
 * activity's event bus, then calls pause if the player is not set to play when ready.
 */
package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

public final class LandscapePlayerSeekListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final LandscapePlayerActivity activity;

    public LandscapePlayerSeekListener(LandscapePlayerActivity landscapePlayerActivity) {
        this.activity = landscapePlayerActivity;
    }

    @Override
    public final void onScrubStop(androidx.media3.ui.TimeBar timeBar, long position, boolean canceled) {
        this.activity.eventBus.post(new BusEvent.SeekPlayback(position));
        if (!this.activity.getExoPlayer().getPlayWhenReady()) {
            this.activity.getExoPlayer().pause();
        }
    }

    @Override
    public final void onScrubStart(androidx.media3.ui.TimeBar timeBar, long position) {
        // Only the first watch-event field comes from the activity; the other three are always
        // null, false and null.
        this.activity.eventBus.post(new BusEvent.WatchEvent(this.activity.isDetailsFlow(), null, false, null));
    }

    @Override
    public final void onScrubMove(androidx.media3.ui.TimeBar timeBar, long position) {
    }
}
