/*
 * Text watcher that, on every change, passes the whole current text to
 * SearchPritaraFragment.updateResultsHeader; the before and after callbacks do nothing.
 */
package com.pritara.android.screens.searches;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchPritaraFragment fragment;

    public SearchTextWatcher(SearchPritaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // String.valueOf turns a null sequence into the text "null" instead of throwing.
        fragment.updateResultsHeader(String.valueOf(sequence));
    }
}
