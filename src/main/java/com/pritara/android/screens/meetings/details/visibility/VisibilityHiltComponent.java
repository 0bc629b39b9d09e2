/*
 * Empty marker interface that HiltVisibilityTeamFragmentBase casts its generated component to.
 */
package com.pritara.android.screens.meetings.details.visibility;

public interface VisibilityHiltComponent {
}
