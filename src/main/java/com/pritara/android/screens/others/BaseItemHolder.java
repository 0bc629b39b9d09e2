package com.pritara.android.screens.others;

import recycler.ViewHolderBase;

import android.view.View;

/**
 * Common parent that lets both row holder types be handled as one type.
 */
public abstract class BaseItemHolder extends ViewHolderBase {
    public BaseItemHolder(View view) {
        super(view);
    }
}
