/*
 * Feeds a strip of tabs to a RecyclerView, one item_tab row per entry in tabs, styling each label
 * with colour spans and an optional count badge drawn by RoundedBackgroundSpan. Selection works in
 * two modes: selectable strips track selectedPosition, and the others track selectedType. A tap
 * updates the selection, rebinds every row and hands the tab to host. The attached
 * PritaraRecyclerView is captured in onAttachedToRecyclerView, and visibility changes and scrolls
 * reach the strip only through it. Row widths are fixed when views are created, so tabs should be
 * filled before the strip lays out.
 */
package app.tabs

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.SetupMarker
import pritara.recycler.swipe.SwipeAware
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.google.android.material.button.MaterialButton

/**
 * host receives each tap on an enabled tab after the selection has been updated, and its result is
 * ignored.
 */
class TabAdapter(val host: (PritaraTab) -> Any?): RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeAware {

    /**
     * Chooses which selection field binding tests: true means selectedPosition, false means
     * selectedType. When false, onCreateViewHolder also sizes the button to the shared width.
     */
    var selectable = false
    /**
     * When set, enabled tabs that are not selected use the sea colour instead of label, for both
     * text and icon tint.
     */
    var highlighted = false
    /**
     * Not reset by replaceAll, so it can point past a shorter list; selectedTabType checks the
     * range before indexing.
     */
    var selectedPosition: Int = 0
    var selectedType = TabType.DEFAULT
    var recyclerView: PritaraRecyclerView? = null
    var setupMarker: SetupMarker? = null
    /**
     * Shared by every bind and cleared at the start of each one.
     */
    private val labelBuilder = SpannableStringBuilder()

    /** The details screen's strip: its tabs show their icons. */
    var isDetail = false

    /** Set while the details screen shows a snippet rather than a meeting. */
    var isSnippet = false

    /** Tabs show their icons (always on the details screen's strip). */
    var showIcons = false

    /** A divider is drawn between the tabs of the strip this adapter is attached to. */
    var showDivider = true

    private var stripVisible = true

    /** The tabs, in the order shown. */
    val items: ArrayList<PritaraTab>
        get() = tabs

    /** The type of the tab shown as selected: by position for selectable strips, else by type. */
    val selectedTabType: TabType
        get() = if (selectable && selectedPosition in tabs.indices) tabs[selectedPosition].type else selectedType

    val selected: TabType
        get() = selectedTabType

    /**
     * Shows or hides the strip this adapter is attached to; a strip attached later takes the last
     * value.
     */
    fun setTabsVisible(visible: Boolean) {
        stripVisible = visible
        recyclerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Replaces all tabs with [passed]. */
    fun replaceAll(passed: List<PritaraTab>) {
        // The old size is captured before clearing so the removal notice covers every previous
        // row; an empty passed list leaves the strip empty.
        val size = tabs.size
        tabs.clear()
        if (size > 0) notifyItemRangeRemoved(0, size)
        addTabs(passed)
    }

    /**
     * Only playlist screens update counts, and only the MY, ALL, TEAMMATE and SUBSCRIBED tabs. A
     * null playlistSearchCount sets their counts to null, which removes their badges on rebind.
     * Each changed row is notified separately.
     */
    fun updateCounts(type: PritaraType?, tabCount: BusEvent.TabCount) {
        if (type == PritaraType.PLAYLIST) {
            tabs.forEachIndexed { index, tab ->
                when (tab.type) {
                    TabType.MY -> { tab.count = tabCount.playlistSearchCount?.myCount; notifyItemChanged(index)}
                    TabType.ALL -> { tab.count = tabCount.playlistSearchCount?.allCount; notifyItemChanged(index)}
                    TabType.TEAMMATE -> { tab.count = tabCount.playlistSearchCount?.teamCount; notifyItemChanged(index)}
                    TabType.SUBSCRIBED -> { tab.count = tabCount.playlistSearchCount?.subscribedCount; notifyItemChanged(index)}
                    else -> {}
                }
            }
        }
    }

    /**
     * Only records the type, without rebinding rows, so the new style appears on the next bind. It
     * scrolls only for these four types, and only when a tab of that type exists.
     */
    fun selectTab(passed: TabType) {
        selectedType = passed
        if (listOf(TabType.NOTES, TabType.COMMENTS, TabType.SNIPPETS, TabType.SCORECARDS).contains(passed)) {
            scrollToTab(passed)
        }
    }

    override fun getItemCount(): Int = tabs.size
    /**
     * RecyclerView uses these ids only when stable ids are enabled. Tabs whose hashCode matches
     * share an id.
     */
    override fun getItemId(position: Int): Long = tabs[position].hashCode().toLong()
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws if the adapter is attached to any other RecyclerView type.
        this.recyclerView = recyclerView as PritaraRecyclerView
        recyclerView.visibility = if (stripVisible) View.VISIBLE else View.GONE
        // A strip attached again keeps the divider it already has.
        if (showDivider && recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL))
    }

    /**
     * Builds the label as the tab name coloured by selection state, followed by the count badge,
     * then sets the icon, the pinned marker and the background. The same selection test as the
     * label decides the background and tint.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as TabViewHolder) {
            val context = holder.itemView.context
            val tab = tabs[position]
            val iconResource = tab.icon
            val tabEnabled = tab.enabled
            button.isEnabled = tabEnabled
            icon.isEnabled = tabEnabled
            container.isEnabled = tabEnabled
            // position is captured when the row is bound. Rebinding the whole range restyles both
            // the old and the new selected row; for example, tapping row 2 of 4 updates rows 0 to
            // 3.
            button.setOnClickListener {
                if (tab.enabled) {
                    selectedPosition = position
                    notifyItemRangeChanged(0, tabs.size)
                    // The screen is handed the tap; a strip selected by type marks it first.
                    if (!selectable) setSelectedTab(tab.type, false)
                    host(tab)
                }
            }
            // Without clearing, the previous row's label would be prefixed to this one.
            labelBuilder.clear()
            if (selectable) {
                if (selectedPosition == position) {
                    val color = ForegroundColorSpan(context.getColor(R.color.background))
                    val start = labelBuilder.length
                    labelBuilder.append(tab.name).setSpan(color, start, labelBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                else {
                    // Disabled tabs always use dark8, whatever highlighted says; enabled tabs use
                    // sea when highlighted and label otherwise.
                    val colorResource = if (tabEnabled) (if (highlighted) R.color.sea else R.color.label) else R.color.dark8
                    val color = ForegroundColorSpan(context.getColor(colorResource))
                    val start = labelBuilder.length
                    labelBuilder.append(tab.name).setSpan(color, start, labelBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else {
                if (selectedType == tab.type) {
                    val color = ForegroundColorSpan(context.getColor(R.color.background))
                    val start = labelBuilder.length
                    labelBuilder.append(tab.name).setSpan(color, start, labelBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val colorResource = if (tabEnabled) (if (highlighted) R.color.sea else R.color.label) else R.color.dark8
                    val color = ForegroundColorSpan(context.getColor(colorResource))
                    val start = labelBuilder.length
                    labelBuilder.append(tab.name).setSpan(color, start, labelBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // A null count adds no badge. Otherwise a space and the count are appended, and the
            // span covers only the digits: "All" with count 12 gives "All 12" with the span over
            // indices 4 to 6.
            tab.count?.apply {
                val start = labelBuilder.append(" ").length
                labelBuilder.append(this.toString()).setSpan(
                    RoundedBackgroundSpan(
                        context.getColor(R.color.dark),
                        context.getColor(R.color.tab_count_background)
                    ),
                    start,
                    labelBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            button.text = labelBuilder
            // The icon is set only when the tab has one and icons are shown, either by showIcons
            // or on the details strip.
            iconResource?.takeIf { showIcons || isDetail }?.apply { button.icon = ContextCompat.getDrawable(context, this) }
            icon.visibility = if (tab.pinned) View.VISIBLE else View.GONE
            // The index is looked up again at tap time because the row's position may have shifted
            // since binding; a tab no longer in the list is ignored.
            icon.setOnClickListener {
                val index = tabs.indexOf(tab)
                if (index != -1) notifyItemChanged(index)
            }
            if (selectable) {
                if (selectedPosition == position) {
                    container.setBackgroundColor(context.getColor(R.color.background))
                    if (iconResource != null) button.iconTint =
                        ColorStateList.valueOf(context.getColor(R.color.background))
                } else {
                    container.setBackgroundColor(context.getColor(android.R.color.transparent))
                    if (iconResource != null) button.iconTint =
                        ColorStateList.valueOf(context.getColor(if (tabEnabled) (if (highlighted) R.color.sea else R.color.label) else R.color.dark8))
                }
            }
            else {
                if (selectedType == tab.type) {
                    container.setBackgroundColor(context.getColor(R.color.background))
                    if (iconResource != null) button.iconTint =
                        ColorStateList.valueOf(context.getColor(R.color.background))
                } else {
                    container.setBackgroundColor(context.getColor(android.R.color.transparent))
                    if (iconResource != null) button.iconTint =
                        ColorStateList.valueOf(context.getColor(if (tabEnabled) (if (highlighted) R.color.sea else R.color.label) else R.color.dark8))
                }
            }
        }

    }

    /**
     * When true and there are fewer than five tabs, each row gets an equal share of the parent's
     * width.
     */
    var fitToWidth = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false)
        // With fewer than five tabs, the parent's width is shared evenly between them
        if (tabs.size < 5 && fitToWidth) {
            // Uses the parent's width at creation time: 1080 px shared by 3 tabs gives 360 each.
            // The -1 height passed below is MATCH_PARENT.
            val width = parent.width / tabs.size
            if (!selectable) {
                ConstraintLayout.LayoutParams(width, -1).apply {
                    this.width = width
                    (view.requireViewById<MaterialButton>(R.id.button)).layoutParams = this
                }
            }
            view.layoutParams = ViewGroup.LayoutParams(
                width,
                -1
            )
        }
        return TabViewHolder(view)
    }

    /**
     * The list backing the adapter; items returns this same list, so changes made through it need
     * their own notify calls.
     */
    val tabs = arrayListOf<PritaraTab>()

    /**
     * Reports rows 0 up to the new size as inserted. That matches an insertion into an empty list,
     * which replaceAll guarantees; for example, 3 tabs into an empty strip gives insert(0, 3).
     */
    fun addTabs(passed: List<PritaraTab>) {
        if (passed.isNotEmpty()) {
            tabs.addAll(passed)
            notifyItemRangeInserted(0, tabs.size)
        }
    }

    /**
     * Ignored when no tab has the type, so the selection never names a missing tab. Otherwise
     * every row is rebound.
     */
    fun setSelectedTab(passed: TabType, scroll: Boolean) {
        val count = tabs.size
        if (count > 0) {
            val existing = tabs.find { it.type == passed }
            if (existing != null) {
                selectedType = passed
                notifyItemRangeChanged(0, count)
                if (scroll) scrollToTab(passed)
            }
        }
    }

    /**
     * The last tab of the type wins. The scroll is posted so it runs after any pending layout, and
     * nothing happens before attachment or when no tab matches.
     */
    fun scrollToTab(passed: TabType) {
        recyclerView?.let { recyclerView ->
            var x = -1
            tabs.forEachIndexed { i, t ->
                if (t.type == passed) x = i
            }
            if (x != -1) recyclerView.post { recyclerView.smoothScrollToPosition(x) }
        }
    }

}
