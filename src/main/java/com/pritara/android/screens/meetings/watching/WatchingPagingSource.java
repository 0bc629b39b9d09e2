/*
 * Subclass of LoadStateFooterAdapter that adds no members of its own.
 */
package com.pritara.android.screens.meetings.watching;

import com.pritara.android.screens.meetings.watching.LoadStateFooterAdapter;

public final class WatchingPagingSource extends LoadStateFooterAdapter {
}
