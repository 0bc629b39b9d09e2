package com.pritara.android.screens.meetings.details.analysis;

/** Injector for {@link AnalysisFragment}, implemented by the generated fragment component. */
public interface AnalysisComponent {
}
