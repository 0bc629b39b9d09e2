/*
 * Scorecard title row holding a WhichScore, which is PAST unless another is given.
 */
package com.pritara.android.screens.meetings.details.scorecard

import com.pritara.android.screens.enums.WhichScore

data class TitleItem(
    val which: WhichScore = WhichScore.PAST,
) : ScorecardItem() {
    override fun toString(): String {
        return "TitleItem(which=$which)"
    }
}
