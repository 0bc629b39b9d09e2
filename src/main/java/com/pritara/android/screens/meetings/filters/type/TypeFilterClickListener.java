/*
 * Runs the type filter fragment's button actions, choosing one by the integer given at
 * construction; each branch that applies sets hasChanges right before applySelection.
 */
package com.pritara.android.screens.meetings.filters.type;

import android.view.View;

import app.meetings.filters.FilterAdapter;

public final class TypeFilterClickListener implements View.OnClickListener {
	public final int _switch;
	public final TypeFilterFragment fragment;

	public TypeFilterClickListener(final TypeFilterFragment obj, final int i) {
		this._switch = i;
		this.fragment = obj;
	}

	@Override
	public final void onClick(final View view) {
		// Cases 0 and 2 behave alike; a value such as 3 falls to the default branch.
		switch (_switch) {
			case 2:
				final TypeFilterFragment typeFilterFragment = fragment;
				typeFilterFragment.hasChanges = false;
				typeFilterFragment.applySelection();
				return;
			case 1:
				final TypeFilterFragment typeFilterFragment3 = fragment;
				// With nothing selected this click does nothing.
				if (typeFilterFragment3.getSelectedCount() > 0) {
					typeFilterFragment3.hasChanges = true;
					typeFilterFragment3.applySelection();
				}
				return;
			case 0:
				final TypeFilterFragment typeFilterFragment2 = fragment;
				typeFilterFragment2.hasChanges = false;
				typeFilterFragment2.applySelection();
				return;
			default:
				final TypeFilterFragment typeFilterFragment4 = fragment;
				// Empties the adapter's items rather than only its selections, refreshes the apply
				// button, then applies with hasChanges true.
				FilterAdapter adapter = typeFilterFragment4.adapter;
				if (adapter != null) {
					adapter.clearItems();
				}
				typeFilterFragment4.updateApplyButton();
				typeFilterFragment4.hasChanges = true;
				typeFilterFragment4.applySelection();
				return;
		}
	}
}
