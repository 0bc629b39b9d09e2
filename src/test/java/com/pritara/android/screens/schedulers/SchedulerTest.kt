package com.pritara.android.screens.schedulers

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.checkReachable
import com.pritara.android.screens.tap
import com.pritara.android.screens.type
import androidx.fragment.app.FragmentManager
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.schedulers.create.OneSchedulerFragment
import com.pritara.android.screens.schedulers.purposes.PurposeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The scheduling pages: the list, a page's details, turning a page on and off, and its purpose. */
class SchedulerTest : ScreenTest() {

    private val features get() = server.store.org["features"] as MutableList<Any?>

    /** The organisation's plan lets its users work with one-on-one pages (what the switches rest on). */
    private fun allowOneOnOnePages() {
        if ("scheduler_one_on_one" !in features) features.add("scheduler_one_on_one")
    }

    @After
    fun restoreStandIn() {
        features.remove("scheduler_one_on_one")
        server.store.schedulers["sch-ana-30"]!!.let { it["is_enabled"] = true; it["meeting_type"] = "mt-discovery" }
        server.store.schedulers.values.removeIf { it["name"] == "Pipeline review" }
        server.store.types.single { it["uuid"] == "mt-discovery" }["background_color"] = "#E8F5E9"
    }

    /** Signs in, starts the app and taps the bottom bar's scheduler item. */
    private fun openSchedulers(user: String = "ana"): SchedulerFragment {
        signIn(user)
        launchTo<PritaraFragment>()
        tap(activity.findViewById<View>(R.id.menu_scheduler))
        settle { schedulerList()?.isResumed == true }
        val list = schedulerList()!!
        settle { list.rows().isNotEmpty() }
        return list
    }

    private fun schedulerList() = (mainFragment() as? PritaraFragment)?.childFragmentManager?.fragments
        ?.firstOrNull { it is SchedulerFragment } as SchedulerFragment?

    private fun SchedulerFragment.rows() = schedulerAdapter!!.items.filterIsInstance<SchedulerItem>()

    /** The row view showing the page [uuid]. */
    private fun SchedulerFragment.rowView(uuid: String): View {
        val recycler = binding!!.rvContent as RecyclerView
        val position = schedulerAdapter!!.items.indexOfFirst { it is SchedulerItem && it.entity.uuid == uuid }
        settle { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.switch() = findViewById<SwitchMaterial>(R.id.switchMaterial)

    /** The purpose sheet that [manager] shows, once its purposes have come. */
    private fun purposeSheet(manager: FragmentManager): PurposeFragment {
        settle { manager.findFragmentByTag(PurposeFragment::class.java.name)?.isResumed == true }
        val sheet = manager.findFragmentByTag(PurposeFragment::class.java.name) as PurposeFragment
        settle { sheet.adapter!!.items.isNotEmpty() }
        return sheet
    }

    /** Taps the purpose [uuid] in the sheet. */
    private fun PurposeFragment.choose(uuid: String) {
        val position = adapter!!.items.indexOfFirst { (it as PurposeEntity).purposeUuid == uuid }
        val recycler = requireView().allViews.filterIsInstance<RecyclerView>().first { it.adapter === adapter }
        settle { recycler.findViewHolderForAdapterPosition(position) != null }
        tap(recycler.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A finger's tap: pressed while the click runs, as a compound button's listener expects. It must be reachable, as [tap] wants. */
    private fun touch(view: View) {
        checkReachable(view)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    @Test
    fun theSchedulersTabListsTheUsersOwnPages() {
        val list = openSchedulers()

        assertEquals(listOf("30 minute intro"), list.rows().map { it.entity.name })
        val row = list.rowView("sch-ana-30")
        assertTrue(row.findViewById<TextView>(R.id.subtitleTv).text.contains("30 minute intro"))
        assertTrue(lastRequest("/api/v1/cal_sch/pages/me/").header("Authorization")!!.startsWith("Token "))
    }

    @Test
    fun aTappedPageOpensItsDetails() {
        val list = openSchedulers()

        tap(list.rowView("sch-ana-30"))
        settle { mainFragment() is SchedulerDetailsFragment }

        val details = mainFragment() as SchedulerDetailsFragment
        assertEquals("sch-ana-30", details.scheduler!!.uuid)
        assertEquals("30 minute intro", details.binding!!.helpText.text.toString())
        // Open in web app lies on screen or in its scrolling content; the booking link, once its
        // section (the scheduling preferences, closed at first) is opened by its header.
        val screen = details.binding!!
        checkReachable(screen.webAppButton)
        // The event section's header reads its label, as the create screen's does.
        val eventLabel = screen.eventHeader.findViewById<TextView>(R.id.textView_03a8)
        assertEquals("Event information", eventLabel.text.toString())
        checkReachable(eventLabel)
        assertFalse(screen.publicLinkInput.isShown)
        tap(screen.preferencesHeader)
        assertTrue(screen.schedulerPrefContent.isShown)
        assertEquals(R.drawable.ic_arrow_up, shadowOf(screen.gridImage.drawable).createdFromResId)
        settle { screen.publicLinkInput.height > 0 }
        checkReachable(screen.publicLinkInput)
        // The header closes the section again, hiding its views, and opens it once more.
        tap(screen.preferencesHeader)
        assertFalse(screen.publicLinkInput.isShown)
        assertEquals(R.drawable.ic_arrow_down, shadowOf(screen.gridImage.drawable).createdFromResId)
        tap(screen.preferencesHeader)
        assertTrue(screen.publicLinkInput.isShown)
    }

    @Test
    fun aPageWhosePurposeHasNoBackgroundColourShowsItsPurpose() {
        server.store.types.single { it["uuid"] == "mt-discovery" }["background_color"] = null
        val list = openSchedulers()

        tap(list.rowView("sch-ana-30"))
        settle { mainFragment() is SchedulerDetailsFragment }

        val details = mainFragment() as SchedulerDetailsFragment
        settle { details.scheduler != null }
        assertEquals("DISCOVERY", details.binding!!.hintText.text.toString())
    }

    @Test
    fun turningAPageOffAsksFirstThenSendsIt() {
        allowOneOnOnePages()
        val list = openSchedulers()
        val switch = list.rowView("sch-ana-30").switch()
        assertTrue(switch.isEnabled && switch.isChecked)

        touch(switch)
        val dialog = ShadowDialog.getLatestDialog() as dialogs.ConfirmDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { server.store.schedulers["sch-ana-30"]!!["is_enabled"] == false }

        assertEquals("PATCH", lastRequest("/api/v1/cal_sch/pages/sch-ana-30/").method)
        // The row shows the page off once the app has the stand-in's answer: until then a rebind of
        // the list (its delayed sort) shows the page's old state, and a tap would ask to turn it off.
        settle { list.rows().single { it.entity.uuid == "sch-ana-30" }.entity.isEnabled == false && !list.rowView("sch-ana-30").switch().isChecked }
        // Turned on again, it is sent at once.
        touch(list.rowView("sch-ana-30").switch())
        settle { server.store.schedulers["sch-ana-30"]!!["is_enabled"] == true }
    }

    @Test
    fun aPageMayBeTurnedOffOnlyWhenThePlanHasItsKind() {
        val list = openSchedulers()

        // The organisation's plan lacks one-on-one pages: the switch shows the state but takes no taps.
        val switch = list.rowView("sch-ana-30").switch()
        assertTrue(switch.isChecked)
        assertFalse(switch.isEnabled)
    }

    @Test
    fun aPurposeChosenFromTheSheetIsSavedOnThePage() {
        val list = openSchedulers()

        tap(list.rowView("sch-ana-30").findViewById<View>(R.id.statusText))
        val sheet = purposeSheet((mainFragment() as PritaraFragment).childFragmentManager)
        // The page's purpose is the one marked in the sheet.
        val purposes = sheet.adapter!!.items.map { it as PurposeEntity }
        assertEquals(listOf("mt-discovery"), purposes.filter { it.selected }.map { it.purposeUuid })

        sheet.choose("mt-demo")
        settle { !sheet.isAdded }

        assertEquals("mt-demo", server.store.schedulers["sch-ana-30"]!!["meeting_type"])
        // The list's row shows the new purpose.
        settle { list.rowView("sch-ana-30").findViewById<TextView>(R.id.statusText).text.toString() == "DEMO" }
    }

    /** Taps the row showing [text] in the dropdown list that is open (a popup window of its own). */
    private fun pickFromDropDown(text: String) {
        advance(100)
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val list = windows.flatMap { views(it) }.filterIsInstance<android.widget.ListView>().last()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> views(r).any { it is TextView && it.text == text } }
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
    }

    /** Opens the list's floating menu and its create entry: the create screen. */
    private fun openCreateScreen(list: SchedulerFragment): OneSchedulerFragment {
        val fab = list.binding!!.rvScheduler2
        assertEquals(View.VISIBLE, fab.root.visibility)
        touch(fab.rvScheduler2)
        assertEquals(View.VISIBLE, fab.create.visibility)
        touch(fab.create)
        settle { (mainFragment() as? OneSchedulerFragment)?.isResumed == true }
        return mainFragment() as OneSchedulerFragment
    }

    @Test
    fun aPageCreatedFromTheMenuIsListed() {
        val list = openSchedulers()
        val create = openCreateScreen(list)
        val screen = create.binding!!

        type(screen.schedulerEventTopic.b, "Pipeline review")
        // The event's kind, picked from its dropdown.
        touch(screen.schedulerEventFrequency.b)
        pickFromDropDown("Coaching")
        // The purpose, picked from its sheet.
        tap(screen.schedulerEventPurpose.b)
        purposeSheet(create.childFragmentManager).choose("mt-demo")
        settle { screen.schedulerEventPurpose.b.text.toString() == "DEMO" }

        // Next checks the link the topic gives; the page is then sent from the preferences.
        touch(screen.schedulerEventNext)
        settle { screen.schedulerPrefSubmit.isEnabled }
        assertEquals("pipeline-review", screen.schedulerPrefLink.b.text.toString())
        touch(screen.schedulerPrefSubmit)
        settle { list.rows().any { it.entity.name == "Pipeline review" } }

        val sent = server.store.schedulers.values.single { it["name"] == "Pipeline review" }
        assertEquals(listOf("ana.reyes@northwind.example", "pipeline-review", "mt-demo"), listOf(sent["owner"], sent["slug"], sent["meeting_type"]))
        assertTrue(list.isVisible)
    }

    @Test
    fun thePageIsNotCheckedWithoutItsEventName() {
        val screen = openCreateScreen(openSchedulers()).binding!!
        val sent = server.requests.size

        // The topic alone: Next, which checks the page's link, takes no tap.
        type(screen.schedulerEventTopic.b, "Pipeline review")
        assertFalse(screen.schedulerEventNext.isEnabled)
        touch(screen.schedulerEventNext)
        advance(500)

        assertTrue(server.requests.drop(sent).none { it.path.endsWith("/available_public_link/") })
        assertEquals("", screen.schedulerPrefLink.b.text.toString())
    }
}
