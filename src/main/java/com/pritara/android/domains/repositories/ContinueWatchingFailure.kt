/*
 * Logs the given cause, wrapped in ServerError, at Timber's error level.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.ServerError
import timber.log.Timber

internal fun continueWatchingFailure(cause: Throwable) {
    Timber.e(ServerError(cause))
}
