package com.pritara.android.screens.extensions;

import android.view.View;

import androidx.media3.common.W_2;

import com.pritara.android.screens.events.BusEvent;

/**
 * Mode 0 takes the volume branch; every other mode value takes the default branch.
 */
public final class MediaControlClickListener implements View.OnClickListener {

    public final int mode;
    public final W_2 player;

    public MediaControlClickListener(W_2 w, int i) {
        this.mode = i;
        this.player = w;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        W_2 player = this.player;
        switch (i) {
            case 0:
                // Toggles mute: silent players get full volume, audible ones are muted.
                float f = 0.0f;
                // Worked: E() of 0.4 gives S(0.0). E() of 0 or NaN gives S(1.0), since NaN > 0 is
                // false.
                if (!(player.E() > 0.0f)) {
                    f = 1.0f;
                }
                player.S(f);
                return;
            default:
                // When h0() is true, MiniPaused is posted before any other call on the player.
                if (player.h0()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.MiniPaused.INSTANCE);
                }
                // With g() at 4, e(0L) and W(false) run first, before the s() check chooses a() or
                // h().
                if (player.g() == 4) {
                    player.e(0L);
                    player.W(false);
                }
                if (player.s()) {
                    player.a();
                    return;
                } else {
                    player.h();
                    return;
                }
        }
    }
}
