/*
 * Section row holder whose item view is the TextRowBinding root; the binding stays public so
 * binding code can reach its views.
 */
package com.pritara.android.screens.meetings.details.copilot;

import app.ui.binding.TextRowBinding;

public final class CopilotSectionViewHolder extends CopilotBaseViewHolder {
    public final TextRowBinding binding;

    public CopilotSectionViewHolder(TextRowBinding textRowBinding) {
        super(textRowBinding.root);
        this.binding = textRowBinding;
    }
}
