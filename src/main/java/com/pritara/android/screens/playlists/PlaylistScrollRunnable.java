/*
 * Runnable that scrolls the playlist adapter to its last item when it runs. Both kind values do
 * the same thing.
 */
package com.pritara.android.screens.playlists;

public final class PlaylistScrollRunnable implements Runnable {
    public final int kind;
    public final PlaylistAdapter adapter;

    public PlaylistScrollRunnable(PlaylistAdapter playlistAdapter, int i) {
        this.kind = i;
        this.adapter = playlistAdapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PlaylistAdapter playlistAdapter = this.adapter;
                // The size is read at run time. For example, with 5 items it scrolls to index 4,
                // and with no items it does nothing.
                if (playlistAdapter.items.size() > 0) {
                    playlistAdapter.scrollTo(playlistAdapter.items.size() - 1);
                }
                return;
            default:
                PlaylistAdapter playlistAdapter2 = this.adapter;
                if (playlistAdapter2.items.size() > 0) {
                    playlistAdapter2.scrollTo(playlistAdapter2.items.size() - 1);
                }
        }
    }
}
