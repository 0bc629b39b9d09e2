/*
 * Hands a failure and its collector to emitError without changing either.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.snippetsCatch(
    flowCollector: FlowCollector<*>,
    t: Throwable
) = emitError(flowCollector, t)
