package com.pritara.android.screens.meetings.details;

import com.pritara.android.screens.entities.CommentResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import state.LoadResult;
import state.LoadResult.Success;

import retrofit2.Response;

/**
 * A flow collector that processes the result of a comment request and updates the view state.
 * A successful {@link Response} is published as a {@link CommentResponse}; any other result
 * is passed on to the state unchanged.
 */
public final class CommentRequestCollector implements FlowCollector {
    public final DetailsViewModel viewModel;

    public final boolean anonymous;
    public final String authorName;
    public final String fallbackName;
    public final int page;
    public final int pageSize;

    /**
     * Constructor for the CommentRequestCollector.
     *
     * @param detailsViewModel The DetailsViewModel used to update the view state.
     * @param isAnonymous      Selects which of the two names is used.
     * @param commentBy        The name used when anonymous is true.
     * @param email            The name used when anonymous is false.
     * @param page             The page passed to the response.
     * @param count            The count passed to the response.
     */
    public CommentRequestCollector(DetailsViewModel detailsViewModel,
                                   boolean isAnonymous,
                                   String commentBy,
                                   String email,
                                   int page,
                                   int count) {
        this.viewModel = detailsViewModel;
        this.anonymous = isAnonymous;
        this.authorName = commentBy;
        this.fallbackName = email;
        this.page = page;
        this.pageSize = count;
    }

    /**
     * This method is called whenever a new value is emitted by the flow.
     * It processes the emitted value and updates the view state accordingly.
     *
     * @param value      The emitted load result.
     * @param completion The continuation object for the suspending function.
     * @return Always returns kotlin.Unit.
     */
    @Override
    public Object emit(Object value, Continuation completion) {
        // Assumes the flow emits only LoadResult values; anything else throws ClassCastException.
        LoadResult loadResult = (LoadResult) value;
        if (loadResult instanceof Success) {
            Object data = ((Success) loadResult).data;
            // A Success whose data is not a Response publishes nothing.
            if (data instanceof Response<?>) {
                MutableStateFlow state = viewModel.uiState;
                Response<?> response = (Response<?>) data;
                // Example: with anonymous true the commentBy value is used, otherwise the email.
                String commentName = anonymous ? authorName : fallbackName;
                // The HTTP status is copied whatever it is, so a non-2xx response is still
                // published inside a Success. page and pageSize are passed through unchanged.
                CommentResponse pagedNewComment = new CommentResponse(response.code(), page, commentName, pageSize, anonymous, null);
                Success newValue = new Success(pagedNewComment);
                state.setValue(newValue);
            }
        } else {
            this.viewModel.uiState.setValue(loadResult);
        }
        return Unit.INSTANCE;
    }
}
