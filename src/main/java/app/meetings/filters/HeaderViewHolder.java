/*
 * Header row holder keeping a FilterItemBinding; the binding's root is cast to ConstraintLayout,
 * so that layout's root must be one.
 */
package app.meetings.filters;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CopilotBinding;

public final class HeaderViewHolder extends BaseFilterViewHolder {
    public final app.ui.binding.FilterItemBinding binding;

    public HeaderViewHolder(app.ui.binding.FilterItemBinding copilotBinding) {
        super((ConstraintLayout) copilotBinding.root);
        this.binding = copilotBinding;
    }
}
