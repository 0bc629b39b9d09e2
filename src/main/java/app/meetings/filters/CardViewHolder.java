package app.meetings.filters;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardViewHolder extends BaseFilterViewHolder {
    public final androidx.work.impl.model.w binding;

    public CardViewHolder(androidx.work.impl.model.w binding) {
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
