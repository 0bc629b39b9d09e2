/*
 * Click listener whose behavior is chosen by kind: 0 clears the search bar's input and refreshes
 * the scheduler list, and any other value copies a scheduler's public link and uuid through the
 * details fragment. owner and target are untyped and cast per kind, so the constructor arguments
 * must match the kind or the click throws ClassCastException.
 */
package com.pritara.android.screens.schedulers;

import android.view.View;

import app.dispatch.SearchBarBinding;
import com.pritara.android.screens.entities.SchedulerEntity;
import com.google.android.material.textfield.TextInputEditText;

public final class SchedulerActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public SchedulerActionClickListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // For kind 0, owner must be a SearchBarBinding and target a SchedulerFragment.
                    SearchBarBinding searchBar = (SearchBarBinding) this.owner;
                    SchedulerFragment fragment = (SchedulerFragment) this.target;
                    TextInputEditText input = (TextInputEditText) searchBar.searchInput;
                    // After clearing, the cursor is shown, focus is taken and the caret placed at
                    // 0 so typing can resume at once; refreshList runs last.
                    input.setText("");
                    input.setCursorVisible(true);
                    input.requestFocus();
                    input.setSelection(0);
                    fragment.refreshList();
                    return;
                }
            default:
                {
                    // Every kind other than 0 lands here: owner must be a SchedulerDetailsFragment
                    // and target the SchedulerEntity whose link is copied.
                    SchedulerDetailsFragment fragment = (SchedulerDetailsFragment) this.owner;
                    SchedulerEntity entity = (SchedulerEntity) this.target;
                    fragment.copyToClipboard(entity.getPublicLink(), entity.getUuid());
                    return;
                }
        }
    }
}
