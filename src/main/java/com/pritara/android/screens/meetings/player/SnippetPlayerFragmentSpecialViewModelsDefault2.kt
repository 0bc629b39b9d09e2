/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, so a result of any other
 * type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.player

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SnippetPlayerFragmentSpecialViewModelsDefault2(
    private val ownerProducer: Function0<*>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
