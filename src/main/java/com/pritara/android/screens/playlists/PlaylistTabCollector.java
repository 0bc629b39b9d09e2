/*
 * Flow collector that forwards each load result to the view model's handleResult, together with
 * the tab, query and flag fixed at construction.
 */
package com.pritara.android.screens.playlists;

import com.pritara.android.screens.enums.TabType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;

public final class PlaylistTabCollector implements FlowCollector {
    public final TabType tabType;
    public final PlaylistViewModel viewModel;
    public final String query;
    public final boolean flag;

    public PlaylistTabCollector(PlaylistViewModel playlistViewModel, TabType tabType, String str, boolean z) {
        this.viewModel = playlistViewModel;
        this.tabType = tabType;
        this.query = str;
        this.flag = z;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Mask 16 leaves the fifth argument at its default value
        this.viewModel.handleResult(-1, this.tabType, (LoadResult) obj, this.query, null, this.flag);
        return Unit.INSTANCE;
    }
}
