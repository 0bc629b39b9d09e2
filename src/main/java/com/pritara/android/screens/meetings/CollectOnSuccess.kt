package com.pritara.android.screens.meetings

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MeetingFragment.collectOnSuccess(item: ThumbnailItem) {
    // The item must be a ThumbnailItem, or the cast throws. Download state is looked up by its uuid.
    offlineDownloader.observeIsDownloaded((item as ThumbnailItem).entity.uuid, null).distinctUntilChanged().collect(
        MeetingCollector(this, 2)
    )
}
