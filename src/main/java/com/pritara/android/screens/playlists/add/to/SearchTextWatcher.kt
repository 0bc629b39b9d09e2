/*
 * Debounces search typing. Each edit cancels the fragment's pending searchJob. For non-blank text,
 * it starts a new job that waits 500 ms and then filters each AddToFragment child's adapter.
 */
package com.pritara.android.screens.playlists.add.to

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(private val fragment: AddToPlaylistFragment) : TextWatcher {
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.searchJob?.cancel()

        // The text is trimmed, so "  abc " filters as "abc".
        val text = fragment.binding.searchBar.input.text?.toString()?.trim()
        // Blank text launches nothing; the clear icon handler is what resets the filters.
        if (!text.isNullOrBlank()) {
            fragment.searchJob = fragment.lifecycleScope.launch {
                // Debounce typing before filtering the child lists.
                delay(500L)

                fragment.childFragmentManager.fragments.forEach { child ->
                    if (child is AddToFragment) {
                        child.adapter?.also { adapter ->
                            if (text != adapter.searchQuery) CopilotItemFilter(adapter).filter(text)
                        }
                    }
                }
            }
        }
    }
}
