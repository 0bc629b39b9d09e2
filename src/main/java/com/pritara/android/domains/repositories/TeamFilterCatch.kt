/*
 * Forwards team list failures and the collector to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.teamFilterCatch(
    flowCollector: FlowCollector<Any?>,
    t: Throwable
) = emitError(flowCollector, t)
