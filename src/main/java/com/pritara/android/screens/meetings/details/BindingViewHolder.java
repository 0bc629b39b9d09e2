/*
 * View holder that keeps a CopilotBinding so bound rows can reach its views directly.
 */
package com.pritara.android.screens.meetings.details;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

import com.pritara.android.screens.meetings.details.BaseViewHolder;

public final class BindingViewHolder extends BaseViewHolder {
    public final CopilotBinding binding;

    public BindingViewHolder(@NonNull CopilotBinding binding) {
        // The cast throws ClassCastException unless the binding's root is a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
