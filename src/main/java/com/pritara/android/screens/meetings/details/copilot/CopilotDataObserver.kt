/*
 * Reacts to values pushed to the bottom-sheet fragment, with kind choosing how each value is read.
 * Kind 0 takes the chat message list, feeds it to the chat adapter, may scroll to the end and
 * updates the empty state and the attach and refresh buttons. Kind 1 appends suggested prompts to
 * the bottom-sheet adapter, and any other kind treats the value as a chosen prompt and sends it.
 * The value must have the type its kind expects, or the cast throws.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.pritara.android.R
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.entities.PromptEntity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CopilotDataObserver(private val owner: CopilotBSFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val chatHistory = p1 as List<ChatEntity>?
                owner.copilotAdapter?.apply {
                    // An empty or null list is not submitted, so the adapter keeps the rows it
                    // already shows.
                    if (!chatHistory.isNullOrEmpty()) {
                        differ.submitList(chatHistory)
                    }
                }.also {
                    // This check runs even when no adapter is set; then the scroll call does
                    // nothing.
                    if (owner.viewModel.scrollToEnd) {
                        owner.copilotAdapter?.scrollToBottom()
                    }
                }
                owner.setEmptyState(chatHistory!!.isEmpty())
                // The buttons stay enabled while either the chat or the saved history has entries:
                // an empty chat with a null or empty history gives false, while an empty chat with
                // one history entry gives true.
                val flag = !(chatHistory.isEmpty() && (owner.viewModel.history == null || owner.viewModel.history!!.isEmpty()))
                (owner.binding.attach as ImageView).isEnabled = flag
                (owner.binding.refresh as ImageView).isEnabled = flag
                (owner.binding.refresh as ImageView).setImageLevel(if (flag) 1 else 0)
                (owner.binding.attach as ImageView).imageTintList = ColorStateList.valueOf(
                    owner.requireContext().getColor(
                        if (flag) R.color.colorPrimary else R.color.colorDisabled
                    )
                )
            }

            1 -> {
                val suggestions = p1 as List<PromptEntity>?
                owner.bottomSheetAdapter?.apply {
                    // Sizes before and after the append bound the inserted range: 4 existing items
                    // and 3 suggestions give an insert at 4 of count 3, while a null or empty list
                    // gives a count of 0.
                    val start = items.size
                    if (!suggestions.isNullOrEmpty()) {
                        items.addAll(suggestions)
                    }
                    val end = items.size
                    notifyItemRangeInserted(start, end - start)
                }
                (owner.binding.clear as ImageView).visibility = if (owner.viewModel.savedPrompts.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            else -> {
                val item = p1 as PromptEntity
                // The history panel is toggled before the prompt's text is sent as a message.
                owner.toggleHistoryVisibility()
                owner.setSendButtonEnabled(false)
                owner.sendMessage(item.text)
                owner.analytics.trackEvent(
                    "COPILOT_SUGGESTED_PROMPT_SENT",
                    buildJsonObject {
                        put("meeting_id", owner.entityUuid)
                        put("context_type", owner.contextType)
                        // A type of "0" is reported as ai and every other value as default.
                        put("prompt_type", if (item.type == "0") "ai" else "default")
                    }
                )
            }
        }
    }
}
