/*
 * Handles a thumbs-up or thumbs-down tap on a chat message. flag picks the direction, and the
 * fragment's view model records the reaction in a coroutine on the fragment's lifecycleScope. An
 * analytics event carrying the direction is then sent, and a feedback sheet may open. Nothing
 * happens while host has no listener.
 */
package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.screens.entities.ChatEntity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ThumbsReactionAction(
    private val index: Int,
    private val flag: Int,
    private val chat: ChatEntity?,
    private val host: CopilotChatAdapter,
) : () -> Unit {
    override fun invoke() {
        // Any flag other than THUMBS_UP is handled as thumbs-down.
        if (flag == THUMBS_UP) {
            val listener = host.listener
            if (listener != null) {
                val entity = chat!!
                val fragment = listener
                val model = fragment.viewModel
                // launch returns at once, so the event and the feedback check below run without
                // waiting for the view model call.
                fragment.lifecycleScope.launch { model.thumbsUpClicked(entity, index) }
                fragment.analytics.trackEvent("COPILOT_REACTION", buildJsonObject {
                    put("action", "up")
                    put("meeting_id", fragment.entityUuid)
                    put("context_type", fragment.chatContextType)
                })
                // Feedback opens only when the entity does not already hold a thumbs-up; chat must
                // be non-null, or the !! above throws.
                if (!entity.thumbsUp) {
                    CopilotBSFragment.openFeedback(fragment, entity, true)
                }
            }
        } else {
            val listener = host.listener
            if (listener != null) {
                val entity = chat!!
                val fragment = listener
                val model = fragment.viewModel
                fragment.lifecycleScope.launch { model.thumbsDownClicked(entity, index) }
                fragment.analytics.trackEvent("COPILOT_REACTION", buildJsonObject {
                    put("action", "down")
                    put("meeting_id", fragment.entityUuid)
                    put("context_type", fragment.chatContextType)
                })
                // Same rule for the down direction: the feedback sheet opens only when thumbsDown
                // was not already set on the entity.
                if (!entity.thumbsDown) {
                    CopilotBSFragment.openFeedback(fragment, entity, false)
                }
            }
        }
    }

    companion object {
        const val THUMBS_UP = 0
        const val THUMBS_DOWN = 1
    }
}
