package com.pritara.android.screens.meetings.details.copilot;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pritara.android.screens.entities.ChatEntity;

public final class ChatContentLambda implements kotlin.jvm.functions.Function2 {
    public final int position;
    public final ChatEntity chat;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int changedBits;

    public ChatContentLambda(
            int position,
            ChatEntity chat,
            kotlin.jvm.functions.Function0 onAction,
            kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onRetry,
            kotlin.jvm.functions.Function1 onSelect,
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
        // The second argument's value is ignored, but unboxing still throws if it is null or not
        // an Integer.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // The stored flags get their lowest bit set first, so 4 becomes 5. The captured values
        // then pass through in constructor order.
        int updatedChanged =
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);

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

        return Unit.INSTANCE;
    }
}
