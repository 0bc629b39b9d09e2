/*
 * Scrub listener for PlayerFragment's time bar, mirroring the landscape version. Starting a drag
 * sends a watch report with null arguments. Releasing posts SeekPlayback for the released
 * position, then calls pause on the fragment's player if it is not set to play when ready.
 */
package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.events.BusEvent;

public final class PlayerSeekListener implements androidx.media3.ui.TimeBar.OnScrubListener {
    public final PlayerFragment fragment;

    public PlayerSeekListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onScrubStop(androidx.media3.ui.TimeBar timeBar, long position, boolean canceled) {
        this.fragment.postEvent(new BusEvent.SeekPlayback(position));
        if (!this.fragment.player.getPlayWhenReady()) {
            this.fragment.player.pause();
        }
    }

    @Override
    public final void onScrubStart(androidx.media3.ui.TimeBar timeBar, long position) {
        this.fragment.reportWatch(null, null);
    }

    @Override
    public final void onScrubMove(androidx.media3.ui.TimeBar timeBar, long position) {
    }
}
