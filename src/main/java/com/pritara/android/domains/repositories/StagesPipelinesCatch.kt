/*
 * Forwards stage or pipeline fetch failures and the collector to emitError.
 */
package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.stagesPipelinesCatch(
    flowCollector: FlowCollector<Any?>,
    t: Throwable
) = emitError(flowCollector, t)
