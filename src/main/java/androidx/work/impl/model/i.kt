package androidx.work.impl.model

import app.base.Holder
import app.media.ListHolder
import app.textwatch.MentionSpan
import com.pritara.android.screens.meetings.details.comment.ParticipantsHider

/**
 * The comment box's mention helper. [c] reads the mention typed before the cursor, [d] keeps the
 * mentions placed in the text, [a] filters the participant list by the typed mention and [b]
 * hides that list.
 */
class i {
    @JvmField
    var a: ParticipantsHider? = null
    lateinit var b: ParticipantsHider
    lateinit var c: Holder
    lateinit var d: ListHolder

    /**
     * Puts [mentions] in place of the ones kept so far, for text that was just set as a whole
     * (their offsets refer to that text), and marks them in the input.
     */
    fun b(mentions: List<MentionSpan>) {
        d.items.clear()
        d.items.addAll(mentions)
        d.refresh()
    }
}
