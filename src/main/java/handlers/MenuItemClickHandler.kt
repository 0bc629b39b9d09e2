/*
 * Acts on one meeting's row menu. It copies the link through MeetingFragment, opens
 * AddToPlaylistFragment with the meeting's uuid, recurrence and the MEETING flow, or toggles the
 * offline copy. It reads and writes the fragment's shared state: offlineDownloader,
 * downloadHelper, meetingsAdapter and subscriptionHandle. Removal waits on a ConfirmDialog. A
 * download builds the data source, the stored entity and the request before starting, then shows
 * progress on the row.
 */
package handlers

import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.offline.DownloadRequest
import app.json.encodeDownloadEntity
import com.google.android.play.core.ktx.MiscUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.playlists.add.to.AddToPlaylistFragment
import dialogs.ConfirmDialog

/**
 * The row menu of the meetings list (kind 20): copy the meeting's link, add it to a playlist, and
 * download it for offline use or remove the download.
 */
class MenuItemClickHandler(
    val kind: Int,
    val fragment: MeetingFragment,
    val entity: MeetingEntity,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Ids handled here return true, so the menu counts the click as consumed; any other id
        // returns false and leaves the click to others.
        when (item.itemId) {
            R.id.action_copy -> MeetingFragment.copyMeetingLink(fragment, entity.uuid)
            R.id.action_playlist -> AddToPlaylistFragment().apply {
                arguments = bundleOf(
                    "EXTRA_UUID" to entity.uuid,
                    "EXTRA_RECURRING" to entity.recurring,
                    "EXTRA_FLOW" to PlayFlow.MEETING,
                )
            }.show(fragment.parentFragmentManager, AddToPlaylistFragment::class.java.name)
            R.id.action_download -> if (entity.downloaded) confirmRemove() else download()
            else -> return false
        }
        return true
    }

    /** Asks before the offline copy is removed; the row shows it as not downloaded afterwards. */
    private fun confirmRemove() {
        // The positional arguments follow the first ConfirmDialog constructor: no custom view,
        // cancelable, then title, message, negative text and positive text. The dialog is kept on
        // subscriptionHandle before it is shown.
        fragment.subscriptionHandle = ConfirmDialog(
            fragment.requireContext(),
            null,
            true,
            fragment.getString(R.string.are_you_sure),
            fragment.getString(R.string.remove_download_msg),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.ok),
        ) { confirmed ->
            val url = entity.downloadUrl
            // The listener hears false on a negative press or a cancel, so only the OK button,
            // with a known URL, removes the copy. The adapter row is then marked not downloaded by
            // uuid.
            if (confirmed && url != null) {
                fragment.offlineDownloader.removeDownload(url)
                fragment.meetingsAdapter?.setDownloaded(entity.uuid, false)
            }
        }.also { it.show() }
    }

    /**
     * Queues the recording with the meeting's details, fetched with its session cookies, and
     * follows the download's progress on the row. At most five downloads run at once.
     */
    private fun download() {
        val url = entity.downloadUrl ?: return
        // When the downloader refuses more work, a toast formatted with 5 is shown and nothing is
        // queued.
        if (!fragment.offlineDownloader.hasFewDownloads()) {
            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.few_downloads, 5))
            return
        }
        val cookies = entity.cookies.orEmpty()
        val httpFactory = DefaultHttpDataSource.Factory().apply {
            // The cookie header is set only for non-empty cookies, so a null entity.cookies
            // becomes empty and sends none.
            if (cookies.isNotEmpty()) setDefaultRequestProperties(mapOf("cookie" to cookies))
        }
        fragment.downloadHelper.setUpstreamDataSourceFactory(DefaultDataSource.Factory(fragment.requireContext(), httpFactory))
        val details = DetailsEntity(playFlow = PlayFlow.MEETING, meetingUuid = entity.uuid, meetingEntity = entity)
        val recording = RecordingEntity(
            cookies = cookies,
            hasVideo = entity.hasVideo,
            hasAudio = entity.hasAudio,
            playFlow = PlayFlow.MEETING,
            recordingUrl = url,
        )
        // The stored entity keeps entity.cookies as given, possibly null, while the recording
        // above gets the non-null, empty-string form.
        val data = DownloadEntity(
            host = entity.organizer,
            email = entity.mail,
            cookies = entity.cookies,
            thumbnail = entity.thumbnail,
            pritaraType = PritaraType.MEETING,
            details = details,
            recording = recording,
        ).encodeDownloadEntity()
        // The id and the URI come from the same MiscUtils.stripQueryString(url) value. The encoded
        // entity travels as the request's data, in UTF-8 bytes.
        val request = DownloadRequest.Builder(MiscUtils.stripQueryString(url), Uri.parse(MiscUtils.stripQueryString(url)))
            .setData(data.toByteArray())
            .build()
        fragment.offlineDownloader.startDownload(request, entity.uuid, null)
        // Progress is shown with the full url, not the stripped form used for the request.
        fragment.showDownloadProgress(entity.uuid, url, true)
    }
}
