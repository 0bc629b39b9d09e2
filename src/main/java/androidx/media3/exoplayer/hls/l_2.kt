package androidx.media3.exoplayer.hls

/**
 * The listener a selection list reports to: [b] is the screen that owns the list and [a] the kind
 * of that screen (13: the multi-select filter sheet, whose apply button follows the selection).
 * The list's click handler reads the screen back from [b].
 */
class l_2(@JvmField val b: Any?, @JvmField val a: Int)
