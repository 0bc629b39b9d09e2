/*
 * Handles item actions for the copilot history list. A chat click opens a themed popup anchored on
 * the clicked view with two entries at orders 0 and 1, forces their icons to show, and restyles
 * the entry with the delete id in one color. Selections go to CopilotHistoryMenuListener. A chat
 * delete posts BusEvent.ShowCopilotHistory with the chat on the fragment's event bus and dismisses
 * the fragment. The prompt callbacks do nothing.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.pritara.android.domains.models.Chats;
import com.pritara.android.domains.models.Prompt;
import com.pritara.android.screens.events.BusEvent;

public final class CopilotHistoryListener implements CopilotItemListener {
    public final CopilotHistoryFragment fragment;

    public CopilotHistoryListener(CopilotHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChatClick(View view, Chats chatsItem) {

        // The popup is built on a themed wrapper of the fragment's context so it takes that style;
        // requireContext throws if the fragment is not attached.
        androidx.appcompat.view.ContextThemeWrapper wrapper = new androidx.appcompat.view.ContextThemeWrapper(
            this.fragment.requireContext(),
                2131952017
        );

        PopupMenu popup = new PopupMenu(wrapper, view);

        // The menu must be a MenuBuilder or this cast throws ClassCastException.
        androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) popup.getMenu();

        // Group 0, order 0: this entry is listed first.
        MenuItem editItem = menu.add(
            0,
                2131362666,
                0,
            this.fragment.getString(2131886935)
        );

        editItem.setEnabled(true);
        editItem.setIcon(
                ContextCompat.getDrawable(
                        this.fragment.requireContext(),
                        2131231205
                )
        );

        Drawable icon = editItem.getIcon();

        if (icon != null) {
            // Both entries are enabled just above, so the alpha here is always 255; 108 would
            // apply only to a disabled entry.
            int alpha = editItem.isEnabled() ? 255 : 108;
            icon.setAlpha(alpha);
        }

        // Order 1 places this entry after the first; its id is the one the loop below matches.
        MenuItem deleteItem = menu.add(
            0,
                2131362081,
                1,
            this.fragment.getString(2131886283)
        );

        deleteItem.setEnabled(true);
        deleteItem.setIcon(
                ContextCompat.getDrawable(
                        this.fragment.requireContext(),
                        2131231130
                )
        );

        Drawable icon2 = deleteItem.getIcon();

        if (icon2 != null) {
            int alpha = deleteItem.isEnabled() ? 255 : 108;
            icon2.setAlpha(alpha);
        }

        // A PopupMenu hides item icons unless they are forced on.
        popup.setForceShowIcon(true);

        // Item clicks go to CopilotHistoryMenuListener with this chat; it is attached before show,
        // which runs last.
        popup.setOnMenuItemClickListener(new CopilotHistoryMenuListener(
                this.fragment,
                chatsItem
        ));

        // Tint the delete entry's icon and title
        int i = 0;

        while (i < menu.size()) {

            int next = i + 1;

            MenuItem menuItem = menu.getItem(i);

            if (menuItem == null) {
                throw new IndexOutOfBoundsException();
            }

            // Only the entry with this id is restyled; the other keeps the icon and title set
            // above.
            if (menuItem.getItemId() == 2131362081) {

                int tint = this.fragment.requireContext().getColor(2131100499);

                // The icon is loaded again, tinted, and set in place of the one added earlier, so
                // the alpha set above does not carry over.
                Drawable deleteIcon = ContextCompat.getDrawable(
                        this.fragment.requireContext(),
                        2131231130
                );

                if (deleteIcon != null) {
                    deleteIcon.setTint(tint);
                    menuItem.setIcon(deleteIcon);
                }

                SpannableString coloredTitle =
                        new SpannableString(this.fragment.getString(2131886283));

                // The span runs from 0 to the title's length, so the whole title takes the tint.
                coloredTitle.setSpan(
                        new ForegroundColorSpan(tint),
                        0,
                        coloredTitle.length(),
                        33
                );

                menuItem.setTitle(coloredTitle);
            }

            i = next;
        }

        popup.show();
    }

    @Override
    public final void onChatDelete(Chats chatsItem) {
        // The chat is posted before the fragment is dismissed.
        this.fragment.eventBus.post(
            new BusEvent.ShowCopilotHistory(chatsItem)
        );
        this.fragment.dismiss();
    }

    /**
     * Prompt callbacks have no effect in this listener.
     */
    @Override
    public final void onPromptClick(Prompt promptsItem) {
    }

    @Override
    public final void onPromptDelete(Prompt promptsItem) {
    }
}
