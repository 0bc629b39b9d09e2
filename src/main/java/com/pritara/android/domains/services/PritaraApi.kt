/*
 * Declares the backend HTTP endpoints the app calls as a Retrofit service interface. Each suspend
 * method is one request that callers await from a coroutine, and Retrofit generates the
 * implementation. Methods that return a bare model throw on a non-2xx status. Methods that return
 * Response give the status and body back for the caller to inspect. Several routes are built at
 * call time: encoded path segments choose the resource family or API version, and QueryMap or list
 * parameters carry filters and paging. Some requests also carry an ApiCache value as a request
 * tag, which is never sent to the server.
 */
package com.pritara.android.domains.services

import cache.FragmentBase

import com.pritara.android.domains.models.AiKeywords
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.AvailabilityData
import com.pritara.android.domains.models.Chapter
import com.pritara.android.domains.models.ChatPayload
import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.CommentPayload
import com.pritara.android.domains.models.Companies
import com.pritara.android.domains.models.ConferencesData
import com.pritara.android.domains.models.ContextMeeting
import com.pritara.android.domains.models.CreatePlaylistPayload
import com.pritara.android.domains.models.CrmAssociations
import com.pritara.android.domains.models.CustomCategory
import com.pritara.android.domains.models.DashboardFilters
import com.pritara.android.domains.models.EmptyClass
import com.pritara.android.domains.models.EmptyPayload
import com.pritara.android.domains.models.FeaturePlansV2
import com.pritara.android.domains.models.FiltersPayload
import com.pritara.android.domains.models.GatedFeature
import com.pritara.android.domains.models.GetUploadUrl
import com.pritara.android.domains.models.HistoryPayload
import com.pritara.android.domains.models.HomePage
import com.pritara.android.domains.models.Insights
import com.pritara.android.domains.models.JustResponse
import com.pritara.android.domains.models.Managed
import com.pritara.android.domains.models.Meeting
import com.pritara.android.domains.models.MeetingPlaylist
import com.pritara.android.domains.models.MeetingStates
import com.pritara.android.domains.models.Meetings
import com.pritara.android.domains.models.Members
import com.pritara.android.domains.models.Note
import com.pritara.android.domains.models.OrgPolicies
import com.pritara.android.domains.models.OrgSettings
import com.pritara.android.domains.models.Organizations
import com.pritara.android.domains.models.ParticipantPayload
import com.pritara.android.domains.models.Person
import com.pritara.android.domains.models.PinnedView
import com.pritara.android.domains.models.PlanData
import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PlaylistContent
import com.pritara.android.domains.models.PlaylistPayload
import com.pritara.android.domains.models.Playlists
import com.pritara.android.domains.models.PlaylistsContent
import com.pritara.android.domains.models.PrivacyPayload
import com.pritara.android.domains.models.Prompt
import com.pritara.android.domains.models.Prompts
import com.pritara.android.domains.models.PurposeOutcomePayload
import com.pritara.android.domains.models.PurposeOutcomes
import com.pritara.android.domains.models.Question
import com.pritara.android.domains.models.ReactionPayload
import com.pritara.android.domains.models.RecentSearch
import com.pritara.android.domains.models.Recording
import com.pritara.android.domains.models.RecordingV2
import com.pritara.android.domains.models.RequestAccessPayload
import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.domains.models.Schedulers
import com.pritara.android.domains.models.ScoreAnswer
import com.pritara.android.domains.models.ScoreQuestion
import com.pritara.android.domains.models.Scorecard
import com.pritara.android.domains.models.Searches
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.ShareInvitePayload
import com.pritara.android.domains.models.SharePayload
import com.pritara.android.domains.models.SharedMeeting
import com.pritara.android.domains.models.SharedSnippet
import com.pritara.android.domains.models.SignPayload
import com.pritara.android.domains.models.Snippet
import com.pritara.android.domains.models.SnippetPayload
import com.pritara.android.domains.models.SnippetSummary
import com.pritara.android.domains.models.SsoPayload
import com.pritara.android.domains.models.SsoResponse
import com.pritara.android.domains.models.StageFilters
import com.pritara.android.domains.models.Teams
import com.pritara.android.domains.models.Transcription
import com.pritara.android.domains.models.TypeOutCome
import com.pritara.android.domains.models.UpdateMeetingPayload
import com.pritara.android.domains.models.UpdatedMeetingTitle
import com.pritara.android.domains.models.UploadPayload
import com.pritara.android.domains.models.UploadedMeeting
import com.pritara.android.domains.models.User
import com.pritara.android.domains.models.UserProfile
import com.pritara.android.domains.models.UserSetting
import com.pritara.android.domains.models.Users
import com.pritara.android.domains.models.ValidateFile
import com.pritara.android.domains.models.ValidateFilePayload
import com.pritara.android.screens.enums.ApiCache

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/**
 * All paths here but three start with a slash, so Retrofit resolves them from the host root of the
 * base URL. dashboardFilters, recentSearches and ssoLogin use paths without a leading slash, which
 * resolve against the base URL's own path instead. The two forms only differ when the base URL has
 * a path.
 */
interface PritaraApi {

    //User
    @GET("/api/v1/usersettings/me/")
    suspend fun userSettings(): UserSetting

    /**
     * A uuid bound without encoded = true is percent-encoded by Retrofit, so a slash inside it
     * becomes %2F and cannot add a path segment. Only parameters marked encoded = true are
     * inserted verbatim.
     */
    @GET("/api/v1/meeting/{uuid}/chapters/")
    suspend fun chapters(@Path("uuid") uuid: String): List<Chapter>

    @GET("/api/v1/scorecard/{uuid}/scorecardanswer/")
    suspend fun scoreAnswers(@Path("uuid") uuid: String): List<ScoreAnswer>

    @GET("/api/v1/meeting/{uuid}/collabnotes/")
    suspend fun notes(@Path("uuid") uuid: String): List<Note>

    /**
     * Reads from the per-uuid insights route and decodes the body as AiKeywords; speakingInsights
     * below uses the separate v2 speaking_insights route.
     */
    @GET("/api/v1/insights/{uuid}/")
    suspend fun keywords(@Path("uuid") uuid: String): AiKeywords

    /**
     * Returning Response<Void> means a failed delete does not throw. The caller has to check
     * isSuccessful or code, and body() is always null.
     */
    @DELETE("/api/v1/meetings/{uuid}/")
    suspend fun deleteMeeting(@Path("uuid") uuid: String): Response<Void>

    @GET("/api/v1/meeting/{uuid}/comment/")
    suspend fun comments(@Path("uuid") uuid: String): List<Comment>

    /**
     * A non-2xx status surfaces as a thrown retrofit2.HttpException rather than a return value, as
     * it does for every method here whose return type is a bare model.
     */
    @PATCH("/api/v1/meetingupdate/{uuid}/update_subject/")
    suspend fun updateMeetingTitle(
        @Path("uuid") uuid: String,
        @Body payload: UpdateMeetingPayload
    ): UpdatedMeetingTitle

    /**
     * conferenceData, states and attributes share the v2 per-meeting shape with a required source
     * query. A non-null String is always sent, so an empty source still appears in the URL as
     * source=.
     */
    @GET("/api/v2/meetings/{meetingUuid}/conference_data/")
    suspend fun conferenceData(
        @Path("meetingUuid") meetingUuid: String,
        @Query("source") source: String
    ): ConferencesData

    @GET("/api/v2/meetings/{meetingUuid}/meetingstate/")
    suspend fun states(
        @Path("meetingUuid") meetingUuid: String,
        @Query("source") source: String
    ): MeetingStates

    @GET("/api/v2/meetings/{meetingUuid}/attributes/")
    suspend fun attributes(
        @Path("meetingUuid") meetingUuid: String,
        @Query("source") source: String
    ): Attributes


    /**
     * postComment and editComment send the same CommentPayload type. editComment addresses one
     * comment by commentUuid under the meeting, and deleteComment removes it without decoding any
     * body.
     */
    @POST("/api/v1/meeting/{uuid}/comment/")
    suspend fun postComment(
        @Path("uuid") uuid: String, @Body payload: CommentPayload
    ): Comment

    @PATCH("/api/v1/meeting/{uuid}/comment/{commentUuid}/")
    suspend fun editComment(
        @Path("uuid") uuid: String,
        @Path("commentUuid") commentUuid: String,
        @Body payload: CommentPayload
    ): Comment

    @DELETE("/api/v1/meeting/{uuid}/comment/{commentUuid}/")
    suspend fun deleteComment(
        @Path("uuid") uuid: String, @Path("commentUuid") commentUuid: String
    ): Response<Void>

    /**
     * The Response wrapper returns any HTTP status, including an error, to the caller to branch on
     * instead of throwing.
     */
    @GET("/api/v2/meetings/{uuid}/recording_data/")
    suspend fun recordingData(
        @Path("uuid") uuid: String,
        @Query("source") source: String
    ): Response<RecordingV2>

    @DELETE("/api/v1/meeting/{meetingUuid}/chapters/{chapterUuid}/")
    suspend fun deleteChapter(
        @Path("meetingUuid") meetingUuid: String,
        @Path("chapterUuid") chapterUuid: String
    ): Response<Void>

    /**
     * Retrofit binds by the annotation value, so the Kotlin parameter uuid fills the
     * {transcriptUuid} placeholder; participants and addParticipants do the same with meetingUuid.
     */
    @GET("/api/v1/transcripts/{transcriptUuid}/")
    suspend fun transcripts(@Path("transcriptUuid") uuid: String): Transcription

    /**
     * pathSegment is encoded = true, so it is inserted as given and may contain slashes. For
     * example, pathSegment "a/b" with uuid "42" requests /api/v1/a/b/42/. The caller therefore
     * decides which resource family the Recording is read from.
     */
    @GET("/api/v1/{pathSegment}/{uuid}/")
    suspend fun recording(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("uuid") uuid: String
    ): Response<Recording>

    @PATCH("/api/v2/playlist/{uuid}/{pathSegment}/")
    suspend fun subscription(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("uuid") uuid: String
    ): EmptyClass

    /**
     * Public share route: the uuid goes in the path and otp_code in the query. The Response
     * wrapper lets the caller read an error status without catching an exception.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/public/meeting/{uuid}/data/")
    suspend fun sharedMeeting(
        @Path("uuid") uuid: String,
        @Query("otp_code") otpCode: String
    ): Response<Meeting>

    /**
     * Needs highlight_group_share_uuid in addition to otp_code. All three values are non-null
     * Strings, so each is always sent.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/public/highlight/{uuid}/recording/")
    suspend fun sharedRecording(
        @Path("uuid") uuid: String,
        @Query("otp_code") otpCode: String,
        @Query("highlight_group_share_uuid") highlightGroupShareUuid: String
    ): Response<Recording>

    @JvmSuppressWildcards
    @GET("/api/v1/public/highlight/{uuid}/data/")
    suspend fun sharedSnippet(
        @Path("uuid") uuid: String,
        @Query("otp_code") otpCode: String
    ): Response<SharedSnippet>

    // Users/ organisation
    @JvmSuppressWildcards
    @GET("/api/v1/organizationusers/minified/")
    suspend fun members(@QueryMap(encoded = false) options: Map<String, Any>): Members

    /**
     * Lists the current user's teams. teamMembers takes a team uuid and decodes into the same
     * Members type that members returns.
     */
    @GET("/api/v1/teams/for_user/")
    suspend fun teams(): Teams

    @GET("/api/v1/teams/{teamUuid}/get_users/")
    suspend fun teamMembers(@Path("teamUuid") teamUuid: String): Members

    @FragmentBase
    @GET("/api/v1/teams/")
    suspend fun orgTeams(
        @Tag apiCache: ApiCache
    ): Teams

    @GET("/api/v2/meetings/{uuid}/shares/")
    suspend fun shares(@Path("uuid") uuid: String): Share

    /**
     * shareUntil, invite and inviteTeam take an encoded pathSegment before the share uuid, so one
     * method serves whichever share family the caller names. All three send ShareInvitePayload:
     * invite posts to add_emails and inviteTeam to add_teams. shareUntil returns Response<Void>,
     * so its outcome is read from the status alone.
     */
    @PATCH("/api/v1/{pathSegment}/{shareUuid}/")
    suspend fun shareUntil(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("shareUuid") shareUuid: String,
        @Body payload: ShareInvitePayload
    ): Response<Void>

    @POST("/api/v1/{pathSegment}/{shareUuid}/add_emails/")
    suspend fun invite(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("shareUuid") shareUuid: String,
        @Body payload: ShareInvitePayload
    ): SharedMeeting

    @POST("/api/v1/{pathSegment}/{shareUuid}/add_teams/")
    suspend fun inviteTeam(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("shareUuid") shareUuid: String,
        @Body payload: ShareInvitePayload
    ): SharedMeeting

    /**
     * Changes meeting privacy with POST. snippetVisibility changes highlight privacy with PATCH,
     * though both send PrivacyPayload.
     */
    @POST("/api/v1/meetings/{uuid}/change_privacy/")
    suspend fun meetingVisibility(
        @Path("uuid") uuid: String,
        @Body payload: PrivacyPayload
    ): Response<Void>

    /**
     * Both the version and the route are encoded path values, so apiVersion "v2" with whichRoute
     * "x" gives POST /api/v2/meetings/x/. The options map is not pre-encoded: Retrofit
     * percent-encodes each key and the toString of each value, and throws on a null key or value.
     * The filters travel separately in the JSON body.
     */
    @JvmSuppressWildcards
    @POST("/api/{apiVersion}/meetings/{which_route}/")
    suspend fun meetings(
        @Path("apiVersion", encoded = true) apiVersion: String,
        @Path("which_route", encoded = true) whichRoute: String,
        @QueryMap(encoded = false) options: Map<String, Any>,
        @Body payload: FiltersPayload
    ): Meetings

    // Subscription
    @FragmentBase
    @GET("/api/v1/subscriptions/plans_data/")
    suspend fun planData(
        @Tag apiCache: ApiCache
    ): List<PlanData>

    /**
     * The same tag mechanism applies. Only feature_name reaches the server, and a null one is
     * left out.
     */
    @FragmentBase
    @GET("/api/v2/subscriptions/feature_plans/")
    suspend fun featurePlansV2(
        @Tag apiCache: ApiCache,
        @Query("feature_name") featureName: String?
    ): FeaturePlansV2

    /**
     * All three queries are required and always sent. The Int dashboard becomes its decimal text,
     * so 3 yields dashboard_name=3. The request also carries the ApiCache tag.
     */
    @JvmSuppressWildcards
    @FragmentBase
    @GET("api/v1/dashboard_filters/")
    suspend fun dashboardFilters(
        @Tag apiCache: ApiCache,
        @Query("dashboard_name") dashboard: Int,
        @Query("view_type") viewType: String,
        @Query("time_range") timeRange: String,
    ): List<DashboardFilters>

    @JvmSuppressWildcards
    @GET("/api/v1/machinenote/")
    suspend fun questions(
        @QueryMap(encoded = true) options: Map<String, Any>
    ): List<Question>

    /**
     * copilotSuggestedPrompts and copilotChats wrap their results in Response, so the caller
     * checks the status first; body() is null when the status is an error.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/copilot/chats/get_suggested_prompts/")
    suspend fun copilotSuggestedPrompts(
        @QueryMap(encoded = false) options: Map<String, Any>
    ): Response<Prompts>

    @JvmSuppressWildcards
    @GET("/api/v1/copilot/chats/")
    suspend fun copilotChats(
        @QueryMap(encoded = false) options: Map<String, Any>
    ): Response<List<Chats>>

    /**
     * Combines a percent-encoded QueryMap with a JSON ChatPayload body in one POST, and returns
     * the created Chats decoded from the reply.
     */
    @JvmSuppressWildcards
    @POST("/api/v1/copilot/chats/")
    suspend fun createChat(
        @QueryMap(encoded = false) options: Map<String, Any>,
        @Body payload: ChatPayload
    ): Chats

    /**
     * Renaming is a PATCH carrying HistoryPayload and returns the updated Chats.
     * copilotHistoryDelete on the same chatUuid returns only a status.
     */
    @PATCH("/api/v1/copilot/chats/{chatUuid}/")
    suspend fun copilotHistoryRename(
        @Path("chatUuid") chatUuid: String,
        @Body payload: HistoryPayload
    ): Chats

    @DELETE("/api/v1/copilot/chats/{chatUuid}/")
    suspend fun copilotHistoryDelete(
        @Path("chatUuid") chatUuid: String
    ): Response<Void>

    /**
     * copilotFeedback targets one chat by uuid in the path. copilotReaction posts the same
     * ReactionPayload type to a route with no uuid in the path.
     */
    @POST("/api/v1/copilot/chats/feedback/{chatUuid}/")
    suspend fun copilotFeedback(
        @Path("chatUuid") chatUuid: String,
        @Body payload: ReactionPayload
    ): Response<Void>

    @POST("/api/v1/pritara_reaction/copilot/")
    suspend fun copilotReaction(
        @Body payload: ReactionPayload
    ): Response<Void>

    /**
     * Retrofit sends timestamp as given in meeting_timestamp, percent-encoded but not reformatted,
     * so its format is set entirely by the caller.
     */
    @GET("/api/v1/copilot/messages/meeting_context/{meetingUuid}/")
    suspend fun copilotMeetingContext(
        @Path("meetingUuid") meetingUuid: String,
        @Query("meeting_timestamp") timestamp: String
    ): ContextMeeting

    @GET("/api/v1/copilot/user_prompts/")
    suspend fun userPrompts(): Response<List<Prompt>>

    @DELETE("/api/v1/copilot/user_prompts/{promptUuid}/")
    suspend fun deleteSavedPrompt(
        @Path("promptUuid") promptUuid: String
    ): Response<Void>

    @GET("api/v1/es_v2/recent_searches/")
    suspend fun recentSearches(): List<RecentSearch>

    /**
     * Questions are keyed by template uuid, while scorecards is keyed by meeting uuid and
     * scoreAnswers by scorecard uuid.
     */
    @GET("/api/v1/scorecard_templates/{templateUuid}/questions/")
    suspend fun scoreQuestions(
        @Path("templateUuid") templateUuid: String
    ): List<ScoreQuestion>

    @GET("/api/v1/meeting/{uuid}/scorecard/")
    suspend fun scorecards(@Path("uuid") uuid: String): List<Scorecard>

    /**
     * Both the path segment and the QueryMap are marked encoded, so neither is escaped by Retrofit
     * and both must arrive already URL-safe.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/dashboardfilter/{pathSegment}/")
    suspend fun searches(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @QueryMap(encoded = true) options: Map<String, Any>
    ): Searches

    @GET("/api/v1/userprofile/")
    suspend fun userProfile(): List<UserProfile>

    @GET("/api/v1/meetings/{meetingUuid}/participants/by_org/")
    suspend fun participants(
        @Path("meetingUuid") uuid: String
    ): AttendeesPerOrg

    /**
     * Sends dashboard_name the same way dashboardFilters does, but without an ApiCache tag or
     * extra filters.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/pinnedview/")
    suspend fun pinnedViews(
        @Query("dashboard_name") dashboard: Int
    ): List<PinnedView>

    /**
     * The whole list is serialized as the JSON body, so several participants go in one POST, and
     * the reply is decoded as List<Person>.
     */
    @POST("/api/v1/meetings/{meetingUuid}/participants/")
    suspend fun addParticipants(
        @Path("meetingUuid") uuid: String,
        @Body payload: List<ParticipantPayload>
    ): List<Person>

    /**
     * The encoded pathSegment picks the resource family ahead of the uuid, e.g. "a" gives
     * /api/v1/a/request_access/<uuid>/.
     */
    @POST("/api/v1/{pathSegment}/request_access/{uuid}/")
    suspend fun requestAccess(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("uuid") uuid: String,
        @Body payload: RequestAccessPayload
    ): JustResponse

    @GET("/api/v1/orgpolicies/me/")
    suspend fun orgPolicies(): OrgPolicies

    @GET("/api/v1/orgsettings/me/")
    suspend fun orgSettings(): OrgSettings

    @GET("/api/v1/organizations/{orgId}/meeting_attributes/")
    suspend fun purposeOutcomes(@Path("orgId") orgId: String): PurposeOutcomes

    /**
     * Posts the same SchedulerPayload type that createScheduler uses, but to the
     * available_public_link route, and decodes AvailabilityData.
     */
    @POST("/api/v1/cal_sch/pages/available_public_link/")
    suspend fun slugAvailability(
        @Body payload: SchedulerPayload
    ): AvailabilityData

    @GET("/api/v1/organizations/{orgId}/users/")
    suspend fun users(
        @Path("orgId") orgId: String
    ): Users

    @GET("/api/v1/organizations/")
    suspend fun organizations(): Organizations

    /**
     * Each list becomes a repeated query parameter: teams ["a","b"] gives team_uuid=a&team_uuid=b,
     * and an empty list adds none. The options map is percent-encoded, and pathSegment is inserted
     * verbatim.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/cal_sch/pages/{pathSegment}/")
    suspend fun schedulers(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @QueryMap(encoded = false) options: Map<String, Any>,
        @Query("team_uuid") teams: List<String>,
        @Query("user_email") userEmails: List<String>,
    ): Schedulers

    @GET("/api/v1/user/features_and_limits/")
    suspend fun gatedFeatures(): GatedFeature

    /**
     * The URL places crmProviderUuid before pathSegment, but Retrofit binds by name. Callers
     * therefore pass arguments in the Kotlin declaration order (pathSegment first), not in URL
     * order.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/crmproviders/{crmProviderUuid}/{pathSegment}/")
    suspend fun stagesPipelines(
        @Path("pathSegment", encoded = true) pathSegment: String,
        @Path("crmProviderUuid") crmProviderUuid: String,
        @QueryMap(encoded = false) options: Map<String, Any>
    ): StageFilters

    /**
     * The Response wrapper lets the caller branch on the status of the meeting lookup instead of
     * catching an HttpException.
     */
    @GET("/api/v1/meetings/{uuid}/")
    suspend fun meetingDetails(
        @Path("uuid") uuid: String
    ): Response<Meeting>

    /**
     * Validation comes back as Response<ValidateFile>, so the caller reads the status code and the
     * decoded body separately.
     */
    @POST("/api/v1/meeting_upload/validate_file/")
    suspend fun validateFile(
        @Body payload: ValidateFilePayload
    ): Response<ValidateFile>

    /**
     * When recordedUsingPritara is null the parameter is left out. Otherwise it is sent as "true" or
     * "false".
     */
    @POST("/api/v1/meeting_upload/")
    suspend fun meetingUpload(
        @Body payload: UploadPayload,
        @Query("recorded_using_pritara") recordedUsingPritara: Boolean?
    ): Response<UploadedMeeting>

    /**
     * A null value here likewise omits recorded_using_pritara.
     */
    @GET("/api/v1/meeting_upload/get_signed_url/")
    suspend fun getUploadUrl(
        @Query("recorded_using_pritara") recordedUsingPritara: Boolean?
    ): GetUploadUrl

    /**
     * Each headers entry becomes a request header, and Retrofit throws if any value is null.
     * EmptyPayload supplies the JSON body for this POST.
     */
    @POST("/api/v1/saml/login/")
    suspend fun samlLogin(
        @HeaderMap headers: Map<String, String>,
        @Body payload: EmptyPayload,
    ): Response<User>

    @POST("api/v1/avomalogins/sso_details/")
    suspend fun ssoLogin(
        @Body payload: SsoPayload,
    ): Response<SsoResponse>

    /**
     * googleLogin and microsoftSign return User directly and throw on error statuses.
     * oktaOidcLogin and samlLogin wrap User in Response instead.
     */
    @POST("/api/v1/avomalogins/google/")
    suspend fun googleLogin(
        @Body payload: SignPayload,
    ): User

    @POST("/api/v1/avomalogins/microsoft/")
    suspend fun microsoftSign(
        @Body payload: SignPayload,
    ): User

    @POST("/api/v1/avomalogins/okta_oidc/")
    suspend fun oktaOidcLogin(@Body payload: SignPayload): Response<User>

    @POST("/api/v1/avomalogout/logout/")
    suspend fun logout(): Response<Void>

    @POST("/api/v2/playlist/")
    suspend fun createPlaylist(
        @Body payload: CreatePlaylistPayload,
    ): Response<Playlist>

    /**
     * addToPlaylist and removeFromPlaylist take the same PlaylistPayload. Removal is a POST to
     * delete_many rather than an HTTP DELETE.
     */
    @POST("/api/v1/playlistcontent/")
    suspend fun addToPlaylist(
        @Body payload: PlaylistPayload,
    ): Response<List<PlaylistContent>>

    @POST("/api/v1/playlistcontent/delete_many/")
    suspend fun removeFromPlaylist(
        @Body payload: PlaylistPayload,
    ): Response<Void>

    // Playlist
    @JvmSuppressWildcards
    @GET("/api/{apiVersion}/playlist/{pathSegment}/")
    suspend fun playlists(
        @Path("apiVersion", encoded = true) apiVersion: String,
        @Path("pathSegment", encoded = true) pathSegment: String,
        @QueryMap(encoded = false) options: Map<String, Any>
    ): Playlists

    /**
     * deletePlaylist, playlist and subscription all address the v2 playlist route by uuid.
     */
    @DELETE("/api/v2/playlist/{playlistUuid}/")
    suspend fun deletePlaylist(
        @Path("playlistUuid") uuid: String
    ): Response<Void>

    @GET("/api/v2/playlist/{uuid}/")
    suspend fun playlist(
        @Path("uuid") uuid: String
    ): Playlist

    /**
     * Encoded QueryMap: paging or filter values are appended unescaped, so the caller pre-encodes
     * them.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/playlistcontent/")
    suspend fun playlistContent(
        @QueryMap(encoded = true) options: Map<String, Any>
    ): PlaylistsContent

    @POST("/api/v1/highlights/")
    suspend fun createSnippet(
        @Body payload: SnippetPayload
    ): Snippet

    /**
     * Posts SharePayload to highlightshares and decodes the reply into Share, the same type that
     * shares returns for meetings.
     */
    @POST("/api/v1/highlightshares/")
    suspend fun snippetShare(
        @Body payload: SharePayload
    ): Share

    /**
     * Encoded QueryMap, so the summary's query values must already be URL-safe.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/highlightsummarize/")
    suspend fun snippetSummary(
        @QueryMap(encoded = true) options: Map<String, Any>
    ): SnippetSummary

    @GET("/api/v2/meetings/{uuid}/playlists/")
    suspend fun addedToPlaylists(
        @Path("uuid") uuid: String,
    ): List<MeetingPlaylist>

    @PATCH("/api/v1/highlights/{uuid}/change_privacy/")
    suspend fun snippetVisibility(
        @Path("uuid") uuid: String,
        @Body payload: PrivacyPayload
    ): Response<Void>

    /**
     * meeting_uuid is a required non-null String, so the highlights request is always scoped by
     * that query value.
     */
    @GET("/api/v1/highlights/")
    suspend fun snippets(
        @Query("meeting_uuid") meetingUuid: String,
    ): List<Snippet>

    // Scheduler
    @JvmSuppressWildcards
    @GET("/api/v1/cal_sch/managed_pages/")
    suspend fun managedSchedulers(
        @QueryMap(encoded = true) options: Map<String, Any>
    ): List<Managed>


    /** A new scheduling page of the signed-in user, from the create screen. */
    @POST("/api/v1/cal_sch/pages/")
    suspend fun createScheduler(@Body payload: SchedulerPayload): Scheduler

    /**
     * changeSchedulerPurpose and enableScheduler send identical requests: a PATCH of
     * SchedulerPayload to the same page route. Which fields change depends only on what the caller
     * fills in the payload.
     */
    @PATCH("/api/v1/cal_sch/pages/{schedulerUuid}/")
    suspend fun changeSchedulerPurpose(
        @Path("schedulerUuid") schedulerUuid: String,
        @Body payload: SchedulerPayload
    ): Scheduler

    @PATCH("/api/v1/cal_sch/pages/{schedulerUuid}/")
    suspend fun enableScheduler(
        @Path("schedulerUuid") schedulerUuid: String,
        @Body payload: SchedulerPayload
    ): Scheduler

    /**
     * The Int list repeats page_type, so [1, 2] gives page_type=1&page_type=2. The options map is
     * appended unescaped because it is marked encoded.
     */
    @JvmSuppressWildcards
    @GET("/api/v1/cal_sch/pages/shared/")
    suspend fun sharedSchedulers(
        @QueryMap(encoded = true) options: Map<String, Any>,
        @Query("page_type") types: List<Int>
    ): List<Scheduler>


    /**
     * pathSegment is inserted verbatim, while uuid and action are percent-encoded. For example,
     * "a", "u" and "b" yield POST /api/v1/a/u/b/. The result is a TypeOutCome, the same type
     * purposes lists.
     */
    @POST("/api/v1/{pathSegment}/{uuid}/{action}/")
    suspend fun changeTypeOutcome(
        @Path(value = "pathSegment", encoded = true) pathSegment: String,
        @Path("uuid") uuid: String,
        @Path("action") action: String,
        @Body payload: PurposeOutcomePayload
    ): TypeOutCome

    @GET("/api/v1/meetingtype/")
    suspend fun purposes(): List<TypeOutCome>

    @GET("/api/v1/default_homepage/")
    suspend fun homePage(): HomePage

    /**
     * Both queries are required non-null Strings, so an empty search still goes out as search=.
     */
    @GET("/api/v1/accounts/for_org/")
    suspend fun companies(
        @Query("org") orgId: String,
        @Query("search") search: String,
    ): Companies

    @GET("/api/v2/insights/speaking_insights/{uuid}/")
    suspend fun speakingInsights(
        @Path("uuid") uuid: String,
    ): Insights

    /**
     * Uses the same v2 per-meeting path and required source query as conferenceData, but decodes a
     * list of CrmAssociations.
     */
    @GET("/api/v2/meetings/{meetingUuid}/crm_associations/")
    suspend fun crmAssociations(
        @Path("meetingUuid") meetingUuid: String,
        @Query("source") source: String,
    ): List<CrmAssociations>

    /**
     * Takes no parameters and decodes the whole reply as a List<CustomCategory>, throwing on a
     * non-2xx status.
     */
    @GET("/api/v1/custom_category/")
    suspend fun customCategories(): List<CustomCategory>
}
