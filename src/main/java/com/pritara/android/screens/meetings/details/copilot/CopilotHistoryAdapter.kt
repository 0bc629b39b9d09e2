/*
 * Shows copilot history as a RecyclerView of three row kinds: date headers, chat rows and prompt
 * rows, each bound to its own layout. The layout id doubles as the view type, so getItemViewType
 * and onCreateViewHolder must agree on the mapping. items is the list on screen, and allItems
 * accumulates everything passed to addItems; getFilter hands this adapter to a CopilotItemFilter.
 * selectedUuid and searchQuery are only read while binding, so after changing them refresh must
 * run for visible rows to repaint. Clicks are delegated to CopilotClickHandler objects carrying
 * the adapter, the item and a numeric action code.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import app.ui.binding.TextRowBinding
import com.pritara.android.R
import app.text.Slugifier
import com.pritara.android.screens.customs.highlighter.QueryHighlighter

class CopilotHistoryAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder>(), Filterable {

    /**
     * Rows currently displayed; every position-based method indexes into this list.
     */
    var items: MutableList<CopilotItemBase> = mutableListOf()
    /**
     * Only addItems appends here, and reassigning items leaves this list untouched.
     */
    val allItems = arrayListOf<CopilotItemBase>()

    /**
     * Compared with each chat's uuid at bind time; a null value also matches a chat whose uuid is
     * null, or a null chat.
     */
    var selectedUuid: String? = null
    var clickListener: CopilotItemListener? = null

    var searchQuery = ""
    /**
     * Its span is assigned in onCreateViewHolder, which always runs before the first bind.
     */
    val highlighter = QueryHighlighter().apply {
        normalize = Slugifier.NORMALIZE
    }

    // Number of rows
    override fun getItemCount(): Int = items.size

    // Stable id of a row
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    // View type of a row is its layout
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ChatItem -> R.layout.item_copilot_footer
        is HeaderItem -> R.layout.item_copilot_section
        is PromptItem -> R.layout.item_copilot_suggestion
        else -> throw IllegalArgumentException("No layout for ${items[position].javaClass.simpleName}")
    }

    /**
     * A new filter is created on each call, each holding this adapter.
     */
    override fun getFilter(): Filter = CopilotItemFilter(this)


    /**
     * Inflates the layout named by viewType and looks up each required child by hand, throwing
     * NullPointerException with the resource name of any missing one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Span used to highlight search matches
        val color = ForegroundColorSpan(parent.context.getColor(R.color.yellow))
        // Each new holder replaces the shared span with a fresh one using the parent's yellow, so
        // all rows highlight with the same span.
        highlighter.foregroundSpan = color

        return when (viewType) {
            R.layout.item_copilot_section -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_copilot_section, parent, false)
                val label = ViewBindings.findChildViewById(view, R.id.label) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.label)
                    )
                // Section layout holds header rows, so only a label is needed.
                CopilotSectionViewHolder(TextRowBinding(view as ConstraintLayout, label))
            }
            R.layout.item_copilot_footer -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_copilot_footer, parent, false)
                val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                    )
                val divider = ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.divider)
                    )
                // The footer layout is the one getItemViewType assigns to chat rows.
                CopilotFooterViewHolder(ImageTextBinding(view as ConstraintLayout, image, title, divider))
            }
            R.layout.item_copilot_suggestion -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_copilot_suggestion, parent, false)
                val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                    )
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                    )
                val divider = ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.divider)
                    )
                // The suggestion layout is the one getItemViewType assigns to prompt rows.
                CopilotItemViewHolder(ImageTextBinding(view as ConstraintLayout, image, title, divider))
            }
            else -> throw IllegalArgumentException(parent.context.getString(R.string.bad_viewtype))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This cast throws for a foreign holder; each branch then rechecks the concrete holder
        // type and skips binding silently on a mismatch.
        holder as CopilotBaseViewHolder
        val context = holder.itemView.context
        val item = items[position]

        // Data-type switch
        when (item) {
            is HeaderItem -> {
                if (holder is CopilotSectionViewHolder) {
                    holder.binding.apply {
                        // Header rows show only the item's date.
                        label.text = item.date
                    }
                }
            }
            is ChatItem -> {
                if (holder is CopilotFooterViewHolder) {
                    holder.binding.apply {
                        val chat = item.chat

                        // Toggle color based on selection
                        val isSelected = selectedUuid == chat?.uuid
                        // A selected chat gets a grey background, an accent divider and an accent
                        // title; other chats get transparent backgrounds and a white title.
                        root.setBackgroundColor(
                            context.getColor(
                                if (isSelected) R.color.grey_900 else android.R.color.transparent
                            )
                        )
                        divider.setBackgroundColor(
                            context.getColor(
                                if (isSelected) R.color.accent
                                else android.R.color.transparent
                            )
                        )
                        title.setTextColor(
                            context.getColor(
                                if (isSelected) R.color.accent else R.color.white
                            )
                        )

                        // Holders are recycled, so text and listeners are cleared first; otherwise
                        // a chat with a null name would keep the previous row's title and clicks.
                        title.text = null
                        title.setOnClickListener(null)
                        image.setOnClickListener(null)
                        chat?.name?.let { nm ->
                            // Add click events
                            title.text = nm
                            // The title uses action code 0 and the image code 1, so one handler
                            // type can tell the two taps apart.
                            title.setOnClickListener(
                                CopilotClickHandler(this@CopilotHistoryAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>, item as Any, 0)
                            )
                            image.setOnClickListener(CopilotClickHandler(this@CopilotHistoryAdapter, item, 1))

                            // Highlight the search query
                            highlighter.highlight(title, nm, searchQuery)
                        }
                    }
                }
            }
            is PromptItem -> {
                if (holder is CopilotItemViewHolder) {
                    holder.binding.apply {
                        // On prompt rows the whole row uses code 2, and the image below uses code
                        // 3.
                        root.setOnClickListener(CopilotClickHandler(this@CopilotHistoryAdapter, item, 2))

                        // Prompt text with the search query highlighted
                        item.prompt?.text?.let { etx ->
                            title.text = etx
                            // Highlighting runs after the text is set and uses the current
                            // searchQuery, so an empty query follows whatever the highlighter does
                            // with it.
                            highlighter.highlight(title, etx, searchQuery)
                        }

                        // Add click events
                        image.setOnClickListener(CopilotClickHandler(this@CopilotHistoryAdapter, item, 3))
                    }
                }
            }
        }
    }

    /**
     * Appends to both lists and notifies just the new range: with 5 rows and 3 new items it calls
     * notifyItemRangeInserted(5, 3). A null or empty list changes nothing.
     */
    fun addItems(etx: List<CopilotItemBase>?) {
        if (!etx.isNullOrEmpty()) {
            val start = items.size
            items.addAll(etx)
            allItems.addAll(etx)
            notifyItemRangeInserted(start, etx.size)
        }
    }

    /**
     * Rebinds every row, once a search has replaced the rows shown.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }
}
