package com.pritara.android.screens.meetings.details.snippets

import android.view.View
import androidx.fragment.app.h0_2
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
          val popupMenu = h0_2(wrapper, anchor)
          i(wrapper).inflate(R.menu.order_filter_menu, popupMenu.b as l_2)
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
