package filters

import com.pritara.android.screens.entities.SearchFilterEntity

/**
 * The fields a search can look in, keyed as the search request and the result rows name them
 * (SearchResultsAdapter's labels). Each call builds new entities, because the filter dialog
 * checks and unchecks the ones it is given.
 */
object FilterRepository {

    @JvmStatic
    fun getFilters(): List<SearchFilterEntity> = listOf(
        SearchFilterEntity(key = "subject", name = "Title (Meeting & Calls)"),
        SearchFilterEntity(key = "participants", name = "Participants"),
        SearchFilterEntity(key = "notes", name = "Notes"),
        SearchFilterEntity(key = "transcripts", name = "Transcript"),
    )

    /** The rows the search screen offers before a query is typed: the same fields. */
    @JvmStatic
    fun getSearchFilters(): List<SearchFilterEntity> = getFilters()
}
