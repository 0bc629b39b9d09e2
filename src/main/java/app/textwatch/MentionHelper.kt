package app.textwatch

import app.base.Holder
import app.media.ListHolder
import com.pritara.android.screens.meetings.details.comment.ParticipantsHider

/**
 * Mentions in a comment's input: [c] holds the input (the word typed after "@" is the query),
 * [d] the mentions made so far, [a] filters the participant list by the query and [b] hides it.
 */
class MentionHelper {
    var a: ParticipantsHider? = null
    lateinit var b: ParticipantsHider
    lateinit var c: Holder
    lateinit var d: ListHolder

    /** Adds [mentions] to the input's mentions, after their names have been put in its text. */
    fun b(mentions: List<*>) {
        d.spans.addAll(mentions.filterIsInstance<MentionSpan>())
        d.updateSpans()
    }
}
