/*
 * Turns a content item's popup menu choice into an action: a confirmed removal, starting or
 * removing an offline download, or opening the share sheet. Both confirmation dialogs are stored
 * in a fragment field before being shown. A new download sets the fragment's upstream data source
 * to send the meeting's cookie. It then packs the meeting and recording details as JSON into a
 * media3 DownloadRequest, hands that to the fragment's offline downloader, and shows progress.
 */
package com.pritara.android.screens.playlists

import android.net.Uri
import android.view.MenuItem
import androidx.media3.datasource.DefaultDataSource
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.meetings.details.share.AdvancedShareFragment
import com.pritara.android.screens.meetings.upload.PendingCallback
import com.google.common.collect.ImmutableList
import dialogs.ConfirmDialog
import androidx.media3.exoplayer.offline.DownloadRequest
import app.json.encodeDownloadEntity
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * Handles the menu actions of a playlist content item
 */
class PlaylistContentMenuClickListener2(
    val playlistEntity: PlaylistContentEntity,
    val fragment: PlaylistContentFragment,
    val isSnippet: Boolean,
    val index: Int,
) : OnMenuItemClickListener {
    /**
     * Returns true only for remove, download and share; any other item id is left unhandled for
     * the popup.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The confirmation names the removed thing as a moment when isSnippet is set, and as a
            // recording otherwise. The confirm callback receives the fragment, the row index, the
            // entity and the constant 1.
            R.id.remove -> {
                // Ask to confirm
                ConfirmDialog(
                    fragment.requireContext(),
                    null,
                    true,
                    fragment.getString(R.string.resource_removed_title),
                    fragment.getString(R.string.resource_removed_msg, fragment.getString(if (isSnippet) R.string.moment else R.string.recording)),
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string.ok),
                    PendingCallback(fragment, index, playlistEntity, 1)).also { fragment.stateLoader = it }.show()
            }
            R.id.download -> {
                // Already downloaded: ask to confirm the removal
                if (playlistEntity.meetingEntity?.downloaded == true) {
                    // An already downloaded meeting is not fetched again; the user is only asked
                    // to confirm removing it, through PlaylistActionCallback.
                    ConfirmDialog(
                        fragment.requireContext(),
                        null,
                        true,
                        fragment.getString(R.string.are_you_sure),
                        fragment.getString(R.string.remove_download_msg),
                        fragment.getString(R.string.cancel),
                        fragment.getString(R.string.ok),
                        PlaylistActionCallback(playlistEntity, fragment)).also { fragment.stateLoader = it }.show()
                } else {
                    // When hasFewDownloads returns false, nothing is downloaded and a toast built
                    // from R.string.few_downloads with the argument 5 is shown instead.
                    if (!fragment.offlineDownloader.hasFewDownloads()) {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.few_downloads, 5))
                    } else {
                        // Start download
                        playlistEntity.meetingEntity?.let { meetingEntity ->
                            val headers = DefaultHttpDataSource.Factory()
                            // The cookie header is added only when the meeting has cookies;
                            // otherwise the HTTP factory sends no default properties.
                            meetingEntity.cookies?.let {
                                headers.setDefaultRequestProperties(mapOf("cookie" to it))
                            }
                            // The upstream factory is replaced before the downloadUrl check, so it
                            // changes even when the meeting has no download URL and nothing
                            // starts.
                            fragment.upstreamDataSource.setUpstreamDataSourceFactory(DefaultDataSource.Factory(fragment.requireContext(), headers))
                            // Without a download URL nothing is started, and the method falls
                            // through to the common return.
                            meetingEntity.downloadUrl?.let { downloadUrl ->
                                val mail = meetingEntity.mail
                                val orgEntity = meetingEntity.organizer
                                val cookies = meetingEntity.cookies
                                val thumbnail = meetingEntity.thumbnail
                                val pritaraType = PritaraType.MEETING
                                // The details entity takes the uuid from the playlist entry rather
                                // than from the meeting entity.
                                val detailsEntity = DetailsEntity(
                                    playFlow = PlayFlow.MEETING,
                                    meetingUuid = playlistEntity.uuid,
                                    meetingEntity = meetingEntity,
                                )
                                // Null cookies become an empty string here, while the
                                // DownloadEntity below keeps the nullable value.
                                val videoEntity = RecordingEntity(
                                    cookies = meetingEntity.cookies ?: "",
                                    hasVideo = meetingEntity.hasVideo,
                                    hasAudio = meetingEntity.hasAudio,
                                    playFlow = PlayFlow.MEETING,
                                    recordingUrl = downloadUrl,
                                    title = meetingEntity.name,
                                )
                                val downloadEntity = DownloadEntity(
                                    host = orgEntity,
                                    email = mail,
                                    cookies = cookies,
                                    thumbnail = thumbnail,
                                    pritaraType = pritaraType,
                                    details = detailsEntity,
                                    recording = videoEntity,
                                )
                                // The serialized entity travels inside the request's data bytes,
                                // encoded by toByteArray as UTF-8. Code that reads the download
                                // back gets the meeting context from these bytes.
                                val asJson: String = downloadEntity.encodeDownloadEntity()
                                // The request id and its URI both come from the same
                                // stripQueryString result, so the download's id equals its URI
                                // string.
                                val downloadRequest = DownloadRequest.Builder(
                                    com.google.android.play.core.ktx.MiscUtils.stripQueryString(downloadUrl),
                                    Uri.parse(com.google.android.play.core.ktx.MiscUtils.stripQueryString(downloadUrl)),
                                )
                                    .setMimeType(null)
                                    .setStreamKeys(ImmutableList.of())
                                    .setKeySetId(null)
                                    .setCustomCacheKey(null)
                                    .setData(asJson.toByteArray())
                                    .build()
                                // The download is registered under the meeting uuid, plus the
                                // snippet uuid when the entry is a snippet, or null when it is
                                // not.
                                fragment.offlineDownloader.startDownload(
                                    downloadRequest,
                                    meetingEntity.uuid,
                                    playlistEntity.snippetEntity?.uuid,
                                )
                                // Passing true here marks that a download has just started, while
                                // the flow collector passes false.
                                fragment.showDownloadProgress(playlistEntity.uuid, downloadUrl, true)
                                // Returns early with the same result the final return would give
                                // for the download item.
                                return true
                            }
                        }
                    }
                }
            }
            R.id.share -> {
                // A disabled share item still receives clicks here and only shows a no-permissions
                // toast.
                if (!menuItem.isEnabled) {
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_permissions))
                } else {
                    AdvancedShareFragment().apply {
                        // Fields that are missing from the meeting or snippet go into the bundle
                        // as null values. Snippet privacy is sent only when isSnippet is set.
                        arguments = bundleOf(
                            "EXTRA_UUID" to playlistEntity.meetingEntity?.uuid,
                            "EXTRA_SNIPPET_UUID" to playlistEntity.snippetEntity?.uuid,
                            "EXTRA_RECURRING" to playlistEntity.meetingEntity?.recurring,
                            "EXTRA_EMAIL" to playlistEntity.meetingEntity?.organizerEmail,
                            "EXTRA_SNIPPET_URL" to playlistEntity.snippetEntity?.share?.publicUrl,
                            "EXTRA_SNIPPET_SHARE_UUID" to playlistEntity.snippetEntity?.share?.uuid,
                            "MEETING_PRIVACY" to playlistEntity.meetingEntity?.privacySettingEntity,
                            "EXTRA_FLOW" to if (isSnippet) PlayFlow.SNIPPET else PlayFlow.MEETING,
                            "SNIPPET_PRIVACY" to if (isSnippet) playlistEntity.snippetEntity?.privacySettingEntity else null,
                        )
                    }.also {
                        // The sheet is attached to the fragment's child fragment manager and
                        // tagged with its class name.
                        it.show(fragment.childFragmentManager, AdvancedShareFragment::class.java.name)
                    }
                }
            }
        }
        // The popup is told the click was handled only for the three entries above.
        return menuItem.itemId == R.id.remove || menuItem.itemId == R.id.download || menuItem.itemId == R.id.share
    }
}
