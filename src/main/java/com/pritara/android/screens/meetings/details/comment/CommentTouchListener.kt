package com.pritara.android.screens.meetings.details.comment

import android.view.MotionEvent
import android.view.View
import com.pritara.android.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.ktx.MiscUtils

class CommentTouchListener(val fragment: CommentFragment, val editText: TextInputEditText) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Null text counts as empty. Only an empty footer is switched to a new comment at the
        // player's current position.
        val hasText = fragment.binding.footerArea.text?.isNotEmpty() ?: false
        if (!hasText) {
            fragment.setContentVisible(true)
            editText.isCursorVisible = true
            fragment.mediaController?.let {
                // Stored as a Double because mode 4 reads progress.tag as Double. A tag of any
                // other type would post a null time.
                val time = it.currentPosition / 1000.0
                fragment.binding.progress.tag = time
                fragment.binding.progress.text = MiscUtils.formatTimestampLong(time.toLong(), false, false)
            }
            // Mode 4: new comment at the current time
            fragment.setSendButton(4, fragment.getString(R.string.comment_reset_time))
        }

        // Keep the parent from intercepting the touch while the input has focus
        if (editText.hasFocus()) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                // Interception is allowed again only on ACTION_UP.
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Return false so the input still handles the touch event
        return false
    }
}
