/*
 * Holds a playlist row built from a HelperRowBinding, whose root is cast to RelativeLayout for the
 * item view, and keeps the binding.
 */
package com.pritara.android.screens.playlists;

import android.widget.RelativeLayout;

import databinding.HelperRowBinding;

public final class PlaylistRelativeHolder extends PlaylistBaseHolder {
    public final HelperRowBinding binding;

    public PlaylistRelativeHolder(HelperRowBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
