/*
 * Loads a meeting's details, snippets, snippet insights, comments, users and transcripts through
 * the repository, each in a coroutine on viewModelScope, and publishes a loading marker and then
 * the outcome on the inherited uiState. handleResult turns Transcription payloads into alternating
 * header and transcript rows and List payloads into SnippetItem rows. Among successes, it
 * publishes only those two kinds. Comment calls build DetailsViewItem rows locally and turn
 * mention names into + tokens before sending. Transcript rows come from a network request, from
 * DataStore.prefetchedItems filled by an earlier prefetch, or from speakers and transcripts cached
 * in DataStore.
 */
package com.pritara.android.screens.meetings.details

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.CommentPayload
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.models.Snippet
import com.pritara.android.domains.models.Speaker
import com.pritara.android.domains.models.Transcription
import com.pritara.android.domains.models.UpdateMeetingPayload
import com.pritara.android.domains.repositories.PritaraRepository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.google.android.play.core.ktx.c_2
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toEntity
import mappers.toSnippetEntity
import results.LoadResult
import app.textwatch.MentionSpan
import storage.DataStore
import utils.EmailUtils
import app.json.EntityJsonUtils

/**
 * DataStore supplies the profile, settings and cached transcripts and receives meetingDetails and
 * prefetchedItems; the repository's flows feed uiState.
 */
class DetailsViewModel(
    val dataStore: DataStore,
    private val repository: PritaraRepository
) : StatefulViewModel() {

    /**
     * Passed as usermail whenever a comment entity is built; it stays empty without a stored
     * profile.
     */
    var userMail = ""
    var organization = ""
    val listItems = ArrayList<Any>()
    val extraItems = ArrayList<Any>()
    /**
     * The organisation whose users users() requests; it is an empty string if no profile existed
     * at construction.
     */
    var organizationId = ""
    var isAdmin = false
    var sharingDisabled = false
    var meetingDeleteDisabled = false
    var canDeleteMeeting = false

    /**
     * Read once when the model is created; a missing profile, settings or policies object leaves
     * the matching fields at their defaults.
     */
    init {
        dataStore.userProfile?.let {
            userMail = it.mail
            organization = it.organization
            organizationId = it.organizationId
            // The role is trimmed and lowercased first, so "ADMIN" counts as admin and "admins"
            // does not.
            isAdmin = it.role.trim().lowercase().let { it == "admin" }
        }
        dataStore.orgSettings?.let {
            // Comparing with true treats a null setting as false.
            sharingDisabled = it.disableSharing == true
            meetingDeleteDisabled = it.disableMeetingDelete == true
        }
        dataStore.orgPolicies?.let {
            // Only an explicit true allows user deletion; null gives false.
            canDeleteMeeting = it.allowUserDeleteMeeting == true
        }
    }

    /**
     * Builds DetailsParams from the arguments as given, a null mail included, and streams
     * getDetails into handleResult.
     */
    fun details(
        meetingUuid: String?,
        snippetUuid: String?,
        deepLinkUrl: String?,
        recordingUrl: String?,
        recordingUuid: String?,
        mail: String?,
        startTimestamp: Double?,
        entity: PlaylistContentEntity?,
        playFlow: PlayFlow,
        meetingType: MeetingType
    ) {
        viewModelScope.launch {
            // The cached details are dropped before the new request, so DataStore holds none from
            // the previous meeting while this one loads.
            dataStore.meetingDetails = null
            val parms = DetailsParams(
                meetingUuid = meetingUuid,
                snippetUuid = snippetUuid,
                deepLinkUrl = deepLinkUrl,
                recordingUrl = recordingUrl,
                recordingUuid = recordingUuid,
                mail = mail,
                startTimestamp = startTimestamp,
                entity = entity,
                playFlow = playFlow,
                meetingType = meetingType
            )
            // LoaderVisible is published on start, and each result then passes through
            // handleResult.
            repository.getDetails(parms)
                .onStart { uiState.value = LoadResult.LoaderVisible }
                .collect { result-> handleResult(result) }
        }
    }

    /**
     * Loading is published on start; each outcome then goes through handleResult, so non-success
     * results are published unchanged.
     */
    fun deleteMeeting(uuid: String) {
        viewModelScope.launch {
            repository.deleteMeeting(uuid)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { handleResult(it) }
        }
    }

    fun updateMeetingTitle(uuid: String, subject: String) {
        viewModelScope.launch {
            repository.updateMetingTitle(uuid, UpdateMeetingPayload(subject))
                .onStart { uiState.value = LoadResult.Loading }
                .collect {
                    // A success publishes the subject string that was sent, not the response data;
                    // anything else goes to handleResult.
                    if (it is LoadResult.Success) {
                        uiState.value = LoadResult.Success(subject)
                    } else
                        handleResult(it)
                }
        }
    }

    /**
     * Private and non-generic; non-success results are published unchanged, and among successes
     * only Transcription and List payloads publish anything.
     */
    private fun handleResult(result: LoadResult) {
        when (result) {
            is LoadResult.Success -> {
                when (val data = result.data) {
                    is Transcription -> {
                        val items = mutableListOf<Any>()
                        val raw = data.transcript
                        val speakers: Map<String, Speaker>? = data.speakers
                        // A null or blank transcript gives an empty row list, which is still
                        // published.
                        if (raw?.isNotBlank() == true) {
                            // EntityJsonUtils.parseTranscripts splits the raw text into items with
                            // a speaker key, transcript text and timestamps.
                            val transcripts = EntityJsonUtils.parseTranscripts(raw)
                            transcripts.forEach { item ->
                                val speaker = speakers?.get(item.speaker)
                                // c_2.N receives the key, the stored speakerNumber and true; its
                                // result is used both as the header's speakerNumber and in the
                                // fallback name.
                                val speakerNumber = c_2.N(item.speaker, speaker?.speakerNumber, true)
                                // The name falls back from the stored name to the email and then
                                // to "Speaker " plus the number.
                                val speakerName = speaker?.name ?: speaker?.email ?: "Speaker $speakerNumber"
                                // Each item adds two rows, a HeaderItem and then a TranscriptItem;
                                // an item without timestamps gets an empty startDate and a null
                                // startTime.
                                items.add( HeaderItem(
                                    name = speakerName,
                                    startDate = if (item.timestamps.isEmpty()) "" else c_2.Q(item.timestamps.first().toInt(), true),
                                    speakerNumber = speakerNumber,
                                    startTime = item.timestamps.firstOrNull()
                                ) )
                                // The transcript row carries the resolved name, so it matches its
                                // header.
                                items.add(TranscriptItem(
                                    TranscriptEntity(speakerName,item.transcript, item.timestamps)
                                ))
                            }
                        }
                        uiState.value = LoadResult.Success(items)
                    }

                    is List<*> -> {
                        val list = mutableListOf<Any>()
                        if (data.isNotEmpty()) {
                            // Sorted with DateComparator and SortBy.DATE_ASC before hidden
                            // snippets are filtered, so index refers to the full sorted list.
                            val data = (data as List<Snippet>)
                                .sortedWith(DateComparator(SortBy.DATE_ASC))
                            val size = data.size
                            data.forEachIndexed { index, item ->
                                if (item.visible == true) {
                                    item.toSnippetEntity().let {entity->
                                        entity.time = c_2.R(entity.startTime, entity.milliseconds, false)
                                        entity.duration = c_2.k(entity.durationDouble, false)
                                        // isEnabled is false only for the snippet at the last
                                        // sorted index, so of four sorted snippets only index 3
                                        // gets false.
                                        list.add(
                                            SnippetItem(
                                                snippet = entity,
                                                isEnabled = index != size-1
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // Published even when empty, so an empty list replaces earlier rows.
                        uiState.value = LoadResult.Success(list)
                    }
                }
            }
            else -> uiState.value = result
        }
    }

    /**
     * Loading is published on start, and results reach handleResult, whose List branch builds the
     * SnippetItem rows.
     */
    fun snippets(uuid: String) {
        viewModelScope.launch {
            repository.getSnippets(uuid)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { handleResult(it) }
        }
    }

    /**
     * Loading is published on start; failures are published unchanged, and a success whose data is
     * not a SnippetAnalysis publishes nothing.
     */
    fun snippetAnalysis(uuid: String, startTime: Long, playFlow: PlayFlow) {
        viewModelScope.launch {
            repository.getSnippetAnalysis(uuid)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { result ->
                    if (result is LoadResult.Success) {
                        when (val data = result.data) {
                            is SnippetAnalysis -> {
                                // The mapped entity's summary is rewritten with
                                // processBulletPoints and BULLET_CHAR_TWO before it is published.
                                val entity = data.toAnalyticsEntity()
                                entity.summary =
                                    entity.summary.processBulletPoints(BULLET_CHAR_TWO)
                                // LIBRARY flows get an InsightItem whose start text is empty when
                                // startTime is 0 or less; every other flow gets a
                                // SnippetInsightItem that carries the raw startTime as position.
                                if (playFlow == PlayFlow.LIBRARY)
                                    uiState.value = LoadResult.Success(
                                        InsightItem(
                                            analytics = entity,
                                            startTime = if (startTime > 0) c_2.Q(startTime.toInt(), true) else ""
                                        )
                                    )
                                else
                                    uiState.value = LoadResult.Success(
                                        DetailsViewItem.SnippetInsightItem(
                                            analytics = entity,
                                            position = startTime
                                        )
                                    )
                            }

                            else -> {}
                        }
                    } else uiState.value = result
                }
        }
    }

    /**
     * getComments is used as a direct LoadResult inside also, not collected, so LoaderVisible is
     * set by hand and exactly one state follows it.
     */
    fun comments(uuid: String, snippetEndTime: Double?) {
        viewModelScope.launch {
            uiState.value = LoadResult.LoaderVisible
            repository.getComments(uuid)
                .also { result ->
                   if (result is LoadResult.Success) {
                        // The safe cast turns any non-list payload into null, which yields an
                        // empty Success list.
                        val data = result.data as? List<Comment>
                        val items = mutableListOf<Any>()
                        if (!data.isNullOrEmpty()) {
                            // Top-level comments are sorted with DateComparator and
                            // SortBy.DATE_ASC; blank text or isActive not true drops a comment
                            // along with its replies.
                            data.sortedWith(DateComparator(SortBy.DATE_ASC)).forEach { item->
                                if (item.text?.isNotBlank() == true
                                    && item.isActive == true) {
                                    // With snippetEndTime 20.0, a comment starting at 25.0 is
                                    // hidden and a missing startTime counts as 0.0 and shows; a
                                    // null or non-positive end shows every comment.
                                    val isVisible =
                                        if ((snippetEndTime != null) && (snippetEndTime > 0))
                                            (item.startTime ?: 0.0) <= snippetEndTime
                                        else true
                                    // A comment past the snippet end is skipped together with its replies
                                    if (!isVisible) return@forEach
                                    // Top-level rows use the comment's uuid as id with isReply
                                    // false; the reply rows below reuse the parent's uuid as id
                                    // and set isReply true.
                                    items.add(DetailsViewItem.CommentItem(
                                        id = item.uuid,
                                        comment = item.toEntity(
                                            usermail = userMail,
                                            meetingId = uuid,
                                            isReply = false
                                        ),
                                        isReply = false
                                    ))
                                    val children = item.children
                                    if (!children.isNullOrEmpty()) {
                                        // Replies keep their received order and are filtered one
                                        // by one with the same text, active and end-time checks.
                                        children.forEach { reply->
                                            if (reply.text?.isNotBlank() == true
                                                && reply.isActive == true) {
                                                val isVisible =
                                                    if ((snippetEndTime != null) && (snippetEndTime > 0))
                                                        (reply.startTime ?: 0.0) <= snippetEndTime
                                                    else true
                                                if (isVisible)
                                                    items.add(DetailsViewItem.CommentItem(
                                                        id = item.uuid,
                                                        comment = reply.toEntity(
                                                            usermail = userMail,
                                                            meetingId = uuid,
                                                            isReply = true
                                                        ),
                                                        isReply = true
                                                    ))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                       // One Success carries all rows, possibly none.
                       uiState.value = LoadResult.Success(items)
                   } else uiState.value = result
                }
        }
    }

    fun postComment(
        type: Int,
        text: String,
        uuid: String,
        start: Double?,
        parent: String?,
        commentPrivacy: Int?,
        mentions: ArrayList<MentionSpan>
    ) {
        viewModelScope.launch {
            // Mentions are applied in order; each replaces every occurrence of its trimmed
            // mentionName with a + token built from mentionEmail.
            val finalText = if (mentions.isNotEmpty()) {
                mentions.fold(text) { current, mention ->
                    if (mention.mentionEmail.endsWith("-", ignoreCase = true)) {
                        current.replace(mention.mentionName.trim(), "+team-${mention.mentionEmail}")
                    } else {
                        current.replace(mention.mentionName.trim(), "+${mention.mentionEmail}")
                    }
                }
            } else text
            // End is start plus 5, so 8.5 gives 13.5; without a start, both stay null.
            val endTime = if (start != null) (start + 5.toDouble()) else null
            val payload = CommentPayload(text=finalText, privacy= commentPrivacy, endTimeDouble = endTime, startTimeDouble = start, parentUuid= parent)
            // Loading is published on start; failures go to uiState unchanged, and a success
            // without a Comment publishes nothing more.
            repository.postComment(uuid, payload)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { result ->
                    if (result is LoadResult.Success) {
                        val data = result.data
                        if (data is Comment) {
                              // Both branches publish the new comment's uuid as id and type as
                              // position; they differ only in isReply, which is true when a parent
                              // uuid was given.
                              when (parent){
                                  null -> uiState.value = LoadResult.Success(
                                      DetailsViewItem.CommentItem(
                                          id = data.uuid,
                                          comment = data.toEntity(
                                              usermail = userMail,
                                              meetingId = uuid,
                                              isReply = false
                                          ),
                                          isReply = false,
                                          position = type
                                      )
                                  )
                                  else -> uiState.value = LoadResult.Success(DetailsViewItem.CommentItem(
                                      id = data.uuid,
                                      comment = data.toEntity(
                                          usermail = userMail,
                                          meetingId = uuid,
                                          isReply = true
                                      ),
                                      isReply = true,
                                      position = type
                                  ))
                              }
                        }
                    } else uiState.value = result
                }
        }
    }

    fun editComment(
        type: Int,
        text: String,
        uuid: String,
        child: Boolean,
        commentUuid: String,
        commentPrivacy: Int?,
        mentions: ArrayList<MentionSpan>
    ) {
        viewModelScope.launch {
            // Each trimmed mentionEmail becomes a token: a valid email or a value starting with
            // "team-" in any case gets only "+", and anything else gets "+team-", so "qa" gives
            // "+team-qa".
            val finalText = if (mentions.isNotEmpty()) {
                mentions.fold(text) { current, mention ->
                    val cleanEmail = mention.mentionEmail.trim()
                    val replaceString = if (EmailUtils.isValidEmail(cleanEmail)) {
                        "+$cleanEmail"
                    } else if (cleanEmail.startsWith("team-", ignoreCase = true)) {
                        "+$cleanEmail"
                    } else "+team-$cleanEmail"
                    // Every occurrence of the trimmed mentionName is replaced.
                    current.replace(mention.mentionName.trim(), replaceString)
                }
            } else text
            // Only text and privacy are set; the time and parent fields keep CommentPayload's
            // defaults.
            val payload = CommentPayload(text=finalText, privacy= commentPrivacy)
            repository.editComment(uuid, commentUuid, payload)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { result ->
                    if (result is LoadResult.Success) {
                        val data = result.data
                        if (data is Comment) {
                            // child drives both the entity's isReply and the row's isReply, type
                            // is echoed as position, and only a Comment payload publishes a row.
                            uiState.value = LoadResult.Success(DetailsViewItem.CommentItem(
                                id = data.uuid,
                                comment = data.toEntity(
                                    usermail = userMail,
                                    meetingId = uuid,
                                    isReply = child
                                ),
                                isReply = child,
                                position = type
                            ))
                        }
                    } else uiState.value = result
                }
        }
    }

    fun deleteComment(
        type: Int,
        position: Int,
        uuid: String,
        parentId: String?,
        commentUuid: String,
        parent: Boolean
    ) {
        viewModelScope.launch {
            // The success data is ignored; the DeletedCommentId is built entirely from the
            // arguments.
            repository.deleteComment(uuid, commentUuid)
                .onStart { uiState.value = LoadResult.Loading }
                .collect { result ->
                   if (result is LoadResult.Success) {
                        // parentId is added only when it is not null, and the parent flag is
                        // passed as isReply.
                        when (parentId) {
                            null -> uiState.value = LoadResult.Success(
                                DetailsViewItem.DeletedCommentId(
                                    commentId = commentUuid,
                                    isReply = parent,
                                    position = position,
                                    commentType = type
                                )
                            )

                            else -> uiState.value = LoadResult.Success(
                                DetailsViewItem.DeletedCommentId(
                                    commentId = commentUuid,
                                    isReply = parent,
                                    position = position,
                                    commentType = type,
                                    parentId = parentId
                                )
                            )
                        }
                   } else uiState.value = result
                }
        }
    }

    /**
     * Results go through handleResult and are published under its rules.
     */
    fun users() {
        viewModelScope.launch {
            repository.users(organizationId, true)
                .collect { result -> handleResult(result) }
        }
    }

    /**
     * Takes rows from the first source that applies: rows left by prefetch, then a network
     * request, then rows rebuilt by buildItems.
     */
    fun transcripts(uuid: String?, public: Boolean, playFlow: PlayFlow, meetingType: MeetingType) {
       viewModelScope.launch {
           // prefetchedItems is not cleared after use, so repeated calls publish the same rows
           // until prefetch runs again.
           if (dataStore.prefetchedItems.isNotEmpty()) {
               uiState.value = LoadResult.Loading
               // A fresh mutable copy is published, so changes to it do not reach prefetchedItems.
               val items = dataStore.prefetchedItems.toMutableList()
               uiState.value = LoadResult.Success(items)
           } else {
               if (!uuid.isNullOrEmpty()) {
                   // The network is used only for a non-public MEETING flow or a non-public
                   // DEEPLINK whose meetingType is MEETING; a public MEETING uses the cached data.
                   if (((playFlow == PlayFlow.MEETING) || ((playFlow== PlayFlow.DEEPLINK) && (meetingType == MeetingType.MEETING))) && !public) {
                       repository.getTranscripts(uuid)
                           .onStart { uiState.value = LoadResult.Loading }
                           .collect { result-> handleResult(result) }
                   } else {
                       val items = buildItems(public, playFlow)
                       uiState.value = LoadResult.Success(items)
                   }
               } else {
                   // Without a uuid, cached data is used for every flow.
                   val items = buildItems(public, playFlow)
                   uiState.value = LoadResult.Success(items)
               }
           }
       }
    }

    fun prefetch(transcription: String, playFlow: PlayFlow, meetingType: MeetingType, public: Boolean) {
        viewModelScope.launch {
            // Cleared first, so a later transcripts call does not see the previous prefetch's
            // rows, even if this call adds nothing.
            dataStore.prefetchedItems.clear()
            if (transcription.isNotEmpty()) {
                // On the network path, results go through handleResult to uiState and
                // prefetchedItems stays empty; otherwise buildItems' rows are stored for
                // transcripts to publish.
                if (((playFlow == PlayFlow.MEETING) || ((playFlow== PlayFlow.DEEPLINK) && (meetingType == MeetingType.MEETING))) && !public) {
                    repository.getTranscripts(transcription)
                        .collect { result-> handleResult(result) }
                } else dataStore.prefetchedItems.addAll( buildItems(public, playFlow) )
            } else dataStore.prefetchedItems.addAll( buildItems(public, playFlow) )
        }
    }

    // Builds header and transcript rows from the speakers and transcripts cached in the data store
    private fun buildItems(public: Boolean, playFlow: PlayFlow): MutableList<Any> {
        // DETAILS reads the detailsSpeakers and detailsTranscripts caches; other flows read
        // speakers and transcripts.
        val total = dataStore.run { if (playFlow == PlayFlow.DETAILS) detailsSpeakers else speakers }
        val script = dataStore.run { if (playFlow == PlayFlow.DETAILS) detailsTranscripts else transcripts }
        val items = mutableListOf<Any>()
        // The first case needs both speakers and transcripts to be present.
        if (!script.isNullOrEmpty() && !total.isNullOrEmpty()) {
            script.forEach { item ->
                val speakerName = item.speaker
                val timestamps = item.timestamps
                // Public rows compare the speaker number as text with the item's speaker and other
                // rows compare the trimmed name; the item's side is not trimmed.
                val speaker = total.values.firstOrNull {
                    (if (public) it.speakerNumber?.toString()?.trim() else it.name?.trim()) == speakerName
                }
                // The position is the matched speakerNumber plus one, so 0 gives 1; no match or no
                // number gives 0.
                val speakerNumber = speaker?.run { speakerNumber?.plus(1) } ?: 0
                val key = speaker?.speakerNumber?.toString()
                // Public names come from total keyed by the number as text, such as total["1"],
                // and a missing entry gives ""; non-public rows show the item's speaker as it is.
                val displayName = if (public) total[key]?.name ?: "" else speakerName
                items.add(
                    HeaderItem(
                        name = displayName,
                        startDate = if (timestamps.isEmpty()) "" else c_2.Q(timestamps.first().toInt(), true),
                        speakerNumber = speakerNumber,
                        startTime = timestamps.firstOrNull()
                    )
                )
                // The transcript item itself becomes the row's content.
                items.add(TranscriptItem(item))
            }
        }
        else if (!script.isNullOrEmpty() && total.isNullOrEmpty()
            && (playFlow == PlayFlow.DETAILS)) {
            script.forEach { item ->
                val speakerName = item.speaker.trim()
                val timestamps = item.timestamps
                // The label is split on spaces into at most four parts, and only labels of exactly
                // two parts give rows, so "Speaker 4" is kept and "Guest Speaker 4" is dropped.
                val parts = speakerName.split(" ", limit = 4)
                if (parts.isNotEmpty() && parts.size == 2) {
                    // c_2.N receives the second word, a null default and true, and the header's
                    // startTime is left null here.
                    val speakerNumber = c_2.N(parts[1].trim(), null, true)
                    items.add(
                        HeaderItem(
                            name = "Speaker $speakerNumber",
                            startDate = if (timestamps.isEmpty()) "" else c_2.Q(timestamps.first().toInt(), true),
                            speakerNumber = speakerNumber,
                            startTime = null
                        )
                    )
                    items.add(TranscriptItem(item))
                }
            }
        }
        // Empty when there are no transcripts, or when no speakers are cached outside DETAILS.
        return items
    }
}
