package com.pritara.android.screens;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import app.viewmodel.ViewModelFactories;
import app.viewmodel.ViewModelFactoryRouter;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import com.pritara.android.screens.meetings.player.LandscapePlayerActivity;

import java.util.Objects;

/**
 * The variant chooses the subclass: 1 for LandscapePlayerActivity, any other value for
 * PritaraActivity.
 */
public abstract class PritaraBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    public SavedStateHandleHolder savedViewModel;
    public final int variant;

    /**
     * The cast in each branch throws ClassCastException if the subclass does not match the
     * variant.
     */
    public PritaraBaseActivity(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.lock = new Object();
                this.injected = false;
                // Registered in the constructor because ComponentActivity dispatches
                // context-available listeners inside onCreate. This injects fields before the
                // subclass's onCreate continues past super.
                addOnContextAvailableListener(new ContextAvailableListener((LandscapePlayerActivity) this, 1));
                return;
            default:
                this.lock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener((PritaraActivity) this, 0));
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Both variants behave the same; the switch only mirrors the variant field.
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Double-checked locking: the volatile field stops another thread from seeing a half-built
     * manager, and the lock ensures only one is created.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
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
        switch (this.variant) {
            case 0: {
                Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
                ViewModelFactories factories = ((app.di.ViewModelComponent) EntryPoints.get(this, ActivityEntryPoint.class)).createViewModelFactory();
                return new ViewModelFactoryRouter(factories.keySet, Objects.requireNonNull(defaultViewModelProviderFactory), factories.builder);
            }
            default: {
                Factory defaultViewModelProviderFactory2 = super.getDefaultViewModelProviderFactory();
                ViewModelFactories factories2 = ((app.di.ViewModelComponent) EntryPoints.get(this, ActivityEntryPoint.class)).createViewModelFactory();
                return new ViewModelFactoryRouter(factories2.keySet, Objects.requireNonNull(defaultViewModelProviderFactory2), factories2.builder);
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
                    // The holder is kept by the activity-retained view model, so every instance of
                    // this activity across configuration changes gets the same one.
                    SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                    this.savedViewModel = holder;
                    // Extras are set only while the holder has none; a value already present is kept.
                    if (holder.isInvalid()) {
                        holder.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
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
