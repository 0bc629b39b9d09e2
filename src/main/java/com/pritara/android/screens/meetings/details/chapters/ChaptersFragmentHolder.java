/*
 * Holds a single final reference to a ChaptersFragment and has no behaviour of its own.
 */
package com.pritara.android.screens.meetings.details.chapters;

public final class ChaptersFragmentHolder {
    public final ChaptersFragment fragment;

    public ChaptersFragmentHolder(ChaptersFragment chaptersFragment) {
        this.fragment = chaptersFragment;
    }
}
