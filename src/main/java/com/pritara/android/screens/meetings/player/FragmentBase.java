package com.pritara.android.screens.meetings.player;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSessionService;

import app.di.OfflineComponent;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the two playback services. kind 0 is MeetingPlayback, which gets the meeting
 * player, and kind 1 is SnippetPlayback, which gets the snippet player. onCreate casts this to the
 * service of its kind, so a subclass of another kind fails with ClassCastException.
 */
public abstract class FragmentBase extends MediaSessionService implements GeneratedComponentManager<Object> {
    public final int kind;
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public FragmentBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock make concurrent callers build
        // the manager only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The player is set before super.onCreate(), so the subclass can build its session on it.
        if (!injected) {
            injected = true;
            switch (kind) {
                case 0:
                    ((MeetingPlayback) this).exoPlayer = (ExoPlayer) ((OfflineComponent) (PlayerActions) generatedComponent()).singleton.exoPlayerProvider.get();
                    break;
                default:
                    ((SnippetPlayback) this).exoPlayer = (ExoPlayer) ((OfflineComponent) (PlayerSettings) generatedComponent()).singleton.snippetPlayerProvider.get();
                    break;
            }
        }
        super.onCreate();
    }
}
