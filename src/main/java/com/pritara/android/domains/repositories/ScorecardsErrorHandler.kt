package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.TemplateRuleset
import kotlinx.coroutines.flow.FlowCollector
import state.Result

/**
 * Every failure goes straight to emitError; no exception type is treated differently.
 */
internal suspend fun Repository.scorecardsErrorHandler(e: Throwable, collector: FlowCollector<Result<List<TemplateRuleset>>>) {
    collector.emitError(e)
}
