/*
 * Handles clicks from the keywords screen on behalf of KeywordsFragment, and kind chooses the
 * behaviour. A find click logs a MEETING_KEYWORDS_FIND_CLICKED event with count, meeting id,
 * keyword and category, then opens the transcript at that keyword. refresh acts only for kind 0:
 * it removes the network state row from the fragment's adapter and asks the view model to load the
 * keywords again.
 */
package com.pritara.android.screens.meetings.details.keywords

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class KeywordsClickHandler(val fragment: KeywordsFragment, val kind: Int) {

    private fun onKeywordState(keyword: String, show: Boolean) {}

    private fun onReset() {}

    fun onFindClicked(count: Int, keyword: String, category: String) {
        when (kind) {
            // Kind 0 logs the caller's category; every other kind logs a fixed one.
            0 -> {
                val analytics = fragment.analytics
                val properties = buildJsonObject {
                    put("count", count)
                    put("meeting_id", fragment.meetingUuid)
                    put("keyword", keyword)
                    put("category", category)
                }
                analytics.trackEvent("MEETING_KEYWORDS_FIND_CLICKED", properties)
                KeywordsFragment.openTranscriptWithKeyword(fragment, keyword)
            }
            else -> {
                val analytics = fragment.analytics
                // Popular keywords are always reported under the same category
                val properties = buildJsonObject {
                    put("count", count)
                    put("meeting_id", fragment.meetingUuid)
                    put("keyword", keyword)
                    put("category", "popular")
                }
                analytics.trackEvent("MEETING_KEYWORDS_FIND_CLICKED", properties)
                KeywordsFragment.openTranscriptWithKeyword(fragment, keyword)
            }
        }
    }

    fun refresh() {
        when (kind) {
            0 -> {
                val adapter = fragment.keywordsAdapter
                // Drop the item that shows the refresh button before reloading
                if (adapter != null && adapter.isKeywordsFindVisible) {
                    val items = adapter.items
                    if (items.size > 0 && adapter.isKeywordsFindVisible) {
                        val index = items.withIndex().firstOrNull {
                            val item = it.value
                            item is StateItem && item.network
                        }?.index ?: -1
                        if (index > -1) {
                            items.removeAt(index)
                            adapter.notifyItemRemoved(index)
                            adapter.isKeywordsFindVisible = false
                        }
                    }
                }
                // The reload runs even when nothing was removed or the adapter is null; a null
                // meeting id goes through orEmpty.
                fragment.viewModel.keywords(fragment.meetingUuid.orEmpty())
            }
            else -> return
        }
    }
}
