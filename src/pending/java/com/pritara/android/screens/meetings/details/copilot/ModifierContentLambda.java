/*
 * Holds a Modifier and changed bits, and when invoked with a Composer calls
 * CopilotChatBubbles.TypingIndicator with them. The bits are ORed with 1 and passed through
 * updateChangedFlags first.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierContentLambda implements Q5.p_2 {
    public final Modifier modifier;
    public final int changedBits;

    public ModifierContentLambda(Modifier modifier, int changedBits) {
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // For example, changedBits 0 becomes 1 and 4 becomes 5 before updateChangedFlags adjusts
        // them.
        int updatedChanged =
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);

        CopilotChatBubbles.TypingIndicator(
                this.modifier,
                composer,
                updatedChanged
        );

        return kotlin.w.a;
    }
}
