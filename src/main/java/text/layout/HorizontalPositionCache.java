/*
 * Caches one horizontal caret position from a TextLayout, so repeated queries for the same offset
 * and mode skip the layout call. A request is turned into an integer key from the offset, the
 * primary or secondary choice, and whether the offset sits on a line start or end. A matching key
 * returns the stored float. Otherwise the value is computed and, when asked, replaces the single
 * stored entry. The cache holds one entry shared by every caller of the instance.
 */
package text.layout;

import androidx.compose.ui.text.android.LayoutCompat_androidKt;
import androidx.compose.ui.text.android.TextLayout;

public final class HorizontalPositionCache {
    public float cachedHorizontal;
    public final TextLayout textLayout;
    /**
     * Starts at -1 so the first lookup never hits, because any nonnegative offset yields a key of
     * 0 or more.
     */
    public int cachedKey;

    public HorizontalPositionCache(TextLayout textLayout) {
        this.textLayout = textLayout;
        this.cachedKey = -1;
    }

    /**
     * The result comes from the cache when the key matches, otherwise from getPrimaryHorizontal or
     * getSecondaryHorizontal with the same offset and upstream flag.
     */
    public final float getHorizontalPosition(boolean upstream, boolean cacheResult, boolean primary, int offset) {
        boolean atLineBoundary;
        int keyBase;
        TextLayout textLayout = this.textLayout;
        // The line boundary is only tested for upstream lookups. For non-upstream lookups it stays
        // false, so those use slots 1 and 3 only.
        if (upstream) {
            int line = LayoutCompat_androidKt.getLineForOffset(textLayout.getLayout(), offset, upstream);
            int lineStart = textLayout.getLineStart(line);
            int lineEnd = textLayout.getLineEnd(line);
            atLineBoundary = offset == lineStart || offset == lineEnd;
        } else {
            atLineBoundary = false;
        }
        // Four cache slots per offset: primary/secondary, on a line boundary or not.
        keyBase = (offset * 4) + (primary ? atLineBoundary ? 0 : 1 : atLineBoundary ? 2 : 3);
        // For example, offset 5, primary and not at a boundary gives 5 * 4 + 1 = 21. If key 21 is
        // stored, the cached float returns with no layout call.
        if (this.cachedKey == keyBase) {
            return this.cachedHorizontal;
        }
        float horizontalPosition = primary ? textLayout.getPrimaryHorizontal(offset, upstream) : textLayout.getSecondaryHorizontal(offset, upstream);
        // With cacheResult false, the value is returned but the previous entry is kept untouched.
        if (cacheResult) {
            this.cachedKey = keyBase;
            this.cachedHorizontal = horizontalPosition;
        }
        return horizontalPosition;
    }
}
