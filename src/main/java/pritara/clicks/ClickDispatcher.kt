/*
 * Routes clicks from many list rows and screens through one View.OnClickListener whose integer
 * kind picks a branch in onClick. Each branch casts target and argument to the pair of types it
 * expects. It then forwards to a listener on an adapter or fragment, shows a picker or feedback
 * fragment, posts a bus event, toggles a filter selection or copies a meeting link to the
 * clipboard. The dispatcher holds no state beyond its three constructor values, so one instance
 * can fire any number of times. Every kind without its own branch falls to the last one, which
 * expects a FilterAdapter and a date range filter item.
 */
package pritara.clicks

import analytics2.AnalyticsEvents
import android.content.ClipData
import android.content.Intent
import android.view.View
import androidx.credentials.ToastUtils
import androidx.media3.exoplayer.hls.SelectionListener
import androidx.media3.ui.PlayerView
import androidx.core.os.bundleOf
import org.greenrobot.eventbus.EventBus
import callbacks.ValueCallback
import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.entities.CommentPrivacyEntity
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.FilterEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TeamUserEntity
import com.pritara.android.screens.entities.VisibilityEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.MeetingDetailsAdapter
import com.pritara.android.screens.meetings.details.TranscriptItem
import com.pritara.android.screens.meetings.details.comment.CommentPrivacyAdapter
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter
import com.pritara.android.screens.meetings.details.keywords.KeywordItem
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import com.pritara.android.screens.meetings.details.keywords.ListItem
import com.pritara.android.screens.meetings.details.participants.ParticipantActionListener
import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.pritara.android.screens.meetings.details.participants.SharedItem
import com.pritara.android.screens.meetings.details.scorecard.FeedbackFragment
import com.pritara.android.screens.meetings.details.scorecard.ScoreItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.details.scorecard.ScorecardFragment
import com.pritara.android.screens.meetings.details.scorecard.ScorecardItem
import com.pritara.android.screens.meetings.details.scorecard.ScorecardRefresher
import com.pritara.android.screens.meetings.details.share.ParticipantAdapter
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import com.pritara.android.screens.meetings.details.types.PurposeOutcomeAdapter
import com.pritara.android.screens.meetings.details.types.PurposeSelectionCallback
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.details.types.TypeFragmentHolder
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.meetings.filters.all.FilterOptionsAdapter
import com.pritara.android.screens.meetings.filters.all.MultiSelectFilterFragment
import com.pritara.android.screens.meetings.offline.OfflineMeetingsAdapter
import com.pritara.android.screens.meetings.player.LandscapePlayerActivity
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.meetings.record.RecordFragment
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.meetings.watching.WatchingAdapter
import com.pritara.android.screens.meetings.watching.WatchingItem
import com.pritara.android.screens.others.AbstractScreenHolder
import com.pritara.android.screens.others.BurgerMenuHolder
import com.pritara.android.screens.others.MenuItem
import com.pritara.android.screens.schedulers.purposes.PurposeSelectListener
import dialogs.ConfirmDialog
import app.meetings.filters.FilterAdapter
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.tabs.TabAdapter
import kotlin.jvm.functions.Function1

/**
 * Each branch casts target and argument without checking them, so the kind must match the types
 * stored there; a mismatch throws ClassCastException on the first click, not at construction.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Shortcut for transcript rows: it builds a kind 2 dispatcher with the item as target and the
     * adapter as argument, the order in which branch 2 casts them back.
     */
    constructor(item: TranscriptItem, adapter: MeetingDetailsAdapter, ignored: Int) : this(2, item, adapter)

    /**
     * Only branch 2 reads the clicked view; every other branch ignores v.
     */
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val adapter = target as MeetingDetailsAdapter
                val snippet = argument as SnippetEntity
                // Nothing happens when the adapter has no matchListener.
                adapter.matchListener?.onSnippetSelected(snippet)
            }

            2 -> {
                val item = target as TranscriptItem
                val adapter = argument as MeetingDetailsAdapter
                // Only the first timestamp is used. It is read as a Number and truncated through
                // Double to Int, so 12.9 becomes 12, and an empty list sends null instead.
                val timestamps = item.entity.timestamps
                adapter.matchListener?.let {
                    // The non-null assertion throws only when a listener exists and the click
                    // arrived with a null view.
                    val view = v!!
                    it.onItemAction(
                        if (timestamps.isEmpty()) null
                        else (timestamps.first() as Number).toDouble().toInt(),
                        view
                    )
                }
            }

            3 -> {
                val privacy = target as CommentPrivacyEntity
                val adapter = argument as CommentPrivacyAdapter
                // Clicks on disabled options are ignored. For an enabled option the adapter's
                // selection is set first, and the listener is then invoked with the same tag.
                if (privacy.enabled) {
                    adapter.selectByTag(privacy.tag)
                    adapter.listener.invoke(privacy.tag)
                }
            }

            4 -> {
                val adapter = target as KeywordsAdapter
                val item = argument as ListItem
                adapter.listener?.let {
                    // The row must be a KeywordItem. A null keyword or title reaches the listener
                    // as an empty string, and the count is passed unchanged.
                    val keyword = item as KeywordItem
                    it.onFindClicked(keyword.count, keyword.keyword.orEmpty(), keyword.title.orEmpty())
                }
            }

            5 -> {
                val adapter = target as ParticipantsAdapter
                // The placeholder is cast to a nullable listener, so a null placeholder skips the
                // call and one of another type throws. The listener gets the person's name and
                // email.
                val item = argument as TeamUserEntity
                (adapter.placeholder as ParticipantActionListener?)?.onPersonSelected(item.name, item.email)
            }

            6 -> {
                val adapter = target as ScorecardAdapter
                val item = argument as ScorecardItem
                (adapter.listener as ScorecardRefresher?)?.let { listener ->
                    val score = (item as ScoreItem).entity
                    // Listener kind 0 leaves the click unhandled. Any other kind opens a
                    // FeedbackFragment on the scorecard fragment's child fragment manager, tagged
                    // with the FeedbackFragment class name.
                    when (listener.kind) {
                        0 -> Unit
                        else -> {
                            val feedbackFragment = FeedbackFragment()
                            val scorecardFragment = listener.owner as ScorecardFragment
                            // The arguments carry the scorecard's meeting uuid under EXTRA_UUID
                            // and the clicked score entity under EXTRA_ENTITY.
                            feedbackFragment.setArguments(
                                bundleOf(
                                    Pair("EXTRA_UUID", scorecardFragment.meetingUuid),
                                    Pair("EXTRA_ENTITY", score)
                                )
                            )
                            feedbackFragment.show(scorecardFragment.childFragmentManager, FeedbackFragment::class.java.name)
                        }
                    }
                }
            }

            8 -> {
                val fragment = target as SnippetsFragment
                val snippets = argument as List<DetailsState>
                // binding!! requires the fragment's view to exist. The save button is hidden every
                // time the list is replaced.
                val b = fragment.binding!!
                b.btnSave.visibility = View.GONE
                fragment.adapter?.let {
                    if (it.items.size > 0) {
                        // The size is read before clear() because clear() sets it to 0, and the
                        // removal notice would then cover no rows. For example, 5 old rows are
                        // announced as 5 rows removed starting at position 0.
                        val size = it.items.size
                        it.items.clear()
                        it.notifyItemRangeRemoved(0, size)
                    }
                }
                // The new snippets go into the list that was just emptied, and the RecyclerView is
                // then resized for them.
                fragment.adapter?.addItems(snippets)
                fragment.resizeRecyclerView()
            }

            11 -> {
                val visibility = target as VisibilityEntity
                val adapter = argument as CommentPrivacyAdapter
                // Both flags must be true. The listener then receives "team", because dropLast(1)
                // removes the trailing dash and trim leaves the rest unchanged.
                if (visibility.enabled && visibility.canChangeTeam) {
                    adapter.listener.invoke("team-".dropLast(1).trim().toString())
                }
            }

            12 -> {
                val adapter = argument as FilterOptionsAdapter
                val value = (target as OptionChoices).value
                // Only String option values toggle. Null or any other value type leaves both the
                // selection and the apply button untouched.
                val key = value as? String
                if (key != null) {
                    // The cast returns the adapter's own list, so add and remove change the
                    // adapter's selection in place. Clicking a key that is already selected
                    // removes it, and clicking one that is not adds it.
                    val selected = adapter.filterValue as ArrayList<String>
                    if (selected.contains(key)) {
                        selected.remove(key)
                    } else {
                        selected.add(key)
                    }
                    // Every row is marked as changed, because after the toggle any row's shown
                    // selection may differ.
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                    (adapter.listener as SelectionListener?)?.let {
                        val fragment = it.screen as MultiSelectFilterFragment
                        val b = fragment.binding!!
                        // Apply is only enabled when the selection differs from the initial one
                        (b.translateMatrix as View).isEnabled = fragment.selectedIds != fragment.adapter?.filterValue
                    }
                }
            }

            13 -> {
                val adapter = target as CopilotAdapter
                val item = argument as FilterViewItem.CompanyFilter
                // The company filter owns the list; its pick goes through the company kind.
                ValueCallback(adapter.owner!!, 11).invoke(item)
            }

            14 -> {
                val adapter = target as OfflineMeetingsAdapter
                val download = argument as DownloadEntity
                adapter.listener?.let {
                    val fragment = it.fragment
                    val analytics = fragment.analytics
                    // Either id is null when the download has no details or lacks that entity. put
                    // then stores a JSON null under that key.
                    val meetingId = download.details?.meetingEntity?.uuid
                    val snippetId = download.details?.snippetEntity?.uuid
                    val properties = buildJsonObject {
                        put("meeting_id", meetingId)
                        put("snippet_id", snippetId)
                    }
                    (analytics as AnalyticsEvents).trackEvent("OFFLINE_WATCHED", properties)
                    fragment.postEvent(BusEvent.PlayOffline(download))
                }
            }

            16 -> {
                val fragment = target as RecordFragment
                val item = argument as PurposeEntity
                // Kinds 16 to 19 share one pattern. A new TypeFragment receives the entity, the
                // DEFAULT flow and whether a purpose or an outcome is being picked, and is shown
                // on the host's child fragment manager, tagged with its class name.
                val typeFragment = TypeFragment()
                typeFragment.setArguments(
                    bundleOf(
                        Pair("EXTRA_PURPOSE", item),
                        Pair("EXTRA_FLOW", PritaraType.DEFAULT),
                        Pair("EXTRA_TYPE", PurposeOutcome.PURPOSE)
                    )
                )
                typeFragment.show(fragment.childFragmentManager, TypeFragment::class.java.name)
            }

            17 -> {
                val fragment = target as RecordFragment
                val item = argument as OutcomeEntity
                // Outcome variant of kind 16: the bundle uses EXTRA_OUTCOME and the OUTCOME type
                // instead of the purpose keys.
                val typeFragment = TypeFragment()
                typeFragment.setArguments(
                    bundleOf(
                        Pair("EXTRA_OUTCOME", item),
                        Pair("EXTRA_FLOW", PritaraType.DEFAULT),
                        Pair("EXTRA_TYPE", PurposeOutcome.OUTCOME)
                    )
                )
                typeFragment.show(fragment.childFragmentManager, TypeFragment::class.java.name)
            }

            18 -> {
                val fragment = target as UploadFragment
                val item = argument as PurposeEntity
                // Same purpose picker as kind 16, hosted by the upload screen instead of the
                // record screen.
                val typeFragment = TypeFragment()
                typeFragment.setArguments(
                    bundleOf(
                        Pair("EXTRA_PURPOSE", item),
                        Pair("EXTRA_FLOW", PritaraType.DEFAULT),
                        Pair("EXTRA_TYPE", PurposeOutcome.PURPOSE)
                    )
                )
                typeFragment.show(fragment.childFragmentManager, TypeFragment::class.java.name)
            }

            19 -> {
                val fragment = target as UploadFragment
                val item = argument as OutcomeEntity
                // Same outcome picker as kind 17, hosted by the upload screen.
                val typeFragment = TypeFragment()
                typeFragment.setArguments(
                    bundleOf(
                        Pair("EXTRA_OUTCOME", item),
                        Pair("EXTRA_FLOW", PritaraType.DEFAULT),
                        Pair("EXTRA_TYPE", PurposeOutcome.OUTCOME)
                    )
                )
                typeFragment.show(fragment.childFragmentManager, TypeFragment::class.java.name)
            }

            20 -> {
                val adapter = target as WatchingAdapter
                val item = argument as WatchingItem
                adapter.listener?.let {
                    val entity = item.entity
                    val fragment = it.fragment
                    // A null recording url or uuid is sent as an empty string. No start timestamp
                    // is given, and play flow, pritara type and meeting type are all set to their
                    // MEETING values.
                    fragment.postEvent(
                        BusEvent.PlayVideo(
                            entity.continueWatching.mail,
                            entity.continueWatching.organizer,
                            entity.continueWatching.name,
                            entity.continueWatching.meetingUuid,
                            entity.continueWatching.snippetUuid,
                            entity.continueWatching.recordingUrl ?: "",
                            entity.continueWatching.recordingUuid ?: "",
                            entity.cookies,
                            entity.continueWatching.thumbnail,
                            startTimestamp = null,
                            playFlow = PlayFlow.MEETING,
                            pritaraType = PritaraType.MEETING,
                            meetingType = MeetingType.MEETING
                        )
                    )
                }
            }

            21 -> {
                val adapter = target as WatchingAdapter
                val item = argument as ContinueWatching
                adapter.listener?.let {
                    val meetingUuid = item.meetingUuid
                    // Web link of the meeting: API host without "-api" and without the trailing slash
                    val host = ("https://app-api.example/").replace("-api", "", true)
                    // The replace ignores case, so "-API" would also be removed. The substring
                    // then drops the last character of the result, which for this constant is the
                    // slash, before the meetings path and the uuid are joined.
                    val webHost = host.substring(0, host.length - 1)
                    val meeting = webHost + "/meetings/" + meetingUuid
                    val fragment = it.fragment
                    val clipboardManager = fragment.clipboardManager
                    // With a null clipboard manager the copy is skipped, but the toast below is
                    // still shown.
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", meeting))
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(2131886518))
                }
            }

            22 -> {
                val holder = target as CopilotAdapter
                val menuHolder = argument as AbstractScreenHolder
                (holder.owner as BurgerMenuHolder?)?.let {
                    // The row must be a MenuItem. Its menu item is posted on the default EventBus
                    // before the holder's screen is dismissed. A null owner skips all of this, and
                    // an owner of another type throws.
                    val menu = (menuHolder as MenuItem).menuItem
                    EventBus.getDefault().post(BusEvent.BurgerMenuSelected(menu))
                    it.screen.dismiss()
                }
            }

            25 -> {
                val adapter = target as CopilotAdapter
                val filter = argument as FilterEntity
                // The filter is toggled in the adapter first, and the owner then receives the
                // filter type. The unchecked cast means an owner that is not a function throws
                // here.
                adapter.toggleFilter(filter.filterType, false)
                (adapter.owner as Function1<Any?, Any?>).invoke(filter.filterType)
            }

            else -> {
                // This branch is reached by every kind without its own branch. The date range key
                // becomes the adapter's selected key before the listener is told; a missing
                // listener only skips that notification.
                val fa = target as FilterAdapter
                val f = argument as FilterViewItem.DateRangeFilter
                fa.setSelectedKey(f.key)
                fa.listener?.onEmailChanged(f.key)
            }
        }
    }
}
