/*
 * Runs one of three playlist actions as a Kotlin one-argument function. The int $t is fixed at
 * construction and picks the branch. The argument field holds that branch's data, and the fragment
 * field is cast to whichever fragment type the branch needs. The value passed to invoke is unboxed
 * as a Boolean, and nothing happens unless it is true; every branch returns Unit.INSTANCE. Branch
 * 0 deletes a playlist by uuid through a PlaylistContentFragment's view model, branch 1 does the
 * same for a PlaylistEntity through a PlaylistFragment, and any other value removes an offline
 * download and refreshes that row's download state.
 */
package com.pritara.android.screens.playlists;

import kotlin.Unit;
import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.entities.PlaylistContentEntity;
import com.pritara.android.screens.entities.PlaylistEntity;
import com.pritara.android.screens.entities.SnippetEntity;

import java.io.Serializable;

/** Handles the result of a confirmation dialog; {@code $t} selects the action. */
public final class PlaylistActionCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 and 1 delete a playlist; any other value, including the 2 set by the second
     * constructor, takes the download-removal branch.
     */
    public final int $t;
    public final Serializable argument;
    public final BaseFragment fragment;

    /**
     * The int must match the argument's runtime type: 0 needs a String uuid and 1 a
     * PlaylistEntity, otherwise invoke throws ClassCastException.
     */
    public PlaylistActionCallback(BaseFragment fragment, Serializable argument, int i) {
        this.$t = i;
        this.fragment = fragment;
        this.argument = argument;
    }

    /**
     * Fixes $t at 2 so invoke takes the default branch, which casts the argument to
     * PlaylistContentEntity.
     */
    public PlaylistActionCallback(PlaylistContentEntity item, PlaylistContentFragment fragment) {
        $t = 2;
        this.argument = item;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object confirmed) {
        switch ($t) {
            case 0:
                String playlistUuid = (String) this.argument;
                // A null value throws NullPointerException on unboxing; false skips the delete.
                if (((Boolean) confirmed).booleanValue()) {
                    PlaylistViewModel viewModel = ((PlaylistContentFragment) fragment).getViewModel();
                    viewModel.deletePlaylist(playlistUuid);
                }
                return Unit.INSTANCE;
            case 1:
                PlaylistEntity item = (PlaylistEntity) this.argument;
                if (((Boolean) confirmed).booleanValue()) {
                    PlaylistViewModel viewModel2 = ((PlaylistFragment) fragment).getViewModel();
                    String uuid = item.getUuid();
                    viewModel2.deletePlaylist(uuid);
                }
                return Unit.INSTANCE;
            default:
                PlaylistContentEntity item2 = (PlaylistContentEntity) this.argument;
                if (((Boolean) confirmed).booleanValue()) {
                    String downloadUrl = item2.getMeetingEntity().getDownloadUrl();
                    // Without a download URL nothing is removed and the adapter is left as it was.
                    if (downloadUrl != null) {
                        ((PlaylistContentFragment) fragment).getOfflineDownloader().removeDownload(downloadUrl);
                        PlaylistAdapter playlistAdapter = ((PlaylistContentFragment) fragment).adapter;
                        // With no adapter the download is still removed, but no row is updated.
                        if (playlistAdapter != null) {
                            String meetingUuid = item2.getMeetingEntity().getUuid();
                            SnippetEntity snippetEntity = item2.getSnippetEntity();
                            // Passes null as the snippet uuid when the item has no snippet, and
                            // false as the new download state.
                            playlistAdapter.updateDownloadState(meetingUuid, snippetEntity != null ? snippetEntity.getUuid() : null, false);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
