/*
 * Holds an add-to row whose binding's field a is cast to ConstraintLayout for the item view; the
 * binding is kept.
 */
package com.pritara.android.screens.playlists.add.to;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AddToLayoutHolder extends AddToBaseHolder {
    public final androidx.work.impl.model.i binding;

    public AddToLayoutHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
