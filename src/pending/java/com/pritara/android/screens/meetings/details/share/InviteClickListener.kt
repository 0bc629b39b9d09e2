/*
 * Handles clicks for several InviteFragment controls, and the actionId given at construction picks
 * the behavior. The invite action reads the message and the actionGroup checkboxes, builds a
 * ShareUntil request and passes it to the view model's invite along with fragment.selectedEmails.
 * Chip removal keeps selectedEmails, the user adapter and the chip group in step, then decides
 * whether the chip area or the search results show. The other ids call fragment methods to clear
 * input, add a typed email, show the selected section or open the date picker; id 1 and unknown
 * ids call fragment.a0().
 */
package com.pritara.android.screens.meetings.details.share

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.credentials.x_2
import app.dispatch.ViewModelLazy
import app.json.EmailValidator
import app.ui.binding.CheckableSettingsBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.ShareUntil
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

class InviteClickListener(private val fragment: InviteFragment, private val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> { // Invite
                val binding = fragment.binding!!
                val shareData = fragment.selectedEmails
                val message = (binding.messageInput as TextInputEditText).text?.toString()

                // A null, empty or whitespace-only message skips all option reading and takes the
                // else branch instead of inviting.
                if (!message.isNullOrBlank()) {
                    val viewModel = fragment.viewModel
                    val meetingDetailsUuid = fragment.meetingUuid
                    val snippetUuid = fragment.snippetUuid
                    // Snippet shares use snippetShareUuid and all other shares use shareUuid; the
                    // chosen value goes both into the request and to invite as its own argument.
                    val shareUuid = if (fragment.isSnippetShare) fragment.snippetShareUuid else fragment.shareUuid

                    val includeActionItem =
                        (binding.actionGroup as CheckableSettingsBinding).checkBoxC.isChecked
                    val includeNextSteps =
                        (binding.actionGroup as CheckableSettingsBinding).checkBoxG.isChecked
                    val includeTags = (binding.actionGroup as CheckableSettingsBinding).checkBoxA.isChecked
                    val includeStage = (binding.actionGroup as CheckableSettingsBinding).checkBoxB.isChecked
                    val includeTopics = (binding.actionGroup as CheckableSettingsBinding).checkBoxE.isChecked
                    val includeEmailHeader =
                        (binding.actionGroup as CheckableSettingsBinding).checkBoxF.isChecked
                    val includeDate = (binding.actionGroup as CheckableSettingsBinding).checkBoxH.isChecked
                    val includeConfidential = (binding.actionGroup as CheckableSettingsBinding).checkBoxD.isChecked

                    // A share end date is sent only while the switch is on, and even then it is
                    // null if there is no picker or nothing has been selected.
                    val shareUntil = if ((binding.actionGroup as CheckableSettingsBinding).switchView.isChecked) {
                        fragment.datePicker?.selection
                    } else {
                        null
                    }

                    // A valid address outside the account's domain counts as an external recipient
                    val isExternalUser = shareData.any { EmailValidator.isValid(it) && !it.endsWith(viewModel.domain, ignoreCase = true) }

                    // The recipient list does not go in this request; it is passed to invite
                    // separately as shareData. includeMeetingSummary takes checkBoxE and
                    // includeUntil takes checkBoxH.
                    val shareDataReq = ShareUntil(
                        shareUntil,
                        email = "",
                        shareUuid = shareUuid,
                        meetingDetailsUuid = meetingDetailsUuid,
                        userUuid = snippetUuid,
                        includeActionItem = includeActionItem,
                        includeEmailHeader = includeEmailHeader,
                        includeNextSteps = includeNextSteps,
                        includeTags = includeTags,
                        includeStage = includeStage,
                        includeMeetingSummary = includeTopics,
                        includeConfidential = includeConfidential,
                        includeUntil = includeDate,
                        ndaChecked = if (isExternalUser) {
                            (binding.actionGroup as CheckableSettingsBinding).checkBox.isChecked
                        } else {
                            null
                        },
                        watermarkAlert = emptyList()
                    )

                    viewModel.invite(
                        shareDataReq,
                        shareData,
                        message,
                        shareUuid,
                        meetingDetailsUuid,
                        snippetUuid
                    )
                } else {
                    // The blank-message branch passes the provide_description_error string to
                    // x_2.e0 together with fragment.P().
                    x_2.e0(
                        fragment.P(),
                        fragment.getString(R.string.provide_description_error)
                    )
                }
            }

            1 -> fragment.a0()

            2 -> { // Remove Chip
                val tag = v.tag
                // Only a String tag updates selectedEmails and the adapter, but the clicked chip
                // view is removed in every case.
                if (tag is String) {
                    fragment.selectedEmails.remove(tag)
                    fragment.userAdapter?.toggleParticipant(tag)
                }

                val binding = fragment.binding!!
                (binding.sheetPanel as ChipGroup).removeView(v)

                val query = (binding.footerText as ViewModelLazy).input.text?.toString()
                // While any chip remains, the infoText list is hidden and the iconImage scroll
                // view is shown. Removing the last chip hands the current query, possibly null, to
                // showSearchResults.
                if ((binding.sheetPanel as ChipGroup).childCount > 0) {
                    (binding.infoText as PritaraRecyclerView).visibility = View.GONE
                    (binding.iconImage as NestedScrollView).visibility = View.VISIBLE
                } else {
                    fragment.showSearchResults(query)
                }
                
                // These run last so that the send button and the sections see the updated chip
                // count and selectedEmails.
                fragment.updateSendButton()
                fragment.updateSectionVisibility()
            }

            3 -> fragment.clearInput()

            4 -> fragment.addTypedEmail()

            5 -> {
                fragment.clearInput()
                fragment.showSelectedSection()
            }

            6 -> {
                val picker = fragment.datePicker
                // Nothing happens when datePicker is null; the selection made here is what the
                // invite action reads when the switch is on.
                picker?.show(fragment.i(), fragment.getString(R.string.text_date_picker))
            }

            else -> fragment.a0()
        }
    }
}
