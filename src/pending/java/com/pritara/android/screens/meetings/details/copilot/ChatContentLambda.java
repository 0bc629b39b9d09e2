/*
 * Holds the arguments for one CopilotChatBubbles.ChatBubble call and replays them when invoked
 * with a Composer and an Integer. The stored changedBits are ORed with 1 and passed through
 * RecomposeScopeImplKt.updateChangedFlags before the call. The first argument must be a Composer
 * and the second an Integer, or the casts throw.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pritara.android.screens.entities.ChatEntity;

public final class ChatContentLambda implements Q5.p_2 {
    public final int position;
    public final ChatEntity chat;
    public final Q5.a_2 onAction;
    public final Q5.a_2 onDismiss;
    public final Q5.a_2 onRetry;
    public final Q5.l_2 onSelect;
    public final int changedBits;

    public ChatContentLambda(
            int position,
            ChatEntity chat,
            Q5.a_2 onAction,
            Q5.a_2 onDismiss,
            Q5.a_2 onRetry,
            Q5.l_2 onSelect,
            int changedBits
    ) {
        this.position = position;
        this.chat = chat;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // ORing with 1 sets the lowest bit; for example, changedBits 6 becomes 7 before
        // updateChangedFlags.
        int updatedChanged =
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);

        // The stored values are passed in their constructor order, with the composer and the
        // adjusted flags last.
        CopilotChatBubbles.ChatBubble(
                this.position,
                this.chat,
                this.onAction,
                this.onDismiss,
                this.onRetry,
                this.onSelect,
                composer,
                updatedChanged
        );

        return kotlin.w.a;
    }
}
