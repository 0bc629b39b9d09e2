package com.pritara.android.screens.schedulers.create;

import kotlin.text.StringsKt;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.Regex;

/**
 * Rewrites the field's text after each edit: runs of two or more whitespace characters
 * become one space, spaces are replaced by the separator, and the result is written back
 * with the cursor at the end. The watcher removes itself while writing so that it is not
 * re-entered. Afterwards it recolors the field hint and refreshes the save button state.
 */
public final class SeparatorTextWatcher implements TextWatcher {
        public final String separator = StringsKt.trim((CharSequence) " - ").toString();
        public final databinding.TextFieldBinding viewHolder;
        public final OneSchedulerFragment fragment;

        public SeparatorTextWatcher(databinding.TextFieldBinding viewHolder, OneSchedulerFragment fragment) {
            this.viewHolder = viewHolder;
            this.fragment = fragment;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            Editable editable = s;

            databinding.TextFieldBinding viewHolderNullSafe = viewHolder;
            TextInputEditText editTextIntervalHolder = (TextInputEditText) viewHolderNullSafe.b;

            // Removed first, so the setText below does not call afterTextChanged again and loop.
            editTextIntervalHolder.removeTextChangedListener(this);

            if (editable != null) {
                String input = editable.toString();

                // Example: "a   b" becomes "a b" before the separator step.
                input = new Regex("\\s{2,}").replace(input, " ");

                input = StringsKt.replace(input, " ", separator, true);

                input = StringsKt.trim((CharSequence) input).toString();

                // The watcher is detached here, so this write does not re-enter it.
                editTextIntervalHolder.setText(input);

                // move cursor to end
                editTextIntervalHolder.setSelection(input.length());
            }

            // Re-added on every path, null input included, so the field stays watched.
            editTextIntervalHolder.addTextChangedListener(this);

            if (editable != null) {
                int length = editable.length();
                boolean hasText = length > 0;

                // Non-empty and empty fields get different hint color resources. This pair matches
                // HintColorTextWatcher.
                int xmlColor = hasText ? 2131100506 : 2131100515;
                int color = fragment.requireContext().getColor(xmlColor);
                ColorStateList colorStateList = ColorStateList.valueOf(color);

                ((TextInputLayout) viewHolderNullSafe.c).setHintTextColor(colorStateList);
                ((TextInputLayout) viewHolderNullSafe.c).setDefaultHintTextColor(colorStateList);
            }
            // Runs on every edit, even when s is null.
            fragment.updatePrefSubmitState();
        }
    }
