package app.json

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Dates as the app shows and sends them. The server's timestamps are ISO date-times in UTC
 * ("2024-05-02T14:30:00Z", also with fractions or an offset); they are shown in the device's zone.
 * Epoch milliseconds from the date picker are UTC days, so they are read and written in [zoneId].
 */
object DateUtils {

    /** The zone of the server's timestamps and of the date picker's selections. */
    @JvmField
    val zoneId: ZoneId = ZoneOffset.UTC

    /** ISO date-time without zone; callers add the "Z". */
    const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /** ISO date-time in UTC with milliseconds, as the watch events send it. */
    const val TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** Day and time as the lists show them, e.g. "May 2, 2024 02:30 PM". */
    const val DISPLAY_PATTERN = "MMM d, yyyy hh:mm a"

    @JvmField
    val isoFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(ISO_PATTERN, Locale.US)

    /** A day as the screens show it, e.g. "May 2, 2024". */
    @JvmField
    val displayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")

    /** A month as the date filter shows it, e.g. "April 2024". */
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

    /** The device's date and time now. */
    @JvmStatic
    fun now(): LocalDateTime = LocalDateTime.now()

    /** The date and time now in UTC, as the server's ranges are written. */
    @JvmStatic
    fun currentDateTime(): LocalDateTime = LocalDateTime.now(zoneId)

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Now as an ISO UTC timestamp, as the server takes it. */
    @JvmStatic
    fun timestamp(): String = format(currentTimeMillis(), TIMESTAMP_PATTERN)

    /** Today's date, e.g. "2024-05-02". */
    @JvmStatic
    fun currentDate(): String = LocalDate.now().toString()

    /** A server timestamp as the device's date and time. */
    @JvmStatic
    fun parseDateTime(value: String?): LocalDateTime {
        val text = value.orEmpty().trim()
        val zoned = try {
            ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME)
        } catch (e: java.time.format.DateTimeParseException) {
            // A date-time without zone is UTC, and a bare date is its start.
            if (text.length == 10) LocalDate.parse(text).atStartOfDay(zoneId)
            else LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(zoneId)
        }
        return zoned.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    /** A server timestamp or a bare date ("2024-05-02") as the device's day. */
    @JvmStatic
    fun parseDate(value: String?): LocalDate =
        if (value?.trim()?.length == 10) LocalDate.parse(value.trim()) else parseDateTime(value).toLocalDate()

    /** A server timestamp as epoch milliseconds of its UTC day and time, for the date picker. */
    @JvmStatic
    fun toEpochMillis(value: String?): Long =
        parseDateTime(value).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Days from [from] to [to], both dates or timestamps; no start date counts as none. */
    @JvmStatic
    fun daysBetween(from: String?, to: String): Long =
        if (from.isNullOrBlank()) 0 else ChronoUnit.DAYS.between(parseDate(from), parseDate(to))

    /** True while the timestamp lies ahead of now. */
    @JvmStatic
    fun isFuture(value: String?): Boolean = !value.isNullOrBlank() && parseDateTime(value).isAfter(now())

    @JvmStatic
    fun formatDate(date: LocalDate): String = date.format(displayFormatter)

    @JvmStatic
    fun formatDate(dateTime: LocalDateTime): String = dateTime.format(displayFormatter)

    /** A date picker selection (UTC milliseconds) as a day. */
    @JvmStatic
    fun formatDate(millis: Long): String = format(millis, displayFormatter)

    @JvmStatic
    fun formatDate(value: String?): String = formatDate(parseDate(value))

    /** The time of day of a server timestamp, e.g. "02:30 PM". */
    @JvmStatic
    fun formatTime(value: String?): String = parseDateTime(value).format(timeFormatter)

    /** A time of day as the server writes it ("14:30" or "14:30:00") as the lists show it, e.g. "02:30 PM". */
    @JvmStatic
    fun formatTimeOfDay(value: String): String =
        try {
            LocalTime.parse(value.trim()).format(timeFormatter)
        } catch (e: java.time.format.DateTimeParseException) {
            value
        }

    /** Day and time of a server timestamp, e.g. "May 2, 2024 02:30 PM". */
    @JvmStatic
    fun format(value: String?): String = format(parseDateTime(value))

    @JvmStatic
    fun format(dateTime: LocalDateTime): String = dateTime.format(DateTimeFormatter.ofPattern(DISPLAY_PATTERN))

    @JvmStatic
    fun format(millis: Long, pattern: String): String = format(millis, DateTimeFormatter.ofPattern(pattern, Locale.US))

    @JvmStatic
    fun format(millis: Long, formatter: DateTimeFormatter): String =
        Instant.ofEpochMilli(millis).atZone(zoneId).format(formatter)

    /** How long ago a server timestamp was, e.g. "5 minutes ago". */
    @JvmStatic
    fun formatRelative(value: String?): String = android.text.format.DateUtils.getRelativeTimeSpanString(
        parseDateTime(value).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        currentTimeMillis(),
        android.text.format.DateUtils.MINUTE_IN_MILLIS
    ).toString()

    /** The heading of a day in the lists: "Today", "Yesterday", "Tomorrow" or the weekday. */
    @JvmStatic
    fun dayLabel(date: LocalDate): String = when (ChronoUnit.DAYS.between(LocalDate.now(), date)) {
        0L -> "Today"
        -1L -> "Yesterday"
        1L -> "Tomorrow"
        else -> date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }
}

fun LocalDate.formatDate(): String = DateUtils.formatDate(this)

fun LocalDate.dayLabel(): String = DateUtils.dayLabel(this)

fun String.parseDateTime(): LocalDateTime = DateUtils.parseDateTime(this)

/** The month's full name, e.g. "March". */
fun LocalDate.monthName(): String = month.getDisplayName(TextStyle.FULL, Locale.getDefault())

fun LocalDate.year(): Int = year

/** A time of day such as an opening hour ("09:00") as the lists show it, e.g. "09:00 AM". */
fun String.timeToString(): String = DateUtils.formatTimeOfDay(this)
