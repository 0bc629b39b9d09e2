/*
 * Supplies the ViewModelProvider.Factory for a fragment, preferring the default factory of a
 * separately resolved store owner.
 */
package com.pritara.android.screens.meetings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class MeetingViewModelFactory(
   private val thisViewModels: Fragment,
   private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
   override fun invoke(): ViewModelProvider.Factory {
      // Reading value resolves the lazy owner on the first invoke. An owner that does not offer a
      // default factory falls back to the fragment's own.
      val viewModelStoreOwner = ownerDelegate.value
      return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
         ?: thisViewModels.defaultViewModelProviderFactory
   }
}
