package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DetailBinding;

public final class PlaylistCardHolder extends PlaylistBaseHolder {
    public final DetailBinding binding;

    public PlaylistCardHolder(DetailBinding binding) {
        // The cast throws ClassCastException unless the binding's content view is a
        // ConstraintLayout.
        super((ConstraintLayout) binding.contentView);
        this.binding = binding;
    }
}
