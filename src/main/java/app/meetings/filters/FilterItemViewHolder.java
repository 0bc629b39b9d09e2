package app.meetings.filters;

import app.ui.binding.SimpleTextBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FilterItemViewHolder extends ViewHolder {
    public final SimpleTextBinding binding;

    public FilterItemViewHolder(SimpleTextBinding simpleTextBinding) {
        super(simpleTextBinding.root);
        // Keeps the binding so the row's views are reached without lookups.
        this.binding = simpleTextBinding;
    }
}
