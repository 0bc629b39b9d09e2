/*
 * Carries one deferred call: dispatchType picks the branch in run, and target, index and payload
 * are cast to whatever that branch expects, so a task built with other types fails with
 * ClassCastException when it runs. Branches notify a set of listener holders, forward a period
 * state change, wait on a session future and send its result over a binder, deliver or store an
 * activity result for a request index, report a failed IntentSender launch, forward an analytics
 * state change, call a profile callback, and by default notify an adapter range change. All four
 * fields are set once in a constructor.
 */
package app.dispatch

import app.analytics.PlaybackAnalytics
import app.common.AdapterHolder
import app.events.DispatcherEntry
import app.events.PeriodEventListener
import app.futures.CommandResult
import app.futures.ControllerSessionImpl
import app.profile.CallbackHolder
import app.results.ResultHolder
import app.source.PeriodId
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.content.IntentSender
import android.os.RemoteException
import android.util.Pair
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException

class DispatchTask : Runnable {

    val dispatchType: Int
    val target: Any?
    val index: Int
    val payload: Any?

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (dispatchType) {
            // CopyOnWriteArraySet iterates over a snapshot, so holders added or removed while
            // callbacks run do not change this pass; released holders are skipped.
            0 -> {
                val queue = target as CopyOnWriteArraySet<MeetingClickListener>
                val callback = payload as CopilotClickListener
                for (holder in queue) {
                    if (!holder.released) {
                        val flag = index
                        // -1 means there is no flag to record, yet the holder is still marked
                        // pending and its listener is still invoked.
                        if (flag != -1) {
                            holder.flags.add(flag)
                        }
                        holder.pending = true
                        callback.invoke(holder.listener)
                    }
                }
            }
            // The window index and period id come from the entry, and index is passed as the third
            // argument.
            1 -> {
                val sequence = target as DispatcherEntry
                val windowIndex = sequence.windowIndex
                val periodId = sequence.periodId
                (payload as PeriodEventListener).onStateChanged(windowIndex, periodId, index)
            }
            // future.get() blocks until the future completes. A cancelled future becomes
            // CommandResult(1), and a failed or interrupted wait becomes CommandResult(-1), each
            // logged with its cause under the MCImplBase tag.
            2 -> {
                val session = target as ControllerSessionImpl
                val future = payload as ListenableFuture<*>
                val sequenceNumber = index
                var result: CommandResult
                try {
                    result = future.get() as CommandResult
                    BaseFragment.checkNotNull(result, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    BaseFragment.logWithCause("MCImplBase", "Session operation cancelled", e)
                    result = CommandResult(1)
                } catch (e: ExecutionException) {
                    BaseFragment.logWithCause("MCImplBase", "Session operation failed", e)
                    result = CommandResult(-1)
                } catch (e: InterruptedException) {
                    BaseFragment.logWithCause("MCImplBase", "Session operation failed", e)
                    result = CommandResult(-1)
                }
                // The result goes back tagged with sequenceNumber only while the session has a
                // binder; with none it is dropped, and a RemoteException while sending is logged
                // without its cause.
                val binder = session.binder
                if (binder != null) {
                    try {
                        binder.sendResult(session.stub, sequenceNumber, result.toBundle())
                    } catch (e: RemoteException) {
                        BaseFragment.log("MCImplBase", "Error in sending")
                    }
                }
            }
            // Nothing happens when no String key is found for index. With a key but no callback in
            // its entry, the key is removed from one collection and the result is stored under it
            // in another; with a callback, the callback runs only when removing the key from a
            // third collection succeeds, so that path delivers a given key's result at most once.
            3 -> {
                val registry: androidx.activity.result.j_2 = target as androidx.activity.m_2
                val result = (payload as ResultHolder).value
                val key = registry.a.get(index) as String?
                if (key != null) {
                    val callbackEntry = registry.e.get(key) as androidx.activity.result.g_2?
                    val callback = callbackEntry?.a
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    } else {
                        if (registry.d.remove(key)) {
                            callback.a(result)
                        }
                    }
                }
            }
            // The send failure travels inside an Intent that carries the IntentSender request
            // action and the exception as an extra, and it is passed on with index and result code
            // 0.
            4 -> {
                val registry: androidx.activity.result.j_2 = target as androidx.activity.m_2
                val exception = payload as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.a(index, 0, intent)
            }
            // The pair must hold an Int first and a PeriodId second; both go, with index, to the
            // PlaybackAnalytics reached through history.
            5 -> {
                val history = target as androidx.media3.exoplayer.N_2
                val eventPair = payload as Pair<*, *>
                (history.b.i as PlaybackAnalytics).onStateChanged(eventPair.first as Int,
                    eventPair.second as PeriodId, index)
            }
            6 -> {
                ((target as CallbackHolder).callback as androidx.profileinstaller.b_2).s(index, payload)
            }
            else -> {
                // Every dispatchType outside 0 to 6 lands here and expects a KeywordsAdapter
                // target and an IntRef payload; the count is read from the IntRef at run time.
                val adapter: AdapterHolder = target as KeywordsAdapter
                val element = (payload as Ref.IntRef).element
                adapter.notifyRangeChanged(index, element)
            }
        }
    }

    /**
     * Here the position comes second and the payload third.
     */
    constructor(target: Any?, position: Int, argument: Any?, type: Int) : super() {
        this.dispatchType = type
        this.target = target
        this.index = position
        this.payload = argument
    }

    /**
     * Sets the same fields, but the payload comes second and the position third.
     */
    constructor(adapterHolder: Any?, intRef: Any?, position: Int, type: Int) : super() {
        this.dispatchType = type
        this.target = adapterHolder
        this.payload = intRef
        this.index = position
    }
}
