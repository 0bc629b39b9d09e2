/*
 * Stand-in for the app's backend (see BackendServer.kt): sign-in, sign-out, the user's profile and
 * settings, the organisation, its teams and users, plans and features.
 */
package backend

fun accountRoutes(b: BackendServer) {
    val st = b.store

    fun userJson(user: Json, token: String, provider: String) = obj(
        "email" to user["email"], "lastName" to user["last_name"], "isAdmin" to user["is_admin"],
        "firstName" to user["first_name"], "profilePic" to null, "onboarded" to user["onboarded"],
        "accessToken" to token, "authProvider" to provider, "accountCreated" to false,
        "organizationDomain" to st.orgDomain(),
    )

    /** A sign-in code names one user (login_code in the data file); an inactive user is refused. */
    fun signIn(c: Call, provider: String): Reply {
        val body = c.bodyObj()
        val code = body["code"].str()
        if (code.isNullOrBlank()) throw ApiError(400, obj("code" to listOf("This field is required.")))
        val user = st.users.firstOrNull { it["login_code"] == code }
            ?: throw ApiError(401, "Invalid authorization code.")
        if (user["active"] == false) throw ApiError(403, "User inactive or deleted.")
        if (provider == "okta") {
            val email = body["email"].str()
            if (!email.equals(user["email"] as String, true)) throw ApiError(400, obj("email" to listOf("Email does not match the signed-in account.")))
            val issuer = st.org["sso"]?.asObj()?.get("issuer_url")
            if (body["issuer_url"] != null && body["issuer_url"] != issuer) throw ApiError(400, obj("issuer_url" to listOf("Unknown issuer.")))
        }
        return ok(userJson(user, st.issueToken(user), provider))
    }

    b.route("POST", "/api/v1/avomalogins/google/", auth = false) { signIn(it, "google") }
    b.route("POST", "/api/v1/avomalogins/microsoft/", auth = false) { signIn(it, "microsoft") }
    b.route("POST", "/api/v1/avomalogins/okta_oidc/", auth = false) { signIn(it, "okta") }

    b.route("POST", "/api/v1/avomalogins/sso_details/", auth = false) { c ->
        val email = c.bodyObj()["email"].str()
        if (email.isNullOrBlank() || '@' !in email) throw ApiError(400, obj("email" to listOf("Enter a valid email address.")))
        val sso = st.org["sso"]?.asObj()
        if (sso == null || !email.substringAfter('@').equals(st.orgDomain(), true)) {
            throw ApiError(404, obj("message" to "Oops! SSO for this email is not configured"))
        }
        // A message names a refusal; the organisation's settings come without one.
        ok(obj("message" to null, "client_id" to sso["client_id"], "issuer_url" to sso["issuer_url"], "metadata" to null,
            "sso_protocol" to sso["sso_protocol"], "metadata_url" to sso["metadata_url"], "saml_location" to sso["saml_location"]))
    }

    /** SAML: the app hands on, as headers, what the identity provider gave it; one must be a user's code. */
    b.route("POST", "/api/v1/saml/login/", auth = false) { c ->
        val values = c.headers.filterKeys { !it.equals("Host", true) }.values.flatten().map { it.substringAfterLast(' ') }
        val user = st.users.firstOrNull { it["login_code"] in values }
            ?: throw ApiError(401, "SAML assertion was not accepted.")
        ok(userJson(user, st.issueToken(user), "saml"))
    }

    b.route("POST", "/api/v1/avomalogout/logout/") { c ->
        st.tokens.remove(st.tokenOf(c))
        noContent()
    }

    b.route("GET", "/api/v1/usersettings/me/") { c ->
        val crm = st.org["crm"] as String?
        val flags = listOf("crm_integration", "zoho_integration", "copper_integration", "hubspot_integration",
            "zendesksell_integration", "pipedrive_integration")
        val out = obj("uuid" to "us-" + c.user["uuid"], "crmProviderUuid" to st.org["crm_provider_uuid"])
        flags.forEach { out[it] = it == crm }
        ok(out)
    }

    b.route("GET", "/api/v1/userprofile/") { c ->
        val u = c.user
        ok(listOf(obj(
            "created" to u["created"], "modified" to u["created"],
            "orgRole" to obj("name" to u["role"], "description" to null, "role_type" to u["role"],
                "display_name" to (u["role"] as String).replaceFirstChar(Char::uppercase)),
            "userSettingsUrl" to c.baseUrl + "api/v1/usersettings/us-" + u["uuid"] + "/",
            "user" to st.person(u["email"] as String),
            "user_license" to obj("subscription" to obj("plan_id" to u["plan_id"], "plan_name" to u["plan_name"]),
                "activated_on" to u["created"]),
        )))
    }

    fun membersJson(c: Call, users: List<Json>, defaultSize: Int): Json {
        val (items, next, prev) = st.page(c, users, defaultSize)
        return obj("count" to users.size, "next" to next, "previous" to prev,
            "results" to items.map { obj("uuid" to "ou-" + it["uuid"], "user" to st.person(it["email"] as String)) })
    }

    b.route("GET", "/api/v1/organizationusers/minified/") { c ->
        val active = c.qBool("active")
        val search = c.q("search")?.trim().orEmpty()
        val found = st.users.filter { u ->
            (active == null || u["active"] == active) && (search.isEmpty() ||
                listOf(u["email"], u["first_name"], u["last_name"]).any { (it as String).contains(search, true) } ||
                "${u["first_name"]} ${u["last_name"]}".contains(search, true))
        }
        ok(membersJson(c, found, 10).also { it["active"] = active ?: true })
    }

    b.route("GET", "/api/v1/teams/for_user/") { c ->
        val mine = st.teamsOf(c.user["email"] as String)
        ok(obj("count" to mine.size, "results" to mine.map { st.teamJson(it) }))
    }
    b.route("GET", "/api/v1/teams/") { _ -> ok(obj("count" to st.teams.size, "results" to st.teams.map { st.teamJson(it) })) }
    b.route("GET", "/api/v1/teams/{teamUuid}/get_users/") { c ->
        val team = st.teams.firstOrNull { it["uuid"] == c.param("teamUuid") } ?: throw ApiError(404, "Not found.")
        ok(membersJson(c, team["members"].asList().mapNotNull { st.userByEmail(it as String) }, 50))
    }

    b.route("GET", "/api/v1/organizations/") { _ ->
        ok(obj("count" to 1, "results" to listOf(obj("uuid" to st.org["uuid"], "name" to st.org["name"]))))
    }

    fun checkOrg(id: String) {
        if (id != st.org["uuid"] && id != st.org["id"].toString()) throw ApiError(404, "Not found.")
    }

    b.route("GET", "/api/v1/organizations/{orgId}/users/") { c ->
        checkOrg(c.param("orgId"))
        val (items, next, prev) = st.page(c, st.users, 50)
        ok(obj("count" to st.users.size, "next" to next, "previous" to prev, "results" to items.map {
            obj("uuid" to "ou-" + it["uuid"], "user" to st.person(it["email"] as String),
                "status" to if (it["active"] == true) "active" else "deactivated",
                "organization" to st.org["uuid"], "active" to it["active"])
        }))
    }

    b.route("GET", "/api/v1/organizations/{orgId}/meeting_attributes/") { c ->
        checkOrg(c.param("orgId"))
        ok(obj("meeting_types" to st.types.map { st.typeJson(it["uuid"] as String) },
            "meeting_outcomes" to st.outcomes.map { st.typeJson(it["uuid"] as String) }))
    }

    b.route("GET", "/api/v1/meetingtype/") { _ -> ok(st.types.map { st.typeJson(it["uuid"] as String) }) }

    b.route("GET", "/api/v1/orgpolicies/me/") { _ ->
        ok(obj("uuid" to "op-" + st.org["uuid"], "organization" to st.org["id"],
            "allow_user_delete_meeting" to st.org["allow_user_delete_meeting"],
            "is_primary_team_set_for_all_users" to st.users.all { u -> st.teamsOf(u["email"] as String).any { it["is_primary"] == true } }))
    }

    b.route("GET", "/api/v1/orgsettings/me/") { _ ->
        val o = st.org
        ok(obj("uuid" to o["settings_uuid"], "name" to o["name"], "domain" to o["domain"], "organization" to o["id"],
            "disable_sharing" to o["disable_sharing"], "organization_uuid" to o["uuid"],
            "disable_downloads" to o["disable_downloads"], "disable_meeting_delete" to o["disable_meeting_delete"],
            "disable_public_sharing" to o["disable_public_sharing"], "has_active_retired_paid_license" to false))
    }

    b.route("GET", "/api/v1/user/features_and_limits/") { c ->
        val usedMinutes = usedUploadMinutes(st, c.user["email"] as String)
        val limit = (st.org["upload_limit_minutes"] as Number).toDouble()
        val staticPlaylists = st.playlists.values.count { it["created_by"] == c.user["email"] && it["playlist_type"] == 1L }
        ok(obj(
            "features" to st.org["features"], "flags" to st.org["flags"],
            "limits" to obj(
                "max_recording_minutes" to obj("used" to usedMinutes, "limit" to limit, "is_unlimited" to false),
                "max_static_playlists" to obj("used" to staticPlaylists.toDouble(),
                    "limit" to (st.org["static_playlist_limit"] as Number).toDouble(), "is_unlimited" to false),
                "max_sync_notes_to_crm" to obj("used" to 0.0, "limit" to null, "is_unlimited" to true),
                "max_advanced_ai_note_summaries" to obj("used" to 0.0, "limit" to null, "is_unlimited" to true),
            ),
            "subscription_month" to java.time.LocalDate.now().let {
                obj("start" to it.withDayOfMonth(1).toString(), "end" to it.withDayOfMonth(it.lengthOfMonth()).toString())
            },
        ))
    }

    b.route("GET", "/api/v1/subscriptions/plans_data/") { _ -> ok(st.data["plans"]) }

    b.route("GET", "/api/v2/subscriptions/feature_plans/") { c ->
        val all = st.data["feature_plans"].asObj()
        val name = c.q("feature_name")
        if (name.isNullOrBlank()) ok(all) else {
            if (name !in all) throw ApiError(400, obj("feature_name" to listOf("Unknown feature \"$name\".")))
            ok(obj(name to all[name]))
        }
    }

    b.route("GET", "/api/v1/default_homepage/") { c ->
        ok(obj("uuid" to "hp-" + c.user["uuid"], "default_homepage" to (c.user["default_homepage"] ?: 1)))
    }

    b.route("GET", "/api/v1/custom_category/") { _ -> ok(st.data["custom_categories"]) }
}

/** Minutes of recordings this user uploaded, for the upload limit. */
fun usedUploadMinutes(st: Store, email: String): Double =
    st.uploads.filter { it["uploaded_by"] == email }.sumOf { (st.meetings[it["meeting"]]?.get("duration") as? Number)?.toDouble() ?: 0.0 } / 60.0
