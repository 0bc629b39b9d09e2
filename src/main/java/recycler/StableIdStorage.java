package recycler;

/**
 * Hands each wrapped sub-adapter of a concatenating adapter a lookup that turns the sub-adapter's
 * own item ids into ids that are unique across the whole list.
 */
public interface StableIdStorage {

    StableIdLookup createStableIdLookup();

    interface StableIdLookup {
        long localToGlobal(long localId);
    }
}
