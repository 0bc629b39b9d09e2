package com.pritara.android.screens.meetings.filters.categories;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import callbacks.RetryCallback;


import app.meetings.filters.FilterAdapter;


public final class CategoryFilterRetryListener implements RetryCallback {
    public final CategoryFilterFragment fragment;

    public CategoryFilterRetryListener(CategoryFilterFragment categoryFilterFragment) {
        this.fragment = categoryFilterFragment;
    }

    @Override // callbacks.RetryCallback
    public final void onRetry() {
        CategoryFilterFragment categoryFilterFragment = this.fragment;
        FilterAdapter filterAdapter = categoryFilterFragment.adapter;
        if (filterAdapter != null) {
            // Old items are cleared before the reload so stale rows do not sit beside new results.
            filterAdapter.clearItems();
        }
        CategoryFilterViewModel categoryFilterViewModel = (CategoryFilterViewModel) categoryFilterFragment.viewModel.getValue();
        // Starts the category load again through the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(categoryFilterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFilterViewModel$categories$1(categoryFilterViewModel, null, null));
    }
}
