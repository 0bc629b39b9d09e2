/*
 * Forwards each progress pair for a request id that differs from the previous one to
 * showChangeMenuRequestProgress, suspending until the flow ends.
 */
package com.pritara.android.screens.meetings.details

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun DetailsFragment.observeChangeMenuRequest(requestId: String) {
	offlineDownloader.requestProgress(requestId, null).distinctUntilChanged().collectLatest { pair ->
		showChangeMenuRequestProgress(pair)
	}
}
