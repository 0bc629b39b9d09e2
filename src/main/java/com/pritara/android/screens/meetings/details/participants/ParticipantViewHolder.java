/*
 * View holder that wraps an already inflated view with no binding.
 */
package com.pritara.android.screens.meetings.details.participants;

import android.view.View;

public final class ParticipantViewHolder extends ParticipantBaseViewHolder {

    public ParticipantViewHolder(View view) {
        super(view);
    }
}
