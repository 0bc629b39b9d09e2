/*
 * Dismiss listener whose callback is empty, so dismissing the dialog it is attached to triggers
 * nothing further.
 */
package com.pritara.android.screens;

import android.content.DialogInterface;

public final class PritaraDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
