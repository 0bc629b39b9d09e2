/*
 * Chip row holder: the binding's a field, cast to ConstraintLayout, is the item view, and the
 * binding stays reachable.
 */
package app.meetings.filters;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChipViewHolder extends BaseFilterViewHolder {
    public final databinding.FilterChipBinding binding;

    public ChipViewHolder(databinding.FilterChipBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
