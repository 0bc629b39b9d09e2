/*
 * Shows or hides the expiry controls when an expiry switch changes, for one of two dialogs chosen
 * by index. Index 0 uses the settings binding held by AdvancedShareFragment, and any other index
 * uses the shareSettings binding of InviteFragment. In both dialogs, checking the switch shows the
 * expiry row and date, and the hint shows only while the switch is unchecked.
 */
package com.pritara.android.screens.meetings.details.share

import android.view.View
import android.widget.CompoundButton
import com.pritara.android.screens.base.BaseDialogFragment
import app.ui.binding.CheckableSettingsBinding

class ShareCheckedChangeListener(private val parent: BaseDialogFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The index must match the parent's real type, because each branch casts the parent
        // without checking it.
        when (index) {
            0 -> {
                ((parent as AdvancedShareFragment).binding!!.o as CheckableSettingsBinding).expiry.visibility = if (isChecked) View.VISIBLE else View.GONE
                (parent.binding!!.o as CheckableSettingsBinding).expiryDate.visibility = if (isChecked) View.VISIBLE else View.GONE
                (parent.binding!!.o as CheckableSettingsBinding).expiryHint.visibility = if (!isChecked) View.VISIBLE else View.GONE
            }
            else -> {
                ((parent as InviteFragment).binding!!.shareSettings as CheckableSettingsBinding).expiry.visibility = if (isChecked) View.VISIBLE else View.GONE
                (parent.binding!!.shareSettings as CheckableSettingsBinding).expiryDate.visibility = if (isChecked) View.VISIBLE else View.GONE
                (parent.binding!!.shareSettings as CheckableSettingsBinding).expiryHint.visibility = if (!isChecked) View.VISIBLE else View.GONE
            }
        }
    }
}
