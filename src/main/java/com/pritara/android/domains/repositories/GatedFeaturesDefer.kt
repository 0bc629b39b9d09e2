/*
 * Returns the remote API's gatedFeatures result directly, without wrapping.
 */
package com.pritara.android.domains.repositories

suspend fun Repository.gatedFeaturesDefer() = remoteSource.pritaraApi.gatedFeatures()
