package com.pritara.android.domains.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Catch handler of the flow built in [Repository.getUploadUrl]. */
internal suspend fun <T> Repository.getUploadUrlCatch(collector: FlowCollector<T>, e: Throwable) {
    // The failure goes to emitError with the given collector instead of being rethrown here.
    emitError(collector, e)
}
