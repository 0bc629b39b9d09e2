/*
 * Empty marker interface; HiltVisibilityHostFragment casts its generated component to it.
 */
package com.pritara.android.screens.meetings.details.visibility;

public interface VisibilityComponentOwner {
}
