package pritara.recycler.swipe

/**
 * An adapter that PritaraRecyclerView.attachAdapter accepts together with its swipe touch helper.
 */
interface SwipeAware
