/*
 * Sorts small lists of comments, keywords and keyword occurrences with DateComparator in four
 * modes, one per number passed to it. Each list is built from one-field JSON parsed by Moshi and
 * compared against a fixed expected order. A single test checks every mode in turn.
 */
package sorting

import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.Keywords
import com.pritara.android.domains.models.OccurrenceText
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The orders of the details tabs: comments by date, keyword occurrences by category, keywords by score. */
class DateComparatorTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Each helper builds a model from JSON holding only the one field its sort reads; for a
     * keyword, a null score is written as a JSON null.
     */
    private fun comment(at: String) = moshi.adapter(Comment::class.java).fromJson("""{"created_at":"$at"}""")!!
    private fun keyword(score: Double?) = moshi.adapter(Keywords::class.java).fromJson("""{"score":$score}""")!!
    private fun occurrence(category: String) = moshi.adapter(OccurrenceText::class.java).fromJson("""{"category":"$category"}""")!!

    @Test
    fun detailsListsAreOrderedAsTheirTabsShowThem() {
        // Mode 14 puts these timestamps oldest first and mode 15 newest first. The first two fall
        // on the same day, so their hours must decide between them.
        val comments = listOf("2024-05-06T10:00:00Z", "2024-05-06T09:00:00Z", "2024-05-07T08:00:00Z").map { comment(it) }
        assertEquals(listOf("2024-05-06T09:00:00Z", "2024-05-06T10:00:00Z", "2024-05-07T08:00:00Z"),
            comments.sortedWith(DateComparator(14)).map { it.createdAt })
        assertEquals(listOf("2024-05-07T08:00:00Z", "2024-05-06T10:00:00Z", "2024-05-06T09:00:00Z"),
            comments.sortedWith(DateComparator(15)).map { it.createdAt })
        // Scores run from high to low, and the null score comes last, not first.
        assertEquals(listOf(0.9, 0.5, 0.2, null), listOf(0.2, null, 0.9, 0.5).map { keyword(it) }.sortedWith(DateComparator(26)).map { it.score })
        // The expected order shows categories compared without their outer spaces: plain string
        // order would put " pricing" first, since a space sorts before letters.
        assertEquals(listOf("budget", "competitors ", " pricing"),
            listOf(" pricing", "competitors ", "budget").map { occurrence(it) }.sortedWith(DateComparator(25)).map { it.category })
    }
}
