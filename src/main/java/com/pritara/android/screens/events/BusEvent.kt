/*
 * Declares a closed family of event types that carry values such as filter choices, playback
 * positions, privacy settings and download or upload state. Because BusEvent is sealed, the
 * compiler knows its full set of direct subclasses, so a when over a BusEvent can be checked for
 * exhaustiveness without an else branch. Events without payload are data objects, each a single
 * shared instance whose equals and toString come from the declaration. Events with payload are
 * data classes, so two events with equal fields compare equal, print their fields and can be
 * copied with one field changed. Nothing here acts on an event; any effect comes from the code
 * that receives one.
 */
package com.pritara.android.screens.events

import androidx.media3.common.Player
import com.pritara.android.domains.models.GetUploadUrl
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.BurgerMenuItem
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.filters.all.FilterItem
import com.pritara.android.screens.entities.TopicEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.domains.models.Prompt
import android.content.Intent
import android.net.Uri
import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.DashboardFilter
import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.PlaylistSearchCount
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.ActiveDeactive
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.enums.WhichMeeting

/**
 * Subclasses are nested, so code names them as BusEvent.Name and can match them with is checks
 * inside a when.
 */
sealed class BusEvent {
    data class BurgerMenuSelected(val menuItem: BurgerMenuItem) : BusEvent()
    /**
     * what defaults to null, so this event can be built with no code at all, and receivers must
     * treat null as a valid value.
     */
    data class AudioRecordingStopped(val what: Int? = null) : BusEvent()

    /**
     * Both values are free strings that nothing here checks, so any text, including an empty
     * string, is accepted as a sort key or order.
     */
    data class ApplyFilter(
        val sortBy: String,
        val sortOrder: String
    ) : BusEvent()

    /**
     * Each data object exists once, so repeated posts hand out the same instance and an equality
     * check against it matches any of them.
     */
    data object TranscriptsClicked : BusEvent()
    data object PlaylistClicked : BusEvent()
    /**
     * This is a separate type from PlaylistClicked, so a when branch for one never catches the
     * other.
     */
    data object PlaylistClickedForced : BusEvent()
    data object DownloadClicked : BusEvent()
    data object RefreshData : BusEvent()
    data object WorkSpaceChanged : BusEvent()
    data object RefreshUpNext : BusEvent()
    data object RefreshInProgressPlaylist : BusEvent()

    /**
     * value is Boolean?, so null is a third state distinct from false. The groupId, filterId and
     * groupUuid trio recurs in KeywordChosen, SelectChosen and MultiSelectChosen.
     */
    data class BooleanChosen(
        val name: String?,
        val value: Boolean?,
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null
    ) : BusEvent()

    /**
     * pritaraType and groupsOperator must always be given, while tabUuid and tabType may be null;
     * equality compares the selected list item by item.
     */
    data class AllFiltersApplied(
        val tabUuid: String?,
        val tabType: TabType?,
        val pritaraType: PritaraType,
        val groupsOperator: Boolean,
        val selected: List<FilterItem>
    ) : BusEvent()



    data object ToDownload: BusEvent()
    data object HideProgressBar: BusEvent()
    data object MeetingAutoDownloaded: BusEvent()

    data class AdjustDownloads(
        val playlistEntity: PlaylistEntity?
    ): BusEvent()

    /**
     * The event holds a live Player reference, so an event kept anywhere keeps that player
     * reachable; null is allowed.
     */
    data class BindPlayer(
        val player: Player?
    ): BusEvent()

    data object UnbindPlayer: BusEvent()

    data class CantUpload(val uploadUrl: GetUploadUrl? = null) : BusEvent()

    data class AccessRequested(val isSnippet: Boolean) : BusEvent()

    /**
     * Only tabType is required to be non-null; time and playFlow may both be null.
     */
    data class ChangeTab(val time: Int?, val tabType: TabType, val playFlow: PlayFlow?) : BusEvent()

    data object CloseCurrent : BusEvent()

    data object EnableSkipTo : BusEvent()

    data class CommentPrivacyChanged(val hasResult: Boolean, val commentPrivacy: Int) : BusEvent()

    data class DownloadVideo(val pritaraType: PritaraType?, val details: DetailsEntity) : BusEvent()

    /**
     * Only meetingUuid must be passed, and even it may be null; the other two default to null.
     */
    data class DownloadStarted(
        val meetingUuid: String?,
        val snippetUuid: String? = null,
        val recordingUrl: String? = null
    ) : BusEvent()

    data class EnableDownload(
        val url: String,
        val hostName: String,
        val playlistUuid: String?
    ) : BusEvent()

    /**
     * flow defaults to 1 and deleted to false, but renamed has no default, so every caller must
     * pass it, even when the value is null.
     */
    data class CopilotHistory(
        val flow: Int = 1,
        val renamed: Chats?,
        val uuid: String? = null,
        val deleted: Boolean = false
    ) : BusEvent()

    data object CopilotDismissed : BusEvent()

    data object DialogDismissed : BusEvent()

    data object ClearSession : BusEvent()

    data class HistoryUpdated(
        val chatUuid: String?,
        val copilotChats: List<Chats>? = null
    ) :
            BusEvent()

    /**
     * Unlike ShowSecondMenu and the other Show events, whose showHide defaults to true, this event
     * defaults showHide to false.
     */
    data class HideMenu(
        val showHide: Boolean = false
    ) : BusEvent()

    /**
     * With the four-argument constructor, HandleControl(true, true, 1, null) yields show false and
     * useController true, and defaults 3 yields both false. The marker argument is ignored.
     */
    data class HandleControl(
        val show: Boolean = false, val useController: Boolean = false
    ) : BusEvent()
    {
        /**
         * The form the Java listeners call: each bit of [defaults] set (1 for show, 2 for
         * useController) takes that parameter's default instead of the value passed.
         */
        constructor(show: Boolean, useController: Boolean, defaults: Int, marker: Any?) : this(
            if (defaults and 1 != 0) false else show,
            if (defaults and 2 != 0) false else useController
        )
    }

    data object GoToOffline : BusEvent()

    /**
     * operator is a Boolean here, whereas OperatorChosen carries its operator as a nullable
     * String.
     */
    data class FilterChosen(
        val ruleId: String?,
        val groupId: String?,
        val filterId: String?,
        val operator: Boolean,
        val groupUuid: String?,
        val filter: DashboardFilter
    ) : BusEvent()

    /**
     * hasResult and reloadRequired are var, so a receiver can change them after posting. Because
     * equals and hashCode read them, a changed event stops equalling a copy made earlier.
     * hasResult has no default and must always be named.
     */
    data class FilterResult(
        val data: Any?,
        val count: Int = 0,
        val min: Int? = null,
        val max: Int? = null,
        var hasResult: Boolean,
        val emails: Any? = null,
        val ruleUid: String? = null,
        val groupId: String? = null,
        val filterId: String? = null,
        val type: FilterType? = null,
        val groupUuid: String? = null,
        val fieldType: String? = null,
        val filterFlow: FilterFlow? = null,
        val teamMember: TeamMember? = null,
        var reloadRequired: Boolean = false,
        val activeDeactive: ActiveDeactive? = null,
    ) : BusEvent()

    data class InformToSnippet(
        val privacy: String,
        val privacySettingEntity: PrivacySettingEntity? = null
    ) : BusEvent()

    /**
     * values is non-null but may be empty, and an empty list is a different event from one holding
     * keywords.
     */
    data class KeywordChosen(
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val values: List<String>,
        val fieldType: String? = null
    ) : BusEvent()

    data object LightenStatusBar : BusEvent()

    data object LoginNextScreen : BusEvent()

    data object MeetingDeleted : BusEvent()

    /**
     * mail, hostName and meetingName are non-null strings. Left unset, playFlow, pritaraType and
     * meetingType fall back to MEETING, DEFAULT and MEETING.
     */
    data class MeetingFrmSnippet(
        val mail: String,
        val hostName: String,
        val meetingName: String,
        val meetingUuid: String?,
        val deepLinkUrl: String?,
        val recordingUrl: String?,
        val recordingUuid: String?,
        val snippetUuid: String? = null,
        val playlistUuid: String? = null,
        val playFlow: PlayFlow = PlayFlow.MEETING,
        val pritaraType: PritaraType = PritaraType.DEFAULT,
        val meetingType: MeetingType = MeetingType.MEETING
    ) : BusEvent()

    data class MicrosoftLogin(val intent: Intent) : BusEvent()

    data object MiniPaused : BusEvent()

    /**
     * selected is nullable, so a null list and an empty list arrive as two unequal events.
     */
    data class MultiSelectChosen(
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null,
        val selected: List<OptionChoices>?,
    ) : BusEvent()

    data object OfflineCompleted : BusEvent()

    data class PlayOffline(
        val download: DownloadEntity,
    ) : BusEvent()

    /**
     * NotifyPlayback and PlayPausePlayback each carry one Boolean, but as separate types they
     * never match each other's branch.
     */
    data class NotifyPlayback(
        val playing: Boolean,
    ) : BusEvent()

    data class PlayPausePlayback(
        val play: Boolean,
    ) : BusEvent()

    data class OperatorChosen(
        val groupId: String?,
        val filterId: String?,
        val operator: String?,
        val operatorName: String?,
    ) : BusEvent()

    data class OutcomeChanged(
        val uuid: String?,
        val entity: OutcomeEntity,
        val which: WhichMeeting? = null,
    ) : BusEvent()

    data class ParticipantCount(
        val count: Int,
        val uuid: String?,
    ) : BusEvent()

    /**
     * pastOrUpcoming is a bare Int with no range checked here, and animate defaults to false.
     */
    data class PastUpcoming(
        val pastOrUpcoming: Int,
        val animate: Boolean = false,
    ) : BusEvent()

    data class ParticipantAdded(
        val entity: PersonEntity?,
    ) : BusEvent()

    data class PendingUpload(
        val item: PendingFile,
    ) : BusEvent()

    data object NewCopilotChat : BusEvent()

    data class PlaylistDeepLinked(val playlistUuid: String?,
        val bePlayedUuid: String?
    ) : BusEvent()

    data object PlaylistCreated : BusEvent()

    data class PlaybackSpeedChanged(val selected: Float,
        val portLand: Boolean,
        val isSnippet: Boolean) : BusEvent()

    /**
     * Unlike PlayVideo and MeetingFrmSnippet, this event defaults playFlow to DETAILS and
     * meetingType to SNIPPET.
     */
    data class PlaySnippet(val meetingUuid: String?,
        val snippet: SnippetEntity?,
        val playFlow: PlayFlow = PlayFlow.DETAILS,
        val meetingType: MeetingType = MeetingType.SNIPPET
    ) : BusEvent()

    /**
     * Here recordingUrl and recordingUuid are non-null, while MeetingFrmSnippet allows them to be
     * null. Apart from meetingUuid and snippetUuid, every field after them is optional.
     */
    data class PlayVideo(val mail: String,
        val hostName: String,
        val meetingName: String,
        val meetingUuid: String?,
        val snippetUuid: String?,
        val recordingUrl: String,
        val recordingUuid: String,
        val cookies: String? = null,
        val thumbnail: String? = null,
        val deepLinkUrl: String? = null,
        val playlistUuid: String? = null,
        val startTimestamp: Double? = null,
        val entity: PlaylistContentEntity? = null,
        val playFlow: PlayFlow = PlayFlow.MEETING,
        val pritaraType: PritaraType = PritaraType.DEFAULT,
        val meetingType: MeetingType = MeetingType.MEETING
    ) : BusEvent()

    /**
     * delay defaults to 0L, so an event built without a delay carries zero.
     */
    data class RefreshWithDelay(
        val which: WhichMeeting? = null,
        val delay: Long = 0L
    ) : BusEvent()

    data object ReloadSnippets : BusEvent()

    data object RemoveFromSnippet : BusEvent()

    /**
     * No field has a default, so every constructor call must supply all six values, even when some
     * of them are null.
     */
    data class RequestCode(
        val playFlow: PlayFlow,
        val deepLinkUrl: String?,
        val meetingUuid: String?,
        val snippetUuid: String?,
        val pritaraType: PritaraType?,
        val meetingType: MeetingType?
    ) : BusEvent()

    data object ResetPlayback : BusEvent()

    /**
     * Both uri and intent may be null, so a receiver cannot rely on either being present.
     */
    data class SamlLogin(val uri: Uri?, val intent: Intent?) : BusEvent()

    /**
     * ScrollToComment and ScrollToPosition share one shape, but data-class equals also compares
     * type, so equal numbers in the two types are still unequal events.
     */
    data class ScrollToComment(val y: Float, val position: Int) : BusEvent()
    data class ScrollToPosition(val y: Float, val position: Int) : BusEvent()

    data object ResumeAudioRecording : BusEvent()

    /**
     * SeekPlayback and SeekToPlayback have the same single Long field but are distinct types,
     * which a when must match separately.
     */
    data class SeekPlayback(val position: Long) : BusEvent()
    data class SeekToPlayback(val position: Long) : BusEvent()

    /**
     * As in FilterResult, hasResult and reloadRequired are mutable and take part in equals and
     * hashCode.
     */
    data class SearchFiltersResult(
        val data: Any?,
        val count: Int = 0,
        var hasResult: Boolean,
        var reloadRequired: Boolean = false
    ) : BusEvent()

    data class SearchPlaylists(val search: String? = null) : BusEvent()

    data class SeekToSnippet(val position: Long) : BusEvent()

    data class ShowSearch(val entity: SearchEntity? = null) : BusEvent()
    data class ShowSecondMenu(
        val showHide: Boolean = true,
        val type: PritaraType = PritaraType.DEFAULT
    ) : BusEvent()

    data class ShowSchedulerFilter(
        val showHide: Boolean = true
    ) : BusEvent()

    data class ShowPlaylistFilter(
        val showHide: Boolean = true
    ) : BusEvent()

    /**
     * title defaults to an empty string rather than null, so receivers never get a null title.
     */
    data class ShowProfile(
        val showHide: Boolean = true, val fromSearch: Boolean = false, val title: String = ""
    ) : BusEvent()

    /**
     * ongoing defaults to 1, while notification is the only value that must always be given.
     */
    data class ShowDownloadsComplete(
        val ongoing: Int = 1, val notification: String,
        val extra: String? = null, val notificationData: String? = null
    ) : BusEvent()

    data class ShowCopilotHistory(
        val chat: Chats?,
    ) : BusEvent()

    /**
     * recordingUrl defaults to an empty string, so SetUrl() carries no null.
     */
    data class SetUrl(
        val recordingUrl: String = ""
    ) : BusEvent()

    data class SelectChosen(
        val name: String?,
        val value: String?,
        val groupId: String?,
        val filterId: String?,
        val groupUuid: String?,
        val fieldType: String? = null
    ) : BusEvent()

    data object SharedWith : BusEvent()

    data class TitleChanged(val uuid: String?, val title: String) : BusEvent()
    /**
     * recurring and recurringChanged are var, so receivers may update them in place, which changes
     * the event's equality and hash.
     */
    data class TypeChanged(val uuid: String?, var recurring : Boolean, val entity : PurposeEntity,
                           val which : WhichMeeting? = null, var recurringChanged: Boolean = false): BusEvent()
    data class TeamUnselected(val teamUuid: String?) : BusEvent()
    data object SwipeDown : BusEvent()
    data object SignOut : BusEvent()
    data class ShowSnack(val message: String) : BusEvent()
    data class SkipIntro(val intro: Double) : BusEvent()
    data object SkipToNext : BusEvent()
    data class SubscribersUpdated(val uuid: String?, val subscribers: List<PersonEntity>) : BusEvent()
    data class SnippetPrivacyChanged(val uuid: String?, val privacy: String, val privacySettingEntity: PrivacySettingEntity? = null) : BusEvent()
    data class TabCount(val playlistSearchCount: PlaylistSearchCount? = null) : BusEvent()
    data class ShowUpload(val showHide: Boolean = true) : BusEvent()

    data class TypeSelected(
        val flow: PritaraType?,
        val type: PurposeOutcome?,
        val purpose: PurposeEntity?,
        val outcome: OutcomeEntity?
    ) : BusEvent()

    /**
     * This event has the same data, count and hasResult shape as FilterResult, but here hasResult
     * is a val and cannot change.
     */
    data class VisibilityTeamSelected(
        val data: Any?,
        val count: Int = 0,
        val hasResult: Boolean
    ) : BusEvent()


    /**
     * position defaults to null and paused to false. previousSpeed stays null unless a caller sets
     * it.
     */
    data class WatchEvent(
        val isSnippet: Boolean,
        val position: Long?=null,
        val paused: Boolean = false,
        val previousSpeed: Float? = null,
    ) : BusEvent()

    data class UpdateMeetingTitle(
        val uuid: String?,
        val title: String?,
        val updated: String,
        val flow: PritaraType?
    ) : BusEvent()

    data class ViewMeeting(
        val meetingUuid: String?,
        val snippetUuid: String?
    ) : BusEvent()
    data class UpdateNotification(
        val title: String?,
        val flow: PlayFlow?,
        val organizer: String?
    ) : BusEvent()

    data class UpdateTitle(
        val title: String
    ) : BusEvent()

    // Download and upload status events
    data class UpdateDownloadBadge(
        val uuid: String? = null
    ) : BusEvent()

    data object UpdatePendingUploads : BusEvent()

    data class UploadStatusChanged(
        val status: String,
        val fileName: String? = null
    ) : BusEvent()

    data class PlayHistory(val entity: PlaylistEntity) : BusEvent()

    data object PlaylistUpdated : BusEvent()

    data object PopScreen : BusEvent()

    /**
     * A meeting's or, when snippetUuid is set, a snippet's privacy was changed.
     */
    data class PrivacyChanged(
        val uuid: String?,
        val privacy: String,
        val isSnippet: Boolean = false,
        val snippetUuid: String? = null,
        val privacySettingEntity: PrivacySettingEntity? = null
    ) : BusEvent()

    /**
     * Meeting and snippet privacy travel in one event, and each may be null on its own.
     */
    data class PrivacySelected(
        val meetingUuid: String?,
        val snippetUuid: String?,
        val meetingPrivacy: PrivacySettingEntity?,
        val snippetPrivacy: PrivacySettingEntity?
    ) : BusEvent()

    /**
     * progress is a fraction from 0 to 1 of the upload of fileName.
     */
    data class ProgressChanged(val progress: Float, val fileName: String?) : BusEvent()

    data class PromptDeleted(val promptUuid: String?) : BusEvent()

    data class PromptSelected(val prompt: Prompt?) : BusEvent()

    data class PurposeChanged(val entity: SchedulerEntity) : BusEvent()

    data class PurposeSelected(val entity: PurposeEntity?) : BusEvent()

    /**
     * state is a bare nullable Int; nothing here limits its range.
     */
    data class RecordingStateChanged(val state: Int?) : BusEvent()

    data object Refresh : BusEvent()

    /**
     * unselectedTeamUuids is a Set, so duplicate ids collapse to one. Equality also ignores the
     * order in which ids were added.
     */
    data class ShowFilter(val type: FilterType, val unselectedTeamUuids: Set<String>) : BusEvent()

    data class TopicClick(val entity: TopicEntity, val name: String) : BusEvent()

    /**
     * isEmpty is passed on its own and is not derived from teams, so nothing here keeps the two
     * consistent. teams defaults to an empty list and allowAccess to false.
     */
    data class VisibilityUpdated(
        val privacy: String,
        val teams: List<PrivacyTeamEntity> = emptyList(),
        val isEmpty: Boolean,
        val allowAccess: Boolean = false
    ) : BusEvent()
}
