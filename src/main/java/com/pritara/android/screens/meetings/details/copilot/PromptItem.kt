package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.domains.models.Prompt

/**
 * One of the user's saved prompts in the prompts list.
 */
data class PromptItem(val prompt: Prompt?) : CopilotItemBase()
