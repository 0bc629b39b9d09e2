/*
 * Application entry point that builds the Hilt component and pulls a logger, a coroutine
 * dispatcher and a worker factory out of it. It then starts logging, WorkManager, the cookie
 * handler, Sentry and Clarity. onCreate must call initDependencies first, because Timber,
 * WorkManager's configuration and the image loader read the lateinit fields it sets.
 * initDependencies also makes the super.onCreate call and records the Sentry start markers.
 */
package com.pritara.android

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.CachePolicy
import coil.size.Precision
import com.pritara.android.logger.PritaraLogger
import com.google.common.collect.ImmutableMap
import com.google.android.material.color.DynamicColors
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.ApplicationFramework
import com.microsoft.clarity.models.LogLevel
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.media.EventDispatcher
import app.json.DateUtils
import dispatchers.DispatcherModule
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.performance.AppStartMetrics
import java.net.CookieHandler
import java.net.CookieManager
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import suppliers.ComponentSupplier
import timber.log.Timber
import workers.MappedWorkerFactory

class Pritara : Application(), ImageLoaderFactory, Configuration.Provider, GeneratedComponentManager<Any> {
    /**
     * Set in initDependencies; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appLogger: PritaraLogger
    /**
     * Once true, later initDependencies calls skip the injection but still run super.onCreate and
     * the post-create marker.
     */
    var initialized = false

    val cookieManager = lazy { CookieManager() }

    val component = ApplicationComponentManager(ComponentSupplier(this, 5))

    /**
     * Worker factory set in initDependencies and read by workManagerConfiguration.
     */
    lateinit var workConfiguration: MappedWorkerFactory
    lateinit var dispatcher: CoroutineDispatcher

    override fun generatedComponent(): Any {
        return this.component.generatedComponent()
    }

    /**
     * WorkManager builds its workers through the app's factory, so UploadWorker gets its
     * dependencies. Reads workConfiguration, so initDependencies must have run first.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workConfiguration).build()

    /**
     * The lint suppression covers super.onCreate being called from initDependencies rather than
     * from here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate() {
        // Mark the application start once, before anything else runs
        val p = AppStartMetrics.staticLock
        val uptimeMillis = SystemClock.uptimeMillis()
        val metrics = AppStartMetrics.getInstance()
        val span = metrics.applicationOnCreateTimeSpan
        // Because of the zero check, only the first of onCreate and initDependencies records the
        // start time and registers the lifecycle callbacks.
        if (span.startUptimeMs == 0L) {
            span.setStartedAt(uptimeMillis)
            metrics.registerLifecycleCallbacks(this)
        }
        // Must come before Timber.plant and the WorkManager call, which read the lateinit fields
        // it assigns.
        initDependencies()
        Timber.plant(appLogger)

        // Reached only after workConfiguration is set, so the WorkManager configuration can be
        // built here without an uninitialized field.
        WorkManagerImpl.getInstance(this)

        System.setProperty("kotlinx.coroutines.debug", "off")
        System.setProperty("kotlinx.coroutines.stacktrace.recovery", "false")

        // Installs the app's CookieManager as the process-wide default, which also creates it on
        // first access. The check avoids setting it again when it is already the default.
        if (CookieHandler.getDefault() != cookieManager.value) {
            CookieHandler.setDefault(cookieManager.value)
        }

        // Material's dynamic colours for every activity where the device offers them, with the
        // default options (their precondition always allows, their callback does nothing).
        DynamicColors.applyToActivitiesIfAvailable(this)

        val optionsConfigurator = EventDispatcher(this, 6)

        val listener = AndroidLogger()

        // configure() reads the options as SentryAndroidOptions, the type SentryAndroid hands it.
        @Suppress("UNCHECKED_CAST")
        SentryAndroid.init(
            this.applicationContext, listener,
            optionsConfigurator as Sentry.OptionsConfiguration<SentryAndroidOptions>
        )

        // Clarity gets its key from a string resource, with its logging off and the app marked as
        // native.
        Clarity.initialize(
            this.applicationContext,
            ClarityConfig(
                getString(R.string.microsoft_clarity_key),
                logLevel = LogLevel.None,
                applicationFramework = ApplicationFramework.Native
            )
        )

        // Logs one JSON line holding the current instant in UTC, the same instant as device-local
        // time, the system zone id and a fixed version label. For example, an instant of 12:00Z on
        // a device at UTC+2 logs local as 14:00 with no offset.
        Timber.i(
            JsonObject(
                mutableMapOf(
                    "utc" to JsonPrimitive(
                        LocalDateTime.now(DateUtils.zoneId)
                            .atZone(DateUtils.zoneId)
                            .toInstant().toString()
                    ),
                    "local" to JsonPrimitive(
                        LocalDateTime.now(DateUtils.zoneId)
                            .atZone(DateUtils.zoneId)
                            .toInstant()
                            .atZone(ZoneId.systemDefault()).toLocalDateTime().toString()
                    ),
                    "local_zone" to JsonPrimitive(ZoneId.systemDefault().toString()),
                    "version" to JsonPrimitive("119(2025.07.19)")
                )
            ).toString()
        )

        // Marks the end of application creation for Sentry's start metrics.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Coil calls this to build the app's image loader, so dispatcher must already be set.
     */
    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)

        builder.crossfade(100)
        // The second crossfade call overrides the first, so images fade in over 1000 ms.
        builder.crossfade(1000)
        builder.dispatcher(dispatcher)
        builder.precision(Precision.EXACT)
        builder.networkCachePolicy(CachePolicy.ENABLED)
        builder.memoryCachePolicy(CachePolicy.ENABLED)

        // Cache headers of the responses decide what the disk cache keeps.
        builder.respectCacheHeaders(true)

        return builder.build()
    }

    /**
     * Runs the dependency setup once and always ends with super.onCreate and the post-create
     * marker, which is why onCreate never calls super itself.
     */
    fun initDependencies() {
        val p = AppStartMetrics.staticLock
        val uptimeMillis = SystemClock.uptimeMillis()
        val metrics = AppStartMetrics.getInstance()
        val span = metrics.applicationOnCreateTimeSpan
        if (span.startUptimeMs == 0L) {
            span.setStartedAt(uptimeMillis)
            metrics.registerLifecycleCallbacks(this)
        }
        if (!initialized) {
            initialized = true
            // The generated component must implement AppComponent, or this cast throws.
            val singleton = component.generatedComponent() as AppComponent
            appLogger = singleton.pritaraLoggerProvider.get() as PritaraLogger
            dispatcher = DispatcherModule.provideDispatcher()
            // Keyed by UploadWorker's fully qualified class name, the form in which WorkManager
            // passes workerClassName to a WorkerFactory.
            workConfiguration =
                MappedWorkerFactory(
                    ImmutableMap.of(
                        "com.pritara.android.screens.meetings.upload.UploadWorker",
                        singleton.uploadWorkerProvider
                    )
                )
        }
        super.onCreate()
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
