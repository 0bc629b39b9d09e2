package recycler;

/**
 * Result of resolving a global adapter position: the wrapper that owns it and the position inside
 * that wrapper's adapter. One instance is reused while inUse is false.
 */
public final class WrapperPosition {
    public AdapterWrapper wrapper;
    public int localPosition;
    public boolean inUse;
}
