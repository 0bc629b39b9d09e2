package recycler;

/**
 * The view type lookup of one sub-adapter in a concatenating adapter: a maps the sub-adapter's
 * local view types to global ones, b the global types back to local ones, c is the wrapper of
 * the sub-adapter and d the store that hands out global types to all wrappers.
 */
public final class ViewTypeLookup {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public ViewTypeLookup(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
