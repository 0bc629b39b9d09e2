/*
 * Runs the stage filter fragment's button actions, choosing one behavior by the integer given at
 * construction; each branch that calls applySelection sets selectionChanged just before it.
 */
package com.pritara.android.screens.meetings.filters.stages;

import android.view.View;

import app.meetings.filters.FilterAdapter;

public final class StageFilterClickListener implements View.OnClickListener {
	public final int _switch;
	public final StageFilterFragment fragment;

	public StageFilterClickListener(final StageFilterFragment obj, final int i) {
		this._switch = i;
		this.fragment = obj;
	}

	@Override
	public final void onClick(final View view) {
		// Modes 0 and 2 behave alike; any value other than 0, 1 or 2 takes the default branch.
		switch (_switch) {
			case 0:
				final StageFilterFragment stageFilterFragment = fragment;
				stageFilterFragment.selectionChanged = false;
				stageFilterFragment.applySelection();
				return;
			// Clears the view model's and the adapter's selections together so they agree, then
			// applies with selectionChanged true.
			case 1:
				final StageFilterFragment stageFilterFragment3 = fragment;
				stageFilterFragment3.getViewModel().selectedFilters.clear();
				FilterAdapter adapter = stageFilterFragment3.adapter;
				if (adapter != null) {
					adapter.clearSelections();
				}
				stageFilterFragment3.updateApplyButton();
				stageFilterFragment3.selectionChanged = true;
				stageFilterFragment3.applySelection();
				return;
			case 2:
				final StageFilterFragment stageFilterFragment2 = fragment;
				stageFilterFragment2.selectionChanged = false;
				stageFilterFragment2.applySelection();
				return;
			default:
				final StageFilterFragment stageFilterFragment4 = fragment;
				// An empty selection makes this click a no-op.
				if (stageFilterFragment4.getViewModel().selectedFilters.size() > 0) {
					stageFilterFragment4.selectionChanged = true;
					stageFilterFragment4.applySelection();
				}
				return;
		}
	}
}
