package com.pritara.android.screens.others;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.m_2;

public final class ConstraintItemHolder extends BaseItemHolder {
    public final m_2 binding;

    public ConstraintItemHolder(m_2 constraintBinding) {
        // The binding's b field is cast to ConstraintLayout, so any other type there throws
        // ClassCastException.
        super((ConstraintLayout) constraintBinding.b);
        this.binding = constraintBinding;
    }
}
