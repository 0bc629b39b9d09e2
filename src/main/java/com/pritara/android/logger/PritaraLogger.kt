/*
 * Plants a Timber tree that sends error-priority throwables to Sentry and looks after dated log
 * files in the public Downloads directory. All work is launched in one scope built from the
 * injected dispatcher. handleOlder starts the compression of the previous day's log, named like
 * yyyy-MM-dd.log, into a matching .gz file. Failures during file work are reported to Sentry
 * instead of being thrown to the caller.
 */
package com.pritara.android.logger

import android.os.Environment
import android.util.Log
import app.json.DateUtils
import io.sentry.ScopesAdapter
import io.sentry.Sentry
import java.io.File
import java.io.PrintWriter
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PritaraLogger(
    private val crashReporter: ScopesAdapter,
    private val context: CoroutineDispatcher
) : Timber.Tree() {

    private val logExtension = ".log"
    private val gzipExtension = ".gz"
    /**
     * Fourteen days is 14 × 86,400,000 = 1,209,600,000 milliseconds.
     */
    private val logRetentionPeriod = TimeUnit.DAYS.toMillis(14)
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val scope: CoroutineScope = CoroutineScope(context + SupervisorJob())
    private val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    private val exceptionHandler = CoroutineExceptionHandler { _, exception -> Sentry.captureException(exception) }
    private lateinit var logFile: File

    fun handleOlder() {
        scope.launch {
            checkOlder()
        }
        scope.launch {
        }
    }

    // Compresses yesterday's log file, then empties and deletes the original
    private suspend fun checkOlder() {
        withContext(context) {
            try {
                // The previous day is computed in DateUtils.zoneId, and LocalDate prints in ISO
                // form, which gives the yyyy-MM-dd file name.
                val previousDate = LocalDate.now(DateUtils.zoneId).minusDays(1)
                val logFilePath = "$previousDate$logExtension"
                val logFile = File(downloadsDir, logFilePath)
                if (logFile.exists()) {
                    // gzipFile rethrows its errors, so the steps below are skipped when
                    // compression did not complete.
                    gzipFile(logFile)
                    // Opening a PrintWriter truncates the file to zero bytes, so its content is
                    // cleared even if the delete below fails; that delete's result is ignored.
                    PrintWriter(logFile).close()
                    logFile.delete()
                }
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        }
    }

    private suspend fun checkRetention() {
        withContext(context) {
            try {
                val currentTime = System.currentTimeMillis()
                val lastModified = logFile.lastModified()
                // Age is measured from the last-modified time, so a file last written 15 days ago
                // (1,296,000,000 ms) is deleted.
                if ((currentTime - lastModified) > logRetentionPeriod) {
                    logFile.delete()
                }
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        }
    }

    private fun gzipFile(file: File) {
        try {
            // For example, yyyy-MM-dd.log becomes yyyy-MM-dd.gz, always written in downloadsDir,
            // and any existing file with that name is overwritten.
            val gzipFileName = "${file.nameWithoutExtension}$gzipExtension"
            val gzipFile = File(downloadsDir, gzipFileName)
            file.inputStream().use { fis ->
                gzipFile.outputStream().use { fos ->
                    GZIPOutputStream(fos).use { gzos ->
                        val buffer = ByteArray(1024)
                        var len = fis.read(buffer)
                        // read returns -1 at end of stream, which ends the copy loop.
                        while (len > 0) {
                            gzos.write(buffer, 0, len)
                            len = fis.read(buffer)
                        }
                        // finish writes the gzip trailer before the streams are closed.
                        gzos.finish()
                    }
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        scope.launch(exceptionHandler) {
        }
        scope.launch {
            // Only ERROR priority with a non-null throwable reaches Sentry; the tag and message
            // are not sent.
            if (priority == Log.ERROR) {
                withContext(context) {
                    t?.let { Sentry.captureException(it) }
                }
            }
        }
        scope.launch {
        }
    }
}
