/*
 * Sends an access request as a flow that emits one Success, with errors going to
 * requestAccessError.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import com.pritara.android.domains.models.RequestAccessPayload
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun Repository.requestAccess(isSnippet: Boolean, uuid: String, payload: RequestAccessPayload) = flow {
    // isSnippet chooses which share path segment the API call uses.
    val url = if (isSnippet) "highlightshares" else "meetingshares"
    emit(Success(
        remoteSource.pritaraApi.requestAccess(url, uuid, payload)
    ))
}.catch { requestAccessError(this, it) }
