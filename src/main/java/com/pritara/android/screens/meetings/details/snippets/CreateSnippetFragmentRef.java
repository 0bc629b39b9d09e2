package com.pritara.android.screens.meetings.details.snippets;

/**
 * Holds one final reference to a CreateSnippetFragment and adds no behavior.
 */
public final class CreateSnippetFragmentRef {
   public final CreateSnippetFragment fragment;

   public CreateSnippetFragmentRef(CreateSnippetFragment fragment) {
      this.fragment = fragment;
   }
}
