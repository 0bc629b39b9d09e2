/*
 * Bridges one child adapter into the combined list. It caches the child's item count and turns
 * each change event from the child into the same event on the combined adapter, shifted by the
 * number of items in the wrappers before it. Changes that bear on state restoration are passed to
 * the binding's updateStateRestorationPolicy.
 */
package recycler;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CopilotBinding;
import types.ViewTypeStore;

/**
 * One sub-adapter inside a concatenating adapter: keeps its item count, its view type lookup and
 * its stable id lookup, and passes its change notifications on to the concatenating adapter at
 * this wrapper's offset.
 */
public final class AdapterWrapper {
    public final RecyclerView.Adapter adapter;
    public final CopilotBinding binding;
    /** a: local to global types, b: global to local types, c: this wrapper, d: the shared store. */
    public final ViewTypeLookup viewTypeLookup;
    public final StableIdStorage.StableIdLookup stableIdLookup;
    /**
     * This count is kept in step by the observer below rather than asked of the adapter each time;
     * only onChanged re-reads the real count.
     */
    public int itemCount;

    public AdapterWrapper(RecyclerView.Adapter adapter, CopilotBinding binding, ViewTypeStore typeStore, StableIdStorage.StableIdLookup stableIdLookup) {
        this.adapter = adapter;
        this.binding = binding;
        this.viewTypeLookup = new ViewTypeLookup(new SparseIntArray(1), new SparseIntArray(1), this, typeStore);
        this.stableIdLookup = stableIdLookup;
        this.itemCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemCount = AdapterWrapper.this.adapter.getItemCount();
                concat().notifyDataSetChanged();
                binding.updateStateRestorationPolicy();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int count) {
                // The form without a payload forwards a null payload, so both change paths land in
                // the same notifyItemRangeChanged overload.
                concat().notifyItemRangeChanged(offset() + positionStart, count, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int count, Object payload) {
                concat().notifyItemRangeChanged(offset() + positionStart, count, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int count) {
                itemCount += count;
                // Example: with 5 items in earlier wrappers and 4 here, inserting 3 at local
                // position 2 raises itemCount to 7 and sends a combined insert of 3 at position 7.
                concat().notifyItemRangeInserted(offset() + positionStart, count);
                if (itemCount > 0 && AdapterWrapper.this.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                    binding.updateStateRestorationPolicy();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int count) {
                itemCount -= count;
                concat().notifyItemRangeRemoved(offset() + positionStart, count);
                if (itemCount < 1 && AdapterWrapper.this.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                    binding.updateStateRestorationPolicy();
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
                int offset = offset();
                // Only one item is moved on the combined adapter; count is not forwarded.
                concat().notifyItemMoved(offset + fromPosition, offset + toPosition);
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                binding.updateStateRestorationPolicy();
            }
        });
    }

    private RecyclerView.Adapter concat() {
        return (RecyclerView.Adapter) binding.root;
    }

    private int offset() {
        // This is computed on each event rather than stored, because wrappers before this one can
        // grow or shrink at any time.
        return binding.countItemsBefore(this);
    }
}
