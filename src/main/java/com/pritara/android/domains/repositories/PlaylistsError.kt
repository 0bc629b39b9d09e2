package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the failure to the shared emitError handler unchanged.
 */
private suspend fun Repository.playlistsError(
    collector: FlowCollector<Any>,
    error: Throwable
) = emitError(collector, error)
