/*
 * Routes clicks on copilot list rows by kind: kinds 0 to 3 cast the target to
 * CopilotHistoryAdapter and pass a chat or prompt delete or click to its clickListener, while any
 * other kind treats the target as CopilotAdapter and hands a PromptEntity to its owner as a
 * PromptClickListener. The item must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.view.View
import com.pritara.android.screens.entities.PromptEntity

class CopilotClickHandler(private val target: androidx.recyclerview.widget.RecyclerView.Adapter<*>, private val item: Any, private val kind: Int) : View.OnClickListener {

    // Always handles a chat item click; the given kind is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(target: CopilotHistoryAdapter, item: ChatItem, kind: Int) : this(target as androidx.recyclerview.widget.RecyclerView.Adapter<*>, item as Any, 1)

    override fun onClick(background: View?) {
        when (kind) {
            0 -> {
                target as CopilotHistoryAdapter
                val item = item as ChatItem
                // With no click listener set, the click does nothing.
                target.clickListener?.onChatDelete(item.chat)
            }

            1 -> {
                target as CopilotHistoryAdapter
                val item = item as ChatItem
                // The clicked view is forwarded, so a null view throws here.
                target.clickListener?.onChatClick(background!!, item.chat)
            }

            2 -> {
                target as CopilotHistoryAdapter
                val item = item as PromptItem
                target.clickListener?.onPromptDelete(item.prompt)
            }

            3 -> {
                target as CopilotHistoryAdapter
                val item = item as PromptItem
                target.clickListener?.onPromptClick(item.prompt)
            }

            else -> {
                target as CopilotAdapter
                val item = item as PromptEntity
                (target.owner as PromptClickListener).invoke(item)
            }
        }
    }
}
