/*
 * Wraps another owner-producing function and returns its result unchanged.
 */
package com.pritara.android.screens.meetings.details

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Nothing is kept between calls, so each call runs ownerProducer again.
        return ownerProducer()
    }

}
