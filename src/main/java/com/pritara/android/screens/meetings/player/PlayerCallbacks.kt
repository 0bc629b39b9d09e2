package com.pritara.android.screens.meetings.player

import com.pritara.android.screens.entities.PritaraTab

// Mode 0 handles the download removal confirmation, any other mode a tab selection.
class PlayerCallbacks(
    val fragment: SnippetPlayerFragment,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException unless the argument is a Boolean. False does nothing.
                if (argument as Boolean) {
                    val url = fragment.recordingUrl
                    // Nothing is removed when the fragment has no recording url.
                    if (url != null) {
                        fragment.offlineDownloader.removeDownload(url)
                    }
                }
            }
            else -> {
                // Throws ClassCastException unless the argument is an PritaraTab.
                argument as PritaraTab
                fragment.showTab(scrollToTabs = true)
            }
        }
    }
}
