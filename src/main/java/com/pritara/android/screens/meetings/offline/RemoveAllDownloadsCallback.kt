package com.pritara.android.screens.meetings.offline

import android.content.Intent

/**
 * Answer of the remove-all confirmation: yes removes every download through DownloaderService
 * and reloads the list; no does nothing.
 */
class RemoveAllDownloadsCallback(private val fragment: OfflineFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val context = fragment.requireContext()
            val intent = Intent(context, DownloaderService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS")
                .putExtra("foreground", false)
            context.startService(intent)
            fragment.preference.sharedPreferences.edit().putInt("KEY_DOWNLOAD_BADGE", 0).apply()
            fragment.reload(1000L)
        }
    }
}
