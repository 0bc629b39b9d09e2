/*
 * Routes clicks in the comment footer by a fixed action code: 0 closes the keyboard, clears the
 * input and sets privacy back to 40, 1 sends the typed text, and any other code opens the privacy
 * sheet or the premium prompt. Sending reads its state back from view tags. actionButton.tag picks
 * reply, edit or timed new comment. The badge, label, subtitle and progress tags carry the reply
 * uuid or edit flag, the comment uuid, the privacy and the time. Text that is blank after trimming
 * posts nothing.
 */
package com.pritara.android.screens.meetings.details.comment

import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.utils.KeyboardUtils

class CommentClickListener(val fragment: CommentFragment, val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                //Close keyboard
                KeyboardUtils.hideKeyboard(fragment.binding.footerArea)

                fragment.resetInput()
                fragment.updatePrivacy(40, true)
            }

            1 -> {
                // This local shadows the constructor's action and holds the send mode; a missing
                // or non-Int tag sends nothing. Modes 1, 2 and 4 match the numbers the menu and
                // touch listeners pass to setSendButton.
                val action = fragment.binding.actionButton.tag
                action?.let {
                    if(it !is Int) return@let
                    when(it) {
                        // Reply
                        1 -> {
                            val comment = fragment.binding.footerArea.text
                                    ?.toString()
                                    ?.trim()
                            if (!comment.isNullOrBlank()) {
                                // Copied into a new ArrayList so the list handed to the view model
                                // does not change when the helper's spans change later.
                                val mentions = ArrayList(fragment.mentions.d.spans)
                                // In reply mode badge.tag holds the replied-to uuid; a non-String
                                // tag yields null. No time or privacy is sent with a reply.
                                val uuid = fragment.binding.badge.tag as? String
                                fragment.viewModel
                                    .postComment(it,
                                        comment,
                                        fragment.meetingUuid,
                                        null,
                                        uuid,
                                        null,
                                        mentions)
                            }
                        }

                        // Edit
                        2 -> {
                            val comment = fragment.binding.footerArea.text
                                ?.toString()
                                ?.trim()
                            if (!comment.isNullOrBlank()) {
                                val mentions = ArrayList(fragment.mentions.d.spans)
                                // canEdit == true maps a missing or non-Boolean tag to false. The
                                // same badge tag holds a uuid in reply mode, so its type depends
                                // on the mode.
                                val canEdit = fragment.binding.badge.tag as? Boolean
                                val uuid = fragment.binding.label.tag as? String
                                val privacy = fragment.binding.subtitle.tag as? Int
                                fragment.viewModel
                                    .editComment(it,
                                        comment,
                                        fragment.meetingUuid,
                                        canEdit == true,
                                        uuid.orEmpty(),
                                        privacy,
                                        mentions)
                            }
                        }

                        // New comment at the selected time
                        4 -> {
                            val comment = fragment.binding.footerArea.text
                                    ?.toString()
                                    ?.trim()
                            if (!comment.isNullOrBlank()) {
                                val mentions = ArrayList(fragment.mentions.d.spans)
                                // Only a Double tag is accepted as the time, so a tag of any other
                                // type sends null seconds.
                                val seconds = fragment.binding.progress.tag as? Double
                                val privacy = fragment.binding.subtitle.tag as? Int
                                fragment.viewModel
                                    .postComment(it,
                                        comment,
                                        fragment.meetingUuid,
                                        seconds,
                                        null,
                                        privacy,
                                        mentions)
                            }
                        }
                    }
                }
            }

            else -> {
                if (fragment.isBusinessOrPremium()) {
                    // Falls back to 40 when no Int privacy is tagged. The value goes to the sheet
                    // under EXTRA_SELECTED.
                    val selected = fragment.binding.subtitle.tag as? Int ?: 40
                    val sheet = CommentPrivacyDialog()
                    sheet.arguments = bundleOf("EXTRA_SELECTED" to selected)
                    // The dialog's class name serves as the fragment tag.
                    sheet.show(fragment.parentFragmentManager, CommentPrivacyDialog::class.java.name)
                } else {
                    fragment.showPremiumDialog()
                }
            }
        }
    }
}
