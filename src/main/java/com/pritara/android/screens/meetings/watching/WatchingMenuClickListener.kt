/*
 * Shows a popup menu with a single reset entry for a watching card when the card's view is
 * clicked, but only if the adapter has a listener. The menu uses the listener's fragment for its
 * context, theme and strings. The reset item is added through MenuBuilder and then restyled with a
 * blue-tinted icon and blue title. Its click is passed to ResetWatchingClickListener with the
 * card's entity and adapter position.
 */
package com.pritara.android.screens.meetings.watching

import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.iterator

import com.pritara.android.R

internal class WatchingMenuClickListener(
    private val holder: WatchingAdapter,
    private val position: Int,
    private val entity: WatchingItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When holder.listener is null the click does nothing and no menu appears.
        holder.listener?.let { fragmentHolder ->
            val watchingEntity = entity.entity
            val fragment = fragmentHolder.fragment
            PopupMenu(
                ContextThemeWrapper(fragment.requireContext(), R.style.CardPopupTheme),
                view,
            ).apply {
                (menu as MenuBuilder).apply {
                    val reset = add(Menu.NONE, R.id.action_reset, Menu.NONE, fragment.getString(R.string.action_reset))
                    reset.isEnabled = true
                    reset.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_reset)
                    // Alpha 255 is fully opaque, and since isEnabled was set to true just above,
                    // the 108 branch is not taken here.
                    reset.icon?.alpha =
                        if (reset.isEnabled) 255 else 108
                }
                // PopupMenu hides item icons unless this is set, so without it the reset icon
                // would not be drawn.
                setForceShowIcon(true)
                setOnMenuItemClickListener(ResetWatchingClickListener(fragment, watchingEntity, position))
                // This pass replaces the reset item's icon and title with blue versions, and
                // leaves any other item as it is.
                for (item in menu) {
                    if (item.itemId == R.id.action_reset) {
                        val color = fragment.requireContext().getColor(R.color.blue)
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_reset)?.let { drawable ->
                            drawable.setTint(color)
                            item.icon = drawable
                        }
                        item.title = SpannableString(
                            fragment.getString(R.string.action_reset),
                        ).apply {
                            // The span covers the title from 0 to its length, so the whole label
                            // is blue.
                            setSpan(
                                ForegroundColorSpan(color),
                                0,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }
                show()
            }
        }
    }
}
