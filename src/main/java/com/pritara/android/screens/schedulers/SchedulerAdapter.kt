/*
 * Feeds a RecyclerView from the mutable items list: each item becomes either a state row (a
 * loader, or a message with a button) or a scheduler page row, and the row layout is picked from
 * the item's type. Page rows show the page's name, purpose label, location, owner avatar,
 * durations and view and booking counts. Whether a page's controls are active is worked out from
 * tabType, the page type, and the pageOneEnabled, pageTwoEnabled, pageThreeEnabled and teamAccess
 * flags, which the caller must set before rows are bound. updateScheduler, enableScheduler and
 * sortItems change items in place and notify the adapter themselves. addMessage does nothing until
 * onAttachedToRecyclerView has stored the PritaraRecyclerView.
 */
package com.pritara.android.screens.schedulers

import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.AvatarBinding
import bindings.LoaderBinding
import com.pritara.android.databinding.ItemSchedulerBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.switchmaterial.SwitchMaterial
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.compat.dp
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import databinding.ItemStateBinding

/**
 * Row holders are built by hand in onCreateViewHolder, and onBindViewHolder fills them from items;
 * every listener it attaches is given this adapter, and page-row listeners also get the row's
 * entity.
 */
class SchedulerAdapter : RecyclerView.Adapter<SchedulerRowViewHolder>() {
    /**
     * Backing list for every position-based callback; callers that change it directly must notify
     * the adapter themselves.
     */
    @JvmField
    val items = arrayListOf<SchedulerItem2>()
    /**
     * Set only in onAttachedToRecyclerView; reading it before then throws, so use
     * isRecyclerViewInitialized to check first.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView
    var callbacks: SchedulerClickState? = null
    /**
     * Padding applied to all four sides of the purpose label on each bind.
     */
    val padding = 4.dp
    /**
     * Needed, together with the page flag, before a page row in the TEAM tab can be active; on
     * team-owned pages it also decides whether the switch shows.
     */
    var teamAccess = false
    /**
     * The three page flags map page types 1, 2 and 3 to whether that type is active in the MY,
     * MANAGED and TEAM tabs.
     */
    var pageThreeEnabled = false
    var pageOneEnabled = false
    var pageTwoEnabled = false
    /** Whether a message row (network set) is in the list; the retry click removes it. */
    @JvmField var networkErrorShown = false
    /**
     * Delegates to networkErrorShown, so reading or writing hasMessage uses that same field;
     * loading delegates here in turn, so all three names share one boolean.
     */
    var hasMessage by this::networkErrorShown
    /** The list screen's name for hasMessage: a loading or message row is showing. */
    var loading by this::hasMessage
    /**
     * Lets callers check the lateinit recycler without triggering the exception an early read
     * would throw.
     */
    val isRecyclerViewInitialized get() = ::pritaraRecyclerView.isInitialized
    /**
     * One 8-unit rounded-corner shape shared by all rows; each bind still builds a fresh drawable
     * from it, so rows don't share fill colours.
     */
    val shapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, 8f)
        .build()
    /**
     * Nullable: a null tab falls into the else branches, which makes showFetch false and treats
     * the tab as not MANAGED.
     */
    var tabType: TabType? = TabType.DEFAULT

    /**
     * Copies purpose and isEnabled from passed onto the stored entity with the same uuid, then
     * redraws that row; if no row matches, nothing changes.
     */
    fun updateScheduler(passed: SchedulerEntity) {
        if (items.isNotEmpty()) {
            items.forEachIndexed { index, item ->
                run check@{
                    if (item is SchedulerItem) {
                        if (item.entity.uuid == passed.uuid) {
                            item.entity.purpose = passed.purpose
                            item.entity.isEnabled = passed.isEnabled
                            notifyItemChanged(index)
                            return@check
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout resource ids double as view types, and onCreateViewHolder switches on the same two
     * ids; any other item type throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StateItem -> R.layout.item_scheduler_title
            is SchedulerItem -> R.layout.item_scheduler
            else -> throw IllegalArgumentException("No row layout for ${items[position]}")
        }
    }

    /**
     * Ids come from hashCode, so two items with equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()
    override fun getItemCount(): Int = items.size

    /**
     * The string compared with "ACTION_ASC" picks the direction branch, and the one compared with
     * "ACTION_NAME" picks the comparator inside it, giving one of SortComparator 21 to 24. For
     * example, ("ACTION_ASC", "ACTION_NAME") uses 21, and ("X", "Y") uses 24.
     */
    fun sortItems(sortBy: String, sortOrder: String) {
        // An empty list skips the sort and the notify; a single item is not sorted, but the full
        // redraw still runs.
        if (items.size > 0) {
            if (sortBy == "ACTION_ASC") {
                if (sortOrder == "ACTION_NAME") {
                    if (items.size > 1) items.sortWith(SortComparator(21))
                } else {
                    if (items.size > 1) items.sortWith(SortComparator(22))
                }
            } else {
                if (sortOrder == "ACTION_NAME") {
                    if (items.size > 1) items.sortWith(SortComparator(23))
                } else {
                    if (items.size > 1) items.sortWith(SortComparator(24))
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws ClassCastException if the adapter is attached to a RecyclerView that is
        // not an PritaraRecyclerView.
        this.pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    /**
     * Each branch checks the holder's type before use, so a holder that doesn't match its item is
     * left untouched.
     */
    override fun onBindViewHolder(holder: SchedulerRowViewHolder, position: Int) {
        val context = holder.itemView.context
        when(val item = items[position]) {
            is StateItem -> {
                if (holder is SchedulerTitleViewHolder) {
                    val binding = holder.binding
                    // The loading and network branches each set every part they touch. If an item
                    // has both flags, the network branch runs second and wins; if it has neither,
                    // the recycled row keeps whatever visibility it last had.
                    if (item.loading) {
                        ((binding.b as LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
                        (binding.c as MaterialButton).visibility = View.GONE
                        (binding.d as TextView).visibility = View.GONE
                    }
                    // Shows the message text and button and hides the loader; the button's
                    // listener is given this adapter.
                    if (item.network) {
                        (binding.c as MaterialButton).visibility = View.VISIBLE
                        (binding.d as TextView).visibility = View.VISIBLE
                        (binding.d as TextView).text = item.message
                        (binding.c as MaterialButton).setOnClickListener(SchedulerClickListener(this, 0))
                        ((binding.b as LoaderBinding).root as FrameLayout).visibility = View.GONE
                    }
                }
            }
            is SchedulerItem -> {
                if (holder is SchedulerItemViewHolder) {
                    val binding = holder.binding
                    val entity = item.entity
                    val userTeam = entity.team
                    val enabled = entity.isEnabled
                    val pageType = entity.pageType
                    // Whether the current tab allows working with pages of this type
                    val showFetch = when(tabType) {
                        TabType.TEAM -> {
                            when(pageType) {
                                1 -> pageOneEnabled && teamAccess
                                2 -> pageTwoEnabled && teamAccess
                                3 -> pageThreeEnabled && teamAccess
                                else -> false
                            }
                        }
                        TabType.MY, TabType.MANAGED -> {
                            when(pageType) {
                                1 -> pageOneEnabled
                                2 -> pageTwoEnabled
                                3 -> pageThreeEnabled
                                else -> false
                            }
                        }
                        else -> false
                    }

                    (binding.root as ConstraintLayout).setOnClickListener(SchedulerActionClickListener(this, entity, 0))
                    // A managed page shows the title and thumbnail in every tab except MANAGED.
                    binding.title.visibility = if (entity.managedPage && tabType != TabType.MANAGED) View.VISIBLE else View.GONE
                    binding.thumbnail.visibility = if (entity.managedPage && tabType != TabType.MANAGED) View.VISIBLE else View.GONE
                    binding.email.text = entity.internalName
                    // showFetch picks between the two colour resources for the name.
                    binding.email.setTextColor(context.getColor(if (showFetch) 2131099699 else 2131100478))
                    (binding.inputLayout as TextView).setOnClickListener(SchedulerActionClickListener(this, entity, 1))
                    // More than one duration shows the more-durations text; otherwise the default
                    // duration and the minutes label are shown, for example "30 min" if those are
                    // the strings.
                    val hasMoreDurations = entity.booking.duration.isNotEmpty() && entity.booking.duration.size > 1
                    (binding.actionRow as TextView).text = if (hasMoreDurations) context.getString(R.string.more_durations) else "${entity.defaultDuration} ${context.getString(R.string.min)}"
                    // A blank description falls back to the fixed text " No Description" after the
                    // label.
                    binding.lastName.text = "${context.getString(R.string.page_description)}${if (entity.pageDescription.isNotBlank()) " ${entity.pageDescription}" else " No Description"}"
                    (binding.tagList as TextView).setPadding(padding, padding, padding, padding)
                    val purpose = entity.purpose
                    // The purpose label is shown uppercased; its click listener gets id 2.
                    val user = purpose.purposeName.uppercase()
                    (binding.tagList as TextView).text = user
                    (binding.tagList as TextView).setTextColor(if (purpose.purposeForeground.isNotBlank()) Color.parseColor(purpose.purposeForeground) else context.getColor(R.color.white))
                    val back = when(purpose.purposeBackground.isNotBlank()) {
                        true -> ColorStateList.valueOf(Color.parseColor(purpose.purposeBackground))
                        else -> ColorStateList.valueOf(context.getColor(R.color.purple_500))
                    }
                    val materialDrawable = MaterialShapeDrawable(shapeModel).apply { fillColor = back }
                    ViewCompat.setBackground(binding.tagList as TextView, materialDrawable)
                    (binding.tagList as TextView).setOnClickListener(SchedulerActionClickListener(this, entity, 2))
                    (binding.tagList as TextView).visibility = View.VISIBLE
                    // On team pages, a purpose named exactly "SELECT PURPOSE" (after trimming) is
                    // hidden with INVISIBLE, so it keeps its space in the layout. The label is
                    // made visible just above so that a recycled row doesn't stay hidden.
                    if (userTeam) {
                        if (entity.purpose.purposeName.trim() == "SELECT PURPOSE") {
                            (binding.tagList as TextView).visibility = View.INVISIBLE
                        }
                    }
                    (binding.avatar as ImageView).setImageResource(when(entity.locationType) {
                        1 -> R.drawable.ic_location_phone
                        2 -> R.drawable.ic_location_webcam
                        3 -> R.drawable.ic_location_location
                        4 -> R.drawable.ic_round_inperson
                        5 -> R.drawable.ic_location_calling
                        6 -> R.drawable.ic_round_video
                        else -> R.drawable.ic_location_standard
                    })
                    (binding.skeletonTop as TextView).text = when(entity.locationType) {
                        1 -> context.getString(R.string.phone_single)
                        2 -> context.getString(R.string.webcam_single)
                        3 -> context.getString(R.string.location_single)
                        4 -> context.getString(R.string.in_person)
                        5 -> context.getString(R.string.calling_single)
                        6 -> context.getString(R.string.video_single)
                        else -> context.getString(R.string.default_single)
                    }
                    val internalUser = entity.userName
                    binding.note.text = internalUser
                    val profile = entity.userProfile
                    // With no profile URL, the owner's initials are shown in place of the image;
                    // otherwise the image is loaded with the avatar drawable as its placeholder.
                    if (profile.isNullOrBlank()) {
                        ((binding.skeletonBottom as AvatarBinding).b as TextView).visibility = View.VISIBLE
                        ((binding.skeletonBottom as AvatarBinding).c as ImageView).visibility = View.GONE
                        ((binding.skeletonBottom as AvatarBinding).b as TextView).text = internalUser.initials()
                    } else {
                        ((binding.skeletonBottom as AvatarBinding).b as TextView).visibility = View.GONE
                        ((binding.skeletonBottom as AvatarBinding).c as ImageView).visibility = View.VISIBLE
                        ((binding.skeletonBottom as AvatarBinding).c as ImageView).loadAvatar(profile, R.drawable.profile_avatar_svgrepo_com, null)
                    }
                    (binding.tabs as ImageView).setImageResource(when (pageType) {
                        1 -> R.drawable.nav_tab_svgrepo_com
                        2 -> R.drawable.form_fill_svgrepo_com
                        3 -> R.drawable.webcam_fill_svgrepo_com
                        else -> R.drawable.nav_tab_svgrepo_com
                    })
                    (binding.inputLayout as TextView).isEnabled = if (enabled) showFetch else false
                    (binding.container as SwitchMaterial).setOnCheckedChangeListener(null)
                    (binding.container as SwitchMaterial).isChecked = enabled
                    (binding.container as SwitchMaterial).text = ""
                    (binding.container as SwitchMaterial).setOnCheckedChangeListener(SchedulerToggleListener(this, item.entity))
                    // The marker next to the switch shows only while the page is disabled.
                    binding.phone.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
                    (binding.container as SwitchMaterial).visibility = View.VISIBLE
                    // On team pages without teamAccess, both the switch and the marker are hidden
                    // with INVISIBLE; with access, the values set above stay.
                    if (userTeam) when(teamAccess) {
                        false -> {
                            (binding.container as SwitchMaterial).visibility = View.INVISIBLE
                            binding.phone.visibility = View.INVISIBLE
                        }
                        else -> {}
                    }
                    (binding.container as SwitchMaterial).isEnabled = showFetch
                    if (entity.shared) (binding.container as SwitchMaterial).isEnabled = false
                    if (entity.managedPage) if (tabType != TabType.MANAGED) (binding.container as SwitchMaterial).isEnabled = false
                    val view = entity.views
                    val book = entity.booked
                    // Zero or negative views are treated as 1 to avoid dividing by zero. Example:
                    // 200 views and 50 bookings give 25%, while 0 views and 3 bookings give 300%.
                    // The fraction is truncated, so 2 of 3 gives 66%.
                    val base = if (view <= 0) 1 else view
                    val per = ((book.toDouble() / base) * 100).toInt()
                    (binding.banner as TextView).text = view.toString()
                    binding.description.text = book.toString()
                    binding.firstName.text = "${per}%"
                }
            }
        }
    }

    /**
     * Unknown view types throw with the view_not_found string.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulerRowViewHolder {
        return when(viewType) {
            R.layout.item_scheduler -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scheduler, parent, false)
                // Each required child is looked up in turn; missingId names the one that was not found
                var missingId = 2131361876
                val firstText = ViewBindings.findChildViewById(view, 2131361876) as TextView?
                if (firstText != null) {
                    missingId = 2131361929
                    val secondText = ViewBindings.findChildViewById(view, 2131361929) as TextView?
                    if (secondText != null) {
                        missingId = 2131361953
                        if ((ViewBindings.findChildViewById(view, 2131361953) as TextView?) != null) {
                            missingId = 2131362030
                            if ((ViewBindings.findChildViewById(view, 2131362030) as Group?) != null) {
                                missingId = 2131362044
                                if ((ViewBindings.findChildViewById(view, 2131362044) as LinearLayoutCompat?) != null) {
                                    missingId = 2131362045
                                    val thirdText = ViewBindings.findChildViewById(view, 2131362045) as TextView?
                                    if (thirdText != null) {
                                        missingId = 2131362084
                                        val fourthText = ViewBindings.findChildViewById(view, 2131362084) as TextView?
                                        if (fourthText != null) {
                                            missingId = 2131362105
                                            val firstView = ViewBindings.findChildViewById(view, 2131362105) as View?
                                            if (firstView != null) {
                                                missingId = 2131362309
                                                val fifthText = ViewBindings.findChildViewById(view, 2131362309) as TextView?
                                                if (fifthText != null) {
                                                    missingId = 2131362389
                                                    val secondView = ViewBindings.findChildViewById(view, 2131362389) as View?
                                                    if (secondView != null) {
                                                        missingId = 2131362394
                                                        val toggle = ViewBindings.findChildViewById(view, 2131362394) as SwitchMaterial?
                                                        if (toggle != null) {
                                                            missingId = 2131362490
                                                            val sixthText = ViewBindings.findChildViewById(view, 2131362490) as TextView?
                                                            if (sixthText != null) {
                                                                missingId = 2131362559
                                                                val seventhText = ViewBindings.findChildViewById(view, 2131362559) as TextView?
                                                                if (seventhText != null) {
                                                                    missingId = 2131362620
                                                                    val firstImage = ViewBindings.findChildViewById(view, 2131362620) as ImageView?
                                                                    if (firstImage != null) {
                                                                        missingId = 2131362636
                                                                        val eighthText = ViewBindings.findChildViewById(view, 2131362636) as TextView?
                                                                        if (eighthText != null) {
                                                                            missingId = 2131362661
                                                                            if ((ViewBindings.findChildViewById(view, 2131362661) as ImageView?) != null) {
                                                                                missingId = 2131362992
                                                                                val ninthText = ViewBindings.findChildViewById(view, 2131362992) as TextView?
                                                                                if (ninthText != null) {
                                                                                    missingId = 2131363037
                                                                                    val tenthText = ViewBindings.findChildViewById(view, 2131363037) as TextView?
                                                                                    if (tenthText != null) {
                                                                                        missingId = 2131363081
                                                                                        val eleventhText = ViewBindings.findChildViewById(view, 2131363081) as TextView?
                                                                                        if (eleventhText != null) {
                                                                                            missingId = 2131363082
                                                                                            val secondImage = ViewBindings.findChildViewById(view, 2131363082) as ImageView?
                                                                                            if (secondImage != null) {
                                                                                                missingId = 2131363098
                                                                                                val includeView = ViewBindings.findChildViewById(view, 2131363098) as View?
                                                                                                if (includeView != null) {
                                                                                                    // The included view is wrapped in its own
                                                                                                    // AvatarBinding before the lookups go on.
                                                                                                    val included = AvatarBinding.bind(includeView)
                                                                                                    missingId = 2131363116
                                                                                                    val twelfthText = ViewBindings.findChildViewById(view, 2131363116) as TextView?
                                                                                                    if (twelfthText != null) {
                                                                                                        // The root must be a ConstraintLayout; the binding
                                                                                                        // takes the root and the found children in this
                                                                                                        // exact constructor order.
                                                                                                        val layout = view as ConstraintLayout
                                                                                                        val binding = ItemSchedulerBinding(layout, firstText, secondText,
                                                                                                            thirdText, fourthText, firstView, fifthText, secondView,
                                                                                                            toggle, sixthText, seventhText, firstImage, eighthText,
                                                                                                            ninthText, tenthText, eleventhText, secondImage, included,
                                                                                                            twelfthText)
                                                                                                        return SchedulerItemViewHolder(binding)
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.item_scheduler_title -> {
                // State rows use the generated inflate on the parent; they need no child checks
                // here.
                val binding = ItemStateBinding.inflate(LayoutInflater.from(parent.context), parent)
                SchedulerTitleViewHolder(binding)
            }
            else -> throw IllegalArgumentException(parent.context.getString(R.string.view_not_found))
        }
    }

    /**
     * Turns the entity with this uuid on and redraws its row. A null uuid or an empty list is a
     * no-op, and this path can only set isEnabled to true.
     */
    fun enableScheduler(uuid: String?) {
        if (items.size > 0 && uuid != null) {
            items.forEachIndexed { index, item ->
                run check@{
                    if (item is SchedulerItem) {
                        if (item.entity.uuid == uuid) {
                            item.entity.isEnabled = true
                            notifyItemChanged(index)
                            return@check
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored entirely, without setting the flag, until the adapter has been attached to its
     * recycler.
     */
    fun addMessage(message: String?) {
        if (::pritaraRecyclerView.isInitialized) {
            hasMessage = true
            // The local name shadows the parameter; the new state row is created with flags false
            // and true and gets the caller's text.
            val message = StateItem(false, true, message)
            items.add(message)
            // No notify call is made here; the runnable is posted so it runs on the recycler's
            // thread after the current work, and it is given this adapter and 0.
            pritaraRecyclerView.post(ScrollToLastRunnable(this, 0))
        }
    }

    /** The list screen's footer text, shown as a message row. */
    fun setFooterMessage(message: String?) = addMessage(message)
}

