/*
 * Collects a flow of LoadResult values for a PlaylistFragment and turns each successful playlist
 * search count into a BusEvent.TabCount posted through that fragment. Any other result, including
 * a Success whose data is not a PlaylistSearchCount, is dropped. Every call to emit returns
 * Unit.INSTANCE.
 */
package com.pritara.android.screens.playlists;

import kotlin.Unit;
import com.pritara.android.screens.entities.PlaylistSearchCount;
import com.pritara.android.screens.events.BusEvent;

import state.LoadResult;
import state.LoadResult.Success;

public final class PlaylistTabCountCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PlaylistFragment fragment;

    public PlaylistTabCountCollector(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a LoadResult throws ClassCastException here.
        LoadResult loadResult = (LoadResult) value;
        if (loadResult instanceof Success) {
            Object data = ((Success) loadResult).data;
            // The check also rejects null data, so no event is posted for an empty success.
            if (data instanceof PlaylistSearchCount) {
                this.fragment.postEvent(new BusEvent.TabCount((PlaylistSearchCount) data));
            }
        }
        return Unit.INSTANCE;
    }
}
