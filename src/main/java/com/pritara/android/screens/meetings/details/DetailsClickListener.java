package com.pritara.android.screens.meetings.details;

import android.view.View;

import androidx.annotation.NonNull;

import com.pritara.android.screens.entities.DetailsEntity;
import com.pritara.android.screens.enums.PritaraType;
import com.pritara.android.screens.enums.MeetingType;
import com.pritara.android.screens.enums.PlayFlow;
import com.pritara.android.screens.events.BusEvent;

/**
 * A click listener on the details screen that posts a
 * {@link BusEvent.RequestCode} event for the given entity.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final DetailsEntity entity;
    public final PlayFlow flow;

    /**
     * Constructor for the DetailsClickListener.
     *
     * @param fragment       The associated DetailsFragment.
     * @param detailsEntity  The entity containing details about the meeting or snippet.
     * @param playFlow       The play flow passed with the event.
     */
    public DetailsClickListener(@NonNull DetailsFragment fragment, @NonNull DetailsEntity detailsEntity, @NonNull PlayFlow playFlow) {
        this.fragment = fragment;
        // The entity and flow are fixed at construction. The fragment is kept so its types can be
        // read later.
        this.entity = detailsEntity;
        this.flow = playFlow;
    }

    /**
     * Posts the request-code event with the entity's links and the fragment's types.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(@NonNull View v) {
        // pritaraType and meetingType are read from the fragment at click time, so changes after
        // construction are included. The argument order must match the RequestCode constructor.
        fragment.postEvent(
                new BusEvent.RequestCode(
                        flow,
                        entity.getDeepLinkUrl(),
                        entity.getMeetingUuid(),
                        entity.getSnippetUuid(),
                        fragment.pritaraType,
                        fragment.meetingType)
        );
    }
}
