package sorting

import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.Keywords
import com.pritara.android.domains.models.OccurrenceText
import com.pritara.android.domains.models.Snippet
import com.pritara.android.screens.meetings.details.SnippetItem

// Orders of the details lists, chosen by [kind]: 14 and 15 sort snippets (rows or models) and
// comments by creation date (oldest or newest first), 16 and 17 by their start in the meeting, 25
// groups keyword occurrences by category, and 26 puts the highest-scoring keywords first.
class DateComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int =
        when (kind) {
            14 -> compareValues(created(o1), created(o2))
            15 -> compareValues(created(o2), created(o1))
            16 -> compareValues((o1 as? SnippetItem)?.entity?.startTime, (o2 as? SnippetItem)?.entity?.startTime)
            17 -> compareValues((o2 as? SnippetItem)?.entity?.startTime, (o1 as? SnippetItem)?.entity?.startTime)
            25 -> compareValues((o1 as OccurrenceText).category?.trim(), (o2 as OccurrenceText).category?.trim())
            else -> compareValues((o2 as Keywords).score, (o1 as Keywords).score)
        }

    private fun created(item: Any?): String? = when (item) {
        is SnippetItem -> item.entity.created
        is Snippet -> item.created
        is Comment -> item.createdAt
        else -> null
    }
}
