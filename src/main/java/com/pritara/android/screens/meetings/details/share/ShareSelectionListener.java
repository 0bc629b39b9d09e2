/*
 * Relays a Material date picker's confirmed selection, unchanged, to a stored callback when the
 * positive button is clicked.
 */
package com.pritara.android.screens.meetings.details.share;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class ShareSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    /**
     * Must actually be a ShareSelectionHandler even though it is typed as Function1, or the cast
     * in onPositiveButtonClick throws.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public ShareSelectionListener(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        // Every picker kind forwards the selection to the handler.
        switch (this.kind) {
            case 0:
                ((ShareSelectionHandler) this.callback).invoke(selection);
                break;
            default:
                ((ShareSelectionHandler) this.callback).invoke(selection);
        }
    }
}
