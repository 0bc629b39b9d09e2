/*
 * Drives the All Meetings list's all-filters sheet as a user would and checks that each kind of
 * rule sheet narrows the list. openFilters opens the list and its sheet. chooseRule adds a group,
 * picks a rule by title in the chooser sheet and opens that rule's value sheet. Each test then
 * picks values the way its sheet needs (options, server-loaded rows, typed text, a date range) and
 * calls applyAndWait. That returns the filter request's body, which the test searches for rule_uid
 * and values fragments. openFilters must run first, since it sets list and all.
 */
package com.pritara.android.screens.meetings.filters

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.screens.meetings.ListScreenTest
import com.pritara.android.screens.tap
import com.pritara.android.screens.type
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.filters.all.AddButtonItem
import com.pritara.android.screens.meetings.filters.all.AddFilter
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment
import com.pritara.android.screens.meetings.filters.all.ButtonViewHolder
import com.pritara.android.screens.meetings.filters.all.ChooseFilter
import com.pritara.android.screens.meetings.filters.all.ChooseFilterFragment
import com.pritara.android.screens.meetings.filters.all.DateViewHolder
import com.pritara.android.screens.meetings.filters.all.Filter
import com.pritara.android.screens.meetings.filters.all.FilterAdapter
import com.pritara.android.screens.meetings.filters.all.FilterOptionsAdapter
import com.pritara.android.screens.meetings.filters.all.MultiSelectFilterFragment
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment2
import com.pritara.android.screens.meetings.filters.all.SummaryViewHolder
import com.pritara.android.screens.meetings.filters.FilterViewItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.meetings.filters.FilterAdapter as ChoiceAdapter
import app.meetings.filters.HeaderViewHolder
import com.pritara.android.screens.meetings.filters.all.KeywordFilterFragment
import com.pritara.android.screens.meetings.filters.all.OperatorFilterFragment
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterFragment
import com.pritara.android.screens.meetings.filters.company.CompanyFilterFragment
import com.pritara.android.screens.meetings.filters.stages.StageFilterFragment
import com.pritara.android.screens.meetings.filters.date.DateFilterFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.meetings.filters.type.TypeFilterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each kind of rule sheet of the all-filters sheet: the value picked in it reaches the list's request and narrows the list. */
class FilterRulesTest : ListScreenTest() {

    /**
     * Set only by openFilters; reading it or all earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: MeetingFragment
    private lateinit var all: AllFiltersFragment
    /**
     * A getter, so each read takes the sheet's current adapter; the !! throws if the sheet has
     * none yet.
     */
    private val rows: FilterAdapter get() = all.filterAdapter!!

    /** Ben's All Meetings list (three past meetings), its all-filters sheet open. */
    private fun openFilters() {
        val main = openMeetings("ben")
        list = tapTab(main, "All Meetings")
        // The three unfiltered rows must be in before the sheet opens, so later row counts are
        // compared against a loaded list.
        settle { list.rows().size == 3 }
        tap(list.binding.titleText)
        all = sheet(main)
        // The add-button row showing marks the sheet's rows as ready to be tapped.
        settle { rows.items.any { it is AddButtonItem } }
    }

    /** Adds the rule titled [title] as a new row and taps its value, which opens the rule's sheet. */
    private fun chooseRule(title: String): Filter {
        // Tapping the add-button row adds a new group, so every chooseRule call puts its rule in a
        // group of its own.
        tap((holder(all, rows, rows.items.indexOfFirst { it is AddButtonItem }) as SummaryViewHolder).binding.root)
        // indexOfLast picks the AddFilter row of the group just added, not one left by an earlier
        // call.
        tap((holder(all, rows, rows.items.indexOfLast { it is AddFilter }) as ButtonViewHolder).binding.b)
        val choose = sheet<ChooseFilterFragment>(all)
        // The chooser's list is found by its adapter's type rather than by a view id.
        val choices = choose.requireView().recyclers().first { it.adapter is FilterAdapter }.adapter as FilterAdapter
        settle { choices.items.any { it is ChooseFilter } }
        // The rule's uid is read before the tap, because the new row in the sheet is then found by
        // that uid, not by its title. first throws NoSuchElementException when no choice has the
        // title.
        val rule = (choices.items.first { it is ChooseFilter && it.title == title } as ChooseFilter).filter.ruleUid
        tap(holder(choose, choices, choices.items.indexOf(choices.items.first { it is ChooseFilter && it.title == title })).itemView)
        settle { rows.items.any { it is Filter && it.ruleId == rule } }
        val index = rows.items.indexOfFirst { it is Filter && it.ruleId == rule }
        // Tapping the row's date view opens the rule's value sheet. Tests keep the returned Filter
        // and wait on its values and operator, so they rely on this item being updated in place.
        tap((holder(all, rows, index) as DateViewHolder).binding.date)
        return rows.items[index] as Filter
    }

    /** The option list of a sheet that lists the rule's choices, once it shows them. */
    private fun options(sheet: DialogFragment): FilterOptionsAdapter {
        // Options may arrive after the sheet shows, so the wait needs a non-empty
        // FilterOptionsAdapter, not just its recycler.
        settle { sheet.requireView().recyclers().any { it.adapter is FilterOptionsAdapter && it.adapter!!.itemCount > 0 } }
        return sheet.requireView().recyclers().first { it.adapter is FilterOptionsAdapter }.adapter as FilterOptionsAdapter
    }

    private fun tapOption(sheet: DialogFragment, label: String) {
        val adapter = options(sheet)
        // A label not in the list gives index -1 to holder; every item is cast to OptionChoices,
        // so an item of another type throws ClassCastException.
        tap(holder(sheet, adapter, adapter.items.indexOfFirst { (it as OptionChoices).label == label }).itemView)
    }

    /**
     * Only the three row kinds that carry a name get a label; every other item gives null and so
     * never matches in tickAndApply.
     */
    private fun FilterViewItem.label() = when (this) {
        is FilterViewItem.TypeFilter -> name
        is FilterViewItem.StageFilter -> name
        is FilterViewItem.CustomCategoryFilter -> name
        else -> null
    }

    /** Ticks the row named [name] of a sheet that lists choices it loads from the server, then taps its Apply. */
    private fun tickAndApply(sheet: DialogFragment, name: String) {
        // The safe casts skip recyclers with other adapters and rows of other types, and the wait
        // holds until the named row is shown.
        settle { sheet.requireView().recyclers().any { r -> (r.adapter as? ChoiceAdapter)?.displayedItems?.any { (it as? FilterViewItem)?.label() == name } == true } }
        val adapter = sheet.requireView().recyclers().first { it.adapter is ChoiceAdapter }.adapter as ChoiceAdapter
        tap(holder(sheet, adapter, adapter.displayedItems.indexOfFirst { (it as? FilterViewItem)?.label() == name }).itemView)
        // R.id.b is looked up inside titleView, and the second lookup runs on the view that the
        // first one returns.
        tap(sheet.requireView().findViewById<View>(R.id.titleView).findViewById<View>(R.id.b))
    }

    /** Applies the sheet's rules and waits for the list's answer to them; returns the request body. */
    private fun applyAndWait(rows: Int): String {
        // The count is taken before the tap, so only a request made after it ends the wait.
        val asked = filterRequests().size
        tap(all.requireView().findViewById<View>(R.id.right))
        // The wait also needs loading to be over and the expected row count, so list.rows() is
        // read only after the list has the server's answer.
        settle { filterRequests().size > asked && !list.loading() && list.rows().size == rows }
        return lastRequest("/filter_meetings/").body
    }

    @Test
    fun aMultiSelectAndASelectOfTheRulesChoicesNarrowTheList() {
        openFilters()
        // This rule's uid in the request is service, as the body checks below show.
        val recorded = chooseRule("Recorded on")
        val multi = sheet<MultiSelectFilterFragment>(all)
        tapOption(multi, "Zoom")
        // Two options ticked in this order give values in the same order, and the request carries
        // that order.
        tapOption(multi, "Google Meet")
        // The picks reach the row only after the tap on translateMatrix, which is why the wait on
        // recorded.values comes after it.
        tap(multi.binding!!.translateMatrix as View)
        settle { recorded.values == listOf("zoom", "meet") }

        val privacy = chooseRule("Privacy")
        // The Privacy sheet gets no separate confirm tap: picking Public alone sets the row's
        // values.
        tapOption(sheet<AllFiltersFragment2>(all), "Public")
        settle { privacy.values == listOf("public") }

        // The two rules, each in its own group, together leave one of the three meetings.
        val sent = applyAndWait(1)
        assertEquals(listOf("Support escalation review"), list.rows())
        // These are substring checks on the JSON body, so they do not tie a values array to its
        // rule_uid. The body is the failure message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"rule_uid\":\"service\"") && sent.contains("\"values\":[\"zoom\",\"meet\"]"))
        assertTrue(sent, sent.contains("\"rule_uid\":\"privacy\"") && sent.contains("\"values\":[\"public\"]"))
    }

    @Test
    fun theSheetsOfTheServersPurposesAndCategoriesAndTheOperatorSheetNarrowTheList() {
        openFilters()
        val purpose = chooseRule("Meeting purpose")
        tickAndApply(sheet<TypeFilterFragment>(all), "Discovery")
        // The row shows the type's name, but its value is the server's id mt-discovery.
        settle { purpose.values == listOf("mt-discovery") }
        val index = rows.items.indexOf(purpose)
        // Tapping the row's title instead of its date view opens the operator sheet.
        tap((holder(all, rows, index) as DateViewHolder).binding.title)
        val operators = sheet<OperatorFilterFragment>(all)
        val ops = options(operators)
        // The operator options are plain strings, so the not_in option is found by indexOf on the
        // key itself.
        tap(holder(operators, ops, ops.items.indexOf("not_in")).itemView)
        settle { purpose.operator == "not_in" }

        val category = chooseRule("Categories")
        tickAndApply(sheet<CategoryFilterFragment>(all), "Pricing")
        settle { category.values == listOf("cc-2") }

        // not_in on the purpose plus the category rule leaves a single meeting.
        val sent = applyAndWait(1)
        assertEquals(listOf("Weekly sales sync"), list.rows())
        assertTrue(sent, sent.contains("\"operator\":\"not_in\"") && sent.contains("\"values\":[\"mt-discovery\"]"))
        assertTrue(sent, sent.contains("\"rule_uid\":\"custom_category\"") && sent.contains("\"values\":[\"cc-2\"]"))
    }

    @Test
    fun theDealStageAndKeywordSheetsNarrowTheList() {
        openFilters()
        val stage = chooseRule("Deal stage now")
        tickAndApply(sheet<StageFilterFragment>(all), "Qualified")
        // The stage row also holds the stage's id, not the name that was ticked.
        settle { stage.values == listOf("st-qual") }

        val keyword = chooseRule("Keyword")
        val words = sheet<KeywordFilterFragment>(all)
        // The text goes in first, then IME_ACTION_DONE is sent, and applyButton is tapped after
        // that. The value held is the text exactly as typed.
        words.requireView().findViewById<EditText>(R.id.searchEditText).apply { type(this, "budget"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        tap(words.requireView().findViewById<View>(R.id.applyButton))
        settle { keyword.values == listOf("budget") }

        val sent = applyAndWait(1)
        assertEquals(listOf("Contoso discovery call"), list.rows())
        assertTrue(sent, sent.contains("\"rule_uid\":\"deal_stage_now\"") && sent.contains("\"values\":[\"st-qual\"]"))
        assertTrue(sent, sent.contains("\"rule_uid\":\"keyword_search\"") && sent.contains("\"values\":[\"budget\"]"))
    }

    @Test
    fun theTeamSheetNarrowsTheListToItsMembersMeetings() {
        openFilters()
        val team = chooseRule("Team")
        val teams = sheet<TeamFilterFragment>(all)
        // The team list is read from teamAdapter directly; the !! throws if the sheet has not made
        // it yet.
        val adapter = teams.teamAdapter!!
        settle { adapter.displayedItems.any { (it as? FilterViewItem.TeamFilter)?.name == "Solutions" } }
        tap(holder(teams, adapter, adapter.displayedItems.indexOfFirst { (it as? FilterViewItem.TeamFilter)?.name == "Solutions" }).itemView)
        tap(teams.binding!!.footerView.b as View)
        // The team is stored as its id t-se, and the wait follows the tap on footerView.b.
        settle { team.values == listOf("t-se") }

        val sent = applyAndWait(1)
        assertEquals(listOf("Contoso discovery call"), list.rows())
        assertTrue(sent, sent.contains("\"rule_uid\":\"team_selection\"") && sent.contains("\"values\":[\"t-se\"]"))
    }

    @Test
    fun participantsPickedInTheActiveAndDeactivatedListsStayPickedWhenOneMoreIsAdded() {
        openFilters()
        val participant = chooseRule("Participant")
        // Participant rows are MemberFilter items, and the tap goes to the HeaderViewHolder's
        // rowLayout rather than to the whole item view.
        fun tick(sheet: TeamFilterFragment, adapter: ChoiceAdapter, name: String) {
            settle { adapter.displayedItems.any { (it as? FilterViewItem.MemberFilter)?.name == name } }
            tap((holder(sheet, adapter, adapter.displayedItems.indexOfFirst { (it as? FilterViewItem.MemberFilter)?.name == name }) as HeaderViewHolder).binding.rowLayout)
        }
        val first = sheet<TeamFilterFragment>(all)
        tick(first, first.memberAdapter!!, "Ana Reyes")
        // The tap on button2 inside countText.b brings up the second list, whose rows are ticked
        // through userAdapter.
        tap(first.binding!!.countText.b.findViewById<View>(R.id.button2))
        tick(first, first.userAdapter!!, "Dina Haas")
        tap(first.binding!!.footerView.b as View)
        // The sheet must be gone and the values must list both picks in the order they were
        // ticked, by their email ids.
        settle { !first.isAdded && participant.values == listOf("ana.reyes@northwind.example", "dina.haas@northwind.example") }

        // Opened again, both lists load with Ana (active) and Dina (deactivated) picked; Chen is added.
        tap((holder(all, rows, rows.items.indexOf(participant)) as DateViewHolder).binding.date)
        val again = sheet<TeamFilterFragment>(all)
        // The second list must have items before the new tick, so the earlier picks are already
        // loaded when one more is added.
        settle { again.userAdapter!!.displayedItems.isNotEmpty() }
        tick(again, again.memberAdapter!!, "Chen Li")
        tap(again.binding!!.footerView.b as View)
        settle { !again.isAdded }
        // The values are compared as a set, so the test fixes which participants are kept but not
        // their order after reopening.
        assertEquals(setOf("ana.reyes@northwind.example", "dina.haas@northwind.example", "chen.li@northwind.example"), participant.values!!.toSet())
    }

    @Test
    fun theCompanySearchedAndPickedInItsSheetNarrowsTheList() {
        openFilters()
        val company = chooseRule("Company")
        val companies = sheet<CompanyFilterFragment>(all)
        // The search is sent with IME_ACTION_SEARCH, and the query reaches the accounts request's
        // search parameter, as checked below.
        companies.binding!!.searchInput.apply { type(this, "conto"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val results = companies.binding!!.companies
        // The wait needs exactly one result, so holder position 0 is the searched company.
        settle { results.adapter!!.itemCount == 1 }
        tapText(holder(companies, results.adapter!!, 0).itemView, "Contoso")
        tap(companies.binding!!.footer.applyButton)
        // The company is stored as its account id, not the shown name.
        settle { company.values == listOf("acc-contoso") }

        val sent = applyAndWait(1)
        // Checked after apply: the last accounts request still carries the typed query.
        assertEquals("conto", lastRequest("/api/v1/accounts/for_org/").params()["search"])
        assertEquals(listOf("Contoso discovery call"), list.rows())
        assertTrue(sent, sent.contains("\"rule_uid\":\"company_selection\"") && sent.contains("\"values\":[\"acc-contoso\"]"))
    }

    @Test
    fun aCustomDateRangeNarrowsTheListToTheMeetingsItHolds() {
        openFilters()
        val date = chooseRule("Date")
        val range = sheet<DateFilterFragment>(all)
        val chips = range.adapter!!
        // Range chips are found by key; custom is the chip that brings up the picker.
        settle { chips.items.any { (it as? FilterViewItem.DateRangeFilter)?.key == "custom" } }
        tap(holder(range, chips, chips.items.indexOfFirst { (it as? FilterViewItem.DateRangeFilter)?.key == "custom" }).itemView)
        // The range is handed on only once the picker is added, in the same state the picker's OK
        // would find.
        settle { range.datePicker?.isAdded == true }
        // The picker's OK hands its range on as this does.
        range.applyCustomRange(java.time.Instant.parse("2024-05-01T00:00:00Z").toEpochMilli(), java.time.Instant.parse("2024-05-10T00:00:00Z").toEpochMilli())
        // The picker is dismissed by hand, so the sheet's actions button can be tapped next.
        range.datePicker!!.dismiss()
        tap(range.requireView().findViewById<View>(R.id.actions).findViewById<View>(R.id.b))
        // The row's values hold only the custom key, while the range itself goes into the request
        // as from and to.
        settle { date.values == listOf("custom") }

        val sent = applyAndWait(1)
        assertEquals(listOf("Contoso discovery call"), list.rows())
        // Only the start of the from value is matched, so the time part of the timestamp does not
        // matter.
        assertTrue(sent, sent.contains("\"rule_uid\":\"meeting_start_at\"") && sent.contains("\"from\":\"2024-05-01"))
    }

    @Test
    fun aPresetRangeAppliedFromTheSheetsHeaderReachesItsRow() {
        openFilters()
        val date = chooseRule("Date")
        val range = sheet<DateFilterFragment>(all)
        val chips = range.adapter!!
        settle { chips.items.any { (it as? FilterViewItem.DateRangeFilter)?.key == "today" } }
        tap(holder(range, chips, chips.items.indexOfFirst { (it as? FilterViewItem.DateRangeFilter)?.key == "today" }).itemView)
        // The header's actionText applies the preset without the actions button. The test checks
        // only the row and makes no request.
        tap(range.binding!!.header.actionText)
        settle { date.values == listOf("today") }
    }
}
