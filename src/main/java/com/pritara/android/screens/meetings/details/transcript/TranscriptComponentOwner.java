/*
 * Empty marker interface; HiltTranscriptFragmentBase casts its generated component to it.
 */
package com.pritara.android.screens.meetings.details.transcript;

public interface TranscriptComponentOwner {
}
