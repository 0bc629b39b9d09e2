/*
 * Handles clicks in the add-to-playlist dialog, with the action chosen by mode. Mode 0 clears the
 * search and unfilters the child lists. Mode 1 dismisses the dialog, and mode 2 opens the
 * create-playlist sheet. Any other mode treats the target as a ParticipantsAdapter: it drops a
 * network state row from the linked AddToFragment's list and then reloads that list.
 */
package com.pritara.android.screens.playlists.add.to

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.pritara.android.screens.playlists.StateItem
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class AddToPlaylistClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as AddToPlaylistFragment

                val input = fragment.binding.searchBar.input
                input.apply {
                    setText("")
                    setSelection(0)
                    requestFocus()
                    isCursorVisible = true
                }

                // The text watcher launches no job for blank text, so clearing the field alone
                // would leave the lists filtered; this job resets them.
                fragment.searchJob?.cancel()
                fragment.searchJob = fragment.lifecycleScope.launch {
                    fragment.childFragmentManager.fragments.forEach { child ->
                        if (child is AddToFragment) {
                            // Only adapters that hold a non-empty query are refiltered, so lists
                            // that are already unfiltered are not rebuilt.
                            child.adapter?.also { adapter ->
                                if ("" != adapter.searchQuery) CopilotItemFilter(
                                    adapter
                                ).filter("")
                            }
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as AddToPlaylistFragment
                fragment.dismiss()
            }
            2 -> {
                val fragment = target as AddToPlaylistFragment
                CreatePlaylistFragment().apply {
                    // These keys mirror the ones AddToPlaylistFragment reads in onViewCreated, so
                    // the sheet gets the same flow, type, uuids and recurring flag.
                    arguments = bundleOf(
                        Pair("EXTRA_FLOW", fragment.playFlow),
                        Pair("PRITARA_TYPE", fragment.pritaraType),
                        Pair("EXTRA_UUID", fragment.playlistUuid),
                        Pair("EXTRA_RECURRING", fragment.recurring),
                        Pair("EXTRA_SNIPPET_UUID", fragment.snippetUuid)
                    )
                }.show(
                    fragment.childFragmentManager,
                    CreatePlaylistFragment::class.java.name
                )
            }
            else -> {
                // If the placeholder is null, nothing happens, and that includes the refresh
                // below.
                val clickedAdapter = target as ParticipantsAdapter

                (clickedAdapter.placeholder as AddToFragmentRef?)?.let { ref ->
                    val fragment = ref.fragment

                    fragment.adapter?.also { adapter ->
                        adapter.apply {

                            // Drops the first network state row; does nothing if there is none.
                            if (showRemoveButton && items.isNotEmpty()) {
                                // For example, items [header, StateItem(network = true), row]
                                // gives index 1; with no such row the index is -1 and nothing is
                                // removed.
                                val index = items.withIndex()
                                    .firstOrNull { (_, state) -> state is StateItem && state.network }
                                    ?.index ?: -1
                                if (index > -1) {
                                    items.removeAt(index)
                                    notifyItemRemoved(index)
                                    // Clearing the flag makes later clicks skip the scan until
                                    // something sets it again.
                                    showRemoveButton = false
                                }
                            }
                        }
                    }

                    // The reload runs whether or not a row was removed, using the fragment's
                    // current tab and target uuid.
                    fragment.viewModel.refresh(fragment.tabType, targetUuid = fragment.targetUuid)
                }
            }
        }
    }
}
