/*
 * Stand-in for the app's backend (see BackendServer.kt): the state it keeps. Loaded from
 * stubs/backend/data/backend-data.json, then changed only by what clients send.
 */
package backend

import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@Suppress("UNCHECKED_CAST")
fun Any?.asObj(): Json = this as Json

@Suppress("UNCHECKED_CAST")
fun Any?.asList(): MutableList<Any?> = (this as? MutableList<Any?>) ?: ArrayList()

fun Any?.str(): String? = this as? String

fun newUuid(prefix: String) = prefix + "-" + UUID.randomUUID().toString().substring(0, 8)

fun now(): String = Instant.now().toString()

/** Reads ISO instants or plain dates ("2024-05-06"); null when absent or unreadable. */
fun parseTime(value: Any?): Instant? {
    val s = value as? String ?: return null
    if (s.isBlank()) return null
    return try {
        Instant.parse(s)
    } catch (e: Exception) {
        try {
            java.time.OffsetDateTime.parse(s).toInstant()
        } catch (e2: Exception) {
            try {
                LocalDate.parse(s.take(10)).atStartOfDay().toInstant(ZoneOffset.UTC)
            } catch (e3: Exception) {
                null
            }
        }
    }
}

class Store(dataFile: File) {
    val data: Json = gson.fromJson(dataFile.readText(), Any::class.java).asObj()
    val org: Json = data["organization"].asObj()
    val users: List<Json> = data["users"].asList().map { it.asObj() }
    val teams: List<Json> = data["teams"].asList().map { it.asObj() }
    val types: List<Json> = data["meeting_types"].asList().map { it.asObj() }
    val outcomes: List<Json> = data["meeting_outcomes"].asList().map { it.asObj() }
    val companies: List<Json> = data["companies"].asList().map { it.asObj() }

    val meetings = LinkedHashMap<String, Json>().apply {
        data["meetings"].asList().forEach { m -> m.asObj().let { put(it["uuid"] as String, it) } }
    }
    val playlists = LinkedHashMap<String, Json>()
    val snippets = LinkedHashMap<String, Json>().apply {
        data["snippets"].asList().forEach { s -> s.asObj().let { put(it["uuid"] as String, it) } }
    }
    val schedulers = LinkedHashMap<String, Json>().apply {
        data["schedulers"].asList().forEach { s -> s.asObj().let { put(it["uuid"] as String, it) } }
    }

    /** token -> email of the user it was issued to. Logging out removes the token. */
    val tokens = ConcurrentHashMap<String, String>()
    val comments = HashMap<String, MutableList<Json>>()
    val meetingShares = HashMap<String, Json>()
    val highlightShares = HashMap<String, Json>()
    val chats = LinkedHashMap<String, Json>()
    val userPrompts = HashMap<String, MutableList<Json>>()
    val reactions = ArrayList<Json>()
    val accessRequests = ArrayList<Json>()
    val recentSearches = HashMap<String, LinkedHashMap<String, Json>>()

    /** Upload forms handed out by get_signed_url: policy -> {key, user, signature}. */
    val uploadForms = HashMap<String, Json>()

    /** Objects stored by the upload form post: key -> bytes. */
    val objects = ConcurrentHashMap<String, ByteArray>()
    val uploads = ArrayList<Json>()

    init {
        data["playlists"].asList().forEach { p ->
            val pl = p.asObj()
            var order = 0
            pl["contents"] = pl["meetings"].asList().map { uuid ->
                obj(
                    "uuid" to newUuid("pc"), "meeting" to uuid, "highlight" to null, "order" to ++order,
                    "created" to pl["created"], "created_by" to pl["created_by"], "addition_type" to 1,
                )
            }.toMutableList()
            playlists[pl["uuid"] as String] = pl
        }
        meetings.values.filter { it["privacy"] == "public" }.forEach { m ->
            meetingShares[m["uuid"] as String] = newShare(m["uuid"] as String, null, m["organizer_email"] as String).also { it["public"] = true }
        }
    }

    // ─── users and sign-in ───────────────────────────────────────────────────────────────────

    fun userByEmail(email: String?): Json? = users.firstOrNull { (it["email"] as String).equals(email, true) }

    fun issueToken(user: Json): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user["email"] as String
        return token
    }

    /**
     * The token comes in the Authorization header ("Token t", "Bearer t" or just "t"). No header:
     * 401 "Authentication credentials were not provided."; an unknown or revoked token: 401
     * "Incorrect authentication credentials."; a deactivated user: 403.
     */
    fun authenticate(call: Call): Json {
        val header = call.header("Authorization")?.trim()
        if (header.isNullOrBlank()) throw ApiError(401, "Authentication credentials were not provided.")
        val token = header.substringAfterLast(' ')
        val email = tokens[token] ?: throw ApiError(401, "Incorrect authentication credentials.")
        val user = userByEmail(email) ?: throw ApiError(401, "Incorrect authentication credentials.")
        if (user["active"] == false) throw ApiError(403, "User inactive or deleted.")
        return user
    }

    fun tokenOf(call: Call) = call.header("Authorization")!!.trim().substringAfterLast(' ')

    fun teamsOf(email: String): List<Json> = teams.filter { t -> t["members"].asList().any { (it as String).equals(email, true) } }

    fun orgDomain() = org["domain"] as String

    // ─── JSON in the API's shapes ───────────────────────────────────────────────────────────

    /** A Person for any email: a known user's details, otherwise a name from the address. */
    fun person(email: String?): Json? {
        if (email == null) return null
        val u = userByEmail(email)
        if (u != null) {
            val first = u["first_name"] as String
            val last = u["last_name"] as String
            return obj(
                "uuid" to u["uuid"], "email" to u["email"], "first_name" to first, "last_name" to last,
                "person_name" to "$first $last", "common_name" to "$first $last", "position" to u["position"],
                "job_function" to u["job_function"], "is_active" to u["active"], "profile_pic" to null,
                "response_status" to "accepted",
            )
        }
        val local = email.substringBefore('@').split('.', '_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        return obj(
            "uuid" to null, "email" to email, "first_name" to local.substringBefore(' '),
            "last_name" to local.substringAfter(' ', ""), "person_name" to local, "common_name" to local,
            "is_active" to true, "response_status" to "accepted",
        )
    }

    fun typeJson(uuid: String?): Json? {
        if (uuid == null) return null
        val t = (types + outcomes).firstOrNull { it["uuid"] == uuid } ?: return null
        return obj(
            "uuid" to t["uuid"], "label" to t["label"], "created" to "2024-01-01T00:00:00Z", "deletable" to true,
            "source" to 1, "organization" to org["uuid"], "is_active" to true,
            "foreground_color" to t["foreground_color"], "background_color" to t["background_color"],
        )
    }

    fun teamJson(t: Json) = obj(
        "name" to t["name"], "uuid" to t["uuid"], "handle" to t["handle"], "modified" to "2024-01-01T00:00:00Z",
        "visibility" to t["visibility"], "organization" to org["uuid"], "user_count" to t["members"].asList().size,
        "is_primary" to t["is_primary"], "managers" to t["managers"].asList().map { person(it as String) },
    )

    fun privacyJson(privacy: Any?, teamUuids: Any?) = obj(
        "privacy" to privacy,
        "teams_with_access" to teamUuids.asList().mapNotNull { id -> teams.firstOrNull { it["uuid"] == id } }
            .map { obj("uuid" to it["uuid"], "name" to it["name"]) },
    )

    fun transcriptOf(m: Json): List<Json> = m["transcript"].asList().map { it.asObj() }

    /** Copilot's answer, made from the meeting's transcript: the lines sharing the most words with the question. */
    fun copilotAnswer(m: Json?, question: String): String {
        if (m == null) return "Ask about a meeting to get an answer from its transcript."
        val words = question.lowercase().split(Regex("\\W+")).filter { it.length > 3 }.toSet()
        val hits = transcriptOf(m).map { l -> l to (l["transcript"] as String).lowercase().split(Regex("\\W+")).count { it in words } }
            .filter { it.second > 0 }.sortedByDescending { it.second }.take(2).map { it.first }
        if (hits.isEmpty()) return "The meeting \"${m["subject"]}\" does not mention that."
        return hits.joinToString("\n") { l -> "${speakers(m)[l["speaker"]]?.get("name")}: ${l["transcript"]}" }
    }

    /** speaker id -> [[start, end], ...], from the transcript's timestamps. */
    /** The meeting's topics (intro, pricing, next_steps...) and the stretches they were talked about in. */
    fun segmentLabels(m: Json): Json = m["segment_labels"]?.asObj() ?: obj()

    fun speakerSegments(m: Json): Map<String, List<List<Double>>> =
        transcriptOf(m).groupBy { it["speaker"] as String }.mapValues { (_, chunks) ->
            chunks.map { c -> c["timestamps"].asList().map { (it as Number).toDouble() } }
        }

    fun speakers(m: Json): Map<String, Json> = m["speakers"]?.asObj().orEmpty().entries.associate { (id, email) ->
        val p = person(email as String)!!
        id to obj(
            "name" to p["person_name"], "email" to email, "is_rep" to email.endsWith("@" + orgDomain()),
            "speaker_number" to id.toInt(),
        )
    }

    private val mediaSecret = UUID.randomUUID().toString()

    /** Media links are signed like storage links: the sig query must match the file name. */
    fun mediaSig(file: String) = sha(mediaSecret + file).take(16)

    /** The file of [m]'s media, or of the part of it that [name] (a snippet's uuid) names. */
    fun mediaFile(m: Json, name: Any? = m["uuid"]) = name as String + (m["object_key"]?.let { "." + (it as String).substringAfterLast('.', "bin") } ?: ".wav")

    fun mediaUrl(base: String, m: Json, name: Any? = m["uuid"]) = mediaFile(m, name).let { base + "media/" + it + "?sig=" + mediaSig(it) }

    fun recordingData(base: String, m: Json): Json? {
        if (m["has_recording"] != true) return null
        return obj(
            "uuid" to "rec-" + m["uuid"], "duration" to m["duration"], "speakers" to speakers(m),
            "recording_file" to mediaUrl(base, m), "recording_codec" to if (m["is_video"] == true) "h264" else "aac",
            "is_video_present" to m["is_video"], "is_audio_present" to true,
            "transcription_vtt_url" to (m["uuid"] as String + ".vtt").let { base + "media/" + it + "?sig=" + mediaSig(it) }, "transcription_vtt_file" to null,
            "representative_image_file" to (m["uuid"] as String + ".png").let { base + "media/" + it + "?sig=" + mediaSig(it) },
            "speaker_segment" to speakerSegments(m),
        )
    }

    fun meetingPlaylists(uuid: String) = playlists.values.filter { pl ->
        pl["contents"].asList().any { it.asObj()["meeting"] == uuid }
    }.map { pl ->
        obj("uuid" to pl["uuid"], "name" to pl["name"],
            "playlist_content_uuid" to pl["contents"].asList().first { it.asObj()["meeting"] == uuid }.asObj()["uuid"])
    }

    fun accountsOf(m: Json): List<Json> = listOfNotNull(m["account"] as? String).mapNotNull { id ->
        companies.firstOrNull { it["uuid"] == id }?.let { c ->
            obj("uuid" to "ma-" + m["uuid"], "meeting" to m["uuid"],
                "account" to obj("uuid" to c["uuid"], "company" to obj("name" to c["name"], "domain" to c["domain"])))
        }
    }

    fun crmTags(m: Json): List<Json> = data["crm"].asObj()["associations"].asObj()[m["uuid"]].asList().map {
        val a = it.asObj()
        obj("tag_type" to a["tag_type"], "data" to obj("name" to a["name"], "email" to a["email"], "company" to a["domain"]))
    }

    fun meetingJson(base: String, m: Json, details: Boolean): Json {
        val uuid = m["uuid"] as String
        val out = obj(
            "uuid" to uuid, "subject" to m["subject"], "duration" to m["duration"],
            "organizer" to person(m["organizer_email"] as String?), "end_at" to m["end_at"], "is_call" to m["is_call"],
            "start_at" to m["start_at"], "is_internal" to m["is_internal"], "is_impromptu" to m["is_impromptu"],
            "attendee_count" to m["attendees"].asList().size, "is_recurring" to m["is_recurring"],
            "recording_uuid" to if (m["has_recording"] == true) "rec-$uuid" else null,
            "organizer_email" to m["organizer_email"], "representative_image" to null, "recurring_master_id" to null,
            "cal_scheduled_event_uuid" to null, "privacy_settings" to privacyJson(m["privacy"], m["teams_with_access"]),
            "meeting_type" to typeJson(m["meeting_type"] as String?), "meeting_outcome" to typeJson(m["meeting_outcome"] as String?),
            "tags" to crmTags(m), "state" to m["state"],
            "states" to obj("meeting" to obj("key" to "state", "value" to m["state"])), "bot_state" to m["bot_state"],
            "conference_data" to conferenceData(base, m), "has_shares" to (meetingShares[uuid]?.let { s ->
                s["emails"].asList().isNotEmpty() || s["teams"].asList().isNotEmpty() || s["public"] == true } ?: false),
            "has_playlists" to meetingPlaylists(uuid).isNotEmpty(), "disable_sharing" to org["disable_sharing"],
            "attributed_user_data" to person(m["organizer_email"] as String?), "disable_add_participant" to false,
            "created" to (m["created"] ?: m["start_at"]), "transcription" to if (transcriptOf(m).isEmpty()) null else "tr-$uuid",
            "attendees" to m["attendees"].asList().map { person(it as String) }, "accounts" to accountsOf(m),
            "playlists" to meetingPlaylists(uuid), "recording" to if (m["has_recording"] == true) "rec-$uuid" else null,
            "segment_labels" to segmentLabels(m),
        )
        if (details) {
            out["recording_data"] = recordingData(base, m)
            out["transcription_data"] = transcriptionJson(m)
            out["share"] = meetingShares[uuid]?.let { shareJson(base, it) }
        }
        return out
    }

    fun transcriptionJson(m: Json): Json? {
        if (transcriptOf(m).isEmpty()) return null
        return obj("uuid" to "tr-" + m["uuid"], "transcript" to gson.toJson(transcriptOf(m)), "speakers" to speakers(m))
    }

    fun conferenceData(base: String, m: Json) = obj(
        "service" to m["service"], "info" to obj("url" to base + "join/" + m["uuid"]),
        "deskbot_data" to obj("url" to m["deskbot_url"], "state" to m["bot_state"]),
    )

    // ─── access ─────────────────────────────────────────────────────────────────────────────

    fun isParticipant(m: Json, email: String) =
        (m["organizer_email"] as String).equals(email, true) || m["attendees"].asList().any { (it as String).equals(email, true) }

    /** Who sees a meeting: its people, then by privacy (organization/public, team), then shares. */
    fun canSee(m: Json, user: Json): Boolean {
        val email = user["email"] as String
        if (isParticipant(m, email)) return true
        val myTeams = teamsOf(email).map { it["uuid"] }
        val share = meetingShares[m["uuid"]]
        if (share != null && (share["emails"].asList().any { (it as String).equals(email, true) } ||
                share["teams"].asList().any { it in myTeams })) return true
        return when (m["privacy"]) {
            "organization", "public" -> true
            "team" -> teamsOf(m["organizer_email"] as String).any { it["uuid"] in myTeams } ||
                m["teams_with_access"].asList().any { it in myTeams }
            else -> false
        }
    }

    /** 404 for an unknown meeting, 403 (or "accessing_public_meeting" when a public link exists) unless its code was given. */
    fun meetingFor(uuid: String, user: Json): Json {
        val m = meetings[uuid] ?: throw ApiError(404, "Not found.")
        if (!canSee(m, user) && user["email"] !in meetingShares[uuid]?.get("code_users").asList()) {
            if (meetingShares[uuid]?.get("public") == true) throw ApiError(403, "accessing_public_meeting")
            throw ApiError(403, "You do not have permission to perform this action.")
        }
        return m
    }

    // ─── shares ─────────────────────────────────────────────────────────────────────────────

    fun newShare(meeting: String?, highlight: String?, by: String) = obj(
        "uuid" to newUuid(if (highlight != null) "hs" else "ms"), "meeting" to meeting, "highlight" to highlight,
        "emails" to ArrayList<Any?>(), "teams" to ArrayList<Any?>(), "public" to false,
        "otp" to sha(UUID.randomUUID().toString()).take(6), "share_until" to null, "shared_by" to by,
        "show_notes" to true, "show_topics" to true, "show_snippets" to true, "show_insights" to true,
        "show_keywords" to true, "show_speakers" to true, "show_questions" to true, "show_transcript" to true,
        "auto_allow_same_domain_access" to false, "notify_sharer_when_link_viewed" to false,
    )

    fun shareFor(meetingUuid: String, by: String) = meetingShares.getOrPut(meetingUuid) { newShare(meetingUuid, null, by) }

    fun findShare(kind: String, shareUuid: String): Json {
        val map = when (kind) {
            "meetingshares" -> meetingShares
            "highlightshares" -> highlightShares
            else -> throw ApiError(404, "Not found.")
        }
        return map.values.firstOrNull { it["uuid"] == shareUuid } ?: throw ApiError(404, "Not found.")
    }

    fun shareJson(base: String, s: Json): Json {
        val path = if (s["highlight"] != null) "share/snippet/" + s["highlight"] else "share/meeting/" + s["meeting"]
        return obj(
            "uuid" to s["uuid"], "meeting" to s["meeting"],
            "emails" to s["emails"].asList().map { person(it as String)!!.also { p -> p["shared_via_same_domain"] = (it).endsWith("@" + orgDomain()) } },
            "teams" to s["teams"].asList().mapNotNull { id -> teams.firstOrNull { it["uuid"] == id } }.map { t ->
                obj("team" to teamJson(t), "uuid" to "st-" + t["uuid"], "comment" to null,
                    "shared_by" to person(s["shared_by"] as String?), "shared_via_playlist" to false)
            },
            "public_url" to if (s["public"] == true) "/$path?otp_code=${s["otp"]}" else null,
            "show_notes" to s["show_notes"], "share_until" to s["share_until"], "show_topics" to s["show_topics"],
            "show_snippets" to s["show_snippets"], "show_insights" to s["show_insights"], "show_keywords" to s["show_keywords"],
            "show_speakers" to s["show_speakers"], "show_questions" to s["show_questions"],
            "show_transcript" to s["show_transcript"],
            "privacy_settings" to (s["meeting"]?.let { meetings[it] }?.let { privacyJson(it["privacy"], it["teams_with_access"]) }),
            "auto_allow_same_domain_access" to s["auto_allow_same_domain_access"],
            "notify_sharer_when_link_viewed" to s["notify_sharer_when_link_viewed"],
        )
    }

    // ─── snippets ───────────────────────────────────────────────────────────────────────────

    /** A snippet's part of its meeting's media, in seconds: its start, then its end. */
    fun snippetPart(s: Json) = listOf("start_time", "end_time").map { (s[it] as Number).toDouble() / 1000 }

    fun snippetJson(base: String, s: Json): Json {
        val m = meetings[s["meeting"]]
        val start = (s["start_time"] as Number).toLong()
        val end = (s["end_time"] as Number).toLong()
        val lines = m?.let { transcriptOf(it) }.orEmpty().filter { c ->
            val ts = c["timestamps"].asList().map { (it as Number).toDouble() * 1000 }
            ts[1] > start && ts[0] < end
        }
        return obj(
            "uuid" to s["uuid"], "title" to s["title"], "created" to s["created"], "comment" to s["comment"],
            "meeting" to s["meeting"], "preview" to null, "modified" to (s["modified"] ?: s["created"]),
            "visible" to s["visible"], "milliseconds" to true, "transcript" to lines,
            "speakers" to m?.let { speakers(it) }, "playlists" to emptyList<Any>(), "end_time" to end, "start_time" to start,
            "created_by" to person(s["created_by"] as String?), "modified_by" to person(s["created_by"] as String?),
            "highlight_recording" to m?.let { base + "api/v1/highlightrecordings/" + s["uuid"] + "/" }, "title_ai_generated" to (s["title_ai_generated"] ?: false),
            "privacy_settings" to privacyJson(s["privacy"], s["teams_with_access"]),
            "comment_ai_generated" to (s["comment_ai_generated"] ?: false), "has_access_to_meeting" to true,
            "segment_labels" to m?.let { segmentLabels(it) }, "speaker_segment" to m?.let { speakerSegments(it) },
        )
    }

    // ─── paging ─────────────────────────────────────────────────────────────────────────────

    /**
     * DRF-style page of [items]: page numbers start at 1; a page past the end is 404 "Invalid
     * page." (an empty list still has page 1). next/previous are full URLs or null.
     */
    fun <T> page(call: Call, items: List<T>, defaultSize: Int, sizeKey: String = "page_size"): Triple<List<T>, String?, String?> {
        val page = call.qInt("page", 1)
        val size = call.qInt(sizeKey, defaultSize).coerceIn(1, 1000)
        if (page < 1 || (page - 1) * size >= items.size && page != 1) throw ApiError(404, "Invalid page.")
        val slice = items.drop((page - 1) * size).take(size)
        fun link(p: Int): String {
            val q = call.query.entries.filter { it.key != "page" }.flatMap { e -> e.value.map { e.key to it } } + ("page" to p.toString())
            return call.baseUrl.trimEnd('/') + call.path + "?" +
                q.joinToString("&") { java.net.URLEncoder.encode(it.first, "UTF-8") + "=" + java.net.URLEncoder.encode(it.second, "UTF-8") }
        }
        val next = if (page * size < items.size) link(page + 1) else null
        // The previous link always carries a page parameter, even when it points to page 1, unlike
        // Django REST Framework's page-number pagination, which leaves the page parameter out of
        // the link to the first page.
        val prev = if (page > 1) link(page - 1) else null
        return Triple(slice, next, prev)
    }

    companion object {
        fun sha(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
