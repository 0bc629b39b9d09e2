/*
 * Empty marker interface that HiltTranscriptHostFragment casts its generated component to.
 */
package com.pritara.android.screens.meetings.details.transcript;

public interface TranscriptEntryPoint {
}
