package pager;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the login pager: an empty FrameLayout container that the page's fragment view is
 * added to.
 */
public final class PageHolder extends RecyclerView.ViewHolder {
    public PageHolder(FrameLayout container) {
        super(container);
    }
}
