/*
 * Kotlin one-argument callback that, when invoked with true and while a playlist name is set, asks
 * the fragment's view model to add the stored uuid to that playlist; false or a null name does
 * nothing, and Unit is returned in every case.
 */
package com.pritara.android.screens.playlists.create;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;


import kotlin.Unit;


public final class AddToPlaylistCallback implements Function1 {
    public final String playlistName;
    public final CreatePlaylistFragment fragment;
    public final String uuid;

    public AddToPlaylistCallback(String str, CreatePlaylistFragment createPlaylistFragment, String str2) {
        this.playlistName = str;
        this.fragment = createPlaylistFragment;
        this.uuid = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        if ((Boolean) obj) {
            String playlistName = this.playlistName;
            if (playlistName != null) {
                CreatePlaylistViewModel model = fragment.getViewModel();
                // The third argument is always true from this callback.
                model.addToPlaylist(uuid, playlistName, true);
            }
        }
        return Unit.INSTANCE;
    }
}
