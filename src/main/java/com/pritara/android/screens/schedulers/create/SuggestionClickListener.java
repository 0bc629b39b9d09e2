/*
 * Handles a dropdown click for one scheduler field by writing the chosen item's text into the
 * field and recoloring its hint. The kind fixed in the constructor picks the adapter: 0 frequency,
 * 1 time, 2 reminder, 3 duration, 4 repeat count, and any other value repeat unit. If that adapter
 * is null or the item at the clicked position has an unexpected type, no text is written, but the
 * hint is still recolored. Only kind 0 maps the item through a label lookup and updates the
 * fragment afterwards.
 */
package com.pritara.android.screens.schedulers.create;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;

import app.picker.Normal;
import app.picker.OptionAdapter;
import app.picker.ResolvedSuggestion;
import app.picker.SuggestionItem;

import com.pritara.android.screens.customs.auto.PritaraAutoCompleteView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dropdown click handler for the scheduler's option fields. The kind picks which of the
 * fragment's adapters is read; the chosen item's text is written into the field's
 * {@link PritaraAutoCompleteView} and the field's hint colors are reset. Kind 0 resolves the
 * label through the adapter and also refreshes the filter button state.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
        /**
         * Nothing checks that kind matches the field the binding belongs to, so a mismatch writes
         * another adapter's items into this field.
         */
        public final int kind;
        public final OneSchedulerFragment fragment;
        /**
         * Every branch casts the binding's b to PritaraAutoCompleteView and its c to
         * TextInputLayout, so it must hold those two views.
         */
        public final databinding.DropdownFieldBinding binding;

        /**
         * The listener keeps no other state, so one instance per field and kind is enough.
         */
        public SuggestionClickListener(OneSchedulerFragment fragment, databinding.DropdownFieldBinding binding, int kind) {
            this.kind = kind;
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public final void onItemClick(AdapterView parent, android.view.View view, int position, long id) {
            switch (kind) {
                case 0: {
                    // The local variable shadows the field, so the adapter is read from the
                    // fragment at click time, not at construction.
                    OneSchedulerFragment fragment = this.fragment;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    TextInputLayout holderLayout = (TextInputLayout) viewHolder.c;
                    // Null until the fragment sets it; in that case only the hint recolor below
                    // runs.
                    OptionAdapter adapter = fragment.frequencyAdapter;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        // Only ResolvedSuggestion items are handled: their type goes through
                        // adapter.getLabel and the result becomes the text. Any other item leaves
                        // the text unchanged.
                        if (item instanceof ResolvedSuggestion) {
                            String label = adapter.getLabel(((ResolvedSuggestion) item).type);
                            PritaraAutoCompleteView holderView = (PritaraAutoCompleteView) viewHolder.b;
                            // Passing false as the filter flag sets the text without starting
                            // autocomplete filtering, so the dropdown is not reopened with matches
                            // for the new text.
                            holderView.setText(label, false);
                            // Called only when text was actually written, unlike the hint recolor
                            // below.
                            fragment.updateEventNextState();
                        }
                    }
                    // This is the same color resource HintColorTextWatcher uses for a field that
                    // holds text, so the field looks filled after any click.
                    holderLayout.setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    holderLayout.setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    return;
                }
                // Kinds 1 to 5 differ only in the adapter they read: the item must be Normal, its
                // text is written as it is with no label lookup, and the fragment is not notified.
                case 1: {
                    OneSchedulerFragment fragment = this.fragment;
                    // Read at click time; a null adapter skips the text but not the recolor.
                    OptionAdapter adapter = fragment.timeAdapter;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        if (item instanceof Normal) {
                            ((PritaraAutoCompleteView) viewHolder.b).setText(((Normal) item).text, false);
                        }
                    }
                    ((TextInputLayout) viewHolder.c).setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    ((TextInputLayout) viewHolder.c).setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    // Without this return, control would fall through into the reminder branch.
                    return;
                }
                case 2: {
                    OneSchedulerFragment fragment = this.fragment;
                    // The reminder field uses the same Normal-only handling as the time field.
                    OptionAdapter adapter = fragment.reminderAdapter;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        if (item instanceof Normal) {
                            ((PritaraAutoCompleteView) viewHolder.b).setText(((Normal) item).text, false);
                        }
                    }
                    ((TextInputLayout) viewHolder.c).setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    ((TextInputLayout) viewHolder.c).setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    return;
                }
                case 3: {
                    OneSchedulerFragment fragment = this.fragment;
                    // The duration field uses the same Normal-only handling as the time field.
                    OptionAdapter adapter = fragment.durationAdapter;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        if (item instanceof Normal) {
                            ((PritaraAutoCompleteView) viewHolder.b).setText(((Normal) item).text, false);
                        }
                    }
                    ((TextInputLayout) viewHolder.c).setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    ((TextInputLayout) viewHolder.c).setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    return;
                }
                case 4: {
                    OneSchedulerFragment fragment = this.fragment;
                    // The repeat count field uses the same Normal-only handling as the time field.
                    OptionAdapter adapter = fragment.repeatCountAdapter;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        if (item instanceof Normal) {
                            ((PritaraAutoCompleteView) viewHolder.b).setText(((Normal) item).text, false);
                        }
                    }
                    ((TextInputLayout) viewHolder.c).setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    ((TextInputLayout) viewHolder.c).setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    return;
                }
                // Any kind outside 0 to 4 ends up here, so an unexpected value uses the repeat
                // unit adapter without an error.
                default: {
                    OneSchedulerFragment fragment = this.fragment;
                    // Read at click time, like the adapters in the other branches.
                    OptionAdapter adapter = fragment.repeatUnitAdapter;
                    databinding.DropdownFieldBinding viewHolder = binding;
                    if (adapter != null) {
                        SuggestionItem item = adapter.getItem(position);
                        if (item instanceof Normal) {
                            ((PritaraAutoCompleteView) viewHolder.b).setText(((Normal) item).text, false);
                        }
                    }
                    ((TextInputLayout) viewHolder.c).setHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    ((TextInputLayout) viewHolder.c).setDefaultHintTextColor(ColorStateList.valueOf(fragment.requireContext().getColor(2131100506)));
                    // Both hint colors are set before returning, whether or not text was written.
                    return;
                }
            }
        }
    }
