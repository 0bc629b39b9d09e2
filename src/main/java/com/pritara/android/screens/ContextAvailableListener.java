package com.pritara.android.screens;

import android.view.LayoutInflater;

import androidx.media3.exoplayer.ExoPlayer;

import com.pritara.android.screens.meetings.player.LandscapePlayerActivity;
import com.pritara.android.screens.meetings.player.PlayerContract;
import com.pritara.android.screens.meetings.upload.PendingManager;

import app.keyevent.y_2;

/**
 * The variant selects the owner type: 0 PritaraActivity, 1 LandscapePlayerActivity, anything else
 * the generic g.i branch.
 */
public final class ContextAvailableListener implements androidx.activity.contextaware.d_2 {
    public final int variant;
    public final g.i owner;

    public ContextAvailableListener(g.i owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void a(androidx.activity.p_2 context) {
        switch (this.variant) {
            case 0: {
                // The owner must match the variant, or the cast throws ClassCastException.
                PritaraActivity pritaraActivity = (PritaraActivity) this.owner;
                // The injected flag makes a repeated callback leave the already assigned fields
                // untouched.
                if (!pritaraActivity.injected) {
                    pritaraActivity.injected = true;
                    G2.l_2 singleton = ((G2.e_2) (PritaraActivityInjector) pritaraActivity.a()).a;
                    pritaraActivity.analytics = (H2.a_2) singleton.f.get();
                    pritaraActivity.preference = (R2.a_2) singleton.g.get();
                    pritaraActivity.dataStore = (S2.a_2) singleton.j.get();
                    pritaraActivity.uploadCounter = (PendingManager) singleton.n.get();
                }
                return;
            }
            case 1: {
                // This branch reads providers o and p instead of n, and sets no preference.
                LandscapePlayerActivity landscapePlayerActivity = (LandscapePlayerActivity) this.owner;
                if (!landscapePlayerActivity.injected) {
                    landscapePlayerActivity.injected = true;
                    G2.l_2 singleton = ((G2.e_2) (PlayerContract) landscapePlayerActivity.a()).a;
                    landscapePlayerActivity.playbackControls = (H2.a_2) singleton.f.get();
                    landscapePlayerActivity.dataStore = (S2.a_2) singleton.j.get();
                    landscapePlayerActivity.meetingPlayer = (ExoPlayer) singleton.o.get();
                    landscapePlayerActivity.snippetPlayer = (ExoPlayer) singleton.p.get();
                }
                return;
            }
            default: {
                g.i activity = this.owner;
                g.m_2 delegate = activity.getDelegate();
                y_2 delegateImpl = (y_2) delegate;
                LayoutInflater inflater = LayoutInflater.from(delegateImpl.k);
                // LayoutInflater accepts a factory only once, so the delegate is installed only
                // when none is set. An existing factory is kept.
                if (inflater.getFactory() == null) {
                    inflater.setFactory2(delegateImpl);
                } else {
                    inflater.getFactory2();
                }
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.c();
                return;
            }
        }
    }
}
