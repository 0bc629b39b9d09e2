package com.pritara.android

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.KeyStore
import java.security.Security
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A TLS front for the backend stand-in, which serves plain HTTP while the app's API client takes
 * TLS connections only (ProviderFactory's connection specs). Each request is forwarded as it came
 * and its answer handed back. The front's certificate (src/test/resources/standin.p12, issued to
 * 127.0.0.1) becomes the JVM's trust store, so the app's client trusts it. It speaks TLS through
 * Conscrypt, the provider Robolectric puts first (the JDK's own TLS fails to start behind it).
 * Upgrade requests (the app's copilot socket, which follows the API's URL) are passed through as
 * they are to the stand-in's socket server at [socketPort].
 */
class TlsFront(private val target: String, private val socketPort: Int? = null) {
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
        // Robolectric installs Conscrypt as each test's environment is set up; a class's first
        // test reaches here before that, so the provider is put in place the same way.
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(org.conscrypt.Conscrypt.newProvider(), 1)
        val tls = SSLContext.getInstance("TLS", "Conscrypt").apply { init(managers, null, null) }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newFixedThreadPool(8)
        server.createContext("/") { forward(it) }
        server.start()
        // TLS ends here; each connection then goes on in plain to the forwarder, or to the socket server.
        val front = tls.serverSocketFactory.createServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val pool = Executors.newCachedThreadPool { Thread(it, "tls-front").apply { isDaemon = true } }
        pool.execute {
            while (true) {
                val connection = front.accept()
                pool.execute { runCatching { route(connection, server.address.port, pool) } }
            }
        }
        return "https://127.0.0.1:${front.localPort}/"
    }

    /** Reads the first request's head and pipes the connection to where it belongs, both ways. */
    private fun route(connection: Socket, httpPort: Int, pool: java.util.concurrent.ExecutorService) {
        val input = connection.getInputStream()
        val head = ByteArrayOutputStream()
        while (!head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            val c = input.read()
            if (c < 0) return connection.close()
            head.write(c)
        }
        val upgrade = head.toString(Charsets.ISO_8859_1).lines().any { it.startsWith("upgrade:", true) && it.contains("websocket", true) }
        val upstream = Socket(InetAddress.getLoopbackAddress(), if (upgrade && socketPort != null) socketPort else httpPort)
        upstream.getOutputStream().apply { write(head.toByteArray()); flush() }
        pool.execute { runCatching { pipe(upstream.getInputStream(), connection.getOutputStream()) }; runCatching { connection.close() } }
        runCatching { pipe(input, upstream.getOutputStream()) }
        runCatching { upstream.close() }
    }

    private fun pipe(from: java.io.InputStream, to: java.io.OutputStream) {
        val buffer = ByteArray(8192)
        while (true) {
            val n = from.read(buffer)
            if (n < 0) return
            to.write(buffer, 0, n)
            to.flush()
        }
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
            // The stand-in builds the links it hands out (upload form, media) on the address the app used.
            ex.requestHeaders.getFirst("Host")?.let { request.header("X-Forwarded-Host", it) }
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
