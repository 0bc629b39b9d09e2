/*
 * Adapts a Kotlin two-argument function into Android's Layout.TextInclusionStrategy. Each segment
 * check forwards the line range and segment bounds to that function and unboxes its answer.
 */
package text.layout;

import kotlin.jvm.functions.Function2;

import android.graphics.RectF;
import android.text.Layout;


public final class InclusionStrategy implements Layout.TextInclusionStrategy {

    public final Function2 delegate;

    public InclusionStrategy(Function2 segmentInclusion) {
        this.delegate = segmentInclusion;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF lineRange, RectF segmentBounds) {
        // The function's result is unboxed. A null result throws NullPointerException, and a
        // non-Boolean result throws ClassCastException.
        return (Boolean) this.delegate.invoke(lineRange, segmentBounds);
    }
}
