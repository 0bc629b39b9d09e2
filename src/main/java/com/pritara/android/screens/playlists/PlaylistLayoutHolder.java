/*
 * Holds a playlist row built from an ItemStateBinding. It casts the binding's field a to
 * ConstraintLayout for the item view and keeps the binding.
 */
package com.pritara.android.screens.playlists;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaylistLayoutHolder extends PlaylistBaseHolder {
    public final databinding.ItemStateBinding binding;

    public PlaylistLayoutHolder(databinding.ItemStateBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
