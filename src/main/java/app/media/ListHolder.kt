package app.media

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import app.textwatch.MentionSpan
import com.pritara.android.R

/**
 * The mentions placed in a comment input. Each mention's name is shown bold and coloured in the
 * input, as posted comments show it; [refresh] redraws those marks after the list or the text
 * changed.
 */
class ListHolder(val context: Context, val editText: EditText) {

    /** The mentions in the input, in the order they were added. */
    val items = ArrayList<MentionSpan>()

    /** The same list, under the name the input's text watcher reads. */
    val spans: ArrayList<MentionSpan>
        get() = items

    private val marks = ArrayList<Any>()

    fun refresh() {
        val text = editText.text ?: return
        for (mark in marks) {
            text.removeSpan(mark)
        }
        marks.clear()
        for (mention in items) {
            val end = mention.start + mention.length
            // A mention whose range no longer fits the text is kept but not drawn.
            if (mention.start < 0 || end > text.length || mention.length <= 0) continue
            val bold = StyleSpan(Typeface.BOLD)
            val colour = ForegroundColorSpan(context.getColor(R.color.black_medium))
            text.setSpan(bold, mention.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(colour, mention.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            marks.add(bold)
            marks.add(colour)
        }
    }

    /** Redraws the marks after the text watcher shifted or dropped mentions. */
    fun updateSpans() = refresh()
}
