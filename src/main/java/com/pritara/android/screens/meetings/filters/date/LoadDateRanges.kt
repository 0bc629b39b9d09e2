/*
 * Builds the preset date ranges for the meetings date filter and publishes them through the view
 * model's uiState. loadDateRanges first sets Loading. It then derives every range from createdAt
 * and appends DateRangeFilter entries in a fixed order: recent days, past week, month and quarter,
 * to-date spans, current and next periods, all time and custom. Finally it sets Success with the
 * list. Each bound is a string from isoUtc, starting at 00:00:00 and ending at 23:59:59 local
 * time. dateRanges is the entry point that runs the suspend builder in viewModelScope.
 */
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
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Observers see Loading and then a single Success holding eighteen entries; if any call throws
 * before the end, uiState is left at Loading.
 */
internal suspend fun DateFilterViewModel.loadDateRanges() {
    uiState.value = Loading
    // Every range is computed from createdAt, not the current clock. Nanoseconds are reset here,
    // so no from or to bound keeps createdAt's fraction of a second.
    val currentDateTime: LocalDateTime = createdAt.withNano(0)

    val dateFilters = mutableListOf<DateRangeFilter>()

    // Add "Today" option
    val todayFilter = DateRangeFilter(
        key = "today",
        end = isoUtc(
            currentDateTime
                .withHour(23).withMinute(59).withSecond(59),
        ),
        name = "Today",
        date = DateUtils.formatDate(currentDateTime),
        start = isoUtc(
            currentDateTime
                .withHour(0).withMinute(0).withSecond(0),
        ),
    )
    // Bounds pass through LocalDateTime.toString, which drops zero seconds, so today's start
    // prints like 2024-05-15T00:00Z while its end prints like 2024-05-15T23:59:59Z.
    dateFilters.add(todayFilter)

    // Add "Yesterday" option
    val yesterdayDateTime = currentDateTime.minusDays(1)

    // minusDays crosses month and year boundaries, so a createdAt of 1 Jan 2024 yields a yesterday
    // of 31 Dec 2023.
    val yesterdayFilter = DateRangeFilter(
        key = "yesterday",
        end = isoUtc(yesterdayDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Yesterday",
        date = DateUtils.formatDate(yesterdayDateTime),
        start = isoUtc(yesterdayDateTime.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters.add(yesterdayFilter)

    // Add previous week filter
    val previousWeekStart = currentDateTime.minusWeeks(1).with(DayOfWeek.MONDAY)
    // with(DayOfWeek.MONDAY) moves within the Monday-to-Sunday ISO week. For Wed 15 May 2024,
    // going back a week gives 8 May, then Mon 6 May, and the end is Sun 12 May.
    val previousWeekEnd = previousWeekStart.plusDays(6)
    val previousWeekDesc = "${DateUtils.formatDate(previousWeekStart)} - ${
        DateUtils.formatDate(
            previousWeekEnd,
        )
    }"
    val previousWeekFilter = DateRangeFilter(
        key = "lastWeek",
        end = isoUtc(previousWeekEnd.withHour(23).withMinute(59).withSecond(59)),
        name = "Previous Week",
        date = previousWeekDesc,
        start = isoUtc(previousWeekStart.withHour(0).withMinute(0).withSecond(0)),
        divider = true,
    )
    dateFilters += previousWeekFilter

    // Add last 7 days filter
    val last7Date = currentDateTime.minusDays(7)
    // The start is seven days before createdAt and the end is createdAt's own day, so 15 May gives
    // 8 May 00:00 to 15 May 23:59:59, eight calendar dates; the 30 and 90 day entries follow the
    // same pattern.
    val last7desc = "${DateUtils.formatDate(last7Date)} - Today"
    val last7DaysFilter = DateRangeFilter(
        key = "lastSeven",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Last 7 Days",
        date = last7desc,
        start = isoUtc(last7Date.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += last7DaysFilter

    // Add last 30 days filter
    val last30Date = currentDateTime.minusDays(30)
    val last30desc = "${DateUtils.formatDate(last30Date)} - Today"
    val last30DaysFilter = DateRangeFilter(
        key = "lastThirty",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Last 30 Days",
        date = last30desc,
        start = isoUtc(last30Date.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += last30DaysFilter

    // Add last 90 days filter
    val last90Date = currentDateTime.minusDays(90)
    val last90desc = "${DateUtils.formatDate(last90Date)} - Today"
    val last90DaysFilter = DateRangeFilter(
        key = "lastNinety",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Last 90 Days",
        date = last90desc,
        start = isoUtc(last90Date.withHour(0).withMinute(0).withSecond(0)),
        divider = true,
    )
    dateFilters += last90DaysFilter

    // Add previous month filter
    val prevMonth = currentDateTime.minusMonths(1)
    // minusMonths clamps the day first, so 31 Mar 2024 becomes 29 Feb 2024. Only the month matters
    // after the adjusters, giving 1 Feb to 29 Feb.
    val previousMonthStart = prevMonth.with(TemporalAdjusters.firstDayOfMonth())
    val previousMonthEnd = prevMonth.with(TemporalAdjusters.lastDayOfMonth())
    // This label comes from DateUtils.formatter applied to prevMonth, while most other labels use
    // DateUtils.formatDate.
    val previousMonthDesc = prevMonth.format(DateUtils.formatter)
    val prevMonthFilter = DateRangeFilter(
        key = "lastMonth",
        end = isoUtc(
            previousMonthEnd
                .withHour(23).withMinute(59).withSecond(59),
        ),
        name = "Previous Month",
        date = previousMonthDesc,
        start = isoUtc(previousMonthStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += prevMonthFilter

    // Add previous quarter filter
    val currentQuarter = currentDateTime[IsoFields.QUARTER_OF_YEAR]
    // DAY_OF_QUARTER 1 is the first day of createdAt's quarter, and Quarter To Date reuses it as
    // its start. For 15 May 2024 (quarter 2) it is 1 Apr, so the previous quarter runs 1 Jan to 31
    // Mar.
    val currentQuarterStart = currentDateTime.with(IsoFields.DAY_OF_QUARTER, 1)
    val previousQuarterStart = currentQuarterStart.minusMonths(3)
    val previousQuarterEnd = previousQuarterStart.plusMonths(2)
        .with(TemporalAdjusters.lastDayOfMonth())

    val previousYear = currentDateTime.year - 1

    // The text names the previous quarter, not the current one. Only in quarter 1 does it carry a
    // year, because that quarter lies in the prior year: 10 Feb 2024 gives "Q4 (Oct 2023 - Dec
    // 2023)".
    val currentQuarterDesc = when (currentQuarter) {
        1 -> "Q4 (Oct $previousYear - Dec $previousYear)" // Q4 belongs to the previous year
        2 -> "Q1 (Jan - Mar)"
        3 -> "Q2 (Apr - Jun)"
        4 -> "Q3 (Jul - Sep)"
        else -> ""
    }

    val previousQuarterFilter = DateRangeFilter(
        key = "lastQuarter",
        end = isoUtc(previousQuarterEnd.withHour(23).withMinute(59).withSecond(59)),
        name = "Previous Quarter",
        date = currentQuarterDesc,
        start = isoUtc(previousQuarterStart.withHour(0).withMinute(0).withSecond(0)),
        divider = true,
    )
    dateFilters += previousQuarterFilter

    // Add week to date filter
    val weekToDateStart = currentDateTime.with(DayOfWeek.MONDAY)
    // When createdAt is a Monday, with(DayOfWeek.MONDAY) keeps the same date, so Week To Date
    // covers a single day.
    val weekToDateDesc = "${
        DateUtils.formatDate(weekToDateStart)
    } - Today"
    val weekToDateFilter = DateRangeFilter(
        key = "weekToDate",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Week To Date",
        date = weekToDateDesc,
        start = isoUtc(weekToDateStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += weekToDateFilter

    // Add month to date filter
    val monthToDateStart = currentDateTime.with(TemporalAdjusters.firstDayOfMonth())
    val monthToDateDesc = "${DateUtils.formatDate(monthToDateStart)} - Today"
    val thisMonthToDateFilter = DateRangeFilter(
        key = "monthToDate",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Month To Date",
        date = monthToDateDesc,
        start = isoUtc(monthToDateStart.withHour(0).withMinute(0).withSecond(0)),
    )
    dateFilters += thisMonthToDateFilter

    // These labels are fixed text per quarter; the actual start bound is currentQuarterStart from
    // above.
    val currentQuarterToDateDesc = when (currentQuarter) {
        1 -> "Q1 (01 Jan - Today)"
        2 -> "Q2 (01 Apr - Today)"
        3 -> "Q3 (01 Jul - Today)"
        4 -> "Q4 (01 Oct - Today)"
        else -> ""
    }

    val currentQuarterToDateFilter = DateRangeFilter(
        key = "quarterToDate",
        end = isoUtc(currentDateTime.withHour(23).withMinute(59).withSecond(59)),
        name = "Quarter To Date",
        date = currentQuarterToDateDesc,
        start = isoUtc(currentQuarterStart.withHour(0).withMinute(0).withSecond(0)),
        divider = true,
    )
    dateFilters += currentQuarterToDateFilter

    // Add this month filter
    val thisMonthStart = currentDateTime
        .withYear(currentDateTime.year)
        .withMonth(currentDateTime.monthValue)
        .withDayOfMonth(currentDateTime.with(TemporalAdjusters.firstDayOfMonth()).dayOfMonth)
        .withHour(0).withMinute(0).withSecond(0)

    // Unlike most entries, this month's times are set before isoUtc is called. The range spans the
    // first to the last day of createdAt's month, e.g. 1 Feb to 29 Feb 2024.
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
        key = "thisMonth",
        end = isoUtc(thisMonthEnd),
        name = "This Month",
        date = thisMonthDesc,
        start = isoUtc(thisMonthStart),
    )
    dateFilters += thisMonthFilter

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
    val thisQuarterStart = isoUtc(
        currentDateTime.with(IsoFields.DAY_OF_QUARTER, 1).let {
            // The withDayOfMonth call sets day 1 again, so the start stays the quarter's first
            // day, e.g. 1 Apr 00:00 for any date in May.
            it.withDayOfMonth(
                currentDateTime.with(
                    TemporalAdjusters.firstDayOfMonth(),
                ).dayOfMonth,
            ).withHour(
                0,
            ).withMinute(0).withSecond(0)
        },
    )

    // The day count comes from the end month's own lastDayOfMonth, 30 for June and 31 for
    // December, so Q2 ends 30 Jun 23:59:59.
    val thisQuarterEnd = isoUtc(
        thisQuarterEndMonth.let {
            it.withDayOfMonth(
                it.with(
                    TemporalAdjusters.lastDayOfMonth(),
                ).dayOfMonth,
            ).withHour(23).withMinute(59).withSecond(59)
        },
    )

    val thisQuarterFilter = DateRangeFilter(
        key = "thisQuarter",
        end = thisQuarterEnd,
        name = "This Quarter",
        date = thisQuarterDesc,
        start = thisQuarterStart,
    )

    // Add the filter to the list
    dateFilters += thisQuarterFilter

    // Month is set before day, and every intermediate value is valid. The year runs from 1 Jan
    // 00:00 to 31 Dec 23:59:59 of createdAt's year.
    val yearStartTime = isoUtc(
        currentDateTime
            .withYear(currentDateTime.year)
            .withMonth(1) // January
            .withDayOfMonth(1) // 1st day
            .withHour(0).withMinute(0).withSecond(0), // Midnight
    )

    val yearEndTime = isoUtc(
        currentDateTime
            .withYear(currentDateTime.year)
            .withMonth(12) // December
            .withDayOfMonth(31) // Last day
            .withHour(23).withMinute(59).withSecond(59), // End of day
    )

    // The label is fixed text and does not include the year.
    val thisYearFilter = DateRangeFilter(
        key = "thisYear",
        end = yearEndTime,
        name = "This Year",
        date = "01 Jan - 31 Dec", // Format: DD MMM
        start = yearStartTime,
        divider = true,
    )

    dateFilters += thisYearFilter

    // plusMonths clamps the day, so 31 Jan 2024 becomes 29 Feb 2024. from and to then take that
    // month's first and last days, and the label reads "Feb 2024" from the English short month
    // name.
    val nextFilterMonth = currentDateTime.plusMonths(1)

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
        key = "nextMonth",
        end = isoUtc(to),
        name = "Next Month",
        date = nextMonthDesc,
        start = isoUtc(from),
    )

    dateFilters += nextMonthFilter

    // Last month of the current quarter, moved forward by one quarter
    val currentMonth = currentQuarter * 3
    // currentQuarter * 3 is the quarter's last month (3, 6, 9 or 12), and withMonth clamps the day
    // if needed. Adding three months lands in the next quarter's last month and rolls the year
    // after Q4: 15 Nov 2024 becomes 15 Dec, then 15 Mar 2025, which is quarter 1.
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
    val newQuarterStart = isoUtc(
        nextQuarterDateTime.with(TemporalAdjusters.lastDayOfMonth()).with(IsoFields.DAY_OF_QUARTER, 1)
            .withHour(0).withMinute(0).withSecond(0),
    )

    // The end starts from the next quarter's first day and adds two months to reach its last
    // month. It takes the day count from nextQuarterDateTime, which is already in that month. For
    // 15 May 2024 the range is 1 Jul 00:00 to 30 Sep 23:59:59, and for 15 Nov it is 1 Jan to 31
    // Mar 2025.
    val newQuarterEnd = isoUtc(
        nextQuarterDateTime.with(TemporalAdjusters.lastDayOfMonth())
            .with(IsoFields.DAY_OF_QUARTER, 1).plusMonths(2)
            .let {
                it.withDayOfMonth(
                    nextQuarterDateTime.with(
                        TemporalAdjusters.lastDayOfMonth(),
                    ).dayOfMonth,
                ).withHour(23).withMinute(59).withSecond(59)
            },
    )

    val newQuarterFilter = DateRangeFilter(
        key = "nextQuarter",
        end = newQuarterEnd,
        name = "Next Quarter",
        date = newQuarterDesc,
        start = newQuarterStart,
        divider = true,
    )

    // Add the filter to the list
    dateFilters += newQuarterFilter

    // Day 1 is set before the month and year, so each step is valid whatever createdAt's day. The
    // range runs from 1 Jul 2018 00:00 to the end of createdAt's day.
    val allTimeStartTime = isoUtc(
        currentDateTime
            .withDayOfMonth(1) // Set day to 1st
            .withMonth(7) // Set month to July
            .withYear(2018) // Set year to 2018
            .withHour(0) // Midnight
            .withMinute(0) // 00 minutes
            .withSecond(0), // 00 seconds
    )

    val allTimeEndTime = isoUtc(
        currentDateTime
            .withHour(23).withMinute(59).withSecond(59), // End of the day
    )

    val allTimeFilter = DateRangeFilter(
        key = "allTime",
        end = allTimeEndTime,
        name = "All Time",
        date = "",
        start = allTimeStartTime,
    )

    dateFilters += allTimeFilter

    // Create custom filter with empty dates
    val customDateFilter = DateRangeFilter(
        key = "custom",
        end = "",
        name = "Custom",
        date = "",
        start = "",
    )

    // Custom is added last and carries blank start and end strings instead of computed bounds.
    dateFilters += customDateFilter

    // Success is assigned once, after every entry is built, so observers never receive a partial
    // list.
    uiState.value = Success(dateFilters)
}

/**
 * A range bound as the server takes it: the local date-time's ISO text with "Z" appended, the
 * time itself not converted.
 */
private fun isoUtc(dateTime: LocalDateTime): String = dateTime.toString().plus("Z")

/** Publishes the preset ranges (loadDateRanges) from the view model's scope. */
fun DateFilterViewModel.dateRanges() {
    // viewModelScope cancels the job when the view model is cleared, and each call to dateRanges
    // launches a new, independent load.
    viewModelScope.launch { loadDateRanges() }
}
