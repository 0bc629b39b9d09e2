package com.pritara.android.screens.meetings.offline

import com.pritara.android.screens.entities.DownloadEntity

/**
 * Download row among the offline components; visible is mutable so a collapsed day hides its rows
 * in place.
 */
data class DownloadItem(
    val entity: DownloadEntity,
    val isDownload: Boolean,
    val isReadOnly: Boolean,
    val subtitle: String,
    var visible: Boolean = true,
) : OfflineComponentBuilder()
