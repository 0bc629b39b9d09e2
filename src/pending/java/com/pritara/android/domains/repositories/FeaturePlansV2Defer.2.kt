package com.pritara.android.domains.repositories

import com.pritara.android.screens.enums.ApiCache

/**
 * Returns the raw API result with no Success wrapping or emit.
 */
suspend fun PritaraRepository.featurePlansV2Defer() = remoteSource.pritaraApi.featurePlansV2(
  ApiCache.DAYS,
  null,
)
