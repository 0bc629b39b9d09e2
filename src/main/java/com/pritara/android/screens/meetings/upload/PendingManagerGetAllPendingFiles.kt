/*
 * Builds a list of pending recordings from the files in recordingsDir. Each file is paired with
 * the WorkManager status of the unique work named after it. Any exception stops the scan and is
 * logged, and the files gathered so far are returned.
 */
package com.pritara.android.screens.meetings.upload

import com.pritara.android.crashlytics.Failed
import com.pritara.android.screens.entities.PendingFile
import kotlin.text.substringBefore
import timber.log.Timber

internal suspend fun PendingManager.getAllPendingFiles(): List<PendingFile> {
    val pendingFiles = mutableListOf<PendingFile>()

    if (countRecordings() > 0) //check to see if there are any pending files
        try {
            val pendingFile = recordingsDir.listFiles()
            pendingFile?.forEach { file ->
                val workInfo = workManager.getWorkInfosForUniqueWork(file.name)
                // Blocks on the future until the work infos for this file's name are available.
                val get = workInfo.get()
                pendingFiles.add(
                    element = PendingFile(
                        size = file.length(),
                        name = file.name,
                        path = file.absolutePath,
                        created = file.name
                            .substringBefore(".", file.name)
                            .toLong(),
                        lastModified = file.lastModified(),
                        queued = get?.any { !it.state.isFinished } == true,
                    ),
                )
            }
        } catch (e: Exception) {
            Timber.e(Failed("FailedToListPendingFiles", e))
        }

    return pendingFiles
}
