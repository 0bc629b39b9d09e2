package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.SubscriptionParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult

/**
 * Emits one Success holding the response. params.subscribe picks "subscribe" or "unsubscribe" as
 * the call type.
 */
fun Repository.subscription(params: SubscriptionParams) =
    (flow<Any?> {
        emit(
            LoadResult.Success(
                remoteSource.pritaraApi.subscription(
                    type = if (params.subscribe) "subscribe" else "unsubscribe", uuid = params.uuid
                )
            )
        )
    }.catch { this@subscription.subscriptionCatch(this, it) })
