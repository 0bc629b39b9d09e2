/*
 * Wraps an ItemCopilotChatBinding as a RecyclerView row holder and keeps the binding public so
 * binding code can reach its views.
 */
package com.pritara.android.screens.meetings.details.copilot;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChatViewHolder extends ViewHolder {
    public final databinding.ItemCopilotChatBinding binding;

    public ChatViewHolder(databinding.ItemCopilotChatBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
