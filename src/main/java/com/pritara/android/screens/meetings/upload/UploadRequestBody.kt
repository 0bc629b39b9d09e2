/*
 * Streams the content behind a Uri into an OkHttp request body, using the length and media type
 * the caller supplies. After each chunk it reports progress and checks for coroutine cancellation.
 */
package com.pritara.android.screens.meetings.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import android.net.Uri
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

class UploadRequestBody(
    private val worker: UploadWorker,
    private val uri: Uri,
    private val length: Long,
    private val context: CoroutineContext,
    private val progress: UploadProgressListener,
    private val mediaType: MediaType?
) : RequestBody() {

    override fun contentLength(): Long = length

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        val inputStream = worker.appContext.contentResolver.openInputStream(uri) ?: return
        
        inputStream.use { input ->
            // Larger files are streamed with larger buffers
            val bufferSize = when {
                // The buffer grows with the declared length; for example, a 100 MB file uses 64 KB
                // reads.
                length <= 50 * 1024 * 1024 -> 32 * 1024
                length <= 125 * 1024 * 1024 -> 64 * 1024
                length <= 250 * 1024 * 1024 -> 128 * 1024
                length <= 750 * 1024 * 1024 -> 256 * 1024
                else -> 1 * 1024 * 1024
            }
            
            val buffer = ByteArray(bufferSize)
            var totalRead = 0L
            var rw: Int
            
            while (input.read(buffer).also { rw = it } != -1) {
                // If the coroutine context is cancelled, this throws CancellationException and
                // ends the write mid-stream.
                context.ensureActive()
                sink.write(buffer, 0, rw)
                totalRead += rw
                // Progress is the fraction of the declared length; for example, 16 MB read out of
                // 64 MB reports 0.25.
                progress((totalRead.toDouble() / length).toFloat())
            }
        }
    }
}
