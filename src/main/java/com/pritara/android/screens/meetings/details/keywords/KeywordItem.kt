/*
 * List row with a count, a nullable title and keyword, and a mutable expanded flag; equals,
 * hashCode and toString all use every field.
 */
package com.pritara.android.screens.meetings.details.keywords

class KeywordItem constructor(
    val count: Int,
    val title: String?,
    val keyword: String?
) : ListItem() {
    /**
     * Part of equals and hashCode, so flipping it while the item is a key in a hash-based
     * collection loses that entry.
     */
    var expanded = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeywordItem) return false
        if (count != other.count) return false
        if (title != other.title) return false
        if (keyword != other.keyword) return false
        if (expanded != other.expanded) return false
        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (keyword?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeywordItem(count=$count, title=$title, keyword=$keyword, expanded=$expanded)"
    }
}
