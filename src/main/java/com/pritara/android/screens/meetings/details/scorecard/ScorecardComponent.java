/*
 * An empty interface; the feedback fragment casts its generated component to this type before
 * injecting.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public interface ScorecardComponent {
}
