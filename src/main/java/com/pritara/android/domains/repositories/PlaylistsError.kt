/*
 * Passes playlist failures to emitError with the same collector and error.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.playlistsError(
    collector: FlowCollector<*>,
    error: Throwable
) = emitError(collector, error)
