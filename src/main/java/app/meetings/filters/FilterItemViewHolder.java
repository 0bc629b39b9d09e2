/*
 * Row holder around a ListItemFilterBinding that uses the binding's root as its view; unlike the
 * other holders it extends ViewHolder directly.
 */
package app.meetings.filters;

import databinding.ListItemFilterBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FilterItemViewHolder extends ViewHolder {
    public final ListItemFilterBinding binding;

    public FilterItemViewHolder(ListItemFilterBinding simpleTextBinding) {
        super(simpleTextBinding.root);
        this.binding = simpleTextBinding;
    }
}
