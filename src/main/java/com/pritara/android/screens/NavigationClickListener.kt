/*
 * Dispatches a click to an action chosen by the code given at construction. 0 opens the
 * pending-uploads sheet, 1 goes back or opens the burger menu, and 2 acts on the header's right
 * arrow according to the selected bottom-bar tab. 3 resets the player, 4 opens the record sheet,
 * and any other code opens the create-playlist sheet. Each sheet is shown through the activity's
 * fragmentManager, tagged with its class name.
 */
package com.pritara.android.screens

import android.view.View
import androidx.core.os.bundleOf
import androidx.appcompat.widget.PopupMenu
import com.pritara.android.R
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.meetings.record.RecordFragment
import com.pritara.android.screens.meetings.upload.PendingFragment
import com.pritara.android.screens.others.BurgerMenuScreen
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment

class NavigationClickListener(val activity: PritaraActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Opening the pending list clears both the upload flag and the progress view's tag
                // before the sheet appears.
                activity.uploadInProgress = false
                activity.binding.floatingButtons.uploadProgress.tag = null
                PendingFragment().show(activity.fragmentManager, PendingFragment::class.java.name)
            }

            1 -> {
                val icon = activity.binding.floatingButtons.headerLeftArrow
                // The left arrow's tag acts as a mode flag: only an Int of 1 means back
                // navigation, while a null tag, a non-Int tag or any other number opens the burger
                // menu.
                val progress = icon.tag as? Int
                if (progress == 1) {
                    activity.handleBackPress()
                } else {
                    BurgerMenuScreen().apply {
                        // With cancelable off, back presses and outside touches do not dismiss the
                        // menu.
                        isCancelable = false
                        dialog?.setOnDismissListener(PritaraDismissListener())
                    }.show(activity.fragmentManager, BurgerMenuScreen::class.java.name)
                }
            }

            2 -> {
                val menu = activity.binding.floatingButtons.headerRightArrow
                // The meetings and calls tabs both open the upload fragment, the offline and
                // scheduler tabs show a sort and filter popup from different menus, and any other
                // tab does nothing.
                when (activity.binding.bottomBar.selectedItemId) {
                    R.id.menu_meetings -> activity.showUploadFragment()
                    R.id.menu_calls -> activity.showUploadFragment()
                    R.id.menu_offline -> {
                        // The theme wrapper gives the popup PopupMenuStyle, and item clicks go to
                        // the activity as the popup's listener.
                        val wrapper = androidx.appcompat.view.ContextThemeWrapper(activity, R.style.PopupMenuStyle)
                        PopupMenu(wrapper, menu).apply {
                            val items = this.menu
                            androidx.appcompat.view.SupportMenuInflater(wrapper).inflate(R.menu.sort_users, items)
                            setOnMenuItemClickListener(activity)
                            setForceShowIcon(true)
                            // Both stored option IDs must exist in the inflated menu, because
                            // findItem returns null otherwise and setting isChecked then throws.
                            items.findItem(activity.filterOptionId).isChecked = true
                            items.findItem(activity.sortOptionId).isChecked = true
                            items.setGroupDividerEnabled(true)
                            show()
                        }
                    }

                    // Uses the same steps as the offline tab but inflates sort_more, so the stored
                    // IDs must exist in that menu too.
                    R.id.menu_scheduler -> {
                        val wrapper = androidx.appcompat.view.ContextThemeWrapper(activity, R.style.PopupMenuStyle)
                        PopupMenu(wrapper, menu).apply {
                            val items = this.menu
                            androidx.appcompat.view.SupportMenuInflater(wrapper).inflate(R.menu.sort_more, items)
                            setOnMenuItemClickListener(activity)
                            setForceShowIcon(true)
                            items.findItem(activity.filterOptionId).isChecked = true
                            items.findItem(activity.sortOptionId).isChecked = true
                            items.setGroupDividerEnabled(true)
                            show()
                        }
                    }
                }
            }

            3 -> {
                activity.resetPlayer()
            }

            4 -> {
                RecordFragment().show(activity.fragmentManager, RecordFragment::class.java.name)
            }

            else -> {
                // Any code outside 0 to 4 lands here, and the sheet receives PlayFlow.DETAILS
                // under EXTRA_FLOW.
                CreatePlaylistFragment().apply {
                    arguments =
                        bundleOf(
                            "EXTRA_FLOW" to PlayFlow.DETAILS
                        )
                }.show(activity.fragmentManager, CreatePlaylistFragment::class.java.name)
            }
        }
    }
}
