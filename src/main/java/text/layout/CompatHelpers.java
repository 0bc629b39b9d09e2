/*
 * Static helpers that read Serializable extras from a Bundle by fixed string keys and wrap a few
 * text-layout and editor builder calls. Each Bundle getter uses the class-checked getSerializable
 * overload, so a value stored under the key with a different class comes back as null instead of
 * failing at a later cast. The result is widened to Serializable, so callers cast it back to the
 * expected type themselves.
 */
package text.layout;

import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;

import com.pritara.android.screens.enums.PritaraType;
import com.pritara.android.screens.enums.PlayFlow;
import com.pritara.android.screens.enums.TabType;

import java.io.Serializable;

public abstract class CompatHelpers {
    public static Serializable getFiltersGroup(Bundle bundle) {
        // Serializable.class accepts whatever Serializable is stored under the key.
        return bundle.getSerializable("FILTERS_GROUP", Serializable.class);
    }

    public static Serializable getTabType(Bundle bundle) {
        // The same EXTRA_TYPE key is read as TabType here and as PritaraType in getExtraPritaraType.
        return bundle.getSerializable("EXTRA_TYPE", TabType.class);
    }

    public static Serializable getPlayFlow(Bundle bundle) {
        return bundle.getSerializable("EXTRA_FLOW", PlayFlow.class);
    }

    /**
     * The key here is PRITARA_TYPE, separate from the EXTRA_TYPE key that getExtraPritaraType
     * reads for the same class.
     */
    public static Serializable getPritaraType(Bundle bundle) {
        return bundle.getSerializable("PRITARA_TYPE", PritaraType.class);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // The fallback-line-spacing flag is fixed to true, and the metrics argument is null, so
        // the framework allocates new Metrics. The result is null when the text cannot use a
        // boring layout, and callers must handle that before calling newBoringLayout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, BoringLayout.Metrics metrics, Layout.Alignment alignment, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        // The arguments are reordered for the framework constructor. Line spacing is fixed at
        // multiplier 1.0 with 0.0 extra, the metrics object moves after the spacing, z is passed
        // as includePad, i2 as the ellipsized width, and z2 as useFallbackLineSpacing in last
        // position.
        return new BoringLayout(charSequence, textPaint, i, alignment, 1.0f, 0.0f, metrics, z, truncateAt, i2, z2);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener toServicesStateChangeListener(Object obj) {
        // This is an unchecked cast. Any object that does not implement the listener interface
        // throws ClassCastException here.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Serializable getExtraPritaraType(Bundle bundle) {
        return bundle.getSerializable("EXTRA_TYPE", PritaraType.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // The builder is modified in place, so this must run before the builder's build call for
        // the config to take effect.
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * Like getFiltersGroup, this accepts any Serializable under the key. The caller decides what
     * concrete type to expect.
     */
    public static Serializable getFiltersOrder(Bundle bundle) {
        return bundle.getSerializable("FILTERS_ORDER", Serializable.class);
    }
}
