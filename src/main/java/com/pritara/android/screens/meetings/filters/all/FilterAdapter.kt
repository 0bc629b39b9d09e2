/*
 * Renders a mixed list of filter rows in a RecyclerView and edits that list in place. Each
 * FilterItem subclass maps to one view type, and that view type is also the layout inflated for
 * it. onCreateViewHolder builds the matching binding and holder, and onBindViewHolder fills it
 * from the item, sending taps to FilterClickListener2, SelectAllClickListener or listener. The
 * public items list drives count, ids and binding, so updateFilter and addGroup change it and then
 * issue the matching notify call themselves. Filter rows host a Compose view whose composition is
 * released when the row is recycled or detached.
 */
package com.pritara.android.screens.meetings.filters.all

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ItemFilterAddGroupBinding
import binding.ItemFilterBinding
import app.ui.binding.TextRowBinding
import binding.ItemFilterSourceBinding
import app.ui.binding.TextHeaderBinding
import com.pritara.android.screens.enums.Background
import com.google.android.material.textfield.TextInputEditText
import androidx.recyclerview.widget.RecyclerView.Adapter
import java.util.UUID
import com.bumptech.glide.capitalized

class FilterAdapter : Adapter<AllFiltersViewHolder>() {
    /**
     * Public so collaborators, such as the extension in FilterStateCollector, can scan and edit
     * rows. Indexes here are adapter positions, so every change must be followed by a matching
     * notify call.
     */
    @JvmField
    val items = ArrayList<FilterItem>()
    /**
     * Receives the whole Filter item when its date icon is tapped; while null, those taps do
     * nothing.
     */
    @JvmField
    var listener: FilterActionListener? = null
    /**
     * Read only by addGroup when it inserts an Operator: true gives the new operator "or" and a
     * true flag, and false gives "and" and false.
     */
    @JvmField
    var useOr: Boolean = true

    /** Set by the filter chooser, whose rows come grouped under their Title rows. */
    var isGrouped: Boolean = false

    override fun getItemCount(): Int = items.size

    /**
     * Derived from the item's hashCode, so rows that compare equal share an id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * Each view type is the same number that onCreateViewHolder passes to inflate, so type and
     * layout stay one value. Any FilterItem without a branch here throws instead of being drawn.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Title -> 2131558541
            is Filter -> 2131558536
            is AddButtonItem -> 2131558538
            is Operator -> 2131558539
            is AddFilter -> 2131558534
            is ChooseFilter -> 2131558535
            else -> throw IllegalArgumentException("No row type for ${items[position]}")
        }
    }

    /**
     * Inflates the layout named by viewType without attaching it, since RecyclerView attaches rows
     * itself, then looks up each child by id. A missing child throws NullPointerException naming
     * that id's resource. Some children are only checked for presence and are not kept in the
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllFiltersViewHolder {
        if (viewType == 2131558541) {
            val view = LayoutInflater.from(parent.context).inflate(2131558541, parent, false)
            val label = ViewBindings.findChildViewById(view, 2131362302) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362302))
            // Title rows use this holder; onBindViewHolder writes the capitalized title into
            // label.
            return AllFiltersFooterHolder(TextHeaderBinding(view as ConstraintLayout, label))
        }
        if (viewType == 2131558536) {
            val view = LayoutInflater.from(parent.context).inflate(2131558536, parent, false)
            val status = ViewBindings.findChildViewById(view, 2131362012) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362012))
            val composeView = ViewBindings.findChildViewById(view, 2131362013) as ComposeView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362013))
            val author = ViewBindings.findChildViewById(view, 2131362016) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362016))
            val container = ViewBindings.findChildViewById(view, 2131362235) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362235))
            if (ViewBindings.findChildViewById(view, 2131362240) as LinearLayoutCompat? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362240))
            }
            if (ViewBindings.findChildViewById(view, 2131362247) as TextInputEditText? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362247))
            }
            val date = ViewBindings.findChildViewById(view, 2131362323) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362323))
            val subtitle = ViewBindings.findChildViewById(view, 2131362337) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362337))
            val condition = ViewBindings.findChildViewById(view, 2131362555) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362555))
            if (ViewBindings.findChildViewById(view, 2131362556) as LinearLayoutCompat? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362556))
            }
            val divider = ViewBindings.findChildViewById(view, 2131363108) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363108))
            val title = ViewBindings.findChildViewById(view, 2131363128) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363128))
            // Filter rows get a DateViewHolder whose binding keeps the root plus the nine children
            // that onBindViewHolder touches for that row.
            return DateViewHolder(
                ItemFilterBinding(
                    view as ConstraintLayout,
                    status,
                    composeView,
                    author,
                    container,
                    date,
                    subtitle,
                    condition,
                    divider,
                    title,
                ),
            )
        }
        if (viewType == 2131558539) {
            val view = LayoutInflater.from(parent.context).inflate(2131558539, parent, false)
            val textView = ViewBindings.findChildViewById(view, 2131362555) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362555))
            // Operator rows look up the same child id as the Filter row's condition text and bind
            // it as textView.
            return AllFiltersItemHolder(TextRowBinding(view as ConstraintLayout, textView))
        }
        if (viewType == 2131558538) {
            val view = LayoutInflater.from(parent.context).inflate(2131558538, parent, false)
            if (ViewBindings.findChildViewById(view, 2131362238) as RelativeLayout? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362238))
            }
            if (ViewBindings.findChildViewById(view, 2131362323) as ImageView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362323))
            }
            val textView = ViewBindings.findChildViewById(view, 2131363041) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363041))
            // For AddButtonItem rows, only the text view is stored; the two children checked above
            // are not.
            return SummaryViewHolder(ItemFilterAddGroupBinding(view as ConstraintLayout, textView))
        }
        if (viewType == 2131558534) {
            val view = LayoutInflater.from(parent.context).inflate(2131558534, parent, false)
            val addButton = ViewBindings.findChildViewById(view, 2131362238) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362238))
            if (ViewBindings.findChildViewById(view, 2131362323) as ImageView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362323))
            }
            val removeButton = ViewBindings.findChildViewById(view, 2131362665) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362665))
            val label = ViewBindings.findChildViewById(view, 2131363041) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363041))
            // The constructor order is root, add area, remove button, label. onBindViewHolder
            // casts the binding's fields back to these view types.
            return ButtonViewHolder(
                databinding.FilterAddBinding(view as ConstraintLayout, addButton, removeButton, label),
            )
        }
        // Only ChooseFilter's type is left here. Any other value is rejected with a message from
        // string resources before anything is inflated.
        if (viewType != 2131558535) {
            throw IllegalArgumentException(parent.context.getString(2131886491))
        }
        val view = LayoutInflater.from(parent.context).inflate(2131558535, parent, false)
        val bindView = ViewBindings.findChildViewById(view, 2131362302) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362302))
        return ListViewHolder(ItemFilterSourceBinding(view as ConstraintLayout, bindView))
    }

    /**
     * Switches on the item's class and also checks the holder's class, so a holder of the wrong
     * kind is left unbound instead of failing a cast. Click listeners are set again on every bind
     * and capture the current item, so a recycled holder does not act on its previous row.
     */
    override fun onBindViewHolder(holder: AllFiltersViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        when (item) {
            is Title -> {
                if (holder is AllFiltersFooterHolder) {
                    holder.binding.label.setText(item.title.capitalized())
                }
            }

            is AddButtonItem -> {
                if (holder is SummaryViewHolder) {
                    holder.binding.textView.text = context.getString(2131886120)
                    // addGroup(false) inserts no further AddButtonItem. The new rows go ahead of
                    // the list's current last row.
                    holder.binding.root.setOnClickListener {
                        addGroup(false)
                    }
                }
            }

            is AddFilter -> {
                if (holder is ButtonViewHolder) {
                    // These casts rely on the view types that onCreateViewHolder passed to the
                    // binding's constructor.
                    val label = holder.binding.d as TextView
                    val removeButton = holder.binding.c as TextView
                    label.text = context.getString(2131886119)
                    (holder.binding.b as RelativeLayout).setOnClickListener {
                        // The trailing integer differs for each tap target: 0 for the add area, 1
                        // for remove, 2 for the condition, 4 for the subtitle, 5 for the title and
                        // 6 for the chooser row. The tapped item is passed along.
                        FilterClickListener2(this@FilterAdapter, item, 0).onClick(it)
                    }
                    // A non-removable group hides the remove control with GONE, so it takes no
                    // space.
                    removeButton.setVisibility(if (item.removable) View.VISIBLE else View.GONE)
                    removeButton.setOnClickListener {
                        FilterClickListener2(this@FilterAdapter, item, 1).onClick(it)
                    }
                    (holder.binding.a as ConstraintLayout).setBackground(
                        ContextCompat.getDrawable(
                            context,
                            when (item.background) {
                                // TOP, MIDDLE and BOTTOM each pick their own drawable; FULL, the
                                // AddFilter default, falls to the else drawable. Unlike Filter
                                // rows, every shape here gets the same tint.
                                Background.TOP -> 2131230888
                                Background.MIDDLE -> 2131230887
                                Background.BOTTOM -> 2131230885
                                else -> 2131230886
                            },
                        )?.apply {
                            // getDrawable's result is nullable; when it is null, the tint is
                            // skipped and the background is cleared.
                            setTint(context.getColor(2131100521))
                        },
                    )
                }
            }

            is Operator -> {
                if (holder is AllFiltersItemHolder) {
                    // enabled drives the enabled state of root and text, the text colour, and the
                    // background drawable, which is removed entirely when disabled.
                    with(holder.binding) {
                        root.setEnabled(item.enabled)
                        textView.setEnabled(item.enabled)
                        // orAnd chooses between the same two strings that the Filter row's
                        // condition uses.
                        textView.setText(
                            if (item.orAnd) {
                                context.getString(2131886835)
                            } else {
                                context.getString(2131886137)
                            },
                        )
                        textView.setTextColor(
                            if (item.enabled) {
                                context.getColor(2131100539)
                            } else {
                                context.getColor(2131100515)
                            },
                        )
                        textView.setBackground(
                            if (item.enabled) {
                                ContextCompat.getDrawable(context, 2131231137)
                            } else {
                                null
                            },
                        )
                        textView.setOnClickListener {
                            // Unlike FilterClickListener2, this listener gets no item, only the
                            // adapter and mode 1.
                            SelectAllClickListener(this@FilterAdapter, 1).onClick(it)
                        }
                    }
                }
            }

            is Filter -> {
                if (holder is DateViewHolder) {
                    with(holder.binding) {
                        // conOp shows exactly one of container and condition: true shows container
                        // and hides condition, and false does the reverse.
                        container.setVisibility(if (item.conOp) View.VISIBLE else View.GONE)
                        condition.setVisibility(if (!item.conOp) View.VISIBLE else View.GONE)
                        condition.setEnabled(item.enabled)
                        // enabled changes the condition's colour and enabled state but never its
                        // visibility, which depends on conOp alone.
                        condition.setText(
                            if (item.orAnd) {
                                context.getString(2131886835)
                            } else {
                                context.getString(2131886137)
                            },
                        )
                        condition.setTextColor(
                            if (item.enabled) {
                                context.getColor(2131100539)
                            } else {
                                context.getColor(2131100515)
                            },
                        )
                        condition.setOnClickListener {
                            FilterClickListener2(this@FilterAdapter, item, 2).onClick(it)
                        }
                        // The date icon is made visible on every bind, and its tap forwards the
                        // whole item to listener.
                        date.setVisibility(View.VISIBLE)
                        date.setOnClickListener {
                            listener?.onItemSelected(item)
                        }
                        // Uses the same shape drawables as AddFilter rows, but the tint depends on
                        // position: BOTTOM and FULL get the AddFilter colour, and TOP and MIDDLE
                        // get another. So a MIDDLE row is tinted differently from the BOTTOM row
                        // below it.
                        root.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                when (item.background) {
                                    Background.TOP -> 2131230888
                                    Background.MIDDLE -> 2131230887
                                    Background.BOTTOM -> 2131230885
                                    else -> 2131230886
                                },
                            )?.apply {
                                setTint(
                                    if (item.background == Background.BOTTOM || item.background == Background.FULL) {
                                        context.getColor(2131100521)
                                    } else {
                                        context.getColor(2131099800)
                                    },
                                )
                            },
                        )
                        // A filter_deleted reason replaces the rule name with the fixed text
                        // DELETED FILTER. Any other reason, or no invalidFilter at all, shows
                        // ruleName.
                        subtitle.setText(
                            item.invalidFilter?.let {
                                if (it.reason == "filter_deleted") {
                                    "Deleted Filter".uppercase()
                                } else {
                                    item.ruleName
                                }
                            } ?: item.ruleName,
                        )
                        subtitle.setOnClickListener {
                            FilterClickListener2(this@FilterAdapter, item, 4).onClick(it)
                        }
                        // operatorName is shown when present; otherwise the raw operator value is
                        // shown.
                        title.setText(
                            if (item.operatorName == null) {
                                item.operator
                            } else {
                                item.operatorName
                            },
                        )
                        title.setOnClickListener {
                            FilterClickListener2(this@FilterAdapter, item, 5).onClick(it)
                        }
                        // The composition is released when the row detaches or leaves the recycled
                        // pool; onViewRecycled also disposes it directly.
                        composeView.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
                        )
                        // Each bind replaces the content with one built from the current item and
                        // this adapter.
                        composeView.setContent {
                            AllFiltersComposeLambda(item, this@FilterAdapter)()
                        }
                        // author carries the messages set below, so it appears only for invalid
                        // filters.
                        author.setVisibility(if (item.invalidFilter != null) View.VISIBLE else View.GONE)
                        // These three backgrounds are cleared first because holders are reused.
                        // Without this, a row that once showed a deleted filter would keep its
                        // highlight after being rebound to a valid one.
                        subtitle.setBackground(null)
                        title.setBackground(null)
                        status.setBackground(null)
                        item.invalidFilter?.let {
                            // Lets taps on the link span that highlightLink attaches reach that
                            // span.
                            author.setMovementMethod(LinkMovementMethod.getInstance())
                            when (it.reason) {
                                "value_deleted" -> {
                                    // value_deleted highlights only status. The message names the
                                    // rule when ruleObjectType contains crm in any case, as in
                                    // CRM_lead. It is a fixed string when the type is null, blank
                                    // or lacks crm.
                                    val filterType = item.ruleObjectType
                                    status.setBackground(ContextCompat.getDrawable(context, 2131231138))
                                    val message = if (!filterType.isNullOrBlank() && filterType.contains("crm", true)) {
                                        context.getString(2131886271, item.ruleName)
                                    } else {
                                        context.getString(2131886449)
                                    }
                                    author.setText(highlightLink(context, message))
                                }
                                "filter_deleted" -> {
                                    // filter_deleted highlights subtitle, title and status with
                                    // the same drawable and names the rule in the message. Other
                                    // reasons set none of these, so the backgrounds stay cleared.
                                    subtitle.setBackground(ContextCompat.getDrawable(context, 2131231138))
                                    title.setBackground(ContextCompat.getDrawable(context, 2131231138))
                                    status.setBackground(ContextCompat.getDrawable(context, 2131231138))
                                    author.setText(
                                        highlightLink(
                                            context,
                                            context.getString(2131886270, item.ruleName),
                                        ),
                                    )
                                }
                            }
                        }
                        // The divider shows only under a row marked last.
                        divider.setVisibility(if (item.last) View.VISIBLE else View.GONE)
                    }
                }
            }

            is ChooseFilter -> {
                if (holder is ListViewHolder) {
                    with(holder.binding) {
                        bindView.setText(item.title)
                        // A tap passes this ChooseFilter item to FilterClickListener2 with mode 6.
                        root.setOnClickListener {
                            FilterClickListener2(this@FilterAdapter, item, 6).onClick(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs with the composition strategy set in onBindViewHolder: a recycled Filter row drops its
     * Compose content at once, not only on detach. Other holder kinds have no Compose view.
     */
    override fun onViewRecycled(holder: AllFiltersViewHolder) {
        if (holder is DateViewHolder) {
            val composeView = holder.binding.composeView
            if (composeView.visibility == View.VISIBLE) {
                holder.binding.composeView.disposeComposition()
            }
        }
    }

    /**
     * Rewrites the first Filter matching both groupId and filterId and refreshes only its row.
     * name replaces display unless blank, which leaves display empty, and key becomes the sole
     * value. details keeps its other fields but takes conOp as from and filterType as to; it stays
     * null if it was null.
     */
    fun updateFilter(
        groupId: String?,
        filterId: String?,
        conOp: String?,
        filterType: String?,
        key: String,
        name: String,
    ) {
        if (items.size > 0) {
            // indexOfFirst gives -1 when nothing matches, and getOrNull(-1) is null, so an unknown
            // id pair changes nothing.
            val index = items.indexOfFirst {
                it is Filter && it.groupId == groupId && it.filterId == filterId
            }
            // If the row found is not a Filter, the safe cast gives null and nothing changes.
            val filter = items.getOrNull(index) as? Filter
            filter?.let {
                it.display.clear()
                if (!name.isBlank()) {
                    it.display.add(name)
                }
                it.values = listOf(key)
                it.details = it.details?.copy(
                    from = conOp,
                    to = filterType,
                )
                // Only the edited position is rebound.
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Starts a new group by inserting an AddFilter, plus an Operator before it when the list
     * already has two or more rows. Both go ahead of the current last row, so that row stays at
     * the end, and both share groupUuid.
     */
    fun addGroup(withAddButton: Boolean) {
        val groupUuid = UUID.randomUUID().toString()
        // Example: for items [A, B], size - 1 is 1, so the Operator goes in at 1, giving [A, Op,
        // B]. The AddFilter then goes in at size - 1 = 2, giving [A, Op, AddFilter, B]. With one
        // row the Operator is skipped and the result is [AddFilter, A].
        if (items.size - 1 > 0) {
            val lastRemovablePosition = this.items.size - 1
            // This makes the third Operator argument true only when no Operator existed before
            // this call.
            val alreadyUsingGroupConditions = this.items.any { it is Operator }
            val nextOrAnd = useOr
            items.add(
                lastRemovablePosition,
                Operator(
                    groupUuid,
                    UUID.randomUUID().toString(),
                    !alreadyUsingGroupConditions,
                    null,
                    if (nextOrAnd) "or" else "and",
                    nextOrAnd,
                ),
            )
            // Each insertion is notified at its own index before the next one, so the adapter's
            // positions stay in step with items.
            notifyItemInserted(lastRemovablePosition)
        }
        val lastRemovablePosition = this.items.size - 1
        // An empty list gives -1 here, so the AddFilter goes in at 0 and becomes the only row.
        val insertionIndex = if (lastRemovablePosition != -1) {
            lastRemovablePosition
        } else {
            0
        }
        items.add(
            insertionIndex,
            AddFilter(
                groupId = groupUuid,
                groupCount = 0,
                addFilterId = UUID.randomUUID().toString(),
                background = Background.FULL,
            ),
        )
        notifyItemInserted(insertionIndex)
        // The AddButtonItem goes directly after the new AddFilter, still ahead of the former last
        // row when there was one.
        if (withAddButton) {
            items.add(insertionIndex + 1, AddButtonItem)
            notifyItemInserted(insertionIndex + 1)
        }
    }

    // Makes the link phrase inside the text clickable and bold.
    fun highlightLink(
        context: Context,
        text: String,
    ): SpannableString {
        val spannableString = SpannableString(text)
        val linkSpan = FilterLinkSpan(this, context)
        val link = context.getString(2131886465)
        // The link phrase is a string resource, found case-insensitively. Both spans cover the
        // same range: a 4-character phrase found at index 10 covers 10 up to 14, with the end
        // exclusive.
        val start = text.indexOf(link, ignoreCase = true)
        spannableString.setSpan(
            linkSpan,
            start,
            context.getString(2131886465).length + start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            context.getString(2131886465).length + start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableString
    }
}
