/*
 * Expands or collapses the share settings sections of AdvancedShareFragment on each click. Each
 * group's visibility is flipped on its own, and the auto-access group only when autoAccessEnabled
 * is set. The sharing controls stub and the arrow then follow the new state of the notification
 * settings group: shown and pointing up when it is visible, hidden and pointing down otherwise.
 */
package com.pritara.android.screens.meetings.details.share

import android.view.View
import com.pritara.android.R
import app.ui.binding.CheckableSettingsBinding

class ShareToggleClickListener(private val autoAccessEnabled: Boolean, private val fragment: AdvancedShareFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each flip depends on the group's current state, so groups that start out of step stay
        // out of step.
        if (autoAccessEnabled) {
            (fragment.binding!!.o as CheckableSettingsBinding).autoAccessGroup.visibility = if ((fragment.binding!!.o as CheckableSettingsBinding).autoAccessGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        (fragment.binding!!.o as CheckableSettingsBinding).notificationSettingsGroup.visibility = if ((fragment.binding!!.o as CheckableSettingsBinding).notificationSettingsGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        (fragment.binding!!.o as CheckableSettingsBinding).contentAccessGroup.visibility = if ((fragment.binding!!.o as CheckableSettingsBinding).contentAccessGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        (fragment.binding!!.o as CheckableSettingsBinding).sharingControlsStub.visibility = if ((fragment.binding!!.o as CheckableSettingsBinding).notificationSettingsGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        (fragment.binding!!.o as CheckableSettingsBinding).notificationSettingsArrow.setImageResource(if ((fragment.binding!!.o as CheckableSettingsBinding).notificationSettingsGroup.visibility == View.VISIBLE) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down)
    }
}
