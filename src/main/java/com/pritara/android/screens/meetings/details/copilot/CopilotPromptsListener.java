/*
 * Prompt-list callbacks for CopilotUserPromptsFragment; the chat callbacks do nothing.
 * onPromptClick launches a coroutine in the CopilotViewModel's scope that calls deletePrompt with
 * the prompt's uuid. onPromptDelete posts BusEvent.PromptSelected with the prompt on the
 * fragment's event bus and then dismisses the fragment.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.view.View;

import com.pritara.android.domains.models.Chats;
import com.pritara.android.domains.models.Prompt;
import com.pritara.android.screens.events.BusEvent;

public final class CopilotPromptsListener implements CopilotItemListener {
    public final CopilotUserPromptsFragment fragment;

    public CopilotPromptsListener(CopilotUserPromptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChatClick(View view, Chats chatsItem) {
    }

    @Override
    public final void onChatDelete(Chats chatsItem) {
    }

    @Override
    public final void onPromptClick(Prompt promptItem) {
        CopilotViewModel viewModel =
                this.fragment.getViewModel();

        // A null prompt or a null uuid is passed on as an empty string.
        String uuid =
                promptItem != null ? promptItem.getUuid() : null;

        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared rather than when this fragment's view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.deletePrompt(uuid == null ? "" : uuid, continuation));

    }

    @Override
    public final void onPromptDelete(Prompt promptItem) {
        CopilotUserPromptsFragment fragment = this.fragment;

        // The event is posted before dismiss, so subscribers get the prompt first.
        fragment.eventBus.post(
            new BusEvent.PromptSelected(promptItem)
        );

        fragment.dismiss();
    }
}
