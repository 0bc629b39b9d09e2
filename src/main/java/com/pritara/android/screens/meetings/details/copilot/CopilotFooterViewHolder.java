/*
 * Footer row holder that uses the ImageTextBinding root as its item view and keeps the binding
 * public for binding code.
 */
package com.pritara.android.screens.meetings.details.copilot;

import app.ui.binding.ImageTextBinding;

public final class CopilotFooterViewHolder extends CopilotBaseViewHolder {
    public final ImageTextBinding binding;

    public CopilotFooterViewHolder(ImageTextBinding imageTextBinding) {
        super(imageTextBinding.root);
        this.binding = imageTextBinding;
    }
}
