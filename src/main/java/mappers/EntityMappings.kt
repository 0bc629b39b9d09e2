/*
 * Converts domain models into screen entities with extension syntax. Every function except
 * toAttributeEntity forwards its receiver and arguments, in the same order, to one EntityMappers
 * method and adds nothing. toAttributeEntity builds the AttributeEntity itself; for a null
 * receiver it passes null purpose and outcome, and it always passes selected as false.
 */
package mappers

import app.pritara.util.EntityMappers
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.ManagedMember
import com.pritara.android.domains.models.Meeting
import com.pritara.android.domains.models.Person
import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.SearchFieldData
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.Snippet
import com.pritara.android.domains.models.TypeOutCome
import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.entities.SearchFieldDataEntity
import com.pritara.android.screens.entities.ShareEntity
import com.pritara.android.screens.entities.SnippetEntity

// Receiver forms of the model-to-entity mappers in EntityMappers, as the view models and
// repositories call them.

fun Meeting.toMeetingEntity(
    userEmail: String,
    integration: Boolean,
    snippetTitle: String?,
    integrationType: String
): MeetingEntity = EntityMappers.toMeetingEntity(this, userEmail, integration, snippetTitle, integrationType)

// The meeting uuid may be missing, and the entity keeps it nullable.
fun Attributes?.toAttributeEntity(meetingUuid: String?): AttributeEntity = AttributeEntity(
    meetingUuid,
    EntityMappers.toPurposeEntity(this?.purpose, false),
    EntityMappers.toOutcomeEntity(this?.outcome, false)
)

/**
 * The nullable receiver and meetingUuid go to EntityMappers.toCommentEntity unchanged, with
 * isInsight as the last argument.
 */
fun Comment?.toCommentEntity(userEmail: String, meetingUuid: String?, isInsight: Boolean): CommentEntity =
    EntityMappers.toCommentEntity(this, userEmail, meetingUuid, isInsight)

// A reply carries no content time, like an insight comment.
fun Comment?.toEntity(usermail: String, meetingId: String?, isReply: Boolean): CommentEntity =
    EntityMappers.toCommentEntity(this, usermail, meetingId, isReply)

/**
 * This shares its name with the Comment overload above, and Kotlin picks between them by receiver
 * type, so calling it on a bare null literal needs a cast to choose one.
 */
fun Share?.toEntity(): ShareEntity = EntityMappers.toShareEntity(this)

/**
 * This is the only mapper here that starts from an entity rather than a model; watchedOn and
 * recordingId are passed along with the MeetingEntity.
 */
fun MeetingEntity.toContinueWatching(watchedOn: String, recordingId: String?): ContinueWatching =
    EntityMappers.toContinueWatching(this, watchedOn, recordingId)

fun Person?.toPersonEntity(): PersonEntity = EntityMappers.toPersonEntity(this)

fun Playlist.toPlaylistEntity(): PlaylistEntity = EntityMappers.toPlaylistEntity(this)

/**
 * selected is forwarded as given; toAttributeEntity always passes false for it.
 */
fun TypeOutCome?.toPurposeEntity(selected: Boolean): PurposeEntity = EntityMappers.toPurposeEntity(this, selected)

fun TypeOutCome?.toOutcomeEntity(selected: Boolean): OutcomeEntity = EntityMappers.toOutcomeEntity(this, selected)

/**
 * The seven parameters are forwarded by position, so their order here must match
 * EntityMappers.toSchedulerEntity; the nullable ones reach the mapper as null when absent.
 */
fun Scheduler.toSchedulerEntity(
    selected: Boolean,
    editable: Boolean,
    shared: Boolean,
    timeZone: String?,
    isAdmin: Boolean?,
    managedMembers: List<ManagedMember>?,
    availability: Map<String, Boolean>?
): SchedulerEntity = EntityMappers.toSchedulerEntity(
    this, selected, editable, shared, timeZone, isAdmin, managedMembers, availability
)

fun SearchFieldData.toSearchFieldDataEntity(): SearchFieldDataEntity = EntityMappers.toSearchFieldDataEntity(this)

/**
 * A null receiver is passed on, not rejected here.
 */
fun Snippet?.toSnippetEntity(): SnippetEntity = EntityMappers.toSnippetEntity(this)
