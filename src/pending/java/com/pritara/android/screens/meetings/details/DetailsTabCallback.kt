/*
 * A callback whose action picks the work. Action 0 reloads the shared view model for the selected
 * uuid when given true. Any other action reselects a tab through DetailsFragment.selectTab.
 */
package com.pritara.android.screens.meetings.details

import functions.AssistedViewModelCreator

class DetailsTabCallback(val fragment: DetailsFragment, val action: Int) : AssistedViewModelCreator {
    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                // A non-Boolean argument throws here. False or a null selectedUuid does nothing.
                if (o as Boolean) {
                    val selectedUuid = fragment.selectedUuid
                    if (selectedUuid != null) {
                        fragment.sharedViewModel.load(selectedUuid)
                    }
                }
            }
            else -> {
                DetailsFragment.selectTab(fragment, null, true, 13)
            }
        }
        return Unit
    }
}
