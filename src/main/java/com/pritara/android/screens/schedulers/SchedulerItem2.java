/*
 * Empty abstract base for entries in the scheduler adapter's items; StateItem extends it.
 */
package com.pritara.android.screens.schedulers;

public abstract class SchedulerItem2 {}
