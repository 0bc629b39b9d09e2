package com.pritara.android.screens.meetings;

/**
 * Component view through which MeetingFragment receives its dependencies.
 */
public interface MeetingComponentEntryPoint {
}
