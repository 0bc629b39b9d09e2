package com.pritara.android.screens.meetings.watching;

import android.widget.FrameLayout;

import holders.FontRequestHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Frame holder. The binding's root must be a FrameLayout, otherwise the constructor's cast throws.
 */
public final class WatchingFrameViewHolder extends ViewHolder {
    public final FontRequestHolder binding;

    public WatchingFrameViewHolder(FontRequestHolder fontRequestHolder) {
        super((FrameLayout) fontRequestHolder.root);
        this.binding = fontRequestHolder;
    }
}
