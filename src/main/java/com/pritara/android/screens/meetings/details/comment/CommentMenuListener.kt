/*
 * Handles the overflow menu of one comment. Share copies a link to the comment, edit and reply
 * load the comment into the footer input, and delete asks for confirmation. Edit and reply leave
 * their state on view tags: time on progress, privacy on subtitle, edit flag or reply uuid on
 * badge, and comment uuid on label. They then set send mode 2 or 1, which CommentClickListener
 * reads when sending. Edit also turns stored e-mail and team mention tokens back into display
 * names with mention spans. Every branch, and any other item id, returns true.
 */
package com.pritara.android.screens.meetings.details.comment

import android.content.ClipData
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.CommentEntity
import com.google.android.play.core.ktx.MiscUtils
import dialogs.ConfirmDialog
import app.textwatch.MentionSpan
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import app.json.EmailValidator
import java.util.regex.Pattern

class CommentMenuListener(val comment: CommentEntity, val fragment: CommentFragment, val canEdit: Boolean, val uuid: String?, val position: Int) : OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {

        val menuId = item.itemId
        if(menuId == R.id.menu_item_share) {

            var url = "https://app-api.service.example/"
            // Removes every "-api" case-insensitively, then the trailing slash, giving the base
            // that the meeting and comment path is appended to.
            url = url.replace("-api", "", true)
            url = url.substring(0, url.length -1) //Remove the tailing '/'

            // Copy Share Link
            val clip: ClipData = ClipData.newPlainText("text", url + "/meetings/" + comment.meetingUuid + "/comments#" + comment.uuid)
            // With no clipboard manager nothing is copied, yet the toast still shows.
            fragment.clipboardManager?.setPrimaryClip(clip)
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.details_comment_share_catched))
            return true
        }
            else if (menuId == R.id.menu_item_edit) {
                // Edit comment
                val binding = fragment.binding
                val pendingItems = fragment.pendingItems
                val temp = binding.footerArea
                val commentText = comment.comment
                val mentions = comment.mentions
                val teamMentions = comment.teamMentions
                // Spans left from an earlier edit are dropped before this comment's mentions are
                // collected.
                pendingItems.clear()
                var output = commentText.trim()

                // Extract e-mail and team mentions
                val emailList = arrayListOf<String>()
                // The first alternative matches an e-mail, which may start with +; the second
                // matches +team- followed by a hyphenated 8-4-4-4-12 hex id.
                val pattern = Pattern.compile("([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6})|(\\+team-[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12})")
                val matcher = pattern.matcher(output)
                while (matcher.find()) {
                    // Get the email address
                    val email = matcher.group()
                    // Add it to the list
                    emailList.add(email)
                }
                if(emailList.isNotEmpty()) {
                    for (ref in emailList) {
                        val start = output.indexOf(ref, 0, true)
                        // Drops every + so an e-mail mention compares to the stored person
                        // e-mails, and a team token becomes team-<id>.
                        val email = ref.replace("+", "", true)
                        // Anything that fails e-mail validation is treated as a team token, and
                        // its id is matched after removing team-.
                        if(EmailValidator.isValid(email)) {
                            val person = mentions.firstOrNull { it.email == email }
                            // A token with no matching person stays in the text as written and
                            // gets no span.
                            if (person != null) {
                                val span = MentionSpan()
                                span.name = person.name
                                span.key = email
                                span.start = start
                                span.length = span.name.length
                                pendingItems.add(span)
                                // Every occurrence of the token is replaced, but only one span is
                                // recorded, at the first occurrence.
                                output = output.replace(ref, span.name, true)
                            }
                        } else {
                            val team = teamMentions.firstOrNull { it.uuid == email.replace("team-", "", true) }
                            // A token with no matching team likewise stays unchanged.
                            if(team != null) {
                                val span = MentionSpan()
                                span.name = team.name
                                span.key = email
                                span.start = start
                                span.length = span.name.length
                                pendingItems.add(span)
                                output = output.replace(ref, span.name, true)
                            }
                        }
                    }
                }

                temp.setText(output)
                // The spans are handed over after setText, once the text their offsets refer to is
                // in place.
                if (pendingItems.isNotEmpty()) fragment.mentions.b(pendingItems)
                // Places the cursor at the end of the loaded text.
                temp.text?.let { temp.setSelection(it.length) }

                val time = comment.startTime
                // The comment's start time is kept on progress.tag and shown formatted. The edit
                // send call takes no time, so it is display only here.
                binding.progress.tag  = time
                binding.progress.text = MiscUtils.formatTimestampLong(time.toLong(), false, false)

                // In edit mode badge.tag holds a Boolean and label.tag the edited comment's uuid;
                // CommentClickListener reads both when sending in mode 2.
                binding.badge.tag = canEdit
                binding.label.tag = comment.uuid

                binding.icon.visibility = View.VISIBLE
                binding.subtitle.tag = comment.privacy

                binding.content.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.badge.visibility = View.VISIBLE
                // INVISIBLE hides the reply preview but keeps its space in the layout.
                binding.label.visibility = View.INVISIBLE

                fragment.updatePrivacy(comment.privacy, true)

                // Mode 2: update an existing comment
                fragment.setSendButton(2, fragment.getString(R.string.comment_cta_edit))
                binding.caption.visibility = if(!fragment.isBusinessOrPremium() && (comment.privacy != 40 || comment.privacy != 10) && (comment.teamMentions.isNotEmpty() || comment.mentions.isNotEmpty())) View.VISIBLE else View.GONE
            }
            else if (menuId == R.id.menu_item_reply) {
                val binding = fragment.binding
                binding.caption.visibility = View.GONE

                // Replying is allowed for business or premium users, or on comments with privacy
                // 40; otherwise the premium dialog opens.
                if(fragment.isBusinessOrPremium() || comment.privacy == 40) {
                    val username = comment.name.trim()

                    val name = MentionSpan()
                    name.name = username
                    name.key = comment.email
                    name.start = 0 // Overwrite the current text from 0
                    name.length = username.length

                    // Insert the username into the EditText
                    binding.footerArea.setText("$username ")
                    // The span covers only the name at offset 0. The trailing space lies outside
                    // it, so typing continues after the mention.
                    fragment.mentions.b(listOf(name))

                    val time = comment.startTime
                    binding.progress.tag = time
                    binding.progress.text = MiscUtils.formatTimestampLong(time.toLong(), false, false)

                    // The listener's uuid, not comment.uuid, is stored here; CommentClickListener
                    // sends it as the reply target in mode 1.
                    binding.badge.tag = uuid
                    binding.subtitle.tag = comment.privacy

                    binding.content.visibility = View.VISIBLE
                    binding.progress.visibility = View.VISIBLE
                    binding.badge.visibility = View.VISIBLE
                    binding.label.visibility = View.VISIBLE
                    binding.icon.visibility = View.VISIBLE
                    // Quotes the replied-to comment with its mentions, drawn in the inactive grey.
                    binding.label.text = MiscUtils.buildMentionText(fragment.requireContext().getColor(R.color.grey_inactive), comment.comment, comment.mentions, comment.teamMentions)
                    binding.badge.text = fragment.getString(R.string.comment_reply, comment.name)

                    fragment.updatePrivacy(comment.privacy, false)

                    // Mode 1: reply
                    fragment.setSendButton(1, fragment.getString(R.string.comment_cta_reply))
                } else {
                    fragment.showPremiumDialog()
                }
        }
            else if (menuId == R.id.menu_item_delete) {
                // Inflated with no parent, so the root takes no layout params from a container.
                val layout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_delete_comment, null)
                // The dialog is stored on the fragment before it is shown. The callback receives
                // the menu item, comment, position, edit flag and uuid.
                fragment.confirmDialog = ConfirmDialog(fragment.requireContext(),
                    layout,
                    false,
                    fragment.getString(R.string.comment_confirmation_delete),
                    null,
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string.delete),
                    CommentUpdateCallback(fragment, canEdit, item, comment, position, uuid))
                fragment.confirmDialog?.show()
        }
        return true
    }
}
