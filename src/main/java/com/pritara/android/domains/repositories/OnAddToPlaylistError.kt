/*
 * Error hook for adding to a playlist that passes the collector and throwable unchanged to
 * emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> Repository.onAddToPlaylistError(
    collector: FlowCollector<T>,
    e: Throwable,
) = emitError(collector, e)
