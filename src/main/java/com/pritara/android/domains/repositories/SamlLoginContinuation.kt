package com.pritara.android.domains.repositories

/**
 * Returns the raw API result rather than a flow; null arguments pass through unchanged.
 */
internal suspend fun Repository.samlLogin(token: String?, email: String?) =
    remoteSource.pritaraApi.samlLogin(token, email)
