/*
 * Stand-in for the app's backend (see BackendServer.kt): a meeting's tabs (transcript, notes,
 * chapters, keywords, questions, scorecards, speaking insights, comments, copilot), snippets,
 * sharing, access requests, types and outcomes, recordings and their media files.
 */
package backend

import kotlin.math.abs

private val forbidden get() = ApiError(403, "You do not have permission to perform this action.")

/** A stable number for a meeting (the API's integer ids). */
fun meetingId(uuid: String): Long = uuid.filter { it.isDigit() }.toLongOrNull() ?: abs(uuid.hashCode()).toLong()

fun detailRoutes(b: BackendServer) {
    val st = b.store

    fun meeting(c: Call, key: String = "uuid") = st.meetingFor(c.param(key), c.user)

    fun isPeer(m: Json, c: Call) = st.isParticipant(m, c.user["email"] as String) || c.user["is_admin"] == true

    // ─── chapters ────────────────────────────────────────────────────────────────────────────
    b.route("GET", "/api/v1/meeting/{uuid}/chapters/") { c ->
        ok(meeting(c)["chapters"].asList().map { ch ->
            val x = ch.asObj()
            obj("uuid" to x["uuid"], "title" to x["title"], "start" to x["start"], "thumbnail" to null,
                "is_ai" to x["is_ai"], "user_modified" to (x["user_modified"] ?: false))
        })
    }
    b.route("DELETE", "/api/v1/meeting/{meetingUuid}/chapters/{chapterUuid}/") { c ->
        val m = meeting(c, "meetingUuid")
        if (!isPeer(m, c)) throw forbidden
        if (!m["chapters"].asList().removeIf { it.asObj()["uuid"] == c.param("chapterUuid") }) throw ApiError(404, "Not found.")
        noContent()
    }

    // ─── scorecards ──────────────────────────────────────────────────────────────────────────
    fun template(uuid: Any?) = st.data["scorecard_templates"].asList().map { it.asObj() }.firstOrNull { it["uuid"] == uuid }

    fun questionJson(q: Json) = obj("order" to q["order"], "uuid" to q["uuid"], "question" to q["question"],
        "question_type" to q["question_type"], "is_active" to true)

    b.route("GET", "/api/v1/meeting/{uuid}/scorecard/") { c ->
        val m = meeting(c)
        ok(m["scorecards"].asList().map { it.asObj() }.map { s ->
            val t = template(s["template"])!!
            obj("id" to s["id"], "uuid" to s["uuid"], "state" to s["state"], "created" to m["end_at"], "modified" to m["end_at"],
                "comments" to emptyList<Any>(), "final_score" to s["final_score"], "is_active" to true,
                "created_by" to st.person(s["created_by"] as String), "modified_by" to st.person(s["created_by"] as String),
                "requested_by" to st.person(s["created_by"] as String), "scorecard_for" to st.person(s["scorecard_for"] as String),
                "number_questions_answered" to s["answers"].asList().size,
                "scorecard_template" to obj("id" to t["id"], "name" to t["name"], "uuid" to t["uuid"], "organization" to st.org["id"],
                    "description" to null, "is_ai" to t["is_ai"], "is_active" to true, "default_template_id" to null))
        })
    }
    b.route("GET", "/api/v1/scorecard/{uuid}/scorecardanswer/") { c ->
        val (m, s) = st.meetings.values.firstNotNullOfOrNull { m ->
            m["scorecards"].asList().map { it.asObj() }.firstOrNull { it["uuid"] == c.param("uuid") }?.let { m to it }
        } ?: throw ApiError(404, "Not found.")
        st.meetingFor(m["uuid"] as String, c.user)
        val questions = template(s["template"])!!["questions"].asList().map { it.asObj() }
        ok(s["answers"].asList().map { it.asObj() }.mapIndexed { i, a ->
            val ts = a["justification"].asList().map { (it as Number).toDouble() }
            obj("uuid" to "${s["uuid"]}-a$i", "modified" to m["end_at"],
                "choice" to obj("order" to a["order"], "is_active" to true, "choice_text" to a["choice"]),
                "question" to questions.firstOrNull { it["uuid"] == a["question"] }?.let { questionJson(it) },
                "justification" to obj("timestamp_seconds" to ts), "comments" to emptyList<Any>(), "relative_ts" to ts.firstOrNull())
        })
    }
    b.route("GET", "/api/v1/scorecard_templates/{templateUuid}/questions/") { c ->
        val t = template(c.param("templateUuid")) ?: throw ApiError(404, "Not found.")
        ok(t["questions"].asList().map { questionJson(it.asObj()) })
    }

    // ─── notes, keywords, insights, transcript, questions ────────────────────────────────────
    b.route("GET", "/api/v1/meeting/{uuid}/collabnotes/") { c ->
        val m = meeting(c)
        ok(m["notes"].asList().map { n ->
            obj("uuid" to n.asObj()["uuid"], "meeting" to meetingId(m["uuid"] as String), "organization" to st.org["id"],
                "text_html" to n.asObj()["text_html"])
        })
    }

    fun countIn(text: String, word: String) = Regex("\\b" + Regex.escape(word) + "\\b", RegexOption.IGNORE_CASE).findAll(text).count()

    b.route("GET", "/api/v1/insights/{uuid}/") { c ->
        val m = meeting(c)
        val lines = st.transcriptOf(m)
        val trackers = st.data["custom_categories"].asList().flatMap { cat -> cat.asObj()["keywords"].asList().map { cat.asObj()["name"] to it.asObj()["word"] as String } }
        val keywords = m["keywords"].asList().map { it as String }
        val occurrences = lines.groupBy { it["speaker"] as String }.map { (speaker, chunks) ->
            val text = chunks.joinToString(" ") { it["transcript"] as String }
            obj("count" to keywords.sumOf { countIn(text, it) }, "speaker" to st.speakers(m)[speaker]?.get("name"),
                "category" to "keywords", "speaker_id" to speaker,
                "words" to keywords.map { obj("count" to countIn(text, it), "word" to it) }.filter { (it["count"] as Int) > 0 },
                "trackers" to trackers.map { obj("count" to countIn(text, it.second), "word" to it.second) }.filter { (it["count"] as Int) > 0 })
        }
        val all = lines.joinToString(" ") { it["transcript"] as String }
        ok(obj("occurrences" to obj("uuid" to "oc-" + m["uuid"], "text" to occurrences),
            "keywords" to obj("keywords" to obj("keywords" to keywords.mapIndexed { i, w ->
                val n = countIn(all, w)
                obj("count" to n, "uuid" to "kw-${m["uuid"]}-$i", "word" to w, "label" to w,
                    "score" to if (all.isEmpty()) 0.0 else n.toDouble() / all.split(' ').size)
            }))))
    }

    b.route("GET", "/api/v2/insights/speaking_insights/{uuid}/") { c ->
        val m = meeting(c)
        val segments = st.speakerSegments(m)
        val talk = segments.mapValues { (_, segs) -> segs.sumOf { it[1] - it[0] } }
        val total = talk.values.sum()
        val speakers = st.speakers(m)
        fun longest(rep: Boolean): Json? = segments.filterKeys { speakers[it]?.get("is_rep") == rep }
            .flatMap { (id, segs) -> segs.map { id to it } }.maxByOrNull { it.second[1] - it.second[0] }
            ?.let { obj("segments" to listOf(it.second), "speaker_id" to it.first.toInt()) }
        ok(obj(
            "sentiment" to obj("sentiment" to 0.0, "sentiment_ranges" to st.transcriptOf(m).map { l ->
                obj("score" to 0.0, "time_range" to l["timestamps"]) }),
            "talk_stats" to talk.mapValues { (_, t) -> obj("total_talk_time" to t, "talk_percentage" to if (total == 0.0) 0.0 else 100 * t / total) },
            "longest_monologue" to obj("rep" to longest(true), "prospect" to longest(false)),
        ))
    }

    b.route("GET", "/api/v1/transcripts/{transcriptUuid}/") { c ->
        val id = c.param("transcriptUuid").removePrefix("tr-")
        val m = st.meetingFor(id, c.user)
        ok(st.transcriptionJson(m) ?: throw ApiError(404, "Not found."))
    }

    b.route("GET", "/api/v1/machinenote/") { c ->
        val uuid = c.q("meeting_uuid") ?: throw ApiError(400, obj("meeting_uuid" to listOf("This field is required.")))
        val m = st.meetingFor(uuid, c.user)
        val key = when (c.q("note_type")?.lowercase()) {
            "question", "questions" -> "questions"
            "action_item", "action_items", "actionitem", "action" -> "action_items"
            else -> throw ApiError(400, obj("note_type" to listOf("\"${c.q("note_type")}\" is not a valid choice.")))
        }
        ok(m[key].asList().map { n ->
            val x = n.asObj()
            obj("end" to x["end"], "uuid" to x["uuid"], "start" to x["start"], "speaker" to st.speakers(m)[x["speaker"]]?.get("name"),
                "cleaned" to x["cleaned"], "user_deleted" to false)
        })
    }

    // ─── comments ────────────────────────────────────────────────────────────────────────────
    fun commentJson(x: Json, all: List<Json>): Json {
        val text = x["text"] as String
        val children = all.filter { it["parent"] == x["uuid"] }
        return obj(
            "uuid" to x["uuid"], "text" to text, "privacy" to x["privacy"], "notify" to x["notify"],
            "children" to children.map { commentJson(it, all) }, "end_ts" to x["end_ts"], "user_email" to x["author"],
            "start_ts" to x["start_ts"], "is_active" to (x["deleted_at"] == null), "created_by" to st.person(x["author"] as String),
            "created_at" to x["created_at"], "children_count" to children.size, "edited_at" to x["edited_at"],
            "deleted_at" to x["deleted_at"],
            "user_mentions" to Regex("@([\\w.+-]+@[\\w.-]+\\w)").findAll(text).map { st.person(it.groupValues[1]) }.toList(),
            "team_mentions" to st.teams.filter { t -> Regex("@" + t["handle"] + "\\b").containsMatchIn(text) }
                .map { st.teamJson(it) },
        )
    }

    /** Private comments (privacy 1) are seen only by their author. */
    fun visibleComments(m: Json, c: Call) = st.comments[m["uuid"]].orEmpty().filter { it["privacy"] != 1L || it["author"] == c.user["email"] }

    b.route("GET", "/api/v1/meeting/{uuid}/comment/") { c ->
        val list = visibleComments(meeting(c), c)
        ok(list.filter { it["parent"] == null }.map { commentJson(it, list) })
    }

    b.route("POST", "/api/v1/meeting/{uuid}/comment/") { c ->
        val m = meeting(c)
        val body = c.bodyObj()
        val text = body["text"].str()?.trim()
        if (text.isNullOrEmpty()) throw ApiError(400, obj("text" to listOf("This field may not be blank.")))
        val list = st.comments.getOrPut(m["uuid"] as String) { ArrayList() }
        val parent = body["parent_uuid"].str()
        if (parent != null && list.none { it["uuid"] == parent }) throw ApiError(400, obj("parent_uuid" to listOf("Unknown comment.")))
        val start = (body["start_ts"] as? Number)?.toDouble()
        if (start != null && (start < 0 || start > (m["duration"] as Number).toDouble())) {
            throw ApiError(400, obj("start_ts" to listOf("Outside the recording.")))
        }
        val x = obj("uuid" to newUuid("cm"), "text" to text, "privacy" to ((body["privacy"] as? Number)?.toLong() ?: 0L),
            "notify" to (body["notify"] ?: false), "parent" to parent, "start_ts" to start,
            "end_ts" to (body["end_ts"] as? Number)?.toDouble(), "author" to c.user["email"], "created_at" to now(),
            "edited_at" to null, "deleted_at" to null)
        list.add(x)
        created(commentJson(x, list))
    }

    fun ownComment(c: Call): Pair<MutableList<Json>, Json> {
        val m = meeting(c)
        val list = st.comments[m["uuid"]] ?: throw ApiError(404, "Not found.")
        val x = list.firstOrNull { it["uuid"] == c.param("commentUuid") && it["deleted_at"] == null } ?: throw ApiError(404, "Not found.")
        if (x["author"] != c.user["email"] && !(c.method == "DELETE" && c.user["is_admin"] == true)) throw forbidden
        return list to x
    }

    b.route("PATCH", "/api/v1/meeting/{uuid}/comment/{commentUuid}/") { c ->
        val (list, x) = ownComment(c)
        val body = c.bodyObj()
        val text = body["text"].str()?.trim()
        if (text.isNullOrEmpty()) throw ApiError(400, obj("text" to listOf("This field may not be blank.")))
        x["text"] = text
        (body["privacy"] as? Number)?.let { x["privacy"] = it.toLong() }
        x["edited_at"] = now()
        ok(commentJson(x, list))
    }

    b.route("DELETE", "/api/v1/meeting/{uuid}/comment/{commentUuid}/") { c ->
        val (list, x) = ownComment(c)
        // A comment with replies stays as a deleted placeholder so the thread keeps its shape.
        if (list.any { it["parent"] == x["uuid"] }) {
            x["deleted_at"] = now()
            x["text"] = ""
        } else list.remove(x)
        noContent()
    }

    // ─── copilot ─────────────────────────────────────────────────────────────────────────────
    fun promptJson(p: Json) = obj("text" to p["text"], "type" to p["type"], "uuid" to p["uuid"], "context_type" to p["context_type"])

    fun chatJson(x: Json) = obj("uuid" to x["uuid"], "name" to x["name"], "user" to st.person(x["user"] as String),
        "created" to x["created"], "messages" to x["messages"], "context_type" to x["context_type"], "context_uuid" to x["context_uuid"])

    b.route("GET", "/api/v1/copilot/chats/get_suggested_prompts/") { c ->
        c.q("context_uuid")?.let { st.meetingFor(it, c.user) }
        ok(obj("suggested_prompts" to st.data["suggested_prompts"].asList().map { it.asObj() }.mapIndexed { i, p ->
            obj("text" to p["text"], "type" to p["type"], "uuid" to "sp-$i", "context_type" to (c.q("context_type")?.toIntOrNull() ?: 1))
        }))
    }

    b.route("GET", "/api/v1/copilot/chats/") { c ->
        val ctx = c.q("context_uuid")
        ok(st.chats.values.filter { it["user"] == c.user["email"] && (ctx == null || it["context_uuid"] == ctx) }
            .sortedByDescending { it["created"] as String }.map { chatJson(it) })
    }

    // The app names a chat here and sends its questions over the copilot socket (CopilotSocketServer);
    // a question sent with the chat (data.message) is answered at once. Messages: author 1 is the
    // user, 0 the copilot.
    b.route("POST", "/api/v1/copilot/chats/") { c ->
        val body = c.bodyObj()
        val data = body["data"] as? Json
        val text = data?.get("message").str()?.trim()?.takeIf { it.isNotEmpty() }
        val name = body["name"].str()?.trim()?.takeIf { it.isNotEmpty() } ?: text?.take(40)
        if (name == null) throw ApiError(400, obj("name" to listOf("This field may not be blank.")))
        val ctx = c.q("context_uuid")?.takeIf { it.isNotEmpty() } ?: (data?.get("data_json") as? Json)?.get("context_uuid").str()
        val m = ctx?.let { st.meetingFor(it, c.user) }
        val time = now()
        val messages = mutableListOf<Any?>()
        if (text != null) {
            messages.add(obj("author" to 1, "uuid" to newUuid("msg"), "status" to "done", "created" to time, "message" to text, "data_json" to null))
            messages.add(obj("author" to 0, "uuid" to newUuid("msg"), "status" to "done", "created" to time, "message" to st.copilotAnswer(m, text),
                "data_json" to obj("context_map" to if (m == null) emptyMap<String, Any>() else
                    mapOf("1" to obj("type" to "meeting", "uuid" to m["uuid"], "metadata" to mapOf("subject" to m["subject"]))))))
        }
        val chat = obj("uuid" to newUuid("chat"), "name" to name, "user" to c.user["email"],
            "created" to time, "context_type" to (c.q("context_type")?.toIntOrNull() ?: if (m != null) 1 else 0), "context_uuid" to ctx,
            "messages" to messages)
        st.chats[chat["uuid"] as String] = chat
        created(chatJson(chat))
    }

    fun ownChat(c: Call): Json {
        val x = st.chats[c.param("chatUuid")] ?: throw ApiError(404, "Not found.")
        if (x["user"] != c.user["email"]) throw ApiError(404, "Not found.")
        return x
    }

    b.route("PATCH", "/api/v1/copilot/chats/{chatUuid}/") { c ->
        val x = ownChat(c)
        val name = c.bodyObj()["name"].str()?.trim()
        if (name.isNullOrEmpty()) throw ApiError(400, obj("name" to listOf("This field may not be blank.")))
        x["name"] = name
        ok(chatJson(x))
    }
    b.route("DELETE", "/api/v1/copilot/chats/{chatUuid}/") { c ->
        st.chats.remove(ownChat(c)["uuid"])
        noContent()
    }

    fun reaction(c: Call, target: String?): Reply {
        val body = c.bodyObj()
        val type = body["reaction_type"].str()
        if (type.isNullOrBlank()) throw ApiError(400, obj("reaction_type" to listOf("This field is required.")))
        st.reactions.add(obj("object_uuid" to (target ?: body["object_uuid"]), "user_email" to c.user["email"],
            "reaction_type" to type, "additional_details" to body["additional_details"], "object_type" to (body["object_type"] ?: "copilot")))
        return created(null)
    }
    b.route("POST", "/api/v1/copilot/chats/feedback/{chatUuid}/") { c -> reaction(c, ownChat(c)["uuid"] as String) }
    b.route("POST", "/api/v1/pritara_reaction/copilot/") { c ->
        if (c.bodyObj()["reaction_type"].str() !in listOf(null, "", "Upvote", "Downvote")) {
            throw ApiError(400, obj("reaction_type" to listOf("\"${c.bodyObj()["reaction_type"]}\" is not a valid choice.")))
        }
        reaction(c, null)
    }

    b.route("GET", "/api/v1/copilot/messages/meeting_context/{meetingUuid}/") { c ->
        val m = meeting(c, "meetingUuid")
        val at = c.q("meeting_timestamp")?.toDoubleOrNull()
            ?: throw ApiError(400, obj("meeting_timestamp" to listOf("A valid number is required.")))
        val names = st.speakers(m)
        ok(obj("uuid" to m["uuid"], "state" to m["state"], "created" to m["start_at"], "subject" to m["subject"],
            "duration" to m["duration"], "attendees" to m["attendees"].asList().map { st.person(it as String) },
            "end_at" to m["end_at"], "by_rep" to (m["organizer_email"] as String).endsWith("@" + st.orgDomain()),
            "is_call" to m["is_call"], "start_at" to m["start_at"], "is_private" to (m["privacy"] == "private"),
            "organizer_email" to m["organizer_email"], "privacy_settings" to st.privacyJson(m["privacy"], m["teams_with_access"]),
            "segment_labels" to st.segmentLabels(m),
            "transcript_citation" to st.transcriptOf(m).filter { l ->
                val ts = l["timestamps"].asList().map { (it as Number).toDouble() }
                ts[1] >= at - 60 && ts[0] <= at + 60
            }.map { l -> obj("text" to l["transcript"], "speaker" to names[l["speaker"]]?.get("name"), "timestamp" to l["timestamps"].asList()[0]) }))
    }

    b.route("GET", "/api/v1/copilot/user_prompts/") { c ->
        ok(st.data["user_prompts"].asList().map { it.asObj() }.filter { it["owner"] == c.user["email"] }.map { promptJson(it) })
    }
    b.route("DELETE", "/api/v1/copilot/user_prompts/{promptUuid}/") { c ->
        val list = st.data["user_prompts"].asList()
        if (!list.removeIf { it.asObj()["uuid"] == c.param("promptUuid") && it.asObj()["owner"] == c.user["email"] }) throw ApiError(404, "Not found.")
        noContent()
    }

    // ─── snippets ────────────────────────────────────────────────────────────────────────────
    b.route("POST", "/api/v1/highlights/") { c ->
        val body = c.bodyObj()
        val m = st.meetingFor(body["meeting_uuid"].str() ?: throw ApiError(400, obj("meeting_uuid" to listOf("This field is required."))), c.user)
        if (body["organization_uuid"] != st.org["uuid"]) throw ApiError(400, obj("organization_uuid" to listOf("Unknown organization.")))
        val start = (body["start_time"] as? Number)?.toLong() ?: throw ApiError(400, obj("start_time" to listOf("This field is required.")))
        val end = (body["end_time"] as? Number)?.toLong() ?: throw ApiError(400, obj("end_time" to listOf("This field is required.")))
        if (start < 0 || end <= start || end > (m["duration"] as Number).toDouble() * 1000) {
            throw ApiError(400, obj("end_time" to listOf("The snippet must lie inside the recording and end after it starts.")))
        }
        val privacy = body["privacy"].str()
        if (privacy !in listOf("private", "team", "organization", "public")) throw ApiError(400, obj("privacy" to listOf("\"$privacy\" is not a valid choice.")))
        // visible is the server's own flag: a highlight made here is listed at once (the app's
        // create payload always sends false, and its list shows only visible highlights).
        val s = obj("uuid" to newUuid("h"), "meeting" to m["uuid"], "title" to body["title"], "comment" to body["comment"],
            "start_time" to start, "end_time" to end, "privacy" to privacy, "visible" to true,
            "teams_with_access" to body["teams_with_access"], "created_by" to c.user["email"], "created" to now(),
            "title_ai_generated" to body["title_ai_generated"], "comment_ai_generated" to body["comment_ai_generated"])
        st.snippets[s["uuid"] as String] = s
        created(st.snippetJson(c.baseUrl, s))
    }

    b.route("GET", "/api/v1/highlights/") { c ->
        val uuid = c.q("meeting_uuid") ?: throw ApiError(400, obj("meeting_uuid" to listOf("This field is required.")))
        st.meetingFor(uuid, c.user)
        ok(st.snippets.values.filter { it["meeting"] == uuid && (it["privacy"] != "private" || it["created_by"] == c.user["email"]) }
            .map { st.snippetJson(c.baseUrl, it) })
    }

    b.route("POST", "/api/v1/highlightshares/") { c ->
        val body = c.bodyObj()
        val ids = body["highlight_uuids"].asList().filterNotNull().map { it.toString() }
        if (ids.isEmpty()) throw ApiError(400, obj("highlight_uuids" to listOf("This list may not be empty.")))
        val snippets = ids.map { st.snippets[it] ?: throw ApiError(404, "Not found.") }
        snippets.forEach { st.meetingFor(it["meeting"] as String, c.user) }
        if (st.org["disable_public_sharing"] == true) throw ApiError(403, "Public sharing is turned off for your organization.")
        val share = st.highlightShares.getOrPut(ids.first()) { st.newShare(snippets.first()["meeting"] as String, ids.first(), c.user["email"] as String) }
        share["public"] = true
        ok(st.shareJson(c.baseUrl, share))
    }

    b.route("GET", "/api/v1/highlightsummarize/") { c ->
        val uuid = c.q("meeting_uuid") ?: c.q("meeting") ?: throw ApiError(400, obj("meeting_uuid" to listOf("This field is required.")))
        val m = st.meetingFor(uuid, c.user)
        val ms = c.qBool("milliseconds") ?: false
        val scale = if (ms) 1000.0 else 1.0
        val start = (c.q("start_time") ?: c.q("start"))?.toDoubleOrNull()?.div(scale)
            ?: throw ApiError(400, obj("start_time" to listOf("A valid number is required.")))
        val end = (c.q("end_time") ?: c.q("end"))?.toDoubleOrNull()?.div(scale)
            ?: c.q("duration")?.toDoubleOrNull()?.let { start + it / scale }
            ?: throw ApiError(400, obj("end_time" to listOf("A valid number is required.")))
        val lines = st.transcriptOf(m).filter { l ->
            val ts = l["timestamps"].asList().map { (it as Number).toDouble() }
            ts[1] > start && ts[0] < end
        }.map { it["transcript"] as String }
        ok(obj("title" to lines.firstOrNull()?.split(' ')?.take(6)?.joinToString(" "), "summary" to lines))
    }

    b.route("PATCH", "/api/v1/highlights/{uuid}/change_privacy/") { c ->
        val s = st.snippets[c.param("uuid")] ?: throw ApiError(404, "Not found.")
        if (s["created_by"] != c.user["email"] && c.user["is_admin"] != true) throw forbidden
        val body = c.bodyObj()
        val privacy = body["privacy"].str()
        if (privacy !in listOf("private", "team", "organization", "public")) throw ApiError(400, obj("privacy" to listOf("\"$privacy\" is not a valid choice.")))
        s["privacy"] = privacy
        s["teams_with_access"] = body["teams_with_access"]
        noContent()
    }

    // ─── media ───────────────────────────────────────────────────────────────────────────────
    b.route("GET", "/media/{file}", auth = false) { c ->
        val file = c.param("file")
        val uuid = file.substringBeforeLast('.')
        // A signed link, or the session cookie that the recording's answer set (links without
        // their query, as downloads use them).
        val session = c.header("Cookie").orEmpty().split(';').map { it.trim() }.contains("media_session=" + st.mediaSig(uuid))
        if (c.q("sig") != st.mediaSig(file) && !session) throw ApiError(403, "Request has expired or its signature does not match.")
        // A snippet's file is its part of its meeting's media.
        val s = st.snippets[uuid]
        val m = st.meetings[s?.get("meeting") ?: uuid] ?: throw ApiError(404, "Not found.")
        val (from, to) = s?.let { st.snippetPart(it) } ?: listOf(0.0, (m["duration"] as Number).toDouble())
        when {
            // The recording's representative frame: a 1x1 grey PNG.
            file.endsWith(".png") -> Reply(200, null, raw = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg=="), contentType = "image/png")
            file.endsWith(".vtt") -> Reply(200, null, raw = vtt(st, m).toByteArray(), contentType = "text/vtt")
            m["object_key"] != null -> (st.objects[m["object_key"]] ?: throw ApiError(404, "Not found.")).let { bytes ->
                Reply(200, null, raw = s?.let { wavPart(bytes, from, to) } ?: bytes, contentType = m["media"] as String? ?: "application/octet-stream")
            }
            else -> Reply(200, null, raw = silence(to - from), contentType = "audio/wav")
        }
    }
}

/** WebVTT captions from the transcript. */
fun vtt(st: Store, m: Json): String {
    fun t(s: Double) = "%02d:%02d:%06.3f".format((s / 3600).toInt(), ((s % 3600) / 60).toInt(), s % 60)
    val names = st.speakers(m)
    return "WEBVTT\n\n" + st.transcriptOf(m).joinToString("\n") { l ->
        val ts = l["timestamps"].asList().map { (it as Number).toDouble() }
        "${t(ts[0])} --> ${t(ts[1])}\n<v ${names[l["speaker"]]?.get("name")}>${l["transcript"]}\n"
    }
}

/** A silent mono 8 kHz 8-bit WAV, at most two seconds of it, standing in for a recording. */
fun silence(seconds: Double): ByteArray {
    val n = (minOf(seconds, 2.0) * 8000).toInt()
    val buf = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    buf.put("RIFF".toByteArray()).putInt(36 + n).put("WAVE".toByteArray()).put("fmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        .put("data".toByteArray()).putInt(n)
    repeat(n) { buf.put(128.toByte()) }
    return buf.array()
}
