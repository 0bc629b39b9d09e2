/*
 * Builds the Compose UI for one chat row: it unwraps the chat entity, creates the copy, thumbs-up,
 * thumbs-down and EditClickedAction callbacks bound to the hosting CopilotChatAdapter, and passes
 * them with the row index to ChatBubble.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pritara.android.screens.entities.ChatEntity
import app.theme.ComposeTheme
import com.pritara.android.screens.meetings.details.copilot.CopilotCitationCallback as EditClickedAction

class ChatItemComposable(
    private val index: Int,
    private val chat: ChatEntity?,
    private val host: CopilotChatAdapter,
) {

    @Composable
    operator fun invoke() {
        ComposeTheme(false) {
            // chat must be non-null by the time this composes; !! throws NullPointerException
            // otherwise.
            val entity = chat!!
            // The remember keys rebuild each action only when host, entity or index change, so
            // recomposition reuses the same callback objects.
            val copyClicked = remember(host, entity) { CopyMessageAction(host, entity, 0) }
            val thumbsUp = remember(host, index, entity) {
                ThumbsReactionAction(index, ThumbsReactionAction.THUMBS_UP, entity, host)
            }
            val thumbsDown = remember(host, index, entity) {
                ThumbsReactionAction(index, ThumbsReactionAction.THUMBS_DOWN, entity, host)
            }
            val editClicked = remember(entity, host, index) { EditClickedAction(entity, host, index) }
            ChatBubble(index, entity, copyClicked, thumbsUp, thumbsDown, editClicked)
        }
    }
}
