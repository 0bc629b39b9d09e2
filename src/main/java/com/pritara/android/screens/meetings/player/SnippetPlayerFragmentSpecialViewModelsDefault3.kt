/*
 * Returns the view-model store of the lazily resolved owner. The first call forces the Lazy, so
 * the owner is only produced once a store is actually needed.
 */
package com.pritara.android.screens.meetings.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SnippetPlayerFragmentSpecialViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
