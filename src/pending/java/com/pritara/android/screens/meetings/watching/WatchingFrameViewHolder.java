/*
 * List holder that keeps a FontRequestHolder binding and passes its root, cast to FrameLayout, to
 * ListItemHolder.
 */
package com.pritara.android.screens.meetings.watching;

import android.widget.FrameLayout;

import holders.FontRequestHolder;
import recycler.ListItemHolder;

public final class WatchingFrameViewHolder extends ListItemHolder {
    public final FontRequestHolder binding;

    public WatchingFrameViewHolder(FontRequestHolder fontRequestHolder) {
        super((FrameLayout) fontRequestHolder.root);
        this.binding = fontRequestHolder;
    }
}
