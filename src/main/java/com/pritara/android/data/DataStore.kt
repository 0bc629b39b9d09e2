package com.pritara.android.data

import android.os.Parcelable
import androidx.media3.common.Player
import com.pritara.android.domains.models.DashboardFilter
import com.pritara.android.domains.models.DashboardFilters
import com.pritara.android.domains.models.FeaturePlansV2
import com.pritara.android.domains.models.GatedFeature
import com.pritara.android.domains.models.OrgPolicies
import com.pritara.android.domains.models.OrgSettings
import com.pritara.android.domains.models.PlanData
import com.pritara.android.domains.models.Speaker
import com.pritara.android.domains.models.TalkStat
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.entities.UserProfileEntity

/**
 * The app's in-memory session state: one instance per process (AppComponent.dataStoreProvider).
 * The repository fills the signed-in user's profile, plan and organisation data; screens keep here
 * what they hand to each other (the open meeting, its speakers and transcripts, the player's speed
 * and controller). Nothing here outlives the process.
 */
class DataStore {

    // Signed-in user and organisation, written by the repository on sign-in and start-up
    @JvmField var userProfile: UserProfileEntity? = null
    @JvmField var orgSettings: OrgSettings? = null
    @JvmField var orgPolicies: OrgPolicies? = null
    @JvmField var gatedFeature: GatedFeature? = null
    @JvmField var featurePlans: FeaturePlansV2? = null
    @JvmField var plans: List<PlanData>? = null
    @JvmField var planId: String? = null
    /** The user's start screen as the server names it (1 meetings, 8 schedulers, others calls). */
    @JvmField var defaultHomePage: Int = 1
    /** The start screen the login opens after a sign-in: the user's default home page. */
    var loginMethod: Int
        get() = defaultHomePage
        set(value) { defaultHomePage = value }
    @JvmField var termsAccepted: Boolean = false
    /** The email sign-in (the organisation's SSO) on the login page; nothing in the app turns it off. */
    @JvmField var isGoogleLoginEnabled: Boolean = true
    /** The start screen the splash opens for a signed-in user: the user's default home page. */
    var currentState: Int
        get() = defaultHomePage
        set(value) { defaultHomePage = value }

    // Device state
    @JvmField var hasNetwork: Boolean = true
    @JvmField var notificationsEnabled: Boolean = true
    private var uploadUrl: String? = null

    // The open meeting or snippet
    @JvmField var meetingEntity: MeetingEntity? = null
    @JvmField var detailsEntity: DetailsEntity? = null
    @JvmField var meetingDetails: DetailsEntity? = null
    @JvmField var tempSnippetEntity: SnippetEntity? = null
    @JvmField var currentRecording: RecordingEntity? = null
    @JvmField var playlists: List<MeetingPlaylistEntity>? = null
    @JvmField var restricted: Boolean = false
    @JvmField var readOnly: Boolean = false
    @JvmField var showBrand: Boolean = false
    @JvmField var downloadVisible: Boolean = false
    @JvmField var size: Int = 0
    @JvmField var widgetInfo: String? = null
    @JvmField var fragmentString: String? = null
    @JvmField var selectedCount: Int = 0
    @JvmField var people: Int = 0

    // Speakers, transcripts and talk stats of the open meeting; the details flow keeps its own set
    @JvmField var speakers: Map<String, Speaker>? = null
    @JvmField var transcripts: List<TranscriptEntity>? = null
    @JvmField var duration: Double? = null
    @JvmField var speakerSegment: Map<String, List<List<Double>>>? = null
    @JvmField var talkStats: Map<String, TalkStat>? = null
    @JvmField var detailsSpeakers: Map<String, Speaker>? = null
    @JvmField var detailsTranscripts: List<TranscriptEntity>? = null
    @JvmField var detailsDuration: Double? = null
    @JvmField var detailsTalkStats: Map<String, TalkStat>? = null
    @JvmField var detailsSpeakerSegment: Map<String, List<List<Double>>>? = null
    @JvmField var startTimes: DoubleArray? = null
    @JvmField var updatedSpeakerStartTimes: DoubleArray? = null
    @JvmField val prefetchedItems: MutableList<Any> = mutableListOf()
    @JvmField val transcriptItems: MutableList<Any> = mutableListOf()
    @JvmField val timelineItems: MutableList<Any> = mutableListOf()
    @JvmField var skipItems: List<Double>? = null
    @JvmField var timestamps: List<Double>? = null

    // What the player screens share
    @JvmField var playbackSpeed: Float = 1.0f
    @JvmField var controller: Player? = null
    @JvmField var player: Player? = null
    @JvmField var details: DetailsEntity? = null
    @JvmField var chapters: List<ChapterEntity>? = null
    @JvmField var comments: List<CommentEntity>? = null
    @JvmField var notes: String? = null
    @JvmField var transcript: List<TranscriptEntity>? = null

    // Chapter thumbnails of the open meeting
    @JvmField var thumbnailUrl: String? = null
    @JvmField var thumbnailWidth: Int? = null
    @JvmField var thumbnailHeight: Int? = null

    // Playlists the open meeting or snippet belongs to
    @JvmField val meetingPlaylists: MutableList<MeetingPlaylistEntity> = mutableListOf()
    @JvmField val snippetPlaylists: MutableList<MeetingPlaylistEntity> = mutableListOf()

    // Pinned views and their filters
    @JvmField var dashboardFilters: List<DashboardFilters>? = null
    @JvmField var filterRules: List<DashboardFilter>? = null

    // Saved list state, filter, query and cursor of the two meeting lists
    @JvmField var primaryState: Parcelable? = null
    @JvmField var primaryFilter: String? = null
    @JvmField var primaryQuery: String? = null
    @JvmField var primaryCursor: String? = null
    @JvmField var secondaryState: Parcelable? = null
    @JvmField var secondaryFilter: String? = null
    @JvmField var secondaryQuery: String? = null
    @JvmField var secondaryCursor: String? = null

    /**
     * The user's current plan: the one among [plans] whose id is the user's [planId].
     */
    val plan: PlanData?
        get() = plans?.firstOrNull { it.planId != null && it.planId == planId }

    val planName: String?
        get() = plan?.name

    /**
     * Plan names by plan id, to name the plans that include a gated feature.
     */
    val planNames: Map<String, String?>
        get() = plans.orEmpty().filter { it.planId != null }.associate { it.planId!! to it.name }

    /**
     * The features the user's plan enables.
     */
    val features: List<String>?
        get() = gatedFeature?.features

    /**
     * The plan's gated features, as the add-to-playlist sheet checks them.
     */
    val productGated: GatedFeature?
        get() = gatedFeature

    val organizationId: String?
        get() = userProfile?.organizationId

    val orgName: String?
        get() = userProfile?.organization

    fun saveUploadUrl(url: String?) {
        uploadUrl = url
    }

    fun getUploadUrl(): String? = uploadUrl
}
