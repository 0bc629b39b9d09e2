/*
 * On a swipe-to-refresh gesture, empties the list held by the fragment's adapter and asks the
 * fragment's view model to load categories again, passing null.
 */
package com.pritara.android.screens.meetings.filters.categories;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;


import app.meetings.filters.FilterAdapter;


public final class CategoryFilterRetryListener implements OnRefreshListener {
    public final CategoryFilterFragment fragment;

    public CategoryFilterRetryListener(CategoryFilterFragment categoryFilterFragment) {
        this.fragment = categoryFilterFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        CategoryFilterFragment categoryFilterFragment = this.fragment;
        FilterAdapter filterAdapter = categoryFilterFragment.adapter;
        // When the adapter is null, the list is left alone but the reload request is still made.
        if (filterAdapter != null) {
            filterAdapter.clearItems();
        }
        CategoryFilterViewModel categoryFilterViewModel = categoryFilterFragment.getViewModel();
        // Clearing before this call means the old rows are gone by the time the new load starts.
        categoryFilterViewModel.categories(null);
    }
}
