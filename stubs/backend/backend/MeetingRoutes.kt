/*
 * Stand-in for the app's backend (see BackendServer.kt): the meetings lists with their filters,
 * search and paging; a meeting's details, title, state, attributes, privacy, participants and
 * shares; saved searches, pinned views, companies and CRM stages; public links.
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit

/** The value a filter rule (rule_uid) reads from a meeting; an unknown rule is a 400. */
fun ruleField(st: Store, m: Json, uid: String?): Any? = when (uid) {
    "meeting_type", "meeting_outcome", "organizer_email", "duration", "account", "is_internal", "is_call",
    "is_recurring", "is_impromptu", "privacy", "subject", "state", "start_at", "end_at", "service" -> m[uid]
    "meeting_start_at" -> m["start_at"]
    "meeting_purpose" -> m["meeting_type"]
    "meeting_organizer" -> m["organizer_email"]
    "company_selection" -> m["account"]
    "attendees", "participants", "attendee_email", "member_selection" -> m["attendees"]
    "attendee_count" -> m["attendees"].asList().size
    "deal_stage", "deal_stage_during" -> st.data["crm"].asObj()["meeting_stages"].asObj()[m["uuid"]]
    // The deal's stage now: the stage at its account's latest meeting that has one.
    "deal_stage_now" -> st.meetings.values.filter { it["account"] != null && it["account"] == m["account"] }
        .mapNotNull { o -> st.data["crm"].asObj()["meeting_stages"].asObj()[o["uuid"]]?.let { o["start_at"] as String to it } }
        .maxByOrNull { it.first }?.second
    "team", "team_selection" -> st.teamsOf(m["organizer_email"] as String).map { it["uuid"] }
    // The custom categories whose keywords the meeting's transcript or keywords hold.
    "custom_category" -> st.data["custom_categories"].asList().map { it.asObj() }.filter { cat ->
        cat["keywords"].asList().any { k -> val w = k.asObj()["word"] as String
            m["keywords"].asList().any { it.toString().equals(w, true) } || st.transcriptOf(m).any { (it["transcript"] as String).contains(w, true) } }
    }.map { it["uuid"] }
    "keyword_search" -> listOf(m["subject"]) + st.transcriptOf(m).map { it["transcript"] }
    else -> throw ApiError(400, obj("filter_groups" to listOf("Unknown filter rule \"$uid\".")))
}

private fun same(a: Any?, b: Any?): Boolean = when {
    a is Number && b is Number -> a.toDouble() == b.toDouble()
    a is Boolean || b is Boolean -> a.toString().equals(b.toString(), true)
    else -> a?.toString().equals(b?.toString(), true)
}

private fun compare(a: Any?, b: Any?): Int? {
    if (a is Number && b != null) return b.toString().toDoubleOrNull()?.let { a.toDouble().compareTo(it) }
    val ta = parseTime(a) ?: return null
    val tb = parseTime(b) ?: return null
    return ta.compareTo(tb)
}

fun ruleMatches(value: Any?, operator: String?, values: List<Any?>): Boolean {
    val many = value as? List<*> ?: listOfNotNull(value)
    return when (operator?.lowercase()) {
        "in", "is", "eq", "equals", "is_any_of", "any" -> many.any { v -> values.any { same(v, it) } }
        "not_in", "is_not", "neq", "not_equals", "is_none_of" -> many.none { v -> values.any { same(v, it) } }
        "contains", "icontains" -> many.any { v -> values.any { v.toString().contains(it.toString(), true) } }
        "not_contains" -> many.none { v -> values.any { v.toString().contains(it.toString(), true) } }
        "gt" -> compare(value, values.firstOrNull())?.let { it > 0 } ?: false
        "gte" -> compare(value, values.firstOrNull())?.let { it >= 0 } ?: false
        "lt" -> compare(value, values.firstOrNull())?.let { it < 0 } ?: false
        "lte" -> compare(value, values.firstOrNull())?.let { it <= 0 } ?: false
        "between" -> values.size == 2 && (compare(value, values[0]) ?: -1) >= 0 && (compare(value, values[1]) ?: 1) <= 0
        "is_empty" -> many.isEmpty()
        "is_not_empty" -> many.isNotEmpty()
        else -> throw ApiError(400, obj("filter_groups" to listOf("Unknown operator \"$operator\".")))
    }
}

/** Groups are ANDed; inside a group, rules join by group_operator (AND by default, or OR). */
fun groupsMatch(st: Store, m: Json, groups: List<Any?>): Boolean = groups.all { g ->
    val group = g.asObj()
    val rules = group["rules"].asList().map { it.asObj() }.filter { it["isRemoved"] != true }
    if (rules.isEmpty()) return@all true
    val results = rules.map { r ->
        // A date rule carries its range in details (from, to); its value is only the range's key.
        val range = r["details"]?.asObj()?.takeIf { r["field_type"] == "date" && it["from"] != null && it["to"] != null }
        if (range != null) ruleMatches(ruleField(st, m, r["rule_uid"].str()), "between", listOf(range["from"], range["to"]))
        else ruleMatches(ruleField(st, m, r["rule_uid"].str()), r["operator"].str(), r["values"].asList()) }
    if ((group["group_operator"].str() ?: "AND").equals("OR", true)) results.any { it } else results.all { it }
}

fun sortMeetings(st: Store, list: List<Json>, orderBy: List<Any?>, upcoming: Boolean): List<Json> {
    val comparators = orderBy.map { it.asObj() }.filter { it["rule_uid"] != null }.map { o ->
        val uid = o["rule_uid"] as String
        val c = Comparator<Json> { a, b ->
            val va = ruleField(st, a, uid)
            val vb = ruleField(st, b, uid)
            when {
                va == null && vb == null -> 0
                va == null -> -1
                vb == null -> 1
                va is Number && vb is Number -> va.toDouble().compareTo(vb.toDouble())
                else -> compare(va, vb) ?: va.toString().compareTo(vb.toString(), true)
            }
        }
        if ((o["order"].str() ?: "desc").equals("desc", true)) c.reversed() else c
    }
    val byStart = Comparator<Json> { a, b -> compare(a["start_at"], b["start_at"]) ?: 0 }
    val fallback = if (upcoming) byStart else byStart.reversed()
    return list.sortedWith(comparators.fold(Comparator<Json> { _, _ -> 0 }) { acc, c -> acc.thenComparing(c) }.thenComparing(fallback))
}

fun meetingRoutes(b: BackendServer) {
    val st = b.store

    b.route("POST", "/api/{apiVersion}/meetings/{which_route}/") { c ->
        if (c.param("apiVersion") !in listOf("v1", "v2", "v3")) throw ApiError(404, "Not found.")
        val route = c.param("which_route")
        if (route !in listOf("filter_meetings", "filter_calls", "filter_search")) throw ApiError(404, "Not found.")
        val f = if (c.body.isEmpty()) obj() else c.bodyObj()
        val email = c.user["email"] as String
        val now = Instant.now()
        var list = st.meetings.values.filter { st.canSee(it, c.user) }
        list = when (route) {
            "filter_calls" -> list.filter { it["is_call"] == true }
            "filter_meetings" -> list.filter { it["is_call"] != true }
            else -> list
        }
        // A built-in view (My, Team, Shared...) sends view_type "default" and names itself by its
        // dashboard view: its own scope applies then.
        val view = st.data["pinned_views"].asList().map { it.asObj() }.firstOrNull { "dv-" + it["uuid"] == f["dashboard_view"] }
        val scope = f["view_type"].str()?.takeUnless { it == "default" } ?: view?.get("scope").str()
        list = when (scope) {
            "my_meetings", "mine", "me", "my" -> list.filter { st.isParticipant(it, email) }
            "team_meetings", "team" -> {
                val mine = st.teamsOf(email).map { it["uuid"] }
                list.filter { m -> st.teamsOf(m["organizer_email"] as String).any { it["uuid"] in mine } }
            }
            "shared", "shared_with_me" -> list.filter { !st.isParticipant(it, email) && st.meetingShares[it["uuid"]] != null }
            else -> list
        }
        val range = f["time_range"].str()
        val days = range?.let { Regex("(?:last_|past_)?(\\d+)_?days?").matchEntire(it) }?.groupValues?.get(1)?.toLong()
        list = when {
            // Coming meetings include those under way: not ended yet.
            range == "upcoming" || range == "future" -> list.filter { parseTime(it["end_at"] ?: it["start_at"])?.isAfter(now) == true }
            range == "past" || range == "previous" -> list.filter { parseTime(it["start_at"])?.isAfter(now) == false }
            range == "today" -> list.filter { parseTime(it["start_at"])?.truncatedTo(ChronoUnit.DAYS) == now.truncatedTo(ChronoUnit.DAYS) }
            days != null -> list.filter { t -> parseTime(t["start_at"])?.let { it.isAfter(now.minus(days, ChronoUnit.DAYS)) && !it.isAfter(now) } == true }
            else -> list
        }
        f["meeting_timeframe"]?.asObj()?.let { tf ->
            tf["meeting_start_at__lte"]?.let { v -> list = list.filter { (compare(it["start_at"], v) ?: 1) <= 0 } }
            tf["meeting_end_at__lte"]?.let { v -> list = list.filter { (compare(it["end_at"], v) ?: 1) <= 0 } }
            tf["meeting_end_at__gte"]?.let { v -> list = list.filter { (compare(it["end_at"], v) ?: -1) >= 0 } }
        }
        list = list.filter { groupsMatch(st, it, f["filter_groups"].asList()) }
        val search = (f["search"].str() ?: f["search_phrase"].str())?.trim().orEmpty()
        val hits = HashMap<Any?, Json>()
        if (search.isNotEmpty()) {
            val fields = f["search_fields"].asList().map { it.toString() }.ifEmpty {
                when (f["search_target"].str()) {
                    "subject", "title" -> listOf("subject")
                    "transcript" -> listOf("transcript")
                    else -> if (route == "filter_search") listOf("subject", "transcript", "attendees") else listOf("subject")
                }
            }
            list = list.filter { m -> st.searchHits(m, search, fields).also { hits[m["uuid"]] = it }.isNotEmpty() }
            val mine = st.recentSearches.getOrPut(email) { LinkedHashMap() }
            val key = search.lowercase()
            val prev = mine.remove(key)
            mine[key] = obj("av_type" to "meeting", "search_count" to ((prev?.get("search_count") as? Int ?: 0) + 1),
                "search_phrase" to search, "search_target" to f["search_target"],
                "search_preposition" to f["search_preposition"])
        }
        list = sortMeetings(st, list, f["order_by"].asList(), range == "upcoming" || range == "future")
        val (items, next, prev) = st.page(c, list, 10)
        val details = c.qBool("details") == true
        // The search's answer counts its results (its screen shows the count) whatever skip_count says.
        ok(obj("count" to if (c.qBool("skip_count") == true && route != "filter_search") null else list.size, "prev" to prev, "next" to next,
            "results" to items.map { m -> st.meetingJson(c.baseUrl, m, details).also { j -> hits[m["uuid"]]?.let { j["highlighted_search_text"] = obj("fields" to it) } } }))
    }

    b.route("GET", "/api/v1/meetings/{uuid}/") { c -> ok(st.meetingJson(c.baseUrl, st.meetingFor(c.param("uuid"), c.user), true)) }

    b.route("DELETE", "/api/v1/meetings/{uuid}/") { c ->
        val m = st.meetingFor(c.param("uuid"), c.user)
        val admin = c.user["is_admin"] == true
        val organizer = (m["organizer_email"] as String).equals(c.user["email"] as String, true)
        val allowed = admin || (organizer && st.org["allow_user_delete_meeting"] == true && st.org["disable_meeting_delete"] != true)
        if (!allowed) throw ApiError(403, "You do not have permission to perform this action.")
        st.meetings.remove(m["uuid"])
        st.comments.remove(m["uuid"])
        st.playlists.values.forEach { pl -> pl["contents"].asList().removeIf { it.asObj()["meeting"] == m["uuid"] } }
        noContent()
    }

    b.route("PATCH", "/api/v1/meetingupdate/{uuid}/update_subject/") { c ->
        val m = st.meetingFor(c.param("uuid"), c.user)
        if (!st.isParticipant(m, c.user["email"] as String) && c.user["is_admin"] != true) {
            throw ApiError(403, "You do not have permission to perform this action.")
        }
        val subject = c.bodyObj()["subject"].str()?.trim()
        if (subject.isNullOrEmpty()) throw ApiError(400, obj("subject" to listOf("This field may not be blank.")))
        if (subject.length > 255) throw ApiError(400, obj("subject" to listOf("Ensure this field has no more than 255 characters.")))
        m["subject"] = subject
        m["modified"] = now()
        ok(obj("uuid" to m["uuid"], "created" to (m["created"] ?: m["start_at"]), "modified" to m["modified"],
            "updatedSubject" to subject, "subject" to subject, "organizer_email" to m["organizer_email"]))
    }

    fun sourced(c: Call): Json {
        if (c.q("source") == null) throw ApiError(400, obj("source" to listOf("This field is required.")))
        return st.meetingFor(c.param("meetingUuid"), c.user)
    }

    b.route("GET", "/api/v2/meetings/{meetingUuid}/conference_data/") { c ->
        ok(obj("conference_data" to st.conferenceData(c.baseUrl, sourced(c))))
    }
    b.route("GET", "/api/v2/meetings/{meetingUuid}/meetingstate/") { c ->
        val m = sourced(c)
        ok(obj("state" to m["state"], "states" to obj("meeting" to obj("key" to "state", "value" to m["state"])), "bot_state" to m["bot_state"]))
    }
    b.route("GET", "/api/v2/meetings/{meetingUuid}/attributes/") { c ->
        val m = sourced(c)
        ok(obj("meeting_type" to st.typeJson(m["meeting_type"] as String?), "meeting_outcome" to st.typeJson(m["meeting_outcome"] as String?)))
    }
    b.route("GET", "/api/v2/meetings/{meetingUuid}/crm_associations/") { c ->
        val m = sourced(c)
        ok(st.data["crm"].asObj()["associations"].asObj()[m["uuid"]].asList().map {
            val a = it.asObj()
            obj("tag_type" to a["tag_type"], "data" to obj("name" to a["name"], "email" to a["email"], "domain" to a["domain"]))
        })
    }
    b.route("GET", "/api/v2/meetings/{uuid}/recording_data/") { c ->
        if (c.q("source") == null) throw ApiError(400, obj("source" to listOf("This field is required.")))
        val m = st.meetingFor(c.param("uuid"), c.user)
        val rec = st.recordingData(c.baseUrl, m) ?: throw ApiError(404, "Recording not available.")
        // The media session cookie, as the recordings route sets it (downloads send it).
        Reply(200, obj("recording_data" to rec, "segment_labels" to st.segmentLabels(m)), headers = mapOf("Set-Cookie" to listOf(
            "media_session=" + st.mediaSig(m["uuid"] as String) + "; Path=/media; HttpOnly")))
    }

    b.route("POST", "/api/v1/meetings/{uuid}/change_privacy/") { c ->
        val m = st.meetingFor(c.param("uuid"), c.user)
        val body = c.bodyObj()
        val privacy = body["privacy"].str()
        if (privacy !in listOf("private", "team", "organization", "public")) {
            throw ApiError(400, obj("privacy" to listOf("\"$privacy\" is not a valid choice.")))
        }
        if (!(m["organizer_email"] as String).equals(c.user["email"] as String, true) && c.user["is_admin"] != true) {
            throw ApiError(403, "You do not have permission to perform this action.")
        }
        val teamUuids = body["teams_with_access"].asList().filterNotNull()
        teamUuids.firstOrNull { id -> st.teams.none { it["uuid"] == id } }?.let {
            throw ApiError(400, obj("teams_with_access" to listOf("Unknown team \"$it\".")))
        }
        m["privacy"] = privacy
        m["teams_with_access"] = teamUuids.toMutableList()
        // A public meeting gets a public link (with its code); any other privacy closes the link.
        if (privacy == "public" || st.meetingShares.containsKey(m["uuid"])) {
            st.shareFor(m["uuid"] as String, c.user["email"] as String)["public"] = privacy == "public"
        }
        noContent()
    }

    b.route("GET", "/api/v1/meetings/{meetingUuid}/participants/by_org/") { c ->
        val m = st.meetingFor(c.param("meetingUuid"), c.user)
        val withOrg = LinkedHashMap<String, MutableList<Json?>>()
        val without = ArrayList<Json?>()
        m["attendees"].asList().map { it as String }.forEach { e ->
            val domain = e.substringAfter('@')
            val name = if (domain.equals(st.orgDomain(), true)) st.org["name"] as String
            else st.companies.firstOrNull { (it["domain"] as String).equals(domain, true) }?.get("name") as String?
            if (name != null) withOrg.getOrPut(name) { ArrayList() }.add(st.person(e)) else without.add(st.person(e))
        }
        ok(obj("users_wo_org" to without, "users_w_org" to withOrg))
    }

    b.route("POST", "/api/v1/meetings/{meetingUuid}/participants/") { c ->
        val m = st.meetingFor(c.param("meetingUuid"), c.user)
        val items = c.bodyList().map { it.asObj() }
        val errors = items.map { p ->
            val e = p["email"].str()
            if (e == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(e)) obj("email" to listOf("Enter a valid email address.")) else obj()
        }
        if (errors.any { it.isNotEmpty() }) throw ApiError(400, errors)
        val attendees = m["attendees"].asList()
        val added = items.mapNotNull { p ->
            val e = (p["email"] as String).lowercase()
            if (p["share"] == true) st.shareFor(m["uuid"] as String, c.user["email"] as String)["emails"].asList().let { if (e !in it) it.add(e) }
            if (attendees.any { (it as String).equals(e, true) }) null else {
                attendees.add(e)
                st.person(e)!!.also { person -> p["name"].str()?.let { person["person_name"] = it } }
            }
        }
        created(added)
    }

    b.route("GET", "/api/v2/meetings/{uuid}/shares/") { c ->
        val m = st.meetingFor(c.param("uuid"), c.user)
        ok(st.shareJson(c.baseUrl, st.shareFor(m["uuid"] as String, c.user["email"] as String)))
    }

    b.route("GET", "/api/v2/meetings/{uuid}/playlists/") { c ->
        val m = st.meetingFor(c.param("uuid"), c.user)
        ok(st.meetingPlaylists(m["uuid"] as String))
    }

    b.route("GET", "/api/v1/dashboard_filters/") { c ->
        c.qInt("dashboard_name", 1)
        ok(st.data["dashboard_filters"].asList().map { g ->
            val group = g.asObj()
            obj("count" to group["filters"].asList().size, "filters" to group["filters"], "group_name" to group["group_name"],
                "is_crm_filter_group" to group["is_crm_filter_group"])
        })
    }

    b.route("GET", "/api/v1/es_v2/recent_searches/") { c ->
        ok(st.recentSearches[c.user["email"]]?.values?.reversed()?.take(10).orEmpty())
    }

    b.route("GET", "/api/v1/dashboardfilter/{pathSegment}/") { c ->
        val email = c.user["email"] as String
        val all = st.data["saved_searches"].asList().map { it.asObj() }
        val found = when (c.param("pathSegment")) {
            "me" -> all.filter { it["owner"] == email }
            "shared" -> all.filter { it["owner"] != email && it["visibility"] == "organization" }
            else -> throw ApiError(404, "Not found.")
        }.filter { c.q("view") == null || it["view"] == c.q("view") }
        val (items, next, prev) = st.page(c, found, 10, "per_page")
        ok(obj("count" to found.size, "next" to next, "previous" to prev, "results" to items.map { s ->
            obj("uuid" to s["uuid"], "view" to s["view"], "created" to s["created"], "modified" to s["created"],
                "filters" to obj("search" to s["search"], "meeting_type_uuid" to s["meeting_type_uuid"]),
                "visibility" to s["visibility"], "organization" to st.org["uuid"],
                "query_url" to "/meetings?search=" + s["search"], "is_active" to true, "created_by" to st.person(s["owner"] as String),
                "filter_count" to listOfNotNull(s["search"], s["meeting_type_uuid"]).size, "filter_name" to s["filter_name"])
        }))
    }

    b.route("GET", "/api/v1/pinnedview/") { c ->
        val dashboard = c.qInt("dashboard_name", 1)
        // A view with "users" is pinned by those users only; the others are pinned for everyone.
        ok(st.data["pinned_views"].asList().map { it.asObj() }.filter { (it["dashboard_name"] as Number).toInt() == dashboard }
            .filter { v -> v["users"] == null || v["users"].asList().any { (it as String).equals(c.user["email"] as String, true) } }.map { v ->
            obj("order" to v["order"], "uuid" to v["uuid"], "dashboard_view" to obj(
                "name" to v["name"], "uuid" to "dv-" + v["uuid"], "query_url" to null, "is_active" to true, "is_default" to false,
                "dashboard_name" to dashboard, "filter_groups" to v["filter_groups"], "order_by" to v["order_by"]))
        })
    }

    b.route("GET", "/api/v1/accounts/for_org/") { c ->
        val org = c.q("org") ?: throw ApiError(400, obj("org" to listOf("This field is required.")))
        if (org != st.org["uuid"] && org != st.org["id"].toString()) throw ApiError(403, "You do not have permission to perform this action.")
        val search = c.q("search")?.trim().orEmpty()
        val found = st.companies.filter { search.isEmpty() || (it["name"] as String).contains(search, true) || (it["domain"] as String).contains(search, true) }
        val (items, next, prev) = st.page(c, found, 20)
        ok(obj("count" to found.size, "next" to next, "previous" to prev,
            "results" to items.map { obj("uuid" to it["uuid"], "company" to obj("name" to it["name"], "domain" to it["domain"])) }))
    }

    b.route("GET", "/api/v1/crmproviders/{crmProviderUuid}/{pathSegment}/") { c ->
        if (c.param("crmProviderUuid") != st.org["crm_provider_uuid"]) throw ApiError(404, "Not found.")
        val pipelines = st.data["crm"].asObj()["pipelines"].asList().map { it.asObj() }
        fun stage(s: Json, p: Json) = obj("uuid" to s["uuid"], "label" to s["label"], "api_name" to s["uuid"],
            "sort_order" to s["display_order"], "display_order" to s["display_order"], "is_won" to s["is_won"],
            "is_closed" to s["is_closed"], "is_active" to true, "external_id" to s["uuid"], "pipeline_id" to p["uuid"],
            "pipeline_label" to p["label"], "master_label" to s["label"], "default_probability" to s["default_probability"])
        val q = c.q("q")?.trim().orEmpty()
        val found: List<Json> = when (c.param("pathSegment")) {
            "list_pipelines" -> pipelines.filter { q.isEmpty() || (it["label"] as String).contains(q, true) }.map { p ->
                obj("uuid" to p["uuid"], "label" to p["label"], "display_order" to p["display_order"], "is_active" to p["is_active"],
                    "stages" to p["stages"].asList().map { stage(it.asObj(), p) })
            }
            "list_opportunity_stages" -> pipelines.flatMap { p -> p["stages"].asList().map { stage(it.asObj(), p) } }
                .filter { q.isEmpty() || (it["label"] as String).contains(q, true) }
            else -> throw ApiError(404, "Not found.")
        }
        val (items, next, prev) = st.page(c, found, 10)
        ok(obj("count" to found.size, "next" to next, "previous" to prev, "results" to items))
    }

    // Public links: no sign-in; the share must be public and the code must match it.
    fun publicShare(map: Map<String, Json>, uuid: String, otp: String?): Json {
        val share = map[uuid]?.takeIf { it["public"] == true } ?: throw ApiError(404, "Not found.")
        if (otp.isNullOrBlank()) throw ApiError(401, obj("error" to "Login required code"))
        if (otp != share["otp"]) throw ApiError(403, "Invalid code.")
        share["share_until"].str()?.let { parseTime(it) }?.let {
            if (it.isBefore(Instant.now())) throw ApiError(403, "This link has expired.")
        }
        return share
    }

    b.route("GET", "/api/v1/public/meeting/{uuid}/data/", auth = false) { c ->
        val uuid = c.param("uuid")
        val share = publicShare(st.meetingShares, uuid, c.q("otp_code"))
        // A signed-in user who gave the code has the meeting's access from then on (its tabs' calls).
        c.header("Authorization")?.let { st.tokens[st.tokenOf(c)] }?.let { share.getOrPut("code_users") { ArrayList<Any?>() }.asList().add(it) }
        ok(st.meetingJson(c.baseUrl, st.meetings[uuid] ?: throw ApiError(404, "Not found."), true))
    }

    b.route("GET", "/api/v1/public/highlight/{uuid}/data/", auth = false) { c ->
        val uuid = c.param("uuid")
        publicShare(st.highlightShares, uuid, c.q("otp_code"))
        val s = st.snippets[uuid] ?: throw ApiError(404, "Not found.")
        ok(obj("status" to "ok", "meeting" to st.meetings[s["meeting"]]?.let { st.meetingJson(c.baseUrl, it, false) },
            "highlight" to listOf(st.snippetJson(c.baseUrl, s))))
    }

    b.route("GET", "/api/v1/public/highlight/{uuid}/recording/", auth = false) { c ->
        val uuid = c.param("uuid")
        val share = publicShare(st.highlightShares, uuid, c.q("otp_code"))
        if (c.q("highlight_group_share_uuid") != share["uuid"]) throw ApiError(403, "You do not have permission to perform this action.")
        val s = st.snippets[uuid] ?: throw ApiError(404, "Not found.")
        ok(recordingJson(st, c, st.meetings[s["meeting"]] ?: throw ApiError(404, "Not found."), s))
    }
}

/**
 * The Recording shape (media links and sizes) of a meeting with a recording, or of snippet [s]'s
 * part of it (media of its own); 404 otherwise.
 */
fun recordingJson(st: Store, c: Call, m: Json, s: Json? = null): Json {
    val rec = st.recordingData(c.baseUrl, m) ?: throw ApiError(404, "Recording not available.")
    val file = st.mediaUrl(c.baseUrl, m, (s ?: m)["uuid"])
    return obj(
        "uuid" to rec["uuid"], "duration" to (s?.let { st.snippetPart(it).let { (from, to) -> to - from } } ?: m["duration"]),
        "speakers" to rec["speakers"], "video_url" to file, "thumbnail_width" to 160, "has_video" to m["is_video"],
        "thumbnail_height" to 90, "spritesheet_file" to null, "recording_file" to file,
        "recording_codec" to rec["recording_codec"], "is_video_present" to m["is_video"], "is_audio_present" to true,
        "transcription_vtt_url" to rec["transcription_vtt_url"], "transcription_vtt_file" to null,
        "speaker_segment" to rec["speaker_segment"],
    )
}
