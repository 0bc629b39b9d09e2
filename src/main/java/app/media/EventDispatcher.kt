/*
 * Routes several unrelated callbacks to one stored [target]. OkHttp asks it for an event listener
 * per call, Sentry's options hook configures Android options from the application, Play Services
 * success results go to a stored function, and content committed by an input method is wrapped and
 * handed to a view. Each callback casts target to the type it needs, so an instance only works for
 * the callback that matches the value it was built with, and any other call throws
 * ClassCastException.
 */
package app.media

import androidx.core.view.ContentInfoCompat.Builder
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.gms.tasks.OnSuccessListener
import android.view.View

import android.content.ClipData
import android.os.Bundle
import android.view.inputmethod.InputContentInfo

import com.pritara.android.Pritara

import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.Sentry.OptionsConfiguration

import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback implementation; [kind] selects which body runs for the callbacks that
 * have more than one, and [target] holds the captured value.
 */
class EventDispatcher : OptionsConfiguration<SentryOptions>,
    OnCommitContentListener,
    OnSuccessListener<Any?>, EventListener.Factory {
    /**
     * Kind 1 hands OkHttp the [target] event listener for each call, and kind 6 configures Sentry
     * for the [target] application. The other callbacks have one body each.
     */
    @JvmField val kind: Int
    /**
     * Held as Any? and cast on each callback: it must be an EventListener, a Pritara application,
     * a one-argument function or a View, depending on the callback the instance serves.
     */
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Returns the same listener object for every call, so all calls made through the client share
     * that listener and any state it keeps; the call argument is ignored.
     */
    override fun create(call: Call): EventListener = target as EventListener

    /**
     * The options must be the Android subclass or the cast fails. The DSN is read from an app
     * string resource, NDK and ANR reporting are turned off, and screenshots, view hierarchy,
     * tracing and breadcrumbs are turned on.
     */
    override fun configure(sentryOptions: SentryOptions) {
        val app = target as Pritara
        val options = sentryOptions as SentryAndroidOptions
        options.setDsn(app.getString(2131887014))
        options.setDebug(false)
        options.setEnableNdk(false)
        options.setAnrEnabled(false)
        options.setAttachScreenshot(true)
        options.setAnrReportInDebug(false)
        options.setEnablePerformanceV2(true)
        options.setAttachViewHierarchy(true)
        options.setEnableFramesTracking(true)
        options.setEnableAppStartProfiling(true)
        options.setCollectAdditionalContext(true)
        options.setEnableAutoSessionTracking(true)
        options.setEnvironment("production")
        // 60000 ms is one minute.
        options.setSessionTrackingIntervalMillis(60000L)
        options.setEnableUserInteractionTracing(true)
        options.setEnableSystemEventBreadcrumbs(true)
        options.setEnableAppLifecycleBreadcrumbs(true)
        options.setEnableAppComponentBreadcrumbs(true)
        options.setEnableNetworkEventBreadcrumbs(true)
        options.setEnableUserInteractionBreadcrumbs(true)
        options.setEnableActivityLifecycleBreadcrumbs(true)
        options.setEnableAutoActivityLifecycleTracing(true)
        options.setEnableActivityLifecycleTracingAutoFinish(true)
    }

    /**
     * The result is passed on unchanged; the cast is unchecked, so a function expecting another
     * type fails only when it uses the value.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(result)
    }

    /**
     * Wraps content committed by the input method as a ContentInfoCompat, offers it to the target
     * view, and reports whether the view took it.
     */
    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val timeout = target as View
        val timestampUs = contentInfo
        var bundle = opts
        // When bit 1 of flags is set, read permission on the content must be requested first, and
        // a failed request refuses the commit with false.
        if (flags and 1 != 0) {
            try {
                timestampUs.requestPermission()
            } catch (e: Exception) {
                android.util.Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e,
                )
                return false
            }
            // The platform InputContentInfo goes into the extras. Copying the caller's Bundle
            // leaves the original unchanged, and a null one is replaced by a new empty Bundle.
            val inputContentInfo = timestampUs.unwrap() as InputContentInfo
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // The clip carries the content description and a single item holding the content URI.
        val desc = timestampUs.description
        val item = ClipData.Item(timestampUs.contentUri)
        val clip = ClipData(desc, item)
        // The compat builder uses the platform builder on API 31 and above, and its own fields
        // below, with the same clip and the value 2.
        val call = Builder(clip, 2)
        call.setLinkUri(timestampUs.linkUri)
        call.setExtras(bundle)
        val result = ViewCompat.performReceiveContent(
            timeout,
            call.build(),
        )
        // performReceiveContent returns the part of the content that was not consumed, so null
        // means the view took all of it and the commit succeeds.
        return result == null
    }
}
