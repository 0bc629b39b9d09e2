/*
 * Click listener for the details fragment that acts by index: index 0 reloads the meeting and any
 * other index opens the comments tab. Both paths read state from the DetailsFragment given at
 * construction and act through its load job, view model and tab adapter.
 */
package com.pritara.android.screens.meetings.details;

import android.view.View;

import com.pritara.android.screens.enums.TabType;

import kotlinx.coroutines.Job;

import app.tabs.TabAdapter;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final DetailsFragment fragment;

    public TabClickListener(DetailsFragment detailsFragment, int index) {
        this.index = index;
        this.fragment = detailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    DetailsFragment fragment = this.fragment;
                    // The earlier load job is cancelled first so it is not left running beside the
                    // new request.
                    Job job = fragment.getLoadJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    String meetingUuid = fragment.meetingUuid;
                    // Without a meeting UUID nothing is reloaded, but the earlier job has still
                    // been cancelled.
                    if (meetingUuid != null) {
                        fragment.getViewModel().load(meetingUuid);
                    }
                    return;
                }
            default:
                {
                    DetailsFragment fragment = this.fragment;
                    TabAdapter tabAdapter = fragment.getTabsAdapter();
                    // With no tab adapter the selected type is null, which differs from COMMENTS,
                    // so showTab still runs although no tab is marked selected.
                    TabType type = tabAdapter != null ? tabAdapter.getSelected() : null;
                    TabType comments = TabType.COMMENTS;
                    // Switch to the comments tab only if it is not already selected
                    if (type != comments) {
                        if (tabAdapter != null) {
                            tabAdapter.setSelectedTab(comments, true);
                        }
                        fragment.showTab(-1, true, true, true);
                    }
                    return;
                }
        }
    }
}
