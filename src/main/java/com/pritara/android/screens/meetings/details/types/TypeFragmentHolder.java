package com.pritara.android.screens.meetings.details.types;

import com.pritara.android.screens.entities.OutcomeEntity;
import com.pritara.android.screens.entities.PurposeEntity;

/**
 * Hands the purpose or outcome picked in the type screen's list to that screen, which saves it
 * for the meeting. The fragment reference never changes.
 */
public final class TypeFragmentHolder {
    public final TypeFragment fragment;

    public TypeFragmentHolder(TypeFragment typeFragment) {
        this.fragment = typeFragment;
    }

    public void onPurposeSelected(PurposeEntity purpose) {
        fragment.selectPurpose(purpose);
    }

    public void onOutcomeSelected(OutcomeEntity outcome) {
        fragment.selectOutcome(outcome);
    }
}
