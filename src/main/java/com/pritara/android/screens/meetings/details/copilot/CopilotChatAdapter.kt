/*
 * Displays a chat as a RecyclerView list in which every row is a ComposeView that renders one
 * ChatEntity through ChatItemComposable. New message lists go through an AsyncListDiffer, which
 * compares them with the shown list using the shared diff callback and sends the item changes to
 * this adapter. getItemCount, getItemId and binding all read the differ's current list.
 * onAttachedToRecyclerView must run before scrollToBottom, which posts a delayed smooth scroll to
 * the last row.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.ChatEntity
import scrolling.PositionScroller

class CopilotChatAdapter() : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Typed to the bottom-sheet fragment and null until a caller assigns it.
     */
    var listener: CopilotBSFragment? = null

    lateinit var pritaraRecyclerView: PritaraRecyclerView

    /**
     * Built with this adapter as its update target, so each diff result is dispatched as
     * item-range notifications to this adapter.
     */
    val differ = androidx.recyclerview.widget.AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558550, parent, false)
        // A missing compose child fails at once, and the message carries the resource name of the
        // id.
        val composeView = ViewBindings.findChildViewById(view, 2131362013) as ComposeView?
        if (composeView == null) {
            val message = "Missing required view with ID: " + view.resources.getResourceName(2131362013)
            throw NullPointerException(message)
        }
        val layout = view as ConstraintLayout
        return ChatViewHolder(databinding.ItemCopilotChatBinding(layout, composeView))
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        holder as ChatViewHolder
        val entity = differ.currentList[position] as ChatEntity
        (holder.binding.b as ComposeView).apply {
            // Disposes the composition when the row leaves the window or its holder is released
            // from the recycled pool, so rebinding a reused holder replaces the old composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            // Each bind sets fresh content for this position's entity and passes the adapter along
            // to the composable.
            setContent(
                { ChatItemComposable(position, entity, this@CopilotChatAdapter)() }
            )
        }
    }

    /**
     * The id follows the entity's hashCode, so entities with equal hash codes share an id; the Int
     * widens to Long without loss.
     */
    override fun getItemId(position: Int): Long = (differ.currentList[position] as ChatEntity).hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast fails unless attached to an PritaraRecyclerView. scrollToBottom needs this set
        // first or throws UninitializedPropertyAccessException.
        pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    fun scrollToBottom() {
        // With 3 messages the target is index 2; with an empty list the index is -1 and no scroll
        // is scheduled.
        val index = differ.currentList.size - 1
        if (index >= 0) {
            val scroller: RecyclerView.SmoothScroller = PositionScroller(pritaraRecyclerView.context)
            scroller.targetPosition = index
            // Smooth-scroll to the last item after a short delay
            pritaraRecyclerView.postDelayed({
                // If the layout manager is null when the delay ends, the scroll is dropped.
                pritaraRecyclerView.layoutManager?.startSmoothScroll(scroller)
            }, 500L)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Shows these messages, diffed against the ones shown now.
     */
    fun submitList(messages: List<ChatEntity>) {
        // The differ computes the diff off the main thread, so getItemCount can still report the
        // old size right after this returns.
        differ.submitList(messages)
    }

    companion object {
        /**
         * One kind-0 callback shared by every instance, comparing items as ChatEntity.
         */
        val diffCallback = CopilotDiffCallback(0)
    }
}
