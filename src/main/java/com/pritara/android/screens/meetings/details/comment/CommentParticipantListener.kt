/*
 * Bridges list and mention events to the comment screen. A comment item action closes the
 * keyboard, clears the input and opens the options menu in a coroutine. The suggestion count
 * toggles the participants list, and picking a person replaces the typed @query with a mention
 * span. Dismissal drops a pending retry action from the comment adapter. The remaining callbacks
 * are empty.
 */
package com.pritara.android.screens.meetings.details.comment

import android.text.InputType
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.meetings.details.DetailsCallbacks
import com.pritara.android.screens.meetings.details.participants.ParticipantActionListener
import com.pritara.android.utils.KeyboardUtils
import kotlinx.coroutines.launch
import app.textwatch.MentionSpan

class CommentParticipantListener(val fragment: CommentFragment) : DetailsCallbacks, ParticipantActionListener {
    override fun onCommentAction(view: View, position: Int, canEdit: Boolean, uuid: String?, entity: CommentEntity) {
        //Hide the keyboard
        KeyboardUtils.hideKeyboard(fragment.requireActivity())
        fragment.resetInput()
        // Launched in the fragment's lifecycleScope, so the call is cancelled if that lifecycle is
        // destroyed first.
        fragment.lifecycleScope.launch {
            showMoreOptions(fragment, view, position, canEdit, uuid, entity)
        }
    }

    override fun onItemSelected2(counter: Int?) {
        val binding = fragment.binding
        // A null count is treated as zero, which hides the list.
        binding.participantsList.visibility = if((counter ?: 0) > 0) View.VISIBLE else View.GONE
    }

    override fun onSeek(position: Int, offset: Int) {
        //No implementation needed
    }

    override fun onEmailSelected(email: String) {
        //No implementation needed
    }

    override fun onPersonSelected(name: String, email: String) {
        val mentionedPerson = MentionSpan()
        mentionedPerson.name = name
        mentionedPerson.key = email

        val mentionsHelper = fragment.mentions
        val holder = mentionsHelper.d
        val editor = holder.editText

        // Replace the typed "@query" before the cursor with the selected name
        name.takeIf {
            it.isNotEmpty()
                    && it.any { char -> !char.isWhitespace() }
        } ?.also {
            mentionedPerson.length = mentionedPerson.name.length

            val start = editor.selectionEnd
            val editable = editor.text.toString()
            // Only text before the cursor is searched. Example: with "Hi @an" and the cursor at 6
            // the index is 3, so "@an" is deleted and "Ann " inserted, giving "Hi Ann ". The
            // cursor then moves to 3 + 3 + 1 = 7, after the space.
            val index = editable.substring(0, start).lastIndexOf("@") //Find the last index
            if(index != -1) {
                val selection = it.length + index + 1
                // Delete the start index to the end of the mentions
                editor.text?.delete(index, start)

                val summary = "${mentionedPerson.name} " // Insert space after the name
                editor.text?.insert(index, summary)

                // Toggle the input type to restart the keyboard's input state
                val inputType = editor.inputType
                editor.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                editor.inputType = inputType

                editor.setSelection(selection)
                // The span starts at the @ position and covers the name only, not the added space.
                mentionedPerson.start = index
                holder.spans.add(mentionedPerson)
                holder.updateSpans()
            }
            // This runs whether or not an @ was found before the cursor.
            mentionsHelper.b.hideParticipantsList()
        } ?: throw IllegalArgumentException("MentionName must be set before inserting into the EditText")
    }

    override fun onTranscriptAction(position: Int?, view: View, transcript: TranscriptEntity) {
        //No implementation needed
    }

    override fun onItemAction(position: Int?, view: View) {
        //No implementation needed
    }

    override fun onSnippetSelected(snippet: SnippetEntity) {
        //No implementation needed
    }

    override fun onDismiss() {
        val adapter = fragment.commentAdapter
        // Acts only when the adapter exists and has a scroll pending.
        if (adapter != null && adapter.scrollPending)
            adapter.removeFirstRetryAction()
    }
}
