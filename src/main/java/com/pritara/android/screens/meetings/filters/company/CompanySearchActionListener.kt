/*
 * Starts a company search when the search input's IME search action fires. The trimmed query goes
 * to the repository in the view model's scope. The UI state becomes Loading when the flow starts,
 * and each result is passed to a CompanyFilterCollector.
 */
package com.pritara.android.screens.meetings.filters.company

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.pritara.android.R
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.Loading

class CompanySearchActionListener(
    val fragment: CompanyFilterFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (v?.id == R.id.searchInput && actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.binding!!.searchInput.text?.toString()?.trim()?.let { query ->
                if (query.isBlank()) return@let

                fragment.viewModel.apply {
                    // Cancels any earlier search first, so only the newest query keeps collecting
                    // into the shared state.
                    searchJob?.cancel()
                    searchJob = viewModelScope.launch {
                        repository.companies(organizationId, query)
                            .onStart { uiState.value = Loading }
                            .collect(CompanyFilterCollector(fragment.viewModel))
                    }
                }
            }

            // The search action on this field is consumed even when the query is blank. Any other
            // view or action returns false and is left to default handling.
            return true
        }

        return false
    }
}
