/*
 * Search holder around a MeetingBinding whose root view becomes the item view.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.databinding.MeetingBinding;


public final class SearchMeetingViewHolder extends BaseSearchViewHolder {
    public final MeetingBinding binding;

    public SearchMeetingViewHolder(MeetingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
