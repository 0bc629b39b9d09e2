package androidx.media3.exoplayer.hls

/**
 * The listener a selection list reports to: [screen] is the screen that owns the list and [kind] the kind
 * of that screen (13: the multi-select filter sheet, whose apply button follows the selection).
 * The list's click handler reads the screen back from [screen].
 */
class SelectionListener(@JvmField val screen: Any?, @JvmField val kind: Int)
