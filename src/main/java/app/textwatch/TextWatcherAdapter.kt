/*
 * Routes one TextWatcher to many screens: kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair fails with a ClassCastException at the first edit.
 * afterTextChanged does the per-screen work, such as filtering list adapters, toggling buttons,
 * showing footers or reloading through a view model. beforeTextChanged and onTextChanged act only
 * for kind 0, keeping a list of mention spans in step with edits. Most filter branches skip
 * filtering when the query equals the adapter's current one, so repeated callbacks with the same
 * text do not refilter.
 */
package app.textwatch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import databinding.StatusToggleBinding
import app.textwatch.MentionHelper
import databinding.TabToggleBinding

import app.base.Holder
import app.dispatch.LayoutInviteFooterBinding
import app.media.ListHolder
import app.meetingtitle.EditMeetingTitleFragment
import app.ui.CopilotBinding
import com.pritara.android.utils.KeyboardUtils

import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.login.LoginFragment
import com.pritara.android.screens.meetings.details.comment.ParticipantsHider
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotFeedback
import com.pritara.android.screens.meetings.details.copilot.CopilotHistoryFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.meetings.details.copilot.CopilotUserPromptsFragment
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantClickListener
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment
import com.pritara.android.screens.meetings.details.share.InviteFragment
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterFragment
import com.pritara.android.screens.meetings.filters.stages.StageFilterFragment
import com.pritara.android.screens.meetings.filters.stages.StageFilterViewModel
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel
import com.pritara.android.screens.meetings.filters.type.TypeFilterFragment
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment
import com.pritara.android.screens.schedulers.purposes.PurposeFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * kind is fixed at construction, so each instance serves a single screen; any kind outside 0 to 16
 * falls to the title-edit branch at the end of afterTextChanged.
 */
class TextWatcherAdapter(@JvmField val target: Any, @JvmField val kind: Int) : TextWatcher {

    // Per-screen change callbacks that do nothing.
    private fun beforePlaylistSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeLoginInputChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeCopilotPromptChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeFeedbackChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeHistorySearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforePromptSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeParticipantSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeInviteSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeTypeSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeCategorySearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeStageSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeTeamSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeTypeFilterSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeUploadInputChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforePlaylistNameChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforePurposeSearchChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun beforeTitleChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    private fun onPlaylistSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onLoginInputChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onCopilotPromptChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onFeedbackChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onHistorySearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onPromptSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onParticipantSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onInviteSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTypeSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onCategorySearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onStageSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTeamSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTypeFilterSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onUploadInputChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onPlaylistNameChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onPurposeSearchChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTitleChanged(start: Int, before: Int, count: Int, text: CharSequence?) {}

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // A non-blank mention with a hider present filters the participant list and keeps it
            // shown; otherwise hideParticipantsList runs. An empty mention counts as blank here,
            // because all on an empty string is true.
            0 -> {
                val binding = target as MentionHelper
                val mention = (binding.c as Holder).extractMention()
                val hider = binding.a as ParticipantsHider?
                if (hider != null && !mention.all { Character.isWhitespace(it) }) {
                    val adapter = hider.fragment.participantsAdapter
                    // Filtering is skipped when the mention already equals the adapter's
                    // searchQuery.
                    if (adapter != null && mention != adapter.searchQuery) {
                        CopilotItemFilter(adapter).filter(mention)
                    }
                    return
                }
                (binding.b as ParticipantsHider).hideParticipantsList()
                return
            }
            // Only a cleared or whitespace-only search does anything: it drops the term, posts a
            // fresh SearchPlaylists event, refreshes the tab counts and hides the keyboard.
            // Non-blank text is left for other code.
            1 -> {
                val fragment = target as PritaraFragment
                if (editable.isNullOrBlank()) {
                    fragment.searchTerm = null
                    fragment.postEvent(BusEvent.SearchPlaylists())
                    fragment.tabAdapter?.updateCounts(fragment.pritaraType, BusEvent.TabCount())
                    val binding = fragment.binding!!
                    KeyboardUtils.hideKeyboard(binding.searchBar.searchInput)
                }
                return
            }
            2 -> {
                // The error state is on exactly while the input is blank; for example, typing two
                // spaces keeps it on.
                val binding = (target as LoginFragment).binding!!
                (binding.inputLayout as TextInputLayout).isErrorEnabled = editable.isNullOrBlank()
                return
            }
            // Send is enabled only for text with at least one non-whitespace character.
            3 -> {
                (target as CopilotBSFragment).setSendButtonEnabled(!editable.isNullOrBlank())
                return
            }
            4 -> {
                val binding = (target as CopilotFeedback).binding!!
                (binding.actionButton as MaterialButton).isEnabled = !editable.isNullOrBlank()
                return
            }
            5 -> {
                // This query keeps surrounding whitespace, unlike the trimmed queries in kinds 9,
                // 10, 13 and 16; the same holds for kind 6.
                val query = editable?.toString()
                val adapter = (target as CopilotHistoryFragment).historyAdapter
                if (adapter != null && query != adapter.searchQuery) {
                    CopilotItemFilter(adapter).filter(query)
                }
                return
            }
            6 -> {
                val query = editable?.toString()
                val adapter = (target as CopilotUserPromptsFragment).adapter
                if (adapter != null && query != adapter.searchQuery) {
                    CopilotItemFilter(adapter).filter(query)
                }
                return
            }
            7 -> {
                // After filtering, the footer shows only for non-blank text. Its label is
                // formatted with the raw query, and its click listener is set again on every
                // change. The text is updated even while the footer is hidden.
                val fragment = target as AddParticipantFragment
                val query = editable?.toString()
                val adapter = fragment.adapter
                if (adapter != null && query != adapter.searchQuery) {
                    CopilotItemFilter(adapter).filter(query)
                }
                val binding = fragment.binding!!
                val footer = binding.footer.label
                footer.visibility = if (!query.isNullOrBlank()) View.VISIBLE else View.GONE
                footer.text = fragment.getString(2131886116, query)
                footer.setOnClickListener(AddParticipantClickListener(fragment, 1))
                return
            }
            8 -> {
                // Moving between blank and non-blank text swaps the adapter's list. The first
                // non-blank text turns on selectionMode and loads participantItems, and clearing
                // the text turns it off and restores pendingItems. The mode flag makes each swap
                // happen once per transition rather than on every keystroke.
                val fragment = target as InviteFragment
                val text = editable?.toString()
                val adapter = fragment.userAdapter
                if (adapter != null) {
                    if (!text.isNullOrBlank()) {
                        if (!adapter.selectionMode) {
                            adapter.selectionMode = true
                            adapter.replaceItems(adapter.participantItems)
                        }
                        // The filter gets the trimmed text, while the footer and showSearchResults
                        // get the raw text; for example, "  ann " filters on "ann" but is shown as
                        // typed.
                        val query = text.trim()
                        if (query != adapter.filterText) {
                            CopilotItemFilter(adapter).filter(query)
                        }
                    } else if (adapter.selectionMode) {
                        adapter.selectionMode = false
                        adapter.replaceItems(adapter.pendingItems)
                    }
                }
                if (!text.isNullOrBlank()) {
                    ((fragment.binding!!.footerText as LayoutInviteFooterBinding).label as TextView).visibility = View.VISIBLE
                    ((fragment.binding!!.footerText as LayoutInviteFooterBinding).label as TextView).text =
                        fragment.getString(2131887023, text)
                } else {
                    ((fragment.binding!!.footerText as LayoutInviteFooterBinding).label as TextView).visibility = View.GONE
                }
                fragment.showSearchResults(text)
                return
            }
            9 -> {
                // The trimmed query is compared with the adapter's query field, not searchQuery as
                // in kinds 5 to 7.
                val query = editable?.toString()?.trim()
                val adapter = (target as TypeFragment).adapter
                if (adapter != null && query != adapter.query) {
                    CopilotItemFilter(adapter).filter(query)
                }
                return
            }
            10 -> {
                // Filters on every change, with no check against the current query; kind 13 works
                // the same way.
                val query = editable?.toString()?.trim()
                (target as CategoryFilterFragment).adapter?.applyFilter(query)
                return
            }
            11 -> {
                val fragment = target as StageFilterFragment
                // Blank input becomes null, so loadStages is asked for stages with no search term.
                // The adapter is emptied before the reload is requested.
                var query = editable?.toString()?.trim()
                if (query.isNullOrBlank()) {
                    query = null
                }
                fragment.adapter?.clearItems()
                fragment.viewModel.loadStages(search = query)
                return
            }
            12 -> {
                // The checked toggle picks the data source. If the filter button group has the
                // given id checked, the team adapter filters locally. Otherwise the count toggle,
                // tested against the same id, chooses between active and deactivated members, and
                // each of these empties its adapter before the view model call.
                val fragment = target as TeamFilterFragment
                val binding = fragment.binding!!
                if (((binding.filterButton as TabToggleBinding).b as MaterialButtonToggleGroup).checkedButtonId == 2131363049) {
                    fragment.teamAdapter?.applyFilter(fragment.getSearchText())
                } else {
                    val currentBinding = fragment.binding!!
                    if (((currentBinding.countText as StatusToggleBinding).b as MaterialButtonToggleGroup).checkedButtonId == 2131363049) {
                        fragment.memberAdapter?.clearItems()
                        fragment.viewModel.activeMember(fragment.getSearchText())
                    } else {
                        fragment.userAdapter?.clearItems()
                        fragment.viewModel.deactivatedMember(fragment.getSearchText())
                    }
                }
                return
            }
            13 -> {
                val query = editable?.toString()?.trim()
                (target as TypeFilterFragment).adapter?.applyFilter(query)
                return
            }
            // The upload and playlist screens recompute their own enabled state and do not use the
            // text passed here.
            14 -> {
                (target as UploadFragment).updateUploadEnabled()
                return
            }
            15 -> {
                (target as CreatePlaylistFragment).updateSubmitButton()
                return
            }
            16 -> {
                // Same as kind 9, except that the filter is built with the extra byte argument.
                val query = editable?.toString()?.trim()
                val adapter = (target as PurposeFragment).adapter
                if (adapter != null && query != adapter.query) {
                    CopilotItemFilter(adapter, 0.toByte()).filter(query)
                }
                return
            }
            else -> {
                // The button is enabled once the title has at least one character, whitespace
                // included, unlike the isNullOrBlank checks in the other branches.
                val binding = (target as EditMeetingTitleFragment).binding!!
                (binding.a as MaterialButton).isEnabled = (editable?.length ?: 0) > 0
                return
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            // This runs before the edit, so sequence still holds the old text. For example, old
            // text "@ann hi" with start 0, count 7 and after 0 means the whole text is being
            // deleted.
            0 -> {
                val listHolder = (target as MentionHelper).d as ListHolder
                // Deleting the whole non-blank text drops every mention span.
                if (sequence != null && !sequence.all { Character.isWhitespace(it) } &&
                    start == 0 && count == sequence.length && after == 0
                ) {
                    (listHolder.spans as ArrayList<*>).clear()
                }
                return
            }
            else -> return
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val holder = (target as MentionHelper).d as ListHolder
                val spans = holder.spans as ArrayList<*>
                // When before equals count, the length is unchanged, so a same-length replacement
                // leaves every span where it was.
                if (!spans.isEmpty() && before != count) {
                    val iterator = spans.iterator()
                    while (iterator.hasNext()) {
                        // Each element is cast to MentionSpan, and its start is changed in place
                        // rather than replaced.
                        val span = iterator.next() as MentionSpan
                        val spanStart = span.start
                        val spanEnd = span.length + spanStart
                        val changeEnd = start + count
                        // Edits before a span shift it; edits inside a span remove it.
                        if (start <= spanStart) {
                            // Shift by the net length change: typing 3 characters at 0 (before 0,
                            // count 3) moves a span at 5 to 8, and deleting 2 there (before 2,
                            // count 0) moves it to 3.
                            span.start = count - before + spanStart
                            continue
                        }
                        // Only the end of the inserted text is tested. A span at 5 with length 4
                        // covers 5 to 9, so an edit at start 6 with count 1 ends at 7 and drops
                        // the span, while one ending at 9 or later keeps it.
                        if (changeEnd > spanStart && changeEnd < spanEnd) {
                            iterator.remove()
                        }
                    }
                    // Called once, after every span has been shifted or removed.
                    holder.updateSpans()
                }
                return
            }
            else -> return
        }
    }
}
