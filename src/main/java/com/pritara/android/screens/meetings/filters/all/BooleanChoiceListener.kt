/*
 * Turns a picked OptionChoices into a BooleanChosen event on the default EventBus, tagged with the
 * fragment's group and filter identifiers. Query changes are ignored.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.events.BusEvent

class BooleanChoiceListener constructor(private val type: BooleanFilterFragment) : ChoiceSelectionListener{

    override fun onChoiceSelected(chosen: Any) {
        (chosen as? OptionChoices)?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                BusEvent.BooleanChosen(name = it.label,
                    value = it.value as? Boolean,
                    groupId = type.extraUuid,
                    filterId = type.filterUuid,
                    groupUuid = type.groupUuid,
                    fieldType = type.fieldType)
            )
        }
        // Dismisses the fragment whether or not the choice was an OptionChoices.
        type.dismiss()
    }

    override fun onQueryChanged(chosen: String) = Unit
}
