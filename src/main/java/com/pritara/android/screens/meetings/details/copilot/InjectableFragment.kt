/*
 * Does by hand the component work a Hilt fragment needs. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so lookups reach that
 * component, and routes default view-model creation through Hilt's fragment factory. On attach,
 * through either onAttach overload, it builds the context wrapper first and then injects once,
 * filling the CopilotBSFragment's analytics, socket and data store from the component's singleton
 * providers. The socket gets a newly built OkHttpClient of its own rather than one from the
 * component.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import com.pritara.android.screens.base.BaseDialogFragment

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager

import app.di.MainComponent
import analytics2.AnalyticsEvents
import com.pritara.android.data.DataStore
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

abstract class InjectableFragment : BaseDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile for the double-checked creation in generatedComponent().
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var componentContext: ContextWrapper? = null
    /**
     * When true, getContext() keeps returning the wrapper even after the fragment's base context
     * is gone.
     */
    private var contextReady = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated from this inflater get a context wrapping this fragment, so they resolve
        // the same component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked under componentLock, so concurrent first calls create only one manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach, or after detach unless contextReady is set, there is nothing to wrap and
        // null is returned.
        if (super.getContext() == null && !contextReady) {
            return null
        } else {
            ensureComponentContext()
            return componentContext
        }
    }

    private fun ensureComponentContext() {
        // The wrapper is made once per instance; onAttach rejects a different activity instead of
        // rebuilding it.
        if (componentContext == null) {
            val ctx = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectIfNeeded() {
        // The flag makes injection run once, even when both onAttach overloads fire for one
        // attach.
        if (!injected) {
            injected = true
            // Both casts throw ClassCastException if the component or this fragment is of another
            // type.
            val generatedComponent = generatedComponent() as CopilotListener
            val fragment = this as CopilotBSFragment

            (generatedComponent as MainComponent).singleton.run {
                fragment.analytics = analyticsProvider.get() as AnalyticsEvents
                val json = moshiProvider.get() as Moshi
                // Each injected fragment builds its own client: modern TLS limited to 1.2 and 1.3,
                // a fresh dispatcher, and 30-second connect, read and write timeouts.
                val client =
                    OkHttpClient
                        .Builder()
                        .connectionSpecs(
                            listOf(
                                ConnectionSpec
                                    .Builder(ConnectionSpec.MODERN_TLS)
                                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                                    .build(),
                            ),
                        ).dispatcher(okhttp3.Dispatcher())
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .build()
                fragment.socket = CopilotSocket(json, client)
                fragment.dataStore = dataStoreProvider.get() as DataStore
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Reattaching to another activity fails with IllegalStateException, since the wrapper
        // built earlier still points at the first one.
        check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureComponentContext()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNeeded()
    }
}
