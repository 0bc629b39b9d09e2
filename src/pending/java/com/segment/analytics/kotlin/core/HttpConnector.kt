package com.segment.analytics.kotlin.core

import com.bumptech.glide.load.engine.s_2
import java.io.IOException
import java.net.HttpURLConnection
import java.util.zip.GZIPOutputStream

/**
 * Encapsulates networking logic for communicating with the HTTP APIs.
 * Handles settings fetching (CDN) and uploads (API host).
 */
internal class HttpConnector(
    private val writeKey: String,
    private val requestFactory: s_2
) {

    /**
     * Opens an HTTP connection to the CDN settings endpoint.
     * @param cdnHost The CDN hostname
     * @return ConnectionResult with connection and input stream.
     * @throws IOException if connection fails or response is not HTTP_OK
     */
    fun openSettingsConnection(cdnHost: String): ConnectionResult {
        // The writeKey in the path selects which project's settings are returned.
        val url = "https://$cdnHost/projects/$writeKey/settings"
        val connection = requestFactory.l(url)
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")

        // Reading the response code sends the request and waits for the reply.
        val responseCode = connection.responseCode
        // Any status other than 200 closes the connection before throwing, so no stream is
        // returned.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw IOException("HTTP $responseCode: ${connection.responseMessage}")
        }

        val inputStream = try {
            connection.inputStream
        } catch (e: IOException) {
            // Falls back to the error stream, which can be null.
            connection.errorStream
        }

        // Settings results carry only an input stream.
        return ConnectionResult(connection, inputStream, null, 0)
    }

    /**
     * Opens an HTTP connection for uploading to the API host.
     * @param apiHost The API hostname
     * @return ConnectionResult with connection and output stream
     * @throws IOException if connection fails
     */
    fun openUploadConnection(apiHost: String): ConnectionResult {
        val connection = requestFactory.u(apiHost)

        // Compress the body when the request asks for gzip encoding
        val contentEncoding = connection.getRequestProperty("Content-Encoding") ?: ""
        // Any Content-Encoding value that mentions gzip turns on compression. The GZIPOutputStream
        // must be finished or closed to write its trailer.
        val outputStream = if (contentEncoding.contains("gzip")) {
            GZIPOutputStream(connection.outputStream)
        } else {
            connection.outputStream
        }

        // Upload results carry only an output stream.
        return ConnectionResult(connection, null, outputStream, 1)
    }
}
