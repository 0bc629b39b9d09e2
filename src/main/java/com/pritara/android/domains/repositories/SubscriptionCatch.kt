/*
 * Forwards subscription request failures and the collector to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.subscriptionCatch(
    flowCollector: FlowCollector<Any?>,
    t: Throwable
) = emitError(flowCollector, t)
