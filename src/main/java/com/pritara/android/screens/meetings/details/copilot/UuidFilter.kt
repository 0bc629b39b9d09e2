/*
 * Tests whether an object's uuid equals the given one, with kind choosing what the object must be.
 * Kind 0 casts to Chats, kinds 1 and 3 test a PromptItem's prompt, kinds 2 and 4 test a ChatItem's
 * chat, and any other kind casts to Prompt. Kinds 1 to 4 return false for other types, while the
 * casting kinds throw.
 */
package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.Prompt

class UuidFilter(
    private val uuid: String?,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any =
        when (kind) {
            0 -> (obj as Chats).uuid == uuid
            1 -> obj.let { it is PromptItem && it.prompt?.uuid == uuid }
            2 -> obj.let { it is ChatItem && it.chat?.uuid == uuid }
            3 -> obj.let { it is PromptItem && it.prompt?.uuid == uuid }
            4 -> obj.let { it is ChatItem && it.chat?.uuid == uuid }
            else -> (obj as Prompt).uuid == uuid
        }

    companion object {
        /**
         * Whether [item] passes [filter], for the Java predicates that test list rows with it.
         */
        @JvmStatic
        fun matches(filter: UuidFilter, item: Any?): Boolean = filter(item) as Boolean
    }
}
