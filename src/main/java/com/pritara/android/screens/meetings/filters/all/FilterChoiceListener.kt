/*
 * Turns a picked option into a BusEvent.SelectChosen on the default EventBus, tagged with the
 * fragment's uuid and fieldType fields, and then dismisses the fragment.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus

class FilterChoiceListener(
    private val fragment: AllFiltersFragment2
) : ChoiceSelectionListener {

    override fun onChoiceSelected(chosen: Any) {
        // A choice that is not an OptionChoices posts nothing but still dismisses. An option value
        // that is not a String is sent as null.
        val selectedOption = chosen as? OptionChoices
        if (selectedOption != null) {
            EventBus.getDefault().post(
                BusEvent.SelectChosen(
                    name = selectedOption.label,
                    value = selectedOption.value as? String,
                    groupId = fragment.extraUuid,
                    filterId = fragment.filterUuid,
                    groupUuid = fragment.groupUuid,
                    fieldType = fragment.fieldType
                )
            )
        }
        fragment.dismiss()
    }

    override fun onQueryChanged(chosen: String) {
    }
}
