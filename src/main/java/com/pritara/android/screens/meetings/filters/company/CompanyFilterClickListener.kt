/*
 * Handles clicks on the company filter screen, picking what to do from the integer action fixed
 * when the listener is built. Most branches set the fragment's selectionChanged flag and then call
 * refreshResults, so the flag is always written before the refresh runs.
 */
package com.pritara.android.screens.meetings.filters.company

import android.view.View

class CompanyFilterClickListener(
    val fragment: CompanyFilterFragment,
    val action: Int
) : View.OnClickListener {

    // action tells which of the fragment's buttons this listener serves
    override fun onClick(v: View) {
        when (action) {
            // Clears every selected company and updates the apply button before flagging the
            // selection as changed and refreshing.
            1 -> {
                fragment.selectedCompaniesAdapter?.clearItems()
                fragment.updateApplyButton()
                fragment.selectionChanged = true
                fragment.refreshResults()
            }
            // Actions 0 and 3 do the same thing: mark the selection unchanged, then refresh.
            0 -> {
                fragment.selectionChanged = false
                fragment.refreshResults()
            }
            3 -> {
                fragment.selectionChanged = false
                fragment.refreshResults()
            }
            2 -> {
                // The !! throws if the fragment's binding is null.
                fragment.binding!!.searchInput.apply {
                    setText("")
                    isCursorVisible = true
                    requestFocus()
                    setSelection(0)
                }

                fragment.hideCompanies()
            }
            else -> {
                // For any action other than 0 to 3, the refresh runs only when at least one
                // selected company is displayed. A null adapter or list counts as zero, so the
                // click does nothing.
                if ((fragment.selectedCompaniesAdapter?.displayedItems?.size ?: 0) > 0) {
                    fragment.selectionChanged = true
                    fragment.refreshResults()
                }
            }
        }
    }
}
