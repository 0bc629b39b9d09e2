/*
 * Fetches keywords for the given uuid from the remote API and emits them as a single Success.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import kotlinx.coroutines.flow.flow

internal fun Repository.keywordsFlow(uuid: String) = flow {
    val keywordsResponse = this@keywordsFlow.remoteSource.pritaraApi.keywords(uuid)

    emit(Success(keywordsResponse))
}
