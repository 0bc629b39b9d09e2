package recycler;

/**
 * All sub-adapters share one id pool: a local id is used unchanged as the global id.
 */
public final class SharedIdStorage implements StableIdStorage {

    @Override
    public StableIdLookup createStableIdLookup() {
        return localId -> localId;
    }
}
