/*
 * Abstract base for adapter items; $stable is a constant 0 and the int constructor ignores its
 * argument.
 */
package app.meetings.filters;

public abstract class StableItemBase {
    public static final int $stable = 0;

    public StableItemBase() {
    }

    public StableItemBase(int i) {
    }
}
