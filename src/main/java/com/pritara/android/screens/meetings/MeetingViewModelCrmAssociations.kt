/*
 * Loads CRM associations for one upcoming meeting and routes every result to a
 * CompanyFlowCollector built from this view model, the three flags passed in and tag 1.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.viewModelScope
import com.pritara.android.screens.calls.CompanyFlowCollector
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.launch

/**
 * The integration and integrationType parameters shadow the view model's fields of the same name,
 * so the caller's values are the ones used.
 */
fun MeetingViewModel.crmAssociations(
    meetingUuid: String,
    internal: Boolean,
    integration: Boolean,
    integrationType: String
) {
    viewModelScope.launch {
        repository.crmAssociations(
            WhichMeeting.UPCOMING,
            meetingUuid
        ).collect(
            CompanyFlowCollector(this@crmAssociations, internal, integration, integrationType, 1)
        )
    }
}
