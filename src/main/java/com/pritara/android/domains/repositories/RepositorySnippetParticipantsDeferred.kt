/*
 * Starts the participants request as an async job in the caller's scope and returns its Deferred
 * at once; the result or failure comes through await.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.AttendeesPerOrg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun Repository.snippetParticipantsDeferred(
    scope: CoroutineScope,
    uuid: String
): Deferred<AttendeesPerOrg?> = scope.async { remoteSource.pritaraApi.participants(uuid = uuid) }
