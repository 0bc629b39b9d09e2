/*
 * Sends the search key from one specific text field to the owning fragment's performSearch and
 * reports the event as consumed.
 */
package com.pritara.android.screens.searches;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchPritaraFragment fragment;

    public SearchEditorActionListener(SearchPritaraFragment searchPritaraFragment) {
        this.fragment = searchPritaraFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if (textView == null || textView.getId() != 2131362830 || i != 3) {
            return false;
        }
        this.fragment.performSearch();
        return true;
    }
}
