package com.pritara.android.domains.repositories

import com.pritara.android.screens.enums.ApiCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult

/**
 * Loads org teams with ApiCache.TWICE and sends any failure to teamFilterCatch.
 */
fun Repository.teamFilter() =
    (flow<Any?> {
        emit(
            LoadResult.Success(
                remoteSource.pritaraApi.orgTeams(
                    cache = ApiCache.TWICE
                )
            )
        )
    }.catch { this@teamFilter.teamFilterCatch(this, it) })
