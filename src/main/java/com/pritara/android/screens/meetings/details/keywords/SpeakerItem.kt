/*
 * List row for a speaker, with a title, a color, a nullable speaker, a position and a mutable
 * expanded flag. equals and hashCode both cover all five, so equal items hash alike, and toggling
 * expanded changes both.
 */
package com.pritara.android.screens.meetings.details.keywords

class SpeakerItem constructor(
    val title: String?,
    val color: String,
    val speaker: String?,
    val position: Int
) : ListItem() {
    var expanded = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeakerItem) return false
        if (title != other.title) return false
        if (color != other.color) return false
        if (speaker != other.speaker) return false
        if (expanded != other.expanded) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // title is nullable, but the Any?.hashCode() extension yields 0 for null, so no ?: guard
        // is needed here.
        var result = title.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (speaker?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "SpeakerItem(title=$title, color=$color, speaker=$speaker, expanded=$expanded, position=$position)"
    }

}
