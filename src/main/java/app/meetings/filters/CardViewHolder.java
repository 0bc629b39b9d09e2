/*
 * Card row holder: the binding's a field, cast to ConstraintLayout, becomes the item view, and the
 * binding stays public so its views can be reached.
 */
package app.meetings.filters;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardViewHolder extends BaseFilterViewHolder {
    public final app.ui.binding.FilterCardBinding binding;

    public CardViewHolder(app.ui.binding.FilterCardBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
