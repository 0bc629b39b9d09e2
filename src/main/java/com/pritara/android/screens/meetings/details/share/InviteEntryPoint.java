/*
 * Empty type that the Hilt component is cast to inside InviteFragmentBase.inject.
 */
package com.pritara.android.screens.meetings.details.share;

public interface InviteEntryPoint {
}
