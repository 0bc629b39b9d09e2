/*
 * Footer row holder that uses a TwoTextItemBinding's root as its item view and keeps the binding
 * reachable.
 */
package app.meetings.filters;

import app.ui.binding.TwoTextItemBinding;

public final class FooterViewHolder extends BaseFilterViewHolder {
    public final TwoTextItemBinding binding;

    public FooterViewHolder(TwoTextItemBinding twoTextItemBinding) {
        super(twoTextItemBinding.root);
        this.binding = twoTextItemBinding;
    }
}
