/*
 * Callback contract for chat and prompt rows, with one click and one delete method for each; chat
 * clicks also receive the clicked View.
 */
package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

import com.pritara.android.domains.models.Chats;
import com.pritara.android.domains.models.Prompt;

public interface CopilotItemListener {
    void onChatClick(View view, Chats chats);

    void onChatDelete(Chats chats);

    void onPromptClick(Prompt prompt);

    void onPromptDelete(Prompt prompt);
}
