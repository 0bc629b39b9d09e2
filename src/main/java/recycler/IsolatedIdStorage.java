package recycler;

import android.util.LongSparseArray;

/**
 * Gives every sub-adapter its own id space: each local id seen for the first time gets the next
 * global id, so equal ids from two sub-adapters never collide.
 */
public final class IsolatedIdStorage implements StableIdStorage {
    public long nextStableId;

    @Override
    public StableIdLookup createStableIdLookup() {
        final LongSparseArray<Long> localToGlobal = new LongSparseArray<>();
        return localId -> {
            Long globalId = localToGlobal.get(localId);
            if (globalId == null) {
                globalId = nextStableId++;
                localToGlobal.put(localId, globalId);
            }
            return globalId;
        };
    }
}
