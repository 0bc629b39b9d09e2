/*
 * Adapter for a RecyclerView that shows a meeting's details as one list of DetailsState rows: date
 * headers, comments, transcript lines, meeting snippets, error rows and loading/retry state rows.
 * Each row's view type is its layout id, and onCreateViewHolder turns that id into a binding and
 * holder. onBindViewHolder fills a holder only when its class matches the item's branch.
 * Transcript rows join two SearchHighlighter instances. moveToNextMatch walks the matches list,
 * rebinds the old and new match rows so their highlights refresh, and posts a scroll. The methods
 * that add error and state rows mark scrollPending and post scroll tasks, and they do nothing
 * until the adapter is attached to a PritaraRecyclerView; the two remove methods then drop one
 * such row and clear the flag.
 */
package com.pritara.android.screens.meetings.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pritara.clicks.ClickDispatcher
import com.pritara.android.R
import com.pritara.android.screens.ViewClickListener
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.google.android.material.button.MaterialButton
import app.text.SearchHighlighter
import layouts.ItemDetailsCommentBinding
import layouts.ItemDetailsHeaderBinding
import layouts.ItemDetailsSnippetBinding
import layouts.ItemDetailsStateBinding
import layouts.TranscriptRowBinding
import sorting.DateComparator
import widgets.SnippetRowBinding
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar

class MeetingDetailsAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * USED FOR COUNTING THE VIEWS
     */
    val items: ArrayList<DetailsState> = ArrayList()

    /**
     * Colour palettes for header rows, filled only by addOddEvenLists and read when a header is
     * bound; nothing here clears them, so repeated calls make them longer.
     */
    val oddItems: ArrayList<String> = ArrayList()

    val evenItems = ArrayList<String>()

    /**
     * After every moveToNextMatch call it receives onSeek with the match count and the current
     * match index.
     */
    var matchListener: DetailsCallbacks? = null

    /** The screens' name for matchListener: what they set here is what the adapter calls. */
    var callbacks: DetailsCallbacks?
        get() = matchListener
        set(value) {
            matchListener = value
        }

    /**
     * moveToNextMatch uses this query for the active highlighter; the passive highlighter keeps
     * reusing its own query property on each bind.
     */
    var searchQuery = ""

    lateinit var pritaraRecyclerView: PritaraRecyclerView

    /**
     * Set by humanHeader and addActionItem; both remove methods act only while it is true and
     * reset it after removing a row, so each flag lets at most one row be removed.
     */
    var scrollPending = false

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hashCode widened to Long, so equal items share an id and the id follows
     * any change to the item's hash.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    /**
     * The layout resource id is the view type, and onCreateViewHolder switches on the same ids, so
     * a new row kind needs a branch in both methods; any other DetailsState subtype throws here.
     */
    override fun getItemViewType(position: Int): Int {
        val entry = items[position]
        return when (entry) {
            is ErrorItem -> R.layout.item_details_error
            is StateItem -> R.layout.item_details_state
            is HeaderItem -> R.layout.item_details_header
            is SnippetItem -> R.layout.item_details_snippet
            is DetailsViewItem.CommentItem -> R.layout.item_details_comment
            is TranscriptItem -> R.layout.item_details_transcript
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This cast throws ClassCastException if the adapter is attached to a plain RecyclerView.
        // Methods that post work first check that pritaraRecyclerView is initialized.
        this.pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    /**
     * Each branch checks the holder's class before it touches the binding, so a holder of the
     * wrong class is left as it was, with no error.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context

        when (val tempItem = items[position]) {
            is HeaderItem -> {
                if (holder is CommentViewHolder) {
                    val textView = holder.binding.tvHumanDate
                    textView.text = tempItem.day

                    holder.binding.tvDateTime.text = tempItem.date

                    // Position 0 keeps the layout's text colour. Position n > 0 picks with index n
                    // - 1, so a header at position 1 uses index 0 of the palettes.
                    if (tempItem.position > 0)
                        textView.setTextColor(
                            Color.parseColor(
                                com.google.android.play.core.ktx.MiscUtils.pickAlternatingColor(tempItem.position - 1, oddItems, evenItems)
                            )
                        )

                    textView.setOnClickListener(ViewClickListener(1))
                }
            }
            is DetailsViewItem.CommentItem -> {
                if (holder is CommentItemViewHolder) {

                    val entity = tempItem

                    val name = entity.entity.name
                    val profile = entity.entity.profile

                    // These casts fail at bind time if the comment layout's views change type.
                    val youIcon = holder.binding.tvLongDuration as ImageView
                    val durationView = holder.binding.tvDuration as TextView

                    val cardView = holder.binding.mkClickable

                    val profileIcon = cardView.image

                    val textView = cardView.initials

                    // Child comments show youIcon and tvSmall2, and tvSmall stays hidden for them
                    // even when there is a privacy icon.
                    youIcon.visibility = if (entity.child) View.VISIBLE else View.GONE

                    holder.binding.tvSmall2.isVisible = entity.child

                    //region set profile
                    if (profile.isBlank()) {
                        // A blank profile URL shows the name's initials; otherwise the avatar is
                        // loaded with R.drawable.person passed along and the initials are hidden.
                        textView.isVisible = true
                        profileIcon.isVisible = false
                        textView.text = name.initials()
                    } else {
                        profileIcon.loadAvatar(profile, R.drawable.person, null)
                        profileIcon.isVisible = true
                        textView.isVisible = false
                    }
                    //endregion

                    val image = when (entity.entity.privacy) {
                        // Privacy codes 10, 20 and 30 each map to a drawable and any other value
                        // gives null. The null or non-null result picks the card's background tint
                        // and decides whether tvSmall is shown.
                        10 -> R.drawable.svg_p_private
                        20 -> R.drawable.svg_p_utlity
                        30 -> R.drawable.svg_p_share
                        else -> null
                    }

                    //region set private tint
                    holder.binding.clComment.backgroundTintList =
                        ColorStateList.valueOf(context.getColor(if (image != null) R.color.color_E7E7E7 else R.color.gray3))
                    //endregion

                    holder.binding.tvSmall.isVisible = !(entity.child || image == null)
                    // The resource is set only when there is an icon, so for other privacy values
                    // tvSmall keeps the image from its last bind but stays hidden.
                    image?.let { icon ->
                        holder.binding.tvSmall.setImageResource(icon)
                    }

                    holder.binding.tvName.text = name

                    // The listener gets the adapter, the item and its bound position, so a later
                    // move of the row leaves it holding the old position until the row is rebound.
                    holder.binding.tvMainAction.setOnClickListener(CommentClickListener(this, entity, position, 0))

                    holder.binding.tvDateTime.text = entity.entity.dateTime


                    // A blank duration uses INVISIBLE rather than GONE, so the row keeps the
                    // duration's space and its layout does not shift.
                    if (entity.entity.duration.isNotBlank()) {
                        durationView.text = entity.entity.duration
                        durationView.visibility = View.VISIBLE
                    } else
                        durationView.visibility = View.INVISIBLE


                    val comment = entity.entity.comment
                    val mentions = entity.entity.mentions
                    val teamMentions = entity.entity.teamMentions

                    // The comment text is built together with its user and team mentions, and
                    // black_medium is passed as the colour for that text.
                    val text = com.google.android.play.core.ktx.MiscUtils.buildMentionText(
                        context.getColor(R.color.black_medium),
                        comment,
                        mentions,
                        teamMentions
                    )

                    holder.binding.tvComment.text = text
                    // The footer is hidden on every comment bind, so recycled holders never show
                    // it.
                    holder.binding.layoutFooter.container.isVisible = false
                }
            }
            is TranscriptItem -> {
                // Every bound transcript TextView is added once to the passive highlighter. A view
                // goes into the active highlighter's set only when its row is
                // currentMatchItemIndex. Both highlighters then run again over all their
                // registered views: the passive one with offset -1, the active one at
                // currentMatchOffset.
                if (holder is TranscriptViewHolder) {
                    val textView = holder.binding.tvAssign
                    if (!textHighlighter.views.contains(textView)) {
                        textHighlighter.views.add(textView)
                    }
                    // moveToNextMatch clears the active set before it rebinds the new match row,
                    // so this check is what puts that row's view back in.
                    if (position == currentMatchItemIndex) {
                        if (!textHighlighterActive.views.contains(textView)) {
                            textHighlighterActive.views.add(textView)
                        }
                    }

                    textView.isLongClickable = true
                    textView.text = tempItem.entity.transcript
                    textView.setOnClickListener(ClickDispatcher(tempItem, this, position))
                    // The view is made long-clickable so this long-click listener fires next to
                    // the plain click dispatcher.
                    textView.setOnLongClickListener(TranscriptLongClickListener(tempItem, this))

                    textHighlighter.highlight(textHighlighter.query, searchMatcher, -1)
                    textHighlighterActive.highlight(textHighlighterActive.query, searchMatcher, currentMatchOffset)
                }
            }
            is SnippetItem -> {
                if (holder is SearchViewHolder) {
                    val entity = tempItem.entity
                    val rootLayout = holder.binding.clRootSnippet as ConstraintLayout
                    val bluePanel = holder.binding.vBlue.view
                    val divider = holder.binding.vLine
                    val tvSnippet = holder.binding.tvSnippet
                    val cardView = holder.binding.icProfile

                    val profileIcon = cardView.image
                    val textView = cardView.initials
                    rootLayout.setOnClickListener(
                            ClickDispatcher(1, this, entity)
                    )

                    holder.binding.ivIcon.setImageResource(com.google.android.play.core.ktx.MiscUtils.iconForPrivacy(entity.privacy))
                    // A blank title falls back to the no_title_for_meeting string, and ivHeader
                    // marks titles flagged as AI-generated.
                    holder.binding.tvHeading.text =
                        entity.title.ifBlank { context.getString(R.string.no_title_for_meeting) }
                    holder.binding.ivHeader.isVisible = entity.titleAiGenerated
                    holder.binding.tvDuration.text = entity.time
                    holder.binding.tvDuration.isVisible = entity.time.isNotBlank()

                    // A non-blank duration is shown in brackets after the date; for example date
                    // "D" and duration "T" give "D (T)", and a blank duration gives just "D".
                    holder.binding.tvDescription.text =
                        if (entity.duration.isNotBlank()) {
                            entity.date + " (${entity.duration})"
                        } else
                            entity.date

                    // A null or blank picture shows initials of the creator's name; otherwise the
                    // avatar image is loaded.
                    if (entity.createdBy.profilePic.isNullOrBlank()) {
                        textView.isVisible = true
                        profileIcon.isVisible = false
                        textView.text = entity.createdBy.name.initials()
                    } else {
                        textView.isVisible = false
                        profileIcon.isVisible = true
                        profileIcon.loadAvatar(entity.createdBy.profilePic, R.drawable.person, null)
                    }

                    holder.binding.tvInfo.text = entity.createdBy.name

                    tvSnippet.isVisible = entity.comment.isNotBlank()
                    tvSnippet.text = entity.comment

                    // The row at the last position shows the divider and hides the blue panel, and
                    // every other row does the reverse. This is decided against items.size at bind
                    // time.
                    if (position == items.size - 1) {
                        divider.isVisible = true
                        bluePanel.isVisible = false
                    } else {
                        divider.isVisible = false
                        bluePanel.isVisible = true
                    }
                }
            }
            is ErrorItem -> {
                // Error rows inflate SnippetRowBinding into a SnippetViewHolder. They show the
                // title and message, hide the action button and the clShrinked frame, and still
                // attach the listener to the hidden button.
                if (holder is SnippetViewHolder) {
                    val tvHeading = holder.binding.tvHeading.let {
                        it as TextView
                    }
                    val tvDescription = holder.binding.tvDescription.let {
                        it as TextView
                    }

                    val btnAction = holder.binding.btnAction.let {
                        it as MaterialButton
                    }

                    tvHeading.isVisible = true
                    tvHeading.text = tempItem.title

                    tvDescription.isVisible = true
                    tvDescription.text = tempItem.message

                    btnAction.isVisible = false
                    btnAction.setOnClickListener(ActionClickListener(this, 0))

                    holder.binding.clShrinked.frame.isVisible = false

                }

            }
            is StateItem -> {
                if (holder is HighlightViewHolder) {
                    val buttonAction = holder.binding.buttonAction


                    val tvMessage = holder.binding.tvMessage

                    // Loading hides the button and message and shows the loader. Network shows the
                    // message and retry button and hides the loader; if both flags are set the
                    // network branch runs last and wins. If neither is set, the views keep
                    // whatever a recycled holder had.
                    if (tempItem.loading) {
                        buttonAction.isVisible = false
                        tvMessage.isVisible = false
                        holder.binding.loader.frame.isVisible = true
                    }


                    if (tempItem.network) {
                        buttonAction.isVisible = true
                        tvMessage.isVisible = true
                        tvMessage.text = tempItem.message
                        // Error rows use code 0 for ActionClickListener and state rows use 1.
                        buttonAction.setOnClickListener(ActionClickListener(this, 1))
                        holder.binding.loader.frame.isVisible = false
                    }

                }
            }
        }

    }


    /**
     * Each layout id is paired with its binding and holder class, and these pairs must match the
     * holder checks in onBindViewHolder: for example, the error layout gives a SnippetViewHolder
     * and the snippet layout gives a SearchViewHolder. Any other id throws
     * IllegalArgumentException with the unknown_data_type message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_details_snippet -> {
                val binding = ItemDetailsSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchViewHolder(binding)
            }
            R.layout.item_details_transcript -> {
                val binding = TranscriptRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TranscriptViewHolder(binding)
            }
            R.layout.item_details_state -> {
                val binding = ItemDetailsStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HighlightViewHolder(binding)
            }
            R.layout.item_details_error -> {
                val binding = SnippetRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SnippetViewHolder(binding)
            }
            R.layout.item_details_header -> {
                val temp = ItemDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(temp)
            }
            R.layout.item_details_comment -> {
                val temp = ItemDetailsCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentItemViewHolder(temp)
            }
            else -> throw IllegalArgumentException(parent.context.getString(R.string.unknown_data_type))
        }
    }

    /**
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     *     SEARCH ITEMS ◇
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     */
    var currentMatchOffset = -1

    /**
     * currentMatchOffset is the character offset of the current match, currentMatchItemIndex is
     * the adapter position holding it, and currentMatchIndex is its index in matches; all three
     * are -1 before the first move.
     */
    var currentMatchItemIndex = -1

    var currentMatchIndex = -1

    /**
     * moveToNextMatch reads each entry's main as an adapter position, where -1 means no row, and
     * its indie as the offset within that row's text.
     */
    val matches = java.util.ArrayList<SearchIndex>()

    /**
     * One matcher is shared by both highlighters.
     */
    val searchMatcher = SearchHighlighter.defaultMatcher

    /**
     * The passive highlighter marks every query hit in the registered transcript views with one
     * background span.
     */
    val textHighlighter = SearchHighlighter().apply {
        highlightSpan = BackgroundColorSpan(Color.parseColor("#FFF3CD"))
    }

    /**
     * The active highlighter marks only the current match and has keepExisting set;
     * moveToNextMatch switches its span to null and back to a new span of this colour.
     */
    val textHighlighterActive = SearchHighlighter().apply {
        keepExisting = true
        highlightSpan = BackgroundColorSpan(Color.parseColor("#F88E86"))
    }

    //// <- Move to next match

    fun moveToNextMatch() {
        // Nothing moves unless there is at least one match and the adapter is attached, but onSeek
        // still fires at the end either way.
        if (matches.size > 0 && ::pritaraRecyclerView.isInitialized) {
            // The previous match is cleared first: the span is nulled, the highlighter runs with
            // an empty query, and the row's updated flag is toggled before notifyItemChanged so
            // that row rebinds. Rows that are not TranscriptItem are not notified.
            if (currentMatchIndex > -1) {
                val previousMatch = matches[currentMatchIndex]
                val itemPosition = previousMatch.main
                currentMatchOffset = previousMatch.indie

                if (itemPosition > -1) {
                    currentMatchItemIndex = itemPosition
                    textHighlighterActive.highlightSpan = null
                    textHighlighterActive.highlight("", searchMatcher, currentMatchOffset)
                    (items[itemPosition] as? TranscriptItem)?.run {
                        updated = !updated
                        notifyItemChanged(itemPosition)
                    }
                }
            }
            // The index moves forward. Starting from -1, the first call selects matches[0]. A
            // call made when currentMatchIndex is already matches.size - 1 wraps back to
            // matches[0].
            currentMatchIndex = (currentMatchIndex + 1) % matches.size
            // Clearing the active set means only the rebind of the new match row adds a view back.
            // For example, with 3 matches and the index at 2, the index becomes (2 + 1) % 3 = 0.
            textHighlighterActive.views.clear()
            val newMatch = matches[currentMatchIndex]
            val newItemPosition = newMatch.main

            currentMatchOffset = newMatch.indie

            if (newItemPosition > -1) {
                currentMatchItemIndex = newItemPosition
                // A new span is made because the clearing step above set it to null.
                textHighlighterActive.highlightSpan = BackgroundColorSpan(Color.parseColor("#F88E86"))
                textHighlighterActive.highlight(searchQuery, searchMatcher, currentMatchOffset)
                (items[newItemPosition] as? TranscriptItem)?.run {
                    updated = !updated
                    notifyItemChanged(newItemPosition)
                }
                // The scroll is posted to the view's message queue, so it runs after this call
                // returns and after the notify above.
                pritaraRecyclerView.post(ScrollRunnable(this, newItemPosition, 2))
            }
        }
        // With no matches this reports a count of 0 together with whatever currentMatchIndex
        // already holds.
        matchListener?.onSeek(matches.size, currentMatchIndex)
    }

    // <- End [moveToNextMatch]

    /**
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     *         NETWORK ACTIONS ◇
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     */

    fun removeFirstRetryAction() {
        // This only runs while scrollPending is true. A list without a StateItem that has network
        // set is left as it is.
        items.takeIf { it.size > 0 && scrollPending }?.run {
            // The position of the first StateItem whose network flag is true, or -1 if there is
            // none.
            val firstIndex = withIndex().firstOrNull {
                val data = it.value as? StateItem
                data?.network == true
            }?.index ?: -1
            if (firstIndex > -1) {
                items.removeAt(firstIndex)
                notifyItemRemoved(firstIndex)
                scrollPending = false
            }
        }
    }

    fun removeFirstAction() {
        items.takeIf { it.size > 0 && scrollPending }?.run {
            // Like removeFirstRetryAction, but it matches the first StateItem with loading set,
            // and a list without one (the empty state's header also sets scrollPending) is left as
            // it is.
            val firstIndex = indexOfFirst {
                val data = it as? StateItem
                data?.loading == true
            }
            if (firstIndex > -1) {
                items.removeAt(firstIndex)
                notifyItemRemoved(firstIndex)
                scrollPending = false
            }
        }
    }

    /**
     * This runs only while attached. It sets scrollPending, appends an ErrorItem built from text
     * and local, and posts a ScrollTask with code 3; it does not notify about the appended row
     * itself.
     */
    fun humanHeader(text: String, local: String) {
        if (::pritaraRecyclerView.isInitialized) {
            scrollPending = true
            val dateHeader = ErrorItem(text, local)

            items.add(dateHeader)
            pritaraRecyclerView.post(ScrollTask(this, 3))
        }
    }


    /**
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     *         ACTIONS ITEM ◇
     * ◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇◇
     */

    fun addActionItem(text: String) {
        // Attached-only like humanHeader: it sets scrollPending, appends a StateItem built from
        // text, and posts a ScrollTask with code 0.
        if (::pritaraRecyclerView.isInitialized) {
            scrollPending = true
            items.add(StateItem(false, true, text))
            pritaraRecyclerView.post(ScrollTask(this, 0))
        }
    }

    /**
     * Empty lists are skipped, and entries from each call are appended to the palettes already
     * there.
     */
    fun addOddEvenLists(odd: List<String>, even: List<String>) {
        if (odd.isNotEmpty()) oddItems.addAll(odd)
        if (even.isNotEmpty()) evenItems.addAll(even)
    }

    /**
     * New items are appended at the end; for example, 4 existing items plus 3 passed give
     * notifyItemRangeInserted(4, 3).
     */
    fun addItems(passed: List<DetailsState>) {
        if (passed.isNotEmpty()) {
            val oldItemCount = items.size
            items.addAll(passed)
            notifyItemRangeInserted(oldItemCount, passed.size)
        }
    }

    /**
     * The two flags choose one of four DateComparator instances. Lists with fewer than two items
     * are not sorted, but notifyDataSetChanged runs in every case. Positions stored in matches and
     * currentMatchItemIndex refer to rows by index, so after a sort they point at whatever row now
     * sits at that index.
     */
    fun sortItems(isAscending: Boolean, isMeetingDate: Boolean) {
        if (isMeetingDate) {
            if (isAscending) {
                if (items.size > 1)
                    items.sortWith(DateComparator(14))
            } else if (items.size > 1)
                items.sortWith(DateComparator(15))
        } else {
            if (isAscending) {
                if (items.size > 1)
                    items.sortWith(DateComparator(16))
            } else if (items.size > 1)
                items.sortWith(DateComparator(17))
        }

        notifyDataSetChanged()
    }

}
