/*
 * Contract for building a StaticLayout from a parameter object and for reporting whether a built
 * layout needs the fallback path.
 */
package text.layout;

import android.text.StaticLayout;

public interface StaticLayoutFactory {
    StaticLayout createStaticLayout(RecordingInfoListener params);

    boolean needsFallback(StaticLayout staticLayout, boolean useFallback);
}
