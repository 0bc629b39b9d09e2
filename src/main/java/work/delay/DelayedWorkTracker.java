package work.delay;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.Clock;

import java.util.HashMap;

public final class DelayedWorkTracker {
	public static final int TAG;
	public final Clock logger;
	public final HashMap runnables;
	public final RecordFragmentCallback scheduler;
	public final RunnableScheduler workScheduler;
	
	static {
		TAG = 0;
		Logger.tagWithPrefix("DelayedWorkTracker");
	}
	
	public DelayedWorkTracker(RecordFragmentCallback scheduler, RunnableScheduler workScheduler, Clock logger) {
		this.scheduler = scheduler;
		this.workScheduler = workScheduler;
		this.logger = logger;
		// Created empty for each tracker, so entries are never shared between tracker instances.
		this.runnables = new HashMap();
	}
}
