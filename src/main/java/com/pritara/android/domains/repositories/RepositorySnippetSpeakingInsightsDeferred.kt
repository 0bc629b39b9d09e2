/*
 * Starts the speaking-insights request as an async job in the caller's scope and returns its
 * Deferred at once; the result or failure comes through await.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.Insights
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun Repository.snippetSpeakingInsightsDeferred(
    scope: CoroutineScope,
    uuid: String
): Deferred<Insights?> = scope.async { remoteSource.pritaraApi.speakingInsights(uuid = uuid) }
