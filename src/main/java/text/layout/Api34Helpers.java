/*
 * Static one-line wrappers around Android framework calls: grapheme-cluster segment finding,
 * surface sync groups, the surface lifecycle mode, cursor-anchor visible line bounds and stylus
 * handwriting delegation. Each method forwards its arguments unchanged and adds no logic, so
 * callers can reach these framework members through plain static calls.
 */
package text.layout;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;
import android.window.SurfaceSyncGroup;

public abstract class Api34Helpers {
    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static SegmentFinder toSegmentFinder(Object obj) {
        // This is an unchecked cast. An argument that is not a SegmentFinder throws
        // ClassCastException, while null passes through as null.
        return (SegmentFinder) obj;
    }

    public static SurfaceSyncGroup newSurfaceSyncGroup() {
        // Every call builds a new group with the same fixed name string. No instance is reused.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void noOp() {
    }

    public static void setSurfaceLifecycle(SurfaceView view) {
        view.setSurfaceLifecycle(2);
    }

    /**
     * The four coordinates go to the builder unchanged, in left, top, right, bottom order.
     */
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusHandwritingDelegation(InputMethodManager manager, View view) {
        manager.acceptStylusHandwritingDelegation(view);
    }
}
