/*
 * Error path for the shared-participants load: forwards the collector and throwable to emitError,
 * using the collector type that sharedParticipantsFlow emits to.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Share
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.sharedParticipantsError(
    collector: FlowCollector<Success<Pair<AttendeesPerOrg?, Share?>>>,
    e: Throwable
) = emitError(collector, e)
