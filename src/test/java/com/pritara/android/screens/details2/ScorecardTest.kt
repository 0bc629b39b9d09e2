package com.pritara.android.screens.details2

import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.scorecard.FeedbackFragment
import com.pritara.android.screens.meetings.details.scorecard.ScorecardFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** A meeting's scorecards, through its Scorecards tab: the scores given and one score's answers. */
class ScorecardTest : ScreenTest() {

    @Test
    fun aScoresAnswersOpenFromTheList() {
        val scorecards = openTab<ScorecardFragment>(openMeeting("Contoso discovery call"), "Scorecards")
        settle { texts(scorecards.requireView()).containsAll(listOf("Discovery checklist", "4.0/5")) }

        tap(viewWithText(scorecards.requireView(), "Discovery checklist"))
        val feedback = shown<FeedbackFragment>()

        settle { texts(feedback.requireView()).contains("Did the rep uncover the main pain point?") }
        assertTrue(texts(feedback.requireView()).contains("Was the budget confirmed?"))
    }

    @Test
    fun aMeetingWithoutScorecardsSaysSo() {
        val scorecards = openTab<ScorecardFragment>(openMeeting("Call with Contoso procurement"), "Scorecards")
        settle { texts(scorecards.requireView()).contains(app.getString(com.pritara.android.R.string.scorecards_empty_title)) }
    }
}
