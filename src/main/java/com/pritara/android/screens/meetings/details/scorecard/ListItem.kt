package com.pritara.android.screens.meetings.details.scorecard

import com.pritara.android.screens.enums.Background

/**
 * A scorecard row drawn on a card: its background shape (top, middle, bottom or full), and for
 * comment rows the parent comment, for header rows the header text and its link.
 */
abstract class ListItem : ScorecardItem() {
    open val parent: String? get() = null
    open val background: Background get() = Background.DEFAULT
    open val header: String get() = ""
    open val headerLink: String? get() = null
}
