/*
 * Drives the meeting details screen through the ScreenTest harness: each test opens a meeting by
 * its subject in the meetings list, switches tabs, and reads the texts the views show, while the
 * server's store supplies the data. Waiting is done with settle on a condition rather than fixed
 * sleeps, except where the screen itself waits a set delay. Tests that edit or remove meeting
 * m-1001 copy or keep it first and put it back in a finally block, because the store outlives each
 * test and later tests expect it unchanged.
 */
package com.pritara.android.screens.details

import com.pritara.android.screens.type
import com.pritara.android.screens.texts
import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.checkReachable
import com.pritara.android.screens.details
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.meetingRow
import com.pritara.android.screens.openTab
import com.pritara.android.screens.shown
import app.meetingtitle.EditMeetingTitleFragment
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.pritara.android.R
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit

/** The details screen opened from the meetings list, and what each of its tabs shows. */
class DetailsTest : ScreenTest() {

    /**
     * Subject of the list row most tests open; it belongs to m-1001 in the store, which the rename
     * and deletion tests rely on.
     */
    private val subject = "Contoso discovery call"

    /** The shown texts of a tab, once they hold [expected]. */
    private fun Fragment.showsAll(vararg expected: String): List<String> {
        // If settle throws, runCatching swallows it so the assertion below fails instead, with the
        // texts actually shown as its message.
        runCatching { settle { texts(requireView()).containsAll(expected.toList()) } }
        // The texts are returned so a caller can check more, as the Analysis test does for a text
        // that must be absent.
        return texts(requireView()).also { assertTrue(it.toString(), it.containsAll(expected.toList())) }
    }

    @Test
    fun opensMeetingFromListWithHeaderAndTabs() {
        val details = openMeeting(subject)
        val header = texts(details.requireView())
        // containsAll checks presence, not order: the date with its length in minutes, the
        // participant count and its label, and the upper-cased type must all be somewhere on the
        // screen.
        assertTrue(header.toString(), header.containsAll(listOf("May 6, 2024 02:00 PM (30 mins)", "You", "3", "Participants", "DISCOVERY")))
        val tabs = details.tabsAdapter!!.tabs.map { it.name }
        // Only names are compared, through the tabs adapter; containsAll lets other tabs, such as
        // Comments or Scorecards, sit beside these.
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Analysis", "Transcript", "Notes", "Chapters", "Questions", "Keywords")))
    }

    @Test
    fun transcriptShowsTheSegmentsAndFindsAKeyword() {
        val details = openMeeting(subject)
        val transcript = openTab<Fragment>(details, "Transcript")
        transcript.showsAll("Jo Marsh", "About forty sellers. The budget is approved up to twenty thousand.")
        // The lines lie at the top of the tab's content, where a user sees them without scrolling:
        // inside the window itself, not only in a parent that scrolls them there.
        val line = viewWithText(transcript.requireView(), "About forty sellers. The budget is approved up to twenty thousand.")
        checkReachable(line)
        // getGlobalVisibleRect returns false when no part of the view is inside the window, so
        // this fails if the line is laid out below it.
        assertTrue("the line lies below the window", line.getGlobalVisibleRect(Rect()))
        // A popular keyword's "Find" opens the transcript searched for it, each match highlighted
        // (the highlighter wraps its colour span).
        val keywords = openTab<Fragment>(details, "Keywords").also { it.showsAll("budget - 2") }
        // The keyword's text and its Find button share this parent, so the button is looked up
        // among the parent's views.
        val row = viewWithText(keywords.requireView(), "budget - 2").parent as View
        tap(views(row).first { it is TextView && it.text.toString() == "Find" })
        // A lambda, so each call reads the child fragment manager anew; the sheet does not exist
        // until the tap has been handled.
        val search = { keywords.childFragmentManager.fragments.filterIsInstance<TranscriptSearchFragment>().firstOrNull() }
        settle { search()?.view != null }
        // Keeps the TextViews whose Spanned text has a CharacterStyle span covering exactly the
        // keyword, ignoring case; plain text is skipped. It counts views, not spans, so two
        // matches in one line count once.
        val highlighted = { keyword: String ->
            views(search()!!.requireView()).filterIsInstance<TextView>().filter { v ->
                (v.text as? Spanned)?.getSpans(0, v.text.length, CharacterStyle::class.java)?.any { span ->
                    v.text.substring((v.text as Spanned).getSpanStart(span), (v.text as Spanned).getSpanEnd(span)).equals(keyword, true)
                } == true
            }.map { it.text.toString() }
        }
        // The search runs half a second after the sheet opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Two highlighted lines, matching the count of 2 on the Keywords row.
        settle { highlighted("budget").size == 2 }
        assertTrue(texts(search()!!.requireView()).toString(), "1 of 2" in texts(search()!!.requireView()))
        // The sheet's field is filled with the keyword it was opened for.
        assertEquals("budget", search()!!.binding!!.filter.descriptionText.text.toString())
        // Another keyword typed into the sheet's field and searched with its icon; a tap on the
        // count steps to the next match, and from the last back to the first.
        val filter = search()!!.binding!!.filter
        // The keyboard's done action comes with no key event and searches nothing.
        filter.descriptionText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Typing alone is not relied on to search; the tap on the field's header image runs it.
        type(filter.descriptionText, "sellers")
        tap(filter.headerImage)
        settle { highlighted("sellers").size == 2 }
        // With 2 matches, a tap moves "1 of 2" to "2 of 2", and the next tap wraps back to "1 of
        // 2".
        tap(viewWithText(search()!!.requireView(), "1 of 2"))
        settle { "2 of 2" in texts(search()!!.requireView()) }
        tap(viewWithText(search()!!.requireView(), "2 of 2"))
        settle { "1 of 2" in texts(search()!!.requireView()) }
    }

    @Test
    fun notesShowTheServersNotes() {
        val notes = openTab<Fragment>(openMeeting(subject), "Notes")
        // single() fails unless the tab holds exactly one WebView.
        val web = views(notes.requireView()).filterIsInstance<WebView>().single()
        // Robolectric's WebView does not render; its shadow records the last loadDataWithBaseURL
        // call, so the test checks the HTML handed to it.
        val shadow = Shadow.extract<ShadowWebView>(web)
        settle { shadow.lastLoadDataWithBaseURL != null }
        assertTrue(shadow.lastLoadDataWithBaseURL.data.contains("Budget approved up to 20k. Demo on Thursday."))
    }

    @Test
    fun chaptersListTheMeetingsChapters() {
        // Chapter durations appear beside their titles; only the first two durations are checked.
        openTab<Fragment>(openMeeting(subject), "Chapters")
            .showsAll("Introductions", "6 secs", "Pain points", "7 secs", "Budget and next steps")
    }

    @Test
    fun keywordsShowTrackedAndPopularKeywords() {
        openTab<Fragment>(openMeeting(subject), "Keywords")
            .showsAll("Tracked keywords", "Popular keywords", "budget - 2", "pricing - 1")
    }

    @Test
    fun questionsListTheQuestionsBySpeaker() {
        openTab<Fragment>(openMeeting(subject), "Questions")
            .showsAll("Ben Okafor", "Q. How many sellers would use it, and what is your budget for this quarter?")
    }

    @Test
    fun analysisShowsTopicsSpeakersAndTalkTime() {
        openTab<Fragment>(openMeeting(subject), "Analysis")
            .showsAll("INTROS", "PAIN POINT", "PRICING", "NEXT STEPS", "Ana Reyes", "Jo Marsh", "Contoso", "Northwind Trading")
            .let { assertTrue(it.toString(), "Apply" !in it) }
    }

    @Test
    fun participantsListTheAttendees() {
        val details = openMeeting(subject)
        tap(details.binding!!.participantsLabel)
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParticipantFragment>().firstOrNull() }
        settle { sheet()?.view != null }
        // The signed-in user's own row carries both marks in one text.
        sheet()!!.showsAll("Jo Marsh", "jo.marsh@contoso.example", "Ana Reyes (You, Host)", "Ben Okafor")
        // Add: the organisation's active users who did not attend, found through the search field.
        tap(viewWithText(sheet()!!.requireView(), app.getString(R.string.add_button_txt)))
        val add = shown<AddParticipantFragment>()
        val list = views(add.requireView()).filterIsInstance<RecyclerView>().single()
        // advance(100) inside the check moves the clock on each round, so work the sheet delays
        // can run while waiting for a user who did not attend.
        settle { advance(100); "Chen Li" in texts(list) }
        type(views(add.requireView()).filterIsInstance<android.widget.EditText>().single(), "chen")
        // Waits until the adapter has taken the query and the list has laid out again, so the
        // assertion reads the filtered rows rather than the earlier ones.
        settle { advance(100); (list.adapter as ParticipantsAdapter).searchQuery == "chen" && !list.isLayoutRequested }
        assertTrue(texts(list).toString(), "Chen Li" in texts(list))
    }

    @Test
    fun theOwnerRenamesTheMeetingFromItsTitle() {
        val details = openMeeting(subject)
        // A copy of the meeting's fields, restored in finally so later tests see the old subject.
        val kept = HashMap(server.store.meetings["m-1001"]!!)
        try {
            tap(details.binding!!.title)
            val edit = shown<EditMeetingTitleFragment>()
            // The edit sheet starts from the current title.
            assertEquals(subject, edit.binding!!.d.text.toString())
            type(edit.binding!!.d, "Contoso pricing call")
            tap(edit.binding!!.a)
            // Both the new title and the hidden loading overlay are awaited, so the save has been
            // answered before the store is read.
            settle { details.binding!!.title.text.toString() == "Contoso pricing call" && details.binding!!.loading.root.visibility == View.GONE }
            assertEquals("Contoso pricing call", server.store.meetings["m-1001"]!!["subject"])
            // The meetings list under the details screen follows the new title.
            val list = allFragments().filterIsInstance<MeetingFragment>().single()
            settle { "Contoso pricing call" in texts(list.requireView()) }
        } finally {
            // clear then putAll restores the same map object, so whatever holds it sees the old
            // fields, and any keys the rename added are dropped.
            server.store.meetings["m-1001"]!!.apply { clear(); putAll(kept) }
        }
    }

    @Test
    fun aMeetingGoneFromTheServerOpensWithoutContent() {
        // The row is taken while the meeting is still in the store, so the list still shows it.
        val row = meetingRow(subject)
        // Someone deletes the meeting while Ana's list still shows it (put back for the other tests).
        val meeting = server.store.meetings.remove("m-1001")!!
        try {
            tap(row)
            // Waits for the request for the meeting itself, so the screen asked after the meeting
            // was removed.
            settle { details() != null && server.requests.any { it.path == "/api/v1/meetings/m-1001/" } }
            settle { details()!!.binding!!.loading.root.visibility == View.GONE }
        } finally {
            // Put back whichever way the waits end, before the assertions that follow.
            server.store.meetings["m-1001"] = meeting
        }
        assertEquals("", details()!!.binding!!.title.text.toString())
        // isNullOrEmpty accepts both a missing adapter and an empty tab list.
        assertTrue(details()!!.tabsAdapter?.tabs.isNullOrEmpty())
    }

    @Test
    fun tabsTheServerHasNothingForShowTheirEmptyState() {
        // The weekly sync has a transcript but no chapters or questions.
        val details = openMeeting("Weekly sales sync", view = "Internal")
        openTab<Fragment>(details, "Chapters").showsAll(app.getString(R.string.chapters_list_empty_title))
        openTab<Fragment>(details, "Questions").showsAll(app.getString(R.string.questions_empty_title))
    }
}
