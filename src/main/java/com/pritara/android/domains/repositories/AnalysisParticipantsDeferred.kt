/*
 * Starts the remote participants request for a uuid in the given scope and returns its Deferred,
 * so the caller can await it later.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private inline fun Repository.analysisParticipantsDeferred(
    scope: CoroutineScope,
    uuid: String,
) = scope.async { remoteSource.pritaraApi.participants(uuid) }
