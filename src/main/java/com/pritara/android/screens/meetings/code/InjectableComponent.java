package com.pritara.android.screens.meetings.code;

/**
 * Component interface that {@link HiltBaseFragment} casts its generated component to
 * when injecting {@link AccessCodeFragment}.
 */
public interface InjectableComponent {
}
