package com.pritara.android.screens.playlists

import org.greenrobot.eventbus.EventBus

/** Puts a playlist screen on the app's event bus and takes it off again. */
object EventBusHelper {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
