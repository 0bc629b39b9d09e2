package app.media

/**
 * Maps media timestamps and durations from one timeline to another.
 */
interface TimeMapper {
    fun echoTimestamp(ts: Long): Long

    fun echoDuration(duration: Long): Long
}
