/*
 * Keeps values in an access-ordered LinkedHashMap of CacheEntry records, whose weights sum to
 * size. Once size exceeds maxSize it evicts from the least recently used end. put2 weighs each
 * value with sizeOf, replaces any old entry and trims; get2 reads a value and, through access
 * order, marks it recently used. entryRemoved is called for each value dropped.
 */
package app.media2;

import app.cache.CacheEntry;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Used either as a size-bounded LRU cache, where store holds the entry map, or as a holder
 * for a pending exception that is rethrown once a deadline has passed, where store holds the
 * exception.
 */
public class SizeBoundedCache
{
    public Serializable store;
    public long maxSize;
    public long size;

    public SizeBoundedCache(long maxSize)
    {
        // Access order true makes get2 and put2 move the key to the end, so eviction takes the
        // least recently used entry. Example: with maxSize 3, putting a, b and c, reading a, then
        // putting d evicts b.
        this.store = new LinkedHashMap(100, 0.75F, true);
        this.maxSize = maxSize;
    }

    public SizeBoundedCache()
    {
        // This constructor and the int one leave store null, so get2 throws NullPointerException
        // on such instances. Here put2 returns null at once, since any size is at least this
        // maxSize.
        this.maxSize = -9223372036854775807L;
        this.size = -9223372036854775807L;
    }

    public SizeBoundedCache(int i) {}

    public synchronized Object get2(Object key) {
        CacheEntry entry = (CacheEntry) ((LinkedHashMap) this.store).get(key);
        return entry != null ? entry.value : null;
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public void entryRemoved(Object key, Object oldValue) {
    }

    public synchronized Object put2(Object key, Object value) {
        int valueSize = this.sizeOf(value);
        // A value weighing maxSize or more is not stored: it goes to entryRemoved and any existing
        // entry for key stays. With sizeOf 1, a maxSize of 1 rejects every put.
        if ((long)valueSize >= this.maxSize) {
            this.entryRemoved(key, value);
            return null;
        } else {
            if (value != null) {
                this.size += (long)valueSize;
            }

            CacheEntry newEntry = value == null ? null : new CacheEntry(value, valueSize);
            CacheEntry oldEntry = (CacheEntry) ((LinkedHashMap) this.store).put(key, newEntry);
            if (oldEntry != null) {
                this.size -= (long)oldEntry.weight;
                // A null new value also counts as different, so replacing a value with null
                // reports the old value.
                if (!oldEntry.value.equals(value)) {
                    this.entryRemoved(key, oldEntry.value);
                }
            }

            this.trimToSize(this.maxSize);
            return oldEntry != null ? oldEntry.value : null;
        }
    }

    public synchronized void trimToSize(long maxSize) {
        while(this.size > maxSize) {
            Iterator i = ((LinkedHashMap) this.store).entrySet().iterator();
            Map.Entry toEvict = (Map.Entry)i.next();
            CacheEntry entry = (CacheEntry)toEvict.getValue();
            this.size -= (long)entry.weight;
            Object key = toEvict.getKey();
            i.remove();
            this.entryRemoved(key, entry.value);
        }
    }
}
