package com.pritara.android.screens.searches;

import com.pritara.android.databinding.MeetingBinding;


/**
 * The meeting row of the search results; its root is the item view.
 */
public final class SearchMeetingViewHolder extends BaseSearchViewHolder {
    public final MeetingBinding binding;

    public SearchMeetingViewHolder(MeetingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
