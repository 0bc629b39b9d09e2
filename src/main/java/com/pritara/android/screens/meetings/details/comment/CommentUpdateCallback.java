/*
 * Callback that keeps one comment's context and, when invoked with true, calls
 * DetailsViewModel.deleteComment. It passes the menu item's order, the list index, the comment's
 * meeting uuid, the source id, the comment uuid and the flipped resolved flag. With false it does
 * nothing, and it returns Unit in both cases.
 */
package com.pritara.android.screens.meetings.details.comment;

import kotlin.Unit;
import android.view.MenuItem;

import com.pritara.android.screens.entities.CommentEntity;
import com.pritara.android.screens.meetings.details.DetailsViewModel;

public final class CommentUpdateCallback implements kotlin.jvm.functions.Function1 {
    public final CommentFragment fragment;
    public final boolean resolved;
    public final MenuItem menuItem;
    public final CommentEntity comment;
    public final int index;
    public final String sourceId;

    public CommentUpdateCallback(CommentFragment fragment, boolean resolved, MenuItem menuItem, CommentEntity comment, int index, String sourceId) {
        this.fragment = fragment;
        this.resolved = resolved;
        this.menuItem = menuItem;
        this.comment = comment;
        this.index = index;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Boolean; null throws on unboxing and any other type throws
        // ClassCastException.
        if ((Boolean) arg) {
            DetailsViewModel viewModel = this.fragment.getViewModel();
            // Flipped value: a callback built with resolved = true passes false to the view model.
            boolean newResolved = !this.resolved;
            viewModel.deleteComment(
                this.menuItem.getOrder(),
                this.index,
                this.comment.getMeetingUuid(),
                this.sourceId,
                this.comment.getUuid(),
                newResolved
            );
        }
        return Unit.INSTANCE;
    }
}
