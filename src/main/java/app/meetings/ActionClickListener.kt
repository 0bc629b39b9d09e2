/*
 * Runs one of many screen actions when a view is clicked, chosen by the integer action code stored
 * next to the target object. Each branch casts target to the type that code expects, so whoever
 * builds the listener must pair them correctly; a wrong pairing fails with a ClassCastException at
 * click time. Most branches dismiss a dialog or forward a refresh to a listener. Code 5 filters a
 * participants list from an @-mention at the cursor, code 11 opens a transcript search sheet, and
 * code 26 drops a loading row before reloading. Every code without its own branch closes a
 * WebViewFragment.
 */
package app.meetings

import android.content.Intent
import android.net.Uri
import android.view.View
import app.textwatch.MentionHelper
import app.pritara.util.EntityMappers
import app.base.Holder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.webview.WebViewFragment
import com.pritara.android.R
import com.pritara.android.screens.meetings.StateItem as MeetingStatusItem
import com.pritara.android.screens.meetings.MeetingFragmentHolder
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.details.comment.ParticipantsHider
import com.pritara.android.screens.meetings.details.comment.CommentPrivacyDialog
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import com.pritara.android.screens.meetings.details.scorecard.FeedbackFragment
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.details.scorecard.ScorecardFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment2
import com.pritara.android.screens.meetings.filters.all.BooleanFilterFragment
import com.pritara.android.screens.meetings.filters.all.ChooseFilterFragment
import com.pritara.android.screens.meetings.filters.all.OperatorFilterFragment
import com.pritara.android.screens.meetings.player.PlayerOptionsDialog
import com.pritara.android.screens.meetings.upload.PendingFragment
import com.pritara.android.screens.playlists.PlaylistAdapter
import com.pritara.android.screens.searches.SearchResultsAdapter
import com.google.android.material.textfield.TextInputEditText

/**
 * Target and action code are fixed when the listener is built, so one instance serves one button
 * for one purpose.
 */
class ActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * No branch reads the clicked view; only action and target decide what happens.
     */
    override fun onClick(view: View) {
        when (action) {
            // Only a word that begins with @ can lead to filtering. In every other case, b is cast
            // to ParticipantsHider and hideParticipantsList is called.
            5 -> with(target as MentionHelper) {
                val input = c as Holder
                val editText = input.target as TextInputEditText
                // Start and end are equal only when the cursor sits with nothing selected, and
                // that is the only case in which a mention is looked for.
                val end = editText.selectionEnd
                val start = editText.selectionStart
                // The text is cut at selectionStart as typed, and the length check below keeps
                // substring in range when the text is shorter than the cursor offset.
                val text = editText.text.toString()
                // Word in front of the cursor, only when nothing is selected
                val candidate = if (start == end && text.length >= start) {
                    // For example, with "hi @an" and the cursor at 6, the prefix is "hi @an" and
                    // substringAfterLast gives "@an". A prefix with no space is returned whole.
                    text.substring(0, start).substringAfterLast(" ")
                } else {
                    null
                }
                // An empty word fails the length check first, so regionMatches only compares a
                // non-empty word's first character with @, case-sensitively.
                if (candidate != null && 1 <= candidate.length && candidate.regionMatches(0, "@", 0, 1)) {
                    // The query comes from extractMention, not from candidate. Filtering needs
                    // both a non-null a and a non-blank query.
                    val query = input.extractMention()
                    if (a != null && query.isNotBlank()) {
                        (a as ParticipantsHider).fragment.participantsAdapter?.let {
                            // A query equal to the adapter's current searchQuery is not filtered
                            // again. When participantsAdapter is null, the click neither filters
                            // nor hides the list.
                            if (query != it.searchQuery) {
                                CopilotItemFilter(it).filter(query)
                            }
                        }
                    } else {
                        (b as ParticipantsHider).hideParticipantsList()
                    }
                } else {
                    (b as ParticipantsHider).hideParticipantsList()
                }
            }
            // A null callbacks makes the click do nothing.
            6 -> with(target as MeetingPresenter) {
                callbacks?.onRefresh()
            }
            // The flag is reset before dismiss runs, so anything reading privacyChanged during or
            // after dismissal sees false.
            7 -> with(target as CommentPrivacyDialog) {
                privacyChanged = false
                dismiss()
            }
            8 -> with(target as KeywordsAdapter) {
                listener?.refresh()
            }
            9 -> with(target as FeedbackFragment) {
                dismiss()
            }
            // The fixed address goes to the system as an ACTION_VIEW intent, so it opens in
            // whichever app handles it rather than inside this fragment.
            10 -> with(target as ScorecardFragment) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://app.vendor.example/settings/licenses")
                }
                startActivity(intent)
            }
            11 -> with(target as TranscriptFragment) {
                // Flow, type and uuid travel under the EXTRA_FLOW, EXTRA_TYPE and EXTRA_UUID keys.
                // Renaming a key changes what the search fragment receives.
                val searchFragment = TranscriptSearchFragment()
                searchFragment.setArguments(
                    EntityMappers.toBundle(
                        "EXTRA_FLOW" to playFlow,
                        "EXTRA_TYPE" to meetingType,
                        "EXTRA_UUID" to meetingUuid
                    )
                )
                // Because the sheet is shown on childFragmentManager, it belongs to the transcript
                // fragment; its tag is the class name.
                searchFragment.show(childFragmentManager, TranscriptSearchFragment::class.java.name)
            }
            // Codes 12 to 19 each only dismiss the dialog fragment passed as target.
            12 -> with(target as TypeFragment) {
                dismiss()
            }
            13 -> with(target as VisibilityChangeFragment) {
                dismiss()
            }
            14 -> with(target as BooleanFilterFragment) {
                dismiss()
            }
            15 -> with(target as ChooseFilterFragment) {
                dismiss()
            }
            16 -> with(target as OperatorFilterFragment) {
                dismiss()
            }
            17 -> with(target as AllFiltersFragment2) {
                dismiss()
            }
            18 -> with(target as PlayerOptionsDialog) {
                dismiss()
            }
            19 -> with(target as PendingFragment) {
                dismiss()
            }
            // Codes 20 and 21 call the adapter's listener only when one is set.
            20 -> with(target as PlaylistAdapter) {
                listener?.onRefresh()
            }
            21 -> with(target as SearchResultsAdapter) {
                listener?.onRetry()
            }
            26 -> with(target as ScorecardAdapter) {
                // Without a MeetingFragmentHolder in tag, nothing is removed and no reload
                // happens.
                val holder = tag as MeetingFragmentHolder?
                if (holder != null) {
                    val fragment = holder.fragment
                    val adapter = fragment.scorecardAdapter
                    if (adapter != null) {
                        val items = adapter.items
                        // The loading row is searched for only while pendingScroll is true.
                        // Clearing the flag after removal stops a later click from searching
                        // again.
                        if (items.size > 0 && adapter.pendingScroll) {
                            // Drop the loading row before reloading
                            val index = items.withIndex()
                                .first { (it.value as? MeetingStatusItem)?.loading == true }
                                .index
                            if (index > -1) {
                                // The row leaves items before notifyItemRemoved, so the adapter's
                                // count already matches the notification it sends.
                                items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                                adapter.pendingScroll = false
                            }
                        }
                    }
                    // The reload runs whenever the holder exists, even when the adapter is null or
                    // no loading row was removed.
                    fragment.loadData(0L, false)
                }
            }
            else -> with(target as WebViewFragment) {
                // The local copy shadows the fragment's dialog property, which lets the is-check
                // smart cast it to BottomSheetDialog.
                val dialog = dialog
                if (dialog is BottomSheetDialog) {
                    // getBehavior creates the behavior on demand, so it exists before it is read.
                    dialog.behavior.isHideable
                }
                // dismissAllowingStateLoss closes the fragment even after its state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }
}
