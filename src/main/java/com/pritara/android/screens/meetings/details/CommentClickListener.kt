package com.pritara.android.screens.meetings.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.entities.SpeakerEntity
import com.pritara.android.screens.meetings.details.analysis.AnalysisFragment
import com.pritara.android.screens.meetings.details.keywords.KeywordItem
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import com.pritara.android.screens.meetings.details.keywords.SpeakerItem
import com.pritara.android.screens.meetings.details.keywords.TitleItem
import com.pritara.android.screens.meetings.details.questions.MoreItem
import com.pritara.android.screens.meetings.details.questions.QuestionItem
import com.pritara.android.screens.meetings.details.questions.QuestionsAdapter
import com.pritara.android.screens.meetings.upload.PendingAdapter
import com.pritara.android.screens.meetings.upload.PendingCallback
import com.pritara.android.screens.playlists.ContentItem
import com.pritara.android.screens.playlists.PlaylistAdapter
import com.pritara.android.screens.playlists.PlaylistState
import com.pritara.android.screens.playlists.add.to.AddToFragmentRef
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import dialogs.ConfirmDialog
import app.dispatch.DispatchTask
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.tabs.TabAdapter

/**
 * Click listener shared by several adapters; [kind] selects which adapter [holder] is
 * and how the clicked [item] at [index] is handled.
 */
class CommentClickListener : View.OnClickListener {
  val index: Int
  val item: Any
  val holder: Adapter<*>
  val kind: Int

  /**
   * Order is holder, item, index, kind. The constructor further down takes index before item, and
   * both assign the same four fields.
   */
  constructor(holder: Adapter<*>, item: Any, index: Int, kind: Int) {
    this.holder = holder
    this.item = item
    this.index = index
    this.kind = kind
  }

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // Each kind expects its own adapter and item type. A mismatched pair throws
        // ClassCastException at these casts.
        val didBothHaveContentChange = holder as MeetingDetailsAdapter
        val areContentsTheSame = didBothHaveContentChange.matchListener
        // With no listener set, a comment click does nothing.
        if (areContentsTheSame != null) {
          val areItemsTheSame = item as DetailsViewItem.CommentItem
          areContentsTheSame.onCommentAction(view, index, areItemsTheSame.child, areItemsTheSame.parent, areItemsTheSame.entity)
        }
      }

      1 -> {
        val clickListenerKindOne = holder as SpeakerAdapter
        val clickListenerKindOneClickItem = item as SpeakerEntity
        val speakerStarts = clickListenerKindOneClickItem.speakerStarts
        val speakerEnds = clickListenerKindOneClickItem.speakerEnds
        val speakers = clickListenerKindOne.speakers
        // An empty list or an index of -1 (no adapter position) ignores the click.
        if (speakers.count() > 0 && index != -1) {
          // Clicking a different row first clears and redraws the row that was playing, so at most
          // one row has playing set.
          if (index != clickListenerKindOne.playingIndex) {
            if (clickListenerKindOne.playingIndex != -1) {
              (speakers[clickListenerKindOne.playingIndex] as SpeakerEntity).playing = false
              clickListenerKindOne.notifyItemChanged(clickListenerKindOne.playingIndex)
            }
            clickListenerKindOne.playingIndex = index
            (speakers[clickListenerKindOne.playingIndex] as SpeakerEntity).playing = true
            clickListenerKindOne.notifyItemChanged(clickListenerKindOne.playingIndex)

            clickListenerKindOne.listener?.let { setEndTime ->
              val analysisFragment = setEndTime.a as AnalysisFragment
              with(analysisFragment) {
                // Syncing is raised before the segment lists are rebuilt and the seek happens.
                syncing = true
                val seekSeconds = analysisFragment.seekSeconds
                val timestamps = analysisFragment.timestamps
                with(analysisFragment) {
                  // Playback restarts at the first segment. pointCount is the number of start
                  // times; timestamps holds the end times and seekSeconds the start times.
                  currentIndex = 0
                  pointCount = speakerStarts.count()
                  // Both lists are cleared first so no segments from the previous speaker remain.
                  timestamps.clear()
                  seekSeconds.clear()
                  if (speakerEnds.count() > 0) {
                    timestamps.addAll(speakerEnds)
                  }
                  if (speakerStarts.count() > 0) {
                    seekSeconds.addAll(speakerStarts)
                  }
                }
                analysisFragment.seekToCurrentSegment()
              }
            }
          } else {
            // This is the value before the toggle. A row that was playing pauses, and a row that
            // was stopped resumes.
            val setStartTime = (speakers[index] as SpeakerEntity).playing
            (speakers[index] as SpeakerEntity).playing = !setStartTime
            clickListenerKindOne.notifyItemChanged(index)
            if (setStartTime) {
              clickListenerKindOne.listener?.let { setEndTime -> (setEndTime.a as AnalysisFragment).player?.pause() }
            }
            if (!setStartTime) {
              clickListenerKindOne.listener?.let { setEndTime -> (setEndTime.a as AnalysisFragment).player?.play() }
            }
          }
        }
      }

      2 -> {
        val clickListenerKindTwo = holder as KeywordsAdapter
        val clickListenerKindTwoClickItem = item as String
        // An empty list ignores the click.
        if (clickListenerKindTwo.items.count() > 0) {
          val clickListenerKindTwoClickItemListener = clickListenerKindTwo.items
          // A ref is used so the posted task reads the count set in the branch below. It stays 0
          // when the clicked row is not a TitleItem.
          val number = Ref.IntRef()
          // The rows under the title start right after it. For a title at 3, they start at 4.
          val startIndex = index.plus(1)
          val positionStart = index
          val j = clickListenerKindTwoClickItemListener[index]
          if (j is TitleItem) {
            number.element = j.size
            val previous = j.expanded
            j.expanded = !previous

            val listener = clickListenerKindTwo.listener
            if (listener != null) {
              when (listener.kind) {
                0 -> {
                  val fragment = listener.fragment
                  // Only expanding a keyword category is tracked.
                  if (!previous) {
                    fragment.analytics.trackEvent(
                      "MEETING_KEYWORDS_CLICKED",
                      buildJsonObject {
                        put("meeting_id", fragment.meetingId)
                        put("category", clickListenerKindTwoClickItem)
                      }
                    )
                  }
                }
              }
            }
          }
          clickListenerKindTwo.notifyItemChanged(positionStart)
          // Every speaker and keyword row whose title equals the clicked string flips, not only
          // rows next to the title.
          for (item in clickListenerKindTwoClickItemListener) {
            if (item is SpeakerItem && item.title == clickListenerKindTwoClickItem) {
              item.expanded = !item.expanded
            }
            if (item is KeywordItem && item.title == clickListenerKindTwoClickItem) {
              item.expanded = !item.expanded
            }
          }
          clickListenerKindTwo.pritaraRecyclerView?.let { recyclerView ->
            recyclerView.post(DispatchTask(clickListenerKindTwo, startIndex, number, 7))
            val layoutParams: ViewGroup.LayoutParams = recyclerView.layoutParams
            // -2 is WRAP_CONTENT. The list re-measures to fit the changed rows.
            layoutParams.height = -2
            recyclerView.layoutParams = layoutParams
            recyclerView.requestLayout()
          }
        }
      }

      3 -> {
        val clickListenerKindThree = holder as QuestionsAdapter
        val clickListenerKindThreeClickItem = item as MoreItem
        val validdata = clickListenerKindThreeClickItem.speaker
        if (clickListenerKindThree.items.count() > 0) {
          val startIndex = index
          val positionStart = clickListenerKindThree.items
          val item = positionStart[startIndex]
          if (item is MoreItem) {
            item.more = !item.more
          }
          clickListenerKindThree.notifyItemChanged(startIndex)
          // This is the first question from this speaker, or -1 if there is none. Together with
          // the count below, it is the range passed to j after the toggle.
          val speed = positionStart.indexOfFirst { startIndex ->
            startIndex is QuestionItem && startIndex.entity.speaker.trim() == validdata.trim()
          }
          val newWindowSize = positionStart.count { item -> item is QuestionItem && item.entity.speaker.trim() == validdata.trim() }
          // Questions past the first five of this speaker are shown or hidden.
          for (itemIndex in positionStart) {
            if (itemIndex is QuestionItem && itemIndex.entity.speaker == validdata && itemIndex.entity.index > 4) {
              itemIndex.entity.visible = !itemIndex.entity.visible
            }
          }
          clickListenerKindThree.pritaraRecyclerView?.let { speed0 ->
            speed0.post { clickListenerKindThree.notifyItemRangeChanged(speed, newWindowSize) }
            val layoutParams = speed0.layoutParams
            layoutParams.height = -2
            speed0.layoutParams = layoutParams
            speed0.requestLayout()
          }
        }
      }

      4 -> {
        val clickListenerKindFour = holder as PendingAdapter
        val clickListenerKindFourClickItem = item as PendingFile
        // Without a listener, the delete confirmation is not shown.
        clickListenerKindFour.listener?.let { holder ->
          val fragment = holder.fragment
          val context = fragment.requireContext()
          val title = fragment.getString(2131886279)
          val delete = fragment.getString(2131886190)
          val message = fragment.getString(2131886298)
          val tap_suggestion = fragment.getString(2131886299)
          // The dialog is stored on the fragment before it is shown. PendingCallback receives this
          // row's index and file.
          fragment.subscription = ConfirmDialog(context, null, false, message, tap_suggestion, delete, title, PendingCallback(fragment, index, clickListenerKindFourClickItem, 0))
          fragment.subscription?.show()
        }
      }

      5 -> {
        val clickListenerKindFive = holder as PlaylistAdapter
        val clickListenerKindFiveClickItem = item as PlaylistState
        // The item must be a ContentItem, or this cast throws.
        clickListenerKindFive.listener?.let { clickListenerKindFiveClickItemListener -> clickListenerKindFiveClickItemListener.onContentMenuClicked(view, (clickListenerKindFiveClickItem as ContentItem).entity, index) }
      }

      6 -> {
        val clickListenerKindSix = holder as ParticipantsAdapter
        val clickListenerKindSixListener = item as PlaylistEntity
        val playlist = clickListenerKindSix.placeholder as AddToFragmentRef?

        playlist?.let { holder ->
          val fragment = holder.fragment
          val productGated = fragment.dataStore.productGated
          // Nothing happens unless productGated is present, the "playlists" feature is enabled and
          // targetUuid is set.
          if (productGated != null && productGated.isFeatureEnabled("playlists")) {
            fragment.targetUuid?.let { meetingUuid ->
              if (clickListenerKindSixListener.selected) {
                clickListenerKindSixListener.playlistContentUuid?.let { uuid ->
                  fragment.viewModel.removeFromPlaylist(index, uuid)
                }
              } else {
                fragment.viewModel.addToPlaylist(index, meetingUuid, clickListenerKindSixListener.uuid, fragment.snippetUuid, false)
              }
            }
          }
        }
      }

      else -> {
        val clickListenerKindZero = holder as TabAdapter
        val clickListenerKindZeroClickItem = item as PritaraTab
        // Selectable tabs rebind every tab when the position changes. host is called even when the
        // same tab is clicked again.
        if (clickListenerKindZero.selectable) {
          if (clickListenerKindZero.tabs.count() > 0 && clickListenerKindZero.selectedPosition != index) {
            clickListenerKindZero.selectedPosition = index
            clickListenerKindZero.notifyItemRangeChanged(0, clickListenerKindZero.tabs.count())
          }
          clickListenerKindZero.host(clickListenerKindZeroClickItem)
        } else if (clickListenerKindZero.selectedType != clickListenerKindZeroClickItem.type) {
          clickListenerKindZero.setSelectedTab(clickListenerKindZeroClickItem.type, false)
          clickListenerKindZero.host(clickListenerKindZeroClickItem)
        }
      }
    }
  }

  constructor(holder: Adapter<*>, index: Int, item: Any, kind: Int) : super() {
    this.holder = holder
    this.index = index
    this.item = item
    this.kind = kind
  }
}
