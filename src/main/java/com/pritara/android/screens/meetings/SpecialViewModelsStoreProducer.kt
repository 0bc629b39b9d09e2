/*
 * Returns a lambda reading the lazy owner's viewModelStore, resolving the owner on first call.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.ViewModelStoreOwner

internal fun specialViewModelsStoreProducer(ownerDelegate: Lazy<ViewModelStoreOwner>) = { ownerDelegate.value.viewModelStore }
