package app.cache;

/**
 * One value held by a size-bounded cache and the weight it adds to the cache's size.
 */
public final class CacheEntry {
    public final Object value;
    public final int weight;

    public CacheEntry(Object value, int weight) {
        this.value = value;
        this.weight = weight;
    }
}
