/*
 * Runs one deferred job chosen by switchType, taking its inputs from three untyped slots that each
 * branch casts to the types it needs, so slots that do not match their branch fail with
 * ClassCastException in run. The jobs chain a finished future into a SettableFuture, complete a
 * SettableFuture after an action, forward period errors, send a custom session command, route a
 * media key, create a controller for a session missing from a registry map, deliver player state,
 * sync a SurfaceView's root surface, end a fragment view transition, rebuild a playback queue,
 * hand a future's Boolean result to listeners under a lock, run a task under a failure guard,
 * start an emoji font load, and pass slots straight to library calls. The constructors fix the
 * slots and the type; the two shorter ones set switchType to 1 or 3 and place their arguments in
 * the order those branches read. run itself takes locks only in branches 11 and 16.
 */
package app.dispatch

import app.analytics.PlaybackAnalytics
import app.analytics.QueueTracker
import app.analytics.SurfaceControlHelper
import app.base.Holder
import app.emoji.FontLoader
import app.emoji.FontRequestLoader
import app.emoji.LoadCallback
import app.events.DispatcherEntry
import app.events.PeriodEventListener
import app.fonts.FontLoadTask
import app.futures.AudioPlayer
import app.futures.CommandEntry
import app.futures.CommandResult
import app.futures.CommandSet
import app.futures.ConnectRunnable
import app.futures.ControllerEntry
import app.futures.ControllerHandle
import app.futures.ListenerStub
import app.futures.LooperFuture
import app.futures.MediaKeyHandler
import app.futures.NotificationControllerRegistry
import app.futures.NotificationListener
import app.futures.PlayerState
import app.futures.ResultCallback
import app.futures.SessionCore
import app.futures.SessionHandle
import app.futures.StubHelper
import app.futures.StubTask
import app.media.ServiceHelper
import app.meetings.SyncCallback
import app.source.PeriodId
import app.tasks.CallbackTask
import text.layout.Api34Helpers

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.m0_2

import com.pritara.android.screens.meetings.player.PlaybackService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.g.T

import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.Z0_2
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.d1_2
import io.sentry.d2_2
import io.sentry.g2_2

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

/** Runnable whose work is selected by [switchType]; the three slots hold the captured arguments. */
class SwitchTask : Runnable {

    val switchType: Int
    val first: Any?
    val second: Any?
    val third: Any?

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (switchType) {
            // Futures.getDone throws IllegalStateException if the input is not finished, so this
            // task must run after listenableFuture completes. setFuture ties the output to the
            // function's future, so the output completes, fails or cancels along with it.
            0 -> {
                val listenableFuture = first as ListenableFuture<Any?>
                val settableFuture = second as SettableFuture<Any?>
                val function = third as AsyncFunction<Any?, Any?>
                try {
                    val value = Futures.getDone(listenableFuture)
                    // The inner try catches failures of apply itself, so they fail the output
                    // instead of reaching the outer handlers.
                    try {
                        val result = function.apply(value)
                        settableFuture.setFuture(result)
                    } catch (exception: Throwable) {
                        settableFuture.setException(exception)
                    }
                } catch (exception: CancellationException) {
                    // Cancelling the input cancels the output without interrupting it; an
                    // ExecutionException passes on its cause, or itself when it has none.
                    settableFuture.cancel(false)
                } catch (exception: ExecutionException) {
                    val cause = exception.cause ?: exception
                    settableFuture.setException(cause)
                } catch (exception: RuntimeException) {
                    settableFuture.setException(exception)
                } catch (exception: Error) {
                    settableFuture.setException(exception)
                }
            }
            // A cancelled output skips the action entirely; otherwise the action runs before
            // result is set, so a throwing action fails the future instead of completing it.
            1 -> {
                val settableFuture = second as SettableFuture<Any?>
                val callback = first as PendingAction
                val result = third as CommandResult
                try {
                    if (!settableFuture.isCancelled) {
                        callback.run()
                        settableFuture.set(result)
                    }
                } catch (exception: Throwable) {
                    settableFuture.setException(exception)
                }
            }
            2 -> {
                val compositeSequence = first as DispatcherEntry
                val listener = second as PeriodEventListener
                // third must be an Exception; it is forwarded with the entry's window index and
                // period id.
                listener.onError(compositeSequence.windowIndex, compositeSequence.periodId, third as Exception)
            }
            // Looks for a command with code 0 whose action equals mediaId, using the empty set
            // while disconnected; when none matches, nothing is sent.
            3 -> {
                val stub = first as AudioPlayer
                val mediaId = second as String
                val extras = third as Bundle
                stub.verifyThread()
                val impl = stub.impl
                val commandGroup = if (!impl.isConnected()) CommandSet.EMPTY else impl.getCommandSet()
                var matchingCommand: CommandEntry? = null
                for (element in commandGroup.commands) {
                    val command = element as CommandEntry
                    if (command.code == 0 && command.action == mediaId) {
                        matchingCommand = command
                        break
                    }
                }
                if (matchingCommand != null) {
                    stub.verifyThread()
                    // The set is read again, so a disconnect between the two reads yields the
                    // empty set and skips the send.
                    if ((if (!impl.isConnected()) CommandSet.EMPTY else impl.getCommandSet()).commands
                            .contains(matchingCommand)) {
                        val mediaItem = CommandEntry(mediaId, extras)
                        val startOffset = Bundle.EMPTY
                        stub.verifyThread()
                        // While disconnected the future is an immediate CommandResult(-100)
                        // instead of a sent command. directExecutor runs ResultCallback on the
                        // thread that completes the future, or right here if it is already done.
                        val restoreFuture = if (impl.isConnected()) {
                            impl.sendCommand(mediaItem)
                        } else {
                            Futures.immediateFuture(CommandResult(-100))
                        }
                        Futures.addCallback(restoreFuture, ResultCallback(mediaId, 0), MoreExecutors.directExecutor())
                    }
                }
            }
            4 -> {
                val eventHandler = first as MediaKeyHandler
                val controllerInfo = second as ControllerHandle
                val event = third as KeyEvent
                val controllerCallback = eventHandler.owner as SessionCore
                // The session's own controller gets the key directly; any other controller is
                // served by dispatching a StubTask to its remote through the session stub. pending
                // is cleared afterwards in both cases.
                if (controllerCallback.isSelfController(controllerInfo)) {
                    controllerCallback.dispatchMediaKey(event, false, false)
                } else {
                    val sessionStub = controllerCallback.stub
                    val remote = controllerInfo.remote
                    sessionStub.dispatch(1, StubTask(sessionStub, 7), remote, true)
                }
                eventHandler.pending = null
            }
            5 -> {
                val sessionCallback = first as PlaybackService
                val controllerInfo = second as NotificationControllerRegistry
                val addController = third as SessionHandle
                val platformSession = addController.core
                val context = controllerInfo.service
                val controllerMap = controllerInfo.controllers as HashMap<Any?, Any?>
                // Only a session not yet in the controllers map gets a new controller; the holder
                // at the end is replaced on every run.
                if (!controllerMap.containsKey(addController)) {
                    val notificationListener = NotificationListener(controllerInfo, context, addController)
                    val notificationControllerExtras = Bundle()
                    notificationControllerExtras.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val commandButtons = platformSession.token
                    val addControllerBundle = Bundle.EMPTY
                    FilterItem.checkThread()
                    // The AudioPlayer receives a copy of the extras, which carry a boolean flag
                    // under the notification manager key.
                    val notificationControllerExtrasValue = Bundle(notificationControllerExtras)
                    val mainLooper = Looper.getMainLooper()

                    val commands = LooperFuture(mainLooper)
                    // The extra helper built from a ServiceHelper is passed only when the token's
                    // info reports legacy; otherwise the AudioPlayer gets null.
                    val engineHandlerWrapper = if (commandButtons.info.isLegacy()) {
                        androidx.work.impl.model.c_2(ServiceHelper(context))
                    } else {
                        null
                    }
                    val mediaController = AudioPlayer(context, commandButtons, notificationControllerExtrasValue,
                        notificationListener, mainLooper, commands, engineHandlerWrapper)
                    val engineHandler = Handler(mainLooper)
                    val mediaControllerStub = ConnectRunnable(commands, mediaController, 0)
                    FilterItem.postOrRun(engineHandler, mediaControllerStub)
                    // The entry goes into the map as soon as the future exists, so later runs
                    // treat the session as handled even before the connection completes; the
                    // listener then receives the same future on the registry's executor.
                    controllerMap[addController] = ControllerEntry(commands)
                    commands.addListener(
                        CallbackTask(controllerInfo, commands, notificationListener, addController, 3),
                        controllerInfo.executor
                    )
                }
                platformSession.holder = Holder(sessionCallback, 9)
            }
            6 -> {
                val callbackStub = first as SessionCore
                val callbackFuture = second as ListenerStub
                val playerState = third as PlayerState
                // A released session core drops the player state instead of delivering it.
                if (!callbackStub.isReleased()) {
                    val callback = callbackStub.callbackTarget
                    StubHelper.deliver(callback, playerState)
                }
            }
            7 -> {
                val stub = first as Holder
                val surfaceView = second as SurfaceView
                val callback = third as SearchTextWatcher
                val surfaceControl = surfaceView.getRootSurfaceControl()
                // Without a root surface control nothing runs, not even callback.
                if (surfaceControl != null) {
                    val syncGroup = Api34Helpers.createSurfaceSyncGroup()
                    // The sync group is stored in the holder before the surface is added.
                    // checkState fails when add returns false, so callback runs only after a
                    // successful add, and the draw hook is registered last.
                    stub.value = syncGroup
                    BaseFragment.checkState(syncGroup.add(surfaceControl, SyncCallback(0)))
                    callback.run()
                    SurfaceControlHelper.applyOnDraw(surfaceControl, CopilotListItem.create())
                }
            }
            8 -> {
                val parent = first as ViewGroup
                val child = second as View
                val fragmentManager = third as androidx.fragment.app.f_2
                // Ending the transition lets the parent drop a child it was keeping for an
                // animation, and only then is the object reached through the fragment manager
                // called with that manager.
                parent.endViewTransition(child)
                val animatingAway = fragmentManager.c.a_3
                (animatingAway as m0_2).c(fragmentManager)
            }
            9 -> {
                val playerStub = first as androidx.media3.exoplayer.G_2
                val propertiesBuilder = second as ImmutableList.Builder<Any?>
                val playerProperties = third as PeriodId
                val playerCommands = playerStub.c
                val availableCommands = propertiesBuilder.build()
                val sessionLoadControl = playerCommands.tracker
                val audioSessionLoadControl = playerCommands.player
                sessionLoadControl.queue = ImmutableList.copyOf(availableCommands)
                // An empty queue leaves the playing and reading periods as they were; otherwise
                // the first queued element becomes playing and the given PeriodId becomes reading.
                if (!availableCommands.isEmpty()) {
                    sessionLoadControl.playing = availableCommands[0] as PeriodId
                    sessionLoadControl.reading = playerProperties
                }
                // current is computed only when it is still null, from the player, the new queue,
                // the playing period and the period.
                if (sessionLoadControl.current == null) {
                    sessionLoadControl.current = QueueTracker.findCurrent(audioSessionLoadControl,
                        sessionLoadControl.queue, sessionLoadControl.playing, sessionLoadControl.period)
                }
                sessionLoadControl.updateTimelines(audioSessionLoadControl.v0())
            }
            10 -> {
                val audioSessionHistory = first as androidx.media3.exoplayer.N_2
                val eventPair = second as Pair<*, *>
                val videoDecoderException = third as Exception
                (audioSessionHistory.b.i as PlaybackAnalytics).onError(eventPair.first as Int,
                    eventPair.second as PeriodId, videoDecoderException)
            }
            11 -> {
                val active = first as androidx.work.impl.f_2
                val future = second as androidx.concurrent.futures.k_2
                val worker = third as androidx.work.impl.y_2
                // needsRetry starts true and stays true when the value cannot be read; get()
                // blocks until the future finishes, and an interrupt or failure keeps the default.
                var needsRetry = true
                try {
                    needsRetry = future.b.get() as Boolean
                } catch (exception: InterruptedException) {
                    // the default is kept when the result cannot be read
                } catch (exception: ExecutionException) {
                    // the default is kept when the result cannot be read
                }
                synchronized(active.k) {
                    val id = kotlin.reflect.full.a_2.o(worker.a)
                    val workSpecId = id.a
                    val currentWorker = active.c(workSpecId)
                    // Identity, not equality, decides whether the per-id step runs, so another
                    // worker instance registered under the same id is not touched. Listeners are
                    // then called in list order, with the same flag, while the lock is still held.
                    if (currentWorker === worker) {
                        active.b(workSpecId)
                    }
                    androidx.work.u_2.c()
                    val executionListeners = active.j as ArrayList<androidx.work.impl.b_2>
                    for (executionListener in executionListeners) {
                        executionListener.b(id, needsRetry)
                    }
                }
            }
            12 -> {
                val dispatcher = first as io.sentry.internal.debugmeta.c_2
                val workerInfo = second as androidx.work.impl.k_2
                val stopData = third as androidx.work.impl.model.e_2
                val processor = dispatcher.b as androidx.work.impl.f_2
                processor.h(workerInfo, stopData)
            }
            13 -> {
                val runnable = first as Runnable
                val sentryOptions = second as U1_2
                val taskName = third as String
                // Any Throwable from the task, Errors included, goes to the options' logger at
                // ERROR level with a message naming the task, and it is not rethrown.
                try {
                    runnable.run()
                } catch (exception: Throwable) {
                    sentryOptions.getLogger().d(SentryLevel.ERROR,
                        "Failed to execute task ".plus(taskName), exception)
                }
            }
            14 -> {
                PersistableLinkedList.a(first as PersistableLinkedList<*>, second as Z0_2,
                    third as io.sentry.android.replay.f_2)
            }
            15 -> {
                val fileSystemWriter = first as io.sentry.cache.g_2
                val tracesFileResolver = second as d2_2?
                val span = third as d1_2
                // With no object in second, one is built from two fields of span.r and the text
                // default, with i_2 set to auto; otherwise the given object is used as it is. Both
                // paths pass the name trace.json.
                if (tracesFileResolver == null) {
                    val wrappedField = span.r as androidx.work.impl.model.w
                    val wrappedId = wrappedField.a as io.sentry.protocol.s_2
                    val field2 = wrappedField.b as g2_2
                    val field3 = "default"
                    val tracesFileResolver2 = d2_2(wrappedId, field2, field3, null)
                    tracesFileResolver2.i_2 = "auto"
                    fileSystemWriter.e(tracesFileResolver2, "trace.json")
                } else {
                    fileSystemWriter.e(tracesFileResolver, "trace.json")
                }
            }
            16 -> {
                val emojiLoadTask = first as FontLoadTask
                val executor = second as com.bumptech.glide.d_2
                val emojiListenerProvider = third as ThreadPoolExecutor
                // A missing provider throws inside the try, so it takes the same failure path as
                // the other errors.
                try {
                    val helperInfo = com.bumptech.glide.c_2.o(emojiLoadTask.context) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device.")
                    val executorsConfigWrapper = helperInfo.loader
                    val fontRequest = executorsConfigWrapper as FontLoader
                    // A loader that is a FontLoader but not a FontRequestLoader fails this cast,
                    // which is caught below.
                    val cachedEmojiList = fontRequest as FontRequestLoader
                    // The executor is set under the loader's lock before load starts.
                    synchronized(cachedEmojiList.lock) {
                        cachedEmojiList.executor = emojiListenerProvider
                    }
                    fontRequest.load(LoadCallback(executor, emojiListenerProvider))
                } catch (exception: Throwable) {
                    executor.E(exception)
                    emojiListenerProvider.shutdown()
                }
            }
            17 -> {
                com.microsoft.clarity.a.G_2.a(first as Application, second as ClarityConfig,
                    third as com.microsoft.clarity.k.f_2)
            }
            else -> {
                // Every switchType outside 0 to 17 ends here, and all three slots must match this
                // call's types.
                T.b(first as Q5.a_2, second as Q5.l_2, third as Q5.a_2)
            }
        }
    }

    /**
     * Fixes switchType to 1 and puts the action first, the future second and the result third, the
     * order branch 1 casts them.
     */
    constructor(keyHash: SettableFuture<*>, viewProvider: PendingAction, model: CommandResult) :
        this(viewProvider, 1, keyHash, model)

    /**
     * Fixes switchType to 3, with the player, media id and extras in the slot order branch 3
     * reads.
     */
    constructor(sessionImpl: NotificationControllerRegistry, baseAdapter: AudioPlayer, mediaId: String, extras: Bundle) :
        this(baseAdapter, 3, mediaId, extras)

    /**
     * Callers choose the branch with intValue and must fill the slots in the order that branch
     * casts them, or run throws ClassCastException.
     */
    constructor(sessionCompatController: Any?, intValue: Int, sessionCompatCallback: Any?, playerState: Any?) : super() {
        this.switchType = intValue
        this.first = sessionCompatController
        this.second = sessionCompatCallback
        this.third = playerState
    }
}
