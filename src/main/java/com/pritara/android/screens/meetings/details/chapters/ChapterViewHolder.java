/*
 * RecyclerView holder for a chapter row that keeps an EmptyStateBinding; ChapterBitmapTarget draws
 * a thumbnail into its preview view.
 */
package com.pritara.android.screens.meetings.details.chapters;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritara.android.databinding.EmptyStateBinding;

public final class ChapterViewHolder extends ViewHolder {
    public final EmptyStateBinding binding;

    public ChapterViewHolder(EmptyStateBinding emptyStateBinding) {
        super((ConstraintLayout) emptyStateBinding.rootView);
        this.binding = emptyStateBinding;
    }
}
