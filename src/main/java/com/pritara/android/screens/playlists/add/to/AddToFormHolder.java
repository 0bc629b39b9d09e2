/*
 * Holds an add-to row built from a CopilotBinding. Its root is cast to ConstraintLayout for the
 * item view, and the binding is kept.
 */
package com.pritara.android.screens.playlists.add.to;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class AddToFormHolder extends AddToBaseHolder {
    public final CopilotBinding binding;

    public AddToFormHolder(CopilotBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
