package com.pritara.android

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A TLS front for the backend stand-in, which serves plain HTTP while the app's API client takes
 * TLS connections only (ProviderFactory's connection specs). Each request is forwarded as it came
 * and its answer handed back. The front's certificate (src/test/resources/standin.p12, issued to
 * 127.0.0.1) becomes the JVM's trust store, so the app's client trusts it. It speaks TLS through
 * Conscrypt, the provider Robolectric puts first (the JDK's own TLS fails to start behind it); a
 * class run alone starts the front before Robolectric has put it in, so the front takes its own.
 */
class TlsFront(private val target: String) {
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    private val restricted = setOf("connection", "content-length", "date", "expect", "from", "host", "upgrade", "via", "warning")

    /** Starts the front on 127.0.0.1 and returns its base URL. */
    fun start(): String {
        val file = File(TlsFront::class.java.getResource("/standin.p12")!!.toURI())
        val password = "standin".toCharArray()
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, password) }.keyManagers
        val tls = SSLContext.getInstance("TLS", java.security.Security.getProvider("Conscrypt") ?: org.conscrypt.Conscrypt.newProvider()).apply { init(managers, null, null) }
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newFixedThreadPool(8)
        server.createContext("/") { forward(it) }
        server.start()
        return "https://127.0.0.1:${server.address.port}/"
    }

    private fun forward(ex: HttpExchange) {
        ex.use {
            val body = ex.requestBody.readBytes()
            val uri = target.trimEnd('/') + ex.requestURI.rawPath + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")
            val request = HttpRequest.newBuilder(URI(uri)).method(
                ex.requestMethod,
                if (body.isEmpty()) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofByteArray(body),
            )
            ex.requestHeaders.forEach { (name, values) -> if (name.lowercase() !in restricted) values.forEach { request.header(name, it) } }
            val answer = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray())
            answer.headers().map().forEach { (name, values) ->
                if (name.lowercase() !in restricted && !name.equals("transfer-encoding", true) && !name.startsWith(":")) {
                    values.forEach { ex.responseHeaders.add(name, it) }
                }
            }
            val bytes = answer.body()
            ex.sendResponseHeaders(answer.statusCode(), if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        }
    }
}
