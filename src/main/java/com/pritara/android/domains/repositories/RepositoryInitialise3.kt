/*
 * Loads the signed-in user's organisation data at start-up, fills sessionState with it and saves a
 * merged user profile locally. Seven loads start together on ioDispatcher inside a supervisorScope
 * and are then awaited one after another; only the remote profile load must succeed. The results
 * go into sessionState and are merged with the locally stored profile into a new
 * UserProfileEntity. Gated feature names are copied into boolean preferences, and the merged
 * profile is written to localSource before the function returns Success(true).
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.FeaturePlansV2
import com.pritara.android.domains.models.GatedFeature
import com.pritara.android.domains.models.HomePage
import com.pritara.android.domains.models.OrgPolicies
import com.pritara.android.domains.models.OrgSettings
import com.pritara.android.domains.models.Teams
import com.pritara.android.domains.models.UserProfile
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.entities.Versions
import extensions.saveBooleanPref
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import state.LoadResult.Success

/**
 * supervisorScope keeps one failed child from cancelling the others, so each optional load can be
 * caught at its own await; an exception that escapes the block is rethrown to the caller.
 */
suspend fun Repository.initialiseRepository(): Success<*> = supervisorScope {

    val teamsAsync = async(ioDispatcher){teamsDefer()}
    val gatedAsync = async(ioDispatcher){gatedFeatureDefer()}
    val pageAsync = async(ioDispatcher){homePageDefer()}
    val settingsAsync = async(ioDispatcher){orgSettingDefer()}
    val policiesAsync = async(ioDispatcher){orgPoliciesDefer()}
    val planAsync = async(ioDispatcher){planDataDefer()}
    val featureAsync = async(ioDispatcher){featurePlansV2Defer()}


    var profile: List<UserProfile>? = null
    var teams: Teams? = null
    var gatedFeature: GatedFeature? = null
    var page: HomePage? = null
    var settings: OrgSettings? = null
    var orgPolicies: OrgPolicies? = null
    var features: FeaturePlansV2? = null


    // The other loads were started above, so this profile fetch runs alongside them. Its failure
    // (a refused token) fails the whole start; the others fall back to null.
    profile = async(ioDispatcher) { remoteProfileDefer() }.await()
    // Each await rethrows its load's exception, which is caught here, so a failed section leaves
    // its value null and start-up goes on.
    teams = try { teamsAsync.await() }catch (ex:Exception){null}
    val plan = try {  planAsync.await() }catch (ex:Exception){null}
    gatedFeature = try { gatedAsync.await() }catch (ex:Exception){null}
    features = try { featureAsync.await() }catch (ex:Exception){null}
    page = try { pageAsync.await() }catch (ex:Exception){null}
    settings = try { settingsAsync.await() }catch (ex:Exception){null}
    orgPolicies = try { policiesAsync.await() }catch (ex:Exception){null}


    sessionState.plans = plan
    sessionState.gatedFeature = gatedFeature
    sessionState.featurePlans = features
    sessionState.orgSettings = settings
    sessionState.orgPolicies = orgPolicies
    // The plan id comes from the first profile entry only; an empty or null list gives null.
    sessionState.planId = profile?.firstOrNull()?.userLicense?.subscription?.planId
    // A missing home page response falls back to 1.
    sessionState.defaultHomePage = page?.defaultHomePage ?: 1






    // The stored profile supplies every field that remote data does not override, and its mail is
    // used below to find the teams the user manages.
    val roomProfile = localSource.dao.getUserData2() as UserProfileEntity

    val role = profile?.firstOrNull()?.orgRole
    val userLicense = profile?.firstOrNull()?.userLicense
    val user = profile?.firstOrNull()?.user

    var teamNamesSelected = ""
    var teamUuidsSelected = ""
    // If teams or its results are null, both strings stay empty; an empty result list gives the
    // "not added" text and an empty id string.
    teams?.results?.apply {

        val teamUuids = mutableListOf<String>()
        var teamsNames = ""
        forEach { team ->
            teamUuids.add(team.uuid.toString())
            // Null managers count as not a manager, because the safe call gives null and
            // isNullOrEmpty treats that as empty.
            val isManager = !team.managers?.filter { it.email == roomProfile.mail }.isNullOrEmpty()
            val teamName = team.name?.plus(if (isManager) "(Manager)" else "")
            // A blank list so far is replaced by the next name instead of being joined
            teamsNames = if (teamsNames.isBlank()) teamName ?: "" else "$teamsNames, $teamName"
        }
        // Example: a team Sales whose managers include the user's mail and a team Ops give
        // "Sales(Manager), Ops", and their uuids u1 and u2 give "u1&u2".
        teamNamesSelected = teamsNames.ifBlank { "*Not added in any team yet" }
        teamUuidsSelected = teamUuids.joinToString("&")
    }



    // The remote role, plan id, position and plan name take priority over the stored values, and
    // the role gets an upper-case first letter, so "admin" becomes "Admin"; a null or blank
    // integration type and a null CRM uuid become empty strings.
    val encryptedProfile = UserProfileEntity(
        roomProfile.mail,
        roomProfile.name,
        role?.name?.replaceFirstChar { it.uppercase() }?:roomProfile.role,
        teamNamesSelected,
        roomProfile.token,
        roomProfile.admin,
        roomProfile.domain,
        roomProfile.profile,
        userLicense?.subscription?.planId?:roomProfile.planId,
        teamUuidsSelected,
        user?.position?:roomProfile.position,
        roomProfile.provider,
        roomProfile.created,
        userLicense?.subscription?.planName?:roomProfile.subscription,
        roomProfile.organization,
        roomProfile.integration,
        roomProfile.userOnboarded,
        roomProfile.organizationId,
        roomProfile.integrationType?.ifBlank { "" } ?: "",
        roomProfile.crmProviderUuid ?:""

    )

    sessionState.userProfile = encryptedProfile

    // Preferences are written only when the feature list is non-empty, so a null or empty list
    // leaves earlier flags unchanged; each flag is true when the list contains its feature name.
    sessionState.gatedFeature?.features?.apply {
        if (isNotEmpty()) {
            preferences.sharedPreferences.saveBooleanPref("KEY_SNIPPETS",contains("snippets"))
            preferences.sharedPreferences.saveBooleanPref("KEY_COMMENTS", contains("comments"))
            preferences.sharedPreferences.saveBooleanPref("KEY_CHAPTERS", contains("autochapters"))
            preferences.sharedPreferences.saveBooleanPref("KEY_RECORDING",contains("recording"))
            preferences.sharedPreferences.saveBooleanPref("KEY_SCORECARD", contains("scorecards"))
            preferences.sharedPreferences.saveBooleanPref("KEY_PLAYLISTS", contains("playlists"))
            preferences.sharedPreferences.saveBooleanPref("KEY_MANAGED_SCHEDULERS", contains("scheduler_managed_pages"))
        }
    }


    // The second argument is null when the remote profile list is empty.
    identifyUser(roomProfile,profile?.firstOrNull())
    localSource.insertUserProfile(encryptedProfile)
    // Stores a fixed versions record next to the profile.
    localSource.insertVersions(Versions(0, 233, 101, "2025.03.04", "2025.03.04"))


    // This line is reached only when the profile fetch succeeded; optional sections may still be
    // null.
    Success(true)
}
