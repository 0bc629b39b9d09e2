/*
 * Empty marker type that the notes fragment's generated component is cast to.
 */
package com.pritara.android.screens.meetings.details.notes;

public interface NotesFragmentEntryPoint
{
}
