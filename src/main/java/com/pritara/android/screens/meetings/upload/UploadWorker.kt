/*
 * Runs one background upload of a meeting file and then registers it as a meeting. doWork first
 * asks remoteSource for presigned form fields and stores the upload URL in dataStore. It then
 * posts the file as a multipart form to that URL and asks the server to validate the resulting
 * object key. Only after that does it call uploadMeeting. Each outcome is reported three ways: a
 * Timber log, an EventBus status event and a notification. All notifications share the channel
 * created in init.
 */
package com.pritara.android.screens.meetings.upload

import androidx.core.net.toFile
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import analytics2.AnalyticsEvents
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pritara.android.R
import com.pritara.android.crashlytics.Upload
import com.pritara.android.domains.models.UploadPayload
import com.pritara.android.domains.models.ValidateFilePayload
import com.pritara.android.domains.sources.UploadSource
import com.pritara.android.screens.events.BusEvent
import kotlinx.coroutines.delay
import app.compat.BuildVersion
import com.pritara.android.data.DataStore
import timber.log.Timber
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import io.sentry.config.fileExtension
import io.sentry.config.mediaKind

/**
 * Its constructor takes more than a Context and WorkerParameters, so WorkManager's default
 * reflective factory cannot create it; a factory that passes analytics, remoteSource and dataStore
 * has to build it.
 */
class UploadWorker(
    context: Context,
    val analytics: AnalyticsEvents,
    val remoteSource: UploadSource,
    val dataStore: DataStore,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Events go to the process-wide default bus, so any registered subscriber receives them.
     */
    val eventBus = EventBus.getDefault()
    val appContext: Context get() = applicationContext
    /**
     * A fixed id means each cancelled notice replaces the last one, across all workers.
     */
    val cancelNotificationId = 172018
    /**
     * Both ids are drawn at random per worker instance. Two uploads running at once therefore keep
     * separate foreground and progress notifications.
     */
    val foregroundNotificationId = abs(UUID.randomUUID().hashCode())
    val progressNotificationId = abs(UUID.randomUUID().hashCode())
    val notificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The channel must exist before any notification is posted on CHANNEL_ID. If a channel with
     * that id already exists, creating it again adds no second channel.
     */
    init {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                appContext.getString(R.string.upload_in_progress),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    override suspend fun doWork(): Result {
        val mail = inputData.getString("EXTRA_EMAIL")
        val originalFileName = inputData.getString("FILE_NAME")
        val fromRecording = inputData.getBoolean("FROM_RECORDING", false)

        // The display name falls back in order. A blank or missing EXTRA_NAME gives FILE_NAME, and
        // if that is also null the current epoch milliseconds are used, e.g. "1700000000000".
        val actualDisplayName = inputData.getString("EXTRA_NAME")
            .let { if (it.isNullOrBlank()) originalFileName ?: System.currentTimeMillis().toString() else it }

        return try {
            // The worker is made foreground before any network call, so the notification appears
            // while the upload URL is still being fetched.
            setForeground(createForegroundInfo())

            val uploadUrlResponse = remoteSource.fetchUploadUrl(
                if (fromRecording) true else null
            )

            // A null canUpload counts as false and goes to the limit-exhausted branch at the end.
            if (uploadUrlResponse.canUpload == true) {
                val uploadUrlDetails = uploadUrlResponse.params
                val uploadKey = uploadUrlDetails?.key
                val uploadPolicy = uploadUrlDetails?.policy
                val awsDate = uploadUrlDetails?.amzDate
                // This URL is read back from dataStore as the POST target for the S3 upload below.
                dataStore.saveUploadUrl(uploadUrlResponse.uploadUrl)
                val algorithm = uploadUrlDetails?.algorithm
                val uploadSignature = uploadUrlDetails?.signature
                val uploadCredentials = uploadUrlDetails?.credential
                val securityToken = uploadUrlDetails?.securityToken
                val filePath = inputData.getString("PATH_URI")
                val mimeType = inputData.getString("MIME_TYPE")
                val fileLen = inputData.getLong("EXTRA_SIZE", 0L)
                val meetingUuid = inputData.getString("EXTRA_UUID")
                val purpose = inputData.getString("EXTRA_PURPOSE")
                val outcome = inputData.getString("EXTRA_OUTCOME")
                val uploadSizeInBytes = fileLen

                // Analytics records the attempt before the configuration is validated, so a run
                // that fails on missing fields is still counted as started. The count field is
                // runAttemptCount, which is 0 on the first run.
                val properties = buildJsonObject {
                    put("mail", mail)
                    put("size", uploadSizeInBytes)
                    put("type", mimeType)
                    put("uri", filePath)
                    put("label", actualDisplayName)
                    put("extra", fromRecording)
                    put("count", runAttemptCount)
                    if (!meetingUuid.isNullOrBlank()) {
                        put("meeting_id", meetingUuid)
                    }
                }
                analytics.trackEvent("MEETING_UPLOAD_STARTED", properties)

                // Every presigned form field and the MIME type must be present and non-blank. If
                // any one is missing the work fails with no retry, because re-running would use
                // the same response path.
                if (uploadKey.isNullOrBlank() || uploadPolicy.isNullOrBlank() || awsDate.isNullOrBlank()
                    || mimeType.isNullOrBlank() || uploadSignature.isNullOrBlank() || algorithm.isNullOrBlank()
                    || uploadCredentials.isNullOrBlank() || securityToken.isNullOrBlank()
                ) {
                    Timber.e(
                        Upload(
                            "UploadFailed:ConfigsMissing $mail -> $uploadUrlResponse, fromRecording:$fromRecording",
                            null
                        )
                    )
                    eventBus.post(BusEvent.UploadStatusChanged("failed", originalFileName))
                    return Result.failure()
                }

                val fileUri = Uri.parse(filePath.toString())
                // A local file that is gone can never be uploaded, so the work ends here
                if (!filePath.isNullOrBlank() && !originalFileName.isNullOrBlank()
                    && fileUri.scheme.equals("file", true) && !fileUri.toFile().exists()
                ) {
                    Timber.e(
                        Upload(
                            "UploadFailed:FileNotFound $mail -> $originalFileName, $fileUri, fromRecording:$fromRecording",
                            null
                        )
                    )
                    notificationManager.cancel(foregroundNotificationId)
                    eventBus.post(BusEvent.UpdatePendingUploads)
                    // Success is returned so that WorkManager drops the job instead of retrying.
                    // The pending-uploads event lets listeners refresh their list.
                    return Result.success(inputData)
                }

                // The extension is whatever follows the last dot, e.g. "call.m4a" gives "m4a".
                // With no dot it is empty, so s3FileNameToUpload becomes e.g. "abc123." with a
                // trailing dot.
                val fileExt = originalFileName.toString().substringAfterLast('.', "")
                val s3FileNameToUpload = uploadUrlResponse.fileName + "." + fileExt

                // This rebuilds the key that S3 will store. A template "uploads/${filename}"
                // becomes "uploads/{filename}" and then "uploads/abc123.m4a". The form below still
                // sends the raw template, and S3 POST substitutes ${filename} with the file part's
                // filename, which is the same s3FileNameToUpload.
                val finalObjectKey = uploadKey
                    .replace("$", "", true)
                    .replace("{filename}", s3FileNameToUpload, true)

                // Each policy field goes as a plain text form part. The names must match what the
                // presigned policy signs, or S3 rejects the POST.
                val keyValueMap = HashMap<String, RequestBody>()
                val body = MultipartBody.FORM
                keyValueMap["key"] = uploadKey.toRequestBody(body)
                keyValueMap["policy"] = uploadPolicy.toRequestBody(body)
                keyValueMap["x-amz-date"] = awsDate.toRequestBody(body)
                keyValueMap["x-amz-signature"] = uploadSignature.toRequestBody(body)
                keyValueMap["x-amz-algorithm"] = algorithm.toRequestBody(body)
                keyValueMap["x-amz-credential"] = uploadCredentials.toRequestBody(body)
                keyValueMap["x-amz-security-token"] = securityToken.toRequestBody(body)
                // The listener and request body get the worker itself, the display name and the
                // file name. The current coroutine context is handed to the body as well, so body
                // writing runs under this worker's job.
                val progressListener = UploadProgressListener(this, actualDisplayName, originalFileName)
                val type = mimeType.toMediaType()
                val filePart = MultipartBody.Part.createFormData(
                    "file",
                    s3FileNameToUpload,
                    createRequestBody(fileUri, fileLen, type, kotlin.coroutines.coroutineContext, progressListener)
                )

                // Any non-2xx S3 answer ends the work as a failure with the aws_failed status.
                // Exceptions from this call instead land in the catch block.
                val s3Response = remoteSource.uploadToAws(
                    dataStore.getUploadUrl(),
                    filePart,
                    keyValueMap
                )

                if (!s3Response.isSuccessful) {
                    analytics.track("MEETING_AWS_UPLOAD_FAILED")
                    Timber.e(
                        Upload(
                            "UploadFailed:AWS $mail -> $s3Response, fromRecording:$fromRecording",
                            null
                        )
                    )
                    eventBus.post(BusEvent.UploadStatusChanged("aws_failed", originalFileName))
                    return Result.failure()
                }

                // A short pause comes before the status moves to loading, and the same pause is
                // used before later events too.
                delay(750)
                eventBus.post(BusEvent.UploadStatusChanged("loading", originalFileName))

                // The server is asked whether the reconstructed finalObjectKey exists. A
                // successful response skips the whole branch below, whatever its body holds.
                val fileValidationResponse = remoteSource.validateFile(
                    ValidateFilePayload(fileKey = finalObjectKey)
                )
                if (!fileValidationResponse.isSuccessful) {
                    // A 404 on the first three attempts (runAttemptCount 0 to 2) ends the run with a
                    // retry. Any other unsuccessful response, or a 404 from the fourth attempt
                    // on, falls through. Only keyExists == false stops the work there. A null body
                    // or any other keyExists value carries on to meeting creation.
                    if (fileValidationResponse.code() == 404 && runAttemptCount < 3) {
                        Timber.e(
                            Upload(
                                "FileValidationFailed: $mail -> $fileValidationResponse, fromRecording:$fromRecording",
                                null
                            )
                        )
                        eventBus.post(BusEvent.UploadStatusChanged("validation_failed", originalFileName))
                        return Result.retry()
                    } else {
                        val validatedFile = fileValidationResponse.body()
                        if (validatedFile?.keyExists == false) {
                            Timber.e(
                                Upload(
                                    "UploadFailed:AWSFileNotFound $mail -> $finalObjectKey => $validatedFile, fromRecording:$fromRecording",
                                    null
                                )
                            )
                            showCancelledNotification(actualDisplayName)
                            eventBus.post(BusEvent.UploadStatusChanged("aws_failed", originalFileName))
                            return Result.success(inputData)
                        }
                    }
                }

                // The bar is forced to 100 once upload and validation are done, and the matching
                // progress event of 1f follows.
                showProgressNotification(100, actualDisplayName)
                delay(750)
                eventBus.post(BusEvent.ProgressChanged(1f, originalFileName))

                analytics.track("MEETING_UPLOADED")

                // The media field is the MIME major type, e.g. "audio/mp4" gives "audio". The
                // s3Key sent here is the same key that was just validated.
                val uploadMeetingResponse = remoteSource.uploadMeeting(
                    UploadPayload(
                        media = mimeType.substringBefore('/'),
                        subject = actualDisplayName,
                        s3Key = finalObjectKey,
                        uuid = meetingUuid,
                        purpose = purpose,
                        outcome = outcome
                    ),
                    if (fromRecording) true else null
                )

                // On success a completion notification replaces the progress one, because both use
                // progressNotificationId. A local recording file is then deleted, and only if it
                // still exists.
                return if (uploadMeetingResponse.isSuccessful) {
                    showFailureNotification(actualDisplayName)
                    if (fromRecording) {
                        fileUri.toFile().takeIf { it.exists() }?.delete()
                    }
                    delay(750)
                    eventBus.post(BusEvent.UpdatePendingUploads)
                    eventBus.post(BusEvent.UploadStatusChanged("both", originalFileName))
                    Result.success(inputData)
                } else {
                    Timber.e(
                        Upload(
                            "MeetingCreationFailed: $mail -> $finalObjectKey, $uploadMeetingResponse, fromRecording:$fromRecording",
                            null
                        )
                    )
                    // On a failed meeting creation the progress notification is removed. The S3
                    // object is not touched here.
                    notificationManager.cancel(progressNotificationId)
                    eventBus.post(BusEvent.UploadStatusChanged("meeting_creation_failed", originalFileName))
                    Result.failure()
                }
            } else {
                // This branch is reached when canUpload is false or null. It ends with success so
                // the job is not retried against the same limit.
                Timber.e(
                    Upload(
                        "UploadFailed:LimitExhausted $mail -> canUpload:${uploadUrlResponse.canUpload}, fromRecording:$fromRecording",
                        null
                    )
                )
                eventBus.post(BusEvent.CantUpload(uploadUrlResponse))
                showCancelledNotification(actualDisplayName)
                return Result.success(inputData)
            }
        } catch (e: Exception) {
            Timber.e(
                Upload("UploadFailed:Exception $mail -> $originalFileName, fromRecording:$fromRecording", e)
            )
            notificationManager.cancel(progressNotificationId)
            if (e is IOException) {
                eventBus.post(BusEvent.UploadStatusChanged("network", originalFileName))
            } else {
                eventBus.post(BusEvent.UploadStatusChanged("failed", originalFileName))
            }
            Result.failure()
        }
    }

    /**
     * WorkManager calls this when it needs the foreground notification outside doWork, and it
     * returns the same info that doWork sets.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return createForegroundInfo()
    }

    /**
     * The notification is titled upload complete and can be auto-cancelled. A zero progress range
     * removes the bar from the notification posted under progressNotificationId.
     */
    fun showFailureNotification(fineName: String?) {
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(appContext.getString(R.string.upload_complete))
            .setContentText(appContext.getString(R.string.upload_complete_desc, fineName))
            .setProgress(0, 0, false)
            .setOngoing(false)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(progressNotificationId, notification)
    }

    /**
     * Posted under the shared cancelNotificationId, so it is not removed along with the progress
     * notification.
     */
    fun showCancelledNotification(fineName: String?) {
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(appContext.getString(R.string.upload_in_progress))
            .setContentText(appContext.getString(R.string.upload_cancelled_desc, fineName))
            .setOngoing(false)
            .build()

        notificationManager.notify(cancelNotificationId, notification)
    }

    fun createForegroundInfo(): ForegroundInfo {
        // Level 29 and above accept a foreground service type, so data sync is declared there.
        // Older levels get the two-argument form.
        return if (BuildVersion.isAtLeast(29)) {
            ForegroundInfo(
                foregroundNotificationId,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(foregroundNotificationId, buildNotification())
        }
    }

    /**
     * Silent and ongoing, so repeated updates to the same id refresh the bar without sound. The
     * progress value runs from 0 to 100.
     */
    fun showProgressNotification(progress: Int, fineName: String?) {
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Uploading \"$fineName\"")
            .setProgress(100, progress, false)
            .setSilent(true)
            .setOngoing(true)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(progressNotificationId, notification)
    }

    /**
     * A thin factory that hands the worker, the source URI, the length from EXTRA_SIZE, the
     * coroutine context, the listener and the media type to UploadRequestBody.
     */
    fun createRequestBody(
        uri: Uri,
        totalBytes: Long,
        mediaType: MediaType,
        contentExecutor: CoroutineContext,
        progressListener: UploadProgressListener,
    ): UploadRequestBody = UploadRequestBody(
        this,
        uri,
        totalBytes,
        contentExecutor,
        progressListener,
        mediaType
    )

    /**
     * The foreground notification stays ongoing and silent for as long as the worker is in the
     * foreground.
     */
    fun buildNotification(): Notification {
        return NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(appContext.getString(R.string.upload_in_progress))
            .setContentText(appContext.getString(R.string.please_wait))
            .setSilent(true)
            .setOngoing(true)
            .setAutoCancel(true)
            .build()
    }

    companion object {
        /**
         * This one channel id is used by every notification built here and by the channel created
         * in init.
         */
        const val CHANNEL_ID = "com.pritara.android.channel"
    }
}
