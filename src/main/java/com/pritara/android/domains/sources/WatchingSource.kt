package com.pritara.android.domains.sources

import androidx.paging.b1_2
import androidx.paging.c1_2
import androidx.paging.d1_2
import androidx.paging.f1_2
import androidx.room.util.performSuspending
import app.database.WatchingEntityQuery

class WatchingSource(val localSource: LocalSource) : f1_2<Int, Any>() {
    override suspend fun a(params: b1_2<Int>) = try {
        // A missing key means page 1; page 3 with size 20 starts at offset (3 - 1) * 20 = 40.
        val size = params.a
        val page = params.a() ?: 1
        val watchingEntities = performSuspending(
            localSource.dao.database,
            true,
            true,
            WatchingEntityQuery(size, (page - 1) * size, localSource.dao),
        )
        // An empty page yields no next key, which ends further loading.
        d1_2(
            watchingEntities,
            if (page == 1) null else page - 1,
            if (watchingEntities.isNotEmpty()) page + 1 else null,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
    } catch (error: Throwable) {
        c1_2(error)
    }
}
