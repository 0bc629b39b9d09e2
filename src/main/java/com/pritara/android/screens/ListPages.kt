package com.pritara.android.screens

import app.json.DateUtils
import com.pritara.android.domains.models.FilterGroup
import java.time.LocalDate

/**
 * The page to load next: one past [page] while the response names a further page, else [page].
 */
fun nextPage(page: Int, next: String?): Int = if (next.isNullOrBlank()) page else page + 1

/**
 * Whether [startAt] (a row's date-time as sent by the server) falls on [date], so a list page that
 * continues the previous page's day adds no second day header.
 */
fun isSameDay(startAt: String?, date: LocalDate): Boolean =
    !startAt.isNullOrBlank() && DateUtils.parseDateTime(startAt).toLocalDate() == date

/**
 * Groups that hold at least one rule.
 */
fun countFilterGroups(groups: List<*>?): Int =
    groups.orEmpty().count { !(it as? FilterGroup)?.rules.isNullOrEmpty() }

/**
 * The rules of all groups that no longer apply (each group's removed rules, those the
 * organisation's filters no longer offer): a list with any of them is not loaded, and its screen
 * shows them as invalid filters with a reset instead.
 */
fun countInvalidRules(groups: List<*>?): Int =
    groups.orEmpty().sumOf { (it as? FilterGroup)?.removedRules?.size ?: 0 }
