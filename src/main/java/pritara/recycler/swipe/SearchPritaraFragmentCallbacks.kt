package pritara.recycler.swipe

/**
 * A screen whose list asks for its next page when the user scrolls to the end of a
 * PritaraRecyclerView.
 */
interface SearchPritaraFragmentCallbacks {
    fun onLoadMore(page: Int?)
}
