/*
 * Runs a stored click action chosen by mode. Mode 0 copies a chat message through the listener
 * fragment of a CopilotChatAdapter, shows a toast and logs an analytics event with the meeting id
 * and context type. Any other mode calls owner as a one-argument String callback.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.credentials.ToastUtils
import android.content.ClipData
import com.pritara.android.screens.entities.ChatEntity
import java.io.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Mode 0 copies a chat message; any other mode passes [value] to the [owner] callback. */
class CopyMessageAction(
    private val owner: Any,
    private val value: Serializable,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val host = owner as CopilotChatAdapter
                val chat = value as ChatEntity
                val listener = host.listener
                // With no listener attached the click does nothing: no copy, no toast and no
                // event.
                if (listener != null) {
                    val message = chat.message
                    val fragment = listener
                    // A null clipboardManager skips the copy, but the toast and the event still
                    // fire.
                    fragment.clipboardManager?.setPrimaryClip(ClipData.newPlainText("chat_message", message))

                    val context = fragment.requireContext()
                    val text = fragment.getString(2131886208)
                    ToastUtils.showToast(context, text)
                    fragment.analytics.trackEvent("COPILOT_RESPONSE_COPIED", buildJsonObject {
                        put("meeting_id", fragment.entityUuid)
                        put("context_type", fragment.chatContextType)
                    })
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (String) -> Unit).invoke(value as String)
            }
        }
    }
}
