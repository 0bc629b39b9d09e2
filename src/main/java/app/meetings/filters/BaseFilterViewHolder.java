/*
 * Common ViewHolder supertype for the filter rows below; it only passes the item view up.
 */
package app.meetings.filters;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseFilterViewHolder extends ViewHolder {
    public BaseFilterViewHolder(View view) {
        super(view);
    }
}
