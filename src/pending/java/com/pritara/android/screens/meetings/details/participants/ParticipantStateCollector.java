/*
 * Flow collector that passes each emitted load result to the view model's participant emitter.
 * Both action branches make the same call, with null for the two middle arguments and 6 as the
 * last one. Each branch then returns Unit so the flow resumes.
 */
package com.pritara.android.screens.meetings.details.participants;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import results.LoadResult;

public final class ParticipantStateCollector implements FlowCollector
{
    public final int action;

    public final ParticipantViewModel viewModel;

	public ParticipantStateCollector(ParticipantViewModel innerPublicView, int tAction)
	{
		action = tAction;
		viewModel = innerPublicView;
	}

	@Override
	public final Object emit(Object value, Continuation continuation)
	{
		switch (action)
		{
			case 0:
			{
				// A value that is not a LoadResult throws ClassCastException here.
				var tLoadResult = ((LoadResult) value);

				ParticipantViewModel.emitParticipants(viewModel, tLoadResult, null, null, 6);

				return Unit.INSTANCE;
			}
			default:
			{
				var tLoadResult = ((LoadResult) value);

				ParticipantViewModel.emitParticipants(viewModel, tLoadResult, null, null, 6);

				return Unit.INSTANCE;
			}
		}
	}
}
