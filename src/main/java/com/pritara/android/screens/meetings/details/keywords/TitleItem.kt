/*
 * List row with a size, a count, a nullable title and a mutable expanded flag; equals, hashCode
 * and toString all use every field.
 */
package com.pritara.android.screens.meetings.details.keywords

class TitleItem constructor(
    val size: Int,
    val count: Int,
    val title: String?
) : ListItem() {
    var expanded = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItem) return false
        if (size != other.size) return false
        if (count != other.count) return false
        if (title != other.title) return false
        if (expanded != other.expanded) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field: size 2, count 3 and a null
        // title give (2*31+3)*31+0 = 2015 before expanded is mixed in.
        var result = size
        result = 31 * result + count
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleItem(size=$size, count=$count, title=$title, expanded=$expanded)"
    }
}
