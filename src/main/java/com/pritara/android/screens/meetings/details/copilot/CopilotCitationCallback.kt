/*
 * Turns a user's answer or a tapped citation into an action, with one function object whose kind
 * is fixed by the constructor used. Kind 0, built from a history fragment and a chat, receives a
 * Boolean and deletes the chat in the fragment's lifecycle scope when it is true. Kind 1, built
 * from a ChatEntity and an adapter, receives citation text and strips its angle brackets. It then
 * opens either a transcript sheet or a meeting sheet through the adapter's listener, and records
 * an analytics event. Receiver and payload are stored as Any? and cast back in invoke, so the
 * argument must match the kind.
 */
package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.domains.models.Chats
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// kind 0 confirms a chat deletion, any other kind handles a citation click
class CopilotCitationCallback private constructor(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?
) : (Any?) -> Unit {

    /**
     * Stores the entity as receiver and the adapter as payload under kind 1; position is accepted
     * but not kept.
     */
    constructor(chatEntity: ChatEntity, adapter: CopilotChatAdapter, position: Int) : this(1, chatEntity, adapter)

    /**
     * Kind 0 keeps the fragment and a possibly null chat for the confirmation result.
     */
    constructor(fragment: CopilotHistoryFragment, chat: Chats?) : this(0, fragment, chat)

    /**
     * The casts below throw ClassCastException unless next is a Boolean for kind 0 and a String
     * for any other kind.
     */
    override fun invoke(next: Any?) {
        when (kind) {
            0 -> {
                val rawBoolean = next as Boolean
                val fragment = receiver as CopilotHistoryFragment
                val chat = payload as Chats?
                // Delete only after the user confirmed
                if (rawBoolean) {
                    val vm = fragment.viewModel
                    // The view model is read before launching, and the coroutine is bound to the
                    // fragment's lifecycle; with a null chat or uuid, orEmpty passes an empty
                    // uuid.
                    fragment.lifecycleScope.launch { vm.copilotHistoryDelete(chat?.uuid.orEmpty()) }
                }
            }
            else -> {
                val rawString = next as String
                val chatEnt = receiver as ChatEntity
                val adapter = payload as CopilotChatAdapter

                // Context types other than 0 and 2 fall through with no sheet and no analytics
                // event.
                when (chatEnt.contextType) {
                    // Transcript citation: open the transcript at the cited time
                    0 -> {
                        // With no listener nothing happens; the listener supplies entityUuid,
                        // childFragmentManager and analytics.
                        adapter.listener?.let { listener ->
                            val fragment = listener
                            if (rawString.isNotBlank()) {
                                rawString.replace("<", "").replace(">", "").trim().toString().let { key ->
                                    key.toDoubleOrNull()?.let { t ->
                                        TranscriptSearchFragment().apply {
                                            setArguments(
                                                bundleOf(
                                                    "EXTRA_UUID" to fragment.entityUuid,
                                                    "START_TIME" to t
                                                )
                                            )
                                            // Tagged with the class name in the listener's child
                                            // fragment manager.
                                            show(fragment.childFragmentManager, TranscriptSearchFragment::class.java.name)
                                        }
                                    }
                                }

                                // Analytics
                                fragment.analytics.trackEvent(
                                    "COPILOT_CITATION",
                                    buildJsonObject {
                                        // The event carries the host entity's uuid, not the cited
                                        // time or key.
                                        put("meeting_id", fragment.entityUuid)
                                        put("context_type", chatEnt.contextType)
                                    }
                                )
                            }
                        }
                    }
                    // Meeting citation: open the cited meeting
                    2 -> {
                        adapter.listener?.let { listener ->
                            val fragment = listener
                            if (rawString.isNotBlank()) {
                                // "<m1>" becomes the key "m1"; a null contextMap or an absent key
                                // opens nothing.
                                rawString.replace("<", "").replace(">", "").trim().toString().let { key ->
                                    chatEnt.contextMap?.get(key)?.let { t ->
                                        CopilotMeetingFragment().apply {
                                            // START_TIME is the first value of the meeting's
                                            // metadata map, or null when the metadata is null or
                                            // empty.
                                            setArguments(
                                                bundleOf(
                                                    "EXTRA_UUID" to t.uuid,
                                                    "START_TIME" to t.metadata?.values?.firstOrNull()
                                                )
                                            )
                                            show(fragment.childFragmentManager, CopilotMeetingFragment::class.java.name)
                                        }
                                    }
                                }
                            }

                            // Analytics
                            fragment.analytics.trackEvent(
                                "COPILOT_CITATION",
                                buildJsonObject {
                                    // This event sits outside the isNotBlank check, so a blank
                                    // citation is still tracked, with the same fields as the
                                    // transcript branch.
                                    put("meeting_id", fragment.entityUuid)
                                    put("context_type", chatEnt.contextType)
                                }
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
