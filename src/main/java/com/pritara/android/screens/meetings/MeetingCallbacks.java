/*
 * Declares the events the meetings list reports to its host: selection, edits, tab changes, menus,
 * outcome and purpose taps, errors and refresh requests.
 */
package com.pritara.android.screens.meetings;

import android.view.View;

import com.pritara.android.screens.entities.MeetingEntity;
import com.pritara.android.screens.entities.OutcomeEntity;
import com.pritara.android.screens.entities.PurposeEntity;
import com.pritara.android.screens.enums.WhichMeeting;

public interface MeetingCallbacks
{
	void onMeetingSelected(final MeetingEntity meeting);
	
	void onMeetingEdited(final String uuid, final String name, final String secret, final String platform, final String city, final String notes, final MeetingEntity meeting, final String startDate, final String endDate);
	
	void onTabChanged(final WhichMeeting tabType, final boolean isRestore);
	
	void onMeetingMenu(final View view, final MeetingEntity meeting);
	
	/**
	 * The click listeners in this package pass the row entity's uuid and its getRecurring() value;
	 * onPurposeClicked gets the same two values with the purpose last.
	 */
	void onOutcomeClicked(final OutcomeEntity outcome, final String entityId, final boolean isSynced);
	
	void onPurposeClicked(final String entityId, final boolean isSynced, final PurposeEntity purpose);
	
	void onError(final String message);
	
	void onRefresh();
}
