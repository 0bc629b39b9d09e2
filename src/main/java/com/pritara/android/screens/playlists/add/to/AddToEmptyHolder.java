/*
 * Wraps a plain item view as an add-to list holder with no extra state.
 */
package com.pritara.android.screens.playlists.add.to;

import android.view.View;

public final class AddToEmptyHolder extends AddToBaseHolder {
    public AddToEmptyHolder(View itemView) {
        super(itemView);
    }
}
