package com.pritara.android.screens.meetings.details.keywords

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Mode 0 serves the meeting's own keywords; every other mode is the popular list, which reports a
 * fixed category and never refreshes.
 */
class KeywordsClickHandler(val fragment: KeywordsFragment, val mode: Int) {

    private fun onKeywordState(keyword: String, show: Boolean) {}

    private fun onReset() {}

    fun onFindClicked(count: Int, keyword: String, category: String) {
        when (mode) {
            0 -> {
                val analytics = fragment.analytics
                val properties = buildJsonObject {
                    put("count", count)
                    put("meeting_id", fragment.uuid)
                    put("keyword", keyword)
                    put("category", category)
                }
                analytics.trackEvent("MEETING_KEYWORDS_FIND_CLICKED", properties)
                fragment.findInTranscript(keyword)
            }
            else -> {
                val analytics = fragment.analytics
                // Popular keywords are always reported under the same category
                val properties = buildJsonObject {
                    put("count", count)
                    put("meeting_id", fragment.uuid)
                    put("keyword", keyword)
                    put("category", "popular")
                }
                analytics.trackEvent("MEETING_KEYWORDS_FIND_CLICKED", properties)
                fragment.findInTranscript(keyword)
            }
        }
    }

    /**
     * Only mode 0 reloads; other modes return without touching the adapter or the view model.
     */
    fun refresh() {
        when (mode) {
            0 -> {
                val adapter = fragment.keywordsAdapter
                // Drop the item that shows the refresh button before reloading
                if (adapter != null && adapter.isKeywordsFindVisible) {
                    val items = adapter.keywordsList
                    if (items.size > 0 && adapter.isKeywordsFindVisible) {
                        // The refresh row is the KeywordsInfoModel whose showButton is set.
                        val index = items.withIndex().first {
                            val item = it.value
                            item is KeywordsInfoModel && item.showButton
                        }.index
                        if (index > -1) {
                            items.removeAt(index)
                            adapter.notifyItemRemoved(index)
                            // Clearing the flag lets showRefreshButton add the row again after a
                            // later failure.
                            adapter.isKeywordsFindVisible = false
                        }
                    }
                }
                // Reloads even when no refresh row was shown.
                fragment.viewModel.keywords(fragment.uuid)
            }
            else -> return
        }
    }
}
