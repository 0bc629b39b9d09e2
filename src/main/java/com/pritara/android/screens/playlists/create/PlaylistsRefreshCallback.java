/*
 * Toggle-group listener that, on any check or uncheck, ignores the group, button id and state and
 * refreshes the create-playlist fragment's filters, actions, header and content, always in that
 * order.
 */
package com.pritara.android.screens.playlists.create;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener;

public final class PlaylistsRefreshCallback implements OnButtonCheckedListener {
    public final CreatePlaylistFragment fragment;

    public PlaylistsRefreshCallback(CreatePlaylistFragment createPlaylistFragment) {
        this.fragment = createPlaylistFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        CreatePlaylistFragment fragment = this.fragment;
        fragment.updateFilters();
        fragment.updateActions();
        fragment.updateHeader();
        fragment.updateContent();
    }
}
