package state

/**
 * What a repository flow or a view model publishes to a screen: the state of a load and, once it
 * has arrived, its data. Screens react to the object states by identity and read [Success.data].
 */
sealed class LoadResult<out T> {

    /** Nothing to show; also set before a new value so that an equal value still counts as new. */
    data object IdleState : LoadResult<Nothing>()

    /** A load has started; the screen shows its full loading view. */
    data object Loading : LoadResult<Nothing>()

    /** A load has started; the screen shows only its loader and keeps what it shows. */
    data object LoaderVisible : LoadResult<Nothing>()

    /** A load has ended; the screen hides the loader that [LoaderVisible] showed. */
    data object LoaderHidden : LoadResult<Nothing>()

    /** The screen clears what it shows, e.g. before the rows of a new search arrive. */
    data object ClearState : LoadResult<Nothing>()

    /** The load finished with [data]. */
    data class Success<out T>(@JvmField val data: T) : LoadResult<T>()

    /** A page has been loaded; [hasMore] tells whether the list has a next page. */
    data class HasMore(@JvmField val hasMore: Boolean) : LoadResult<Nothing>()

    /** The request failed with a message for the user. */
    data class DownloadsError(@JvmField val message: String) : LoadResult<Nothing>()

    /** The screen can't go on, e.g. on a device it doesn't support. */
    data class ErrorState(@JvmField val message: String) : LoadResult<Nothing>()

    /** The load returned nothing that the screen shows. */
    data object Empty : LoadResult<Nothing>()

    /** The request failed because there is no network. */
    data object Offline : LoadResult<Nothing>()

    /** The session is no longer valid and has to be cleared. */
    data object Refresh : LoadResult<Nothing>()

    /** The request failed on the server's side. */
    data object GenericError : LoadResult<Nothing>()

    /** The request failed before an answer came. */
    data object Failure : LoadResult<Nothing>()

    /** The request failed in a way that has no state of its own. */
    data object UnknownState : LoadResult<Nothing>()
}
