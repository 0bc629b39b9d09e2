/*
 * Hands loaded participants to the comment screen: a successful load result whose data is a
 * mutable list is added, when non-empty, to the fragment's participants adapter.
 */
package com.pritara.android.screens.meetings.details.comment

import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import state.LoadResult.Success

class CommentParticipantsCollector(private val fragment: CommentFragment) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        (value as? Success<*>)?.let {
            // Loading states, failures and non-list data are ignored, so the adapter keeps what it
            // already had.
            if (it.data is MutableList<*>) {
                val participants = it.data as MutableList<ParticipantListItem>
                if (participants.isNotEmpty()) {
                    fragment.participantsAdapter?.addItems(participants)
                }
            }
        }
    }
}
