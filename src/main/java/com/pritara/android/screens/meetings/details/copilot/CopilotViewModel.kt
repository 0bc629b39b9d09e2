/*
 * Backs the copilot chat screen for a meeting or a general context. Data is fetched through the
 * repository and kept in this view model: the chats, the saved prompts and the current chat and
 * context ids. Message lists go to observers through the messages and prompts LiveData. Each
 * suspend operation sets uiState to Loading and ends with a Success whose payload type (Triple,
 * Pair, CopilotHistory, item list or true) tells the observer which operation finished.
 * copilotMessages must run first, because loadLatestChat, historyDeleted and the rename cache
 * update read the copilotChats list it fills.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.Copilot
import com.pritara.android.domains.models.CopilotHistory
import com.pritara.android.domains.models.CopilotParams
import com.pritara.android.domains.models.Prompt
import com.pritara.android.domains.models.ReactionPayload
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import state.LoadResult
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.domains.models.ContextMap
import com.pritara.android.screens.entities.ParsedChat
import com.pritara.android.screens.entities.PromptEntity
import com.pritara.android.data.DataStore
import kotlinx.coroutines.launch
import app.json.ChatPatterns
import app.json.monthName
import app.json.parseDateTime
import app.json.year
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import com.bumptech.glide.toLocalDateTime

class CopilotViewModel(
    dataStore: DataStore, val repository: Repository
) : StatefulViewModel() {

    /**
     * Set to true when a chat's messages are put into messages, and set to false by the thumbs
     * handlers; scrollToEnd reads it.
     */
    var historyVisible = false

    /**
     * The chat list scrolls to its last message when it changes: true after a chat was loaded,
     * false after a vote, so voting leaves the list where it is.
     */
    val scrollToEnd: Boolean get() = historyVisible
    /**
     * Sent in every CopilotParams and copied into each ChatEntity's contextType.
     */
    var copilotType = 0
    var userPrompts: List<Prompt>? = null
    var copilotChats: List<Chats>? = null
    /**
     * Points at the chat new messages belong to; set from the latest chat, a chosen chat or a
     * created chat, and cleared when deletion empties the history.
     */
    var chatUuid: String? = null
    var contextUuid: String? = null
    /**
     * Falls back to the mail when the profile's name is blank; stays empty when there is no stored
     * profile.
     */
    var userName = ""
    var mail = ""
    var pendingText: String = ""

    /**
     * The last question sent, which the refresh button sends again; null once the chat is reset.
     */
    var lastQuery: String? = null
    var profile = ""
    /**
     * Computed once in init; later changes to profile or messages do not update it.
     */
    val agentProfile: String
    /**
     * Always replaced with a new list rather than changed in place, so observers get every update.
     */
    val messages = MutableLiveData<List<ChatEntity>>()
    val prompts = MutableLiveData(emptyList<PromptEntity>())

    /**
     * The user's saved prompts, as the saved-prompts sheet is handed them.
     */
    val savedPrompts: List<Prompt>? get() = userPrompts

    /**
     * The chats of this context, as the history sheet is handed them.
     */
    val history: List<Chats>? get() = copilotChats

    init {
        dataStore.userProfile?.let {
            mail = it.mail
            profile = it.profile
            userName = it.name.ifBlank { it.mail }
        }

        // Uses the stored profile picture when it is non-blank, else the profile of the first
        // loaded message with author 1.
        agentProfile = profile.ifBlank { messages.value?.find { it.author == 1 }?.profile.orEmpty() }
    }

    /**
     * The context (meetings, snippets) a streamed answer cites, keyed as in its text.
     */
    val cache = LinkedHashMap<String, ContextMap>()

    /**
     * Set once the socket reports the answer being streamed as finished.
     */
    var finished = false

    /**
     * With reset, old chats, prompts and lists are cleared first. Without it, they stay visible
     * until the fetch replaces them, and they stay for good if the fetch returns no Copilot.
     */
    fun loadMessages(meetingUuid: String?, reset: Boolean) {
        if (reset) {
            userPrompts = null
            copilotChats = null
            messages.value = emptyList()
            prompts.value = emptyList()
        }
        viewModelScope.launch { copilotMessages(meetingUuid) }
    }

    /**
     * Works on the passed model (callers pass this). It always clears messages and ends with
     * Success(Triple(chat, creating, null)); the chat is null when there are no chats.
     */
    fun loadLatestChat(model: CopilotViewModel, creating: Boolean) {
        model.messages.value = emptyList()

        var latestChat: Chats? = null

        val chats = model.copilotChats
        if (chats != null && chats.isNotEmpty()) {
            model.historyVisible = true

            // Grouping by calendar day, sorted newest day first. The first group is therefore the
            // most recent day.
            val grouped = chats.groupBy {
                it.created.toLocalDateTime().parseDateTime().toLocalDate()
            }.toSortedMap(Comparator<LocalDate> { date1, date2 -> date2.compareTo(date1) })

            // groupBy keeps list order, so the chat picked is the first one of the newest day in
            // the order the repository returned, not the latest by time within that day.
            val latestChats = grouped.entries.firstOrNull()?.value
            latestChat = latestChats?.firstOrNull()

            if (latestChats != null && latestChat != null) {
                model.chatUuid = latestChat.uuid
                model.contextUuid = latestChat.contextUuid

                // Only messages with author 1 get this chat user's picture; other authors get
                // null.
                val agentProfilePic = latestChat.user?.profilePic

                val messageList = ArrayList<ChatEntity>()

                // Sorted oldest first by creation time; messages with null or blank text are
                // dropped.
                latestChat.messages?.sortedWith { chat1, chat2 ->
                    chat1.created.toLocalDateTime().parseDateTime()
                        .compareTo(chat2.created.toLocalDateTime().parseDateTime())
                }?.forEach { copilotMessage ->
                    if (copilotMessage.message?.isNotBlank() == true) {
                        messageList.add(
                            ChatEntity(
                                uuid = copilotMessage.uuid,
                                author = copilotMessage.author ?: 0,
                                message = copilotMessage.message,
                                created = copilotMessage.created.toLocalDateTime(),
                                profile = if (copilotMessage.author == 1) agentProfilePic else null,
                                parsedChats = splitCitations(
                                    copilotMessage.author,
                                    copilotMessage.message
                                ),
                                contextMap = copilotMessage.dataJson?.contextMap,
                                contextType = model.copilotType
                            )
                        )
                    }
                }

                model.messages.value = messageList
            }
        }

        model.uiState.value = LoadResult.Success(Triple(latestChat, creating, null))
    }

    // Splits a message into plain text and matched segments; null when nothing matches.
    fun splitCitations(author: Int?, message: String?): ArrayList<ParsedChat>? {

        // Messages by author 1 are never split, and neither are null or blank ones.
        if (message == null || message.isBlank() || author == 1) return null

        val hasCitation = ChatPatterns.citationRegex.containsMatchIn(message)

        if (hasCitation) {
            val chatsList = ArrayList<ParsedChat>()

            if (hasCitation) {
                val matches = ChatPatterns.citationRegex.findAll(message)
                // range.last is inclusive, so each link substring stops one character before the
                // end of the match, and that character is skipped by currentIndex = last + 1.
                val indexes = matches.map { it.range.last }.toList()
                val openIndexes = matches.map { it.range.first }.toList()

                var currentIndex = 0
                // Each match adds a text segment (true) then a match segment (false), and one
                // trailing text segment follows, so n matches give 2n+1 entries; text segments can
                // be empty. For a match spanning 4..6 in a 12-character message, the segments are
                // 0..3, 4..5 and 7..11.
                for (i in 0 until matches.count()) {
                    val text = message.substring(currentIndex, openIndexes[i])
                    chatsList.add(ParsedChat(true, text))

                    val link = message.substring(openIndexes[i], indexes[i])
                    chatsList.add(ParsedChat(false, link))

                    currentIndex = indexes[i] + 1
                }
                val text = message.substring(currentIndex, message.length)
                chatsList.add(ParsedChat(true, text))
            }

            return chatsList
        } else {
            return null
        }
    }

    suspend fun contextMeeting(timestamp: String, meetingUuid: String) {
        uiState.value = LoadResult.Loading
        // The repository's result becomes the state as it is, including any failure it carries.
        uiState.value = repository.contextMeeting(timestamp, meetingUuid)
    }

    /**
     * Leaves copilotChats untouched; historyDeleted removes the entry locally.
     */
    suspend fun copilotHistoryDelete(uuid: String) {
        uiState.value = LoadResult.Loading

        val deleted = repository.deleteCopilotHistory(uuid)

        uiState.value = LoadResult.Success(CopilotHistory(2, null, uuid, deleted))
    }

    suspend fun copilotHistoryRename(uuid: String, updated: String) {
        uiState.value = LoadResult.Loading

        val renamed = repository.renameCopilotHistory(uuid, updated)

        // A null result or an unknown uuid leaves the cache unchanged, but Success is still
        // emitted with the null result.
        renamed?.let { c ->
            copilotChats?.let { chats ->
                val index = chats.indexOfFirst { it.uuid == c.uuid }

                if (index != -1) {
                    chats[index].name = c.name
                }
            }
        }
        uiState.value = LoadResult.Success(CopilotHistory(1, renamed))
    }

    /**
     * When the data is a Copilot, observers see Loading, IdleState, the Triple from loadLatestChat
     * and then Success(true). Otherwise they see only Loading, IdleState and Success(true), and
     * the cached data is kept.
     */
    suspend fun copilotMessages(meetingUuid: String?) {
        uiState.value = LoadResult.Loading

        val params = CopilotParams(copilotType, meetingUuid)

        val instance = repository.copilotMessages(params)

        uiState.value = LoadResult.IdleState

        (instance.data as? Copilot)?.let { copilot ->
            copilotChats = copilot.chats
            userPrompts = copilot.userPrompts

            loadLatestChat(this, false)

            val list = ArrayList<PromptEntity>()

            copilot.suggestedPrompts?.prompts?.forEach { prompt ->
                if (prompt.text?.isNotBlank() == true) {
                    // Suggested prompts with blank text are skipped; a missing type becomes "0".
                    list.add(PromptEntity(prompt.type ?: "0", prompt.text))
                }
            }

            // The four fixed prompts, typed "1", are appended only when a meeting uuid is given,
            // after the suggested ones.
            if (!meetingUuid.isNullOrBlank()) {
                list.addAll(
                    listOf(
                        PromptEntity("1", "Can you summarize the key discussion points from this conversation?"),
                        PromptEntity("1", "What action items were discussed during this conversation?"),
                        PromptEntity("1", "What were the main topics covered in this conversation?"),
                        PromptEntity("1", "Can you list the pain points the client is currently facing?")
                    )
                )
            }

            prompts.value = list
        }
        uiState.value = LoadResult.Success(true)
    }

    suspend fun createChat(message: String, meetingUuid: String) {
        uiState.value = LoadResult.Loading

        // Messages of 100 characters or more become their first 96 characters plus "...", which is
        // 99 characters; a 99-character message is kept whole.
        val title = if (message.length >= 100) message.substring(
            0, if (message.length > 96) 96 else message.length
        ) + "..." else message

        val params = CopilotParams(copilotType, meetingUuid)

        val instance = repository.createChat(title, params)

        uiState.value = LoadResult.IdleState

        // A null result keeps the previous chat and context ids.
        instance?.let {
            chatUuid = it.uuid
            contextUuid = it.contextUuid
        }

        // The observer gets the full message, not the shortened title.
        uiState.value = LoadResult.Success(Pair(meetingUuid, message))
    }

    suspend fun deletePrompt(promptUuid: String) {
        uiState.value = LoadResult.Loading

        // The cached userPrompts list is not changed here; the observer gets the uuid with the
        // repository's result.
        val instance = repository.deleteSavedPrompt(promptUuid)

        uiState.value = LoadResult.Success(Pair(promptUuid, instance))
    }

    /**
     * Only updates local state; no repository call is made here.
     */
    suspend fun historyDeleted(current: Boolean, passedUuid: String) {
        uiState.value = LoadResult.Loading

        copilotChats = copilotChats?.toMutableList()?.apply {
            removeIf { it.uuid == passedUuid }
        }?.toList()

        // When no chats remain, the ids are cleared so that no deleted chat is targeted.
        if (copilotChats.isNullOrEmpty()) {
            chatUuid = null
            contextUuid = null
        }

        // If the deleted chat was the one shown, the newest remaining chat is loaded, with
        // creating set to true in its Triple.
        if (current) {
            loadLatestChat(this, true)
        } else {
            uiState.value = LoadResult.Success(true)
        }
    }

    /**
     * The parameter shadows the chatUuid field. Only the feedback slot of the payload is filled.
     */
    suspend fun sendFeedback(chatUuid: String, feedback: String) {
        uiState.value = LoadResult.Loading

        repository.copilotFeedback(chatUuid, ReactionPayload(null, null, null, feedback, null))

        uiState.value = LoadResult.IdleState
        uiState.value = LoadResult.Success(true)
    }

    suspend fun showHistory(copilotChats: List<Chats>?) {
        val items = ArrayList<Any>()

        uiState.value = LoadResult.Loading

        if (copilotChats != null) {
            // Same newest-day-first grouping as loadLatestChat. The result is a flat list of a
            // header followed by that day's chats.
            val grouped =
                copilotChats.groupBy { it.created.toLocalDateTime().parseDateTime().toLocalDate() }
                    .toSortedMap(Comparator<LocalDate> { date1, date2 -> date2.compareTo(date1) })

            grouped.entries.forEach { (date, groupedChats) ->
                val now = LocalDate.now()
                // ChronoUnit counts whole 7-day, month or year periods, not calendar ones. A day 3
                // days back is "This Week", 10 days back is "Last Week", 20 days is "This Month",
                // 40 days is "Last Month" and 400 days is "Last Year".
                val dayDiff = ChronoUnit.DAYS.between(date, now)
                val weekDiff = ChronoUnit.WEEKS.between(date, now)
                val monthDiff = ChronoUnit.MONTHS.between(date, now)
                val yearDiff = ChronoUnit.YEARS.between(date, now)

                val dateString = when {
                    dayDiff == 0L -> "Today"
                    dayDiff == 1L -> "Yesterday"
                    weekDiff == 0L -> "This Week"
                    weekDiff == 1L -> "Last Week"
                    monthDiff == 0L -> "This Month"
                    monthDiff == 1L -> "Last Month"
                    yearDiff == 0L -> "This Year"
                    yearDiff == 1L -> "Last Year"
                    else -> "${date.monthName()} ${date.year()}"
                }

                // A header is added for every day group, so separate days in the same range each
                // get a header with the same text.
                items.add(HeaderItem(dateString))

                groupedChats.forEach {
                    items.add(ChatItem(it))
                }
            }
        }
        uiState.value = LoadResult.Success(items)
    }

    /**
     * A null chat leaves messages empty and the ids unchanged, yet still ends in Success(true).
     */
    suspend fun showMessages(passed: Chats?) {
        historyVisible = true
        messages.value = emptyList()
        uiState.value = LoadResult.Loading

        if (passed != null) {
            chatUuid = passed.uuid
            contextUuid = passed.contextUuid

            val agentProfilePic = passed.user?.profilePic

            val messageList = ArrayList<ChatEntity>()

            passed.messages?.sortedWith { chat1, chat2 ->
                chat1.created.toLocalDateTime().parseDateTime()
                    .compareTo(chat2.created.toLocalDateTime().parseDateTime())
            }?.forEach { copilotMessage ->
                if (copilotMessage.message?.isNotBlank() == true) {
                    messageList.add(
                        ChatEntity(
                            uuid = copilotMessage.uuid,
                            author = copilotMessage.author ?: 0,
                            message = copilotMessage.message,
                            created = copilotMessage.created.toLocalDateTime(),
                            profile = if (copilotMessage.author == 1) agentProfilePic else null,
                            parsedChats = splitCitations(copilotMessage.author, copilotMessage.message),
                            contextMap = copilotMessage.dataJson?.contextMap,
                            contextType = copilotType
                        )
                    )
                }
            }

            messages.value = messageList
        }

        uiState.value = LoadResult.Success(true)
    }

    suspend fun showUserPrompts(userPrompts: List<Prompt>?) {
        val list = ArrayList<Any>()

        uiState.value = LoadResult.Loading

        // A null list gives an empty Success list.
        userPrompts?.forEach {
            list.add(PromptItem(it))
        }

        uiState.value = LoadResult.Success(list)
    }

    suspend fun tellUsMore(upDownVote: Boolean, uuid: String, feedback: String) {
        uiState.value = LoadResult.Loading

        repository.copilotReaction(
            ReactionPayload(
                uuid = uuid,
                userEmail = mail,
                reactionType = if (upDownVote) "Upvote" else "Downvote",
                details = feedback
            )
        )
        uiState.value = LoadResult.IdleState

        uiState.value = LoadResult.Success(true)
    }

    suspend fun thumbsDownClicked(entity: ChatEntity, position: Int) {
        // The reaction is sent only when the vote is switched on. Switching it off only flips the
        // local flag.
        if (!entity.thumbsDown) {
            repository.copilotReaction(ReactionPayload(entity.uuid, mail, "Downvote"))
        }

        // position must be a valid index in messages. If messages is null, nothing changes,
        // historyVisible included.
        messages.value?.toMutableList()?.let { list ->
            historyVisible = false
            list[position] = entity.copy(thumbsDown = !entity.thumbsDown)
            messages.value = list
        }
    }

    suspend fun thumbsUpClicked(entity: ChatEntity, position: Int) {
        // Does not clear thumbsDown; each flag toggles on its own.
        if (!entity.thumbsUp) {
            repository.copilotReaction(ReactionPayload(entity.uuid, mail, "Upvote"))
        }

        messages.value?.let {  list ->
            val notNull = list.toMutableList()
            historyVisible = false
            notNull[position] = entity.copy(thumbsUp = !entity.thumbsUp)
            messages.value = notNull
        }
    }
}
