package com.pritara.android.screens.details2

import com.pritara.android.screens.texts
import com.pritara.android.screens.viewWithText
import com.pritara.android.screens.tap
import com.pritara.android.screens.openMeeting
import com.pritara.android.screens.openTab
import com.pritara.android.screens.shown
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.scorecard.FeedbackFragment
import com.pritara.android.screens.meetings.details.scorecard.ScorecardFragment
import com.pritara.android.screens.customs.rating.RatingStar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A meeting's scorecards, through its Scorecards tab: the scores given and one score's answers. */
class ScorecardTest : ScreenTest() {

    @Test
    fun aScoresAnswersOpenFromTheList() {
        val scorecards = openTab<ScorecardFragment>(openMeeting("Contoso discovery call"), "Scorecards")
        settle { texts(scorecards.requireView()).containsAll(listOf("Discovery checklist", "4.0/5")) }

        var row: android.view.View = viewWithText(scorecards.requireView(), "4.0/5")
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        // A score of 4 out of 5 fills four fifths of the star.
        assertEquals(0.8f, views(row).filterIsInstance<RatingStar>().single().fillPercentage, 0.001f)
        tap(views(row).first { it.hasOnClickListeners() })
        val feedback = shown<FeedbackFragment>()

        settle { texts(feedback.requireView()).contains("Did the rep uncover the main pain point?") }
        assertTrue(texts(feedback.requireView()).contains("Was the budget confirmed?"))
        // Each answer shows under its question's number, counted from 1, with the choice given.
        val shown = texts(feedback.requireView()).joinToString(" | ")
        assertTrue(shown, "1 | Yes | 00:06 | Did the rep uncover the main pain point? | 2 | Yes | 00:21 | Was the budget confirmed?" in shown)
    }
}
