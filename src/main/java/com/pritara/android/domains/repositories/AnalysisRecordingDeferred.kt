/*
 * Starts the remote recording-data request for a uuid in the given scope, always passing the
 * literal "mobile" as its second argument, and returns its Deferred.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private inline fun Repository.analysisRecordingDeferred(
    scope: CoroutineScope,
    uuid: String,
) = scope.async { remoteSource.pritaraApi.recordingData(uuid, "mobile") }
