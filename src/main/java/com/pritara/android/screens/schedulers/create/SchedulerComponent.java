package com.pritara.android.screens.schedulers.create;

// Component type for OneSchedulerFragment; it declares no injection methods.
public interface SchedulerComponent {

}
