/*
 * Builds the offline downloads list. After waiting the given delay it emits IdleState, then reads
 * the download index with state argument 3 and decodes each request's UTF-8 data into a
 * DownloadEntity. It groups the entities by the local date their meeting starts and emits Success
 * with a flat list, in which each date's HeaderItem is followed by that date's DownloadItems. Date
 * order comes from SortComparator(6).
 */
package com.pritara.android.screens.meetings.offline

import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.google.android.play.core.ktx.MiscUtils
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import state.LoadResult
import state.LoadResult.IdleState
import state.LoadResult.Success
import java.time.LocalDate
import java.util.TreeMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.json.DateUtils
import app.json.decodeDownloadEntity

internal suspend fun FlowCollector<LoadResult<*>>.downloadsFlow(
  delay: Long,
  offlineDownloader: OfflineDownloader
) {
  delay(delay)
  emit(IdleState)

  val events: MutableList<Any> = ArrayList()

  // The finally block closes the cursor even if decoding throws; such an exception leaves the flow
  // without emitting Success.
  val cursor = offlineDownloader.downloadManager.downloadIndex.getDownloads(3)
  try {
  if (cursor.count > 0) {
    val downloadEntities: MutableList<DownloadEntity> = ArrayList()
    cursor.moveToFirst()
    do {
      val download = cursor.download
      val request = download.request
      val data = request.data
      val requestId = request.id
      val d = Util.fromUtf8Bytes(data).decodeDownloadEntity()
      // The entity's requestId is replaced by the request's own id.
      d.requestId = requestId
      downloadEntities.add(d)
    } while (cursor.moveToNext())

    // Group the downloads by the day their meeting starts
    val downloadEntitiesMap = downloadEntities.groupBy { d ->
      DateUtils.parseDateTime(d.details?.meetingEntity?.startAt).toLocalDate()
    }

    val downloads = TreeMap<LocalDate, List<DownloadEntity>>(SortComparator(6) as Comparator<LocalDate>)
    downloads.putAll(downloadEntitiesMap)

    for ((date, value) in downloads) {
      events.add(
        HeaderItem(
          DateUtils.dayLabel(date),
          DateUtils.formatDate(date),
          expanded = true
        )
      )
      val size = value.size
      for (index in 0 until size) {
        val download = value[index]
        // For a group of three, indices 0, 1 and 2 get TOP, MIDDLE and BOTTOM; a lone download
        // gets FULL.
        val background = when {
          size > 1 -> when {
            index == 0 -> Background.TOP
            index < size - 1 -> Background.MIDDLE
            else -> Background.BOTTOM
          }
          else -> Background.FULL
        }
        download.details?.meetingEntity?.background = background
        // In that group of three only indices 0 and 1 get a divider, and a FULL item never does.
        download.details?.meetingEntity?.divider = (size > 1) && (background != Background.BOTTOM)

        val meetingUuid = download.details?.meetingEntity?.uuid
        // Past this check details and meetingEntity are non-null, since the uuid was read through
        // them, and the later !! accesses rely on that.
        if (meetingUuid != null) {
          val isAvatarAvailable = offlineDownloader.sourceRepository.updateAvatarUrl(
            meetingUuid, download.details!!.snippetEntity?.uuid
          )
          val isNicknameAvailable = offlineDownloader.sourceRepository.updateNickname(
            meetingUuid, download.details!!.snippetEntity?.uuid
          )
          // progressPercent is set from MiscUtils.percentOf of the avatar and nickname results.
          download.details!!.meetingEntity!!.progressPercent =
            MiscUtils.percentOf(isAvatarAvailable, isNicknameAvailable)
        }
        events.add(
          DownloadItem(
            download,
            isDownload = true,
            isReadOnly = false,
            subtitle = DateUtils.formatDate(date)
          )
        )
      }
    }
  }
  } finally {
    cursor.close()
  }
  // With no downloads in the index, Success carries an empty list.
  emit(Success(events))
}
