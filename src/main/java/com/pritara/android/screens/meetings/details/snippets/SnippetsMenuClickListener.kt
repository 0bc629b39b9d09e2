package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import androidx.fragment.app.h0_2
import com.pritara.android.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder

class SnippetsMenuClickListener(
  private val fragment: SnippetsFragment,
  val action: Int,
) :
  View.OnClickListener {

  override fun onClick(view: View?) {
    // Action 0 shows the order filter popup anchored at the clicked view, which must be non-null;
    // all other actions open snippet creation.
    when (action) {
      0 -> {
        val anchor = view!!
        fragment.O().run {
          val wrapper = ContextThemeWrapper(this, R.style.PopupMenu)
          val popupMenu = h0_2(wrapper, anchor)
          SupportMenuInflater(wrapper).inflate(R.menu.order_filter_menu, popupMenu.b as MenuBuilder)
          popupMenu.e = fragment
          popupMenu.J()
          popupMenu.M()
        }
      }

      1 -> fragment.openCreateSnippet()

      else -> fragment.openCreateSnippet()
    }
  }
}
