package app.playback

/**
 * Empties a list of pooled items so that it can be filled again.
 */
interface ListRecycler {
    fun clearList(list: Any?)
}
