package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.EmptyPayload

/**
 * Returns the raw API result rather than a flow: the code the identity provider gave the app goes
 * to the server as a header (none when it is null).
 */
internal suspend fun Repository.samlLoginResponse(token: String?, payload: EmptyPayload) =
    remoteSource.pritaraApi.samlLogin(if (token == null) emptyMap() else mapOf("code" to token), payload)
