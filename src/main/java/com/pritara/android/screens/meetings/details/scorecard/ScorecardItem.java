/*
 * Shared base type for the scorecard list's entry classes.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public abstract class ScorecardItem {
}
