/*
 * Handles the answer to a privacy-change confirmation. A refusal resets the fragment's selection.
 * An acceptance sends the new privacy through the fragment's view model, with one team entry per
 * email, and first asks how to apply it when the meeting is recurring.
 */
package com.pritara.android.screens.meetings.details.visibility

import com.pritara.android.R
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import dialogs.ConfirmDialog

/**
 * Passed as the confirmation's callback; it holds the picked privacy and emails until the answer
 * arrives.
 */
class VisibilityChangeCallback(

    private val fragment: VisibilityChangeFragment,
    private val meetingUuid: String,
    private val isSnippet: Boolean,
    private val dialogMessage: String,
    private val privacyValue: String,
    private val emailList: List<String>
) : (Boolean) -> Unit {

    override operator fun invoke(isConfirmed: Boolean) {
        if (!isConfirmed) {
            // Passing null clears the picked option for this meeting, so the list shows no pending
            // change.
            fragment.adapter?.selectPrivacy(meetingUuid, null)
            fragment.setSaveEnabled(false)
            return
        }

        if (isSnippet) {
            // When the fragment has no snippet uuid, nothing is sent.
            fragment.snippetUuid?.let { uuid ->
                fragment.viewModel.snippetVisibility(
                    uuid = uuid,
                    privacySetting = PrivacySettingEntity(
                        privacy = privacyValue,
                        privacyTeams = emailList.map { PrivacyTeamEntity(it, null) }
                    )
                )
            }
            // Returns so that a snippet never reaches the recurring-meeting branch.
            return
        }
        if (fragment.isRecurring) {
            // The dialog is kept in fragment.dialog, and VisibilityDialogCallback handles the
            // chosen option.
            ConfirmDialog(
                fragment.requireContext(),
                false,
                message = dialogMessage,
                title = fragment.getString(R.string.how_to_update),
                negativeText = fragment.getString(R.string.cancel),
                options = fragment.resources.getStringArray(R.array.hivises_recurring_event_options),
                callback =
                    VisibilityDialogCallback(
                        fragment,
                        meetingUuid,
                        privacyValue,
                        emailList,
                        1
                    )
            ).also { fragment.dialog = it }.show()
        } else {
            // Only this occurrence changes, because both update flags are false.
            fragment.meetingUuid?.let { uuid ->
                fragment.viewModel.meetingVisibility(
                    uuid = uuid,
                    updateAll = false,
                    updateFuture = false,
                    privacySetting = PrivacySettingEntity(
                        privacy = privacyValue,
                        privacyTeams = emailList.map { PrivacyTeamEntity(it, null) }
                    )
                )
            }
        }
    }
}
