/*
 * Packs many unrelated callbacks into one class that captures up to four values and casts them per
 * override. They cover a restore-credential error forwarder, Sentry session, transaction-binding
 * and frame-measurement hooks, and a media source event forwarder. They also cover a track-group
 * builder, a media session command dispatcher, a player listener call with a reason and two
 * positions, and the transcript popup-menu handler. An instance works only through the override
 * whose casts match its constructor arguments; other overrides throw ClassCastException. The
 * secondary constructor reorders its arguments so the session command lands in captured3.
 */
package app.futures

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ResultReceiver
import android.view.MenuItem
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetRestoreCredentialController
import androidx.media3.common.U
import app.common.OptionsHolder
import app.common.SharedState
import app.media.ListHolder
import app.menu.MenuItemClickListener
import app.selection.Rankable
import app.selection.SelectionParameters
import app.selection.TrackInfoFactory
import app.source.LoadData
import app.source.PeriodId
import app.source.SourceEventListener
import app.tasks.FailureListener
import app.time.Clock
import app.util.Consumer
import app.util.ListenerEvent
import app.util.ResultRunnable
import com.pritara.android.R
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.transcript.TranscriptFragment
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.MoreExecutors
import io.sentry.Session.State
import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.a2_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.b2_2
import io.sentry.c2_2
import io.sentry.e2_2
import io.sentry.util.AutoClosableReentrantLock
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Bundles several small callbacks; each override reads the captured values as its own types.
 */
class CapturedCallback(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any? = null) :
    ListenerEvent,
    ControllerTask,
    Consumer,
    TrackInfoFactory,
    FailureListener,
    MenuItemClickListener,
    io.sentry.b1_2,
    e2_2,
    io.sentry.c1_2 {

    /**
     * The command is kept after the stub, extras and receiver.
     */
    constructor(stub: SessionStub?, command: SessionCommand?, extras: Bundle?, receiver: ResultReceiver?) :
        this(stub, extras, receiver, command)

    /**
     * Forwards the cancellation signal, executor and callback captured in slots 0 to 2, plus the
     * error, unchanged to a static method on CredentialProviderGetRestoreCredentialController.
     */
    override fun onError(e: Exception?) {
        CredentialProviderGetRestoreCredentialController.`$r8$lambda$Jh_AAZy1dMYZ2AM86jeMkBv3itw`(
            captured0 as CancellationSignal?,
            captured1 as Executor?,
            captured2 as androidx.credentials.i?,
            e
        )
    }

    /**
     * With a null session this only logs at INFO through the holder's options logger, so holder
     * must then be non-null.
     */
    override fun a(session: b2_2?) {
        val holder = captured0 as OptionsHolder?
        val event = captured1 as io.sentry.z1_2
        val hint = captured2 as io.sentry.A_2?
        var failed = false
        if (session != null) {
            val exception: io.sentry.protocol.r_2? = event.c()
            var abnormalMechanism: String? = null
            // An exception from event.c() makes the state Crashed. failed is set when the state is
            // Crashed or when event.d() is true, so a non-crash can still count as failed.
            var state: State? = if (exception != null) State.Crashed else null
            if (State.Crashed == state || event.d()) {
                failed = true
            }
            val request: io.sentry.protocol.m_2? = event.d
            val headers = request?.f
            // The user agent is taken only when the request, its header map and a user-agent key
            // all exist; otherwise null is passed on.
            val userAgent: String? =
                if (request != null && headers != null && headers.containsKey("user-agent")) {
                    event.d.f.get("user-agent") as String?
                } else {
                    null
                }
            val sdkHint = com.segment.analytics.kotlin.core.t_2.x(hint)
            // A hint of this type overrides the state to Abnormal, even over Crashed, and supplies
            // the mechanism string.
            if (sdkHint is io.sentry.hints.a_2) {
                abnormalMechanism = sdkHint.e()
                state = State.Abnormal
            }
            // session.b receives the current clock time only when session.c reports an update and
            // the session's g field is no longer State.Ok.
            if (session.c(state, userAgent, failed, abnormalMechanism) && session.g != State.Ok) {
                session.b(Clock.now())
            }
            return
        }
        (holder!!.options as U1_2).getLogger().l(SentryLevel.INFO, "Session is null on scope.withSession")
    }

    /**
     * The window value from captured0 and the possibly null period id and load data are forwarded
     * to the listener passed in.
     */
    override fun accept(value: Any?) {
        val listHolder = captured0 as ListHolder
        val periodId = captured1 as PeriodId?
        val loadData = captured2 as LoadData?
        (value as SourceEventListener).onEvent(listHolder.value, periodId, loadData)
    }

    override fun buildGroups(
        groupIndex: Int,
        group: androidx.media3.common.g0,
        faultyTrackIndices: IntArray,
    ): ImmutableList<Rankable> {
        val parameters = captured0 as SelectionParameters
        val captionLanguage = captured1 as String?
        val selectedLanguage = captured2 as String?
        val builder = ImmutableList.builder<Rankable>()
        // This builds one Rankable per track for indices 0 until group.a, each paired with its
        // entry in faultyTrackIndices, so that array must hold at least group.a entries. For
        // example, a = 3 yields three entries for indices 0, 1 and 2, all sharing the same
        // parameters and languages.
        for (i in 0..<group.a) {
            builder.i(Rankable(
                groupIndex, group, i, parameters, faultyTrackIndices[i], captionLanguage, selectedLanguage)
            )
        }
        return builder.b()
    }

    override fun c(current: io.sentry.b0_2?) {
        val gestureListener = captured0 as io.sentry.android.core.internal.gestures.e_2
        val scope = captured1 as io.sentry.P_2
        val transaction = captured2 as io.sentry.b0_2
        // The captured transaction is bound to the scope only when none is current; otherwise a
        // DEBUG message is logged and the existing one stays.
        if (current == null) {
            scope.J(transaction)
            return
        }
        gestureListener.c.getLogger().l(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName())
    }

    /**
     * The previous callback runs first. Then, if a frames recorder is attached, frame-count deltas
     * for its activity are recorded under the tracer's id. Last, scopes.f(tracer) is stored in the
     * atomic reference when scopes exist.
     */
    override fun d(transaction: c2_2?) {
        val tracer = captured0 as a2_2
        val previous = captured1 as e2_2?
        @Suppress("UNCHECKED_CAST")
        val atomicReference = captured2 as AtomicReference<Any?>
        previous?.d(transaction)
        val framesRecorder = tracer.r.k
        if (framesRecorder != null) {
            val activityLifecycleIntegration = framesRecorder.a as ActivityLifecycleIntegration
            val activityRef = framesRecorder.b as WeakReference<*>
            val activityName = framesRecorder.c as String?
            val activity = activityRef.get() as Activity?
            if (activity != null) {
                val framesTracker: SharedState = activityLifecycleIntegration.q
                val traceId = tracer.a
                (framesTracker.lock as AutoClosableReentrantLock).acquire().use {
                    if (framesTracker.isActive()) {
                        framesTracker.runGuarded(null, io.sentry.android.core.b_2(framesTracker, activity, 1))
                        var frames: io.sentry.android.core.c_2? = null
                        // The start snapshot is removed, so a second call for the same activity
                        // finds none and records nothing.
                        @Suppress("UNCHECKED_CAST")
                        val startFrames = (framesTracker.weakEntries as WeakHashMap<Any?, Any?>)
                            .remove(activity) as io.sentry.android.core.c_2?
                        if (startFrames != null) {
                            val endFrames = framesTracker.snapshot()
                            if (endFrames != null) {
                                // Each delta is end minus start per counter; for example, start
                                // (100, 4, 1) and end (160, 7, 1) give total 60, slow 3 and frozen
                                // 0.
                                frames = io.sentry.android.core.c_2(
                                    endFrames.a - startFrames.a,
                                    endFrames.b - startFrames.b,
                                    endFrames.c - startFrames.c
                                )
                            }
                        }
                        // Only non-empty frame deltas are recorded
                        if (frames != null) {
                            val frozen = frames.c
                            val slow = frames.b
                            val total = frames.a
                            if (!(total == 0 && slow == 0 && frozen == 0)) {
                                val totalMeasurement = io.sentry.protocol.i("none", Integer.valueOf(total))
                                val slowMeasurement = io.sentry.protocol.i("none", Integer.valueOf(slow))
                                val frozenMeasurement = io.sentry.protocol.i("none", Integer.valueOf(frozen))
                                // Each count is stored with the unit string none under fixed keys;
                                // a later call with the same trace id replaces the earlier map.
                                val hashMap = HashMap<String, io.sentry.protocol.i>()
                                hashMap.put("frames_total", totalMeasurement)
                                hashMap.put("frames_slow", slowMeasurement)
                                hashMap.put("frames_frozen", frozenMeasurement)
                                @Suppress("UNCHECKED_CAST")
                                (framesTracker.entries as ConcurrentHashMap<Any?, Any?>).put(traceId, hashMap)
                            }
                        }
                    }
                }
            } else {
                val sentryOptions = activityLifecycleIntegration.d
                if (sentryOptions != null) {
                    sentryOptions.getLogger().l(SentryLevel.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", activityName)
                }
            }
        }
        val scopes = tracer.q
        if (scopes != null) {
            atomicReference.set(scopes.f(tracer))
        }
    }

    /**
     * Dispatches the captured command to the stub's session for this controller, with Bundle.EMPTY
     * substituted for missing extras.
     */
    override fun prepareAndReply(controller: ControllerInfo) {
        val stub = captured0 as SessionStub
        val bundle = captured1 as Bundle?
        val resultReceiver = captured2 as ResultReceiver?
        val command = captured3 as SessionCommand
        val session: SessionImpl = stub.session
        var bundle2 = bundle
        if (bundle == null) {
            bundle2 = Bundle.EMPTY
        }
        val future = session.dispatchCommand(controller, command, bundle2)
        // With a receiver present, a ResultRunnable holding the future and receiver runs on
        // whichever thread completes the future, through the direct executor.
        if (resultReceiver != null) {
            future.addListener(ResultRunnable(17, future, resultReceiver), MoreExecutors.directExecutor())
        }
    }

    /**
     * Calls the listener with the captured reason, then the session positions read from the
     * previous and the current player info, in that order.
     */
    override fun invoke(listener: Any?) {
        val previousHolder = captured0 as SharedState
        val currentHolder = captured1 as SharedState
        val reason = captured2 as Int
        val playerListener = listener as U
        val previousPosition = (previousHolder.value as PlayerInfo).sessionPosition.position
        val currentPosition = (currentHolder.value as PlayerInfo).sessionPosition.position
        playerListener.f(reason, previousPosition, currentPosition)
    }

    /**
     * Copy puts the transcript text on the clipboard (skipped without a clipboard manager) and
     * still shows the toast. Add-comment posts a tab change to comments for this row index. Any
     * other item does nothing.
     */
    override fun onMenuItemClick(menuItem: MenuItem?) {
        val transcriptFragment = captured0 as TranscriptFragment
        val transcriptEntity = captured1 as TranscriptEntity
        val itemIndex = captured2 as Int?

        val itemId = menuItem!!.getItemId()
        if (itemId == R.id.btnCopyDescription) {
            val clipboardManager: ClipboardManager? = transcriptFragment.clipboardManager
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("transcript_text", transcriptEntity.transcript))
            androidx.credentials.x_2.e0(transcriptFragment.P(), transcriptFragment.n(R.string.toast_text_copied))
            return
        }
        if (itemId != R.id.btnAddComment) return
        transcriptFragment.postEvent(
            BusEvent.ChangeTab(
                itemIndex,
                TabType.COMMENTS,
                transcriptFragment.playFlow
            )
        )
    }
}
