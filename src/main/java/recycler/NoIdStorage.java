package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Used when the concatenating adapter has no stable ids: every id is NO_ID.
 */
public final class NoIdStorage implements StableIdStorage {

    @Override
    public StableIdLookup createStableIdLookup() {
        return localId -> RecyclerView.NO_ID;
    }
}
