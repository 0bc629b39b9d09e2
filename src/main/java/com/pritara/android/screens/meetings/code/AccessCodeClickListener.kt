package com.pritara.android.screens.meetings.code

import android.view.View

/**
 * Shared click handler of the access code screen; [action] selects the button:
 * 0 requests access, 1 and any other value trigger the fragment's other actions.
 */
class AccessCodeClickListener(
    val fragment: AccessCodeFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> with(fragment) {
                val viewModel = viewModel
                // Null when the notes field has no text; binding must still be non-null here, or
                // the click throws.
                val noteText = binding!!.notesInput.text?.toString()
                // A snippet uuid, when present, takes precedence over the meeting uuid
                val targetUuid = if (!snippetUuid.isNullOrBlank()) snippetUuid else uuid
                // Uses the same check as the uuid choice, so the flag always matches the uuid
                // actually sent.
                val isSnippet = !snippetUuid.isNullOrBlank()
                viewModel.requestAccess(targetUuid, isSnippet, noteText)
            }
            1 -> fragment.onReload()
            else -> fragment.dismiss()
        }
    }
}
