/*
 * Routes a caught throwable from loading attendees and share data to the collector by calling
 * emitError.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Share
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

internal suspend fun Repository.sharedErrorHandler(e: Throwable, collector: FlowCollector<LoadResult<Pair<AttendeesPerOrg, Share>>>) {
    collector.emitError(e)
}
