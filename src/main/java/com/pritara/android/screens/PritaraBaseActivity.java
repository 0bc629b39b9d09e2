/*
 * Shared base for the two app activities. It lazily creates one Hilt activity component manager
 * per instance and hooks dependency injection into the context-available callback. The constructor
 * registers a ContextAvailableListener, while generatedComponent and the view model factory go
 * through the lazily built manager. onCreate takes the saved-state holder from that manager and
 * onDestroy clears it. Each switch on variant runs the same code in every branch, so the only
 * difference is which listener variant the constructor registers.
 */
package com.pritara.android.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider.Factory;

import com.pritara.android.screens.meetings.player.LandscapePlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The variant chooses the subclass: 1 for LandscapePlayerActivity, any other value for
 * PritaraActivity.
 */
public abstract class PritaraBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on first use by getComponentManager while holding lock; volatile, so a thread that
     * reads it as non-null also sees the finished object and later calls can skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set to true by ContextAvailableListener to stop repeated injection; the constructor starts
     * it at false.
     */
    public boolean injected;
    public final Object lock;
    /**
     * Retained saved-state holder, set in onCreate only when the application is a component
     * manager; it stays null otherwise, which onDestroy checks for.
     */
    public SavedStateHandleHolder savedViewModel;
    public final int variant;

    public PritaraBaseActivity(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.lock = new Object();
                this.injected = false;
                // Only a LandscapePlayerActivity may pass variant 1, or this cast fails; the
                // listener runs later, once the context is attached, not during construction.
                addOnContextAvailableListener(new ContextAvailableListener((LandscapePlayerActivity) this, 1));
                return;
            default:
                this.lock = new Object();
                this.injected = false;
                // Every other variant, including 0, registers listener variant 0, which casts the
                // owner to PritaraActivity.
                addOnContextAvailableListener(new ContextAvailableListener((PritaraActivity) this, 0));
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                // Double-checked locking: the outer check keeps the common path free of the lock,
                // and the inner check stops two racing threads from each creating a manager.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                // The same manager is returned for the whole life of the activity.
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        // The activity component's view model keys and builder wrap the default factory, so
        // listed view models come from the generated graph and all others from the default.
        switch (this.variant) {
            case 0: {
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
            default: {
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The retained holder is set up only when the application object implements
                // dagger.hilt.internal.GeneratedComponentManager. Otherwise savedViewModel stays null.
                if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
                    // The holder is kept by the activity-retained view model, so it outlives
                    // configuration changes.
                    SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                    this.savedViewModel = holder;
                    // Extras are supplied only when the holder reports itself invalid; a holder
                    // that is already valid is left untouched.
                    if (holder.isInvalid()) {
                        holder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
                    // The holder is kept by the activity-retained view model, so it outlives
                    // configuration changes.
                    SavedStateHandleHolder holder2 = getComponentManager().getSavedStateHandleHolder();
                    this.savedViewModel = holder2;
                    if (holder2.isInvalid()) {
                        holder2.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.variant) {
            case 0: {
                // super.onDestroy runs before the holder is cleared; the null check covers an
                // application that is not a component manager, where onCreate never set the
                // holder.
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedViewModel;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder2 = this.savedViewModel;
                if (holder2 != null) {
                    holder2.clear();
                }
                return;
            }
        }
    }
}
