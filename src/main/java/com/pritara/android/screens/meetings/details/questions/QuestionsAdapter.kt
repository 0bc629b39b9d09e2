/*
 * Adapts a list of ListItem rows for a PritaraRecyclerView. getItemViewType maps each item class
 * to a layout resource, onCreateViewHolder turns that layout id into a matching binding and
 * holder, and onBindViewHolder fills that holder from the item at the same position. Every
 * callback reads the shared, mutable items list. The adapter learns its RecyclerView only in
 * onAttachedToRecyclerView, so addItemAndScroll does nothing before that call.
 */
package com.pritara.android.screens.meetings.details.questions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.TextRowBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.meetings.details.CommentClickListener
import com.google.android.material.button.MaterialButton
import layouts.StateRowBinding

class QuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; any element outside the four classes handled in getItemViewType makes
     * that method throw.
     */
    @JvmField
    var items: ArrayList<ListItem> = ArrayList()
    @JvmField
    var listener: (() -> Unit)? = null

    lateinit var pritaraRecyclerView: PritaraRecyclerView
    /**
     * Set to true by addItemAndScroll just before it posts the scroll; nothing in this class
     * clears it.
     */
    @JvmField
    var pendingScroll = false

    fun addItemAndScroll(message: String) {
        // Before onAttachedToRecyclerView the lateinit field is unset and reading it would throw,
        // so the message is dropped instead.
        if (!::pritaraRecyclerView.isInitialized) return
        pendingScroll = true
        items.add(StateItem(false, true, message))
        // post queues the runnable on the view's message queue, so the scroll runs after this call
        // returns rather than inside it.
        pritaraRecyclerView.post(ScrollToLastRunnable(this, 0))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hashCode widened to Long, so for data-class items such as TitleItem it
     * follows the item's content.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        // The layout resource itself serves as the view type that onCreateViewHolder switches on;
        // for example, a TitleItem yields item_3_title and so a DividerViewHolder with a
        // TextRowBinding.
        return when (items[position]) {
            is QuestionItem -> R.layout.item_2_question
            is TitleItem -> R.layout.item_3_title
            is StateItem -> R.layout.item_4_state
            is MoreItem -> R.layout.item_0_more
            else -> throw IllegalArgumentException("Unknown questions row: " + items[position])
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        // The adapter must be attached to an PritaraRecyclerView. Any other RecyclerView throws
        // ClassCastException here.
        pritaraRecyclerView = rv as PritaraRecyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_6_empty -> EmptyViewHolder(inflater.inflate(R.layout.item_6_empty, parent, false) as ConstraintLayout)
            R.layout.item_4_state -> ItemViewHolder(StateRowBinding.inflate(inflater, parent, false))

            R.layout.item_0_more -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_0_more, parent, false)
                // The binding is built by hand: the child is looked up by raw resource id, and a
                // missing child fails at once with the resource name in the message.
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131363041)
                if (textView == null) {
                    val message = "Missing required view with ID: " + view.resources.getResourceName(2131363041)
                    throw NullPointerException(message)
                }
                val binding = ItemLayoutBinding(view as ConstraintLayout, textView)
                HeaderViewHolder(binding)
            }
            R.layout.item_5_comment -> EmptyViewHolder(inflater.inflate(R.layout.item_5_comment, parent, false) as ConstraintLayout)

            R.layout.item_2_question -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_2_question, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131363041
                // Two children are required, and the first is only checked for presence. If the
                // first is absent, missingId becomes its id. If it is present but the second is
                // absent, missingId keeps its initial value. Either way control falls through to
                // the throw below.
                if (ViewBindings.findChildViewById<TextView>(view, 2131362895) != null) {
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131363041)
                    if (textView != null) {
                        val binding = SimpleTextBinding(view as ConstraintLayout, textView)
                        // Returning here leaves onCreateViewHolder directly, skipping the throw
                        // after the if.
                        return QuestionViewHolder(binding)
                    }
                } else {
                    missingId = 2131362895
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }

            R.layout.item_3_title -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_3_title, parent, false)
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131362302)
                if (textView == null) {
                    val message = "Missing required view with ID: " + view.resources.getResourceName(2131362302)
                    throw NullPointerException(message)
                }
                val binding = TextRowBinding(view as ConstraintLayout, textView)
                DividerViewHolder(binding)
            }

            else -> throw IllegalArgumentException(parent.context.getString(R.string.error_invalid_item_view))
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to BaseItemViewHolder, and each branch then checks the concrete
        // holder type and leaves the row untouched on a mismatch.
        val holder = rootHolder as BaseItemViewHolder
        val context = holder.itemView.context
        val item = items[position]
        when (item) {
            is QuestionItem -> {
                if (holder is QuestionViewHolder) {
                    val rootView = holder.itemView
                    // Hidden questions stay in the list but get GONE and 0x0 layout params, so
                    // they take no space. Visible ones reset both, because a recycled holder may
                    // still carry the hidden settings.
                    if (item.entity.visible) {
                        rootView.visibility = View.VISIBLE
                        rootView.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    } else {
                        rootView.visibility = View.GONE
                        rootView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    }
                    // The text is the resource string, a single space, then the question text.
                    val builder = SpannableStringBuilder()
                        .append(context.getString(R.string.question_list_item_question_number_format))
                        .append(" ")
                        .append(item.entity.question)

                    holder.binding.text.text = builder
                }
            }

            is MoreItem -> {
                if (holder is HeaderViewHolder) {
                    val binding = holder.binding
                    binding.labelText.visibility = View.VISIBLE
                    // When item.more is true the label offers the view-less text, otherwise the
                    // view-more text.
                    binding.labelText.text =
                        if (item.more) context.getString(R.string.generic_view_label_view_less)
                        else context.getString(R.string.generic_view_label_view_more)
                    // The listener receives the adapter position as it was at bind time.
                    holder.binding.rootLayout.setOnClickListener(CommentClickListener(this, position, item, 3))
                }
            }

            is TitleItem -> {
                if (holder is DividerViewHolder) {
                    val label = holder.binding.label
                    label.text = item.title
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse; it accepts forms such as #RRGGBB and #AARRGGBB.
                    label.setTextColor(Color.parseColor(item.color))
                }
            }

            is StateItem -> {
                if (holder is ItemViewHolder) {
                    val binding: StateRowBinding = holder.binding
                    // The two flags are applied in order. If both are set, the network branch runs
                    // last and its visibilities win: retry and message are shown and the loader is
                    // hidden. If neither is set, the three views keep the visibility they already
                    // had.
                    if (item.loading) {
                        (binding.retry as MaterialButton).visibility = View.GONE
                        (binding.message as TextView).visibility = View.GONE
                        (binding.loader as FrameLayout).visibility = View.VISIBLE
                    }
                    if (item.network) {
                        (binding.retry as MaterialButton).visibility = View.VISIBLE
                        val textView = binding.message as TextView
                        textView.visibility = View.VISIBLE
                        textView.text = item.message
                        (binding.retry as MaterialButton).setOnClickListener(RetryClickListener(this))
                        (binding.loader as FrameLayout).visibility = View.GONE
                    }
                }
            }
        }
    }
}
