package app.meetings.filters;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChipViewHolder extends BaseFilterViewHolder {
    public final androidx.work.impl.model.i binding;

    public ChipViewHolder(androidx.work.impl.model.i binding) {
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
