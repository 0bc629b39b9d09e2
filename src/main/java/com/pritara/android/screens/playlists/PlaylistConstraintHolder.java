package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ReviewsScreenBinding;

public final class PlaylistConstraintHolder extends PlaylistBaseHolder {
    public final ReviewsScreenBinding binding;

    public PlaylistConstraintHolder(ReviewsScreenBinding binding) {
        // The cast throws ClassCastException unless the binding's content view is a
        // ConstraintLayout.
        super((ConstraintLayout) binding.contentView);
        this.binding = binding;
    }
}
