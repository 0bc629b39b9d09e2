package com.pritara.android.screens.meetings.record;

/**
 * Declares no members. RecordFragmentBase casts its component to this type before casting it to
 * MainComponent.
 */
public interface RecordingContract {

}
