/*
 * A single click listener whose type value picks one of four actions. Type 0 is a topic tap, which
 * is tracked and then seeks playback. Type 1 is a keyword find passed to the adapter's listener.
 * Type 2 selects a comment privacy option. Any other value opens the type picker for an upcoming
 * meeting. The three untyped slots hold different objects for each type and are cast in onClick,
 * so a mismatched type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.details.analysis

import analytics2.SegmentEventSender
import android.view.View
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.TopicEntity
import com.pritara.android.screens.entities.VisibilityEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MeetingFragmentHolder
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.details.comment.CommentPrivacyAdapter
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import com.pritara.android.screens.meetings.details.keywords.PopularItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.details.types.TypeFragment
import app.dispatch.ComposeStringHelpers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import app.pritara.util.EntityMappers
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class AnalysisClickHandler : View.OnClickListener {
    /**
     * 0, 1 and 2 each have their own branch. Every other value goes to the scorecard branch.
     */
    val type: Int
    val item1: Any?
    val item: Any?
    val item2: Serializable?

    constructor(adapter: KeywordsAdapter, tag: String?, item: PopularItem) {
        // The keyword constructor fixes type 1 and stores the adapter, the PopularItem and the tag
        // in the slots that branch casts.
        this.type = 1
        this.item = adapter
        this.item1 = item
        item2 = tag
    }

    /**
     * The caller must match type to the objects. Type 0 expects AnalysisFragment, TopicEntity and
     * String. Type 2 expects VisibilityEntity, CommentPrivacyAdapter and String. Any other type
     * expects ScorecardAdapter, UpcomingItem and PurposeEntity.
     */
    constructor(item: Any?, item1: Any?, item2: Serializable?, type: Int) {
        this.type = type
        this.item = item
        this.item1 = item1
        this.item2 = item2
    }

    override fun onClick(view: View) {
        val intValue = type
        if (intValue == 0) {
            val analysisFragment = item as AnalysisFragment
            val topicEntity = item1 as TopicEntity
            val robotoImageGetterString = item2 as String?
            val segmentEventSender = analysisFragment.analytics
            val busEvent = EventBus.getDefault()
            val linkedHashMap = LinkedHashMap<String, JsonElement>()
            // A null label is tracked as an empty string. The event is sent even when no seek
            // follows.
            ComposeStringHelpers.putJsonElement(robotoImageGetterString.orEmpty(), "element", linkedHashMap, "label")
            (segmentEventSender as SegmentEventSender).trackEvent("MEETING_TOPICS_CLICKED", JsonObject(linkedHashMap))
            val position = topicEntity.position
            // The position is multiplied by 1000, so 12.5 becomes 12500. A position of zero or
            // below sends no seek.
            if (position > 0.0) {
                // The DETAILS flow seeks the snippet. Every other flow seeks the main playback.
                if (analysisFragment.playFlow != PlayFlow.DETAILS) {
                    busEvent.post(BusEvent.SeekToPlayback((position * 1000).toLong()))
                } else {
                    busEvent.post(BusEvent.SeekToSnippet((position * 1000).toLong()))
                }
            }
        } else if (intValue == 1) {
            val keywordsAdapter = item as KeywordsAdapter
            val robotoImageGetterString2 = item2 as String?
            val listener = keywordsAdapter.listener
            // When the listener is null, nothing happens. A null tag becomes an empty string, and
            // the third argument is always empty.
            listener?.onFindClicked(
                (item1 as PopularItem).count,
                robotoImageGetterString2.orEmpty(),
                ""
            )
        } else if (intValue != 2) {
            // The branch acts only when the adapter's tag is a non-null MeetingFragmentHolder. The
            // picker is shown on that holder's fragment and is marked as the UPCOMING meeting.
            val scorecardAdapter = item as ScorecardAdapter
            val purposeEntity = item2 as PurposeEntity?
            val tag = scorecardAdapter.tag as MeetingFragmentHolder?
            if (tag != null) {
                val listItem = item1 as UpcomingItem
                val uuid = listItem.entity.uuid
                val isRecurring = listItem.entity.recurring
                val typeFragment = TypeFragment()
                typeFragment.arguments = EntityMappers.toBundle(
                    "EXTRA_UUID" to uuid,
                    "EXTRA_PURPOSE" to purposeEntity,
                    "EXTRA_RECURRING" to isRecurring,
                    "EXTRA_FLOW" to PritaraType.MEETING,
                    "EXTRA_TYPE" to PurposeOutcome.PURPOSE,
                    "WHICH_MEETING" to WhichMeeting.UPCOMING
                )
                typeFragment.show(tag.fragment.childFragmentManager, TypeFragment::class.java.name)
            }
        } else {
            // This is the type 2 branch.
            val privacy = item as VisibilityEntity
            val listener2 = item1 as CommentPrivacyAdapter
            val text = item2 as String?
            if (privacy.enabled) {
                // A disabled visibility option is ignored. For an enabled one, the key is selected
                // first and then the adapter's listener is called with null.
                listener2.selectPrivacy(text.orEmpty(), null)
                listener2.listener.invoke(null)
            }
        }
    }
}
