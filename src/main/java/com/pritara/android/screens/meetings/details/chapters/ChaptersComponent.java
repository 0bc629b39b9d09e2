package com.pritara.android.screens.meetings.details.chapters;

/** Injector for {@link ChaptersFragment}, implemented by the generated fragment component. */
public interface ChaptersComponent {
}
