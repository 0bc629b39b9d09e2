package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.domains.models.Chats

/**
 * One saved chat in the copilot history list, under the header of its date.
 */
data class ChatItem(val chat: Chats?) : CopilotItemBase()
