/*
 * Signs a user in by storing the entity's token, starting ten fetches at once on the repository's
 * IO dispatcher, then awaiting each one and copying the results into repository.sessionState and
 * shared preferences. The awaited profile, first organization, teams and integration settings are
 * combined with the sign-in entity into a UserProfileEntity, which goes to identifyUser and then
 * insertUserProfile. Every fetch is a child of the receiving scope, so a failure in any of them
 * cancels the scope and is rethrown at its await.
 */
package com.pritara.android.domains.repositories

import androidx.core.content.edit
import com.pritara.android.screens.entities.UserEntity
import com.pritara.android.screens.entities.UserProfileEntity
import extensions.saveBooleanPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.bumptech.glide.uuidFromUrl

suspend fun CoroutineScope.performSignIn(
    repository: Repository,
    entity: UserEntity,
) {
    val token = entity.token
    // The token is written before any fetch is launched.
    repository.preferences.sharedPreferences.edit { putString("KEY_TOKEN", token) }

    val teamsDeferred = async(repository.ioDispatcher) {
        repository.teamsDefer()
    }

    val homePageDeferred = async(repository.ioDispatcher) {
        repository.homePageDefer()
    }

    val orgsDeferred = async(repository.ioDispatcher) {
        OrganizationsFetch(repository).fetch()
    }

    val userProfileDeferred = async(repository.ioDispatcher) {
        repository.remoteProfileDefer()
    }

    val gatedFeaturesDeferred = async(repository.ioDispatcher) {
        repository.gatedFeaturesDefer()
    }

    val planDeferred = async(repository.ioDispatcher) {
        repository.planDataDefer()
    }

    val featurePlanDeferred = async(repository.ioDispatcher) {
        repository.featurePlansV2Defer()
    }

    val settingUrlDeferred = async(repository.ioDispatcher) {
        repository.orgSettingDefer()
    }

    val orgPoliciesDeferred = async(repository.ioDispatcher) {
        repository.orgPoliciesDefer()
    }

    val settingDataDeferred = async(repository.ioDispatcher) {
        UserSettingsFetch(repository).fetch()
    }

    val userTeams = teamsDeferred.await()

    val homePage = homePageDeferred.await()
    // A null defaultHomePage falls back to 1.
    repository.sessionState.defaultHomePage = homePage.defaultHomePage ?: 1

    val organisations = orgsDeferred.await()
    // first() throws NoSuchElementException when the profile result is empty, which ends sign-in
    // before anything is stored in the session.
    val userProfile = userProfileDeferred.await().first()

    val gatedFeature = gatedFeaturesDeferred.await()
    repository.sessionState.gatedFeature = gatedFeature

    val userLicense = userProfile.userLicense
    repository.sessionState.planId = userLicense?.subscription?.planId

    val plans = planDeferred.await()
    repository.sessionState.plans = plans

    val featuredPlans = featurePlanDeferred.await()
    repository.sessionState.featurePlans = featuredPlans

    val settingsUrl = userProfile.userSettingsUrl
    val settingUUID = settingsUrl.uuidFromUrl()
    repository.preferences.sharedPreferences.edit { putString("KEY_SETTING_UUID", settingUUID) }

    val settingUrl = settingUrlDeferred.await()
    repository.sessionState.orgSettings = settingUrl

    val orgPolicies = orgPoliciesDeferred.await()
    repository.sessionState.orgPolicies = orgPolicies

    val settingData = settingDataDeferred.await()

    val userData = entity

    val email = userProfile.user?.email

    val teams = userTeams.results

    // Team uuids "a" and "b" give "a&b"; null teams give an empty string.
    val teamUuidsList = teams?.map {
        it.uuid.toString()
    }?.joinToString("&").orEmpty()

    // Comma-separated team names, marking the teams the user manages
    val teamPlusRole = teams?.fold("") { str, team ->
        val username = team.managers?.any {
            // A blank or null email never matches, so a manager with an empty email cannot mark
            // the team.
            it.email == email &&
                !email.isNullOrBlank()
        }

        val isManager = username == true
        val teamString = team.name?.plus(
            if (isManager) "(Manager)" else ""
        )

        // Teams A (managed by this user) and B fold to "A(Manager), B". An empty list folds to ""
        // and becomes the not-in-a-team text, while a null list skips the fold and gives "".
        when {
            str.isBlank() -> teamString.orEmpty()
            else -> "$str, $teamString"
        }
    }?.ifBlank { "*Not added in any team yet" }.orEmpty()

    // A null result list gives a null orgName, but an empty list makes first() throw.
    val orgName = organisations.results?.first()

    // True when any one of the six integration flags is true; a null settingData counts as none.
    val crmActive = settingData?.crmIntegration == true ||
        settingData?.zohoIntegration == true ||
        settingData?.copperIntegration == true ||
        settingData?.hubspotIntegration == true ||
        settingData?.zendeskIntegration == true ||
        settingData?.pipedriveIntegration == true

    // The first true flag in this order wins, so with zoho and hubspot both on the provider is
    // "zoho"; with none on it is "".
    val providerType = when {
        settingData?.crmIntegration == true -> "crm"
        settingData?.zohoIntegration == true -> "zoho"
        settingData?.copperIntegration == true -> "copper"
        settingData?.hubspotIntegration == true -> "hubspot"
        settingData?.zendeskIntegration == true -> "zendesk"
        settingData?.pipedriveIntegration == true -> "pipedrive"
        else -> ""
    }

    val person = userData.mail
    val name = userData.name
    val admin = userData.admin
    val domain = userData.domain
    val picture = userData.profile
    val sessionToken = userData.token
    val dateJoined = userData.created
    val reason = userData.provider
    val title = userProfile.user?.position.orEmpty()
    val isUserOnboarded = userData.userOnboarded
    val planId = userProfile.userLicense?.subscription?.planId
    val organizationName = orgName?.name.orEmpty()
    val publicID = orgName?.uuid.orEmpty()
    val crmUuid = settingData?.crmProviderUuid.orEmpty()

    // A role named "admin" becomes "Admin"; a missing role becomes "--".
    val orgRole = userProfile.orgRole?.name
        ?.replaceFirstChar { it.uppercase() } ?: "--"

    val planName = userProfile.userLicense?.subscription?.planName ?: "--"

    // Arguments are positional, so their order must match the UserProfileEntity constructor.
    val userProfileEntity = UserProfileEntity(
        person,
        name,
        orgRole,
        teamPlusRole,
        sessionToken,
        admin,
        domain,
        picture,
        planId,
        teamUuidsList,
        title,
        reason,
        dateJoined,
        planName,
        organizationName,
        crmActive,
        isUserOnboarded,
        publicID,
        providerType,
        crmUuid,
    )

    repository.sessionState.userProfile = userProfileEntity

    val gFeature = repository.sessionState.gatedFeature?.features
    // When the feature list is null or empty no preference is written, so values saved by an
    // earlier sign-in stay as they were.
    if (!gFeature.isNullOrEmpty()) {
        with(repository.preferences.sharedPreferences) {
            saveBooleanPref("KEY_SNIPPETS", gFeature.contains("snippets"))
            saveBooleanPref("KEY_COMMENTS", gFeature.contains("comments"))
            saveBooleanPref("KEY_CHAPTERS", gFeature.contains("autochapters"))
            saveBooleanPref("KEY_RECORDING", gFeature.contains("recording"))
            saveBooleanPref("KEY_SCORECARD", gFeature.contains("scorecards"))
            saveBooleanPref("KEY_PLAYLISTS", gFeature.contains("playlists"))
            saveBooleanPref(
                "KEY_MANAGED_SCHEDULERS",
                gFeature.contains("scheduler_managed_pages"),
            )
        }
    }
    // The user is identified first, and then the same profile entity is saved through the local
    // source.
    repository.identifyUser(userProfileEntity, userProfile)
    repository.localSource.insertUserProfile(userProfileEntity)
}
