/*
 * Stand-in for the backend's copilot socket (the app's CopilotSocket.kt connects to
 * <api host>/ws-p7y23/socket/): a WebSocket server (RFC 6455) on plain JDK sockets, since no
 * WebSocket server library is on the build's class path (OkHttp's mockwebserver is not in the pom).
 * A question sent over it for one of the user's chats is kept in the chat and answered from the
 * chat's meeting, as the REST stand-in answers, in pieces ("in_progress") and then
 * "finished_successfully"; a chat's first answer is followed by its name ("copilot_name_updated").
 * It listens on 127.0.0.1 only; a TLS front routes the app's upgrade requests to it.
 */
package backend

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.Executors

class CopilotSocketServer(private val store: Store) {
    private var server: ServerSocket? = null
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "copilot-socket").apply { isDaemon = true } }

    /** Every text message received, in order, for tests that check what the app sent. */
    val received: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Binds to 127.0.0.1; returns the port. */
    fun start(): Int {
        val s = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = s
        pool.execute {
            while (!s.isClosed) {
                val client = try { s.accept() } catch (e: Exception) { break }
                pool.execute { client.use { serve(it) } }
            }
        }
        return s.localPort
    }

    fun stop() {
        server?.close()
        pool.shutdownNow()
    }

    private class Session(private val out: OutputStream) {
        val meetings = HashSet<String>()

        @Synchronized
        fun send(opcode: Int, payload: ByteArray) {
            val head = ByteArrayOutputStream()
            head.write(0x80 or opcode)
            when {
                payload.size < 126 -> head.write(payload.size)
                payload.size < 65536 -> { head.write(126); head.write(payload.size shr 8); head.write(payload.size and 0xff) }
                else -> { head.write(127); for (i in 7 downTo 0) head.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(head.toByteArray())
            out.write(payload)
            out.flush()
        }

        fun send(message: Any?) = send(1, gson.toJson(message).toByteArray())
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream()
        val head = readHead(input)
        val path = head.firstOrNull()?.split(' ')?.getOrNull(1)?.substringBefore('?')
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val key = headers["sec-websocket-key"]
        // The upgrade is accepted without looking at Sec-WebSocket-Version, whereas an RFC 6455
        // server must abort the handshake, for example with 426 Upgrade Required, when the client
        // asks for a version it does not support.
        if (path?.trimEnd('/') != "/ws-p7y23/socket" || !headers["upgrade"].equals("websocket", true) || key == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        val session = Session(out)
        val message = ByteArrayOutputStream()
        while (true) {
            val b0 = input.read()
            if (b0 < 0) return
            val b1 = input.readUnsignedByte()
            var length = (b1 and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            // Frames whose mask bit is clear are unmasked and handled like any other here, whereas
            // an RFC 6455 server must close the connection when a client sends an unmasked frame.
            val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Frames with opcodes other than 0, 1, 8 and 9 (binary frames among them) are read and
            // dropped here, whereas RFC 6455 has the endpoint fail the connection on an opcode it
            // does not know.
            when (b0 and 0x0f) {
                0, 1 -> {
                    message.write(payload)
                    if (b0 and 0x80 != 0) {
                        val text = message.toString(Charsets.UTF_8)
                        message.reset()
                        received.add(text)
                        try {
                            handle(session, text)
                        } catch (e: Exception) {
                            session.send(obj("msg" to "error", "detail" to ((e as? ApiError)?.body ?: "Server error: $e")))
                        }
                    }
                }
                8 -> { session.send(8, payload.take(2).toByteArray()); return }
                9 -> session.send(10, payload)
            }
        }
    }

    private fun readHead(input: InputStream): List<String> {
        val lines = ArrayList<String>()
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return lines
            if (c == '\n'.code) {
                val l = line.toString().trimEnd('\r')
                if (l.isEmpty()) return lines
                lines.add(l)
                line.setLength(0)
            } else line.append(c.toChar())
        }
    }

    private fun handle(session: Session, text: String) {
        val p = gson.fromJson(text, Any::class.java).asObj()
        val db = p["db_object"] as? Json
        when {
            // The chat screen follows a meeting while it is open.
            p["action"] == "meeting_meta" -> {
                val uuid = db?.get("uuid").str() ?: throw ApiError(400, "A meeting is required.")
                if (p["msg"] == "sub") session.meetings.add(uuid) else session.meetings.remove(uuid)
            }
            db?.get("entity_key") == "copilot_chat" -> ask(session, p, db)
            else -> throw ApiError(400, "Unknown message.")
        }
    }

    private fun ask(session: Session, p: Json, db: Json) {
        val chat = store.chats[db["uuid"].str()]
        val email = p["user_email"].str()
        if (chat == null || chat["user"] != email) throw ApiError(404, "Not found.")
        val data = p["data"] as? Json
        val question = data?.get("message").str()?.trim()
        if (question.isNullOrEmpty()) throw ApiError(400, obj("message" to listOf("This field may not be blank.")))
        val ctx = chat["context_uuid"].str()
        val m = ctx?.let { store.meetings[it] }
        val messages = chat["messages"].asList()
        val first = messages.isEmpty()
        messages.add(obj("author" to 1, "uuid" to newUuid("msg"), "status" to "done", "created" to now(), "message" to question, "data_json" to null))

        val answer = store.copilotAnswer(m, question)
        val contextMap = if (m == null) emptyMap<String, Any>() else
            mapOf("1" to obj("type" to "meeting", "uuid" to m["uuid"], "metadata" to mapOf("subject" to m["subject"])))
        val uuid = newUuid("msg")
        fun frame(status: String, piece: String) = obj("msg" to "stream", "stream" to "copilot", "user_email" to email,
            "db_object" to obj("uuid" to chat["uuid"], "entity_key" to "copilot_chat"),
            "data" to obj("uuid" to uuid, "author" to 0, "status" to status, "message" to piece,
                "data_json" to obj("context_type" to chat["context_type"], "context_uuid" to ctx, "context_map" to contextMap)))
        // The answer is written out a few words at a time, as it is made.
        Regex("\\S+\\s*").findAll(answer).map { it.value }.chunked(4).forEach { session.send(frame("in_progress", it.joinToString(""))) }
        session.send(frame("finished_successfully", ""))
        messages.add(obj("author" to 0, "uuid" to uuid, "status" to "done", "created" to now(), "message" to answer,
            "data_json" to obj("context_map" to contextMap)))
        if (first) {
            session.send(obj("msg" to "copilot_name_updated", "user_email" to email,
                "db_object" to obj("uuid" to chat["uuid"], "entity_key" to "copilot_chat"), "data" to obj("name" to chat["name"])))
        }
    }
}
