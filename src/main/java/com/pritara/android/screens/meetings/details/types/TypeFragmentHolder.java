package com.pritara.android.screens.meetings.details.types;

/**
 * Only stores the fragment it was built with; the reference never changes.
 */
public final class TypeFragmentHolder {
    public final TypeFragment fragment;

    public TypeFragmentHolder(TypeFragment typeFragment) {
        this.fragment = typeFragment;
    }
}
