/*
 * Holds many unrelated deferred actions in one Runnable. The integer kind is fixed at construction
 * and picks the branch that run() takes. Each branch casts target and payload to the types it
 * expects. Kinds 16, 18, 21 and 22 hand off to private helpers, and any kind without its own
 * branch runs the success-listener branch. Kind 3 can post this same instance again, and kind 18
 * replaces payload as it works, so one instance may run more than once and its payload may change
 * between runs.
 */
package tasks

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.session.MediaSession
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.service.media.MediaBrowserService
import android.util.Log
import android.widget.ProgressBar
import androidx.loader.content.ModernAsyncTask
import androidx.room.H_2
import apiclient.ServiceConnectionState
import com.pritara.android.screens.meetings.details.copilot.CopilotChatAdapter
import com.bumptech.glide.load.resource.bitmap.u_2
import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.A_2
import com.google.android.gms.common.api.internal.D_2
import com.google.android.gms.common.api.internal.I_2
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.common.api.internal.S_2
import com.google.android.gms.common.api.internal.U
import com.google.android.gms.common.api.internal.V_2
import com.google.android.gms.common.api.internal.x_2
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.common.internal.r_2
import com.google.android.gms.common.internal.w
import com.google.android.gms.tasks.Task
import com.segment.analytics.kotlin.core.t_2
import delay.PendingWorkTracker
import events.EventPoster
import executors.BackgroundExecutor
import fontrequest.FontRequestHolder
import fonts.FontReadyCallback
import functions.ValueConsumer
import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.android.core.L_2
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.z
import listeners.CompleteListener
import listeners.FailureListener
import listeners.SuccessListener
import listeners.TaskCallbackHolder
import listui.DiffResult
import listui.DiffResultTask
import listui.RecoverAnimation
import listui.SwipeHelper
import loading.LoadTask
import media.BrowserService
import media.BrowserServiceImpl
import media.SessionToken
import playservices.ClientSettings
import playservices.ServicesAvailability
import playservices.ServicesPackages
import scheduling.WorkScheduler
import scrolling.ChatSmoothScroller
import app.pritara.util.EntityMappers
import signin.SignInReply
import threads.WorkerThreadConfig
import util.ThreadChecks

// Runnable whose action is selected by [kind].
class PendingTask : Runnable {
    /**
     * Branch selector for run(). Values 0 to 22 each have their own branch, and every other value,
     * negative ones included, goes to the success-listener branch.
     */
    val kind: Int
    /**
     * Cast by the chosen branch to the type that branch needs; a target whose type does not match
     * kind fails with ClassCastException only when run() executes.
     */
    val target: Any?
    var payload: Any?
    private var direction = 0

    /**
     * The caller must pair kind with a target and payload of the types that the matching run()
     * branch casts to.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Same field assignments as the three-argument form, but payload comes before target in the
     * argument order.
     */
    constructor(kind: Int, payload: Any?, flag: Boolean, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Always creates kind 6. Payload is a new l_2 built with 16; run() later takes one entry from
     * it through x().
     */
    constructor(poster: EventPoster) {
        this.kind = 6
        this.target = poster
        this.payload = androidx.work.impl.model.l_2(16)
    }

    /**
     * Kind 3 reports the swipe in direction once the helper's animations are done.
     */
    constructor(helper: SwipeHelper, recoverAnimation: RecoverAnimation, direction: Int) {
        this.kind = 3
        this.target = helper
        this.payload = recoverAnimation
        // Only kind 3 reads direction, and it passes the value unchanged to onSwiped.
        this.direction = direction
    }

    /**
     * Kind 16: target must be a WorkScheduler and payload a work spec id String. Only when the
     * looked-up spec exists and its c() is true is it stored in trackedSpecs. A job built from
     * constraintsTracker, the spec, the executor's dispatcher and the scheduler is then stored in
     * constraintJobs. Both maps use the same a_2.o key and are written under the scheduler's lock,
     * so the two entries are added together.
     */
    private fun startConstraintTracking() {
        val processor = (target as WorkScheduler).workManager.processor
        val workSpecId = payload as String
        // The lookup happens under processor.k. A null wrapper yields a null spec, and then the
        // method changes nothing.
        val workSpec = synchronized(processor.k) {
            val wrapper = processor.c(workSpecId)
            if (wrapper != null) wrapper.a else null
        }
        if (workSpec != null && workSpec.c()) {
            synchronized((target as WorkScheduler).lock) {
                (target as WorkScheduler).trackedSpecs.put(kotlin.reflect.full.a_2.o(workSpec), workSpec)
                val scheduler = target as WorkScheduler
                val job = androidx.work.impl.constraints.k_2.a(
                    scheduler.constraintsTracker,
                    workSpec,
                    (scheduler.taskExecutor as BackgroundExecutor).dispatcher,
                    scheduler
                )
                (target as WorkScheduler).constraintJobs.put(kotlin.reflect.full.a_2.o(workSpec), job)
            }
            return
        }
    }

    /**
     * Kind 18: runs payload as a Runnable, then asks target for the next one with K(), and repeats
     * until K() returns null. A throwing task does not end the loop: its throwable goes to z.t
     * with EmptyCoroutineContext, and the next task still runs.
     */
    private fun runQueuedTasks() {
        try {
            var runCount = 0
            while (true) {
                try {
                    (payload as Runnable).run()
                } catch (throwable: Throwable) {
                    z.t(EmptyCoroutineContext, throwable)
                }
                val next = (target as kotlinx.coroutines.internal.g_2).K() ?: return
                // Replacing payload means a later run of this instance starts from the next task
                // instead of repeating the one already finished.
                payload = next
                // after a batch of tasks, give the dispatcher a chance to run others
                if (++runCount >= 16) {
                    val dispatcher = target as kotlinx.coroutines.internal.g_2
                    // runCount is never reset, so from the 16th task onward this check repeats
                    // after every task. Example: if b_2.k is false at task 16 but true at task 17,
                    // the instance is passed to b_2.j and the loop returns after 17 tasks. While
                    // it stays false, the loop keeps going.
                    if (kotlinx.coroutines.internal.b_2.k(dispatcher.b, dispatcher)) {
                        kotlinx.coroutines.internal.b_2.j(dispatcher.b, dispatcher, this)
                        return
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Task throwables are caught inside the loop, so this catch only sees throwables from
            // K() or the b_2 calls. It decrements g for the dispatcher while holding dispatcher.f,
            // then rethrows.
            val dispatcher = target as kotlinx.coroutines.internal.g_2
            synchronized(dispatcher.f) {
                kotlinx.coroutines.internal.g_2.g.decrementAndGet(dispatcher)
            }
            throw throwable
        }
    }

    /**
     * Kind 21: the holder's listener, cast to CompleteListener, receives the Task from payload
     * while the holder's lock is held.
     */
    private fun notifyComplete() {
        synchronized((target as TaskCallbackHolder).lock) {
            ((target as TaskCallbackHolder).listener as CompleteListener).onComplete(payload as Task<*>)
        }
    }

    /**
     * Kind 22: uses the same locking as notifyComplete. The Task's e() value goes through r_2.g
     * before onFailure receives it.
     */
    private fun notifyFailure() {
        synchronized((target as TaskCallbackHolder).lock) {
            val listener = (target as TaskCallbackHolder).listener as FailureListener
            val exception = (payload as Task<*>).e()
            r_2.g(exception)
            listener.onFailure(exception)
        }
    }

    /**
     * Every branch ends with return, so exactly one branch runs per call.
     */
    override fun run() {
        when (kind) {
            // Kind 0: both target and payload are DrawWaiter objects. Target supplies the view and
            // the state, and payload is the listener removed from the view's tree observer.
            0 -> {
                val hardwareState = u_2.a()
                ThreadChecks.ensureMainThread()
                hardwareState.d.set(true)
                (target as DrawWaiter).state.frameDrawn = true
                val view = (target as DrawWaiter).view
                val listener = payload as DrawWaiter
                // Removal uses payload, so the instance that was registered as the draw listener
                // must be the one passed as payload.
                view.getViewTreeObserver().removeOnDrawListener(listener)
                (target as DrawWaiter).state.listeners.clear()
                return
            }
            // Kind 1: before the token is set on the service, every queued root extras Bundle gets
            // the token's extra binder under extra_session_binder, and the queue is then emptied.
            1 -> {
                val impl = target as BrowserServiceImpl
                val token = payload as SessionToken
                @Suppress("UNCHECKED_CAST")
                val extrasList = impl.rootExtrasList as ArrayList<Bundle>
                if (!extrasList.isEmpty()) {
                    val binder = token.extraBinder()
                    // With no extra binder the bundles stay unchanged, but the list is still
                    // cleared.
                    if (binder != null) {
                        for (bundle in extrasList) {
                            bundle.putBinder("extra_session_binder", binder.asBinder())
                        }
                    }
                    extrasList.clear()
                }
                val service: MediaBrowserService = impl.service as BrowserService
                // token.inner must be a platform MediaSession.Token, because
                // MediaBrowserService.setSessionToken only accepts that type.
                val sessionToken = token.inner as MediaSession.Token
                service.setSessionToken(sessionToken)
                return
            }
            2 -> {
                val task = target as DiffResultTask
                val differ = task.differ
                // A computed diff is applied only if its generation is still the newest one
                // scheduled; an outdated result is dropped without any callback. Example: if
                // results for generations 3 and 4 both arrive while maxScheduledGeneration is 4,
                // only generation 4 is applied.
                if (differ.maxScheduledGeneration == task.generation) {
                    val newList = task.newList
                    val result = payload as DiffResult
                    differ.list = newList
                    // Both list fields are replaced before dispatchUpdatesTo and onListChanged
                    // run.
                    differ.readOnlyList = Collections.unmodifiableList(newList)
                    result.dispatchUpdatesTo(differ.updateCallback)
                    differ.onListChanged()
                }
                return
            }
            3 -> {
                val animation = payload as RecoverAnimation
                val viewHolder = animation.viewHolder
                val helper = target as SwipeHelper
                val recyclerView = helper.recyclerView
                // If the RecyclerView is gone, its s flag is false, the animation was overridden,
                // or the holder's absolute position is -1, the branch ends with no swipe report
                // and no re-post.
                if (recyclerView != null && recyclerView.s && !animation.overridden && viewHolder.absolutePosition() != -1) {
                    val itemAnimator = helper.recyclerView!!.getItemAnimator()
                    // A running item animator, or any recover animation that has not ended, skips
                    // the report and falls through to the re-post below.
                    if (itemAnimator == null || !itemAnimator.isAnimating()) {
                        val animations = helper.recoverAnimations
                        val size = animations.size
                        var index = 0
                        while (true) {
                            if (index >= size) {
                                // every recover animation has ended, so the swipe is reported
                                helper.callback.onSwiped(viewHolder, direction)
                                return
                            }
                            // One unfinished animation is enough to defer the report to a later
                            // run.
                            if (!(animations[index] as RecoverAnimation).ended) {
                                break
                            }
                            index++
                        }
                    }
                    // Posting the same instance keeps payload and direction, so the later onSwiped
                    // call gets the original values.
                    helper.recyclerView!!.post(this)
                }
                return
            }
            // Kind 4: target is the retrieved Typeface and payload is the request holder. When the
            // callback is null, the typeface is dropped without notice.
            4 -> {
                val holder = payload as FontRequestHolder
                val typeface = target as Typeface
                val callback = holder.callback as FontReadyCallback?
                if (callback != null) {
                    callback.onFontRetrieved(typeface)
                }
                return
            }
            // Kind 5: target, which may be null, is the value given to the consumer held in
            // payload.
            5 -> {
                (payload as ValueConsumer).accept(target)
                return
            }
            6 -> {
                // Takes one entry from payload through x(). A null result throws
                // IllegalStateException and nothing is delivered.
                val pendingPost = (payload as androidx.work.impl.model.l_2).x()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventPoster).deliver(pendingPost)
                return
            }
            7 -> {
                // Kind 7: the finally block calls a() on payload under its e lock even when target
                // throws. The throwable still propagates after that call.
                try {
                    (target as Runnable).run()
                } finally {
                    synchronized((payload as H_2).e) {
                        (payload as H_2).a()
                    }
                }
                return
            }
            8 -> {
                // Kind 8: target must be a ChatSmoothScroller, which is passed to the chat
                // RecyclerView's layout manager through P0. Without a layout manager nothing
                // happens.
                val recyclerView = (payload as CopilotChatAdapter).copilotRecyclerView
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager != null) {
                    layoutManager.P0(target as ChatSmoothScroller)
                }
                return
            }
            // Kind 9: handles the result in payload for the connection state in target. The api
            // state is looked up in the manager's j map by apiKey, and if none is found nothing
            // happens.
            9 -> {
                val result = payload as ClientSettings
                val state = target as ServiceConnectionState
                val client = state.client as com.google.android.gms.common.api.g_2
                val apiState = (state.apiManager as com.google.android.gms.common.api.internal.f_2).j
                    .get(state.apiKey as com.google.android.gms.common.api.internal.a_2) as A_2?
                if (apiState != null) {
                    // Status 0 marks the state ready. A sign-in client asks for the remote service
                    // only if an account accessor is already stored, which kind 10 does. A client
                    // without sign-in asks for the service with its connectionless scopes.
                    if (result.statusCode == 0) {
                        state.ready = true
                        if (client.requiresSignIn()) {
                            if (state.ready) {
                                val accessor = state.accountAccessor as m_2?
                                if (accessor != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    client.getRemoteService(accessor, state.scopes as Set<Scope>?)
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn())
                            } catch (securityException: SecurityException) {
                                // A SecurityException disconnects the client and reports
                                // ClientSettings(10) to the api state through m.
                                t_2.n(
                                    "GoogleApiManager", "Failed to get service from broker. ", securityException
                                )
                                client.disconnect("Failed to get service from broker.")
                                apiState.m(ClientSettings(10), null)
                            }
                        }
                    } else {
                        // Any non-zero status is passed to m unchanged.
                        apiState.m(result, null)
                    }
                }
                return
            }
            // Kind 10: completes sign-in for the coordinator in target using the reply in payload.
            // Every path, including the early return on an account failure, ends by calling
            // disconnect on coordinator.k.
            10 -> {
                val coordinator = target as I_2
                val reply = payload as SignInReply
                val result = reply.result
                if (result.statusCode == 0) {
                    val response = reply.accountResponse
                    r_2.g(response)
                    val accountResult = response.c
                    // A sign-in status of 0 with a non-zero account status is logged, and
                    // onSignInFailed receives the account result rather than the sign-in result.
                    if (accountResult.statusCode != 0) {
                        val description = accountResult.toString()
                        val exception = Exception()
                        t_2.g0(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: " + description,
                            exception
                        )
                        coordinator.l.onSignInFailed(accountResult)
                        coordinator.k.disconnect()
                        return
                    }
                    val state = coordinator.l
                    val binder = response.b
                    var accessor: m_2? = null
                    if (binder != null) {
                        val localInterface =
                            binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        // The binder is used directly when its local interface is already an m_2,
                        // and otherwise it is wrapped in P_2. A null binder leaves accessor null.
                        accessor = if (localInterface is m_2) {
                            localInterface
                        } else {
                            com.google.android.gms.common.internal.P_2(binder)
                        }
                    }
                    val scopes = coordinator.i
                    // Accessor and scopes are stored even when the state is not ready yet; kind 9
                    // uses them later when it sets ready for a client that requires sign-in.
                    if (accessor != null && scopes != null) {
                        state.accountAccessor = accessor
                        state.scopes = scopes
                        if (state.ready) {
                            (state.client as com.google.android.gms.common.api.g_2).getRemoteService(accessor, scopes)
                        }
                    } else {
                        t_2.g0(
                            "GoogleApiManager", "Received null response from onSignInSuccess", Exception()
                        )
                        // A missing accessor or missing scopes is reported as ClientSettings(4).
                        state.onSignInFailed(ClientSettings(4))
                    }
                } else {
                    // A non-zero sign-in status goes to onSignInFailed unchanged.
                    coordinator.l.onSignInFailed(result)
                }
                coordinator.k.disconnect()
                return
            }
            11 -> {
                // Kind 11: a connection failure is handled only while target's b flag is true, and
                // otherwise nothing happens.
                if ((target as x_2).b) {
                    val failure = (payload as S_2).b
                    // A failure that carries a resolution starts GoogleApiActivity through the
                    // lifecycle fragment with request code 1. The intent carries the pending
                    // intent, the client id and notify_manager set to false.
                    if (failure.statusCode != 0 && failure.resolution != null) {
                        val callback: LifecycleCallback = target as x_2
                        val fragment = callback.a
                        val activity = callback.a()
                        val resolution = failure.resolution
                        r_2.g(resolution)
                        val clientId = (payload as S_2).a
                        val intent = Intent(activity, GoogleApiActivity::class.java)
                        intent.putExtra("pending_intent", resolution)
                        intent.putExtra("failing_client_id", clientId)
                        intent.putExtra("notify_manager", false)
                        (fragment as com.google.android.gms.common.api.internal.i).startActivityForResult(intent, 1)
                    } else {
                        val helper = target as x_2
                        val activity = helper.a()
                        val errorCode = failure.statusCode
                        // With no resolution on the failure, an error dialog is shown if the
                        // availability helper returns a resolution intent for this status code.
                        if (helper.e.errorResolutionIntent(activity, errorCode, null) != null) {
                            val dialogHelper = target as x_2
                            val dialogActivity = dialogHelper.a()
                            val fragment = dialogHelper.a
                            val code = failure.statusCode
                            val listener = target as x_2
                            dialogHelper.e.showErrorDialog(
                                dialogActivity, fragment as com.google.android.gms.common.api.internal.i, code, listener
                            )
                        } else if (failure.statusCode == 18) {
                            val updateHelper = target as x_2
                            val dialogActivity = updateHelper.a()
                            val bar = ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge)
                            bar.setIndeterminate(true)
                            bar.setVisibility(0)
                            val builder = AlertDialog.Builder(dialogActivity)
                            builder.setView(bar)
                            builder.setMessage(w.b(dialogActivity, 18))
                            builder.setPositiveButton("", null)
                            val dialog = builder.create()
                            ServicesAvailability.showDialog(
                                dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", updateHelper
                            )
                            val registerHelper = target as x_2
                            val context = registerHelper.a().getApplicationContext()
                            val onPackageAdded = androidx.work.impl.model.c_2(this, dialog, false)
                            val intentFilter = IntentFilter("android.intent.action.PACKAGE_ADDED")
                            intentFilter.addDataScheme("package")
                            val receiver = D_2(onPackageAdded)
                            val sdkInt = Build.VERSION.SDK_INT
                            // From API 33 the registerReceiver overload that takes a flags
                            // argument is used, here with value 2.
                            if (sdkInt >= 33) {
                                context.registerReceiver(receiver, intentFilter, if (sdkInt < 33) 0 else 2)
                            } else {
                                context.registerReceiver(receiver, intentFilter)
                            }
                            // receiver.a records the context used for registration, so
                            // unregistering later happens on that same context.
                            receiver.a = context
                            // If no update of the package is pending, the wait is undone at once:
                            // c is cleared, message 3 is sent on g.n, the dialog is dismissed if
                            // it is showing, and the receiver is unregistered under its own lock.
                            // receiver.a is reset to null, so a second unregister is skipped.
                            if (!ServicesPackages.isUpdatePending(context, "com.google.android.gms")) {
                                val cancelHelper = target as x_2
                                cancelHelper.c.set(null)
                                val handler = cancelHelper.g.n
                                handler.sendMessage(handler.obtainMessage(3))
                                if (dialog.isShowing()) {
                                    dialog.dismiss()
                                }
                                synchronized(receiver) {
                                    val registeredContext = receiver.a
                                    if (registeredContext != null) {
                                        registeredContext.unregisterReceiver(receiver)
                                    }
                                    receiver.a = null
                                }
                            }
                        } else {
                            // Any other failure clears c and passes the failure with its client id
                            // to g.h.
                            val resolveHelper = target as x_2
                            val clientId = (payload as S_2).a
                            resolveHelper.c.set(null)
                            resolveHelper.g.h(failure, clientId)
                        }
                    }
                }
                return
            }
            12 -> {
                // Kind 12: replays calls on the helper in payload according to the fragment's b.
                // Above 0 it calls c with the ConnectionlessLifecycleHelper bundle from the saved
                // state; at 2 or more it also calls f, at 3 or more d, and at 4 or more g, always
                // in that order. Example: b equal to 3 calls c, f and d, but not g.
                val lifecycleHelper = payload as x_2
                val fragment = target as U
                if (fragment.b > 0) {
                    val savedInstanceState: Bundle? = fragment.c
                    lifecycleHelper.c(
                        if (savedInstanceState != null) savedInstanceState.getBundle("ConnectionlessLifecycleHelper") else null
                    )
                }
                if (fragment.b >= 2) {
                    lifecycleHelper.f()
                }
                if (fragment.b >= 3) {
                    lifecycleHelper.d()
                }
                if (fragment.b >= 4) {
                    lifecycleHelper.g()
                }
                return
            }
            13 -> {
                // Kind 13: performs the same replay as kind 12 for the other fragment type, with
                // o0 as the count and p0 as the saved state.
                val lifecycleHelper = payload as x_2
                val fragment = target as V_2
                if (fragment.o0 > 0) {
                    val savedInstanceState: Bundle? = fragment.p0
                    lifecycleHelper.c(
                        if (savedInstanceState != null) savedInstanceState.getBundle("ConnectionlessLifecycleHelper") else null
                    )
                }
                if (fragment.o0 >= 2) {
                    lifecycleHelper.f()
                }
                if (fragment.o0 >= 3) {
                    lifecycleHelper.d()
                }
                if (fragment.o0 >= 4) {
                    lifecycleHelper.g()
                }
                return
            }
            14 -> {
                // Kind 14: calls androidx.work.u_2.c() first, then passes the payload work spec to
                // the tracker's scheduler as a one-element array.
                androidx.work.u_2.c()
                val workSpecs = arrayOf(payload as androidx.work.impl.model.p_2)
                (target as PendingWorkTracker).scheduler.schedule(*workSpecs)
                return
            }
            15 -> {
                // Kind 15: runs only while target's e flag is false. The setup runs inside the
                // lock obtained from d.acquire(), and use releases that lock even if the setup
                // throws.
                if (!(target as NetworkBreadcrumbsIntegration).e) {
                    (target as NetworkBreadcrumbsIntegration).d.acquire().use {
                        (target as NetworkBreadcrumbsIntegration).g = L_2(
                            (target as NetworkBreadcrumbsIntegration).b, (payload as U1_2).getDateProvider()
                        )
                        val integration = target as NetworkBreadcrumbsIntegration
                        // g is assigned before this call, so a_2.f receives the new object. The
                        // boolean result only picks the debug message, and only success records
                        // the NetworkBreadcrumbs integration name.
                        if (io.sentry.android.core.internal.util.a_2.f(
                                integration.a, integration.c, integration.b, integration.g
                            )
                        ) {
                            (target as NetworkBreadcrumbsIntegration).c.l(
                                SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration installed."
                            )
                            EntityMappers.addIntegration("NetworkBreadcrumbs")
                        } else {
                            (target as NetworkBreadcrumbsIntegration).c.l(
                                SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration not installed."
                            )
                        }
                    }
                }
                return
            }
            16 -> {
                startConstraintTracking()
                return
            }
            17 -> {
                (target as kotlinx.coroutines.i).D(payload as kotlinx.coroutines.V_2)
                return
            }
            18 -> {
                runQueuedTasks()
                return
            }
            19 -> {
                val config = target as WorkerThreadConfig
                // Kind 19: when preventNetworkOperations is set, this thread's StrictMode policy
                // is replaced before the task runs, so network access ends the process. The policy
                // remains on the thread after this task finishes.
                if (config.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (payload as Runnable).run()
                } catch (throwable: Throwable) {
                    // Throwables from the task are swallowed; they are logged only when the
                    // GlideExecutor tag is loggable at priority 6.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        t_2.n("GlideExecutor", "Request threw uncaught throwable", throwable)
                    }
                }
                return
            }
            20 -> {
                // Kind 20: a cancelled task reports its result through dispatchOnCancelled, and
                // any other task through dispatchOnLoadComplete. In both cases status becomes
                // FINISHED only after the owner has been notified.
                val task = target as LoadTask
                val result = payload
                if (task.cancelled.get()) {
                    task.owner.dispatchOnCancelled(task, result)
                } else {
                    task.owner.dispatchOnLoadComplete(task, result)
                }
                task.status = ModernAsyncTask.Status.FINISHED
                return
            }
            21 -> {
                notifyComplete()
                return
            }
            22 -> {
                notifyFailure()
                return
            }
            else -> {
                // Fallback for every other kind: under the holder's lock, the Task's f() value
                // goes to the listener cast to SuccessListener.
                synchronized((target as TaskCallbackHolder).lock) {
                    ((target as TaskCallbackHolder).listener as SuccessListener).onSuccess((payload as Task<*>).f())
                }
                return
            }
        }
    }
}
