/*
 * Two constants; a when over this type is exhaustive once TEAM and MEMBER are both covered.
 */
package com.pritara.android.screens.enums

enum class TeamMember {
    TEAM,
    MEMBER
}
