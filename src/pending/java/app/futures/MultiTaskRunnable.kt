/*
 * Runs one of three jobs chosen by kind, reading up to five captured values. Kind 0 starts the
 * captured response and chains a completion callback. Kind 1 runs a traced work block that reports
 * its outcome to both a state holder and a future completer. Any other kind captures a view
 * hierarchy into an atomic reference and releases a waiting latch. The secondary constructor puts
 * the finished flag in captured3 and the action in captured4, and sets kind 0.
 */
package app.futures

import android.os.Trace
import android.view.View
import app.functions.Action
import app.trace.TraceUtils
import app.work.CompletionRunnable
import com.google.common.util.concurrent.MoreExecutors
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several bundled tasks; [kind] selects which one and how the captured values are read.
 */
class MultiTaskRunnable(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int,
) : Runnable {

    constructor(
        workModel: androidx.work.impl.model.i?,
        response: AttestationResponse?,
        started: AtomicBoolean?,
        action: ClickAction?,
        finished: AtomicBoolean?,
    ) : this(workModel, response, started, finished, action, 0)

    override fun run() {
        when (kind) {
            // The completion callback runs on whichever thread finishes the response's future,
            // through the direct executor.
            0 -> {
                val workModel = captured0 as androidx.work.impl.model.i?
                val response = captured1 as AttestationResponse
                val started = captured2 as AtomicBoolean?
                val action = captured4 as ClickAction?
                val finished = captured3 as AtomicBoolean?
                response.run().addListener(
                    CompletionRunnable(
                        workModel,
                        started,
                        action,
                        finished,
                        1
                    ),
                    MoreExecutors.directExecutor()
                )
            }
            1 -> {
                val label = captured1 as String
                val block = captured2 as Action
                @Suppress("UNCHECKED_CAST")
                val state = captured3 as androidx.lifecycle.W_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val completer = captured4 as androidx.concurrent.futures.h<Any?>
                // Tracing is checked once, so begin and end stay paired; the section is closed in
                // finally even if the reporting calls throw.
                val tracing = TraceUtils.isEnabled()
                try {
                    if (tracing) {
                        Trace.beginSection(TraceUtils.sectionName(label))
                    }
                    // On success the same value goes to both the state and the completer. Any
                    // Throwable, errors included, is reported as a failure to both instead of
                    // propagating.
                    try {
                        block.invoke()
                        val success = androidx.work.v_2.b
                        state.k(success)
                        completer.a(success)
                    } catch (e: Throwable) {
                        state.k(androidx.work.x_2(e))
                        completer.b(e)
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection()
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = captured0 as AtomicReference<Any?>
                val view = captured1 as View
                @Suppress("UNCHECKED_CAST")
                val exporters = captured2 as List<Nothing>
                val latch = captured3 as CountDownLatch
                val logger = captured4 as io.sentry.K_2
                try {
                    // The hierarchy is built around a list that holds one root window, made from
                    // the view and then filled with the exporters.
                    val windows = ArrayList<io.sentry.protocol.E_2>(1)
                    val hierarchy = io.sentry.protocol.D_2("android_view_system", windows)
                    val root = ViewHierarchyEventProcessor.c(view)
                    windows.add(root)
                    ViewHierarchyEventProcessor.b(view, root, exporters)
                    result.set(hierarchy)
                    // The latch opens only after the result is set, so a waiter that sees it open
                    // finds the hierarchy; on failure only an ERROR is logged.
                    latch.countDown()
                } catch (e: Throwable) {
                    logger.d(SentryLevel.ERROR, "Failed to process view hierarchy.", e)
                }
            }
        }
    }
}
