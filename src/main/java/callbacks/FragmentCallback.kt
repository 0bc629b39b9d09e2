package callbacks

import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.DetailsFragment
import dialogs.ConfirmDialog

/**
 * A callback of a screen's menu whose [kind] picks the screen and what the value handed to it
 * means. Kind 6 is the download entry of the meeting details menu: 2 has the player download the
 * meeting's recording for offline use (at most five downloads at once), 3 asks before the offline
 * copy is removed. A kind with no branch fails.
 */
class FragmentCallback(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
    @JvmField val details: DetailsEntity,
) : (Int) -> Unit {

    override fun invoke(action: Int) {
        when (kind) {
            6 -> {
                val fragment = fragment as DetailsFragment
                when (action) {
                    2 -> download(fragment)
                    3 -> confirmRemove(fragment)
                }
            }

            else -> throw IllegalStateException("No fragment callback of kind $kind")
        }
    }

    /**
     * Hands the meeting's details to the player, which downloads the recording it plays, and
     * follows the download's progress on the menu.
     */
    private fun download(fragment: DetailsFragment) {
        val url = fragment.downloadUrl ?: return
        if (!fragment.offlineDownloader.hasFewDownloads()) {
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.few_downloads, 5))
            return
        }
        fragment.postEvent(BusEvent.DownloadVideo(fragment.pritaraType, details))
        fragment.checkStatus(url)
    }

    /** Asks before the offline copy of the recording is removed. */
    private fun confirmRemove(fragment: DetailsFragment) {
        fragment.pendingTimer = ConfirmDialog(
            fragment.requireContext(),
            null,
            true,
            fragment.getString(R.string.are_you_sure),
            fragment.getString(R.string.remove_download_msg),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.ok),
        ) { confirmed ->
            val url = fragment.downloadUrl
            if (confirmed && url != null) {
                fragment.offlineDownloader.removeDownload(url)
            }
        }.also { it.show() }
    }
}
