package com.pritara.android.screens.meetings.details;

/**
 * Component interface that {@link HiltDetailsBaseFragment} casts its generated component to
 * when injecting {@link DetailsFragment}.
 */
public interface DetailsEntryPoint {
}
