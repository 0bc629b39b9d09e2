package com.pritara.android.screens;

import android.os.Bundle;

import androidx.fragment.app.h0_2;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.meetings.player.LandscapePlayerActivity;

import java.util.Objects;

/**
 * The variant chooses the subclass: 1 for LandscapePlayerActivity, any other value for
 * PritaraActivity.
 */
public abstract class PritaraBaseActivity extends g.i implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile G5.b_2 componentManager;
    public boolean injected;
    public final Object lock;
    public A2.d_2 savedViewModel;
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
                return getComponentManager().a();
            default:
                return getComponentManager().a();
        }
    }

    /**
     * Double-checked locking: the volatile field stops another thread from seeing a half-built
     * manager, and the lock ensures only one is created.
     */
    public final G5.b_2 getComponentManager() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new G5.b_2(this, 0);
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new G5.b_2(this, 0);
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
                io.sentry.internal.debugmeta.c_2 factories = ((app.di.ViewModelComponent) (F5.a_2) a.a_2.o(F5.a_2.class, this)).createViewModelFactory();
                return new F5.f_2((dagger.internal.b_2) factories.b, Objects.requireNonNull(defaultViewModelProviderFactory), (B4.d_2) factories.c);
            }
            default: {
                Factory defaultViewModelProviderFactory2 = super.getDefaultViewModelProviderFactory();
                io.sentry.internal.debugmeta.c_2 factories2 = ((app.di.ViewModelComponent) (F5.a_2) a.a_2.o(F5.a_2.class, this)).createViewModelFactory();
                return new F5.f_2((dagger.internal.b_2) factories2.b, Objects.requireNonNull(defaultViewModelProviderFactory2), (B4.d_2) factories2.c);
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
                    G5.b_2 retainedManager = (G5.b_2) getComponentManager().d;
                    ViewModelProvider provider = G5.b_2.c(retainedManager.b, (g.i) retainedManager.d);
                    kotlin.reflect.d_2 viewModelClass = android.support.v4.media.session.b_2.X(G5.d_2.class);
                    h0_2 providerImpl = (h0_2) provider.a;
                    String qualifiedName = viewModelClass.j();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    // The key uses the same "DefaultKey:" prefix plus qualified class name as
                    // ViewModelProvider's default lookup, so every lookup of this class gets the
                    // same instance.
                    A2.d_2 holder = ((G5.d_2) providerImpl.y("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass)).c;
                    this.savedViewModel = holder;
                    // Extras are filled only while still null; a value already present is kept.
                    if ((u0.b_2) holder.b == null) {
                        holder.b = getDefaultViewModelCreationExtras();
                    }
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
                    G5.b_2 retainedManager2 = (G5.b_2) getComponentManager().d;
                    ViewModelProvider provider2 = G5.b_2.c(retainedManager2.b, (g.i) retainedManager2.d);
                    kotlin.reflect.d_2 viewModelClass2 = android.support.v4.media.session.b_2.X(G5.d_2.class);
                    h0_2 providerImpl2 = (h0_2) provider2.a;
                    String qualifiedName2 = viewModelClass2.j();
                    if (qualifiedName2 == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    A2.d_2 holder2 = ((G5.d_2) providerImpl2.y("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName2), viewModelClass2)).c;
                    this.savedViewModel = holder2;
                    if ((u0.b_2) holder2.b == null) {
                        holder2.b = getDefaultViewModelCreationExtras();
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
                A2.d_2 holder = this.savedViewModel;
                if (holder != null) {
                    holder.b = null;
                }
                return;
            }
            default: {
                super.onDestroy();
                A2.d_2 holder2 = this.savedViewModel;
                if (holder2 != null) {
                    holder2.b = null;
                }
                return;
            }
        }
    }
}
