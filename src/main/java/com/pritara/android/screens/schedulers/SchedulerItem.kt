/*
 * Wraps one SchedulerEntity as a SchedulerItem2, exposed as a Java field.
 */
package com.pritara.android.screens.schedulers

import com.pritara.android.screens.entities.SchedulerEntity

data class SchedulerItem(@JvmField val entity: SchedulerEntity) : SchedulerItem2()
