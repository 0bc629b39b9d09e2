/*
 * Checks where search marks land in shown text. Each test puts text in a Robolectric TextView,
 * runs SearchHighlighter or QueryHighlighter on it, and compares the background marks as (start,
 * end, colour) triples.
 */
package app.text

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.widget.TextView
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The marks a search leaves in shown text: the transcript's search and the lists' word search. */
@RunWith(RobolectricTestRunner::class)
class HighlighterTest {

    private fun view(text: String) = TextView(RuntimeEnvironment.getApplication()).apply { setText(text) }

    /** Each background mark as (start, end, colour). */
    private fun marks(view: TextView): List<Triple<Int, Int, Int>> {
        val text = view.text as? Spanned ?: return emptyList()
        // Marks wrapped in another style are found through underlying, so a mark counts however
        // the highlighter attached it.
        return text.getSpans(0, text.length, CharacterStyle::class.java)
            .mapNotNull { s -> (s.underlying as? BackgroundColorSpan)?.let { Triple(text.getSpanStart(s), text.getSpanEnd(s), it.backgroundColor) } }
            .sortedBy { it.first }
    }

    @Test
    fun transcriptSearchMarksEveryMatchAndTheCurrentOneApart() {
        val all = 0xFFFFF3CD.toInt()
        val current = 0xFFF88E86.toInt()
        val other = 0xFFFFDA6A.toInt()
        val line = view("Aaa, said AA")
        val highlighter = SearchHighlighter().apply { highlightSpan = BackgroundColorSpan(all); views.add(line) }
        highlighter.highlight("aa", SearchHighlighter.defaultMatcher, -1)
        // Matching ignores case and may overlap: "Aaa" gives matches at 0 and 1, and "AA" at 10.
        assertEquals(listOf(Triple(0, 2, all), Triple(1, 3, all), Triple(10, 12, all)), marks(line))

        val active = SearchHighlighter().apply { keepExisting = true; highlightSpan = BackgroundColorSpan(current); views.add(line) }
        // The match that starts at 10 is the current one; the marks already in place are expected
        // to turn the other colour.
        active.highlight("aa", SearchHighlighter.defaultMatcher, 10)
        assertEquals(listOf(Triple(0, 2, other), Triple(1, 3, other), Triple(10, 12, current)), marks(line))

        // An empty query clears every mark, including the kept ones.
        active.highlight("", SearchHighlighter.defaultMatcher, 10)
        assertEquals(emptyList<Any>(), marks(line))
    }

    @Test
    fun listSearchMarksEachWordWhateverItsAccentsCaseAndSpacing() {
        val colour = 0xFFFFDA6A.toInt()
        val highlighter = QueryHighlighter().apply {
            normalize = Slugifier.NORMALIZE
            mode = QueryHighlighter.Mode.WORDS
            backgroundSpan = BackgroundColorSpan(colour)
        }
        val title = view("")
        highlighter.highlight(title, "R\u00e9sum\u00e9 review for CONTOSO", "resume  contoso")
        // "Résumé" matches "resume" once normalized, and the double space in the query still
        // splits it into two words.
        assertEquals(listOf(Triple(0, 6, colour), Triple(18, 25, colour)), marks(title))

        highlighter.highlight(title, "Weekly  sync with Contoso", "contoso")
        // The offsets count the text's own double space, and the earlier marks on this view are
        // gone.
        assertEquals(listOf(Triple(18, 25, colour)), marks(title))
    }
}
