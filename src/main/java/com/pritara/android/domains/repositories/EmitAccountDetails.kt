/*
 * Emits the user profile held in the session state, wrapped in Success, without a network call;
 * when that profile is null, nothing is emitted.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.screens.entities.UserProfileEntity
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Success

internal suspend inline fun Repository.emitAccountDetails(
    collector: FlowCollector<Success<UserProfileEntity>>,
) {
    sessionState.userProfile?.let {
        collector.emit(Success(it))
    }
}
