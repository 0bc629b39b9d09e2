/*
 * Emits a Success wrapping a default-constructed TeamNUserSharing into the receiving flow
 * collector.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.TeamNUserSharing
import state.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Success<TeamNUserSharing>>.emitEmptyInvite() {
    emit(Success(TeamNUserSharing()))
}
