/*
 * Builds a lambda yielding CreationExtras: the given producer's result when a producer exists,
 * else the owner's defaults when it has a default factory, else CreationExtras.Empty.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun specialViewModelsExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
) = {(extrasProducer?.invoke()) ?: (if (ownerDelegate.value is HasDefaultViewModelProviderFactory) (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras 
else CreationExtras.Empty)}
