/*
 * Hides the participant suggestion list with GONE, which also removes its space from the layout.
 */
package com.pritara.android.screens.meetings.details.comment

import android.view.View

class ParticipantsHider(val fragment: CommentFragment) {
    /**
     * Hides the participants suggestion list.
     */
    fun hideParticipantsList() {
        fragment.binding.participantsList.visibility = View.GONE
    }
}
