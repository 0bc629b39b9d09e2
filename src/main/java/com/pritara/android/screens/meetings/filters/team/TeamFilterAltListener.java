/*
 * Forwards filter list events from the team filter fragment's user adapter to its view model and
 * the event bus. A position is selected only when its row is a member filter. Organizer changes go
 * to updateOrganizer, query changes post TeamUnselected, and email changes are ignored.
 */
package com.pritara.android.screens.meetings.filters.team;

import com.pritara.android.screens.events.BusEvent;
import com.pritara.android.screens.meetings.filters.FilterViewItem;

import app.meetings.filters.FilterAdapter;
import app.meetings.filters.FilterListener;
import app.meetings.filters.StableItemBase;

public final class TeamFilterAltListener implements FilterListener {
	public final TeamFilterFragment fragment;

	public TeamFilterAltListener(final TeamFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEmailChanged(String email) {}

	@Override
	public final void onItemSelected(final Integer num) {
		// A null position throws NullPointerException here.
		final int intValue = num.intValue();
		final TeamFilterFragment teamFilterFragment = this.fragment;
		final FilterAdapter adapter = teamFilterFragment.userAdapter;
		StableItemBase item = null;
		// With no adapter the item stays null and the instanceof check fails, so nothing is
		// selected.
		if (adapter != null) {
			item = adapter.getItem(intValue);
		}
		if (item instanceof FilterViewItem.MemberFilter) {
			teamFilterFragment.getViewModel().selectMember((FilterViewItem.MemberFilter) item);
		}
	}

	@Override
	public final void onOrganizerChanged(final String s, final boolean b) {
		this.fragment.getViewModel().updateOrganizer(s, b);
	}

	@Override
	public final void onQueryChanged(final String s) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent.TeamUnselected(s));
	}
}
