/*
 * Keeps the send button enabled only while the comment input holds some non-whitespace text.
 */
package com.pritara.android.screens.meetings.details.comment

import android.text.Editable
import android.text.TextWatcher

class CommentTextWatcher(val fragment: CommentFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No implementation needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No implementation needed
    }

    override fun afterTextChanged(s: Editable?) {
        // Null or whitespace-only text such as "  " disables it.
        fragment.binding.actionButton.isEnabled = s != null && s.isNotBlank()
    }
}
