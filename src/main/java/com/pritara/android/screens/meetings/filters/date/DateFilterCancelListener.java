/*
 * When the dialog is cancelled, clears the fragment's selected filter key by passing null to
 * selectFilterKey, the same call that click action 0 makes.
 */
package com.pritara.android.screens.meetings.filters.date;

import android.content.DialogInterface;

public final class DateFilterCancelListener implements DialogInterface.OnCancelListener {
    public final DateFilterFragment fragment;

    public DateFilterCancelListener(DateFilterFragment dateFilterFragment) {
        this.fragment = dateFilterFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.selectFilterKey(null);
    }
}
