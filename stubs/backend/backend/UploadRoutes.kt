/*
 * Stand-in for the app's backend (see BackendServer.kt): uploads (the signed form, the storage
 * post that ThirdPartyApi.awsUpload sends, the key check and the new meeting), then the routes
 * whose first path segment is chosen by the caller (recordings, shares, access requests, types
 * and outcomes), which come last so that fixed paths win.
 */
package backend

import java.util.Base64
import java.util.UUID

/** One part of a multipart/form-data body. */
class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray)

fun multipart(c: Call): List<Part> {
    val type = c.header("Content-Type") ?: throw ApiError(400, "Expected multipart/form-data.")
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: throw ApiError(400, "Expected multipart/form-data.")
    val body = c.body
    val delim = ("--$boundary").toByteArray()
    fun indexOf(from: Int, what: ByteArray): Int {
        outer@ for (i in from..body.size - what.size) {
            for (j in what.indices) if (body[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }
    val parts = ArrayList<Part>()
    var pos = indexOf(0, delim)
    while (pos >= 0) {
        val start = pos + delim.size
        if (start + 2 <= body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        val headerEnd = indexOf(start, "\r\n\r\n".toByteArray())
        if (headerEnd < 0) break
        val headers = String(body, start, headerEnd - start, Charsets.UTF_8).trim().lines()
        val next = indexOf(headerEnd + 4, delim)
        if (next < 0) break
        val data = body.copyOfRange(headerEnd + 4, next - 2)
        val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
        val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val ct = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
        parts.add(Part(name, filename, ct, data))
        pos = next
    }
    return parts
}

/** Seconds of audio in a PCM WAV file; other formats count one second per 16 kB. */
fun mediaSeconds(bytes: ByteArray): Double {
    if (bytes.size > 44 && String(bytes, 0, 4) == "RIFF" && String(bytes, 8, 4) == "WAVE") {
        val b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        val byteRate = b.getInt(28)
        if (byteRate > 0) return (bytes.size - 44).toDouble() / byteRate
    }
    return bytes.size / 16000.0
}

/** Seconds [from] to [to] of a PCM WAV file, under a WAV header of their own; null for other media. */
fun wavPart(bytes: ByteArray, from: Double, to: Double): ByteArray? {
    val b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    if (bytes.size <= 44 || String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE" || b.getShort(20).toInt() != 1 || String(bytes, 36, 4) != "data") return null
    val align = maxOf(b.getShort(32).toInt(), 1)
    fun at(s: Double) = (44 + (s * b.getInt(28)).toLong() / align * align).coerceIn(44, bytes.size.toLong()).toInt()
    val data = bytes.copyOfRange(at(from), at(to))
    return java.nio.ByteBuffer.allocate(44 + data.size).order(java.nio.ByteOrder.LITTLE_ENDIAN).put(bytes, 0, 44)
        .putInt(4, 36 + data.size).putInt(40, data.size).put(data).array()
}

fun uploadRoutes(b: BackendServer) {
    val st = b.store
    val secret = UUID.randomUUID().toString()

    b.route("GET", "/api/v1/meeting_upload/get_signed_url/") { c ->
        c.qBool("recorded_using_pritara")
        val email = c.user["email"] as String
        val limit = (st.org["upload_limit_minutes"] as Number).toDouble()
        val canUpload = usedUploadMinutes(st, email) < limit
        val filename = UUID.randomUUID().toString().replace("-", "")
        val key = "uploads/${c.user["uuid"]}/\${filename}"
        val date = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
        val policy = Base64.getEncoder().encodeToString(gson.toJson(obj(
            "expiration" to java.time.Instant.now().plusSeconds(3600).toString(),
            "conditions" to listOf(listOf("starts-with", "\$key", "uploads/${c.user["uuid"]}/")),
        )).toByteArray())
        val signature = Store.sha(secret + policy)
        st.uploadForms[policy] = obj("user" to email, "prefix" to "uploads/${c.user["uuid"]}/", "signature" to signature)
        // The storage post goes through the app's API client, which speaks TLS only: the form is
        // sent back to the address the app used (the TLS front names it).
        val front = c.header("X-Forwarded-Host")?.let { "https://$it/" } ?: c.baseUrl
        ok(obj("filename" to filename, "upload_url" to front + "upload/", "can_upload" to canUpload,
            "field_list" to obj("key" to key, "policy" to policy, "x-amz-date" to date, "x-amz-algorithm" to "AWS4-HMAC-SHA256",
                "x-amz-signature" to signature, "x-amz-credential" to "stand-in/${date.take(8)}/local/s3/aws4_request",
                "x-amz-security-token" to Store.sha(signature).take(32))))
    }

    // The storage post: form fields first, then the file; "${filename}" in the key is the file's name.
    b.route("POST", "/upload/", auth = false) { c ->
        val parts = multipart(c)
        fun field(n: String) = parts.firstOrNull { it.name == n && it.filename == null }?.data?.toString(Charsets.UTF_8)
        val policy = field("policy") ?: throw ApiError(400, "Missing policy.")
        // This route finds the policy among the forms issued in this process and compares the
        // posted signature with the stored one. Unlike S3, which also rejects a post whose
        // policy's expiration time has passed, it never reads the expiration.
        val form = st.uploadForms[policy] ?: throw ApiError(403, "Invalid according to Policy: policy not issued.")
        if (field("x-amz-signature") != form["signature"]) throw ApiError(403, "The request signature we calculated does not match the signature you provided.")
        val file = parts.firstOrNull { it.filename != null } ?: throw ApiError(400, "Missing file.")
        val key = (field("key") ?: throw ApiError(400, "Missing key.")).replace("\${filename}", file.filename!!)
        // The key prefix is the only policy condition this route enforces, and the posted date,
        // algorithm, credential and token fields are never read. S3 instead checks the post
        // against every condition in the policy.
        if (!key.startsWith(form["prefix"] as String)) throw ApiError(403, "Invalid according to Policy: key must start with ${form["prefix"]}.")
        st.objects[key] = file.data
        st.uploadForms[policy]!!["content_type"] = file.contentType
        noContent()
    }

    b.route("POST", "/api/v1/meeting_upload/validate_file/") { c ->
        val key = c.bodyObj()["file_key"].str() ?: throw ApiError(400, obj("file_key" to listOf("This field is required.")))
        if (!key.startsWith("uploads/${c.user["uuid"]}/")) ok(obj("error" to "This file does not belong to you.", "key_exists" to false))
        else ok(obj("error" to null, "key_exists" to st.objects.containsKey(key)))
    }

    b.route("POST", "/api/v1/meeting_upload/") { c ->
        c.qBool("recorded_using_pritara")
        val body = c.bodyObj()
        val key = body["s3_key"].str() ?: throw ApiError(400, obj("s3_key" to listOf("This field is required.")))
        val subject = body["subject"].str()?.trim()
        if (subject.isNullOrEmpty()) throw ApiError(400, obj("subject" to listOf("This field may not be blank.")))
        if (!key.startsWith("uploads/${c.user["uuid"]}/")) throw ApiError(403, "You do not have permission to perform this action.")
        val bytes = st.objects[key] ?: throw ApiError(400, obj("s3_key" to listOf("No uploaded file has this key.")))
        val email = c.user["email"] as String
        listOf("meeting_type_uuid" to st.types, "meeting_outcome_uuid" to st.outcomes).forEach { (k, known) ->
            body[k].str()?.let { id -> if (known.none { it["uuid"] == id }) throw ApiError(400, obj(k to listOf("Unknown value."))) }
        }
        val seconds = mediaSeconds(bytes)
        val existing = body["meeting_uuid"].str()?.let { st.meetingFor(it, c.user) }
        val start = java.time.Instant.now()
        val m = existing ?: obj("uuid" to newUuid("m"), "organizer_email" to email, "attendees" to mutableListOf<Any?>(email),
            "start_at" to start.toString(), "end_at" to start.plusMillis((seconds * 1000).toLong()).toString(), "is_call" to false,
            "is_internal" to true, "is_recurring" to false, "is_impromptu" to true, "privacy" to "private", "service" to "upload",
            "account" to null, "transcript" to mutableListOf<Any?>(), "speakers" to obj(), "chapters" to mutableListOf<Any?>(),
            "notes" to mutableListOf<Any?>(), "questions" to mutableListOf<Any?>(), "action_items" to mutableListOf<Any?>(),
            "keywords" to mutableListOf<Any?>(), "scorecards" to mutableListOf<Any?>(), "created" to start.toString())
        m["subject"] = if (existing == null) subject else m["subject"]
        m["has_recording"] = true
        m["object_key"] = key
        m["media"] = body["media"]
        m["is_video"] = (body["media"].str() ?: "").startsWith("video")
        m["duration"] = seconds
        m["state"] = "processing"
        m["bot_state"] = "uploaded"
        body["meeting_type_uuid"].str()?.let { m["meeting_type"] = it }
        body["meeting_outcome_uuid"].str()?.let { m["meeting_outcome"] = it }
        st.meetings[m["uuid"] as String] = m
        val upload = obj("uuid" to newUuid("up"), "meeting" to m["uuid"], "uploaded_by" to email, "s3_key" to key, "created" to now())
        st.uploads.add(upload)
        created(obj("uuid" to upload["uuid"], "media" to body["media"], "subject" to subject, "created" to upload["created"],
            "modified" to upload["created"], "meeting" to st.meetingJson(c.baseUrl, m, false), "s3_key" to key,
            "end_at" to m["end_at"], "start_at" to m["start_at"], "uploaded_by" to st.person(email),
            "meeting_type" to st.typeJson(m["meeting_type"] as String?), "organizer_email" to m["organizer_email"],
            "meeting_outcome" to st.typeJson(m["meeting_outcome"] as String?)))
    }

    sharingRoutes(b)
}

private fun sharingRoutes(b: BackendServer) {
    val st = b.store

    b.route("POST", "/api/v1/{pathSegment}/request_access/{uuid}/") { c ->
        val uuid = c.param("uuid")
        val m = when (c.param("pathSegment")) {
            "meetingshares" -> st.meetings[uuid]
            "highlightshares" -> st.snippets[uuid]?.let { st.meetings[it["meeting"]] }
            else -> throw ApiError(404, "Not found.")
        } ?: throw ApiError(404, "Not found.")
        if (st.canSee(m, c.user)) return@route ok(obj("success" to false))
        val note = if (c.body.isEmpty()) null else c.bodyObj()["request_note"]
        if (st.accessRequests.none { it["uuid"] == uuid && it["user"] == c.user["email"] }) {
            st.accessRequests.add(obj("uuid" to uuid, "kind" to c.param("pathSegment"), "user" to c.user["email"], "note" to note, "created" to now()))
        }
        ok(obj("success" to true))
    }

    fun editableShare(c: Call): Json {
        val share = st.findShare(c.param("pathSegment"), c.param("shareUuid"))
        val m = st.meetingFor(share["meeting"] as String, c.user)
        if (!st.isParticipant(m, c.user["email"] as String) && c.user["is_admin"] != true) {
            throw ApiError(403, "You do not have permission to perform this action.")
        }
        if (st.org["disable_sharing"] == true) throw ApiError(403, "Sharing is turned off for your organization.")
        return share
    }

    fun applySettings(share: Json, body: Json) {
        listOf("show_notes", "show_snippets", "show_insights", "show_keywords", "show_questions", "show_transcript",
            "auto_allow_same_domain_access", "notify_sharer_when_link_viewed").forEach { k -> body[k]?.let { share[k] = it } }
        if (body.containsKey("share_until")) {
            val until = body["share_until"].str()
            if (until != null && parseTime(until) == null) throw ApiError(400, obj("share_until" to listOf("Datetime has wrong format.")))
            share["share_until"] = until
        }
    }

    fun sharedMeetingJson(c: Call, share: Json): Json = st.shareJson(c.baseUrl, share).also { it.remove("privacy_settings") }

    b.route("PATCH", "/api/v1/{pathSegment}/{shareUuid}/") { c ->
        val share = editableShare(c)
        applySettings(share, c.bodyObj())
        noContent()
    }

    b.route("POST", "/api/v1/{pathSegment}/{shareUuid}/add_emails/") { c ->
        val share = editableShare(c)
        val body = c.bodyObj()
        val emails = body["emails"].asList().map { it.toString().trim().lowercase() }
        if (emails.isEmpty()) throw ApiError(400, obj("emails" to listOf("This list may not be empty.")))
        emails.firstOrNull { !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }?.let {
            throw ApiError(400, obj("emails" to listOf("Enter a valid email address: $it")))
        }
        val list = share["emails"].asList()
        emails.filter { it !in list }.forEach { list.add(it) }
        applySettings(share, body)
        created(sharedMeetingJson(c, share))
    }

    b.route("POST", "/api/v1/{pathSegment}/{shareUuid}/add_teams/") { c ->
        val share = editableShare(c)
        val body = c.bodyObj()
        val ids = body["teams"].asList().map { it.toString() }
        if (ids.isEmpty()) throw ApiError(400, obj("teams" to listOf("This list may not be empty.")))
        ids.firstOrNull { id -> st.teams.none { it["uuid"] == id } }?.let { throw ApiError(400, obj("teams" to listOf("Unknown team \"$it\"."))) }
        val list = share["teams"].asList()
        ids.filter { it !in list }.forEach { list.add(it) }
        applySettings(share, body)
        created(sharedMeetingJson(c, share))
    }

    // A meeting's type or outcome: the path names which (…type… or …outcome…), the uuid which
    // value, and the action whether it is set or removed.
    b.route("POST", "/api/v1/{pathSegment}/{uuid}/{action}/") { c ->
        val seg = c.param("pathSegment")
        val field = when {
            "outcome" in seg -> "meeting_outcome"
            "type" in seg || "purpose" in seg -> "meeting_type"
            else -> throw ApiError(404, "Not found.")
        }
        val value = (if (field == "meeting_type") st.types else st.outcomes).firstOrNull { it["uuid"] == c.param("uuid") }
            ?: throw ApiError(404, "Not found.")
        val body = c.bodyObj()
        val m = st.meetingFor(body["meeting"].str() ?: throw ApiError(400, obj("meeting" to listOf("This field is required."))), c.user)
        if (!st.isParticipant(m, c.user["email"] as String) && c.user["is_admin"] != true) {
            throw ApiError(403, "You do not have permission to perform this action.")
        }
        val targets = if (body["update_all"] == true || body["update_future"] == true) {
            // A recurring meeting's series: same subject and organizer; "future" keeps to later ones.
            st.meetings.values.filter { it["subject"] == m["subject"] && it["organizer_email"] == m["organizer_email"] }
                .filter { body["update_all"] == true || (parseTime(it["start_at"]) ?: java.time.Instant.MIN) >= (parseTime(m["start_at"]) ?: java.time.Instant.MIN) }
        } else listOf(m)
        val remove = c.param("action").contains("remove") || c.param("action").contains("unset")
        targets.forEach { it[field] = if (remove) null else value["uuid"] }
        ok(st.typeJson(value["uuid"] as String))
    }

    // Recordings: the first segment says whose (a snippet's, "…highlight…", or a meeting's); the
    // session cookie is for the media that the answer links.
    b.route("GET", "/api/v1/{pathSegment}/{uuid}/") { c ->
        val uuid = c.param("uuid")
        val s = if ("highlight" in c.param("pathSegment") || "snippet" in c.param("pathSegment")) {
            st.snippets[uuid] ?: throw ApiError(404, "Not found.")
        } else null
        val m = if (s != null) st.meetingFor(s["meeting"] as String, c.user)
        else if ("record" in c.param("pathSegment") || "meeting" in c.param("pathSegment")) {
            st.meetingFor(uuid.removePrefix("rec-"), c.user)
        } else throw ApiError(404, "Not found.")
        val rec = recordingJson(st, c, m, s)
        Reply(200, rec, headers = mapOf("Set-Cookie" to listOf(
            "media_session=" + st.mediaSig((s ?: m)["uuid"] as String) + "; Path=/media; HttpOnly",
            "media_user=" + (c.user["uuid"] as String) + "; Path=/media; HttpOnly")))
    }
}
