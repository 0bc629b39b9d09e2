package com.pritara.android.screens.playlists;

import android.widget.RelativeLayout;

import app.dispatch.ViewModelLazy;

public final class PlaylistRelativeHolder extends PlaylistBaseHolder {
    public final ViewModelLazy binding;

    public PlaylistRelativeHolder(ViewModelLazy binding) {
        // The binding's root must be a RelativeLayout or this cast throws.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
