/*
 * Feeds the Paging library with WatchingEntity rows read from the local database, using 1-based
 * page numbers as keys and turning each key into a row offset.
 */
package com.pritara.android.domains.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.util.performSuspending
import app.database.WatchingEntityQuery
import com.pritara.android.screens.entities.WatchingEntity

class WatchingSource(val localSource: LocalSource) : PagingSource<Int, WatchingEntity>() {
    override fun getRefreshKey(state: PagingState<Int, WatchingEntity>): Int? = state.anchorPosition?.let {
        // If the page nearest the anchor has prevKey 2, the refresh restarts at page 3.
        state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WatchingEntity> = try {
        val size = params.loadSize
        val page = params.key ?: 1
        // With loadSize 20 and page 3, the query skips 40 rows and takes 20.
        val watchingEntities = performSuspending(
            localSource.dao.database,
            true,
            true,
            WatchingEntityQuery(size, (page - 1) * size, localSource.dao),
        )
        // Paging stops only after a load returns no rows, and Int.MIN_VALUE is Paging's
        // COUNT_UNDEFINED for the item counts before and after the page.
        LoadResult.Page(
            watchingEntities,
            if (page == 1) null else page - 1,
            if (watchingEntities.isNotEmpty()) page + 1 else null,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
    } catch (error: Throwable) {
        LoadResult.Error(error)
    }
}
