/*
 * Handles clicks in the filter sheet: action 0 applies, 2 resets, and 1 or any other value
 * cancels. selectionChanged is written before each dismiss() so it is already set when dismissal
 * runs.
 */
package com.pritara.android.screens.meetings.filters.team

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.enums.FilterType

class TeamFilterClickListener(
    val fragment: TeamFilterFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Either member list having selected items makes the count non-zero
                val selectionCount = if (fragment.filterType == FilterType.TEAM) {
                    fragment.teamAdapter?.displayItems?.size ?: 0
                } else {
                    (fragment.memberAdapter?.displayItems?.size ?: 0) or (fragment.userAdapter?.displayItems?.size
                        ?: 0)
                }
                // With nothing selected the click does nothing and the sheet stays open. The
                // member count is a bitwise OR (2 or 3 gives 3), so only whether it is above zero
                // matters.
                if (selectionCount > 0) {
                    fragment.selectionChanged = true
                    fragment.dismiss()
                }
            }

            1 -> {
                fragment.selectionChanged = false
                fragment.dismiss()
            }

            2 -> {
                // Only the current filter type's lists are cleared, and other filter types clear
                // nothing.
                if (fragment.filterType == FilterType.TEAM) fragment.teamAdapter?.clearItems()
                if (fragment.filterType == FilterType.MEMBER) {
                    fragment.viewModel.selectedMembers.clear()
                    fragment.memberAdapter?.clearSelections()
                    fragment.userAdapter?.clearSelections()
                }
                fragment.binding!!.filterButton.b.check(R.id.button1)
                fragment.binding!!.countText.b.check(R.id.button1)
                // Runs after the clears and toggle resets so the count reflects the emptied lists.
                fragment.updateSelectionCount()
                fragment.selectionChanged = true
                fragment.dismiss()
            }

            else -> {
                fragment.selectionChanged = false
                fragment.dismiss()
            }

        }
    }
}
