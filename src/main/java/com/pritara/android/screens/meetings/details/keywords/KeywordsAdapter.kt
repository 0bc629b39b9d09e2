/*
 * Drives the meeting keywords list from a flat list of ListItem rows. getItemViewType maps each
 * row to a layout id, onCreateViewHolder inflates that layout into the matching holder, and
 * onBindViewHolder fills the holder from the row at that position. New rows are only appended,
 * through addItems or the two state helpers. The helpers do nothing until onAttachedToRecyclerView
 * has stored the PritaraRecyclerView they post to. Row clicks go to listener objects that receive
 * this adapter along with the row data, and the shared dataValues builder is cleared and refilled
 * on every popular-row bind.
 */
package com.pritara.android.screens.meetings.details.keywords

import pritara.clicks.ClickDispatcher
import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.meetings.details.CommentClickListener
import com.pritara.android.screens.meetings.details.analysis.AnalysisClickHandler
import com.google.android.material.button.MaterialButton
import app.compat.dp
import layouts.KeywordDividerBinding
import layouts.KeywordHeaderBinding
import layouts.KeywordRowBinding
import layouts.KeywordTitleBinding
import layouts.StateRowBinding
import app.ui.binding.TextRowBinding
import app.meetings.ActionClickListener
import widgets.ScoreRowBinding

class KeywordsAdapter : RecyclerView.Adapter<BaseKeywordViewHolder>() {

    /**
     * Backing list read by every position-based method; code outside the adapter, such as
     * KeywordsClickHandler.refresh, changes it directly and must send the matching notify call
     * itself.
     */
    @JvmField
    val items = ArrayList<ListItem>()
    /**
     * One builder shared by all popular rows: onBindViewHolder clears it before each use, so it
     * only ever holds the text of the row bound most recently.
     */
    val dataValues = SpannableStringBuilder()
    /**
     * Set in onAttachedToRecyclerView; the state helpers check isInitialized first, because
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView
    /**
     * Set when a state row is appended; KeywordsClickHandler.refresh searches for the network
     * state row only while this is true, and clears it once that row is removed.
     */
    var isKeywordsFindVisible = false
    var listener: KeywordsClickHandler? = null

    /**
     * Appends a network StateItem carrying the message, with no notify call of its own, then posts
     * RemoveLastItemRunnable with mode 0; post queues it on the view's message loop, so it runs
     * after this method returns.
     */
    fun showRefreshButton(message: String) {
        if (::pritaraRecyclerView.isInitialized) {
            isKeywordsFindVisible = true
            items.add(StateItem(false, true, message))
            pritaraRecyclerView.post(RemoveLastItemRunnable(this, 0))
        }
    }

    /**
     * Appends the loading row; like showRefreshButton, it does nothing before the adapter is
     * attached.
     */
    fun showLoading() {
        if (::pritaraRecyclerView.isInitialized) {
            isKeywordsFindVisible = true
            // The message is empty here because the loading branch of onBindViewHolder hides the
            // message view.
            items.add(StateItem(true, false, ""))
            pritaraRecyclerView.post(RemoveLastItemRunnable(this, 1))
        }
    }

    fun addItems(passed: List<ListItem>) {
        if (passed.isNotEmpty()) {
            // Keeps the old size so the insert notice starts where the new rows begin: with 3 rows
            // and 2 passed, it sends notifyItemRangeInserted(3, 2), and an empty list sends
            // nothing.
            val size = items.size
            items.addAll(passed)
            notifyItemRangeInserted(size, passed.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the row's hashCode, so rows that hash alike, such as equal data-class rows,
        // share an id; RecyclerView only reads ids when stable ids are enabled.
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // It must cover every ListItem subclass (an unknown row throws); each result is the
        // layout that onCreateViewHolder inflates for that type.
        return when (val item = items[position]) {
            is StateItem -> 2131558706
            is KeywordItem -> 2131558565
            is TitleItem -> 2131558569
            is PopularItem -> 2131558566
            is SpeakerItem -> 2131558568
            is DividerItem -> 2131558554
            is HeaderItem -> 2131558567
            else -> throw IllegalArgumentException("Unknown keywords row: $item")
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        // Throws ClassCastException if attached to a RecyclerView that is not an
        // PritaraRecyclerView.
        pritaraRecyclerView = rv as PritaraRecyclerView
    }

    override fun onBindViewHolder(holder: BaseKeywordViewHolder, position: Int) {
        // The context is only needed to read the header's string resources.
        val context = holder.itemView.context
        when (val keyword = items[position]) {
            is StateItem -> {
                // Each branch checks for the holder class that onCreateViewHolder builds for that
                // row's layout; a mismatched holder is skipped silently instead of throwing.
                if (holder is ConstraintSummaryViewHolder) {
                    val info = holder.binding
                    // The loading and network blocks run in turn, so a row with both flags ends
                    // with the network look (retry and message shown, loader hidden); a row with
                    // neither flag changes no visibility and keeps what a recycled holder last
                    // showed.
                    if (keyword.loading) {
                        (info.retry as MaterialButton).visibility = View.GONE
                        (info.message as TextView).visibility = View.GONE
                        (info.loader as FrameLayout).visibility = View.VISIBLE
                    }
                    if (keyword.network) {
                        (info.retry as MaterialButton).visibility = View.VISIBLE
                        val message = info.message as TextView
                        message.visibility = View.VISIBLE
                        message.text = keyword.message
                        (info.retry as MaterialButton).setOnClickListener(ActionClickListener(this, 8))
                        (info.loader as FrameLayout).visibility = View.GONE
                    }
                }
            }
            is TitleItem -> {
                if (holder is ConstraintInfoViewHolder) {
                    val header = holder.binding
                    // A null title becomes empty; the same text feeds both the click listener and
                    // the label.
                    val headerText = keyword.title.orEmpty()
                    (header.root as ConstraintLayout).setOnClickListener(
                        CommentClickListener(this, position, headerText, 2)
                    )
                    (header.title as TextView).text = headerText
                    (header.count as TextView).text = keyword.count.toString()
                    (header.icon as ImageView).setImageResource(
                        if (keyword.expanded) 2131231282 else 2131231234
                    )
                }
            }
            is HeaderItem -> {
                if (holder is ConstraintMetaViewHolder) {
                    val binding = holder.binding
                    (binding.value as TextView).text = context.getString(2131886481).uppercase()
                    (binding.title as TextView).text = context.getString(2131886507).uppercase()
                }
            }
            is PopularItem -> {
                if (holder is SimpleBindingViewHolder) {
                    // Cleared first because the builder still holds the previous popular row's
                    // text and spans.
                    dataValues.clear()
                    val binding = holder.binding
                    val label = keyword.word.orEmpty()
                    val score = keyword.score
                    val scale = 10f
                    // "<label> - " followed by the count in bold
                    val builder = dataValues.append("$label - ")
                    // Bold starts right after the prefix: for word "budget" and count 4 the text
                    // is "budget - 4", start is 9 and the span covers index 9 to 10.
                    val start = builder.length
                    builder.append(keyword.count.toString())
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    (binding.title as TextView).text = builder
                    val progress = binding.progress as ProgressBar
                    // The bar works in integers, so max and score are scaled by 10 and truncated:
                    // max 2.5 and score 1.37 give max 25 and progress 13, while the value label
                    // shows the unscaled 1.37.
                    progress.max = (keyword.max * scale).toInt()
                    progress.progress = (score * scale).toInt()
                    (binding.value as TextView).text = score.toString()
                    (binding.find as TextView).setOnClickListener(
                        AnalysisClickHandler(this, label, keyword)
                    )
                }
            }
            is SpeakerItem -> {
                if (holder is ConstraintTextViewHolder) {
                    val root = holder.itemView
                    // Collapsed rows stay in the list but are hidden and given 0×0 layout params
                    // so they take no space, while expanded rows get full width and 32dp height.
                    // Both cases are set on every bind because a holder can be recycled between
                    // expanded and collapsed rows.
                    if (keyword.expanded) {
                        root.visibility = View.VISIBLE
                        root.layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            32.dp
                        )
                    } else {
                        root.visibility = View.GONE
                        root.layoutParams = RecyclerView.LayoutParams(0, 0)
                    }
                    val title = holder.binding.title
                    title.text = keyword.speaker
                    // Color.parseColor throws IllegalArgumentException when the speaker colour
                    // string cannot be parsed, which fails the whole bind.
                    title.setTextColor(Color.parseColor(keyword.color))
                }
            }
            is KeywordItem -> {
                if (holder is LayoutBindingViewHolder) {
                    val view = holder.binding
                    val root = holder.itemView
                    // Same collapse rule as speaker rows, so hidden keyword rows take no space.
                    if (keyword.expanded) {
                        root.visibility = View.VISIBLE
                        root.layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            32.dp
                        )
                    } else {
                        root.visibility = View.GONE
                        root.layoutParams = RecyclerView.LayoutParams(0, 0)
                    }
                    // Shows the keyword with its count in brackets, for example "budget (4)".
                    view.title.text = "${keyword.keyword} (${keyword.count})"
                    val find = view.find
                    // Set visible on every bind so a recycled view never keeps a hidden find
                    // button.
                    find.visibility = View.VISIBLE
                    find.setOnClickListener(ClickDispatcher(4, this, keyword))
                }
            }
            is DividerItem -> {
                if (holder is ConstraintBindingViewHolder) {
                    (holder.binding.divider as View).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseKeywordViewHolder {
        // viewType is compared against layout ids; each id that getItemViewType returns builds the
        // holder class its bind branch checks for.
        if (viewType == 2131558465) {
            val layout = ScoreRowBinding.inflate(LayoutInflater.from(parent.context), parent).root as ConstraintLayout
            return PlainViewHolder(layout)
        }
        if (viewType == 2131558706) {
            // attachToParent is false because RecyclerView adds the item view to its parent
            // itself.
            val binding = StateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ConstraintSummaryViewHolder(binding)
        }
        // Each branch below reports the first child view its layout lacks
        if (viewType == 2131558565) {
            val view = LayoutInflater.from(parent.context).inflate(2131558565, parent, false)
            var missingId = 2131362052
            val count = ViewBindings.findChildViewById(view, 2131362052) as TextView?
            if (count != null) {
                missingId = 2131362302
                val title = ViewBindings.findChildViewById(view, 2131362302) as TextView?
                if (title != null) {
                    missingId = 2131363108
                    val find = ViewBindings.findChildViewById<View>(view, 2131363108)
                    if (find != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException here.
                        val binding = KeywordRowBinding(view as ConstraintLayout, count, title, find as TextView)
                        return LayoutBindingViewHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        if (viewType == 2131558554) {
            val binding = KeywordDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ConstraintBindingViewHolder(binding)
        }
        if (viewType == 2131558568) {
            val view = LayoutInflater.from(parent.context).inflate(2131558568, parent, false)
            // Speaker rows need only the title view, so a missing title throws at once.
            val title = ViewBindings.findChildViewById(view, 2131362302) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362302)
                )
            val binding = TextRowBinding(view as ConstraintLayout, title)
            return ConstraintTextViewHolder(binding)
        }
        if (viewType == 2131558569) {
            val view = LayoutInflater.from(parent.context).inflate(2131558569, parent, false)
            var missingId = 2131361904
            val icon = ViewBindings.findChildViewById(view, 2131361904) as ImageView?
            if (icon != null) {
                missingId = 2131362052
                val count = ViewBindings.findChildViewById(view, 2131362052) as TextView?
                if (count != null) {
                    missingId = 2131362302
                    val title = ViewBindings.findChildViewById(view, 2131362302) as TextView?
                    if (title != null) {
                        val binding = KeywordTitleBinding(view as ConstraintLayout, icon, count, title)
                        return ConstraintInfoViewHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        if (viewType == 2131558566) {
            val view = LayoutInflater.from(parent.context).inflate(2131558566, parent, false)
            var missingId = 2131362252
            val find = ViewBindings.findChildViewById(view, 2131362252) as TextView?
            if (find != null) {
                missingId = 2131362302
                val title = ViewBindings.findChildViewById(view, 2131362302) as TextView?
                if (title != null) {
                    missingId = 2131362630
                    val progress = ViewBindings.findChildViewById(view, 2131362630) as ProgressBar?
                    if (progress != null) {
                        missingId = 2131362819
                        val value = ViewBindings.findChildViewById(view, 2131362819) as TextView?
                        if (value != null) {
                            val binding = ScoreRowBinding(view as ConstraintLayout, find, title, progress, value)
                            return SimpleBindingViewHolder(binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any id that matched none of the branches above and is not the header layout throws, with
        // a message read from a string resource.
        if (viewType != 2131558567) {
            throw IllegalArgumentException(parent.context.getString(2131886491))
        }
        val view = LayoutInflater.from(parent.context).inflate(2131558567, parent, false)
        var missingId = 2131362252
        // The first child is only checked for presence; the binding keeps just the title and value
        // views.
        if ((ViewBindings.findChildViewById(view, 2131362252) as TextView?) != null) {
            missingId = 2131362302
            val title = ViewBindings.findChildViewById(view, 2131362302) as TextView?
            if (title != null) {
                missingId = 2131362819
                val value = ViewBindings.findChildViewById(view, 2131362819) as TextView?
                if (value != null) {
                    val binding = KeywordHeaderBinding(view as ConstraintLayout, title, value)
                    return ConstraintMetaViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
