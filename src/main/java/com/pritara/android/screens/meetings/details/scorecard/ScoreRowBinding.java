/*
 * Empty interface that declares no members, so implementing it requires nothing.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public interface ScoreRowBinding {
}
