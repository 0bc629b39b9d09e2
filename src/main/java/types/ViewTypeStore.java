package types;

import android.util.SparseArray;

import recycler.AdapterWrapper;

/**
 * Global view types of a concatenating adapter: the next free type and the wrapper that owns each
 * type handed out so far.
 */
public final class ViewTypeStore {
    public SparseArray<AdapterWrapper> wrappersByType;
    public int nextViewType;
}
