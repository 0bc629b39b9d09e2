/*
 * Handles clicks on the advanced share dialog, where an index fixed at construction picks the
 * action. Index 0 gathers the switch states and an optional expiry date into a ShareUntil for the
 * view model. Index 1 closes the dialog, 2 opens InviteFragment with the meeting, snippet and
 * share identifiers and all adapter items, 3 toggles a group and its chevron, 4 opens
 * VisibilityChangeFragment, 5 shows the date picker, and any other index copies the public link.
 * Every branch reads the fragment's state at click time, and branches that touch binding need it
 * to be non-null.
 */
package com.pritara.android.screens.meetings.details.share

import android.content.ClipData
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.ShareUntil
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment
import app.ui.binding.CheckableSettingsBinding

class ShareActionClickListener(private val fragment: AdvancedShareFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val model = fragment.viewModel
                // The expiry date is only sent while the expiry switch is on and a picker exists
                val expiryDate = if ((fragment.binding!!.o as CheckableSettingsBinding).expirySwitch.isChecked) {
                    // A null datePicker also gives a null date, even with the switch on.
                    fragment.datePicker?.let { it.selection }
                } else {
                    null
                }
                // Privacy falls back to "private" when unset. The share uuid comes from the
                // snippet share for snippets and from the view model's share otherwise. The
                // notify-emails flag is sent only when the share already has emails, null
                // otherwise, and teams are reduced to their uuids, with an empty list when
                // privacyTeams is null.
                model.shareUntil(ShareUntil(expiryDate, (fragment.meetingPrivacyValue ?: "private"), if (fragment.isSnippet) fragment.snippetShareUuid else fragment.viewModel.share?.uuid, fragment.meetingUuid, fragment.snippetUuid, (fragment.binding!!.o as CheckableSettingsBinding).recordingSwitch.isChecked, false, (fragment.binding!!.o as CheckableSettingsBinding).transcriptSwitch.isChecked, false, (fragment.binding!!.o as CheckableSettingsBinding).notesSwitch.isChecked, (fragment.binding!!.o as CheckableSettingsBinding).commentsSwitch.isChecked, (fragment.binding!!.o as CheckableSettingsBinding).downloadSwitch
                    .isChecked, (fragment.binding!!.o as CheckableSettingsBinding).summarySwitch.isChecked, (fragment.binding!!.o as CheckableSettingsBinding).viewersSwitch.isChecked, (fragment.binding!!.o as CheckableSettingsBinding).notifySwitch.isChecked, true,
                    (if (fragment.viewModel.share?.emails.isNullOrEmpty()) null
                    else {
                        (fragment.binding!!.o as CheckableSettingsBinding).notifyEmailsSwitch.isChecked
                    }),

                    fragment.privacyTeams
                        ?.map { team ->
                            team.uuid
                        }
                        ?.toList() ?: emptyList()))
            }
            1 -> {
                fragment.dismiss()
            }
            2 -> {
                // The safe cast gives null when there is no adapter, and EXTRA_DATA is then null;
                // otherwise toList puts a copy of the items in the bundle.
                val items = fragment.participantsAdapter?.allItems as? MutableList<*>
                InviteFragment().apply {
                    this.arguments = bundleOf(
                        "EXTRA_UUID" to fragment.meetingUuid,
                        "EXTRA_RECURRING" to fragment.isRecurring,
                        "EXTRA_EMAIL" to fragment.email,
                        "EXTRA_DATA" to items?.toList(),
                        "EXTRA_SNIPPET_UUID" to fragment.snippetUuid,
                        "EXTRA_SNIPPET_URL" to fragment.snippetUrl,
                        "EXTRA_URL" to fragment.viewModel.share?.publicUrl,
                        "EXTRA_SHARE_UUID" to fragment.viewModel.share?.uuid,
                        "EXTRA_SNIPPET_SHARE_UUID" to fragment.snippetShareUuid,
                    )
                    // Shown on the child fragment manager, tagged with the class name.
                    this.show(fragment.childFragmentManager, InviteFragment::class.java.name)
                }
            }
            // Flips the group's visibility, then sets the chevron from the new state: up when
            // visible, down when hidden.
            3 -> {
                (fragment.binding!!.m as Group).visibility = if ((fragment.binding!!.m as Group).visibility == View.VISIBLE) View.GONE else View.VISIBLE
                (fragment.binding!!.j as ImageView).setImageResource(if ((fragment.binding!!.m as Group).visibility == View.VISIBLE) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down)
            }
            4 -> {
                VisibilityChangeFragment().apply {
                    // Snippet privacy is passed only for snippets; the three sharing flags are
                    // always true from here.
                    this.arguments = bundleOf("FROM_SHARING" to true, "TEAM_SHARING" to true, "CAN_CHANGE_TEAM" to true, "EXTRA_UUID" to fragment.meetingUuid, "EXTRA_RECURRING" to fragment.isRecurring, "EXTRA_SNIPPET_UUID" to fragment.snippetUuid, "MEETING_PRIVACY" to fragment.meetingPrivacy, "SNIPPET_PRIVACY" to (if (fragment.isSnippet) fragment.snippetPrivacy else null))
                    this.show(fragment.childFragmentManager, VisibilityChangeFragment::class.java.name)
                }
            }
            5 -> {
                // Nothing is shown when no date picker exists.
                fragment.datePicker?.show(fragment.childFragmentManager, fragment.getString(R.string.share_expire_title))
            }
            else -> {
                // The link joins a fixed host with the meeting share's publicUrl, or with
                // snippetUrl for snippets; a null path is written into the string as "null".
                val shareUrl = if (!fragment.isSnippet) {
                    "https://app.notetaker.example${fragment.viewModel.share?.publicUrl}"
                } else {
                    "https://app.notetaker.example${fragment.snippetUrl}"
                }
                val shareLink = ClipData.newPlainText("text", shareUrl)
                // The toast does not depend on the copy, so it still shows when clipboardManager
                // is null.
                fragment.clipboardManager?.setPrimaryClip(shareLink)
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.copied))
            }
        }
    }
}
