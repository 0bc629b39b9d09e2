/*
 * Receives broadcasts and routes each one to a single handler chosen by kind, casting target to
 * the type that branch expects. The branches hand work to an executor, re-read audio capabilities
 * and forward media button key events to a session controller. Others notify a callback, refresh a
 * monitor, update constraint trackers from power, battery and storage actions, and fan install
 * state updates out to registered listeners. Branches 1 and 3 ignore the sticky broadcast replayed
 * at registration, so they react only to fresh changes.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.work.u_2
import audio.CapabilitiesParser
import audio.CapabilitiesWatcher
import com.google.android.play.core.install.zza
import constraints.BatteryLevelTracker
import constraints.BroadcastConstraintTracker
import constraints.ChargingTracker
import constraints.StorageTracker
import io.sentry.internal.debugmeta.c_2
import listeners.BroadcastCallback
import media.MediaSessionHost
import monitor.StateMonitor
import registry.UpdateListenerRegistry
import sessioncompat.ControllerHolder
import updates.InstallStateListener
import java.util.HashSet

class EventBroadcastReceiver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : BroadcastReceiver() {
    /**
     * Kind 0 does no work inline: it queues a kind-2 BiActionRunnable carrying this receiver and
     * the context on the dispatcher's executor.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                (target as BackgroundDispatcher).executor.execute(
                    BiActionRunnable(2, this, context))
                return
            }
            1 -> {
                // Skips sticky replays. Otherwise capabilities are re-parsed from the intent using
                // the watcher's audio attributes and routed device.
                if (!isInitialStickyBroadcast) {
                    val watcher = target as CapabilitiesWatcher
                    watcher.onCapabilitiesChanged(
                        CapabilitiesParser.fromIntent(context, intent, watcher.audioAttributes, watcher.routedDevice)
                    )
                }
                return
            }
            2 -> {
                // Only media button intents that carry a KeyEvent extra are forwarded to the
                // session's controller; any other intent is dropped.
                if (intent.action == "android.intent.action.MEDIA_BUTTON") {
                    val keyEvent = intent.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
                    if (keyEvent != null) {
                        with(target as MediaSessionHost) {
                            ((sessionLink.impl as c_2).b as ControllerHolder).controller
                                .dispatchMediaButtonEvent(keyEvent)
                        }
                    }
                }
                return
            }
            3 -> {
                if (!isInitialStickyBroadcast)
                    with(target as BroadcastCallback) {
                        onBroadcast()
                    }
                return
            }
            4 -> {
                with(target as StateMonitor) {
                    refresh()
                }
                return
            }
            5 -> {
                val tracker = target as BroadcastConstraintTracker
                // trackerType picks the action set: 0 for charging, 1 for battery level, anything
                // else for storage. Each maps its actions to setState true or false and ignores
                // unknown actions.
                when (tracker.trackerType) {
                    0 -> {
                        // A null action returns early and leaves the tracker state unchanged.
                        val action: String = intent.action ?: return
                        val logger = u_2.c()
                        val tag = ChargingTracker.TAG
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED" ->
                                tracker.setState(true)
                            "android.intent.action.ACTION_POWER_DISCONNECTED" ->
                                tracker.setState(false)
                            "android.os.action.CHARGING" ->
                                tracker.setState(true)
                            "android.os.action.DISCHARGING" ->
                                tracker.setState(false)
                        }
                    }
                    1 -> {
                        if (intent.action == null)
                            return
                        val logger = u_2.c()
                        val tag = BatteryLevelTracker.TAG
                        val action = intent.action
                        if (action != null) {
                            // The string hash narrows the case and equals then confirms the exact
                            // action, so a colliding hash cannot change state.
                            when (action.hashCode()) {
                                -1980154005 -> {
                                    if (action.equals("android.intent.action.BATTERY_OKAY"))
                                        tracker.setState(true)
                                }
                                490310653 -> {
                                    if (action.equals("android.intent.action.BATTERY_LOW"))
                                        tracker.setState(false)
                                }
                            }
                        }
                    }
                    else -> {
                        if (intent.action == null)
                            return
                        val logger = u_2.c()
                        val logId = StorageTracker.LOG_ID
                        val action = intent.action
                        if (action != null) {
                            // Same hash-then-equals check as the battery branch: storage OK sets
                            // true and storage low sets false.
                            when (action.hashCode()) {
                                -730838620 -> {
                                    if (action.equals("android.intent.action.DEVICE_STORAGE_OK"))
                                        tracker.setState(true)
                                }
                                -1181163412 -> {
                                    if (action.equals("android.intent.action.DEVICE_STORAGE_LOW"))
                                        tracker.setState(false)
                                }
                            }
                        }
                    }
                }
                return
            }
            else -> {
                val registry = target as UpdateListenerRegistry
                // Only broadcasts naming this app's own package are processed. Others are only
                // logged with the package they named.
                if (context.packageName == intent.getStringExtra("package.name")) {
                    with(registry.logger) {
                        info("List of extras in received intent:")
                        // extras!! assumes the intent carries extras, so a broadcast with none
                        // throws here.
                        val keyIterator = intent.extras!!.keySet().iterator()
                        while (keyIterator.hasNext()) {
                            val key = keyIterator.next()
                            info("Key: %s; value: %s", key, intent.extras!!.get(key))
                        }
                        info("List of extras in received intent needed by fromUpdateIntent:")
                        // A missing install.status or error.code reads as 0, both in these log
                        // lines and in the state built below.
                        info("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                        info("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    }
                    val installState = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Iteration runs over a snapshot taken under the registry lock, so changes to
                    // registry.listeners during onStateUpdate do not disturb this loop.
                    synchronized(registry) {
                        val listenersCopy = HashSet(registry.listeners)
                        val listenerIterator = listenersCopy.iterator()
                        while (listenerIterator.hasNext()) {
                            val listener = listenerIterator.next() as InstallStateListener
                            listener.onStateUpdate(installState)
                        }
                    }
                } else
                    with(registry.logger) {
                        info(
                            "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                            intent.getStringExtra("package.name")
                        )
                    }
                return
            }
        }
    }
}
