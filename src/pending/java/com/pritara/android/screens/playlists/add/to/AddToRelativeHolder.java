/*
 * Holds an add-to row built from a ViewModelLazy, whose root is cast to RelativeLayout for the
 * item view, and keeps that object as binding.
 */
package com.pritara.android.screens.playlists.add.to;

import android.widget.RelativeLayout;

import app.dispatch.ViewModelLazy;

public final class AddToRelativeHolder extends AddToBaseHolder {
    public final ViewModelLazy binding;

    public AddToRelativeHolder(ViewModelLazy binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
