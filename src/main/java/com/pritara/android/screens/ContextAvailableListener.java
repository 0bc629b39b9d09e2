/*
 * Does deferred setup for an activity when its context becomes available early in onCreate. For
 * the two app activities it fetches their dependencies from the application-wide component once;
 * for any other owner it prepares the AppCompat delegate. PritaraBaseActivity registers it from
 * its constructor with variant 0 or 1, so the injected fields are filled during onCreate's super
 * call.
 */
package com.pritara.android.screens;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.media3.exoplayer.ExoPlayer;

import com.pritara.android.screens.meetings.player.LandscapePlayerActivity;
import com.pritara.android.screens.meetings.player.PlayerContract;
import com.pritara.android.screens.meetings.upload.PendingManager;


/**
 * The variant selects the owner type: 0 PritaraActivity, 1 LandscapePlayerActivity, anything else
 * the generic g.i branch.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * The owner must be of the class this variant casts to, otherwise onContextAvailable throws
     * ClassCastException.
     */
    public final int variant;
    public final AppCompatActivity owner;

    public ContextAvailableListener(AppCompatActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.variant) {
            case 0: {
                PritaraActivity pritaraActivity = (PritaraActivity) this.owner;
                // The injected flag makes this one-shot: a repeated context-available dispatch for
                // the same instance keeps the objects already assigned and does not ask the
                // providers again.
                if (!pritaraActivity.injected) {
                    pritaraActivity.injected = true;
                    // The generated component must be castable to both types; its singleton field
                    // is the shared component whose providers supply every dependency set below.
                    app.di.AppComponent singleton = ((app.di.ViewModelComponent) (PritaraActivityInjector) pritaraActivity.generatedComponent()).singleton;
                    pritaraActivity.analytics = (analytics2.AnalyticsEvents) singleton.analyticsProvider.get();
                    pritaraActivity.preference = (app.preferences.PreferenceStore) singleton.preferenceProvider.get();
                    pritaraActivity.dataStore = (com.pritara.android.data.DataStore) singleton.dataStoreProvider.get();
                    pritaraActivity.uploadCounter = (PendingManager) singleton.pendingManagerProvider.get();
                }
                return;
            }
            case 1: {
                LandscapePlayerActivity landscapePlayerActivity = (LandscapePlayerActivity) this.owner;
                if (!landscapePlayerActivity.injected) {
                    landscapePlayerActivity.injected = true;
                    app.di.AppComponent singleton = ((app.di.ViewModelComponent) (PlayerContract) landscapePlayerActivity.generatedComponent()).singleton;
                    // The analytics instance goes into the playbackControls field, and the two
                    // player fields are filled from two different providers, one for meetings and
                    // one for snippets.
                    landscapePlayerActivity.playbackControls = (analytics2.AnalyticsEvents) singleton.analyticsProvider.get();
                    landscapePlayerActivity.dataStore = (com.pritara.android.data.DataStore) singleton.dataStoreProvider.get();
                    landscapePlayerActivity.meetingPlayer = (ExoPlayer) singleton.exoPlayerProvider.get();
                    landscapePlayerActivity.snippetPlayer = (ExoPlayer) singleton.snippetPlayerProvider.get();
                }
                return;
            }
            default: {
                AppCompatActivity activity = this.owner;
                // Installs the delegate's view factory before any layout is inflated, then passes
                // the delegate the state saved under the androidx:appcompat key;
                // consumeRestoredStateForKey hands that bundle out only once and gives null on a
                // fresh start.
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            }
        }
    }
}
