/*
 * Wraps ownerProducer in a lambda that calls it on every invocation.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.ViewModelStoreOwner

internal fun specialViewModelsOwnerProducer(ownerProducer: () -> ViewModelStoreOwner) = { ownerProducer() }
