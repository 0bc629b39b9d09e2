package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * One row of a filter list. Filter adapters hold these as StableItemBase; each kind below is one
 * filter a meeting list can be narrowed by.
 */
sealed class FilterViewItem : StableItemBase() {

/**
 * Every field has a default, so decoding accepts input that lacks any of them.
 */
@Keep
@Serializable
data class CustomCategoryFilter(
    val count: Int = 0,
    val uuid: String? = null,
    val name: String = "",
    var isSelected: Boolean = false,
) : FilterViewItem(),
    java.io.Serializable {

    /**
     * Overridden so the text uses a short name instead of the backticked class name.
     */
    override fun toString(): String {
        return "CustomCategoryFilter(count=$count, uuid=$uuid, name=$name, isSelected=$isSelected)"
    }
}

/**
 * count and isSelected both take part in equals, so two items for one team differ when either
 * changes.
 */
@Keep
@Serializable
data class TeamFilter(
    val count: Int = 0,
    val uuid: String? = null,
    val name: String = "",
    var isSelected: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    override fun toString(): String {
        return "TeamFilter(count=$count, uuid=$uuid, name=$name, isSelected=$isSelected)"
    }

    /** A team row as the team screen's collectors build it: [userCount] is its count. */
    constructor(uuid: String?, userCount: Int, name: String, selected: Boolean) : this(userCount, uuid, name, selected)

    /** The row's selection, under the name the team screen's collectors use. */
    var selected: Boolean
        get() = isSelected
        @JvmName("updateSelected") set(value) {
            isSelected = value
        }
}

@Keep
@Serializable
data class MemberFilter(
    val uuid: String? = null,
    val name: String = "",
    val email: String? = "",
    val teamUuid: String? = null,
    var organizer: Boolean = false,
    var isSelected: Boolean = false,
    val fromMember: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    // Members are identified by their e-mail only
    override fun equals(other: Any?): Boolean {
        // Two members with a null email count as equal, and so do two with empty email.
        return other is MemberFilter && email == other.email
    }

    /**
     * Kept in line with equals: a null email hashes to 0, and changing organizer or isSelected
     * never changes the hash.
     */
    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "MemberFilter(uuid=$uuid, name=$name, email=$email, teamUuid=$teamUuid, organizer=$organizer, " +
            "isSelected=$isSelected, fromMember=$fromMember)"
    }

    /**
     * A member row as the team screen's collectors build it: [active] marks a row loaded from the
     * members' lists (fromMember).
     */
    constructor(
        selected: Boolean,
        active: Boolean,
        uuid: String?,
        name: String,
        email: String?,
        teamUuid: String?,
        organizer: Boolean
    ) : this(uuid, name, email, teamUuid, organizer, selected, active)
}

@Keep
@Serializable
data class CompanyFilter(
    val name: String = "",
    val uuid: String? = null
) : FilterViewItem(), java.io.Serializable {

    /**
     * Yields only the name; uuid never appears in the text form.
     */
    override fun toString(): String {
        return name
    }
}

/**
 * foreground and background default to empty text but still accept null from input; null and empty
 * compare unequal.
 */
@Keep
@Serializable
data class TypeFilter(
    val uuid: String? = null,
    val name: String = "",
    val foreground: String? = "",
    val background: String? = "",
    var isSelected: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    override fun toString(): String {
        return "TypeFilter(uuid=$uuid, name=$name, foreground=$foreground, background=$background, " +
            "isSelected=$isSelected)"
    }
}

/**
 * Holds no selection state, so equality depends only on order, name and pipelineId.
 */
@Keep
@Serializable
data class StageFilterHeader(
    val order: Int? = null,
    val name: String? = "",
    val pipelineId: String? = null
) : FilterViewItem(), java.io.Serializable {

    override fun toString(): String {
        return "StageFilterHeader(order=$order, name=$name, pipelineId=$pipelineId)"
    }
}

/**
 * Only name and deal default to empty text; order, uuid, pipelineId and externalId stay null when
 * absent.
 */
@Keep
@Serializable
data class StageFilter(
    val order: Int? = null,
    val uuid: String? = null,
    val name: String = "",
    val deal: String = "",
    val pipelineId: String? = null,
    val externalId: String? = null,
    var isSelected: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    /**
     * Split across two literals only to keep the line short.
     */
    override fun toString(): String {
        return "StageFilter(order=$order, uuid=$uuid, name=$name, deal=$deal, pipelineId=$pipelineId, " +
            "externalId=$externalId, isSelected=$isSelected)"
    }

    /** A stage as the stage sheet keeps it in its selection: [title] is its name. */
    constructor(pipelineId: String?, externalId: String?, uuid: String?, title: String, selected: Boolean) :
        this(null, uuid, title, "", pipelineId, externalId, selected)

    /** The stage's name, under the name the stage sheet reads it by. */
    val title: String
        get() = name

    /** The row's selection, under the name the stage sheet uses. */
    var selected: Boolean
        get() = isSelected
        @JvmName("updateSelected") set(value) {
            isSelected = value
        }
}

/**
 * isSelected takes part in the generated equals and hashCode, so toggling it changes the item's
 * identity.
 */
@Keep
@Serializable
data class CallTypeFilter(
    val name: String = "",
    val value: String = "",
    var isSelected: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    /**
     * Overridden so the text uses a short name instead of the backticked class name.
     */
    override fun toString(): String {
        return "CallTypeFilter(name=$name, value=$value, isSelected=$isSelected)"
    }
}

/**
 * isSelected takes part in the generated equals and hashCode, so toggling it changes the item's
 * identity.
 */
@Keep
@Serializable
data class MoreFilter(
    val name: String = "",
    val value: String = "",
    var isSelected: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    override fun toString(): String {
        return "MoreFilter(name=$name, value=$value, isSelected=$isSelected)"
    }
}

/**
 * key has no default, so decoding fails when it is absent; end, date and start stay mutable.
 */
@Keep
@Serializable
data class DateRangeFilter(
    val key: String,
    var end: String? = null,
    val name: String = "",
    var date: String = "",
    var start: String? = null,
    val divider: Boolean = false
) : FilterViewItem(), java.io.Serializable {

    override fun toString(): String {
        return "DateRangeFilter(key=$key, end=$end, name=$name, date=$date, start=$start, divider=$divider)"
    }
}
}
