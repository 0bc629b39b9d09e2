/*
 * Empty marker type that the participant dialog's generated component is cast to on attach.
 */
package com.pritara.android.screens.meetings.details.participants;

public interface ParticipantFragmentEntryPoint
{
}
