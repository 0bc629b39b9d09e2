/*
 * Stores the Clock passed in as workSpec, a ComponentName aimed at SystemJobService in this
 * application's package, and a boolean flag, all fixed at construction.
 */
package work.scheduler;

import androidx.work.Logger;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.Clock;

public final class SystemJobInfoConverter {
    public final Clock workSpec;
    public final ComponentName componentName;
    public final boolean enabled;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, Clock workSpec, boolean enabled) {
        this.workSpec = workSpec;
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.enabled = enabled;
    }
}
