/*
 * Reacts to check and uncheck events of toggle groups, and action chooses the target. Action 0
 * recolors the filter buttons of a TeamFilterFragment, 1 sets its active or deactivated status,
 * and any other value stores the chosen tab of a MeetingFragment in shared preferences. The
 * fragment is cast to the type the action expects, so a mismatch throws ClassCastException.
 */
package com.pritara.android.screens.meetings.filters.team

import android.view.View
import androidx.fragment.app.Fragment
import com.pritara.android.R
import com.pritara.android.screens.enums.ActiveDeactive
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.preferences
import com.pritara.android.screens.meetings.tabIndex
import com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
import com.google.android.material.button.MaterialButtonToggleGroup

class TeamFilterToggleListener(
    val action: Int,
    val fragment: Fragment,
) : OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // These values are passed to getColor as color resource ids.
        val selectedColor =2131099699
        val unSelectedColor =2131099804
        val statusSelectedColor = 2131100499
        val transparent = android.R.color.transparent
        when (action) {
            0 -> {
                val teamFragment = fragment as TeamFilterFragment
                // Every event recolors one button, so each button's color follows its own
                // isChecked. Any id other than button1 recolors d.
                if (checkedId == R.id.button1) {
                    teamFragment.binding!!.filterButton.c.setBackgroundColor(teamFragment.requireContext().getColor(if (isChecked) selectedColor else unSelectedColor))
                } else {
                    teamFragment.binding!!.filterButton.d.setBackgroundColor(teamFragment.requireContext().getColor(if (isChecked) selectedColor else unSelectedColor))
                }
                teamFragment.updateHeaderText()
                teamFragment.updateVisibility()
            }

            1 -> {
                val teamFragment = fragment as TeamFilterFragment
                // The status follows the event's button id whether that button was checked or
                // unchecked.
                if (checkedId == R.id.button1) {
                    teamFragment.activeStatus = ActiveDeactive.ACTIVE
                    teamFragment.binding!!.contentView.setBackgroundColor(teamFragment.requireContext().getColor(if (isChecked) statusSelectedColor else transparent))
                } else {
                    teamFragment.activeStatus = ActiveDeactive.DEACTIVE
                    teamFragment.binding!!.deactivatedIndicator.setBackgroundColor(teamFragment.requireContext().getColor(if (isChecked) statusSelectedColor else transparent))
                }
                teamFragment.updateVisibility()
            }

            else -> {
                val meetingFragment = fragment as MeetingFragment
                // Uncheck events are ignored, so one preference write happens per selection.
                if (isChecked) {
                    // Tab index 2 hides the root layout before the tab switch.
                    if (meetingFragment.tabIndex == 2) {
                        meetingFragment.binding!!.rootLayout.rootLayout.visibility = View.GONE
                    }
                    val model = meetingFragment.viewModel
                    val tabIndex = meetingFragment.tabIndex
                    // Remember whether the past or upcoming tab was chosen
                    val editor = model.preferences.sharedPreferences.edit()
                    // The stored value is the fragment's tabIndex, not checkedId, and apply()
                    // saves it in the background.
                    editor.putInt("KEY_PAST_UPCOMING", tabIndex)
                    editor.apply()
                    // isChecked is always true here.
                    meetingFragment.updateTabVisibility(isChecked)
                }
            }
        }
    }
}
