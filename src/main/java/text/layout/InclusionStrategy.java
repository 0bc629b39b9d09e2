package text.layout;

import functions.SegmentInclusion;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

/**
 * Bridges a SegmentInclusion to Layout.TextInclusionStrategy. Both rectangles go to
 * AndroidLayoutApi34.a unchanged, along with the delegate.
 */
public final class InclusionStrategy implements Layout.TextInclusionStrategy {

    public final SegmentInclusion delegate;

    public InclusionStrategy(SegmentInclusion segmentInclusion) {
        this.delegate = segmentInclusion;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF lineRange, RectF segmentBounds) {
        return AndroidLayoutApi34.a(this.delegate, lineRange, segmentBounds);
    }
}
