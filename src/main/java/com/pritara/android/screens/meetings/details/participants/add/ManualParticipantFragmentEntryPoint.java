/*
 * Empty marker type that the manual participant dialog's generated component is cast to.
 */
package com.pritara.android.screens.meetings.details.participants.add;

public interface ManualParticipantFragmentEntryPoint
{
}
