/*
 * Empty interface; inject in SchedulerHiltFragment casts the generated component to it before
 * using it as MainComponent.
 */
package com.pritara.android.screens.schedulers;

public interface SchedulerFragmentComponent {}
