/*
 * Click handler whose behaviour is fixed by mode at construction. Mode 0 opens a
 * PlaylistInfoFragment dialog, and every other mode opens a popup menu with a single red delete
 * entry anchored on the clicked view. The dialog gets the host fragment's tabType and the entity
 * through the EXTRA_TYPE and EXTRA_ENTITY argument keys. A tap on delete goes to
 * PlaylistContentRemoveListener together with the entity's uuid.
 */
package com.pritara.android.screens.playlists

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import com.pritara.android.R
import com.pritara.android.screens.entities.PlaylistEntity

class PlaylistContentMenuClickListener(
    private val fragment: PlaylistContentFragment,
    private val entity: PlaylistEntity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val frag = PlaylistInfoFragment()
                frag.arguments = bundleOf(
                    "EXTRA_TYPE" to fragment.tabType,
                    "EXTRA_ENTITY" to entity
                )
                // The dialog is shown on the parent fragment manager and tagged with its class
                // name.
                frag.show(fragment.parentFragmentManager, PlaylistInfoFragment::class.java.name)
            }
            else -> {
                val playlistId = entity.uuid
                val wrapper = ContextThemeWrapper(fragment.requireContext(), R.style.MyPopUpMenu)
                // The view is required here because the popup anchors to it.
                val popup = PopupMenu(wrapper, view!!)
                (popup.menu as MenuBuilder).also { menu ->
                    menu.add(
                        Menu.NONE, R.id.deleteContent, Menu.NONE, fragment.getString(R.string.title_delete)
                    ).also {
                        it.isEnabled = true
                        it.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.delete_fill_icon_24)
                        // Because isEnabled was just set to true, this always gives an alpha of
                        // 255, which is fully opaque.
                        it.icon?.alpha = if (it.isEnabled) 255 else 108
                    }
                    // Without this, the popup leaves out the icon set on the delete entry.
                    popup.setForceShowIcon(true)
                    popup.setOnMenuItemClickListener(PlaylistContentRemoveListener(fragment, playlistId))
                    // This loop restyles the delete entry: a freshly loaded icon tinted with the
                    // error color replaces the one set above, and the title is rebuilt in the same
                    // color.
                    for (item in menu) {
                        if (item.itemId == R.id.deleteContent) {
                            val color = fragment.requireContext().getColor(R.color.Red_ColorErrorPrimary)
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.delete_fill_icon_24)?.also {
                                it.setTint(color)
                                item.icon = it
                            }
                            val string = SpannableString(fragment.getString(R.string.title_delete))
                            // The span runs from 0 to string.length, so the whole title is
                            // colored.
                            string.setSpan(ForegroundColorSpan(color), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            item.title = string
                        }
                    }
                }
                popup.show()
            }
        }
    }
}
