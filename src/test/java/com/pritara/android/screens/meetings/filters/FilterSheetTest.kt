/*
 * Two tests of a list's filter sheet, both started by sheetWithANewGroup, which opens the All
 * Meetings list and its sheet and adds one empty group. The first test picks the Internal rule and
 * Yes, waits for the row's chip, applies, and then checks the rows, the request body and the
 * title's count. The second test empties the new group and checks the adapter's removal notice. It
 * then checks that the one row left adds a group again.
 */
package com.pritara.android.screens.meetings.filters

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.meetings.ListScreenTest
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.tap
import com.pritara.android.screens.meetings.filters.all.AddButtonItem
import com.pritara.android.screens.meetings.filters.all.AddFilter
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment
import com.pritara.android.screens.meetings.filters.all.BooleanFilterFragment
import com.pritara.android.screens.meetings.filters.all.ButtonViewHolder
import com.pritara.android.screens.meetings.filters.all.ChooseFilter
import com.pritara.android.screens.meetings.filters.all.ChooseFilterFragment
import com.pritara.android.screens.meetings.filters.all.Filter
import com.pritara.android.screens.meetings.filters.all.FilterAdapter
import com.pritara.android.screens.meetings.filters.all.FilterOptionsAdapter
import com.pritara.android.screens.meetings.filters.all.DateViewHolder
import com.pritara.android.screens.meetings.filters.all.SummaryViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The filter sheets of a list: a rule chosen, its value picked and applied reaches the list's request. */
class FilterSheetTest : ListScreenTest() {

    @Test
    fun aRuleChosenInTheFilterSheetsReachesTheListsRequestAndRows() {
        val (list, all) = sheetWithANewGroup()
        val rows: FilterAdapter = all.filterAdapter!!
        // The new group's AddFilter row opens the chooser sheet that is looked up next.
        tap((holder(all, rows, rows.items.indexOfFirst { it is AddFilter }) as ButtonViewHolder).binding.b)

        val choose = sheet<ChooseFilterFragment>(all)
        val choices = choose.requireView().recyclers().first { it.adapter is FilterAdapter }.adapter as FilterAdapter
        settle { choices.items.any { it is ChooseFilter } }
        tap(holder(choose, choices, choices.items.indexOfFirst { it is ChooseFilter && it.title == "Internal" }).itemView)
        // The chosen rule's row is found by its uid is_internal.
        settle { rows.items.any { it is Filter && it.ruleId == "is_internal" } }

        // Tapping the rule row's date view opens its yes/no sheet.
        tap((holder(all, rows, rows.items.indexOfFirst { it is Filter }) as DateViewHolder).binding.date)
        val yesNo = sheet<BooleanFilterFragment>(all)
        settle { yesNo.requireView().recyclers().any { it.adapter is FilterOptionsAdapter } }
        val options = yesNo.requireView().recyclers().first { it.adapter is FilterOptionsAdapter }.adapter as FilterOptionsAdapter
        tap(holder(yesNo, options, options.items.indexOfFirst { (it as OptionChoices).label == "Yes" }).itemView)
        // The value kept is the Boolean true, not the label text Yes.
        settle { (rows.items.first { it is Filter } as Filter).values == listOf(true) }
        // The rule's row shows the value picked as a chip, once drawn (Robolectric draws no frames of its own).
        val chips = (holder(all, rows, rows.items.indexOfFirst { it is Filter }) as DateViewHolder).binding.composeView
        settle { chips.draw(Canvas()); "Yes" in composeTexts(chips) }

        val asked = filterRequests().size
        tap(all.requireView().findViewById<View>(R.id.right))
        // The count of requests is taken before the tap, so the wait ends only on a new request, a
        // finished load and two rows.
        settle { filterRequests().size > asked && !list.loading() && list.rows().size == 2 }

        assertEquals(listOf("Weekly sales sync", "Support escalation review"), list.rows())
        val sent = lastRequest("/filter_meetings/").body
        assertTrue(sent, sent.contains("\"rule_uid\":\"is_internal\""))
        // The title gains the number of rules applied, shown as " (1)" after the meetings string.
        assertEquals(activity.getString(R.string.meetings) + " (1)", list.binding.titleText.text.toString())
    }

    @Test
    fun aFirstGroupWithNoRulesRemovedTellsTheListTheOneRowItTakes() {
        val (_, all) = sheetWithANewGroup()
        val rows: FilterAdapter = all.filterAdapter!!
        val removed = mutableListOf<Pair<Int, Int>>()
        // The observer is registered before the tap, so it records only the removal that the tap
        // causes.
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed.add(positionStart to itemCount) }
        })
        // The new group has no rule and no operator before it: its add row's remove takes it away.
        tap((holder(all, rows, rows.items.indexOfFirst { it is AddFilter }) as ButtonViewHolder).binding.c)
        // Only the add-button row remains, with no empty group row left behind.
        assertEquals(listOf(AddButtonItem), rows.items)
        // One notice at position 0 for one row means the adapter reports exactly the row that was
        // taken out.
        assertEquals(listOf(0 to 1), removed)

        // The one row left adds a group again.
        tap((holder(all, rows, 0) as SummaryViewHolder).binding.root)
        // After the tap, an AddFilter row heads the list again.
        settle { rows.items.firstOrNull() is AddFilter }
    }

    /** Ben's All Meetings list, its filter sheet open with a group added. */
    private fun sheetWithANewGroup(): Pair<MeetingFragment, AllFiltersFragment> {
        val main = openMeetings("ben")
        val list = tapTab(main, "All Meetings")
        settle { list.rows().size == 3 }

        tap(list.binding.titleText)
        val all = sheet<AllFiltersFragment>(main)
        val rows: FilterAdapter = all.filterAdapter!!
        settle { rows.items.any { it is AddButtonItem } }
        // Tapping the add-button row adds the group the tests start from, and its AddFilter row is
        // found by type afterwards.
        tap((holder(all, rows, rows.items.indexOfFirst { it is AddButtonItem }) as SummaryViewHolder).binding.root)
        return list to all
    }
}
