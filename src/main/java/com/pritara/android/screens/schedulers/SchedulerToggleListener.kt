/*
 * Reacts to a scheduler row's enable switch. Turning it on calls enableScheduler at once, while
 * turning it off first asks for confirmation through ConfirmDialog and leaves the outcome to
 * SchedulerEnableCallback.
 */
package com.pritara.android.screens.schedulers

import android.widget.CompoundButton
import com.pritara.android.R
import com.pritara.android.screens.entities.SchedulerEntity
import dialogs.ConfirmDialog

class SchedulerToggleListener(private val holder: SchedulerAdapter, private val entity: SchedulerEntity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is false when the checked state is set from code, such as when a row is bound,
        // so only a user's own flip reaches the view model.
        if (buttonView.isPressed) {
            holder.callbacks?.apply {
                val id = entity.uuid
                with(fragment) {
                    if (!isChecked) {
                        ConfirmDialog(
                            context = requireContext(),
                            title = getString(R.string.disable_page),
                            message = getString(R.string.pritara_are_you_sure_you),
                            positiveText = getString(R.string.okay),
                            negativeText = getString(R.string.keep),
                            listener = SchedulerEnableCallback(this, id)
                        ).show()
                    } else {
                        viewModel.enableScheduler(id, true)
                    }
                }
            }
        }
    }

}
