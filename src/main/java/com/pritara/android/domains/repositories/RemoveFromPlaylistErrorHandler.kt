/*
 * Passes failures of the playlist-removal flow, with its collector, to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Repository.removeFromPlaylistError(collector: FlowCollector<*>, e: Throwable) = emitError(collector, e)
