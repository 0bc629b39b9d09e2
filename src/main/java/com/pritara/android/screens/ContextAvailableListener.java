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
                    app.di.AppComponent singleton = ((app.di.ViewModelComponent) (PritaraActivityInjector) pritaraActivity.a()).singleton;
                    pritaraActivity.analytics = (analytics2.AnalyticsEvents) singleton.analyticsProvider.get();
                    pritaraActivity.preference = (app.preferences.PreferenceStore) singleton.preferenceProvider.get();
                    pritaraActivity.dataStore = (com.pritara.android.data.DataStore) singleton.dataStoreProvider.get();
                    pritaraActivity.uploadCounter = (PendingManager) singleton.pendingManagerProvider.get();
                }
                return;
            }
            case 1: {
                // This branch reads providers o and p instead of n, and sets no preference.
                LandscapePlayerActivity landscapePlayerActivity = (LandscapePlayerActivity) this.owner;
                if (!landscapePlayerActivity.injected) {
                    landscapePlayerActivity.injected = true;
                    app.di.AppComponent singleton = ((app.di.ViewModelComponent) (PlayerContract) landscapePlayerActivity.a()).singleton;
                    landscapePlayerActivity.playbackControls = (analytics2.AnalyticsEvents) singleton.analyticsProvider.get();
                    landscapePlayerActivity.dataStore = (com.pritara.android.data.DataStore) singleton.dataStoreProvider.get();
                    landscapePlayerActivity.meetingPlayer = (ExoPlayer) singleton.exoPlayerProvider.get();
                    landscapePlayerActivity.snippetPlayer = (ExoPlayer) singleton.snippetPlayerProvider.get();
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
