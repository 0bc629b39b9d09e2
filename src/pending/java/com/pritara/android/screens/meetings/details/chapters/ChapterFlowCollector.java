/*
 * Flow collector whose emit handles a LoadResult in one of two ways chosen by mode. Mode 0 turns a
 * chapter request's response into a uiState update on ChaptersViewModel. Any other mode forwards
 * the result to PlaylistViewModel.handleResult with the stored request id. The viewModel field
 * must match the mode, since each branch casts it.
 */
package com.pritara.android.screens.meetings.details.chapters;

import com.pritara.android.screens.base.StatefulViewModel;
import com.pritara.android.screens.playlists.PlaylistViewModel;

import kotlin.w;

import network.LoadResult;
import network.Success;

import retrofit2.Response;

public final class ChapterFlowCollector implements kotlinx.coroutines.flow.j_2 {

    public final int mode;
    public final StatefulViewModel viewModel;
    public final int requestId;

    public ChapterFlowCollector(StatefulViewModel statefulViewModel, int requestId, int mode) {
        this.mode = mode;
        this.viewModel = statefulViewModel;
        this.requestId = requestId;
    }


    @Override
    public final Object emit(Object loadResult, kotlin.coroutines.c_2 continuation) {
        switch (mode) {
            case 0:
                LoadResult result = (LoadResult) loadResult;
                ChaptersViewModel viewModel = (ChaptersViewModel) this.viewModel;
                // A Success whose value is not a Retrofit Response leaves the state untouched.
                if (result instanceof Success) {
                    // A 204 response means the chapter was deleted
                    if (((Success) result).value instanceof Response) {
                        // With requestId 3, status 204 gives Success(3) and any other status, such
                        // as 200, gives Success(-1).
                        viewModel.uiState.k(null, ((Response) ((Success) result).value).code() == 204 ?
                                new Success(new Integer(this.requestId)) :
                                new Success(new Integer(-1)));
                    }
                } else {
                    // A non-Success result goes to uiState.j unchanged.
                    viewModel.uiState.j(result);
                }
                break;

            default:
                LoadResult playlistResult = (LoadResult) loadResult;
                PlaylistViewModel.handleResult((PlaylistViewModel) this.viewModel, this.requestId, null, playlistResult, null, null, false, 56);
                break;
        }
        // w.a is returned whichever branch ran.
        return w.a;
    }

}
