package com.pritara.android.screens.meetings.watching;

import androidx.paging.S_2;

/**
 * Declares no members. All of its behavior comes from the superclass.
 */
public final class WatchingPagingSource extends S_2 {
}
