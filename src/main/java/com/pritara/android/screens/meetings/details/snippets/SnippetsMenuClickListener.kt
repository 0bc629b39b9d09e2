package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.pritara.android.R
import k.d_2
import k.i
import l.l_2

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
          val wrapper = d_2(this, R.style.PopupMenu)
          val popupMenu = PopupMenu(wrapper, anchor)
          i(wrapper).inflate(R.menu.order_filter_menu, popupMenu.menu as l_2)
          popupMenu.setOnMenuItemClickListener(fragment)
          popupMenu.setForceShowIcon(true)
          popupMenu.show()
        }
      }

      1 -> fragment.openCreateSnippet()

      else -> fragment.openCreateSnippet()
    }
  }
}
