/*
 * Narrows the item list of one of several RecyclerView adapters to entries whose name-like text
 * contains a search query, then hands the matches back to that adapter. Each constructor records
 * the adapter and a numeric mode, and both Filter callbacks branch on that mode to cast the
 * adapter and pick which item types and fields to match. Android's Filter runs performFiltering
 * off the main thread and then publishResults on it. A single filteredItems list is reused for
 * every run and passed on to the adapter, so the adapter ends up holding the same list the next
 * run clears and refills.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.widget.Filter
import app.meetings.filters.FilterAdapter
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.meetings.details.participants.ParticipantActionListener
import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.pritara.android.screens.meetings.details.participants.SharedItem
import com.pritara.android.screens.meetings.details.participants.OrgUserItem
import com.pritara.android.screens.meetings.details.share.ParticipantAdapter
import com.pritara.android.screens.meetings.details.types.OutcomeItem
import com.pritara.android.screens.meetings.details.types.PurposeItem
import com.pritara.android.screens.meetings.details.types.PurposeOutcomeAdapter
import com.pritara.android.screens.meetings.details.types.TypeModuleBase as TypeViewItem
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.playlists.PlaylistItem
import app.meetings.filters.StableItemBase

/**
 * Search filter shared by several list adapters; [mode] selects which adapter
 * [target] is and how its items are matched.
 * The unused Byte parameters only tell apart constructors taking the same adapter type.
 */
class CopilotItemFilter : Filter {

    /**
     * The adapter to read items from and write results into; its real type is fixed by mode, and
     * every branch casts it back.
     */
    val target: androidx.recyclerview.widget.RecyclerView.Adapter<*>
    /**
     * 0 history, 1 participants, 2 share participants, 3 purposes and outcomes, 4 playlists, 5
     * purposes only; 6 and any other value fall to the else branch, which treats target as a
     * FilterAdapter.
     */
    val mode: Int

    /**
     * Reused across runs rather than rebuilt: each branch clears it first, then fills it with
     * either every source item or only the matches.
     */
    val filteredItems = mutableListOf<Any>()

    constructor(adapter: FilterAdapter) : super() {
        this.mode = 6
        this.target = adapter
    }
    constructor(adapter: PurposeOutcomeAdapter) : super() {
        this.mode = 3
        this.target = adapter
    }
    constructor(adapter: ParticipantsAdapter) : super() {
        // One adapter type serves two lists, so its kind chooses the branch: kind 1 filters
        // playlists (mode 4), any other kind filters org users (mode 1).
        this.mode = if (adapter.kind == 1) 4 else 1
        this.target = adapter
    }
    /**
     * Same adapter type as the mode 3 constructor, but its branch treats every item as a
     * PurposeEntity and matches only purpose names.
     */
    constructor(adapter: PurposeOutcomeAdapter, mode: Byte) : super() {
        this.mode = 5
        this.target = adapter
    }
    constructor(adapter: ParticipantAdapter) : super() {
        this.mode = 2
        this.target = adapter
    }
    constructor(adapter: CopilotHistoryAdapter) : super() {
        this.mode = 0
        this.target = adapter
    }
    /**
     * Forces playlist mode whatever the adapter's kind is.
     */
    constructor(adapter: ParticipantsAdapter, mode: Byte) : super() {
        this.mode = 4
        this.target = adapter
    }


    /**
     * A blank or null constraint restores the full source list; otherwise only items of the types
     * named in the branch are tested, so an item of any other type is dropped while a query is
     * active. Matching is a substring test with case ignored, on trimmed text.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        when(mode) {

            0 -> {
                val adapter = target as CopilotHistoryAdapter
                // Example: a constraint of "  Budget " becomes "budget", which matches a chat
                // named "Q3 Budget Review" and a prompt whose text holds "budget".
                val query = constraint?.toString()?.trim()?.lowercase()
                if (query.isNullOrBlank()) {
                    filteredItems.clear()
                    filteredItems.addAll(adapter.allItems)
                } else {
                    filteredItems.clear()
                    for (item in adapter.allItems) {

                        when (item) {
                            is ChatItem -> {
                                // A chat without a name counts as empty text, so it never matches
                                // a non-blank query.
                                val name = item.chat?.name ?: ""
                                if (name.trim().lowercase().contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            is PromptItem -> {
                                val prompt = item.prompt?.text ?: ""
                                if (prompt.trim().lowercase().contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }
            // Org-user branch: an OrgUserItem is kept when either its user's name or its email
            // contains the query.
            1 -> {
                val adapter = target as ParticipantsAdapter
                val query = constraint?.toString()?.trim()?.lowercase()
                if (query.isNullOrBlank()) {
                    filteredItems.clear()
                    filteredItems.addAll(adapter.allItems)
                } else {
                    filteredItems.clear()
                    for (item in adapter.allItems) {
                        if (item is OrgUserItem) {
                            if (item.entity.user.name.trim().lowercase()
                                    .contains(query, ignoreCase = true)
                                || item.entity.user.email.trim().lowercase()
                                    .contains(query, ignoreCase = true)
                            )
                                filteredItems.add(item)

                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }
            2 -> {
                val adapter = target as ParticipantAdapter
                val query = constraint?.toString()?.trim()?.lowercase()
                if (query.isNullOrBlank()) {
                    filteredItems.clear()
                    filteredItems.addAll(adapter.allItems)
                } else {
                    filteredItems.clear()
                    for (item in adapter.allItems) {
                        if (item is SharedItem) {
                            // The name shown for a share entry falls back in order: personName,
                            // then commonName, then name. Example: personName "" and commonName
                            // null give entity.name.
                            val name = item.entity.personName.takeIf{!it.isNullOrBlank()}
                                ?:item.entity.commonName.takeIf {!it.isNullOrBlank()}?: item.entity.name
                            val email = item.entity.email

                            if (name.trim().lowercase().contains(query, ignoreCase = true)
                                || email.trim().lowercase().contains(query, ignoreCase = true)
                            ) {
                                filteredItems.add(item)
                            }

                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }

            3 -> {
                val adapter = target as PurposeOutcomeAdapter
                val query = constraint?.toString()?.trim()?.lowercase()
                // Unlike modes 0 to 2, this branch starts from the adapter's filteredItems rather
                // than allItems, so a search narrows a list the adapter has already reduced.
                filteredItems.clear()
                if (query.isNullOrBlank()) {
                    filteredItems.addAll(adapter.filteredItems)
                } else {
                    for (item in adapter.filteredItems) {

                        when(item){
                            is PurposeItem -> {
                                val purpose = item.entity
                                if(purpose.purposeName.trim().lowercase().contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            is OutcomeItem -> {
                                val outcome = item.entity
                                if(outcome.outcomeName.trim().lowercase().contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }
            4 -> {
                val adapter = target as ParticipantsAdapter
                // No lowercasing here; the ignoreCase contains on the next lines matches "Road"
                // with "road" on its own.
                val query = constraint?.toString()?.trim()
                if (query.isNullOrBlank()) {
                    filteredItems.clear()
                    filteredItems.addAll(adapter.allItems)
                } else {
                    filteredItems.clear()
                    for (item in adapter.allItems) {
                        if (item is PlaylistItem) {
                            val name = item.entity.name.trim()
                            if(name.contains(query, ignoreCase = true))
                                filteredItems.add(item)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results

            }
            5 -> {
                val adapter = target as PurposeOutcomeAdapter
                val query = constraint?.toString()?.trim()?.lowercase()
                filteredItems.clear()
                if (query.isNullOrBlank()) {
                    filteredItems.addAll(adapter.filteredItems)
                } else {
                    // Also reads the adapter's filteredItems, and casts each item straight to
                    // PurposeEntity, so this mode expects the adapter to hold entities and not
                    // wrapped view items.
                    for (item in adapter.filteredItems) {
                        val purpose = item as PurposeEntity
                        if(purpose.purposeName.trim().lowercase().contains(query, ignoreCase = true))
                            filteredItems.add(item)

                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }
            else -> {
                // Covers mode 6 and any unknown mode. Only the four named FilterViewItem kinds are
                // compared by name; a non-blank query drops every other kind through the empty
                // else.
                val adapter = target as FilterAdapter
                val query = constraint?.toString()?.trim()
                filteredItems.clear()
                if (query.isNullOrBlank()) {
                    filteredItems.addAll(adapter.allItems)
                } else {
                    for (item in adapter.allItems) {
                        when(item) {
                            is FilterViewItem.CustomCategoryFilter -> {
                                val name = item.name.trim()
                                if(name.contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            is FilterViewItem.TeamFilter -> {
                                val name = item.name.trim()
                                if(name.contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            is FilterViewItem.TypeFilter -> {
                                val name = item.name.trim()
                                if(name.contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            is FilterViewItem.StageFilter -> {
                                val name = item.name.trim()
                                if(name.contains(query, ignoreCase = true))
                                    filteredItems.add(item)
                            }
                            else -> {
                            }
                        }

                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }

        }
    }

    /**
     * Runs on the main thread: each branch swaps the matched list into the adapter, saves the
     * query for the adapter's own use, then calls refresh to redraw.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {


        when(mode) {
            0 -> {
                val adapter = target as CopilotHistoryAdapter
                // This branch alone casts with as? and falls back to an empty list when values is
                // not a list of history items.
                adapter.items = results?.values as? MutableList<CopilotItemBase> ?: mutableListOf()
                // The stored query is lowercased but not trimmed, unlike the text used for
                // matching: "  Ann" is saved as "  ann".
                adapter.searchQuery = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()

            }
            1 -> {
                val adapter = target as ParticipantsAdapter
                (adapter.placeholder as ParticipantActionListener?)?.onItemSelected2(results?.count)
                // Assigns the filter's own filteredItems list, so the adapter shares it with the
                // next filtering run.
                adapter.items = results?.values as MutableList<Any>
                adapter.searchQuery = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }

            2 -> {
                val adapter = target as ParticipantAdapter
                // This adapter keeps the query in filterText, not searchQuery.
                adapter.items = results?.values as MutableList<ParticipantListItem>
                adapter.filterText = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }
            3 -> {
                val adapter = target as PurposeOutcomeAdapter
                // The list from mode 3 holds PurposeItem and OutcomeItem entries, which are stored
                // here as TypeViewItem.
                adapter.items = results?.values as MutableList<TypeViewItem>
                adapter.query = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }
            4 -> {
                val adapter = target as ParticipantsAdapter
                adapter.items = results?.values as MutableList<Any>
                adapter.searchQuery = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }
            5 -> {
                val adapter = target as PurposeOutcomeAdapter
                // Same adapter type as mode 3, but this list is typed as PurposeEntity, matching
                // the entity cast used while filtering.
                adapter.items = results?.values as MutableList<PurposeEntity>
                adapter.query = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }
            else -> {
                val adapter = target as FilterAdapter
                // FilterAdapter shows displayedItems, so the matches replace that list and leave
                // allItems unchanged for the next search.
                adapter.displayedItems = results?.values as MutableList<StableItemBase>
                adapter.filterText = constraint?.toString()?.lowercase() ?: ""
                adapter.refresh()
            }
        }
    }
}
