/*
 * Implements many callback interfaces on one object whose stored [target] supplies the captured
 * value. [kind] picks the body in handleSessionUpdate, submitFuture and invoke, and every other
 * callback has a single body. Session callbacks apply a connection result, a position, a session
 * activity or extras to a ControllerImpl, and player events either add statistics to a
 * StatsListener or forward a value to a listener. The remaining callbacks configure Sentry, score
 * codecs, build track selections, report download progress, open SQLite helpers, map time to a
 * sample index and pass input-method content to an editor view.
 */
package app.media

import analytics.PlaybackEventTime
import analytics.StatsListener
import app.worker.DatabaseCallback
import cache.ProgressCallback
import callback.CallAction
import content.ClipContentBuilder
import extractor.PositionAdjuster
import extractor.SampleOutput
import extractor.SeiReader
import extractor.StreamInfo
import input.CommitContentListener
import input.InputContent
import listener.ResultListener
import mediacodec.CodecInfo
import mediacodec.CodecLookup
import mediacodec.CodecScorer
import metadata.TimedMetadata
import offline.DownloadTask
import session.ConnectionState
import session.ControllerImpl
import session.ControllerRecord
import session.ControllerTask
import session.LayoutButton
import session.MediaHelpers
import session.PlayerState
import session.PlayerTask
import session.PositionInfo
import session.RemotePlayer
import session.SessionImpl
import session.SessionPlayer
import session.SessionStub
import session.SessionTask
import session.TaskResult
import session.TokenData
import source.LoadData
import source.LoadInfo
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import tasks.SuccessListener
import trackselection.SelectorParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import util.ByteReader
import util.Checks
import util.Consumer
import util.ListenerEvent
import util.Numbers
import widget.EditorView

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.Surface
import android.view.inputmethod.InputContentInfo

import androidx.core.view.Y_2
import androidx.media3.common.M_2
import androidx.media3.common.U
import androidx.media3.common.g0
import androidx.media3.common.r_2
import androidx.media3.container.t_2
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.q_2
import androidx.work.impl.model.m_2

import com.pritara.android.Pritara
import com.pritara.android.screens.calls.CallFragment
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.Futures

import io.sentry.U1_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.k1_2

import java.io.IOException
import java.util.Objects

/**
 * Shared callback implementation; [kind] selects which body runs for the callbacks that
 * have more than one, and [target] holds the captured value.
 */
class EventDispatcher : t_2, CallAction, ListenerEvent, k1_2, ControllerTask, SessionTask, Consumer, PlayerTask,
    CodecScorer, ProgressCallback, TrackInfoFactory, CommitContentListener, OpenHelperFactory, PositionAdjuster,
    SuccessListener, ResultListener {
    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(ignored: Int, pendingIntent: PendingIntent) {
        kind = 9
        target = pendingIntent
    }

    /**
     * Keeps only loadData, which the kind 3 branch of invoke reads; the event time, load info,
     * error and cancel flag are not stored.
     */
    constructor(eventTime: PlaybackEventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) {
        kind = 3
        target = loadData
    }

    /**
     * Keeps the counters for the kind 2 branch of invoke; the event time is not stored.
     */
    constructor(eventTime: PlaybackEventTime, counters: f_2) {
        kind = 2
        target = counters
    }

    /**
     * Sets kind 4 and keeps value; the event time and time are not stored.
     */
    constructor(eventTime: PlaybackEventTime, value: Any?, time: Long) {
        kind = 4
        target = value
    }

    /**
     * General form, target first and then kind; the caller must pair each kind with a target of
     * the type its branch casts to, or the cast fails when the callback runs.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 8, 9 and 10 apply a position, a session activity and session extras; every other kind
     * treats target as the connection result.
     */
    override fun handleSessionUpdate(session: ControllerImpl) {
        when (kind) {
            8 -> {
                val newPlaybackException = target as PositionInfo
                // A position is applied only while connected with no pending futures, and only if
                // it is newer and in the same period. For example, a current eventTimeMs of 500
                // and a new one of 800 in the same period replaces it, while 800 followed by 500
                // is ignored.
                if (session.isConnected && session.pendingFutures.isEmpty()) {
                    val playbackExceptionForClients = session.playerInfo.positionInfo
                    if (playbackExceptionForClients.eventTimeMs < newPlaybackException.eventTimeMs && MediaHelpers.isSamePeriod(newPlaybackException, playbackExceptionForClients)) {
                        session.playerInfo = session.playerInfo.withPositionInfo(newPlaybackException)
                    }
                }
            }
            9 -> {
                // A null intent is allowed and clears the activity; Objects.equals treats two
                // nulls as equal, so a repeated null changes nothing.
                val pendingIntent = target as PendingIntent?
                if (session.isConnected && !Objects.equals(session.sessionActivity, pendingIntent)) {
                    session.sessionActivity = pendingIntent
                    val instance = session.controller
                    // Asserts that the update runs on the looper of the controller's application
                    // handler.
                    Checks.checkState(Looper.myLooper() == instance.applicationHandler.looper)
                }
            }
            10 -> {
                val instance = session.controller
                // Extras may be null; both the layout and the buttons depend on them, so both are
                // recomputed from the new value.
                val customLayout = target as Bundle?
                if (session.isConnected) {
                    val oldCommands = session.resolvedLayout
                    val oldSettableCommands = session.resolvedButtons
                    session.sessionExtras = customLayout
                    session.resolvedLayout = ControllerImpl.resolveLayout(session.layoutButtons, session.buttonPreferences, session.sessionCommands, session.availableCommands, customLayout)
                    session.resolvedButtons = ControllerImpl.resolveButtons(session.resolvedLayout, session.buttonPreferences, session.sessionExtras, session.sessionCommands, session.availableCommands)
                    // Changes are found with equals against the previous lists, so a layout that
                    // is recomputed but equal does not notify the listener.
                    val commandsChanged = !session.resolvedLayout.equals(oldCommands)
                    val settableChanged = !session.resolvedButtons.equals(oldSettableCommands)
                    Checks.checkState(Looper.myLooper() == instance.applicationHandler.looper)
                    val listener = instance.listener
                    // The listener is told only when the resolved layout or buttons changed.
                    if (commandsChanged || settableChanged) {
                        listener.onLayoutChanged()
                    }
                }
            }
            else -> {
                // A connection result may be applied only once; a second result releases the
                // controller instead of overwriting its state.
                val adapterParams = target as ConnectionState
                val cb = session.token
                val instance = session.controller
                if (session.sessionBinder != null) {
                    Checks.warn("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.")
                    instance.release()
                } else {
                    val iMediaController = adapterParams.sessionBinder
                    val commands = adapterParams.commandButtons
                    val playerInfo = adapterParams.sessionExtras
                    session.sessionBinder = iMediaController
                    session.sessionActivity = adapterParams.sessionActivity
                    session.sessionCommands = adapterParams.sessionCommands
                    session.sessionPlayerCommands = adapterParams.sessionPlayerCommands
                    session.playerCommands = adapterParams.playerCommands
                    // Available commands are the intersection of the session's player commands and
                    // the player's own, and must be set before the layout is resolved, because
                    // resolution reads them.
                    session.availableCommands = ControllerImpl.intersectCommands(session.sessionPlayerCommands, session.playerCommands)
                    session.buttonPreferences = adapterParams.buttonPreferences
                    session.layoutButtons = adapterParams.layoutButtons
                    // Buttons are resolved from the layout computed on this line, so the layout
                    // must come first.
                    session.resolvedLayout = ControllerImpl.resolveLayout(session.layoutButtons, session.buttonPreferences, session.sessionCommands, session.availableCommands, playerInfo)
                    session.resolvedButtons = ControllerImpl.resolveButtons(session.resolvedLayout, session.buttonPreferences, playerInfo, session.sessionCommands, session.availableCommands)
                    val playerCommandsBuilder = ImmutableMap.Builder<Any, Any>()
                    // Collects the buttons whose command has code 0, keyed by the command's key;
                    // buttons with no command are skipped.
                    for (i in 0 until commands.size) {
                        val commandButton = commands.get(i) as LayoutButton
                        val sessionCommand = commandButton.command
                        if (sessionCommand != null && sessionCommand.code == 0) {
                            playerCommandsBuilder.put(sessionCommand.key, commandButton)
                        }
                    }
                    playerCommandsBuilder.build(true)
                    session.playerInfo = adapterParams.playerInfo
                    // Uses the platform token sent with the result and falls back to the token's
                    // own; a MediaController is created only when one of them is non-null.
                    var token = adapterParams.platformToken
                    if (token == null) {
                        token = cb.impl.platformToken()
                    }
                    if (token != null) {
                        session.platformController = MediaController(session.context, token)
                    }
                    try {
                        // linkToDeath throws RemoteException when the binder is already dead; the
                        // controller is then released and the connection is left unfinished.
                        adapterParams.sessionBinder.asBinder().linkToDeath(session.deathRecipient, 0)
                    } catch (e: RemoteException) {
                        instance.release()
                        return
                    }
                    // The connected token is built only after linking succeeds, and onConnected
                    // runs last, after every session field is set.
                    session.connectedToken = TokenData(cb.impl.uid(), adapterParams.libraryVersion, adapterParams.interfaceVersion, cb.impl.packageName(), adapterParams.sessionBinder, adapterParams.tokenExtras, token)
                    session.sessionExtras = playerInfo
                    instance.onConnected()
                }
            }
        }
    }

    override fun accept(`object`: Any?) {
        // The surface may be null and is set as-is on the player passed in.
        val surface = target as Surface?
        (`object` as SessionPlayer).setVideoSurface(surface)
    }

    override fun createTrackSelections(
        definitions: Int,
        trackGroups: g0,
        rendererFormatSupport: IntArray,
    ): ImmutableList<TrackInfo> {
        val parameters = target as SelectorParameters
        val builder = ImmutableList.builder<TrackInfo>()
        // Builds one TrackInfo for each index below trackGroups.a and pairs it with the entry at
        // the same index in rendererFormatSupport, so that array must be at least as long. Every
        // entry gets the same definitions and parameters.
        for (i in 0 until trackGroups.a) {
            builder.add(
                TrackInfo(
                    definitions,
                    trackGroups,
                    i,
                    parameters,
                    rendererFormatSupport[i],
                )
            )
        }
        return builder.build()
    }

    /**
     * The record is ignored; only the player goes to the stored consumer.
     */
    override fun dispatchCallback(result: SessionPlayer, fragmentManager: ControllerRecord) {
        (target as Consumer).accept(result)
    }

    /**
     * The options must be the Android subclass. The DSN comes from an app string resource, NDK and
     * ANR reporting are off, and screenshots, view hierarchy, tracing and breadcrumbs are on.
     */
    override fun d(sentryOptions: U1_2) {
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
     * Kind 12 updates the session's items from target, which may be null. Other kinds run the
     * stored PlayerTask on the session's player, send a TaskResult built from 0 to the record, and
     * return a completed future.
     */
    override fun submitFuture(mediaReport: SessionImpl, mediaSource: ControllerRecord, dataType: Int): Any? {
        when (kind) {
            12 -> {
                val rendererIds = target as ImmutableList<*>?
                return mediaReport.updateItems(mediaSource, rendererIds)
            }
            else -> {
                val dataReader = target as PlayerTask
                // A released session gets a completed future at once, and no callback or result is
                // sent.
                if (mediaReport.isReleased()) {
                    return Futures.immediateVoidFuture()
                }
                dataReader.dispatchCallback(mediaReport.player, mediaSource)
                SessionStub.sendResult(mediaSource, dataType, TaskResult(0))
                return Futures.immediateVoidFuture()
            }
        }
    }

    /**
     * Scores a codec as 1 or 0. It scores 1 only when its MIME type equals query.n or the
     * alternative type from CodecLookup, and the codec also supports the format and is usable. For
     * example, a codec with a matching type that fails isFormatSupported scores 0.
     */
    override fun matchFilter(`object`: Any?): Int {
        val query = target as r_2
        val subscriptionText = `object` as CodecInfo
        val eventName = subscriptionText.mimeType
        if (eventName.equals(query.n) || eventName.equals(CodecLookup.alternativeMimeType(query))) {
            if (subscriptionText.isFormatSupported(query, false) && subscriptionText.isCodecUsable(query)) {
                return 1
            }
        }
        return 0
    }

    /**
     * For example, pes 2000 and timeUs 500 give 25.0. When the task has no progress listener,
     * nothing is reported.
     */
    override fun onProgress(pes: Long, timeUs: Long, delta: Long) {
        // Percentage is unknown (-1) when the total length is unset or zero.
        (target as DownloadTask).progressListener?.let { listener -> listener.onProgress(pes, timeUs, if (pes != -1L && pes != 0L) timeUs * 100.0f / pes else -1.0f) }
    }

    /**
     * Only named databases are accepted: a null or empty name throws IllegalArgumentException
     * before any helper is built. The framework helper is created with two true flags and passed
     * through io.sentry.android.sqlite.c_2.a, whose result is returned.
     */
    override fun createSqliteOpenHelper(configuration: OpenHelperConfig): OpenHelper {
        val context = target as Context
        val name = configuration.name as String?
        val callback = configuration.callback as DatabaseCallback
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return io.sentry.android.sqlite.c_2.a(
            androidx.sqlite.db.framework.g_2(
                context,
                name,
                callback,
                true,
                true,
            )
        )
    }

    override fun dismissCall() {
        CallFragment.closeCall(target as CallFragment)
    }

    /**
     * Applies one player event to t; kinds 2 and 3 expect a StatsListener, and the other kinds
     * expect a U.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            2 -> {
                val videoDecoderCounters = target as f_2
                val playerEventListener = t as StatsListener
                // The counter values are added to the running totals rather than replacing them,
                // so the totals grow with every event.
                playerEventListener.droppedFrames = playerEventListener.droppedFrames + videoDecoderCounters.g
                playerEventListener.renderedFrames = playerEventListener.renderedFrames + videoDecoderCounters.e
            }
            3 -> {
                val mediaLoadData = target as LoadData
                val playerEventListener = t as StatsListener
                // Only the data type of the latest load is kept; each event overwrites the one
                // before.
                playerEventListener.lastDataType = mediaLoadData.dataType
            }
            4 -> {
                // Nothing is recorded for this event.
            }
            7 -> {
                // Passes the state value of the remote player's current state to the listener.
                val captionOutput = target as RemotePlayer
                (t as U)
                    .C((captionOutput.stateHolder.state as PlayerState).stateValue)
            }
            22 -> {
                val timedMetadata = target as TimedMetadata?
                (t as U)
                    .Q(timedMetadata)
            }
            23 -> {
                val liveMetadata = target as q_2
                (t as U)
                    .C(liveMetadata.a.K)
            }
            else -> {
                // The stored value may be null and is passed on as-is.
                val userProperties = target as M_2?
                (t as U).G(userProperties)
            }
        }
    }

    override fun j(time: Long, buffer: ByteReader) {
        @Suppress("UNCHECKED_CAST")
        SeiReader.consume(time, buffer, (target as m_2).c as Array<SampleOutput>)
    }

    override fun adjustPosition(position: Long): Long {
        // Treats position as microseconds and returns position × sampleRate / 1,000,000, clamped
        // to 0..totalSamples−1. For example, 2,500,000 at a rate of 48,000 gives 120,000, and a
        // negative position clamps to 0.
        return Numbers.clamp(position * (target as StreamInfo).sampleRate / 1000000L, 0L, (target as StreamInfo).totalSamples - 1L)
    }

    override fun onSuccess(result: Any?) {
        // The result is passed on unchanged; the cast is unchecked, so a function of another type
        // fails only when it uses the value.
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(result)
    }

    /**
     * Wraps content committed by the input method and offers it to the editor view; it returns
     * true only when the view consumes all of it.
     */
    override fun onCommitContent(contentInfo: InputContent, flags: Int, opts: Bundle?): Boolean {
        val timeout = target as EditorView
        val timestampUs = contentInfo
        var bundle = opts
        // When bit 1 of flags is set, read permission must be requested first, and a failed
        // request refuses the commit with false.
        if (flags and 1 != 0) {
            try {
                (timestampUs.impl.info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                // The tag, message and exception are passed to t_2.X before the commit is refused.
                com.segment.analytics.kotlin.core.t_2.X(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e,
                )
                return false
            }
            val inputContentInfo = timestampUs.impl.info as InputContentInfo
            // Copying the caller's Bundle leaves it unchanged, and a null one becomes a new empty
            // Bundle; either way the platform info is stored in it.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val desc = (timestampUs.impl.info as InputContentInfo).description
        val item = ClipData.Item((timestampUs.impl.info as InputContentInfo).contentUri)
        val clip = ClipData(desc, item)
        // On API 31 and above a ClipContentBuilder is built. Below that, a d_2 is filled directly
        // with the clip and the value 2.
        val call: androidx.core.view.c_2 = if (Build.VERSION.SDK_INT >= 31) {
            ClipContentBuilder(clip, 2)
        } else {
            androidx.core.view.d_2().apply {
                b = clip
                c = 2
            }
        }
        call.a((timestampUs.impl.info as InputContentInfo).linkUri)
        call.setExtras(bundle)
        val result = Y_2.g(
            timeout,
            call.build(),
        )
        // The call returns whatever content was not consumed, so null means the view took
        // everything.
        return result == null
    }
}
