package com.pritara.android.screens.schedulers;

/**
 * Marker type that SchedulerHiltFragmentBase.inject casts the component to.
 */
public interface SchedulerComponent {}
