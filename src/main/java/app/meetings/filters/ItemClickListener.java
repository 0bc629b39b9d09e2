/*
 * Handles a click on one filter row by dispatching on a fixed action code, acting on the
 * FilterAdapter's items, itemStates and listener. Codes 0 to 3 and 8 only toggle selection; 4, 5
 * and any other unlisted code toggle and then report the position; 6 flips a member row's
 * organizer flag; 7 deletes the row. The adapter holds all shared state, so each listener keeps
 * only the adapter, the position and the code.
 */
package app.meetings.filters;

import android.view.View;

import com.pritara.android.screens.meetings.filters.FilterViewItem;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which click behaviour applies to the row.
    public final int action;
    public final FilterAdapter adapter;
    /**
     * The position is captured once when the listener is built, and every branch uses it rather
     * than the holder's current position.
     */
    public final int position;

    public ItemClickListener(FilterAdapter filterAdapter, int position, int action) {
        this.action = action;
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.adapter.toggleSelection(this.position);
                return;
            case 1:
                this.adapter.toggleSelection(this.position);
                return;
            case 2:
                this.adapter.toggleSelection(this.position);
                return;
            case 3:
                this.adapter.toggleSelection(this.position);
                return;
            // The toggle runs before onItemSelected, and a null listener only skips the report.
            case 4: {
                FilterAdapter adapter = this.adapter;
                int position = this.position;
                adapter.toggleSelection(position);
                FilterListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                return;
            }
            case 5: {
                FilterAdapter adapter = this.adapter;
                int position = this.position;
                adapter.toggleSelection(position);
                FilterListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                return;
            }
            case 6: {
                FilterAdapter adapter = this.adapter;
                // The organizer and remove branches do nothing on an empty list.
                if (adapter.items.size() > 0) {
                    int position = this.position;
                    StableItemBase item = adapter.getItemAt(position);
                    // Only member rows carry an organizer flag, so a click on any other item type
                    // here has no effect.
                    if (item instanceof FilterViewItem.MemberFilter) {
                        FilterViewItem.MemberFilter filter = (FilterViewItem.MemberFilter) item;
                        filter.setOrganizer(!filter.getOrganizer());
                        // The row is redrawn first, and the listener gets the flag read back from
                        // the item after the flip.
                        adapter.notifyItemChanged(position);
                        FilterListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onOrganizerChanged(filter.getEmail(), filter.getOrganizer());
                        }
                    }
                }
                return;
            }
            case 7: {
                FilterAdapter adapter = this.adapter;
                if (adapter.items.size() > 0) {
                    List items = adapter.items;
                    int position = this.position;
                    // The item and its state entry are removed at the same index so the two lists
                    // stay aligned.
                    items.remove(position);
                    adapter.itemStates.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rows after the removed one shift up and are rebound; removing position 2
                    // from five items leaves four, so the count is 4 - 2 = 2 and positions 2 and 3
                    // are refreshed.
                    adapter.notifyItemRangeChanged(position, items.size() - position);
                }
                return;
            }
            case 8:
                this.adapter.toggleSelection(this.position);
                return;
            default: {
                FilterAdapter adapter = this.adapter;
                int position = this.position;
                adapter.toggleSelection(position);
                FilterListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                return;
            }
        }
    }
}
