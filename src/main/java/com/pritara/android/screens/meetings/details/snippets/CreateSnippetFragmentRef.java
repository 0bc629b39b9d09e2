package com.pritara.android.screens.meetings.details.snippets;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

/**
 * Holds one final reference to a CreateSnippetFragment, whose slider labels it updates when the
 * snippet's range slider moves.
 */
public final class CreateSnippetFragmentRef implements RangeSlider.OnChangeListener {
   public final CreateSnippetFragment fragment;

   public CreateSnippetFragmentRef(CreateSnippetFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
      fragment.updateSliderLabels(slider.getValues());
   }
}
