/*
 * Row view holder that keeps the menu row binding and hands its root, cast to ConstraintLayout, to
 * the base holder.
 */
package com.pritara.android.screens.others;

import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.MenuRowBinding;

public final class ConstraintItemHolder extends BaseItemHolder {
    public final MenuRowBinding binding;

    public ConstraintItemHolder(MenuRowBinding constraintBinding) {
        super((ConstraintLayout) constraintBinding.b);
        this.binding = constraintBinding;
    }
}
