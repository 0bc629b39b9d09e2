package work.delay;

import androidx.work.Logger;
import androidx.work.impl.a_2;
import androidx.work.v_2;

import java.util.HashMap;

public final class DelayedWorkTracker {
	public static final int TAG;
	public final v_2 logger;
	public final HashMap runnables;
	public final RecordFragmentCallback scheduler;
	public final a_2 workScheduler;
	
	static {
		TAG = 0;
		Logger.tagWithPrefix("DelayedWorkTracker");
	}
	
	public DelayedWorkTracker(RecordFragmentCallback scheduler, a_2 workScheduler, v_2 logger) {
		this.scheduler = scheduler;
		this.workScheduler = workScheduler;
		this.logger = logger;
		// Created empty for each tracker, so entries are never shared between tracker instances.
		this.runnables = new HashMap();
	}
}
