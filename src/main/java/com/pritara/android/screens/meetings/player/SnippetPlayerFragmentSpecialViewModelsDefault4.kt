/*
 * Picks creation extras in order. It first takes the optional producer's non-null result, then the
 * owner's default extras when the owner implements HasDefaultViewModelProviderFactory, and finally
 * CreationExtras.Empty. The owner is resolved only when the producer is absent or returns null.
 */
package com.pritara.android.screens.meetings.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class SnippetPlayerFragmentSpecialViewModelsDefault4(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke() as CreationExtras?
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
