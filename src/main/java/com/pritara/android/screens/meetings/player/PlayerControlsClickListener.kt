/*
 * Handles taps on the landscape player's controls, with the action code fixed at construction
 * choosing what a tap does: 0 opens the options dialog, 1 switches captions, 2 finishes the
 * activity and any other value toggles playback. Everything it reads or writes lives on the
 * activity, or on SnippetPlayback or MeetingPlayback as chosen by activity.isDetailsFlow, so the
 * listener keeps no state between taps.
 */
package com.pritara.android.screens.meetings.player

import android.view.View
import androidx.core.os.bundleOf
import androidx.media3.common.BasePlayer
import androidx.media3.exoplayer.ExoPlayer
import com.pritara.android.screens.events.BusEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class PlayerControlsClickListener(private val activity: LandscapePlayerActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action)
        {
            0 -> {
                val playerOptionsDialog =  PlayerOptionsDialog()
                // The dialog receives two arguments: PORT_LAND is always false from this listener,
                // and /snippets carries whether the activity is in the details flow.
                playerOptionsDialog.arguments = bundleOf(
                    Pair("PORT_LAND", false),
                    Pair("/snippets", activity.isDetailsFlow)
                )
                playerOptionsDialog.show(activity.supportFragmentManager, PlayerOptionsDialog::class.java.name)            }

            1 -> {
                // Only playbackLevel values 2 and 1 act here, and any other level leaves captions
                // and analytics untouched. Level 2 stores 1 and level 1 stores 2 in whichever
                // object the flow selects, before updateSubtitles runs.
                when(activity.playbackLevel)
                {
                    2 ->{
                        if (activity.isDetailsFlow) {
                            SnippetPlayback.sessionCounter = 1
                        } else {
                            MeetingPlayback.CURRENT_CAP = 1
                        }
                        activity.updateSubtitles()
                    }
                    1 ->{
                        if (activity.isDetailsFlow) {
                            SnippetPlayback.sessionCounter = 2
                        } else {
                            MeetingPlayback.CURRENT_CAP = 2
                        }
                        activity.updateSubtitles()

                        // The CLOSED_CAPTION_ENABLED event is sent only from the level 1 branch;
                        // the level 2 branch updates subtitles without tracking anything.
                        val analytics = activity.analytics
                        val properties = LinkedHashMap<String, JsonElement>()
                        properties["meeting_id"] = JsonPrimitive(activity.meetingUuid)
                        val snippetUuid = activity.snippetUuid
                        // snippet_id is added only when the activity has a non-blank snippet UUID,
                        // so a meeting with no snippet reports meeting_id alone.
                        if (!snippetUuid.isNullOrBlank()) {
                            properties["snippet_id"] = JsonPrimitive(activity.snippetUuid)
                        }

                        analytics.trackEvent("CLOSED_CAPTION_ENABLED", JsonObject(properties))
                    }
                }
            }

            2 -> {activity.finish()}
            
            else -> {
                // A playing player is paused and a WatchEvent with paused = true is posted, while
                // a stopped one is played with no event. The ended check below runs after either
                // branch, so a tap on a finished recording seeks to 0 and plays again.
                if((activity.exoPlayer as BasePlayer).isPlaying())
                {
                    (activity.exoPlayer as BasePlayer).pause()
                    activity.eventBus.post(BusEvent.WatchEvent(activity.isDetailsFlow, paused = true))
                }
                else
                    (activity.exoPlayer as BasePlayer).play()

                // Playback ended: restart from the beginning
                if((activity.exoPlayer as ExoPlayer).playbackState == 4)
                {
                    (activity.exoPlayer as BasePlayer).seekTo(0L)
                    (activity.exoPlayer as BasePlayer).play()
                }
            }
        }
    }
}
