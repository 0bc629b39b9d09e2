/*
 * Renders each LoadResult that the profile view model emits onto the fragment's view binding.
 * LoaderVisible shows both loader views. Success, idle, offline, unknown and error states hide
 * them. Success fills the profile fields when its data is a UserProfileEntity, and forwards a
 * sign-out event to the fragment when its data is Boolean true. Refresh clears the session through
 * the fragment without touching the loaders. Every binding access uses !!, so values must arrive
 * only while the fragment's binding is set.
 */
package com.pritara.android.screens.profile

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.credentials.ToastUtils
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.events.BusEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bindings.LoaderBinding
import com.bumptech.glide.loadAvatar
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.DownloadsError
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.LoaderVisible
import state.LoadResult.Offline
import state.LoadResult.Refresh
import state.LoadResult.Success
import state.LoadResult.UnknownState

class ProfileStateCollector(private val fragment: ProfileFragment) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Values that match no branch, including null, fall to the empty else branch and change
    // nothing.
    when (value) {
      LoaderVisible -> {
        ((fragment.binding!!.bottomBar as LoaderBinding).c as View).isVisible = true
        ((fragment.binding!!.iconImage as LoaderBinding).c as View).isVisible = true
      }
      is Success<*> -> {
        (value.data as? UserProfileEntity)?.let {
          // loads the profile picture with a placeholder drawable
          (fragment.binding!!.bottomLayout as ImageView).loadAvatar(it.profile, 2131231207, null)
          (fragment.binding!!.footerView as TextView).text = it.name
          (fragment.binding!!.costText as TextView).text = it.mail
          // A blank position, such as "" or "  ", hides the title. Otherwise the title is made
          // visible again, because an earlier emission may have hidden it.
          if (it.position.isBlank()) fragment.binding!!.titleText.isVisible = false
          else {
            fragment.binding!!.titleText.isVisible = true
            fragment.binding!!.titleText.text = it.position
          }
          (fragment.binding!!.hintText as TextView).text = it.role
          (fragment.binding!!.infoText as TextView).text = it.team
          (fragment.binding!!.codeText as TextView).text = it.subscription
        }
        ((fragment.binding!!.bottomBar as LoaderBinding).c as View).isGone = true
        ((fragment.binding!!.iconImage as LoaderBinding).c as View).isGone = true
        (value.data as? Boolean)?.let { signOut ->
          if (signOut) fragment.handleBusEvent(BusEvent.SignOut)
        }
      }
      // These states carry nothing to display, so they only stop the loading indicators.
      IdleState,
      Offline,
      UnknownState -> {
        ((fragment.binding!!.bottomBar as LoaderBinding).c as View).isGone = true
        ((fragment.binding!!.iconImage as LoaderBinding).c as View).isGone = true
      }
      Refresh -> {
        fragment.handleBusEvent(BusEvent.ClearSession)
      }
      is DownloadsError -> {
        ((fragment.binding!!.bottomBar as LoaderBinding).c as View).isGone = true
        ((fragment.binding!!.iconImage as LoaderBinding).c as View).isGone = true
        // A blank error message shows no toast, but the loaders above are still hidden.
        if (value.message.isNotBlank()) {
          ToastUtils.showToast(fragment.requireContext(), value.message)
        }
      }
      else -> {}
    }
  }
}
