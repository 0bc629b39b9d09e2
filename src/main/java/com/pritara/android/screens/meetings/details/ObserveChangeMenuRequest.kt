package com.pritara.android.screens.meetings.details

import kotlinx.coroutines.flow.k
import kotlinx.coroutines.flow.n

suspend fun DetailsFragment.observeChangeMenuRequest(requestId: String) {
	// Each emitted pair is shown through showChangeMenuRequestProgress.
	offlineDownloader.requestProgress(requestId, null).n().k { pair ->
		showChangeMenuRequestProgress(pair)
	}
}
