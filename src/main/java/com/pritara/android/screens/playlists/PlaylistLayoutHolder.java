package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaylistLayoutHolder extends PlaylistBaseHolder {
    public final androidx.work.impl.model.i binding;

    public PlaylistLayoutHolder(androidx.work.impl.model.i binding) {
        // The cast throws unless binding.a holds a ConstraintLayout.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
