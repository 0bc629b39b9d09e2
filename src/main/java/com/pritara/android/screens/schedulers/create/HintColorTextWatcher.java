/*
 * Recolors a TextInputLayout hint after each finished edit and, for one kind, also updates the
 * fragment's next-step state. The constructor that is called fixes both kind and the binding type
 * stored in viewHolder, and afterTextChanged casts viewHolder back according to kind, so the two
 * always match. beforeTextChanged and onTextChanged do nothing, so all work happens once the edit
 * is complete.
 */
package com.pritara.android.screens.schedulers.create;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import databinding.AgendaFieldBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Colors a TextInputLayout hint with one color while its field has text and another while
 * it is empty. Kind 0 only recolors; kind 1 also refreshes the fragment's filter button
 * state after every edit.
 */
public final class HintColorTextWatcher implements TextWatcher {
        /**
         * Typed as Object because it holds either an AgendaFieldBinding (kind 0) or a
         * TextFieldBinding (kind 1).
         */
        public final Object viewHolder;
        public final OneSchedulerFragment fragment;
        /**
         * Set only by the constructors; afterTextChanged treats any value other than 0 as the
         * TextFieldBinding case.
         */
        public final int kind;

        public HintColorTextWatcher(AgendaFieldBinding viewHolder, OneSchedulerFragment fragment) {
            this.kind = 0;
            this.viewHolder = viewHolder;
            this.fragment = fragment;
        }

        public HintColorTextWatcher(databinding.TextFieldBinding viewHolder, OneSchedulerFragment fragment) {
            this.kind = 1;
            this.fragment = fragment;
            this.viewHolder = viewHolder;
        }

        private void ignoreEditEvent(int a, int b, int c, CharSequence e) {}

        private void ignoreStepOne(int a, int b, int c, CharSequence e) {}

        private void ignoreStepTwo(int a, int b, int c, CharSequence e) {}

        private void ignoreBeforeEdit(int a, int b, int c, CharSequence e) {}

        /**
         * Both kinds return at once, so only afterTextChanged reacts to edits.
         */
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            switch (kind) {
                case 0:
                case 1:
                    return;
            }
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (kind) {
                case 0:
                case 1:
                    return;
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
            switch (kind) {
                case 0: {
                    AgendaFieldBinding viewHolderNullSafe = (AgendaFieldBinding) viewHolder;

                    // A null Editable skips the recolor and leaves the hint colors unchanged.
                    if (s != null) {
                        int length = s.length();
                        boolean hasText = length > 0;

                        // The length decides the color, for example: deleting the last character
                        // gives length 0, so the empty-field color is used.
                        int xmlColor = hasText ? 2131100506 : 2131100515;
                        int color = fragment.requireContext().getColor(xmlColor);
                        // The same list goes to both the hint color and the default hint color, so
                        // the hint shows one color whether the field is focused or not.
                        ColorStateList colorStateList = ColorStateList.valueOf(color);

                        ((TextInputLayout) viewHolderNullSafe.b).setHintTextColor(colorStateList);
                        ((TextInputLayout) viewHolderNullSafe.b).setDefaultHintTextColor(colorStateList);
                    }
                    return;
                }
                default: {
                    databinding.TextFieldBinding viewHolderNullSafe = (databinding.TextFieldBinding) viewHolder;

                    // As in kind 0, a null Editable skips only the recolor.
                    if (s != null) {
                        int length = s.length();
                        boolean hasText = length > 0;

                        int xmlColor = hasText ? 2131100506 : 2131100515;
                        int color = fragment.requireContext().getColor(xmlColor);
                        ColorStateList colorStateList = ColorStateList.valueOf(color);

                        ((TextInputLayout) viewHolderNullSafe.c).setHintTextColor(colorStateList);
                        ((TextInputLayout) viewHolderNullSafe.c).setDefaultHintTextColor(colorStateList);
                    }
                    // This runs even when the Editable is null, so the fragment state is updated
                    // on every edit of this field.
                    fragment.updateEventNextState();
                }
            }
        }
    }
