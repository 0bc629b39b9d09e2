/*
 * Stand-in for the app's backend (see BackendServer.kt): playlists, their contents and
 * subscriptions.
 */
package backend

private val privacies = listOf("private", "team", "organization", "public")

fun playlistRoutes(b: BackendServer) {
    val st = b.store

    fun canSee(pl: Json, user: Json): Boolean {
        val email = user["email"] as String
        if (pl["created_by"] == email) return true
        return when (pl["privacy"]) {
            "organization", "public" -> true
            "team" -> {
                val mine = st.teamsOf(email).map { it["uuid"] }
                pl["teams_with_access"].asList().any { it in mine } ||
                    st.teamsOf(pl["created_by"] as String).any { it["uuid"] in mine }
            }
            else -> false
        }
    }

    fun playlistFor(c: Call, uuid: String?): Json {
        val pl = st.playlists[uuid] ?: throw ApiError(404, "Not found.")
        if (!canSee(pl, c.user)) throw ApiError(403, "You do not have permission to perform this action.")
        return pl
    }

    fun mayEdit(pl: Json, c: Call) = pl["created_by"] == c.user["email"] || c.user["is_admin"] == true

    fun playlistJson(pl: Json): Json {
        val contents = pl["contents"].asList().map { it.asObj() }
        val playTime = contents.sumOf { x ->
            x["highlight"]?.let { h -> st.snippets[h]?.let { ((it["end_time"] as Number).toDouble() - (it["start_time"] as Number).toDouble()) / 1000 } }
                ?: (st.meetings[x["meeting"]]?.get("duration") as? Number)?.toDouble() ?: 0.0
        }
        return obj(
            "uuid" to pl["uuid"], "name" to pl["name"], "created" to pl["created"], "modified" to (pl["modified"] ?: pl["created"]),
            "description" to pl["description"], "subscribers" to pl["subscribers"].asList().map { st.person(it as String) },
            "created_by" to st.person(pl["created_by"] as String), "modified_by" to st.person((pl["modified_by"] ?: pl["created_by"]) as String),
            "total_meeting" to contents.count { it["highlight"] == null }, "default_order" to (pl["default_order"] ?: "custom"),
            "total_highlight" to contents.count { it["highlight"] != null }, "playlist_type" to pl["playlist_type"],
            "total_play_time" to playTime, "privacy_settings" to st.privacyJson(pl["privacy"], pl["teams_with_access"]),
        )
    }

    /** Smart playlists (type 2) pick meetings by their rules, each a list of accepted values. */
    fun rulesMatch(m: Json, rules: Json): Boolean = rules.entries.all { (key, v) ->
        val values = v.asList().map { it.toString() }
        if (values.isEmpty()) return@all true
        when (key) {
            "is_call", "is_internal" -> values.any { it.equals(m[key].toString(), true) }
            "organizer_email" -> values.any { it.equals(m["organizer_email"] as String, true) }
            "user_email" -> values.any { e -> st.isParticipant(m, e) }
            "team_uuid" -> st.teamsOf(m["organizer_email"] as String).any { it["uuid"] in values }
            "accounts" -> m["account"] in values
            "meeting_type_uuid" -> m["meeting_type"] in values
            "meeting_outcome_uuid" -> m["meeting_outcome"] in values
            "recording_duration__gte" -> (m["duration"] as Number).toDouble() >= values[0].toDouble()
            "recording_duration__lte" -> (m["duration"] as Number).toDouble() <= values[0].toDouble()
            "shared_meetings_only" -> values[0] != "true" || st.meetingShares[m["uuid"]] != null
            else -> true
        }
    }

    fun content(meeting: String?, highlight: String?, order: Int, by: Any?, type: Int) = obj(
        "uuid" to newUuid("pc"), "meeting" to meeting, "highlight" to highlight, "order" to order, "created" to now(),
        "created_by" to by, "addition_type" to type,
    )

    b.route("POST", "/api/v2/playlist/") { c ->
        val body = c.bodyObj()
        val name = body["name"].str()?.trim()
        if (name.isNullOrEmpty()) throw ApiError(400, obj("name" to listOf("This field may not be blank.")))
        if (body["organization"] != st.org["uuid"]) throw ApiError(400, obj("organization" to listOf("Unknown organization.")))
        val privacy = body["privacy"].str()
        if (privacy !in privacies) throw ApiError(400, obj("privacy" to listOf("\"$privacy\" is not a valid choice.")))
        val email = c.user["email"] as String
        if (st.playlists.values.any { it["created_by"] == email && (it["name"] as String).equals(name, true) }) {
            throw ApiError(400, obj("name" to listOf("You already have a playlist with this name.")))
        }
        val type = (body["playlist_type"] as? Number)?.toLong() ?: 1L
        val limit = (st.org["static_playlist_limit"] as Number).toInt()
        if (type == 1L && st.playlists.values.count { it["created_by"] == email && it["playlist_type"] == 1L } >= limit) {
            throw ApiError(403, "You have reached the limit of $limit playlists on your plan.")
        }
        val pl = obj("uuid" to newUuid("pl"), "name" to name, "description" to body["description"], "privacy" to privacy,
            "playlist_type" to type, "created_by" to email, "created" to now(), "subscribers" to mutableListOf<Any?>(),
            "teams_with_access" to body["teams_with_access"].asList().filterNotNull(), "rules" to body["rules"],
            "contents" to mutableListOf<Any?>())
        if (type == 2L && body["auto_add_past_meetings"] == true) {
            val rules = body["rules"] as? Json ?: obj()
            var order = 0
            st.meetings.values.filter { st.canSee(it, c.user) && rulesMatch(it, rules) }.forEach {
                pl["contents"].asList().add(content(it["uuid"] as String, null, ++order, email, 2))
            }
        }
        st.playlists[pl["uuid"] as String] = pl
        created(playlistJson(pl))
    }

    // One path shape serves the lists (me, subscribed, ...) and, on v2, one playlist by its uuid
    // (GET /api/v2/playlist/{uuid}/): the router takes the first route that matches.
    b.route("GET", "/api/{apiVersion}/playlist/{pathSegment}/") { c ->
        if (c.param("apiVersion") !in listOf("v1", "v2")) throw ApiError(404, "Not found.")
        if (c.param("apiVersion") == "v2" && c.param("pathSegment") in st.playlists) {
            return@route ok(playlistJson(playlistFor(c, c.param("pathSegment"))))
        }
        val email = c.user["email"]
        val visible = st.playlists.values.filter { canSee(it, c.user) }
        var found = when (c.param("pathSegment")) {
            "me", "mine", "my_playlists", "created_by_me" -> visible.filter { it["created_by"] == email }
            "subscribed", "subscribed_playlists" -> visible.filter { email in it["subscribers"].asList() }
            "teammate", "teammates", "shared", "shared_with_me", "others" -> visible.filter { it["created_by"] != email }
            "all", "org", "all_playlists", "organization" -> visible
            else -> throw ApiError(404, "Not found.")
        }
        c.q("search")?.trim()?.takeIf { it.isNotEmpty() }?.let { s -> found = found.filter { (it["name"] as String).contains(s, true) } }
        c.q("playlist_type")?.toLongOrNull()?.let { t -> found = found.filter { it["playlist_type"] == t } }
        found = found.sortedByDescending { it["created"] as String }
        val (items, next, prev) = st.page(c, found, 10)
        ok(obj("count" to found.size, "next" to next, "previous" to prev, "results" to items.map { playlistJson(it) }))
    }

    b.route("DELETE", "/api/v2/playlist/{playlistUuid}/") { c ->
        val pl = playlistFor(c, c.param("playlistUuid"))
        if (!mayEdit(pl, c)) throw ApiError(403, "You do not have permission to perform this action.")
        st.playlists.remove(pl["uuid"])
        noContent()
    }

    b.route("PATCH", "/api/v2/playlist/{uuid}/{pathSegment}/") { c ->
        val pl = playlistFor(c, c.param("uuid"))
        val subs = pl["subscribers"].asList()
        val email = c.user["email"]
        when (c.param("pathSegment")) {
            "subscribe" -> {
                if (pl["created_by"] == email) throw ApiError(400, "You cannot subscribe to your own playlist.")
                if (email !in subs) subs.add(email)
            }
            "unsubscribe" -> if (!subs.remove(email)) throw ApiError(400, "You are not subscribed to this playlist.")
            else -> throw ApiError(404, "Not found.")
        }
        ok(obj())
    }

    b.route("POST", "/api/v1/playlistcontent/") { c ->
        val body = c.bodyObj()
        val pl = playlistFor(c, body["playlist"].str() ?: throw ApiError(400, obj("playlist" to listOf("This field is required."))))
        if (!mayEdit(pl, c)) throw ApiError(403, "You do not have permission to perform this action.")
        val meetings = body["meeting_uuids"].asList().map { it.toString() }
        val snippets = body["snippet_uuids"].asList().map { it.toString() }
        if (meetings.isEmpty() && snippets.isEmpty()) throw ApiError(400, obj("meeting_uuids" to listOf("Add at least one meeting or snippet.")))
        meetings.forEach { st.meetingFor(it, c.user) }
        snippets.forEach { s -> st.meetingFor((st.snippets[s] ?: throw ApiError(404, "Not found."))["meeting"] as String, c.user) }
        // A private meeting in a wider playlist needs the owner's consent to open it up.
        val closed = meetings.filter { st.meetings[it]!!["privacy"] == "private" && pl["privacy"] != "private" }
        // Only the meeting's organizer (or an admin) may open it up; anyone else lacks the
        // permission to edit it, which the answer names per meeting.
        val notTheirs = closed.filter { !(st.meetings[it]!!["organizer_email"] as String).equals(c.user["email"] as String, true) && c.user["is_admin"] != true }
        if (notTheirs.isNotEmpty()) {
            throw ApiError(400, obj("details" to notTheirs.map { obj("meeting_uuid" to it, "required_asset_permission" to "edit") }))
        }
        if (closed.isNotEmpty() && body["change_permission"] != true) {
            throw ApiError(400, obj("details" to closed.map { obj("meeting_uuid" to it, "required_asset_permission" to pl["privacy"]) }))
        }
        closed.forEach { st.meetings[it]!!["privacy"] = pl["privacy"] }
        val list = pl["contents"].asList()
        var order = list.size
        val added = meetings.filter { m -> list.none { it.asObj()["meeting"] == m && it.asObj()["highlight"] == null } }
            .map { content(it, null, ++order, c.user["email"], 1) } +
            snippets.filter { s -> list.none { it.asObj()["highlight"] == s } }
                .map { content(st.snippets[it]!!["meeting"] as String, it, ++order, c.user["email"], 1) }
        list.addAll(added)
        pl["modified"] = now()
        created(added.map { contentJson(st, c, it) })
    }

    // The items go by the playlist and their meetings or snippets, or by their own content uuids
    // alone (which name their playlist). Answers 200 with the number removed.
    b.route("POST", "/api/v1/playlistcontent/delete_many/") { c ->
        val body = c.bodyObj()
        val ids = body["playlist_content_uuids"].asList().map { it.toString() }
        val owner = body["playlist"].str() ?: st.playlists.values.firstOrNull { p -> p["contents"].asList().any { it.asObj()["uuid"] in ids } }?.get("uuid") as String?
        val pl = playlistFor(c, owner ?: throw ApiError(400, obj("playlist" to listOf("This field is required."))))
        if (!mayEdit(pl, c)) throw ApiError(403, "You do not have permission to perform this action.")
        val meetings = body["meeting_uuids"].asList().map { it.toString() }
        val snippets = body["snippet_uuids"].asList().map { it.toString() }
        val contents = pl["contents"].asList()
        val before = contents.size
        contents.removeIf { x ->
            val o = x.asObj()
            o["uuid"] in ids || (o["highlight"] == null && o["meeting"] in meetings) || o["highlight"] in snippets
        }
        if (contents.size == before) throw ApiError(404, "None of these items are in the playlist.")
        pl["modified"] = now()
        ok(obj("deleted" to before - contents.size))
    }

    b.route("GET", "/api/v1/playlistcontent/") { c ->
        val pl = playlistFor(c, c.q("playlist") ?: throw ApiError(400, obj("playlist" to listOf("This field is required."))))
        var list = pl["contents"].asList().map { it.asObj() }.filter { x -> st.meetings[x["meeting"]]?.let { st.canSee(it, c.user) } == true }
        c.q("o")?.takeIf { it.isNotBlank() }?.let { o ->
            val key = o.removePrefix("-")
            val sorted = list.sortedWith(compareBy { x ->
                (x[key] ?: st.meetings[x["meeting"]]?.get(key))?.let { if (it is Number) "%020.3f".format(it.toDouble()) else it.toString() }
            })
            list = if (o.startsWith("-")) sorted.reversed() else sorted
        }
        if (c.qBool("paginate") == false) {
            ok(obj("count" to list.size, "next" to null, "previous" to null, "results" to list.map { contentJson(st, c, it) }))
        } else {
            val (items, next, prev) = st.page(c, list, 10)
            ok(obj("count" to list.size, "next" to next, "previous" to prev, "results" to items.map { contentJson(st, c, it) }))
        }
    }
}

fun contentJson(st: Store, c: Call, x: Json) = obj(
    "order" to x["order"], "uuid" to x["uuid"], "created" to x["created"],
    "meeting" to st.meetings[x["meeting"]]?.let { st.meetingJson(c.baseUrl, it, false) },
    "highlight" to (x["highlight"] as String?)?.let { st.snippets[it] }?.let { st.snippetJson(c.baseUrl, it) },
    "created_by" to st.person(x["created_by"] as String?), "addition_type" to x["addition_type"], "meeting_uuid" to x["meeting"],
)
