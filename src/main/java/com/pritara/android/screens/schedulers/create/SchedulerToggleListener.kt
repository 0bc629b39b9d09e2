/*
 * Click handler for a scheduler form with three collapsible sections, each paired with a header
 * image: event with logoImage, preferences with closeImage, and invitee with thumbnail. Each
 * instance is built for one fixed clickAction code, and onClick branches on that code to collapse,
 * toggle or switch sections, check a slug, or open the purpose picker. Every branch reads
 * fragment.binding through a non-null assertion, so a click arriving while the binding is null
 * throws. The toggle branches leave at most one of the three sections visible.
 */
package com.pritara.android.screens.schedulers.create

import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.schedulers.purposes.PurposeFragment
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

// Icon 2131231134 marks a collapsed section, 2131231287 an expanded one.
class SchedulerToggleListener(
    private val fragment: OneSchedulerFragment,
    private val clickAction: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the outcome depends only on the clickAction given at
     * construction. Any code outside 0 to 8, including negatives, reaches the purpose-picker
     * branch.
     */
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // collapse the event section
                fragment.binding!!.schedulerEventContent.visibility = View.GONE
                fragment.binding!!.logoImage.setImageResource(2131231134)
            }
            // The check compares against VISIBLE only, so an INVISIBLE section counts as closed
            // and is opened. For example, if event and preferences are both open, a click closes
            // both and opens nothing.
            1 -> {
                // toggle the event section and collapse the others
                if (fragment.binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerEventContent.visibility = View.GONE
                    fragment.binding!!.logoImage.setImageResource(2131231134)
                } else {
                    fragment.binding!!.schedulerEventContent.visibility = View.VISIBLE
                    fragment.binding!!.logoImage.setImageResource(2131231287)
                }
                if (fragment.binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerPrefContent.visibility = View.GONE
                    fragment.binding!!.closeImage.setImageResource(2131231134)
                }
                if (fragment.binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerInviteeContent.visibility = View.GONE
                    fragment.binding!!.thumbnail.setImageResource(2131231134)
                }
            }
            // Lowercasing uses Locale.ROOT, so the result does not depend on the device language.
            // "My First Event" becomes "my-first-event", while "My  Event" with two spaces becomes
            // "my--event" because the split is on each single space. The cast requires
            // metaInfo.input to be a TextInputEditText.
            2 -> {
                // turn the entered title into a dash-separated slug
                val title = (fragment.binding!!.metaInfo.input as TextInputEditText).text?.toString()
                    ?.lowercase(Locale.ROOT)
                    ?.split(" ")
                    ?.joinToString("-")
                // Null text or an empty field gives a null or empty title, so no availability
                // request is made.
                if (!title.isNullOrBlank()) {
                    fragment.viewModel.slugAvailability(title)
                }
            }
            // This mirrors the event toggle but targets the preferences section, collapsing event
            // and invitee first if they are open.
            3 -> {
                // toggle the preferences section and collapse the others
                if (fragment.binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerEventContent.visibility = View.GONE
                    fragment.binding!!.logoImage.setImageResource(2131231134)
                }
                if (fragment.binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerPrefContent.visibility = View.GONE
                    fragment.binding!!.closeImage.setImageResource(2131231134)
                } else {
                    fragment.binding!!.schedulerPrefContent.visibility = View.VISIBLE
                    fragment.binding!!.closeImage.setImageResource(2131231287)
                }
                if (fragment.binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerInviteeContent.visibility = View.GONE
                    fragment.binding!!.thumbnail.setImageResource(2131231134)
                }
            }
            // The invitee section is left as it is, so if it was open, two sections end up
            // visible.
            4 -> {
                // go back from the preferences section to the event section
                fragment.binding!!.schedulerPrefContent.visibility = View.GONE
                fragment.binding!!.closeImage.setImageResource(2131231134)
                fragment.binding!!.schedulerEventContent.visibility = View.VISIBLE
                fragment.binding!!.logoImage.setImageResource(2131231287)
            }
            5 -> {
                // collapse the preferences section
                fragment.binding!!.schedulerPrefContent.visibility = View.GONE
                fragment.binding!!.closeImage.setImageResource(2131231134)
            }
            // Both other sections are closed before the invitee state is flipped, so the invitee
            // section never opens alongside them.
            6 -> {
                // toggle the invitee section and collapse the others
                if (fragment.binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerEventContent.visibility = View.GONE
                    fragment.binding!!.logoImage.setImageResource(2131231134)
                }
                if (fragment.binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerPrefContent.visibility = View.GONE
                    fragment.binding!!.closeImage.setImageResource(2131231134)
                }
                if (fragment.binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                    fragment.binding!!.schedulerInviteeContent.visibility = View.GONE
                    fragment.binding!!.thumbnail.setImageResource(2131231134)
                } else {
                    fragment.binding!!.schedulerInviteeContent.visibility = View.VISIBLE
                    fragment.binding!!.thumbnail.setImageResource(2131231287)
                }
            }
            // The event section is not touched, so it stays visible if it already was.
            7 -> {
                // go back from the invitee section to the preferences section
                fragment.binding!!.schedulerInviteeContent.visibility = View.GONE
                fragment.binding!!.thumbnail.setImageResource(2131231134)
                fragment.binding!!.schedulerPrefContent.visibility = View.VISIBLE
                fragment.binding!!.closeImage.setImageResource(2131231287)
            }
            8 -> {
                // collapse the invitee section
                fragment.binding!!.schedulerInviteeContent.visibility = View.GONE
                fragment.binding!!.thumbnail.setImageResource(2131231134)
            }
            else -> {
                // open the purpose picker
                PurposeFragment().apply {
                    arguments = bundleOf(
                        "EXTRA_CREATE" to true,
                        "EXTRA_TYPE" to fragment.tabType,
                        "EXTRA_PURPOSE" to fragment.selectedPurpose,
                        "EXTRA_FLOW" to PritaraType.SCHEDULER
                    )
                }.show(fragment.childFragmentManager, PurposeFragment::class.java.name)
            }
        }
    }
}
