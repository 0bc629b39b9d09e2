/*
 * Passes an error caught in the team members flow on to the repository's emitError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import com.pritara.android.domains.models.Member
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.teamMembersCatch(
    repository: Repository,
    e: Throwable
) {
    with(repository) { emitError(e) }
}
