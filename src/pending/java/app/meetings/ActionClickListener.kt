/*
 * Runs one of many screen actions when a view is clicked, according to the integer action code
 * stored with the target. Each branch casts target to the type that code expects, so a wrong
 * pairing fails with a ClassCastException at click time. Besides dismissing dialogs and forwarding
 * refreshes, branches flip a show-more flag, hand rebuilt parameters to a view model, switch
 * between popups, start swipe animations by view id, filter participants from an @-mention, clear
 * a field, toggle password masking and drop a loading row before reloading. Every code without its
 * own branch closes a WebViewFragment.
 */
package app.meetings

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.work.impl.model.i
import app.fields.ClearableField
import app.fields.InputHolder
import app.fields.PasswordToggleHolder
import app.pritara.util.EntityMappers
import app.mentions.MentionInput
import app.sheets.SheetDialog
import app.webview.WebViewFragment
import com.pritara.android.R
import com.pritara.android.screens.meetings.LoadingItem
import com.pritara.android.screens.meetings.MeetingFragmentHolder
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.details.comment.CommentCallback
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
import com.bumptech.glide.c_2
import com.google.android.material.datepicker.r_2
import com.google.android.material.textfield.TextInputEditText

/**
 * Target and action code are fixed at construction; one instance serves one button for one
 * purpose.
 */
class ActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Only code 4 reads the clicked view, through its id.
     */
    override fun onClick(view: View) {
        when (action) {
            // The current showMore is negated, so each click flips it.
            0 -> with(target as MeetingClickListener) {
                updateShowMore(!showMore)
            }
            // Codes 1 and 3 act only when viewModel is non-null and M0(29) returns true. Otherwise
            // the click leaves the popup open and changes nothing.
            1 -> with((target as ClickAction).listener) {
                if (viewModel != null && viewModel.M0(29)) {
                    val params = viewModel.z0()
                    viewModel.o0(params.a().d(1).l(1).b())
                    // Slot 1 of the options adapter's labels is overwritten with a string resource
                    // looked up by its numeric id, before the popup closes.
                    optionsAdapter.labels[1] = resources.getString(2131886410)
                    popupWindow.dismiss()
                }
            }
            // The value from refresh chooses the step. 0 shows the chapter popup and 1 shows the
            // clickAction popup, both at anchorView; any other value closes the popup.
            2 -> with(target as KeywordsClickHandler) {
                val choice = refresh()
                with(listener) {
                    when (choice) {
                        0 -> {
                            showPopup(chapterAdapter, anchorView)
                        }
                        1 -> {
                            showPopup(clickAction, anchorView)
                        }
                        else -> {
                            popupWindow.dismiss()
                        }
                    }
                }
            }
            3 -> with((target as ClickAction).listener) {
                if (viewModel != null && viewModel.M0(29)) {
                    val params = viewModel.z0()
                    viewModel.o0(params.a().d(3).g().i().k().b())
                    popupWindow.dismiss()
                }
            }
            // reset is called before either animator starts. A click on a view whose id is neither
            // R.id.left nor R.id.right only resets.
            4 -> with(target as SwipeAnimationHolder) {
                reset()
                when (view.id) {
                    R.id.left -> {
                        leftAnimator.start()
                    }
                    R.id.right -> {
                        rightAnimator.start()
                    }
                }
            }
            // Only a word that begins with @ can lead to filtering. In every other case, b is cast
            // to CommentCallback and hideParticipantsList is called.
            5 -> with(target as i) {
                val input = c as MentionInput
                val editText = input.target as TextInputEditText
                // Start and end are equal only when nothing is selected, which is the only case in
                // which a mention is looked for.
                val end = editText.selectionEnd
                val start = editText.selectionStart
                // The text is cut at selectionStart as it stands, and the length check below
                // keeps substring in range when the text is shorter than the cursor offset.
                val text = editText.text.toString()
                // Word in front of the cursor, only when nothing is selected
                val candidate = if (start == end && text.length >= start) {
                    c_2.a0(text.substring(0, start), " ")
                } else {
                    null
                }
                // An empty candidate fails the length check, so regionMatches only compares a
                // non-empty word's first character with @.
                if (candidate != null && 1 <= candidate.length && candidate.regionMatches(0, "@", 0, 1)) {
                    val query = input.extractMention()
                    // Filtering needs a non-null a and a non-blank extracted mention. A null
                    // adapter makes the click do nothing at all, without hiding the list.
                    if (a != null && query.isNotBlank()) {
                        (a as CommentCallback).fragment.adapter?.let {
                            // A query equal to the adapter's current searchQuery is not filtered
                            // again.
                            if (query != it.searchQuery) {
                                CopilotItemFilter(it).filter(query)
                            }
                        }
                    } else {
                        (b as CommentCallback).hideParticipantsList()
                    }
                } else {
                    (b as CommentCallback).hideParticipantsList()
                }
            }
            6 -> with(target as MeetingPresenter) {
                listener?.onRefresh()
            }
            // Codes 7, 9 and 12 to 19 end by calling a0 on their target; code 7 first resets
            // privacyChanged to false.
            7 -> with(target as CommentPrivacyDialog) {
                privacyChanged = false
                a0()
            }
            8 -> with(target as KeywordsAdapter) {
                listener?.refresh()
            }
            9 -> with(target as FeedbackFragment) {
                a0()
            }
            // The fixed address is wrapped in an ACTION_VIEW intent and handed to T.
            10 -> with(target as ScorecardFragment) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://app.vendor.example/settings/licenses")
                }
                T(intent)
            }
            11 -> with(target as TranscriptFragment) {
                val searchFragment = TranscriptSearchFragment()
                // Flow, type and uuid travel under the EXTRA_FLOW, EXTRA_TYPE and EXTRA_UUID keys.
                // Renaming a key changes what the search fragment receives.
                searchFragment.S(
                    EntityMappers.toBundle(
                        "EXTRA_FLOW" to playFlow,
                        "EXTRA_TYPE" to meetingType,
                        "EXTRA_UUID" to meetingUuid
                    )
                )
                searchFragment.Z(i(), TranscriptSearchFragment::class.java.name)
            }
            12 -> with(target as TypeFragment) {
                a0()
            }
            13 -> with(target as VisibilityChangeFragment) {
                a0()
            }
            14 -> with(target as BooleanFilterFragment) {
                a0()
            }
            15 -> with(target as ChooseFilterFragment) {
                a0()
            }
            16 -> with(target as OperatorFilterFragment) {
                a0()
            }
            17 -> with(target as AllFiltersFragment2) {
                a0()
            }
            18 -> with(target as PlayerOptionsDialog) {
                a0()
            }
            19 -> with(target as PendingFragment) {
                a0()
            }
            // Codes 20 and 21 skip the refresh when listener or pendingHolder is null.
            20 -> with(target as PlaylistAdapter) {
                listener?.onRefresh()
            }
            21 -> with(target as SearchResultsAdapter) {
                pendingHolder?.onRefresh()
            }
            22 -> with(target as r_2) {
                // The enabled state is set and a1 is toggled before P0 flips, so e0 and d0 run
                // with the new values in place.
                c1.isEnabled = a0().t()
                a1.toggle()
                // Any value other than 1 becomes 1 and 1 becomes 0, so a value of 2 also ends up
                // as 1.
                P0 = if (P0 != 1) 1 else 0
                e0(a1)
                d0()
            }
            23 -> with(target as ClearableField) {
                // When input is null the click does nothing. When only its text is null, reset is
                // still called.
                input?.apply {
                    text?.clear()
                    reset()
                }
            }
            24 -> with(target as InputHolder) {
                refresh()
            }
            25 -> with(target as PasswordToggleHolder) {
                field?.let {
                    // The cursor end is read before the swap and set back afterwards, so the
                    // cursor stays put. For example, masked text with the cursor at 5 becomes
                    // plain text with the cursor still at 5. A negative end is not restored.
                    val current = it.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so removing it
                    // shows the text. Any other method, including none, is replaced with masking.
                    if (it.transformationMethod is PasswordTransformationMethod) {
                        it.transformationMethod = null
                    } else {
                        it.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (current >= 0) {
                        it.setSelection(current)
                    }
                    reset()
                }
            }
            26 -> with(target as ScorecardAdapter) {
                // Without a MeetingFragmentHolder in tag, nothing is removed and nothing reloads.
                val holder = tag as MeetingFragmentHolder?
                if (holder != null) {
                    val fragment = holder.fragment
                    val adapter = fragment.scorecardAdapter
                    if (adapter != null) {
                        val items = adapter.items
                        // loadingShown gates the search and is cleared after removal, so a later
                        // click does not search again.
                        if (items.size > 0 && adapter.loadingShown) {
                            // Drop the loading row before reloading
                            val index = items.withIndex()
                                .first { (it.value as? LoadingItem)?.loading == true }
                                .index
                            if (index > -1) {
                                // The row leaves items before adapter.m is called with that same
                                // index.
                                items.removeAt(index)
                                adapter.m(index)
                                adapter.loadingShown = false
                            }
                        }
                    }
                    // The reload runs whenever the holder exists, even when the adapter is null or
                    // no row was removed.
                    fragment.reloadAll(false)
                }
            }
            else -> with(target as WebViewFragment) {
                // Copying y0_3 into a local lets the is-check smart cast it to SheetDialog.
                val dialog = y0_3
                if (dialog is SheetDialog) {
                    // A missing behavior is created first, so the read of hideable that follows
                    // always has a behavior to read.
                    if (dialog.behavior == null) {
                        dialog.createBehavior()
                    }
                    dialog.behavior.hideable
                }
                // This call runs whether or not the dialog is a SheetDialog.
                V(true, false)
            }
        }
    }
}
