package com.pritara.android.screens.meetings.filters.date

import state.LoadResult.Loading
import state.LoadResult.Success
import app.json.DateUtils
import com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Builds a fixed list of preset ranges and publishes it. The list order is the order in which
 * entries are added below.
 */
internal suspend fun DateFilterViewModel.loadDateRanges() {
    uiState.value = Loading
    // Every range is computed from createdAt, not the current clock. Nanoseconds are never reset,
    // so each from and to bound keeps createdAt's fraction of a second.
    val currentDateTime: LocalDateTime = createdAt

    val dateFilters = mutableListOf<DateRangeFilter>()

    // Add "Today" option
    val todayFilter = DateRangeFilter(
        id = "today",
        to = kotlin.reflect.full.a.k(
            currentDateTime
                .withHour(23).withMinute(59).withSecond(59),
        ),
        title = "Today",
        desc = DateUtils.formatDate(currentDateTime),
        from = kotlin.reflect.full.a.k(
            currentDateTime
                .withHour(0).withMinute(0).withSecond(0),
        ),
    )
    dateFilters.add(todayFilter)

    // Add "Yesterday" option
    val yesterdayDateTime = currentDateTime.minusDays(1)

    val yesterdayFilter = DateRangeFilter(
        id = "yesterday",
        to = kotlin.reflect.full.a.k(yesterdayDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Yesterday",
        desc = DateUtils.formatDate(yesterdayDateTime),
        from = kotlin.reflect.full.a.k(yesterdayDateTime.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters.add(yesterdayFilter)

    // Add previous week filter
    val previousWeekStart = currentDateTime.minusWeeks(1).with(DayOfWeek.MONDAY)
    val previousWeekEnd = previousWeekStart.plusDays(6)
    val previousWeekDesc = "${DateUtils.formatDate(previousWeekStart)} - ${
        DateUtils.formatDate(
            previousWeekEnd,
        )
    }"
    val previousWeekFilter = DateRangeFilter(
        id = "lastWeek",
        to = kotlin.reflect.full.a.k(previousWeekEnd.withHour(23).withMinute(59).withSecond(59)),
        title = "Previous Week",
        desc = previousWeekDesc,
        from = kotlin.reflect.full.a.k(previousWeekStart.withHour(0).withMinute(0).withSecond(0)),
        showDivider = true,
    )
    dateFilters += previousWeekFilter

    // Add last 7 days filter
    val last7Date = currentDateTime.minusDays(7)
    val last7desc = "${DateUtils.formatDate(last7Date)} - Today"
    val last7DaysFilter = DateRangeFilter(
        id = "lastSeven",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Last 7 Days",
        desc = last7desc,
        from = kotlin.reflect.full.a.k(last7Date.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += last7DaysFilter

    // Add last 30 days filter
    val last30Date = currentDateTime.minusDays(30)
    val last30desc = "${DateUtils.formatDate(last30Date)} - Today"
    val last30DaysFilter = DateRangeFilter(
        id = "lastThirty",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Last 30 Days",
        desc = last30desc,
        from = kotlin.reflect.full.a.k(last30Date.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += last30DaysFilter

    // Add last 90 days filter
    val last90Date = currentDateTime.minusDays(90)
    val last90desc = "${DateUtils.formatDate(last90Date)} - Today"
    val last90DaysFilter = DateRangeFilter(
        id = "lastNinety",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Last 90 Days",
        desc = last90desc,
        from = kotlin.reflect.full.a.k(last90Date.withHour(0).withMinute(0).withSecond(0)),
        showDivider = true,
    )
    dateFilters += last90DaysFilter

    // Add previous month filter
    val prevMonth = currentDateTime.minusMonths(1)
    val previousMonthStart = prevMonth.with(TemporalAdjusters.firstDayOfMonth())
    val previousMonthEnd = prevMonth.with(TemporalAdjusters.lastDayOfMonth())
    val previousMonthDesc = prevMonth.format(DateUtils.formatter)
    val prevMonthFilter = DateRangeFilter(
        id = "lastMonth",
        to = kotlin.reflect.full.a.k(
            previousMonthEnd
                .withHour(23).withMinute(59).withSecond(59),
        ),
        title = "Previous Month",
        desc = previousMonthDesc,
        from = kotlin.reflect.full.a.k(previousMonthStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += prevMonthFilter

    // Add previous quarter filter
    val currentQuarter = currentDateTime[IsoFields.QUARTER_OF_YEAR]
    // Day 1 of the quarter is the first of January, April, July or October, with the time of day
    // unchanged.
    val currentQuarterStart = currentDateTime.with(IsoFields.DAY_OF_QUARTER, 1)
    // Going back 3 months from Q1 moves into October of the previous year. plusMonths(2) followed
    // by the last day of that month ends the previous quarter.
    val previousQuarterStart = currentQuarterStart.minusMonths(3)
    val previousQuarterEnd = previousQuarterStart.plusMonths(2)
        .with(TemporalAdjusters.lastDayOfMonth())

    val previousYear = currentDateTime.year - 1

    // This is keyed by the current quarter but names the previous one. Only Q1 wraps to the prior
    // year, so only that text carries a year.
    val currentQuarterDesc = when (currentQuarter) {
        1 -> "Q4 (Oct $previousYear - Dec $previousYear)" // Q4 belongs to the previous year
        2 -> "Q1 (Jan - Mar)"
        3 -> "Q2 (Apr - Jun)"
        4 -> "Q3 (Jul - Sep)"
        else -> ""
    }

    val previousQuarterFilter = DateRangeFilter(
        id = "lastQuarter",
        to = kotlin.reflect.full.a.k(previousQuarterEnd.withHour(23).withMinute(59).withSecond(59)),
        title = "Previous Quarter",
        desc = currentQuarterDesc,
        from = kotlin.reflect.full.a.k(previousQuarterStart.withHour(0).withMinute(0).withSecond(0)),
        showDivider = true,
    )
    dateFilters += previousQuarterFilter

    // Add week to date filter
    val weekToDateStart = currentDateTime.with(DayOfWeek.MONDAY)
    val weekToDateDesc = "${
        DateUtils.formatDate(weekToDateStart)
    } - Today"
    val weekToDateFilter = DateRangeFilter(
        id = "weekToDate",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Week To Date",
        desc = weekToDateDesc,
        from = kotlin.reflect.full.a.k(weekToDateStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += weekToDateFilter

    // Add month to date filter
    val monthToDateStart = currentDateTime.with(TemporalAdjusters.firstDayOfMonth())
    val monthToDateDesc = "${DateUtils.formatDate(monthToDateStart)} - Today"
    val thisMonthToDateFilter = DateRangeFilter(
        id = "monthToDate",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Month To Date",
        desc = monthToDateDesc,
        from = kotlin.reflect.full.a.k(monthToDateStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += thisMonthToDateFilter

    val currentQuarterToDateDesc = when (currentQuarter) {
        1 -> "Q1 (01 Jan - Today)"
        2 -> "Q2 (01 Apr - Today)"
        3 -> "Q3 (01 Jul - Today)"
        4 -> "Q4 (01 Oct - Today)"
        else -> ""
    }

    val currentQuarterToDateFilter = DateRangeFilter(
        id = "quarterToDate",
        to = kotlin.reflect.full.a.k(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        title = "Quarter To Date",
        desc = currentQuarterToDateDesc,
        from = kotlin.reflect.full.a.k(currentQuarterStart.withHour(0).withMinute(0).withSecond(0)),
        showDivider = true,
    )
    dateFilters += currentQuarterToDateFilter

    // Add this month filter
    val thisMonthStart = currentDateTime
        .withYear(currentDateTime.year)
        .withMonth(currentDateTime.monthValue)
        .withDayOfMonth(currentDateTime.with(TemporalAdjusters.firstDayOfMonth()).dayOfMonth)
        .withHour(0).withMinute(0).withSecond(0)

    // Year and month are set to their current values, so only the day and time change.
    val thisMonthEnd = currentDateTime
        .withYear(currentDateTime.year)
        .withMonth(currentDateTime.monthValue)
        .withDayOfMonth(currentDateTime.with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth)
        .withHour(23).withMinute(59).withSecond(59)

    val thisMonthDesc =
        "${DateUtils.formatDate(thisMonthStart)} - ${
            DateUtils.formatDate(
                thisMonthEnd,
            )
        }"

    val thisMonthFilter = DateRangeFilter(
        id = "thisMonth",
        to = kotlin.reflect.full.a.k(thisMonthEnd),
        title = "This Month",
        desc = thisMonthDesc,
        from = kotlin.reflect.full.a.k(thisMonthStart),
    )
    dateFilters += thisMonthFilter

    // The day is still 1 here, so adding 2 months cannot clamp. The result is the quarter's last
    // month.
    val thisQuarterEndMonth =
        currentDateTime.with(IsoFields.DAY_OF_QUARTER, 1)
            .plusMonths(2) // Move 2 months forward to get the END month of the quarter

    val thisQuarter = currentDateTime[IsoFields.QUARTER_OF_YEAR]

    val thisQuarterDesc = when (thisQuarter) {
        1 -> "Q1 (Jan - Mar)"
        2 -> "Q2 (Apr - Jun)"
        3 -> "Q3 (Jul - Sep)"
        4 -> "Q4 (Oct - Dec)"
        else -> ""
    }

    // Calculate the start and end dates of the quarter
    val thisQuarterStart = kotlin.reflect.full.a.k(
        currentDateTime.with(IsoFields.DAY_OF_QUARTER, 1).let {
            it.withDayOfMonth(
                currentDateTime.with(
                    TemporalAdjusters.firstDayOfMonth(),
                ).dayOfMonth,
            ).withHour(
                0,
            ).withMinute(0).withSecond(0)
        },
    )

    val thisQuarterEnd = kotlin.reflect.full.a.k(
        thisQuarterEndMonth.let {
            it.withDayOfMonth(
                it.with(
                    TemporalAdjusters.lastDayOfMonth(),
                ).dayOfMonth,
            ).withHour(23).withMinute(59).withSecond(59)
        },
    )

    val thisQuarterFilter = DateRangeFilter(
        id = "thisQuarter",
        to = thisQuarterEnd,
        title = "This Quarter",
        desc = thisQuarterDesc,
        from = thisQuarterStart,
    )

    // Add the filter to the list
    dateFilters += thisQuarterFilter

    val yearStartTime = kotlin.reflect.full.a.k(
        currentDateTime
            .withYear(currentDateTime.year)
            .withMonth(1) // January
            .withDayOfMonth(1) // 1st day
            .withHour(0).withMinute(0).withSecond(0), // Midnight
    )

    // December always has 31 days, so this never clamps.
    val yearEndTime = kotlin.reflect.full.a.k(
        currentDateTime
            .withYear(currentDateTime.year)
            .withMonth(12) // December
            .withDayOfMonth(31) // Last day
            .withHour(23).withMinute(59).withSecond(59), // End of day
    )

    val thisYearFilter = DateRangeFilter(
        id = "thisYear",
        to = yearEndTime,
        title = "This Year",
        desc = "01 Jan - 31 Dec", // Format: DD MMM
        from = yearStartTime,
        showDivider = true,
    )

    dateFilters += thisYearFilter

    // plusMonths(1) clamps the day like minusMonths does. The first and last day adjusters then
    // cover the whole next month.
    val nextFilterMonth = currentDateTime.plusMonths(1)

    // The short English month name is followed by the year, so the text does not depend on the
    // device locale.
    val nextMonthDesc = "${
        nextFilterMonth.month.getDisplayName(
            TextStyle.SHORT,
            Locale.ENGLISH,
        )
    } ${nextFilterMonth.year}"

    val from = nextFilterMonth.withDayOfMonth(
        nextFilterMonth.with(
            TemporalAdjusters.firstDayOfMonth(),
        ).dayOfMonth,
    ).withHour(0).withMinute(0).withSecond(0)

    val to = nextFilterMonth.withDayOfMonth(
        nextFilterMonth.with(
            TemporalAdjusters.lastDayOfMonth(),
        ).dayOfMonth,
    ).withHour(23).withMinute(59).withSecond(59)

    val nextMonthFilter = DateRangeFilter(
        id = "nextMonth",
        to = kotlin.reflect.full.a.k(to),
        title = "Next Month",
        desc = nextMonthDesc,
        from = kotlin.reflect.full.a.k(from),
    )

    dateFilters += nextMonthFilter

    // Last month of the current quarter, moved forward by one quarter
    val currentMonth = currentQuarter * 3
    val nextQuarterDateTime = currentDateTime.withMonth(currentMonth).plusMonths(3)

    val newQuarter = nextQuarterDateTime[IsoFields.QUARTER_OF_YEAR]

    val newQuarterDesc = when (newQuarter) {
        1 -> "Q1 (Jan - Mar)"
        2 -> "Q2 (Apr - Jun)"
        3 -> "Q3 (Jul - Sep)"
        4 -> "Q4 (Oct - Dec)"
        else -> ""
    }

    // Calculate the start and end dates of the quarter
    val newQuarterStart = kotlin.reflect.full.a.k(
        nextQuarterDateTime.with(TemporalAdjusters.lastDayOfMonth()).with(IsoFields.DAY_OF_QUARTER, 1)
            .withHour(0).withMinute(0).withSecond(0),
    )

    val newQuarterEnd = kotlin.reflect.full.a.k(
        nextQuarterDateTime.with(TemporalAdjusters.lastDayOfMonth())
            .with(IsoFields.DAY_OF_QUARTER, 1).plusMonths(2)
            .let {
                // plusMonths(2) from the quarter's first month is the same month as
                // nextQuarterDateTime, so its last day ends the next quarter. From Q4 this gives
                // January 1 to March 31 of the next year.
                it.withDayOfMonth(
                    nextQuarterDateTime.with(
                        TemporalAdjusters.lastDayOfMonth(),
                    ).dayOfMonth,
                ).withHour(23).withMinute(59).withSecond(59)
            },
    )

    val newQuarterFilter = DateRangeFilter(
        id = "nextQuarter",
        to = newQuarterEnd,
        title = "Next Quarter",
        desc = newQuarterDesc,
        from = newQuarterStart,
        showDivider = true,
    )

    // Add the filter to the list
    dateFilters += newQuarterFilter

    // This lower bound is fixed and does not depend on createdAt. Only the upper bound moves.
    val allTimeStartTime = kotlin.reflect.full.a.k(
        currentDateTime
            .withDayOfMonth(1) // Set day to 1st
            .withMonth(7) // Set month to July
            .withYear(2018) // Set year to 2018
            .withHour(0) // Midnight
            .withMinute(0) // 00 minutes
            .withSecond(0), // 00 seconds
    )

    val allTimeEndTime = kotlin.reflect.full.a.k(
        currentDateTime
            .withHour(23).withMinute(59).withSecond(59), // End of the day
    )

    val allTimeFilter = DateRangeFilter(
        id = "allTime",
        to = allTimeEndTime,
        title = "All Time",
        desc = "",
        from = allTimeStartTime,
    )

    dateFilters += allTimeFilter

    // Create custom filter with empty dates
    val customDateFilter = DateRangeFilter(
        id = "custom",
        to = "",
        title = "Custom",
        desc = "",
        from = "",
    )

    dateFilters += customDateFilter

    // State only stays at Loading if an exception is thrown while building the list.
    uiState.value = Success(dateFilters)
}
