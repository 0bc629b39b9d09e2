/*
 * Keeps one OkHttp WebSocket to the copilot service for a CopilotBSFragment, serializes outgoing
 * ChatPayloads with Moshi, and turns incoming frames into updates of the fragment's view model.
 * send() writes at once when connected; otherwise it queues the JSON and calls connect(), and
 * onOpen subscribes to the meeting and then flushes the queue. Streamed answer frames build up in
 * vm.pendingText and show in vm.messages. A finished frame fixes the final text and records the
 * exchange on the matching chat, and a name-update frame can create a new chat entry. Callbacks
 * arrive on OkHttp threads, so list changes go out through postValue or a main-thread coroutine.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.lifecycle.lifecycleScope
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.ChatDbObject
import com.pritara.android.domains.models.ChatMessage
import com.pritara.android.domains.models.ChatMeta
import com.pritara.android.domains.models.ChatPayload
import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.DataJson
import com.pritara.android.domains.models.Person
import com.pritara.android.screens.entities.ChatEntity
import com.squareup.moshi.Moshi
import app.json.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import state.LoadResult.IdleState
import state.LoadResult.Success
import com.bumptech.glide.dropLastChar
import com.bumptech.glide.toLocalDateTime

/**
 * Registered as its own listener in connect(), so every socket it opens reports back to these
 * callbacks.
 */
class CopilotSocket(
    private val moshi: Moshi,
    val client: OkHttpClient,
) : WebSocketListener() {

    /**
     * The socket opened last; onClosing and onFailure tell callbacks from earlier sockets apart by
     * identity against this field.
     */
    var webSocket: WebSocket? = null
    /**
     * Written on OkHttp callback threads and read by send() on the caller's thread, hence
     * volatile.
     */
    @Volatile
    private var connected = false
    /**
     * While null, onMessage drops every frame and onOpen skips the subscription but still flushes
     * the queue.
     */
    var fragment: CopilotBSFragment? = null

    /**
     * JSON strings sent before the socket was open; guarded by its own monitor because send() and
     * onOpen run on different threads.
     */
    private val pendingMessages = mutableListOf<String>()

    fun connect() {
        try {
            // Closes any earlier socket with the normal-closure code 1000 before replacing it, so
            // its later callbacks fail the identity checks in onClosing and onFailure.
            webSocket?.close(1000, "sampleapp")
            webSocket = null

            // The setting that points the API at another server (pritara.api.url, read by
            // ProviderFactory) points the socket at the same server; without it the fixed host is
            // used.
            val apiUrl = System.getProperty("pritara.api.url")
            val clientId = apiUrl?.trimEnd('/') ?: "https://api.service.example/".dropLastChar()
            val socketUrl = apiUrl?.let { "ws" + it.trimEnd('/').removePrefix("http") + "/ws-p7y23/socket/" }
                ?: "wss://api.service.example/ws-p7y23/socket/"

            val request =
                Request.Builder()
                    .url(socketUrl)
                    .header("Host", clientId.substringAfter("://"))
                    .header("Origin", "https://app.service.example/".dropLastChar())
                    .build()

            // newWebSocket returns at once and the handshake finishes later in onOpen or
            // onFailure, so connected stays false until then.
            webSocket = client.newWebSocket(request, this)
        } catch (exception: Exception) {
            // Messages already queued stay in pendingMessages and go out on a later successful
            // open.
            webSocket = null
            Timber.d(Failed("Copilot:${::connect.name}", exception))
        }
    }

    override fun onOpen(
        webSocket: WebSocket,
        response: Response,
    ) {
        // Set before the subscription, so that when the fragment's socket is this instance, send()
        // writes straight to the wire and the subscription goes ahead of the queued messages.
        connected = true

        fragment?.let { f ->
            val entityUuid = f.entityUuid
            val socket = f.socket
            // Without an entity uuid or a socket the subscription is skipped, but the queue is
            // still flushed.
            if (entityUuid != null && socket != null) {
                val dbObj = ChatDbObject(entityUuid, "meeting")
                val meta = ChatMeta(DateUtils.timestamp(), f.viewModel.mail)
                socket.send(ChatPayload(msg = "sub", meta = meta, action = "meeting_meta", dbObject = dbObj))
            }
        }

        synchronized(pendingMessages) {
            // Sent in queue order on the socket passed in, which is the one that just opened.
            pendingMessages.forEach(webSocket::send)
            pendingMessages.clear()
        }
    }

    override fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String,
    ) {
        // Only the current socket's close clears the flag, so a replaced socket closing after
        // connect() cannot mark the new one disconnected.
        if (webSocket === this.webSocket) connected = false
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?,
    ) {
        // Same identity rule as onClosing; the queue is left untouched, and the next send()
        // reconnects because connected is false.
        if (webSocket === this.webSocket) connected = false
    }

    override fun onMessage(
        webSocket: WebSocket,
        text: String,
    ) {
        fragment?.let { f ->
            val response = moshi.adapter(ChatPayload::class.java).fromJson(text)
            // Frames that parse to null are ignored.
            if (response != null) {
                val vm = f.viewModel
                val state = vm.uiState
                val auxMap = vm.cache
                // In-progress frames carry text chunks, and vm.pendingText accumulates the whole
                // answer so far.
                if (response.data?.status == "in_progress") {
                    // For example, chunks "Hel" then "lo" make pendingText "Hello", so each update
                    // below shows the full answer so far rather than the chunk.
                    vm.pendingText = vm.pendingText + response.data?.message.orEmpty()
                    response.data?.dataJson?.contextMap?.let { map ->
                        if (map.isNotEmpty()) {
                            // Context entries from every chunk are merged into vm.cache, and later
                            // keys overwrite earlier ones.
                            auxMap.putAll(map)
                        }
                    }
                }

                // Any frame with a non-blank message, not only in-progress ones, refreshes the
                // visible answer from pendingText.
                if (!response.data?.message.isNullOrBlank()) {
                    val entities = vm.messages.value
                    if (entities != null) {
                        val list = entities.toMutableList()
                        // The answer's row is found by the frame's data uuid; the first chunk
                        // finds none and adds a row, and later chunks rewrite it.
                        val existing = list.firstOrNull { it.uuid == response.data?.uuid }
                        if (existing == null) {
                            // A new answer replaces the typing indicator.
                            list.firstOrNull { it.typing }
                                ?.let {
                                    list[list.indexOf(it)] = it.copy(typing = false)
                                    vm.messages.postValue(list)
                                }
                            // An empty cache is stored as a null context.
                            val dataJson = if (!auxMap.isNullOrEmpty()) auxMap else null
                            // The new row gets id 0 and the current time, and its message is
                            // pendingText rather than this frame's chunk alone.
                            list.add(
                                ChatEntity(
                                    0,
                                    response.data?.uuid,
                                    DateUtils.timestamp().toLocalDateTime(),
                                    vm.pendingText,
                                    null,
                                    vm.copilotType,
                                    contextMap = dataJson,
                                ),
                            )
                        } else {
                            val index = list.indexOf(existing)
                            val dataJson = if (!auxMap.isNullOrEmpty()) auxMap else null
                            list[index] =
                                existing.copy(
                                    message = vm.pendingText ?: "",
                                    parsedChats = vm.splitCitations(existing.author, vm.pendingText),
                                    contextMap = dataJson,
                                )
                        }
                        // postValue is used because this runs on an OkHttp thread, where
                        // LiveData's setValue would throw.
                        vm.messages.postValue(list)
                    }
                }

                if (response.data?.status == "finished_successfully") {
                    vm.finished = true
                    // For example, "  Hello \n" becomes "Hello\n": the final text is trimmed and
                    // ends in exactly one newline.
                    val finalText = vm.pendingText?.trim()?.plus("\n")
                    // The list is read on the main thread, after the lists posted for the streamed
                    // pieces have landed; read here, it could still lack the answer.
                    f.lifecycleScope.launch(Dispatchers.Main) {
                        val entities = vm.messages.value
                        if (entities != null) {
                            val mutList = entities.toMutableList()
                            mutList.firstOrNull { it.uuid == response.data?.uuid }?.let { msg ->
                                mutList[mutList.indexOf(msg)] =
                                    msg.copy(
                                        message = finalText ?: "",
                                        parsedChats = vm.splitCitations(msg.author, finalText),
                                    )
                            }
                            // Assigned directly, since this coroutine runs on the main thread.
                            vm.messages.value = mutList
                        }
                    }

                    val ctx = vm.messages.value
                    // The chat is matched by the frame's dbObject uuid, not by the answer's data
                    // uuid.
                    val chat = vm.copilotChats?.find { it.uuid == response.dbObject?.uuid }
                    if (!ctx.isNullOrEmpty() && chat != null) {
                        val messages = mutableListOf<ChatMessage>()
                        // The first two rows of the list as read here are put ahead of the chat's
                        // stored messages, each carrying its non-empty context as DataJson.
                        ctx.take(2).forEach { entity ->
                            messages.add(
                                ChatMessage(
                                    entity.author,
                                    entity.uuid,
                                    null,
                                    entity.created,
                                    entity.message,
                                    entity.contextMap?.takeIf { it.isNotEmpty() }?.let { DataJson(it) },
                                ),
                            )
                        }
                        chat.messages?.toMutableList()?.let { mess ->
                            messages.addAll(mess)
                        }
                        chat.messages = messages.toList()
                    }
                }

                when (response.msg) {
                    "copilot_name_updated" -> {
                        val ctx = vm.messages.value
                        var chats = vm.copilotChats?.find { it.uuid == response.dbObject?.uuid }
                        // Only a chat not yet in copilotChats is built; for a known uuid this
                        // frame changes nothing.
                        if (chats == null) {
                            state.value = IdleState
                            val messages = mutableListOf<ChatMessage>()
                            val chatsList = mutableListOf<Chats>()
                            if (!ctx.isNullOrEmpty()) {
                                ctx.take(2).forEach { entity ->
                                    messages.add(ChatMessage(entity.author, entity.uuid, null, entity.created, entity.message))
                                }
                            }
                            // The new chat takes the frame's dbObject uuid and name, the sender's
                            // email with vm.userName, the current time and up to two rows of the
                            // current list.
                            Chats(
                                response.dbObject?.uuid,
                                response.data?.name,
                                Person(null, response.userEmail, null, null, null, true, null, null, null, vm.userName, null, null),
                                DateUtils.timestamp().toLocalDateTime(),
                                messages,
                                vm.copilotType,
                                vm.contextUuid,
                            ).also { chats = it }.let { chatsList.add(it) }
                            // The new chat goes first, ahead of every chat already listed.
                            vm.copilotChats?.toMutableList()?.let { mutableList ->
                                if (mutableList.isNotEmpty()) {
                                    chatsList.addAll(mutableList)
                                }
                            }
                            vm.copilotChats = chatsList.toList()
                            state.value =
                                Success(
                                    Triple(
                                        chats,
                                        null,
                                        null,
                                    ),
                                )
                        }
                    }
                }

                if (response.data?.status == "finished_successfully") {
                    // Runs after the name handling, in the view lifecycle's scope, so the call is
                    // cancelled along with the fragment's view.
                    f.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        f.onChatFinished()
                    }
                }
            }
        }
    }

    fun send(payload: ChatPayload) {
        val message = moshi.adapter(ChatPayload::class.java).toJson(payload)
        if (connected) {
            webSocket?.send(message)
        } else {
            // Queued until the socket is open.
            synchronized(pendingMessages) { pendingMessages.add(message) }
            // Each send while disconnected calls connect(), which closes any socket still opening
            // and starts another.
            connect()
        }
    }
}
