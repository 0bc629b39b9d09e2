/*
 * Error hook for adding participants that passes the collector and throwable unchanged to
 * emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> Repository.onAddParticipantsError(
    collector: FlowCollector<T>,
    e: Throwable,
) = emitError(collector, e)
