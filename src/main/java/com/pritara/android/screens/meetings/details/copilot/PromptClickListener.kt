package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.screens.entities.PromptEntity

/**
 * Told of a tap on a prompt row of CopilotAdapter's prompt list.
 */
fun interface PromptClickListener {
    fun invoke(prompt: PromptEntity)
}
