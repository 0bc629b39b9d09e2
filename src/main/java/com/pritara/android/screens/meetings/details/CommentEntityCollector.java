package com.pritara.android.screens.meetings.details;

import com.pritara.android.domains.models.Comment;
import com.pritara.android.screens.entities.CommentEntity;
import com.pritara.android.screens.entities.CommentResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.pritara.util.EntityMappers;

import state.LoadResult;
import state.LoadResult.Success;

/**
 * A data collector that updates the UI state with a new comment after it has been submitted.
 * A received {@link Comment} is mapped to a comment item and published as a
 * {@link CommentResponse}; any other result is passed on to the state unchanged.
 */
public final class CommentEntityCollector implements FlowCollector {
    public final DetailsViewModel viewModel;

    public final String authorName;
    public final boolean isMine;

    public final int position;

    /**
     * myEmail is kept as isMine and page as position. The names differ from the fields.
     */
    public CommentEntityCollector(DetailsViewModel detailsViewModel, String commentBy, boolean myEmail, int page) {
        this.viewModel = detailsViewModel;
        this.authorName = commentBy;
        this.isMine = myEmail;
        this.position = page;
    }

    /**
     * Emits the new comment data to the view model to update the UI state.
     *
     * @param value The result of the comment submission.
     * @param completion The continuation object for the coroutine.
     * @return Always returns kotlin.Unit.
     */
    @Override
    public Object emit(Object value, Continuation completion) {
        LoadResult loadResult = (LoadResult) value;
        if (loadResult instanceof Success) {
            Object data = ((Success) loadResult).data;
            // A Success carrying anything other than a Comment publishes nothing.
            if (data instanceof Comment) {
                Comment result = (Comment) data;
                String idKey = result.getUuid();
                // The view model's mail is read at emit time, not at construction.
                String userMail = this.viewModel.getUserMail();
                CommentEntity entityComment = EntityMappers.toCommentEntity(result, userMail, this.authorName, this.isMine);
                // The comment uuid doubles as the item's id and as the response key below.
                DetailsViewItem.CommentItem commentItem = new DetailsViewItem.CommentItem(idKey, entityComment, this.isMine);
                MutableStateFlow state = this.viewModel.uiState;

                String key = result.getUuid();
                // The status is fixed at 200 and -1 fills the slot CommentRequestCollector uses
                // for page size. The comment item rides along in the response.
                CommentResponse pagedNewComment = new CommentResponse(200, this.position, key, -1, false, commentItem);
                Success newValue = new Success(pagedNewComment);
                state.setValue(newValue);
            }
        } else {
            this.viewModel.uiState.setValue(loadResult);
        }
        return Unit.INSTANCE;
    }
}
