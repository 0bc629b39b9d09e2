/*
 * Holds several unrelated callbacks in one function object that takes two arguments, and picks one
 * by the branch number given at construction. Branches 0 and 1 handle a privacy choice for a
 * VisibilityChangeFragment. Outside the popup they only mark the choice in the adapter and disable
 * saving; inside it they send the new visibility to the view model. Any other branch draws a chat
 * message's copy, thumbs-up and thumbs-down action row, shows the chat's flags and calls back on
 * taps. The four constructor fields hold the captured values, and their types depend on the
 * branch.
 */
package com.pritara.android.screens.meetings.details.visibility

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pritara.android.R
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity

/**
 * The fields are cast on each call, so a branch given fields of other types fails with
 * ClassCastException when invoked, not when constructed.
 */
class VisibilityDialogCallback(
    val owner: Any,
    val first: Any,
    val second: Any,
    val third: Any,
    val branch: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every path returns Unit, so callers get no data from the result.
        when (branch) {
            0 -> {
                val fragment = owner as VisibilityChangeFragment
                val privacySelection = first as String
                val privacyType = second as String
                val userTeamIds = third as List<String?>
                // p1 says whether the call comes from the popup and p2 holds the chosen visibility
                // code; both must be non-null values of these types or the cast throws.
                val isPopup = p1 as Boolean
                val `visibility` = p2 as Int
                if (!isPopup) {
                    // The adapter may be null, in which case only the save button state changes.
                    fragment.adapter?.selectPrivacy(privacySelection, null)
                    fragment.setSaveEnabled(false)
                } else {
                    // Without a meeting uuid nothing is sent and the call ends quietly.
                    val uuidLocal = fragment.meetingUuid ?: return Unit
                    // The code becomes two flags: visibility 2 gives (true, false), 1 gives
                    // (false, true), and any other value such as 0 gives (false, false). Each team
                    // id becomes a PrivacyTeamEntity with a null second value.
                    fragment.viewModel.meetingVisibility(uuidLocal, visibility == 2, visibility == 1, PrivacySettingEntity(privacyType, userTeamIds.map { PrivacyTeamEntity(it, null) }))
                }
                return Unit
            }
            // Takes the same steps as branch 0, with the same meanings for the fields and
            // arguments.
            1 -> {
                val fragment = owner as VisibilityChangeFragment
                val privacySelection = first as String
                val privacyType = second as String
                val userTeamIds = third as List<String?>
                val isPopup = p1 as Boolean
                val `visibility` = p2 as Int
                if (!isPopup) {
                    val comments2 = fragment.adapter
                    if (comments2 != null) comments2.selectPrivacy(privacySelection, null)
                    fragment.setSaveEnabled(false)
                } else {
                    val uuidLocal2 = fragment.meetingUuid ?: return Unit
                    fragment.viewModel.meetingVisibility(uuidLocal2, visibility == 2, visibility == 1, PrivacySettingEntity(privacyType, userTeamIds.map { PrivacyTeamEntity(it, null) }))
                }
                return Unit
            }
            else -> {
                // Here the fields hold the chat item and three no-argument callbacks, in the order
                // thumbs up, thumbs down, copy.
                val chatItem = owner as ChatEntity
                val onThumbsUpClick = first as () -> Unit
                val onThumbsDownClick = second as () -> Unit
                val onCopyClick = third as () -> Unit
                val content: @Composable () -> Unit = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted inner row takes all spare width, so the copy icon stays at
                        // the start and the two thumb icons are pushed to the end.
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Spacer(Modifier.width(12.dp))
                            Image(
                                painter = painterResource(R.drawable.ic_copy_blue),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable {
                                        onCopyClick.invoke()
                                    },
                            )
                        }
                        // The filled icon shows when thumbsUp is true; both thumbs can show filled
                        // at once, since each flag is read on its own.
                        Image(
                            painter = if (chatItem.thumbsUp) painterResource(R.drawable.ic_thumb_filled) else painterResource(R.drawable.ic_thumb_blue),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    onThumbsUpClick.invoke()
                                }
                        )
                        Spacer(Modifier.width(24.dp))
                        // The same thumb drawables, turned 180 degrees, serve as the thumbs-down
                        // icon.
                        Image(
                            painter = if (chatItem.thumbsDown) painterResource(R.drawable.ic_thumb_filled) else painterResource(R.drawable.ic_thumb_blue),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .rotate(180f)
                                .clickable {
                                    onThumbsDownClick.invoke()
                                }
                        )
                        Spacer(Modifier.width(12.dp))
                    }
                }
                // A composable lambda runs as a (Composer, Int) function; here p1 is the composer and p2 the change flags
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
                return Unit
            }
        }
    }
}
