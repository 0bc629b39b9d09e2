/*
 * Forwards filter list events from the team filter fragment's member adapter to its view model and
 * the event bus. A position is selected only if its row is a member filter. Organizer edits go to
 * updateOrganizer, query edits post TeamUnselected on the default EventBus, and email edits do
 * nothing.
 */
package com.pritara.android.screens.meetings.filters.team;

import com.pritara.android.screens.events.BusEvent;
import com.pritara.android.screens.meetings.filters.FilterViewItem;

import app.meetings.filters.FilterAdapter;
import app.meetings.filters.FilterListener;
import app.meetings.filters.StableItemBase;

public final class TeamFilterListener implements FilterListener {
	public final TeamFilterFragment fragment;

	public TeamFilterListener(final TeamFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEmailChanged(String email) {}

	@Override
	public final void onItemSelected(final Integer num) {
		// Unboxing a null position throws NullPointerException.
		final int intValue = num.intValue();
		final TeamFilterFragment teamFilterFragment = this.fragment;
		final FilterAdapter adapter = teamFilterFragment.memberAdapter;
		StableItemBase item = null;
		// A missing adapter leaves item null, which fails the instanceof check and selects
		// nothing.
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
