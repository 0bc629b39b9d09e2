package app.meetings.filters;

import app.ui.binding.SimpleTextBinding;
import recycler.BaseViewHolder;

public final class FilterItemViewHolder extends BaseViewHolder {
    public final SimpleTextBinding binding;

    public FilterItemViewHolder(SimpleTextBinding simpleTextBinding) {
        super(simpleTextBinding.root);
        // Keeps the binding so the row's views are reached without lookups.
        this.binding = simpleTextBinding;
    }
}
