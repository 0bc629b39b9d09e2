/*
 * Coordinates offline meeting downloads. Service commands go out as Intents to DownloaderService
 * with media3 download-service actions, and reads walk cursors obtained from
 * downloadManagerHolder.b. Each read decodes a row's stored payload with
 * EntityJsonUtils.decodeDownloadEntity, then matches on its meeting and snippet uuids or totals
 * its recording time. getDownloadMediaItem assembles its result by hand from the stored request's
 * fields. The flow methods run on the injected dispatcher and emit a fallback value when upstream
 * throws.
 */
package com.pritara.android.screens.meetings.offline

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.credentials.x_2
import androidx.media3.common.A_2
import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.D_2
import androidx.media3.common.E_2
import androidx.media3.common.H_2
import androidx.media3.common.K_2
import androidx.media3.common.z

import com.pritara.android.R
import com.pritara.android.crashlytics.Download
import com.pritara.android.domains.sources.LocalSource
import com.pritara.android.screens.entities.OfflinePlaylist
import com.google.android.play.core.ktx.c_2
import com.google.common.collect.ImmutableList

import java.util.ArrayList
import java.util.Collections

import app.json.EntityJsonUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class OfflineDownloader(
    private val context: Context,
    private val sourceRepository: LocalSource,
    private val scope: CoroutineDispatcher,
    private val downloadManagerHolder: N0.i
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Returns true when the query for states 0 and 2 has at most five rows. For example, 5 gives
     * true and 6 gives false. The count is read before the result is closed.
     */
    fun hasFewDownloads(): Boolean {
        // Queued (0) and downloading (2) downloads.
        val downloads = downloadManagerHolder.b.g(0, 2)
        val cursor = downloads.a
        var count = cursor.count
        downloads.close()
        return count <= 5
    }

    /**
     * Sends SET_STOP_REASON with the non-zero value 111 for the content id that c_2.P builds from
     * url, without waiting for the service.
     */
    fun stopDownload(url: String) {
        val intent = Intent(context, DownloaderService::class.java)
            .setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON")
            .putExtra("foreground", false)
            .putExtra("content_id", c_2.P(url))
            .putExtra("stop_reason", 111)
        context.startService(intent)
    }

    /**
     * Adds requestToAdd only when no row in states 0 and 2 carries the same meeting uuid and
     * snippet uuid. On a match it passes the send_error string to x_2.e0 instead. Null uuids
     * compare equal to null, so a null snippetUuid matches only rows that have no snippet.
     */
    fun startDownload(
        requestToAdd: N0.l_2?,
        meetingUuid: String?,
        snippetUuid: String?
    ) {
        var insert = true

        try {
            val queryIterator = downloadManagerHolder.b.g(0, 2)
            val cursor = queryIterator.a
            try {

            // An empty cursor skips the scan. Otherwise queryIterator.a() runs once, and the
            // do-while then reads a row before each moveToNext.
            if (cursor.count > 0) {
                queryIterator.a()
                do {
                    val download = N0.b_2.e(cursor)
                    // A payload that fails to decode throws here, and the outer catch turns that
                    // into adding the request.
                    val decoded = EntityJsonUtils.decodeDownloadEntity(
                        A0.S_2.p(download.a.g)
                    )

                    val currentMeetingUuid = decoded.details?.meetingEntity?.uuid
                    val currentSnippetUuid = decoded.details?.snippetEntity?.uuid

                    if (currentMeetingUuid == meetingUuid && currentSnippetUuid == snippetUuid) {
                        insert = false
                        break
                    }

                } while (queryIterator.moveToNext())
            }

            } finally {
                // Closing in finally releases the result even when decoding throws partway through
                // the rows.
                queryIterator.close()
            }
        } catch (e: Exception) {
            Timber.a.b(
                Download("DownloadFailed", e)
            )
            // Any failure during the duplicate check falls back to adding the request rather than
            // dropping it.
            insert = true
        }

        if (insert) {
            // A stop_reason of 0 sends the request without a stop reason, unlike the 111 that
            // stopDownload uses.
            val intent = Intent(context, DownloaderService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("download_request", requestToAdd)
                .putExtra("stop_reason", 0)

            context.startService(intent)
        } else {
            val message = context.getString(R.string.send_error)
            x_2.e0(context, message)
        }
    }

    /**
     * Emits the given value once, unchanged. Because catch sits after flowOn, an upstream error
     * becomes a null emission in the collector's context.
     */
    fun downloadProgress(download: N0.d_2): Flow<N0.d_2?> =
        flow<N0.d_2?> { emit(download) }
            .distinctUntilChanged()
            .flowOn(scope)
            .catch { emit(null) }

    /**
     * Emits the single result of downloadManagerHolder.b.d for the id that c_2.P builds, and that
     * result may be null. Errors become null as above.
     */
    fun downloadProgress(requestId: String, meetingUuid: String?): Flow<N0.d_2?> =
        flow<N0.d_2?> { emit(downloadManagerHolder.b.d(c_2.P(requestId))) }
            .distinctUntilChanged()
            .flowOn(scope)
            .catch { emit(null) }

    /**
     * Emits once whether any g(3) row has exactly this meeting uuid and snippet uuid; a null
     * snippetUuid matches only rows without a snippet. The parameters come snippet first, then
     * meeting.
     */
    fun isDownloaded(snippetUuid: String?, meetingUuid: String?): Flow<Boolean> =
        flow {
            var downloaded = false
            val downloads = downloadManagerHolder.b.g(3)
            val cursor = downloads.a
            try {
            if (cursor.count > 0) {
                downloads.a()
                do {
                    val entity = EntityJsonUtils.decodeDownloadEntity(
                        A0.S_2.p(N0.b_2.e(cursor).a.g)
                    )
                    if (entity.details?.meetingEntity?.uuid == meetingUuid &&
                        entity.details?.snippetEntity?.uuid == snippetUuid
                    ) {
                        downloaded = true
                        break
                    }
                } while (downloads.moveToNext())
            }
            } finally {
                // The result is closed before emit, so it is released whatever the collector does.
                downloads.close()
            }
            emit(downloaded)
        }
            .distinctUntilChanged()
            .flowOn(scope)
            .catch { emit(false) }

    /**
     * First asks manager.d for the id that c_2.P builds from requestId. When that returns null, it
     * scans the g(3) rows and takes the first whose request id, also passed through c_2.P, equals
     * it. With a hit, it assembles an H_2 from that request's id, uri, mimeType, stream keys and
     * cacheKey. Without one, it returns null.
     */
    fun getDownloadMediaItem(requestId: String): H_2? {
        val manager = downloadManagerHolder.b
        var id = requestId
        var foundDownload = manager.d(c_2.P(id))

        // Falls back to scanning the completed downloads when the id lookup misses.
        if (foundDownload == null) {
            val scanIterator = manager.g(3)
            val cursor = scanIterator.a
            try {

            if (cursor.count > 0) {
                scanIterator.a()
                var found = false
                do {
                    val download = N0.b_2.e(cursor)
                    if (c_2.P(requestId) ==
                        c_2.P(download.a.a)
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
            } finally {
                // Here the scan result is closed in finally, so an exception during the scan still
                // releases it.
                scanIterator.close()
            }
        }

        if (foundDownload != null) {
            val download = foundDownload
            val request = download.a
            if (request != null) {
                val builder = androidx.media3.common.x_2()
                val permittedTransferListener = P1.b_2()

                var keyList: List<Any> = Collections.EMPTY_LIST

                val adaptationSets: ImmutableList<Any> = ImmutableList.of()

                val liveConfig = B_2()
                val mediaMetadata = E_2.d
                val requestId = request.a
                val uri = request.b
                val mimeType = request.c
                val cacheKey = request.f

                val requestKeys = request.d
                // Null and empty stream keys both give the empty list. Otherwise the keys are
                // copied into an unmodifiable list.
                keyList = if (requestKeys == null || requestKeys.isEmpty()) {
                    Collections.EMPTY_LIST
                } else {
                    Collections.unmodifiableList(ArrayList(requestKeys))
                }

                A0.b_2.k(
                    permittedTransferListener.e == null ||
                            permittedTransferListener.d != null
                )

                // The drm configuration is built only when permittedTransferListener.d is set, and
                // stays null otherwise.
                val drmConfiguration = if (permittedTransferListener.d != null) {
                    A_2(permittedTransferListener)
                } else {
                    null
                }

                // A null uri leaves the item without a local configuration, so only its id and the
                // fixed parts are filled.
                val localConfiguration: D_2? = if (uri != null) {
                    D_2(
                        uri,
                        mimeType,
                        drmConfiguration,
                        null,
                        keyList,
                        cacheKey,
                        adaptationSets,
                        -9223372036854775807L
                    )
                } else {
                    null
                }

                // The item's id is the id stored in the request, which can differ from the
                // argument when the match came from the scan.
                return H_2(
                    requestId,
                    z(builder),
                    localConfiguration,
                    C_2(liveConfig),
                    K_2.K,
                    mediaMetadata
                )
            }
        }

        return null
    }

    /**
     * Summarises the g(3) rows. Entries with no snippet count as completed, every other row as
     * failed, and recording times are summed and divided by 1000 as integers. Example: three rows,
     * two of them without a snippet, with totalTime 90500, 30000 and none gives completed 2,
     * failed 1 and duration 120. If a row throws partway through, the partial totals are returned
     * with failed still 0.
     */
    fun getOfflinePlaylist(): OfflinePlaylist {
        var completed = 0
        var failed = 0
        var duration = 0L

        try {
            val downloads = downloadManagerHolder.b.g(3)
            val cursor = downloads.a
            val count = cursor.count
            try {

            if (count > 0) {
                downloads.a()

                do {
                    val download = N0.b_2.e(cursor)
                    val decoded = EntityJsonUtils.decodeDownloadEntity(
                        A0.S_2.p(download.a.g)
                    )

                    if (decoded.details?.snippetEntity == null) {
                        completed += 1
                    }

                    // A missing recording or totalTime adds 0.
                    duration += decoded.recording?.totalTime ?: 0L

                } while (downloads.moveToNext())

                // failed is set only after the loop, so an empty result leaves it at 0.
                failed = count - completed
            }

            } finally {
                downloads.close()
            }
        } catch (e: Exception) {
            Timber.a.b(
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
     * Sends REMOVE_DOWNLOAD for the content id that c_2.P builds from url, with no stop_reason
     * extra.
     */
    fun removeDownload(url: String) {
        val intent = Intent(context, DownloaderService::class.java)
            .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
            .putExtra("foreground", false)
            .putExtra("content_id", c_2.P(url))

        context.startService(intent)
    }
}
