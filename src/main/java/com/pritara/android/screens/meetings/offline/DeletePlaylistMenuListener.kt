package com.pritara.android.screens.meetings.offline

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pritara.android.R

/**
 * Menu of a download row: delete removes the download of this request id and reloads the list.
 */
class DeletePlaylistMenuListener(
    private val duration: Long,
    private val fragment: OfflineFragment,
    private val requestId: String?,
    private val isSnippet: Boolean,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete_entry && !requestId.isNullOrBlank()) {
            fragment.offlineDownloader.removeDownload(requestId)
            fragment.reload(1000L)
        }
        return true
    }
}
