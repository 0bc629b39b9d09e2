/*
 * Holds the collaborators for deferring work, a Scheduler, a RunnableScheduler and a Clock, plus a
 * per-instance HashMap that starts empty; the shown code only stores them, and calls
 * Logger.tagWithPrefix once when the class loads.
 */
package work.delay;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.Clock;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
	public static final int TAG;
	public final Clock logger;
	public final HashMap runnables;
	public final Scheduler scheduler;
	public final RunnableScheduler workScheduler;
	
	static {
		TAG = 0;
		Logger.tagWithPrefix("DelayedWorkTracker");
	}
	
	public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler workScheduler, Clock logger) {
		this.scheduler = scheduler;
		this.workScheduler = workScheduler;
		this.logger = logger;
		this.runnables = new HashMap();
	}
}
