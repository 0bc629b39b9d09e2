/*
 * Runs media3 downloads for the app as a Hilt-injected service driven by start intents. onCreate
 * looks up the notification manager, creates the channel the listener posts to and resumes the
 * injected DownloadManager. onStartCommand maps the media3 add, remove, set-stop-reason and
 * remove-all actions onto that manager, each time through getDownloadManager, so the
 * DownloadStateListener is attached before any change is made. The listener reads
 * notificationManager and preference from this service, and onDestroy detaches it again.
 */
package com.pritara.android.screens.meetings.offline

import analytics2.AnalyticsEvents
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import android.app.Service
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.pritara.android.R
import com.pritara.android.screens.meetings.code.ExtraArgs
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.preferences.PreferenceStore

@AndroidEntryPoint
class DownloaderService : HiltDownloaderService() {

    @Inject
    lateinit var offlineManager: DownloadManager

    /**
     * Not injected but assigned in onCreate, so it must not be read before the service is created.
     */
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var analytics: AnalyticsEvents

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Built with this service during construction; it only reads the service's lateinit fields
     * when a download changes.
     */
    private val downloadListener = DownloadStateListener(this)

    // Registers the state listener on every access before handing out the manager.
    fun getDownloadManager(): DownloadManager =
        offlineManager.apply {
            addListener(downloadListener)
        }

    // Controls are sent with startService intents only; nothing binds to this service.
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Same channel id the listener gives NotificationCompat.Builder, so its notifications land
        // here.
        val notificationChannel = NotificationChannel(
            "com.pritara.android.channel",
            getString(R.string.notification_channel),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(notificationChannel)

        // A DownloadManager starts with its downloads paused; the service that runs them lets
        // them go, as media3's own DownloadService does when it attaches to its manager.
        offlineManager.resumeDownloads()

        NotificationCompat.Builder(applicationContext, getString(R.string.notification_channel))
    }

    override fun onDestroy() {
        // Leaves foreground and detaches the listener before the superclass teardown, so the
        // manager stops calling back into a destroyed service.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        offlineManager.removeListener(downloadListener)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent, which a START_STICKY restart can deliver, skips every action and just
        // returns.
        intent?.let {
            val action = it.action
            // An unrecognised action falls through with no effect.
            when (action) {
                "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD" -> {
                    if (it.hasExtra("download_request")) {
                        val extras = it.extras
                        if (extras != null) {
                            // On API 33 and above the request is read through
                            // ExtraArgs.getDownloadRequest; older versions use the untyped
                            // getParcelable with a safe cast, so an extra of another type yields
                            // null and nothing is queued.
                            val downloadRequest = if (BuildVersion.isAtLeast(33)) {
                                ExtraArgs.getDownloadRequest(extras) as DownloadRequest?
                            } else {
                                extras.getParcelable<Parcelable>("download_request") as? DownloadRequest
                            }
                            if (downloadRequest != null) {
                                val id = downloadRequest.id
                                // Queue the request on the manager, with no stop reason.
                                val downloadManager = getDownloadManager()
                                downloadManager.addDownload(downloadRequest, 0)
                                // Tracking runs only after the request is queued, and any
                                // exception from it is caught and dropped, so it cannot undo the
                                // add or escape onStartCommand.
                                try {
                                    val isSnippetEntity = id.contains("/snippets", true)
                                    analytics.trackEvent(
                                        "DOWNLOAD_REQUESTED",
                                        buildJsonObject {
                                            put("action", action)
                                            put("id", id)
                                            put("view_name", if (!isSnippetEntity) "/meetings" else "/snippets")
                                        }
                                    )
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                }

                "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD" -> {
                    // A missing content_id string ends the action silently.
                    if (it.hasExtra("content_id")) {
                        it.extras?.getString("content_id")?.let { id ->
                            getDownloadManager().removeDownload(id)
                        }
                    }
                }

                "androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON" -> {
                    if (it.hasExtra("content_id")) {
                        val id = it.extras?.getString("content_id")
                        // Bundle.getInt returns 0 when stop_reason is absent, so stopReason is
                        // null only when the extras are.
                        val stopReason = it.extras?.getInt("stop_reason")
                        id?.let { contentId ->
                            stopReason?.let { reason ->
                                // Set the stop reason on the manager, then remove the download.
                                getDownloadManager().setStopReason(contentId, reason)
                                getDownloadManager().removeDownload(contentId)
                            }
                        }
                    }
                }

                "androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS" -> {
                    // Post the remove-all message to the manager's internal handler.
                    val downloadManager = getDownloadManager()
                    downloadManager.removeAllDownloads()
                }
            }
        }
        return Service.START_STICKY
    }
}
