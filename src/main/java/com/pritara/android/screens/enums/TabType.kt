/*
 * Twenty-one constants, DEFAULT at ordinal 0 and SUBSCRIBED at 20; inserting or reordering entries
 * shifts the ordinals of all later ones.
 */
package com.pritara.android.screens.enums

enum class TabType {
    DEFAULT,
    MY,
    ALL,
    TEAM,
    ORG,
    SAVED,
    NOTES,
    SHARED,
    CUSTOM,
    MANAGED,
    TEAMMATE,
    ANALYSIS,
    SNIPPETS,
    COMMENTS,
    KEYWORDS,
    CHAPTERS,
    WATCHING,
    QUESTIONS,
    SCORECARDS,
    TRANSCRIPT,
    SUBSCRIBED
}
