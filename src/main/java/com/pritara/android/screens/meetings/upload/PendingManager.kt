/*
 * Reads the files in a recordings folder under the app's data directory and turns each one into a
 * PendingFile. A file is marked queued while WorkManager still has unfinished unique work named
 * after it.
 */
package com.pritara.android.screens.meetings.upload

import android.content.Context
import androidx.work.WorkManager
import com.pritara.android.screens.entities.PendingFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

class PendingManager(
    context: Context,
    val scope: CoroutineDispatcher
) {
    val workManager: WorkManager = WorkManager.getInstance(context)
    val recordingsDir = File(context.applicationInfo?.dataDir, "recordings")

    fun countRecordings(): Int {
        val dir = recordingsDir
        // A missing folder, a path that is a plain file, or a null listing all count as 0.
        val count = if (dir.exists() && dir.isDirectory) dir.listFiles()?.size else 0
        return count ?: 0
    }

    fun getAllPending(): Flow<List<PendingFile>> =
        flow {
            // The flow emits one list. The blocking get() on the work info runs on the given
            // dispatcher because of flowOn, and any failure upstream is replaced by an empty list.
            // created and lastModified both take the file's modification time.
            val files = recordingsDir.listFiles()?.toList().orEmpty()
            emit(files.map { file ->
                PendingFile(
                    name = file.name,
                    path = file.absolutePath,
                    size = file.length(),
                    created = file.lastModified(),
                    lastModified = file.lastModified(),
                    queued = workManager.getWorkInfosForUniqueWork(file.name).get().any { !it.state.isFinished }
                )
            })
        }
            .distinctUntilChanged()
            .flowOn(scope)
            .catch { emit(emptyList()) }
}
