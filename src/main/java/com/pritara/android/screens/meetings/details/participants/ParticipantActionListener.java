/*
 * Callbacks that a participant click reports to, by email or by name and email.
 */
package com.pritara.android.screens.meetings.details.participants;

public interface ParticipantActionListener
{
    void onEmailSelected(String str);

    void onItemSelected2(Integer num);

    void onPersonSelected(String str, String str2);
}
