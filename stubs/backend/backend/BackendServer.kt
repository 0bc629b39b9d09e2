/*
 * Stand-in for the app's own backend: the REST server behind domains/services/PritaraApi.kt (and the
 * upload form post that ThirdPartyApi.kt sends to the signed upload URL), which can't be had here.
 * It serves every endpoint the repositories call, on this machine only (127.0.0.1), keeps what it
 * is sent (sign-ins, comments, playlists, snippets, shares, uploads...) and answers from that and
 * from its own small data file, stubs/backend/data/backend-data.json. Filtering, paging, access and
 * errors are computed from each request.
 *
 * Start it alone:  mvn -o -q test-compile exec:java -Dexec.classpathScope=test \
 *                    -Dexec.mainClass=backend.BackendServer [-Dexec.args=PORT]
 * and point the app at it with -Dpritara.api.url=http://127.0.0.1:PORT/ (read in app/di/ProviderFactory.kt).
 * Tests start it in process: BackendServer().start() returns the base URL.
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

typealias Json = MutableMap<String, Any?>

fun obj(vararg pairs: Pair<String, Any?>): Json = linkedMapOf(*pairs)

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

/** An answer that is not 2xx; the body is what the server sends (DRF style {"detail": ...}). */
class ApiError(val status: Int, val body: Any?) : RuntimeException("HTTP $status") {
    constructor(status: Int, detail: String) : this(status, obj("detail" to detail))
}

class Reply(
    val status: Int,
    val body: Any?,
    val headers: Map<String, List<String>> = emptyMap(),
    val raw: ByteArray? = null,
    val contentType: String = "application/json",
)

/** What a client sent, as the tests may read it back: method, raw path and query, and headers. */
class Recorded(val method: String, val path: String, val query: String?, val headers: Map<String, List<String>>, val body: String)

class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val body: ByteArray,
    val baseUrl: String,
) {
    /** The signed-in user, set for routes that need one. */
    lateinit var user: Json

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qAll(name: String): List<String> = query[name].orEmpty()
    fun qInt(name: String, default: Int): Int {
        val v = q(name) ?: return default
        return v.toIntOrNull() ?: throw ApiError(400, obj(name to listOf("A valid integer is required.")))
    }
    fun qBool(name: String): Boolean? = q(name)?.let {
        when (it.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> throw ApiError(400, obj(name to listOf("Must be a valid boolean.")))
        }
    }

    val json: Any? by lazy {
        if (body.isEmpty()) null else try {
            gson.fromJson(String(body, Charsets.UTF_8), Any::class.java)
        } catch (e: Exception) {
            throw ApiError(400, "JSON parse error - ${e.message}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun bodyObj(): Json = json as? Json ?: throw ApiError(400, "Expected a JSON object in the request body.")

    @Suppress("UNCHECKED_CAST")
    fun bodyList(): List<Any?> = json as? List<Any?> ?: throw ApiError(400, "Expected a list of items.")

    fun param(name: String) = params.getValue(name)
}

class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Call) -> Reply) {
    val segments = pattern.trim('/').split('/')
    fun match(method: String, parts: List<String>): Map<String, String>? {
        if (method != this.method || parts.size != segments.size) return null
        val out = HashMap<String, String>()
        for (i in segments.indices) {
            val s = segments[i]
            if (s.startsWith("{")) out[s.trim('{', '}')] = parts[i] else if (s != parts[i]) return null
        }
        return out
    }
}

class BackendServer(dataFile: File = defaultDataFile()) {
    val store = Store(dataFile)
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    /** Every request received, in order, for tests that check what the app sent. */
    val requests: MutableList<Recorded> = CopyOnWriteArrayList()

    /** The copilot socket, on a port of its own; a TLS front routes the app's upgrade requests to it. */
    val copilotSocket = CopilotSocketServer(store)
    var socketPort: Int = 0
        private set

    /** Base URL, e.g. http://127.0.0.1:41234/, once started. */
    var baseUrl: String = ""
        private set

    init {
        accountRoutes(this)
        meetingRoutes(this)
        detailRoutes(this)
        playlistRoutes(this)
        schedulerRoutes(this)
        uploadRoutes(this)
    }

    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Reply) {
        routes.add(Route(method, pattern, auth, handler))
    }

    /** Binds to 127.0.0.1 only; port 0 picks a free port. Returns the base URL. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newFixedThreadPool(8)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        socketPort = copilotSocket.start()
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return baseUrl
    }

    fun stop() {
        copilotSocket.stop()
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes()
            val uri = ex.requestURI
            val headers = ex.requestHeaders.mapValues { it.value.toList() }
            requests.add(Recorded(ex.requestMethod, uri.rawPath, uri.rawQuery, headers, String(body, Charsets.UTF_8)))
            dispatch(ex.requestMethod, uri.rawPath, uri.rawQuery, headers, body)
        } catch (e: ApiError) {
            Reply(e.status, e.body)
        } catch (e: Exception) {
            Reply(500, obj("detail" to "Server error: $e"))
        }
        val bytes = reply.raw ?: if (reply.body == null) ByteArray(0) else gson.toJson(reply.body).toByteArray()
        reply.headers.forEach { (k, v) -> v.forEach { ex.responseHeaders.add(k, it) } }
        if (bytes.isNotEmpty()) ex.responseHeaders.set("Content-Type", reply.contentType)
        val noBody = reply.status == 204 || bytes.isEmpty()
        ex.sendResponseHeaders(reply.status, if (noBody) -1 else bytes.size.toLong())
        if (!noBody) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    fun dispatch(method: String, rawPath: String, rawQuery: String?, headers: Map<String, List<String>>, body: ByteArray): Reply {
        val parts = rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = LinkedHashMap<String, MutableList<String>>()
        rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val v = if ('=' in it) URLDecoder.decode(it.substringAfter('='), "UTF-8") else ""
            query.getOrPut(k) { ArrayList() }.add(v)
        }
        var pathMatched = false
        for (r in routes) {
            val params = r.match(method, parts)
            if (params == null) {
                if (r.match(r.method, parts) != null) pathMatched = true
                continue
            }
            val host = headers.entries.firstOrNull { it.key.equals("Host", true) }?.value?.firstOrNull()
            val call = Call(method, rawPath, params, query, headers, body, if (host != null) "http://$host/" else baseUrl)
            if (r.auth) call.user = store.authenticate(call)
            return r.handler(call)
        }
        if (pathMatched) throw ApiError(405, "Method \"$method\" not allowed.")
        throw ApiError(404, "Not found.")
    }

    companion object {
        fun defaultDataFile(): File {
            System.getProperty("backend.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/backend/data/backend-data.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/backend/data/backend-data.json not found; set -Dbackend.data")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: 8089
            val server = BackendServer()
            val url = server.start(port)
            println("Backend stand-in listening on $url (users sign in with their login_code from backend-data.json)")
            println("Copilot socket on 127.0.0.1:${server.socketPort} (/ws-p7y23/socket/)")
            Thread.currentThread().join()
        }
    }
}

fun ok(body: Any?) = Reply(200, body)
fun created(body: Any?) = Reply(201, body)
fun noContent() = Reply(204, null)
