/*
 * Represents one participant-list row for a person: a count, the PersonEntity, shared and
 * participant flags, and a mutable selected flag. Equality is written out by hand over all five
 * fields, so two rows are equal only when every field matches, including selection.
 */
package com.pritara.android.screens.meetings.details.participants

import com.pritara.android.screens.entities.PersonEntity

class SharedItem(
    val count: Int = 0,
    val entity: PersonEntity,
    val shared: Boolean,
    val participant: Boolean = false,
    var selected: Boolean = false
) : ParticipantListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedItem) return false
        if (count != other.count) return false
        if (entity != other.entity) return false
        if (shared != other.shared) return false
        if (selected != other.selected) return false
        return participant == other.participant
    }

    /**
     * Combines the same five fields as equals, with multiplier 31, so equal items hash equally.
     * Because selected is a var, flipping it changes the hash.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = result * 31 + entity.hashCode()
        result = result * 31 + shared.hashCode()
        result = result * 31 + selected.hashCode()
        return result * 31 + participant.hashCode()
    }

    override fun toString(): String =
        "SharedItem(count=$count, entity=$entity, shared=$shared, selected=$selected, participant=$participant)"
}
