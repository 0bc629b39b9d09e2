/*
 * Stand-in for the app's backend (see BackendServer.kt): scheduling pages (the user's own, the
 * team's, shared and managed ones), their public links and settings.
 */
package backend

fun schedulerRoutes(b: BackendServer) {
    val st = b.store

    fun schedulerJson(c: Call, s: Json): Json {
        val owner = s["owner"] as String
        return obj(
            "uuid" to s["uuid"], "name" to s["name"], "slug" to s["slug"], "user" to st.person(owner), "created" to "2024-04-01T09:00:00Z",
            "location" to if (s["location_type"] == 1L) "video" else "phone", "modified" to (s["modified"] ?: "2024-04-01T09:00:00Z"),
            "booking" to obj("duration" to s["durations"], "min_buffer" to 10, "min_booking_notice" to 240,
                "opening_hours" to listOf(obj("start" to "09:00", "end" to "17:00", "days" to listOf("M", "T", "W", "R", "F"), "user_email" to owner)),
                "available_days_in_future" to 30, "additional_guests_hidden" to false),
            "description" to null, "views" to s["views"], "page_type" to s["page_type"], "is_default" to false,
            "is_enabled" to s["is_enabled"], "event_title" to s["name"], "public_link" to c.baseUrl + "book/" + s["slug"],
            "public_slug" to s["slug"], "events_booked" to s["events_booked"], "location_type" to s["location_type"],
            "redirect_url" to null, "internal_name" to s["name"], "is_managed_page" to s["is_managed_page"],
            "round_robin_type" to if (s["page_type"] == 3L) 1 else null, "meeting_type" to st.typeJson(s["meeting_type"] as String?),
            "default_duration" to s["durations"].asList().firstOrNull(), "page_description" to null, "add_info_to_redirect_url" to false,
            "availability_type" to "default",
            "page_members" to s["members"].asList().map { e ->
                obj("role" to if (e == owner) 1 else 2, "uuid" to "pm-" + s["uuid"] + "-" + e, "user" to st.person(e as String),
                    "created" to "2024-04-01T09:00:00Z", "modified" to "2024-04-01T09:00:00Z",
                    "timezone" to st.userByEmail(e)?.get("timezone"), "cal_enabled" to true)
            },
            "sections_locked" to if (s["is_managed_page"] == true) mapOf("availability" to true, "booking" to false) else emptyMap<String, Boolean>(),
            "is_master_managed_page" to (s["is_managed_page"] == true && s["master"] == null),
            "allow_multiple_duration" to (s["durations"].asList().size > 1), "is_crm_ownership_checked" to false,
            "invitee_questions" to emptyList<Any>(), "round_robin_reschedule_preference" to null,
        )
    }

    fun visibleTo(s: Json, email: String) = s["owner"] == email || email in s["members"].asList() ||
        st.teamsOf(email).any { it["uuid"] == s["team"] }

    fun checkSlug(slug: String?, except: Any?) {
        if (slug == null || !Regex("[a-z0-9][a-z0-9-]{2,49}").matches(slug)) {
            throw ApiError(400, obj("slug" to listOf("Use 3 to 50 lowercase letters, digits or dashes.")))
        }
        if (st.schedulers.values.any { it["slug"] == slug && it["uuid"] != except }) {
            throw ApiError(400, obj("slug" to listOf("This link is already taken.")))
        }
    }

    b.route("POST", "/api/v1/cal_sch/pages/available_public_link/") { c ->
        val body = c.bodyObj()
        val slug = body["slug"].str()?.trim()?.lowercase()
        checkSlug(slug, body["uuid"])
        ok(obj("data" to obj("slug" to slug, "nylas_slug" to slug, "public_link" to c.baseUrl + "book/" + slug,
            "public_link_prefix" to c.baseUrl + "book/")))
    }

    // A new page of the caller's, from the app's create screen: named, at a free link, of a known purpose.
    b.route("POST", "/api/v1/cal_sch/pages/") { c ->
        val body = c.bodyObj()
        val name = body["name"].str()?.trim()
        if (name.isNullOrEmpty()) throw ApiError(400, obj("name" to listOf("This field may not be blank.")))
        val slug = body["slug"].str()?.trim()?.lowercase()
        checkSlug(slug, null)
        val type = body["meeting_type_uuid"].str()
        if (type != null && st.types.none { it["uuid"] == type }) throw ApiError(400, obj("meeting_type_uuid" to listOf("Unknown meeting type.")))
        val email = c.user["email"] as String
        val s = obj("uuid" to newUuid("sch"), "owner" to email, "name" to name, "slug" to slug,
            "page_type" to ((body["page_type"] as? Number)?.toLong() ?: 1L), "is_enabled" to true,
            "location_type" to ((body["location_type"] as? Number)?.toLong() ?: 1L), "meeting_type" to type,
            "durations" to mutableListOf<Any?>(30L), "team" to st.teamsOf(email).firstOrNull()?.get("uuid"),
            "events_booked" to 0L, "views" to 0L, "is_managed_page" to false, "modified" to now())
        st.schedulers[s["uuid"] as String] = s
        created(schedulerJson(c, s))
    }

    b.route("GET", "/api/v1/cal_sch/pages/shared/") { c ->
        val email = c.user["email"] as String
        val types = c.qAll("page_type").map { it.toLongOrNull() ?: throw ApiError(400, obj("page_type" to listOf("A valid integer is required."))) }
        ok(st.schedulers.values.filter { it["owner"] != email && email in it["members"].asList() }
            .filter { types.isEmpty() || it["page_type"] in types }.map { schedulerJson(c, it) })
    }

    b.route("GET", "/api/v1/cal_sch/pages/{pathSegment}/") { c ->
        val email = c.user["email"] as String
        var found = when (c.param("pathSegment")) {
            "me" -> st.schedulers.values.filter { it["owner"] == email }
            "all_but_mine" -> st.schedulers.values.filter { it["owner"] != email && visibleTo(it, email) }
            else -> throw ApiError(404, "Not found.")
        }
        val teams = c.qAll("team_uuid").filter { it.isNotBlank() }
        if (teams.isNotEmpty()) found = found.filter { it["team"] in teams }
        val emails = c.qAll("user_email").filter { it.isNotBlank() }
        if (emails.isNotEmpty()) found = found.filter { s -> emails.any { it.equals(s["owner"] as String, true) } }
        c.q("search")?.trim()?.takeIf { it.isNotEmpty() }?.let { q -> found = found.filter { (it["name"] as String).contains(q, true) } }
        c.q("page_type")?.toLongOrNull()?.let { t -> found = found.filter { it["page_type"] == t } }
        c.qBool("is_enabled")?.let { e -> found = found.filter { it["is_enabled"] == e } }
        val (items, next, prev) = st.page(c, found, 10)
        ok(obj("count" to found.size, "prev" to prev, "next" to next, "results" to items.map { schedulerJson(c, it) }))
    }

    b.route("PATCH", "/api/v1/cal_sch/pages/{schedulerUuid}/") { c ->
        val s = st.schedulers[c.param("schedulerUuid")] ?: throw ApiError(404, "Not found.")
        if (s["owner"] != c.user["email"] && c.user["is_admin"] != true) throw ApiError(403, "You do not have permission to perform this action.")
        val body = c.bodyObj()
        body["slug"].str()?.let { checkSlug(it, s["uuid"]); s["slug"] = it }
        body["name"].str()?.let {
            if (it.isBlank()) throw ApiError(400, obj("name" to listOf("This field may not be blank.")))
            s["name"] = it
        }
        body["is_enabled"]?.let { s["is_enabled"] = it }
        (body["page_type"] as? Number)?.let { s["page_type"] = it.toLong() }
        (body["location_type"] as? Number)?.let { s["location_type"] = it.toLong() }
        if (body.containsKey("meeting_type_uuid")) {
            val t = body["meeting_type_uuid"].str()
            if (t != null && st.types.none { it["uuid"] == t }) throw ApiError(400, obj("meeting_type_uuid" to listOf("Unknown meeting type.")))
            s["meeting_type"] = t
        }
        s["modified"] = now()
        ok(schedulerJson(c, s))
    }

    b.route("GET", "/api/v1/cal_sch/managed_pages/") { c ->
        val email = c.user["email"] as String
        ok(st.schedulers.values.filter { it["is_managed_page"] == true && (it["owner"] == email || email in it["members"].asList()) }.map { s ->
            obj("uuid" to "mp-" + s["uuid"], "state" to if (s["is_enabled"] == true) "active" else "disabled",
                "created" to "2024-04-01T09:00:00Z", "modified" to (s["modified"] ?: "2024-04-01T09:00:00Z"),
                "users" to s["members"].asList().map { e ->
                    val p = st.person(e as String)!!
                    obj("uuid" to p["uuid"], "email" to e, "timezone" to st.userByEmail(e)?.get("timezone"), "last_name" to p["last_name"],
                        "is_active" to p["is_active"], "first_name" to p["first_name"], "profile_pic" to null, "calendar_integration" to true)
                },
                "created_by" to st.person(s["owner"] as String), "master_page" to schedulerJson(c, s),
                "sections_locked" to mapOf("availability" to true, "booking" to false))
        })
    }
}
