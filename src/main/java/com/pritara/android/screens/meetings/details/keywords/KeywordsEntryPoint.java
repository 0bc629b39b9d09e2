/*
 * Marker type to which inject casts the fragment component before reading dependencies.
 */
package com.pritara.android.screens.meetings.details.keywords;

public interface KeywordsEntryPoint {
}
