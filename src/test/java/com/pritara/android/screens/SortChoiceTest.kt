package com.pritara.android.screens

import com.pritara.android.R
import com.pritara.android.screens.meetings.ListScreenTest
import com.pritara.android.screens.schedulers.SchedulerFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The header's sort popup of a list section: the order and the field chosen reach its list. */
class SortChoiceTest : ListScreenTest() {

    @Test
    fun theSchedulersSortPopupHandsTheChosenOrderAndFieldToTheList() {
        openMeetings("ana")
        activity.binding.bottomBar.selectedItemId = R.id.menu_scheduler
        settle { ((mainFragment() as? PritaraFragment)?.shown() as? SchedulerFragment)?.isResumed == true }
        val main = mainFragment() as PritaraFragment
        val list = main.shown() as SchedulerFragment

        tap(activity.binding.floatingButtons.headerRightArrow)
        tapPopupItem("Ascending")
        tap(activity.binding.floatingButtons.headerRightArrow)
        tapPopupItem("Name")

        assertEquals("ACTION_ASC" to "ACTION_NAME", list.dateSort to list.filterSort)
        // The section keeps them for the next list it opens.
        assertEquals("ACTION_ASC" to "ACTION_NAME", main.dateSort to main.filterSort)
    }
}
