package app.media

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.textwatch.MentionSpan
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.R

/**
 * The people and teams mentioned in a comment being written in [editText]: [spans] keeps where
 * each mention's name stands in the text, and [updateSpans] colours those names.
 */
class ListHolder(val context: Context, val editText: TextInputEditText) {

    val spans = ArrayList<MentionSpan>()

    /** Colours each mention's name in the text again, after the mentions or the text changed. */
    fun updateSpans() {
        val text = editText.text ?: return
        text.getSpans(0, text.length, MentionStyle::class.java).forEach { text.removeSpan(it) }
        val color = context.getColor(R.color.primary)
        spans.forEach { span ->
            val end = minOf(span.start + span.length, text.length)
            if (span.start in 0 until end) {
                text.setSpan(MentionStyle(color), span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** The colour of a mentioned name, told apart from other colours in the text. */
    private class MentionStyle(color: Int) : ForegroundColorSpan(color)
}
