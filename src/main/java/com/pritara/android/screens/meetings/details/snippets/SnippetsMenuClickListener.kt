/*
 * Handles clicks on the snippets screen's controls. Action 0 opens the order filter popup menu
 * anchored on the clicked view; every other action opens snippet creation.
 */
package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import androidx.appcompat.widget.PopupMenu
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
    when (action) {
      0 -> {
        // Action 0 needs a non-null view to anchor the popup.
        val anchor = view!!
        fragment.requireContext().run {
          val wrapper = ContextThemeWrapper(this, R.style.PopupMenu)
          val popupMenu = PopupMenu(wrapper, anchor)
          // Inflating through the themed wrapper gives the items the popup style; item clicks are
          // sent to the fragment.
          SupportMenuInflater(wrapper).inflate(R.menu.order_filter_menu, popupMenu.menu as MenuBuilder)
          popupMenu.setOnMenuItemClickListener(fragment)
          // Menu item icons are shown in the popup, which by default would hide them.
          popupMenu.setForceShowIcon(true)
          popupMenu.show()
        }
      }

      1 -> fragment.openCreateSnippet()

      else -> fragment.openCreateSnippet()
    }
  }
}
