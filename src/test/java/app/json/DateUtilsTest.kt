package app.json

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The server's times are UTC and shown in the device's zone (here New York); picker days are UTC days. */
class DateUtilsTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun inNewYork() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.US)
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun serverTimesAreShownInTheDeviceZone() {
        assertEquals(LocalDateTime.of(2024, 5, 6, 10, 0), DateUtils.parseDateTime("2024-05-06T14:00:00Z"))
        assertEquals(LocalDateTime.of(2024, 5, 6, 6, 0, 0, 500_000_000), DateUtils.parseDateTime("2024-05-06T12:00:00.5+02:00"))
        // Without a zone the time is UTC; a bare date is the start of its UTC day.
        assertEquals(LocalDateTime.of(2024, 5, 6, 10, 0), DateUtils.parseDateTime("2024-05-06T14:00:00"))
        assertEquals(LocalDateTime.of(2024, 5, 5, 20, 0), DateUtils.parseDateTime("2024-05-06"))
        // As a day, a bare date stays its own day, and a timestamp is the device's day.
        assertEquals(LocalDate.of(2024, 5, 6), DateUtils.parseDate("2024-05-06"))
        assertEquals(LocalDate.of(2024, 5, 5), DateUtils.parseDate("2024-05-06T01:00:00Z"))
        assertEquals("May 6, 2024 10:00 AM", DateUtils.format("2024-05-06T14:00:00Z"))
        assertEquals("10:00 AM", DateUtils.formatTime("2024-05-06T14:00:00Z"))
    }

    @Test
    fun dateFilterDaysGoToThePickerAndBackAsTheSameDay() {
        val may6 = LocalDate.of(2024, 5, 6).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        assertEquals(may6, DateUtils.toEpochMillis("2024-05-06"))
        assertEquals("May 6, 2024", DateUtils.formatDate(may6))
    }

    @Test
    fun listHeadingsAndUpcomingCountFromToday() {
        val today = LocalDate.now()
        assertEquals("Today", DateUtils.dayLabel(today))
        assertEquals("Yesterday", DateUtils.dayLabel(today.minusDays(1)))
        assertEquals("Tomorrow", DateUtils.dayLabel(today.plusDays(1)))
        assertEquals(today.plusDays(2).dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }, DateUtils.dayLabel(today.plusDays(2)))
        assertTrue(DateUtils.isFuture("2099-06-05T14:00:00Z"))
        assertFalse(DateUtils.isFuture("2024-05-06T14:00:00Z"))
        assertFalse(DateUtils.isFuture(null))
        assertEquals(5L, DateUtils.daysBetween("2024-05-01", "2024-05-06"))
        assertEquals(0L, DateUtils.daysBetween(null, "2024-05-06"))
    }
}
