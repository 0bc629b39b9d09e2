/*
 * Handles the bottom-sheet fragment's buttons, with kind picking the action: 0 dismisses the
 * sheet, 1 sends the typed question, 2 resets the chat, 3 toggles the history panel, 4 opens the
 * saved-prompts dialog and any other kind opens the history dialog. Every branch acts through the
 * owner's binding, view model or analytics. Kinds 1, 4 and the fallback each report an analytics
 * event tagged with the owner's entityUuid and contextType.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.credentials.ToastUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.utils.KeyboardUtils
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CopilotClickListener(private val owner: CopilotBSFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.dismiss()
            }

            1 -> {
                // Trimming first means a question of only spaces counts as blank, and a null text
                // is handled like an empty one.
                val query = (owner.binding.input as TextInputEditText).text?.toString()?.trim()
                if (!query.isNullOrBlank()) {
                    // The send button is disabled before the message goes out; the field is
                    // cleared only after sending, so the sent text is read before it is lost.
                    owner.setSendButtonEnabled(false)
                    owner.sendMessage(query)
                    (owner.binding.input as TextInputEditText).setText("")
                    KeyboardUtils.hideKeyboard(owner.binding.input as TextInputEditText)
                    owner.analytics.trackEvent(
                        "COPILOT_MESSAGE_SENT",
                        buildJsonObject {
                            put("meeting_id", owner.entityUuid)
                            put("context_type", owner.contextType)
                        }
                    )
                } else ToastUtils.showToast(owner.requireContext(), owner.getString(R.string.string_question))
            }

            2 -> {
                owner.resetChat()
            }

            3 -> {
                owner.toggleHistoryVisibility()
            }

            4 -> {
                owner.analytics.trackEvent(
                    "COPILOT_SAVED_PROMPTS_VIEWED",
                    buildJsonObject {
                        put("meeting_id", owner.entityUuid)
                        put("context_type", owner.contextType)
                    }
                )
                // The saved prompts travel as the EXTRA_DATA argument, and the dialog is shown on
                // the child fragment manager with its class name as the tag, so it belongs to this
                // sheet.
                CopilotUserPromptsFragment().apply {
                    setArguments(
                        bundleOf(
                            "EXTRA_DATA" to owner.viewModel.savedPrompts,
                        )
                    )
                }.show(owner.childFragmentManager, CopilotUserPromptsFragment::class.java.getName())
            }

            else -> {
                owner.analytics.trackEvent(
                    "COPILOT_HISTORY_VIEWED",
                    buildJsonObject {
                        put("meeting_id", owner.entityUuid)
                        put("context_type", owner.contextType)
                    }
                )
                // EXTRA_UUID is read from the title view's tag; a missing tag or one that is not a
                // String passes null.
                CopilotHistoryFragment().apply {
                    setArguments(
                        bundleOf(
                            "EXTRA_DATA" to owner.viewModel.history,
                            "EXTRA_UUID" to ((owner.binding.entityTitle as TextView).tag as? String),
                        )
                    )
                }.show(owner.childFragmentManager, CopilotHistoryFragment::class.java.getName())
            }
        }
    }
}
