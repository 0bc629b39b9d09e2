/*
 * Handles a tap on a purpose row. In scheduler create mode it only announces the pick, and
 * otherwise it asks the view model to change the scheduler's purpose.
 */
package com.pritara.android.screens.schedulers.purposes

import org.greenrobot.eventbus.EventBus
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent

class PurposeSelectListener( private val fragment: PurposeFragment ): (PurposeEntity) -> Unit{
    override fun invoke(item: PurposeEntity) {
        fragment.run {
            // Create mode has no saved scheduler to update, so the pick goes out as an event and
            // the sheet closes at once.
            if (flow == PritaraType.SCHEDULER && isCreateMode == true) {
                EventBus.getDefault().post(BusEvent.PurposeSelected( item ))
                dismiss()
            } else {
                viewModelDelegate.changeSchedulerPurpose(scheduler, item.purposeUuid)
            }
        }
    }
}
