/*
 * Long-press handler that posts SwipeDown through the player fragment. It returns true so the long
 * press counts as consumed, which stops the view from also firing its click listener.
 */
package com.pritara.android.screens.meetings.player;

import android.view.View;

import com.pritara.android.screens.events.BusEvent;

public final class PlayerLongClickListener implements View.OnLongClickListener {
    public final PlayerFragment fragment;

    public PlayerLongClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.fragment.postEvent(BusEvent.SwipeDown.INSTANCE);
        return true;
    }
}
