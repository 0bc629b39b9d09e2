/*
 * Empty type that the Hilt component is cast to inside CreateSnippetFragmentBase.inject.
 */
package com.pritara.android.screens.meetings.details.snippets;

public interface CreateSnippetEntryPoint {
}
