package com.pritara.android.screens.meetings.details.comment

import org.greenrobot.eventbus.EventBus

/**
 * Registers a screen with the app's default EventBus for its @Subscribe handlers, and takes it
 * off again.
 */
object EventBusBinder {

    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
