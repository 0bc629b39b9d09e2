/*
 * Reacts to the download manager's state changes on behalf of the downloader service. Each change
 * is routed by its numeric state. One branch lowers the shared download badge count and cancels
 * that download's notification. Two branches only leave the foreground state, one of them also
 * removing the download. Another posts a notification tagged download_complete, raises the badge
 * count and posts a bus event. The badge count lives in the service's shared preferences, and both
 * notification branches derive the id from the same snippet-or-meeting uuid hash, so a cancel
 * reaches the notification that notify posted.
 */
package com.pritara.android.screens.meetings.offline

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import com.pritara.android.R
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.events.BusEvent
import app.json.decodeDownloadEntity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

class DownloadStateListener(
    private val service: DownloaderService
) : DownloadManager.Listener {

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        val request = download.request

        val downloadState = download.state

        // A final exception leaves the foreground state before the state is handled, whichever
        // branch follows.
        if (finalException != null) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }

        // Branches on the numeric state code of the download.
        when (downloadState) {
            5 -> {
                // The count is only decremented while positive, so this branch never drives it
                // below zero; the matching increment is in branch 3.
                val downloadCount = service.preference.sharedPreferences.getInt("KEY_DOWNLOAD_BADGE", 0)
                if (downloadCount > 0) {
                    service.preference.sharedPreferences.edit()
                        .putInt("KEY_DOWNLOAD_BADGE", downloadCount - 1)
                        .apply()
                }

                // The request's custom data is UTF-8 JSON that decodes to the download entity;
                // branch 3 decodes the same bytes.
                val downloadRequestEntity =
                    Util.fromUtf8Bytes(request.data).decodeDownloadEntity()

                // Prefers the snippet uuid and falls back to the meeting uuid, the same choice
                // branch 3 makes: snippet "s1" under meeting "m1" gives "s1", and with no details
                // the key is null.
                val offlineKey =
                    if (downloadRequestEntity.details?.snippetEntity != null) {
                        downloadRequestEntity.details.snippetEntity?.uuid
                    } else {
                        downloadRequestEntity.details?.meetingEntity?.uuid
                    }
                // Kotlin's hashCode on a null reference is 0, so a null key still yields an id,
                // and it equals branch 3's id for the same entity.
                val notificationId = offlineKey.hashCode()

                // Subscribers receive the key, which may be null, so they can refresh their badge.
                org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.UpdateDownloadBadge(offlineKey))

                service.notificationManager.cancel(notificationId)
            }

            1 -> {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            4 -> {
                // The download is removed from the manager before leaving foreground.
                downloadManager.removeDownload(request.id)
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }

            3 -> {
                val data = Util.fromUtf8Bytes(request.data)
                val downloadRequestEntity =
                    data.decodeDownloadEntity()
                // Counts indexed downloads in states 0 and 2; use closes the cursor once the count
                // is read.
                val downloadsCount = service.getDownloadManager().downloadIndex.getDownloads(0, 2).use { it.count }

                val details = downloadRequestEntity.details
                if (details != null) {
                    // With a snippet the title reads "<snippet title> from <meeting name>", e.g.
                    // "Intro from Weekly"; without one it is just the meeting name.
                    val title =
                        details.run {
                            if (snippetEntity == null) {
                                return@run meetingEntity?.name
                            } else {
                                return@run snippetEntity?.title + " from " + meetingEntity?.name
                            }
                        }

                    val downloadTargetId =
                        details.run {
                            return@run if (snippetEntity != null) snippetEntity?.uuid else meetingEntity?.uuid
                        }

                    // Without the POST_NOTIFICATIONS grant no notification is built, but the badge
                    // increment and bus event below still run.
                    if (ContextCompat.checkSelfPermission(
                            service,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // Uses the same key choice as branch 5, so its cancel removes this
                        // notification.
                        val notificationId = downloadTargetId.hashCode()

                        val notificationBuilder = NotificationCompat.Builder(
                            service.applicationContext,
                            "com.pritara.android.channel"
                        )
                        notificationBuilder.setAutoCancel(true)
                        notificationBuilder.setContentTitle(service.getString(R.string.notification_downloading_title))
                        notificationBuilder.setContentText(service.getString(R.string.notification_downloading_text, title))

                        // Tapping opens PritaraActivity with the raw request JSON and the key
                        // download_complete as extras.
                        val resultIntent = Intent(service, PritaraActivity::class.java)
                        resultIntent.addFlags(541196288)

                        resultIntent.putExtras(
                            bundleOf(
                                Pair("NOTIFICATION_DATA", data),
                                Pair("NOTIFICATION_KEY", "download_complete")
                            )
                        )

                        // The request code follows the notification id, so each download keeps
                        // its own pending intent and extras.
                        val resultPendingIntent = PendingIntent.getActivity(
                            service,
                            notificationId,
                            resultIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        notificationBuilder.setContentIntent(resultPendingIntent)
                        notificationBuilder.setSmallIcon(R.drawable.ic_notification_pritara_logo)
                        notificationBuilder.setGroup("com.pritara.android.notification")
                        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                        service.notificationManager.notify(notificationId, notificationBuilder.build())
                    }
                    // Incremented whenever details exist, whether or not the notification was
                    // posted.
                    val downloadCount = service.preference.sharedPreferences.getInt("KEY_DOWNLOAD_BADGE", 0)
                    service.preference.sharedPreferences.edit()
                        .putInt("KEY_DOWNLOAD_BADGE", downloadCount + 1)
                        .apply()

                    // Always numbered as the first of the count, e.g. a count of 3 gives "1/3".
                    val countIndicator = "1/$downloadsCount"

                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        BusEvent.ShowDownloadsComplete(
                            downloadsCount,
                            "download_complete",
                            countIndicator,
                            data
                        )
                    )
                }
                // Reached even when details are null, so this state always leaves foreground.
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        }
    }
}
