/*
 * Wraps a media3 DownloadManager and a DownloaderService to queue, stop and remove offline meeting
 * downloads, and to read the download index for counts, playable items and a playlist summary.
 * Writes are Intents sent to DownloaderService with media3 download-service actions, while reads
 * query downloadManager.downloadIndex directly through cursors that each method closes itself.
 * Every stored request carries UTF-8 JSON that decodeDownloadEntity turns into an entity, and its
 * meeting and snippet uuids identify the download for duplicate checks and isDownloaded. Content
 * ids go through MiscUtils.stripQueryString both when commands are sent and when downloads are
 * looked up. The flow-returning methods run their work on the injected dispatcher through flowOn.
 */
package com.pritara.android.screens.meetings.offline

import androidx.media3.common.StreamKey
import androidx.media3.common.MediaItem
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.credentials.ToastUtils

import com.pritara.android.R
import com.pritara.android.crashlytics.Download
import com.pritara.android.domains.sources.LocalSource
import com.pritara.android.screens.entities.OfflinePlaylist
import com.google.android.play.core.ktx.MiscUtils
import com.google.common.collect.ImmutableList

import java.util.ArrayList
import java.util.Collections

import app.json.decodeDownloadEntity
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import state.LoadResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class OfflineDownloader(
    private val context: Context,
    val sourceRepository: LocalSource,
    private val scope: CoroutineDispatcher,
    val downloadManager: DownloadManager
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Returns true while at most five downloads are queued or running. For example, 5 active rows
     * give true and 6 give false.
     */
    fun hasFewDownloads(): Boolean {
        // Queued (0) and downloading (2) downloads.
        val downloads = downloadManager.downloadIndex.getDownloads(0, 2)
        // The count is read before the cursor is closed on the next line, because a closed cursor
        // can no longer be queried.
        var count = downloads.count
        downloads.close()
        return count <= 5
    }

    fun stopDownload(url: String) {
        // A non-zero stop_reason marks the download stopped in media3. The content id is derived
        // by MiscUtils.stripQueryString, the same derivation used for lookups here.
        val intent = Intent(context, DownloaderService::class.java)
            .setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON")
            .putExtra("foreground", false)
            .putExtra("content_id", MiscUtils.stripQueryString(url))
            .putExtra("stop_reason", 111)
        // startService only hands the command to DownloaderService, so this returns without
        // waiting for the stop to take effect.
        context.startService(intent)
    }

    /**
     * Adds requestToAdd through DownloaderService unless a queued or running download already has
     * the same meeting and snippet uuids, in which case the send_error text is shown as a toast
     * instead. Null uuids compare equal to null. So a meeting-only request (snippetUuid null)
     * matches an existing meeting-only download of that meeting, but not a snippet download of it.
     */
    fun startDownload(
        requestToAdd: DownloadRequest?,
        meetingUuid: String?,
        snippetUuid: String?
    ) {
        // Adding is the default, and it is cleared only by an exact uuid match in the scan.
        var insert = true

        try {
            val queryIterator = downloadManager.downloadIndex.getDownloads(0, 2)
            try {

            // An empty cursor skips the scan. moveToFirst is needed because the do-while reads the
            // current row before advancing.
            if (queryIterator.count > 0) {
                queryIterator.moveToFirst()
                do {
                    val download = queryIterator.download
                    // A payload that fails to decode throws here, ends the scan, and is handled by
                    // the outer catch.
                    val decoded = Util.fromUtf8Bytes(download.request.data).decodeDownloadEntity()

                    val currentMeetingUuid = decoded.details?.meetingEntity?.uuid
                    val currentSnippetUuid = decoded.details?.snippetEntity?.uuid

                    // Both uuids must match. For example, stored (m1, s1) against a request of
                    // (m1, null) does not block the add.
                    if (currentMeetingUuid == meetingUuid && currentSnippetUuid == snippetUuid) {
                        insert = false
                        break
                    }

                } while (queryIterator.moveToNext())
            }

            } finally {
                // Closing in finally releases the cursor even when decoding throws partway through
                // the rows.
                queryIterator.close()
            }
        } catch (e: Exception) {
            Timber.e(
                Download("DownloadFailed", e)
            )
            // Any failure during the duplicate check falls back to adding the request rather than
            // dropping it.
            insert = true
        }

        if (insert) {
            // A stop_reason of 0 adds the download without a stop reason, unlike the non-zero 111
            // that stopDownload sends.
            val intent = Intent(context, DownloaderService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("download_request", requestToAdd)
                .putExtra("stop_reason", 0)

            context.startService(intent)
        } else {
            val message = context.getString(R.string.send_error)
            ToastUtils.showToast(context, message)
        }
    }

    /** Same as startDownload: the request is added unless that meeting and snippet are queued. */
    fun download(request: DownloadRequest?, meetingUuid: String?, snippetUuid: String?) =
        startDownload(request, meetingUuid, snippetUuid)

    /** A cancelled download is stopped, as stopDownload does. */
    fun cancelDownload(url: String) = stopDownload(url)

    /**
     * Runs downloadsFlow on the injected dispatcher with the given delay. Any exception it throws
     * is handed to handleDownloadsError together with this downloader, instead of reaching the
     * collector.
     */
    fun downloads(delay: Long): Flow<LoadResult<*>> =
        flow<LoadResult<*>> { downloadsFlow(delay, this@OfflineDownloader) }
            .catch { handleDownloadsError(this@OfflineDownloader, it) }
            .flowOn(scope)

    /** The progress of a running download, polled until it reaches 100%. A failure emits 0%. */
    fun downloadProgress(download: androidx.media3.exoplayer.offline.Download): Flow<Float> =
        flow<Float> { downloadProgressFlow(download) }
            .catch { emitZeroProgress() }
            .flowOn(scope)

    /**
     * The progress of the download of this request id, paired with the meeting uuid and polled
     * until it reaches 100%. A failure emits null progress.
     */
    fun observeDownloadProgressById(requestId: String, meetingUuid: String?): Flow<Pair<String, Float?>> =
        flow<Pair<String, Float?>> { observeDownloadProgressByIdFlow(this@OfflineDownloader, requestId, meetingUuid ?: "") }
            .catch { emitNullProgress(meetingUuid ?: "") }
            .flowOn(scope)

    /**
     * Another name for observeDownloadProgressById, with the same arguments and the same flow.
     */
    fun downloadProgress(requestId: String, meetingUuid: String?): Flow<Pair<String, Float?>> =
        observeDownloadProgressById(requestId, meetingUuid)

    /**
     * Another name for observeDownloadProgressById, with the same arguments and the same flow.
     */
    fun requestProgress(requestId: String, meetingUuid: String?): Flow<Pair<String, Float?>> =
        observeDownloadProgressById(requestId, meetingUuid)

    /** Whether this meeting and snippet are downloaded, with the uuids it was asked for. */
    fun observeIsDownloaded(meetingUuid: String, snippetUuid: String?): Flow<Triple<String, String?, Boolean>> =
        flow<Triple<String, String?, Boolean>> { isDownloadedFlow(this@OfflineDownloader, meetingUuid, snippetUuid) }
            .catch { emitNotDownloaded(meetingUuid, snippetUuid) }
            .flowOn(scope)

    /**
     * Emits once whether a completed download carries exactly this meeting uuid and snippet uuid.
     * A null snippetUuid matches only a download that has no snippet. The parameters come snippet
     * first, then meeting. Because catch sits after flowOn, a failure on the dispatcher becomes
     * false in the collector's context.
     */
    fun isDownloaded(snippetUuid: String?, meetingUuid: String?): Flow<Boolean> =
        flow {
            var downloaded = false
            // Only state 3 rows are scanned, the completed downloads, so queued or running
            // downloads report false.
            val downloads = downloadManager.downloadIndex.getDownloads(3)
            try {
            if (downloads.count > 0) {
                downloads.moveToFirst()
                do {
                    val entity = Util.fromUtf8Bytes(downloads.download.request.data).decodeDownloadEntity()
                    if (entity.details?.meetingEntity?.uuid == meetingUuid &&
                        entity.details?.snippetEntity?.uuid == snippetUuid
                    ) {
                        downloaded = true
                        break
                    }
                } while (downloads.moveToNext())
            }
            } finally {
                // The cursor is closed before emit, so it is released even if the collector is
                // slow or cancels.
                downloads.close()
            }
            emit(downloaded)
        }
            .distinctUntilChanged()
            .flowOn(scope)
            .catch { emit(false) }

    /**
     * A null requestId yields null without touching the index.
     */
    fun getMediaItem(requestId: String?): MediaItem? = requestId?.let { getDownloadMediaItem(it) }

    /**
     * Builds a playable MediaItem from a stored download. It first looks up the id directly after
     * stripQueryString. On a miss it scans the completed downloads and compares both ids after the
     * same stripping, so ids that differ only in what stripQueryString removes still match. It
     * returns null when neither step finds a request.
     */
    fun getDownloadMediaItem(requestId: String): MediaItem? {
        val manager = downloadManager.downloadIndex
        var id = requestId
        var foundDownload = manager.getDownload(MiscUtils.stripQueryString(id))

        // Falls back to scanning the completed downloads when the id lookup misses.
        if (foundDownload == null) {
            val scanIterator = manager.getDownloads(3)

            if (scanIterator.count > 0) {
                scanIterator.moveToFirst()
                var found = false
                do {
                    val download = scanIterator.download
                    if (MiscUtils.stripQueryString(requestId) ==
                        MiscUtils.stripQueryString(download.request.id)
                    ) {
                        foundDownload = download
                        found = true
                        break
                    }
                } while (scanIterator.moveToNext())

                if (!found) {
                    foundDownload = null
                }
            }
            // The scan cursor is closed here only on the fallback path; the direct lookup opens no
            // cursor.
            scanIterator.close()
        }

        if (foundDownload != null) {
            val download = foundDownload
            val request = download.request
            if (request != null) {
                val requestId = request.id
                val uri = request.uri
                val mimeType = request.mimeType
                val cacheKey = request.customCacheKey

                // The stream keys are copied, so later changes to the request do not reach the item.
                val requestKeys = request.streamKeys
                // Null and empty stream keys both become an empty list, so the builder never
                // receives null.
                val keyList: List<StreamKey> = if (requestKeys == null || requestKeys.isEmpty()) {
                    Collections.emptyList()
                } else {
                    Collections.unmodifiableList(ArrayList(requestKeys))
                }

                // The media id is the id as stored in the request, which may differ from the
                // requestId argument when the match came from the scan.
                return MediaItem.Builder()
                    .setMediaId(requestId)
                    .setUri(uri)
                    .setMimeType(mimeType)
                    .setStreamKeys(keyList)
                    .setCustomCacheKey(cacheKey)
                    .build()
            }
        }

        return null
    }

    /**
     * Summarises the completed downloads. Entries with no snippet are counted in completed, every
     * other entry in failed, and recording times are summed and then divided by 1000 as integers.
     * Example: three downloads, two of them without a snippet, with totalTime 90500, 30000 and
     * none gives completed 2, failed 1 and duration 120500 / 1000 = 120. If a row throws partway
     * through, the counts gathered so far are returned with failed still 0.
     */
    fun getOfflinePlaylist(): OfflinePlaylist {
        var completed = 0
        var failed = 0
        var duration = 0L

        try {
            val downloads = downloadManager.downloadIndex.getDownloads(3)
            val count = downloads.count
            try {

            if (count > 0) {
                downloads.moveToFirst()

                do {
                    val download = downloads.download
                    val decoded = Util.fromUtf8Bytes(download.request.data).decodeDownloadEntity()

                    if (decoded.details?.snippetEntity == null) {
                        completed += 1
                    }

                    // A missing recording or totalTime adds 0, so such a row still counts but adds
                    // no time.
                    duration += decoded.recording?.totalTime ?: 0L

                } while (downloads.moveToNext())

                // failed is derived once after the loop, so it stays 0 for an empty index.
                failed = count - completed
            }

            } finally {
                downloads.close()
            }
        } catch (e: Exception) {
            Timber.e(
                Download("OfflinePlaylistItem", e)
            )
        }

        return OfflinePlaylist(
            completed,
            failed,
            duration / 1000L
        )
    }

    /**
     * Asks DownloaderService to remove the download whose content id is the stripped url. Unlike
     * the add and stop commands, no stop_reason is sent.
     */
    fun removeDownload(url: String) {
        val intent = Intent(context, DownloaderService::class.java)
            .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
            .putExtra("foreground", false)
            .putExtra("content_id", MiscUtils.stripQueryString(url))

        context.startService(intent)
    }
}
