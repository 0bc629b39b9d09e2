/*
 * Handles a click on a meeting row, using flag to pick the behaviour and casting the four untyped
 * arguments to the types that branch needs. Flags 1 and 2 pass the clicked item's entity to the
 * presenter's callbacks. Any other flag either opens the upcoming meeting's join URL or opens its
 * record screen. In every branch the action is chosen by comparing the row's trimmed label text
 * with a string resource, so a label that matches no resource makes the click do nothing.
 */
package app.meetings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.credentials.ToastUtils
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.pritara.android.R
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.meetings.CallItem
import com.pritara.android.screens.meetings.ListViewHolder
import com.pritara.android.screens.meetings.CallViewHolder as MeetingConstraintViewHolder
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.MeetingFragmentHolder
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.ThumbnailItem
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.google.common.collect.ImmutableList
import holders.MeetingRowHolder

/**
 * What arg1 to arg4 hold depends on flag. A value of the wrong type is not caught when the
 * listener is built, only as a ClassCastException when the view is clicked.
 */
class MeetingActionListener(val arg1: Any, val arg2: Any, val arg3: Any, val arg4: Any, val flag: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (flag) {
            1 -> {
                val holder = arg1 as ListViewHolder
                val activity = arg2 as Context
                val presenter = arg3 as MeetingPresenter

                // Flags 1 and 2 differ only in their holder and item types. Each acts only when
                // the label equals key_view, and does nothing when callbacks is null.
                if (holder.binding.actionText.text.trim() == activity.getString(R.string.key_view)) {
                    presenter.callbacks?.onMeetingSelected((arg4 as ThumbnailItem).entity)
                }
            }
            2 -> {
                val holder = arg1 as MeetingConstraintViewHolder
                val activity = arg2 as Context
                val presenter = arg3 as MeetingPresenter

                if (holder.binding.actionText.text.trim() == activity.getString(R.string.key_view)) {
                    presenter.callbacks?.onMeetingSelected((arg4 as CallItem).entity)
                }
            }
            else -> {
                // Every flag other than 0, 1 and 2 lands here, so arg1 must be a MeetingRowHolder.
                val action = arg1 as MeetingRowHolder
                val activity = arg2 as Context
                val adapter = arg3 as ScorecardAdapter

                val trimmedText = (action.binding.actionText as TextView).text.trim()

                if (trimmedText == activity.getString(R.string.upcoming_meeting_join_meeting)) {
                    
                    // Because the cast is nullable, a null tag skips the action quietly, but a tag
                    // of any other type still throws.
                    val viewHolder = adapter.tag as MeetingFragmentHolder?
                    if (viewHolder != null) {
                        val joinCallUrl = (arg4 as UpcomingItem).entity.callUrl
                        val fragment = viewHolder.fragment

                        when {
                            // Null, empty and whitespace-only URLs such as "  " all go to
                            // join_link_not_available, and no intent is started.
                            joinCallUrl.isNullOrBlank() -> {
                                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.join_link_not_available))
                            }
                            else -> {
                                // Uri.parse does not validate the text, so a malformed URL still
                                // reaches startActivity. A failure there, such as no app handling
                                // ACTION_VIEW, is caught and reported with no_browser.
                                try {
                                    val i = Intent(Intent.ACTION_VIEW)
                                    i.data = Uri.parse(joinCallUrl)
                                    fragment.startActivity(i)
                                } catch (e: Exception) {
                                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_browser))
                                }
                            }
                        }
                    }
                    
                } else if (trimmedText == activity.getString(R.string.key_view)) {
                    
                    val viewHolder = adapter.tag as MeetingFragmentHolder?
                    if (viewHolder != null) {
                        // The meeting is opened as UPCOMING, matching the UpcomingItem cast of
                        // arg4 used by both actions in this branch.
                        MeetingFragment.openRecordScreen(viewHolder.fragment, (arg4 as UpcomingItem).entity, WhichMeeting.UPCOMING)
                    }
                }
            }
        }
    }
}
