package com.pritara.android.screens.meetings.record;

/**
 * Declares no members. RecordingServiceBase casts its component to this type before casting it to
 * OfflineComponent.
 */
public interface RecordingHost  {

}
