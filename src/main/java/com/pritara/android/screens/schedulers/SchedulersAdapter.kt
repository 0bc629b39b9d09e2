/*
 * Feeds a RecyclerView in one of two modes, fixed by isCalendar at construction. In mode 0 every
 * entry is an OpeningHoursEntity shown in one row layout: the member's name with a coloured
 * time-zone suffix, an avatar or initials, seven day cells and a start-end caption. In mode 1
 * entries are SchedulerStableBase items. getItemViewType maps each one to a layout resource,
 * onCreateViewHolder uses that id to pick a holder, and onBindViewHolder fills Header, Member and
 * Managed rows. Both modes read the same entries list and build styled names in one shared
 * SpannableStringBuilder.
 */
package com.pritara.android.screens.schedulers

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.AvatarBinding

import app.ui.binding.DetailBinding
import app.ui.binding.TwoTextBinding
import com.pritara.android.databinding.ItemSchedulerRowBinding

import com.pritara.android.R
import com.pritara.android.screens.entities.OpeningHoursEntity

import app.json.TimeZoneTable
import app.json.TimeZoneInfo
import app.json.timeToString

import java.time.ZoneId
import java.time.ZonedDateTime
import com.bumptech.glide.dropLastChar
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import databinding.SchedulerHeaderBinding

/**
 * isCalendar is compared against 0 and 1. In getItemViewType only 1 selects per-item layouts,
 * while onCreateViewHolder and onBindViewHolder treat every value other than 0 as the list mode.
 */
class SchedulersAdapter(val isCalendar: Int) :
    Adapter<ViewHolder>() {
    /**
     * Shared by all binds in both modes. Each bind that uses it clears it first, so text from the
     * row bound before does not carry over.
     */
    val textBuilder = SpannableStringBuilder()
    /**
     * Entries are held untyped, and each method casts them for the current mode. An entry of the
     * wrong class throws ClassCastException at the first cast that reaches it.
     */
    val entries = ArrayList<Any>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Mode 0 ignores viewType. getItemViewType returns the default type for every row there,
        // so one holder kind serves the whole list.
        if (isCalendar == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
            // Views are looked up one by one; the last id tried is reported when one is missing
            var id = 2131362276
            // Ids checked only with an inline cast must exist and must be TextViews. A view of
            // another class at such an id throws ClassCastException from the cast, not the
            // NullPointerException at the end.
            if ((ViewBindings.findChildViewById(view, 2131362276) as TextView?) != null) {
                id = 2131362277
                val view1 = ViewBindings.findChildViewById<View>(view, 2131362277)
                if (view1 != null) {
                    id = 2131362447
                    if ((ViewBindings.findChildViewById(view, 2131362447) as TextView?) != null) {
                        id = 2131362448
                        val view2 = ViewBindings.findChildViewById<View>(view, 2131362448)
                        if (view2 != null) {
                            id = 2131362693
                            if ((ViewBindings.findChildViewById(view, 2131362693) as TextView?) != null) {
                                id = 2131362694
                                val view3 = ViewBindings.findChildViewById<View>(view, 2131362694)
                                if (view3 != null) {
                                    id = 2131362772
                                    // This child must be a LinearLayoutCompat. It is only checked
                                    // here and is not passed to the binding.
                                    if ((ViewBindings.findChildViewById(view, 2131362772) as LinearLayoutCompat?) != null) {
                                        id = 2131362778
                                        val view4 = ViewBindings.findChildViewById(view, 2131362778) as TextView?
                                        if (view4 != null) {
                                            id = 2131362814
                                            val view5 = ViewBindings.findChildViewById<View>(view, 2131362814)
                                            if (view5 != null) {
                                                id = 2131362979
                                                if ((ViewBindings.findChildViewById(view, 2131362979) as TextView?) != null) {
                                                    id = 2131362980
                                                    val view6 = ViewBindings.findChildViewById<View>(view, 2131362980)
                                                    if (view6 != null) {
                                                        id = 2131363035
                                                        if ((ViewBindings.findChildViewById(view, 2131363035) as TextView?) != null) {
                                                            id = 2131363036
                                                            val view7 = ViewBindings.findChildViewById<View>(view, 2131363036)
                                                            if (view7 != null) {
                                                                id = 2131363041
                                                                val view8 = ViewBindings.findChildViewById(view, 2131363041) as TextView?
                                                                if (view8 != null) {
                                                                    id = 2131363079
                                                                    if ((ViewBindings.findChildViewById(view, 2131363079) as TextView?) != null) {
                                                                        id = 2131363080
                                                                        val view9 = ViewBindings.findChildViewById<View>(view, 2131363080)
                                                                        if (view9 != null) {
                                                                            id = 2131363098
                                                                            val view10 = ViewBindings.findChildViewById<View>(view, 2131363098)
                                                                            if (view10 != null) {
                                                                                // The avatar child is bound through AvatarBinding,
                                                                                // so its parts can later be reached by the bind code
                                                                                // through the row binding.
                                                                                val i3 = AvatarBinding.bind(view10)
                                                                                id = 2131363108
                                                                                val view11 = ViewBindings.findChildViewById<View>(view, 2131363108)
                                                                                if (view11 != null) {
                                                                                    id = 2131363123
                                                                                    if ((ViewBindings.findChildViewById(view, 2131363123) as TextView?) != null) {
                                                                                        id = 2131363124
                                                                                        val view12 = ViewBindings.findChildViewById<View>(view, 2131363124)
                                                                                        if (view12 != null) {
                                                                                            // The inflated root must be a ConstraintLayout, or
                                                                                            // the cast throws ClassCastException.
                                                                                            val layout = view as ConstraintLayout
                                                                                            // Only the views kept in variables go into the
                                                                                            // binding. Ids checked inline only have to be
                                                                                            // present.
                                                                                            val itemBinding = ItemSchedulerRowBinding(
                                                                                                layout, view1, view2, view3, view4, view5, view6,
                                                                                                view7, view8, view9, i3, view11, view12
                                                                                            )
                                                                                            // Every lookup succeeded, so this is the only normal
                                                                                            // exit of mode 0.
                                                                                            return SchedulerCalendarViewHolder(itemBinding)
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
            // Reached only when some lookup returned null. id then holds that lookup's id, because
            // id is updated before each lookup.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        } else {
            // In list mode viewType is the layout resource returned by getItemViewType. Member and
            // Managed rows get row_int, which is built by hand from three children.
            if (viewType == R.layout.row_int) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_int, parent, false)
                var id = 2131362394
                val view1 = ViewBindings.findChildViewById(view, 2131362394) as TextView?
                if (view1 != null) {
                    id = 2131363041
                    val view2 = ViewBindings.findChildViewById(view, 2131363041) as TextView?
                    if (view2 != null) {
                        id = 2131363098
                        val view3 = ViewBindings.findChildViewById<View>(view, 2131363098)
                        if (view3 != null) {
                            val i3 = AvatarBinding.bind(view3)
                            val layout = view as ConstraintLayout
                            val itemBinding = SchedulerHeaderBinding(layout, view1, view2, i3)
                            // Although the holder is named for a header, onBindViewHolder fills it
                            // only for Member and Managed entries.
                            return SchedulerHeaderViewHolder(itemBinding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            } else if (viewType == R.layout.two_text) {
                // Header rows use the generated TwoTextBinding, and their views are reached
                // through the extension properties at the end of this file.
                val itemBinding = TwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                return SchedulerListViewHolder(itemBinding)
            }
        }
        // Any other viewType in list mode, and a mode 0 path that fails to return, end with
        // IllegalArgumentException.
        throw IllegalArgumentException("InvalidViewType")
    }

    override fun getItemViewType(position: Int): Int {
        if (isCalendar == 1) {
            // Member and Managed both map to row_int and Header maps to two_text. The chosen type
            // decides which holder class onBindViewHolder will later test for.
            val entity = entries[position] as SchedulerStableBase
            if (entity is SchedulersViewItem.Member || entity is SchedulersViewItem.Managed) {
                return R.layout.row_int
            } else if (entity is SchedulersViewItem.Header) {
                return R.layout.two_text
            } else {
                return 2131558575
            }
        }
        // In mode 0 the base adapter's default type is returned for every position.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        if (isCalendar == 0)
            return entries.size else
            return entries.size
    }

    /**
     * The id is the entry's hashCode widened to Long, so two entries with equal hash codes get the
     * same id.
     */
    override fun getItemId(position: Int): Long {
        val hash: Int
        if (isCalendar == 0)
            hash = (entries[position] as OpeningHoursEntity).hashCode() else
            hash = (entries[position] as SchedulerStableBase).hashCode()
        return hash.toLong()
    }

    override fun onBindViewHolder(holderType: ViewHolder, position: Int) {
        if (isCalendar == 0) {
            // Mode 0 always creates SchedulerCalendarViewHolder, so this cast matches
            // onCreateViewHolder.
            val holder = holderType as SchedulerCalendarViewHolder
            val context = holder.itemView.context
            val entity = entries[position] as OpeningHoursEntity
            textBuilder.clear()
            val days = entity.days
            val member = entity.groupMember
            val binding = holder.binding
            val i = binding.preview as AvatarBinding
            val badge = i.b as TextView
            val ivProfile = i.c as ImageView
            val textView = binding.badge
            // These seven views are the day cells. The loop below pairs loaderHolder with Sunday,
            // sliderPanel with Monday, inputFrame with Tuesday, inputLayout with Wednesday, notes
            // with Thursday, debugBadge with Friday and action with Saturday.
            val relStart = binding.action
            val relPause = binding.debugBadge as View
            val linEnd = binding.notes
            val relBreak = binding.inputLayout as View
            val relPricing = binding.inputFrame
            val relMode = binding.sliderPanel as View
            val relSupport = binding.loaderHolder
            // Visibility is set on both branches because rows are recycled. A row without a
            // groupMember must hide what an earlier member row showed.
            textView.visibility = if (member != null) View.VISIBLE else View.GONE
            (i.a as RelativeLayout).visibility = if (member != null) View.VISIBLE else View.GONE
            binding.footerPanel.visibility = if (member != null) View.VISIBLE else View.GONE
            if (member != null) {
                val name = member.user.name
                val timezone = member.timezone
                val txtName = binding.badge
                // append returns the same builder, so nameSpan is textBuilder and now holds only
                // the name.
                val nameSpan = textBuilder.append(member.user.name)
                val color = context.getColor(R.color.feed_name_text)
                val span = ForegroundColorSpan(color)
                // The colour span starts right after the name, so only the time-zone suffix is
                // coloured. For a 5-character name the span runs from 5 to the end of the text.
                val span2Start = nameSpan.length

                val span2Name = if (timezone.isNotBlank()) {
                    // ZoneId.of throws DateTimeException for a zone id it cannot parse, so
                    // timezone must be blank or a valid zone id.
                    val now = ZonedDateTime.now(ZoneId.of(timezone))
                    val info = (TimeZoneTable.timeZones as Map<*, *>)[timezone] as TimeZoneInfo?
                    val offsetString = info?.displayName
                        ?: " (GMT${now.offset} - ${now.zone})"

                    " $offsetString"
                } else {
                    ""
                }
                nameSpan.append(span2Name)
                // SPAN_INCLUSIVE_EXCLUSIVE only decides how the span grows when text is inserted
                // at its edges. It does not change which characters are coloured here.
                nameSpan.setSpan(span, span2Start, nameSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                txtName.text = nameSpan

                // Profile picture, or the initials when there is none
                val profilePic = member.user.profilePic
                if (profilePic != null && profilePic.isNotBlank()) {
                    ivProfile.loadAvatar(profilePic, R.drawable.ic_avatar, null)
                    // Both views are set on every bind, so a recycled row shows exactly one of the
                    // picture or the initials.
                    badge.visibility = View.GONE
                    ivProfile.visibility = View.VISIBLE
                } else {
                    badge.visibility = View.VISIBLE
                    ivProfile.visibility = View.GONE
                    badge.text = name.initials()
                }

            }

            val keys = context.resources.getStringArray(R.array.days)
            val list = keys.toList()
            // All seven cells are reset to transparent before the loop. Without this, a recycled
            // row would keep an earlier entity's green days.
            listOf<View>(relSupport, relMode, relPricing, relBreak, linEnd, relPause, relStart).forEach { it.setBackgroundColor(context.getColor(android.R.color.transparent)) }
            // Each entry of days is compared with the localized day-name strings. A matching cell
            // turns light_green only when the day also appears in R.array.days. Strings that match
            // no day name are ignored, and duplicate days simply set the same cell again.
            for (day in days) {
                if (day == context.getString(R.string.sunday)) {
                    if (list.contains(day))
                        relSupport.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relSupport.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.monday)) {
                    if (list.contains(day))
                        relMode.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relMode.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.tuesday)) {
                    if (list.contains(day))
                        relPricing.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relPricing.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.wednesday)) {
                    if (list.contains(day))
                        relBreak.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relBreak.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.thursday)) {
                    if (list.contains(day))
                        linEnd.setBackgroundColor(context.getColor(R.color.light_green)) else
                        linEnd.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.friday)) {
                    if (list.contains(day))
                        relPause.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relPause.setBackgroundColor(context.getColor(android.R.color.transparent))
                } else if (day == context.getString(R.string.saturday)) {
                    if (list.contains(day))
                        relStart.setBackgroundColor(context.getColor(R.color.light_green)) else
                        relStart.setBackgroundColor(context.getColor(android.R.color.transparent))
                }
            }
            // The caption is the start and end times, each formatted by timeToString and joined by
            // " - ".
            binding.caption.text = "${entity.start.timeToString()} - ${entity.end.timeToString()}"
        } else {
            // Each entry branch below also checks the holder's concrete class. If the holder does
            // not match, that row is left as it was.
            val holder = holderType as SchedulerViewHolder
            val profileIcon = R.drawable.ic_avatar
            val context = holder.itemView.context
            val entry = entries[position] as SchedulerStableBase
            // Header rows show the title view and fill message and action with fixed strings, and
            // nothing in them depends on the entry.
            if (entry is SchedulersViewItem.Header) {
                if (holder is SchedulerListViewHolder) {
                    val itemBinding = holder.binding
                    itemBinding.title.visibility = View.VISIBLE
                    val txtMessage = itemBinding.message
                    val txtAction = itemBinding.action
                    txtMessage.visibility = View.VISIBLE
                    txtMessage.text = context.getString(R.string.schedulers)
                    txtAction.visibility = View.VISIBLE
                    txtAction.text = context.getString(R.string.add)
                }
            } else if (entry is SchedulersViewItem.Member) {
                if (holder is SchedulerHeaderViewHolder) {
                    // This clear is needed here as well, because the shared builder may still hold
                    // the previous row's name.
                    textBuilder.clear()
                    val member = entry.entity
                    val itemBinding = holder.binding
                    val name = member.user.name
                    val imageName = member.user.profilePic

                    // Profile picture, or the initials when there is none
                    val i = itemBinding.d as AvatarBinding
                    val badge = i.b as TextView
                    val ivProfile = i.c as ImageView
                    if (imageName != null && imageName.isNotBlank()) {
                        ivProfile.loadAvatar(imageName, profileIcon, null)
                        badge.visibility = View.GONE
                        ivProfile.visibility = View.VISIBLE
                    } else {
                        badge.visibility = View.VISIBLE
                        ivProfile.visibility = View.GONE
                        badge.text = name.initials()
                    }

                    val txtMessage = itemBinding.c as TextView
                    // The name is followed by a space and the colour span begins after that space.
                    // For a 4-letter name the builder holds 5 characters and span2Start is 5, so
                    // only the role label is coloured.
                    val nameSpan = textBuilder.append("$name ")
                    val color = context.getColor(R.color.feed_name_text)
                    val span = ForegroundColorSpan(color)
                    val span2Start = nameSpan.length
                    // Only role 1 gets a label. Any other role leaves the suffix empty, so the
                    // span covers nothing.
                    val span2Name = if (member.role == 1) {
                        // Every "question", in any letter case, is removed from the admin string
                        // before its last character is dropped, and the result is wrapped in parentheses.
                        val role = "(${(context.getString(R.string.admin).replace("question", "", true)).dropLastChar()})"
                        role
                    } else {
                        ""
                    }
                    nameSpan.append(span2Name)
                    nameSpan.setSpan(span, span2Start, nameSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    txtMessage.text = nameSpan
                    val txtAction = itemBinding.b as TextView
                    // calEnabled chooses both the enabled or disabled text and the green or red
                    // calendar icon. The icon is placed at the start side, because the first
                    // argument of setCompoundDrawablesWithIntrinsicBounds is the left drawable.
                    txtAction.text = if (member.calEnabled)
                        context.getString(R.string.enabled) else
                        context.getString(R.string.disabled)
                    val icon = if (member.calEnabled)
                        R.drawable.ic_calendar_green else
                        R.drawable.ic_calendar_red
                    txtAction.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                }
            } else if (entry is SchedulersViewItem.Managed) {
                // Managed rows reuse the Member layout and avatar logic but read name, picture and
                // calEnabled from the managed entity directly.
                if (holder is SchedulerHeaderViewHolder) {
                    textBuilder.clear()
                    val managed = entry.entity
                    val itemBinding = holder.binding
                    val name = managed.name
                    val imageName = managed.profilePic

                    // Profile picture, or the initials when there is none
                    val i = itemBinding.d as AvatarBinding
                    val badge = i.b as TextView
                    val ivProfile = i.c as ImageView
                    if (imageName != null && imageName.isNotBlank()) {
                        ivProfile.loadAvatar(imageName, profileIcon, null)
                        badge.visibility = View.GONE
                        ivProfile.visibility = View.VISIBLE
                    } else {
                        badge.visibility = View.VISIBLE
                        ivProfile.visibility = View.GONE
                        badge.text = name.initials()
                    }

                    val txtMessage = itemBinding.c as TextView
                    val nameSpan = textBuilder.append("$name ")
                    val color = context.getColor(R.color.feed_name_text)
                    val span = ForegroundColorSpan(color)
                    val span2Start = nameSpan.length
                    // The suffix is always empty for managed entries, so the coloured span here
                    // always has zero length.
                    val userType = ""
                    nameSpan.append(userType)
                    nameSpan.setSpan(span, span2Start, nameSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    txtMessage.text = nameSpan
                    val txtAction = itemBinding.b as TextView
                    txtAction.text = if (managed.calEnabled)
                        context.getString(R.string.enabled) else
                        context.getString(R.string.disabled)
                    val icon = if (managed.calEnabled) R.drawable.ic_calendar_green
                    else R.drawable.ic_calendar_red
                    txtAction.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                }
            }
        }
    }
}

// The section header row: its divider, title and add action.
private val TwoTextBinding.title get() = divider
/**
 * Together these properties let the bind code address the two text views of a Header row by their
 * role, as message and action.
 */
private val TwoTextBinding.message get() = firstText
private val TwoTextBinding.action get() = secondText
