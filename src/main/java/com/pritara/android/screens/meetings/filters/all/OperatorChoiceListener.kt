/*
 * When a query changes, posts an OperatorChosen event with the fragment's identifiers, the chosen
 * value and its toOperatorName result, then closes the sheet; onChoiceSelected does nothing.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus

class OperatorChoiceListener(private val fragment: OperatorFilterFragment) : ChoiceSelectionListener {
    override fun onQueryChanged(chosen: String) {
        EventBus.getDefault().post(BusEvent.OperatorChosen(fragment.extraUuid, fragment.filterUuid, chosen, toOperatorName(chosen)))
        fragment.dismiss()
    }

    override fun onChoiceSelected(chosen: Any) {
    }

}
