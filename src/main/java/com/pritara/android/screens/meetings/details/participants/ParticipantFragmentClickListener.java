/*
 * Click handler for the participant dialog. Action 0 dismisses the dialog, and any other action
 * opens an add-participant dialog as a child fragment. The new dialog's arguments carry the
 * fragment's uuid, flow type, self-meeting flag and email. They also carry the entities of the
 * attendees the adapter already lists.
 */
package com.pritara.android.screens.meetings.details.participants;

import android.view.View;

import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment;

import androidx.core.os.BundleKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ParticipantFragmentClickListener implements View.OnClickListener
{
	public final int action;

	public final ParticipantFragment fragment;

	public ParticipantFragmentClickListener(ParticipantFragment tParticipantFragment, int tAction)
	{
		action = tAction;
		fragment = tParticipantFragment;
	}

	@Override
	public final void onClick(View p_1)
	{
		if (action == 0)
		{
			fragment.dismiss();

			return;
		}

		ParticipantFragment hiltFragment;
		AddParticipantFragment participantFragment;
		Iterable tableItems;

		participantFragment = new AddParticipantFragment();

		hiltFragment = fragment;

		Pair inPair1 = new Pair<>("EXTRA_UUID", hiltFragment.uuid);
		Pair inPair2 = new Pair<>("EXTRA_FLOW", hiltFragment.type);
		Pair inPair3 = new Pair<>("SELF_MEETING", hiltFragment.selfMeeting);
		Pair inPair4 = new Pair<>("EXTRA_EMAIL", hiltFragment.email);

		ParticipantsAdapter adapter;

		Object obj;

		Pair existParticipants;

		adapter = hiltFragment.adapter;

		obj = null;

		// Without an adapter the participants extra stays null, and an adapter with no items gives
		// an empty list.
		if (adapter != null)
		{
			if (adapter.items.size() > 0)
			{
				tableItems = adapter.items;

				// Entities of the attendees already listed
				ArrayList attendees = new ArrayList<>();

				for (Object obj1 : tableItems)
				{
					// Items of any other type are left out.
					if (obj1 instanceof AttendeeItem)
					{
						attendees.add(obj1);
					}
				}

				// The list is presized to the attendee count, so three attendees give a capacity
				// of 3.
				ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attendees, 10));

				for (AttendeeItem typedItem : (ArrayList<AttendeeItem>) attendees)
				{
					entities.add(typedItem.getEntity());
				}

				obj = entities;
			}
			else
			{
				obj = EmptyList.INSTANCE;
			}
		}

		existParticipants = new Pair<>("EXTRA_PARTICIPANTS", obj);

		participantFragment.setArguments(BundleKt.bundleOf(inPair1, inPair2, inPair3, inPair4, existParticipants));

		// Shown through this fragment's child fragment manager and tagged with the class name.
		participantFragment.show(hiltFragment.getChildFragmentManager(), AddParticipantFragment.class.getName());
	}
}
