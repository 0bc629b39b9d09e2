package com.pritara.android.screens.meetings.filters.team

import com.pritara.android.domains.models.Members
import com.pritara.android.domains.models.Teams
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import state.LoadResult

/**
 * A loaded page of members as the screen's member lists take it: the page is the list of its rows,
 * [results] names the same rows and [next] is the response's link to the next page.
 */
class MemberPage(val results: List<MemberFilter>, val next: String?) : ArrayList<MemberFilter>(results)

/** A team row of the loaded teams, with the picked members that came from that team. */
class TeamRow(val team: TeamFilter, val teamMembers: List<MemberFilter>?)

/** The loaded teams as the team list takes them (their rows); [results] holds each row with its members. */
class TeamPage(val results: List<TeamRow>) : ArrayList<TeamFilter>(results.map { it.team })

/**
 * Hands on the members that [result] brings (Success of Members) as a MemberPage: one row per
 * member, named "first last", selected when [selected] names its email (case aside), keeping the
 * organizer flag and team of the same member in [picked]. Any other state goes to [target] as it is.
 */
suspend fun FlowCollector<MemberPage>.memberPage(
    result: LoadResult<*>,
    selected: List<String>?,
    picked: List<MemberFilter>,
    target: MutableStateFlow<in LoadResult<*>>
) {
    val members = (result as? LoadResult.Success<*>)?.data as? Members
    if (members == null) {
        target.value = result
        return
    }
    val rows = members.results.orEmpty().map { member ->
        val email = member.user?.email
        val first = member.user?.firstName?.takeIf { it.isNotBlank() }?.let { "$it " } ?: ""
        MemberFilter(
            uuid = member.uuid,
            name = first + (member.user?.lastName ?: ""),
            email = email,
            teamUuid = picked.firstOrNull { it.email == email }?.teamUuid,
            organizer = picked.any { it.email == email && it.organizer },
            isSelected = selected?.any { it.equals(email, ignoreCase = true) } ?: false,
            fromMember = true
        )
    }
    emit(MemberPage(rows, members.next))
}

/**
 * Hands on the teams that [result] brings (Success of Teams) as a TeamPage: one row per team, with
 * its user count, selected when [selected] holds its uuid, and the members of [picked] whose team
 * it is. Any other state goes to [target] as it is.
 */
suspend fun FlowCollector<TeamPage>.teamPage(
    result: Any?,
    selected: List<String>?,
    picked: List<MemberFilter>,
    target: MutableStateFlow<in Any?>
) {
    val teams = (result as? LoadResult.Success<*>)?.data as? Teams
    if (teams == null) {
        target.value = result
        return
    }
    emit(TeamPage(teams.results.orEmpty().map { team ->
        TeamRow(
            TeamFilter(team.userCount ?: 0, team.uuid, team.name ?: "", selected?.contains(team.uuid?.trim()) ?: false),
            picked.filter { it.teamUuid != null && it.teamUuid == team.uuid }
        )
    }))
}
