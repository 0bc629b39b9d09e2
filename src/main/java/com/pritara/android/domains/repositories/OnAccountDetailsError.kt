/*
 * Error hook for account-details loading that passes the collector and throwable unchanged to
 * emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> Repository.onAccountDetailsError(
    collector: FlowCollector<T>,
    e: Throwable,
) = emitError(collector, e)
