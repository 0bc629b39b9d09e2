/*
 * Immutable list row holding a count, a max, a nullable word and a score. equals and hashCode
 * cover all four fields in the same order, multiplying the running hash by 31 at each step, so
 * items equal under equals also hash alike. toString prints every field.
 */
package com.pritara.android.screens.meetings.details.keywords

class PopularItem constructor(
    val count: Int,
    val max: Float,
    val word: String?,
    val score: Float
) : ListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularItem) return false
        if (count != other.count) return false
        if (max.compareTo(other.max) != 0) return false
        if (word != other.word) return false
        if (score.compareTo(other.score) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + max.hashCode()
        // A null word adds 0 to the hash.
        result = 31 * result + (word?.hashCode() ?: 0)
        result = 31 * result + score.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopularItem(count=$count, max=$max, word=$word, score=$score)"
    }
}
