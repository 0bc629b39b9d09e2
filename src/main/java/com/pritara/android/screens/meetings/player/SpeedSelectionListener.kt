/*
 * Handles a speed chosen in PlayerOptionsDialog: logs it to analytics, stores it, broadcasts it on
 * the default EventBus with the dialog's flags and closes the dialog.
 */
package com.pritara.android.screens.meetings.player

import org.greenrobot.eventbus.EventBus
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.all.ChoiceSelectionListener
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SpeedSelectionListener(private val dialog: PlayerOptionsDialog) : ChoiceSelectionListener {
    override fun onQueryChanged(chosen: String) {}

    override fun onChoiceSelected(chosen: Any) {
        // Non-Float choices are ignored and leave the dialog open; the analytics event name
        // depends on isSnippet.
        if (chosen is Float) {
            dialog.analytics.trackEvent(
                if (dialog.isSnippet) "SNIPPET_PLAYBACK_SPEED_CHANGED" else "MEETING_PLAYBACK_SPEED_CHANGED",
                JsonObject(mutableMapOf("playback_speed" to JsonPrimitive(chosen))),
            )
            // Stored before the event is posted, so dataStore already holds the new speed when the
            // event goes out.
            dialog.dataStore.playbackSpeed = chosen
            EventBus.getDefault().post(BusEvent.PlaybackSpeedChanged(chosen, dialog.isLandscape, dialog.isSnippet))
            dialog.dismiss()
        }
    }
}
