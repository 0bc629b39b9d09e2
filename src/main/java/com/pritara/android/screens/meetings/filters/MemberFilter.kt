package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class `FilterViewItem$MemberFilter`(
    val uuid: String? = null,
    val name: String = "",
    val email: String? = "",
    val teamUuid: String? = null,
    var organizer: Boolean = false,
    var isSelected: Boolean = false,
    val fromMember: Boolean = false
) : StableItemBase(), java.io.Serializable {

    // Members are identified by their e-mail only
    override fun equals(other: Any?): Boolean {
        // Two members with a null email count as equal, and so do two with empty email.
        return other is `FilterViewItem$MemberFilter` && email == other.email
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
}
