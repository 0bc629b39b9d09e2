/*
 * Runs one of many unrelated deferred tasks, chosen by an integer kind and applied to a single
 * untyped target that each branch casts to the type it expects. A caller builds an instance and
 * hands it to a handler or executor, and run dispatches on kind. The tasks include resetting a
 * bandwidth estimator after a network change, flagging an audio sink for reset, and releasing DRM
 * sessions, controllers and surfaces. Others handle codec flush accounting, side sheet settling,
 * UI refreshes and wiring up a comment screen's controller. Kind and target must match, because a
 * mismatch fails with ClassCastException only when run executes.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.U
import androidx.media3.exoplayer.a_2
import androidx.media3.exoplayer.hls.l_2
import androidx.media3.exoplayer.q_2
import androidx.media3.exoplayer.t_2
import androidx.media3.exoplayer.z
import androidx.media3.ui.PlayerView
import audio.AudioOutputTracker
import audio.AudioSinkState
import bandwidth.NetworkTypeListener
import codec.CodecCallbackState
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import com.pritara.android.screens.meetings.player.PlaybackSync
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.e_2
import com.google.android.play.core.ktx.c_2
import com.google.common.base.Ascii
import controls.ControlsView
import controls.ControlsVisibility
import drm.ProvisioningHandler
import drm.SessionReservation
import functions.Action
import kotlinx.coroutines.c0_2
import media.PlayerController
import media.SessionConnector
import media.SessionHandle
import receivers.ReceiverRegistration
import sheet.SettleTracker
import textfield.ClearTextDelegate
import textfield.DropdownDelegate
import utils.SystemUtils
import video.SurfaceRenderer
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both fields are fixed at construction. Kind 24 uses a nullable cast and is the only branch that
 * tolerates a null target.
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Yields a kind-22 task whose target is the message object, for delivery through the branch
     * that logs an external-thread error.
     */
    constructor(internalPlayer: z, message: U) : this(message, 22)

    override fun run() {
        when (kind) {
            0 -> {
                val helper = target as NetworkListenerHolder
                // The listener is read through a reference whose get may return null, so the task
                // quits quietly once the listener is gone.
                val inner = helper.listenerRef.get() as NetworkTypeListener? ?: return
                val state = helper.observer.getNetworkType()
                val estimator = inner.estimator
                // The estimator stays locked for the whole update, so the network type, bitrate,
                // counters and percentile state change together.
                synchronized(estimator) {
                    // Proceeds only when the stored type is unset (0) or resets on change are
                    // enabled, and the type differs or no country code is known. For example,
                    // stored 0 and new 5 passes, while stored 5 and new 5 with a known country is
                    // skipped.
                    if ((estimator.networkType == 0 || estimator.resetOnNetworkTypeChange) &&
                        (estimator.networkType != state || estimator.countryCode == null)
                    ) {
                        estimator.networkType = state
                        // For states 1, 0 and 8 the new type is stored, but the bitrate estimate
                        // and samples are left untouched.
                        if (state != 1 && state != 0 && state != 8) {
                            if (estimator.countryCode == null) {
                                val context = estimator.context
                                val sdkInt = DeviceInfo.sdkInt
                                val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                val countryIso = telephonyManager?.networkCountryIso
                                // Prefers the telephony network country ISO. It falls back to the
                                // default locale's country when there is no context, no
                                // TelephonyManager or an empty ISO, and both results pass through
                                // Ascii.c.
                                val countryCode =
                                    if (context == null || telephonyManager == null || TextUtils.isEmpty(countryIso)) {
                                        Ascii.c(Locale.getDefault().country)
                                    } else {
                                        Ascii.c(
                                            requireNotNull(
                                                countryIso
                                            )
                                        )
                                    }
                                estimator.countryCode = countryCode
                            }
                            // The initial estimate for the new type replaces the old one before it
                            // is reported.
                            estimator.bitrateEstimate = estimator.initialBitrateEstimate(state)
                            val now = SystemClock.elapsedRealtime()
                            // Time is counted only while streams are open. With now 10000 and a
                            // start of 7500 the sample spans 2500 ms, and with streamCount 0 a
                            // zero duration is reported.
                            val timeSinceStoppingMs = if (estimator.streamCount > 0) (now - estimator.sampleStartTimeMs).toInt() else 0
                            estimator.notifyBandwidthSample(
                                timeSinceStoppingMs,
                                estimator.sampleBytesTransferred,
                                estimator.bitrateEstimate
                            )
                            // Opens a fresh window and zeroes the totals, so bytes from the old
                            // network are not mixed into the new estimate.
                            estimator.sampleStartTimeMs = now
                            estimator.sampleBytesTransferred = 0L
                            estimator.totalBytesTransferred = 0L
                            estimator.totalElapsedTimeMs = 0L
                            val percentile = estimator.percentile
                            // Clears the samples, the sort order marker, the index and the weight,
                            // so the next sample starts from nothing.
                            percentile.samples.clear()
                            percentile.currentSortOrder = -1
                            percentile.nextSampleIndex = 0
                            percentile.totalWeight = 0
                        }
                    }
                }
                return
            }
            1 -> {
                val tracker = target as AudioOutputTracker
                // Flags the sink for reset only once at least 300000 ms have passed since the last
                // reset, then restarts that count.
                if (tracker.elapsedSinceResetMs >= 300000L) {
                    (tracker.sinkHolder.sink as AudioSinkState).resetPending = true
                    tracker.elapsedSinceResetMs = 0L
                }
                return
            }
            2 -> {
                val reservation = target as SessionReservation
                // The released flag guards the branch, so a second run neither releases the
                // session again nor touches the manager's list.
                if (!reservation.released) {
                    reservation.session?.release(reservation.eventDispatcher)
                    reservation.manager.reservations.remove(reservation)
                    reservation.released = true
                }
                return
            }
            3 -> {
                (target as ProvisioningHandler).onCompleted(null)
                return
            }
            4 -> {
                (target as PlayerController).disconnect()
                return
            }
            5 -> {
                val helper = target as SessionConnector
                // Unbinds only when a connection exists, and nulls it so a later run cannot unbind
                // twice. Pending results are cleared either way.
                helper.connection?.let { helper.context.unbindService(it); helper.connection = null }
                helper.owner.pendingResults.clear()
                return
            }
            6 -> {
                synchronized((target as PlaybackSync).lock) {}
                return
            }
            7 -> {
                (target as SessionHandle).release()
                return
            }
            8 -> {
                (target as CarouselLayoutManager).C0()
                return
            }
            9 -> {
                (target as ControlsVisibility).setShown(false)
                return
            }
            10 -> {
                (target as ControlsView).refresh()
                return
            }
            11 -> {
                (target as PlayerView).invalidate()
                return
            }
            12 -> {
                val inner = target as CodecCallbackState
                val lock = inner.lock
                // Each completion decrements the pending flush count under the codec lock. Nothing
                // is done once shut down.
                synchronized(lock) {
                    if (!inner.shutDown) {
                        inner.pendingFlushCount -= 1L
                        val pendingCount = inner.pendingFlushCount
                        // Zero means the last outstanding flush finished, so the queues are
                        // flushed. A negative count, such as -1 after two completions for one
                        // flush, is stored in internalException instead.
                        if (pendingCount <= 0L) {
                            if (pendingCount < 0L) {
                                val exception = IllegalStateException()
                                synchronized(inner.lock) {
                                    inner.internalException = exception
                                }
                            } else {
                                inner.flushQueues()
                            }
                        }
                    }
                }
                return
            }
            13 -> {
                val composable = target as SurfaceRenderer
                val surface = composable.surface
                // Only when a surface exists is each listener's a.s1 called with null, and this
                // happens before the surface is released.
                if (surface != null) {
                    val consumer = composable.listeners as CopyOnWriteArrayList<q_2>
                    val provider = consumer.iterator()
                    while (provider.hasNext()) {
                        val it = provider.next()
                        it.a.s1(null)
                    }
                }
                // Texture and surface are released and then nulled, so a repeat run finds nothing
                // to release.
                composable.surfaceTexture?.let { it.release() }
                surface?.let { it.release() }
                composable.surfaceTexture = null
                composable.surface = null
                return
            }
            14 -> {
                val tracker = target as SettleTracker
                // Clears the posted flag first, marking that no settle task is pending while this
                // one runs.
                tracker.settlingPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper is still settling, settling continues toward targetState.
                // Otherwise, when behavior.h is 2, the target state is applied directly through x.
                if (dragHelper != null && dragHelper.isSettling()) {
                    tracker.continueSettling(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(tracker.targetState)
                }
                return
            }
            15 -> {
                RippleHostView.a(target as RippleHostView)
                return
            }
            16 -> {
                Actual_androidKt.a(target as Action)
                return
            }
            17 -> {
                AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
                return
            }
            18 -> {
                TextInputServiceAndroid.a(target as TextInputServiceAndroid)
                return
            }
            19 -> {
                // Unregisters the stored receiver from the stored context. Android throws if that
                // receiver is not registered there.
                with(target as ReceiverRegistration) {
                    (context as Context).unregisterReceiver(
                        receiver as a_2
                    )
                }
                return
            }
            20 -> {
                with(target as a_2) {
                    if (c.b)
                        a.a.v1(3, false)
                }
                return
            }
            21 -> {
                with(target as t_2) {
                    val sessionState = C
                    val appContext = e
                    val sdkInt = DeviceInfo.sdkInt
                    // A fresh audio session id from the AudioManager is stored on the session
                    // state, then passed to a kind-0 BiActionRunnable posted on the state's
                    // handler.
                    val sessionId: Int? = SystemUtils.audioManager(appContext).generateAudioSessionId()
                    sessionState.sessionId = sessionId
                    (sessionState.handler as EventHandler).post(BiActionRunnable(0, sessionState, sessionId))
                }
                return
            }
            22 -> {
                val listener = target as U
                // The finally clause calls a(true) even when delivery throws. An
                // ExoPlaybackException is logged and then rethrown wrapped in RuntimeException.
                try {
                    synchronized(listener) { }
                    try {
                        listener.a.e(listener.c, listener.d)
                    } finally {
                        listener.a(true)
                    }
                } catch (e: ExoPlaybackException) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
                return
            }
            23 -> {
                (target as l_2).J()
                return
            }
            24 -> {
                (target as c0_2?)?.let {
                    it.cancel(null)
                }
                return
            }
            // Scrolls to the fragment container's top. Both binding reads use !!, so this throws
            // if the view binding is already gone.
            25 -> {
                (target as DetailsFragment).let { fragment ->
                    fragment.binding!!.scrollView.p(
                        fragment
                            .binding!!.fragmentContainer
                            .top
                    )
                }
                return
            }
            // A controller is read only from a future that is done and not cancelled, so get does
            // not block. Otherwise future stays null and the branch does nothing.
            26 -> {
                (target as CommentFragment).let { parrot ->
                    val future = if (parrot.controllerFuture?.isDone == true)
                        parrot.controllerFuture?.let {
                            if (!it.isCancelled)
                                it.get() as PlayerController
                            else
                                null
                        }
                    else
                        null
                    if (future != null) {
                        parrot.mediaController = future
                        // showOnLaunch is consumed here, so the setup below runs once, for the
                        // first ready controller.
                        if (parrot.showOnLaunch) {
                            parrot.showOnLaunch = false
                            // extraTime wins when set. Otherwise the position is converted to
                            // seconds, so 83500 ms gives 83.5, which is kept as the tag and
                            // truncated to 83 for the label.
                            val id = parrot.extraTime ?: run {
                                future.currentPositionMs() / 1000.0
                            }
                            (parrot.binding!!.progress as TextView).let {
                                it.tag = id
                                it.text = c_2.R(id.toLong(), false, false)
                            }
                            // Cleared after use, so a later launch falls back to the live
                            // position.
                            parrot.extraTime = null
                            val protoSegmentsList = parrot.binding!!.footerArea as TextInputEditText
                            parrot.setContentVisible2(true)
                            protoSegmentsList.setCursorVisible(true)
                            val label = parrot.getString(2131886222)
                            parrot.setSendButton(4, label)
                            // showKeyboard is also one-shot. Focus is requested on the footer
                            // field before the keyboard is shown for it.
                            if (parrot.showKeyboard) {
                                parrot.showKeyboard = false
                                protoSegmentsList.requestFocus()
                                SystemUtils.showKeyboard(protoSegmentsList)
                            }
                        }
                    }
                }
                return
            }
            27 -> {
                (target as e_2).i()
                return
            }
            28 -> {
                (target as ClearTextDelegate).animateIcon(true)
                return
            }
            else -> {
                (target as DropdownDelegate).run {
                    // Copies the popup's current showing state into both the end icon and
                    // dropdownShowing, so the two match after the popup opens or closes.
                    val popupShowing = autoCompleteView.isPopupShowing
                    setEndIconChecked(popupShowing)
                    dropdownShowing = popupShowing
                }
                return
            }
        }
    }
}
