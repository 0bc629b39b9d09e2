/*
 * Empty marker type with no members. HiltDownloaderService casts its component to it before
 * reaching the singleton component.
 */
package com.pritara.android.screens.meetings.offline;

public interface DownloaderServiceEntryPoint {}
