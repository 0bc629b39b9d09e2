/*
 * Routes a caught throwable to the collector of share-until results via emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

internal suspend fun Repository.shareUntilErrorHandler(e: Throwable, collector: FlowCollector<LoadResult<Triple<Boolean, Boolean, Boolean>>>) {
    collector.emitError(e)
}
