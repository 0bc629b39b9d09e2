/*
 * Static one-line wrappers that set a job's trace tag, turn off bounds-for-width on a StaticLayout
 * builder, and write content sensitivity values 1 or 0 onto a View. Each method forwards to a
 * single framework call with no added checks.
 */
package text.layout;

import android.app.job.JobInfo;
import android.text.StaticLayout;
import android.view.View;

public abstract class ViewJobHelpers {
    public static void setTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void markContentSensitive(View view) {
        view.setContentSensitivity(1);
    }

    public static void markContentNotSensitive(View view) {
        view.setContentSensitivity(0);
    }
}
