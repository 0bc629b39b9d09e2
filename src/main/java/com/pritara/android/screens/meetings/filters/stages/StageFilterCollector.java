/*
 * Receives LoadResult emissions for the stage filter view model, with the constructor's integer
 * choosing the handling. Mode 1 takes a stage filter load: on success with a non-empty list it
 * records each stage's label and display order in pipelineNames and adds an "Other" entry under a
 * null key. It then collects the stages pipeline flow with a mode 0 collector, so the pipeline
 * load starts only after the names exist. Any mode other than 1 passes the result and selectedIds
 * to handleStagesResult.
 */
package com.pritara.android.screens.meetings.filters.stages;

import com.pritara.android.domains.models.StageFilters;
import com.pritara.android.domains.models.Stages;
import com.pritara.android.domains.models.StagesParams;
import com.pritara.android.domains.repositories.StagesPipelinesKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;
import state.LoadResult.Success;

public final class StageFilterCollector implements FlowCollector {
	public final int _switch;
	public final StageFilterViewModel viewModel;
	public final List selectedIds;

	public StageFilterCollector(final StageFilterViewModel stageFilterViewModel, final List list, final int i) {
		this._switch = i;
		this.viewModel = stageFilterViewModel;
		this.selectedIds = list;
	}

	@Override
	public final Object emit(final Object obj, final Continuation continuation) {
		switch (_switch) {
			case 0:
				this.viewModel.handleStagesResult((LoadResult) obj, this.selectedIds);
				break;
			case 1:
				final LoadResult result = (LoadResult) obj;
				// A non-success result goes straight to uiState. A success changes nothing if its
				// data is not StageFilters or its list is null or empty.
				if (result instanceof Success) {
					final Object value2 = ((Success) result).data;
					if (value2 instanceof StageFilters) {
						final List<Stages> collect = ((StageFilters) value2).getResults();
						if (collect != null && !collect.isEmpty()) {
							final List list = new ArrayList(collect.size());
							for (Stages stage : collect) {
								// putIfAbsent keeps the first pair for a repeated external id.
								list.add(this.viewModel.pipelineNames.putIfAbsent(
										stage.getExternalId(),
										new Pair(stage.getLabel(), stage.getDisplayOrder())));
							}
							// The "Other" order is the map size before insertion, so a map holding
							// three entries gives it order 3.
							this.viewModel.pipelineNames.putIfAbsent(null, new Pair("Other", this.viewModel.pipelineNames.size()));
							final StageFilterViewModel viewModel = this.viewModel;
							final Flow stagesPipelines = StagesPipelinesKt.stagesPipelines(viewModel.repository, new StagesParams(viewModel.page, false, null, viewModel.crmProviderUuid));
							final StageFilterCollector stageFilterCollector = new StageFilterCollector(this.viewModel, this.selectedIds, 0);
							// Returning COROUTINE_SUSPENDED passes the suspension up, so the
							// caller resumes only when the pipeline collection completes.
							if (stagesPipelines.collect(stageFilterCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
								return CoroutineSingletons.COROUTINE_SUSPENDED;
							}
						}
					}
				} else {
					this.viewModel.uiState.setValue(result);
				}
				break;
			default:
				final LoadResult result2 = (LoadResult) obj;
				this.viewModel.handleStagesResult(result2, this.selectedIds);
				break;
		}
		return Unit.INSTANCE;
	}
}
