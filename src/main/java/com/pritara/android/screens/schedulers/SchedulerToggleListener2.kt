/*
 * Expands and collapses the sections of a scheduler details screen when a view is clicked. There
 * are six content panels, and each is paired with an arrow icon that shows down when the panel is
 * collapsed and up when it is expanded. The integer given at construction picks one of seventeen
 * branches (0 to 16) or a fallback. Six branches toggle one panel and close any other panel that
 * is open, like an accordion; the rest force one or two fixed panels closed or open. The listener
 * holds no state of its own: every branch reads and writes the views of screen's binding at click
 * time, and every branch uses !! on binding, so it must be non-null when a click arrives.
 */
package com.pritara.android.screens.schedulers

import android.view.View
import com.pritara.android.R

/**
 * The action code is stored as given and never checked, so one class serves many clickable views.
 * Each caller picks the code that matches its header or button, and any value outside 0 to 16,
 * including a negative one, takes the else branch.
 */
class SchedulerToggleListener2(val screen: SchedulerDetailsFragment,
                               val action: Int) : View.OnClickListener {

    /**
     * The clicked view is never read, so a null argument makes no difference. The whole result
     * depends on action and on the panels' visibility at this moment, which earlier clicks have
     * set.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Accordion toggle for confirmationContent. The other five panels are collapsed only
            // if they are VISIBLE, and confirmation flips. For example, with event open and
            // confirmation closed, one click leaves event GONE with editIcon down, and
            // confirmation VISIBLE with iconImage up.
            0 -> {
                // Inside with(screen), binding resolves to screen.binding. Each !! re-reads that
                // property, so a binding cleared between clicks throws here instead of being
                // skipped.
                with(screen)
                {
                    // The guard compares only with VISIBLE, so a panel that is INVISIBLE or
                    // already GONE is left as it is and its icon is not reset.
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    // Only this panel has an else arm in this branch. A confirmation panel that is
                    // GONE or INVISIBLE is opened with an up arrow, and one that is open is
                    // closed.
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.confirmationContent.visibility = View.VISIBLE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_up)
                    }
                }
            }
            // Accordion toggle for schedulerManagedContent. Same pattern as branch 0, but here
            // managed flips and confirmation is only closed.
            1 -> {
                with(screen)
                {
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    // The toggled panel sits in the middle of the checks. The order does not
                    // change the result, because each panel-and-icon pair is read and written on
                    // its own and no check depends on another panel.
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.schedulerManagedContent.visibility = View.VISIBLE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_up)
                    }
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            // Unconditional hand-off: managed is closed and invitee is opened, whatever their
            // current state. Panels not named here keep their current visibility, so this branch
            // does not enforce the one-open rule of the toggle branches.
            2 -> {
                with(screen)
                {
                    binding!!.schedulerManagedContent.visibility = View.GONE
                    binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerInviteeContent.visibility = View.VISIBLE
                    binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            // Only closes managed and sets its arrow down. Running it when managed is already
            // closed changes nothing that can be seen.
            3 -> {
                with(screen)
                {
                    binding!!.schedulerManagedContent.visibility = View.GONE
                    binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                }
            }
            // Accordion toggle for schedulerEventContent, the first panel in the check order.
            // Event flips while every other VISIBLE panel collapses.
            4 -> {
                with(screen)
                {
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.schedulerEventContent.visibility = View.VISIBLE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_up)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            // Closes event only; the other panels are untouched.
            5 -> {
                with(screen)
                {
                    binding!!.schedulerEventContent.visibility = View.GONE
                    binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                }
            }
            // Moves from event to member: event is forced GONE with a down arrow, and member is
            // forced VISIBLE with an up arrow, with no checks on either panel.
            6 -> {
                with(screen)
                {
                    binding!!.schedulerEventContent.visibility = View.GONE
                    binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerMemberContent.visibility = View.VISIBLE
                    binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            // Accordion toggle for schedulerMemberContent. After a toggle branch, at most one of
            // the six panels is VISIBLE, because every panel other than the toggled one is either
            // closed here or was not VISIBLE to begin with.
            7 -> {
                with(screen)
                {
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.schedulerMemberContent.visibility = View.VISIBLE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_up)
                    }
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            // Same writes as branch 6, so codes 6 and 8 behave the same on click.
            8 -> {
                with(screen)
                {
                    binding!!.schedulerEventContent.visibility = View.GONE
                    binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerMemberContent.visibility = View.VISIBLE
                    binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            // Reverse of branches 6 and 8: member is closed and event is reopened with an up
            // arrow.
            9 -> {
                with(screen)
                {
                    binding!!.schedulerMemberContent.visibility = View.GONE
                    binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerEventContent.visibility = View.VISIBLE
                    binding!!.editIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            // Closes member only; event and the other panels keep their state.
            10 -> {
                with(screen)
                {
                    binding!!.schedulerMemberContent.visibility = View.GONE
                    binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                }
            }
            // Accordion toggle for schedulerPrefContent, whose arrow is gridImage.
            11 -> {
                with(screen)
                {
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    // Pref is the toggled panel here, so it gets an else arm. When it is not
                    // VISIBLE it is opened, and when it is VISIBLE it is closed.
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.schedulerPrefContent.visibility = View.VISIBLE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_up)
                    }
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            // Moves from pref to member: pref is closed and member is opened, with both arrows set
            // to match.
            12 -> {
                with(screen)
                {
                    binding!!.schedulerPrefContent.visibility = View.GONE
                    binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerMemberContent.visibility = View.VISIBLE
                    binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            // Closes pref only.
            13 -> {
                with(screen)
                {
                    binding!!.schedulerPrefContent.visibility = View.GONE
                    binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                }
            }
            // Moves from pref to invitee: pref is closed and invitee is opened, unconditionally.
            14 -> {
                with(screen)
                {
                    binding!!.schedulerPrefContent.visibility = View.GONE
                    binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    binding!!.schedulerInviteeContent.visibility = View.VISIBLE
                    binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }

            // Accordion toggle for schedulerInviteeContent, whose arrow is rightIcon.
            15 -> {
                with(screen)
                {
                    if (binding!!.schedulerEventContent.visibility == View.VISIBLE) {
                        binding!!.schedulerEventContent.visibility = View.GONE
                        binding!!.editIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerMemberContent.visibility == View.VISIBLE) {
                        binding!!.schedulerMemberContent.visibility = View.GONE
                        binding!!.trailingIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.schedulerPrefContent.visibility == View.VISIBLE) {
                        binding!!.schedulerPrefContent.visibility = View.GONE
                        binding!!.gridImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                    // Invitee is the toggled panel in this branch, so it flips. For example, if
                    // invitee is GONE and pref is VISIBLE, pref collapses and invitee opens with
                    // an up arrow.
                    if (binding!!.schedulerInviteeContent.visibility == View.VISIBLE) {
                        binding!!.schedulerInviteeContent.visibility = View.GONE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                    } else {
                        binding!!.schedulerInviteeContent.visibility = View.VISIBLE
                        binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_up)
                    }
                    if (binding!!.schedulerManagedContent.visibility == View.VISIBLE) {
                        binding!!.schedulerManagedContent.visibility = View.GONE
                        binding!!.managedIcon.setImageResource(R.drawable.ic_arrow_down)
                    }
                    if (binding!!.confirmationContent.visibility == View.VISIBLE) {
                        binding!!.confirmationContent.visibility = View.GONE
                        binding!!.iconImage.setImageResource(R.drawable.ic_arrow_down)
                    }
                }
            }
            // Opposite of branch 14: pref is opened with an up arrow and invitee is closed. Other
            // panels are left as they are.
            16 -> {
                with(screen)
                {
                    binding!!.schedulerPrefContent.visibility = View.VISIBLE
                    binding!!.gridImage.setImageResource(R.drawable.ic_arrow_up)
                    binding!!.schedulerInviteeContent.visibility = View.GONE
                    binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                }
            }
            else -> {
                // Fallback for every unlisted code: it closes invitee and sets rightIcon down, and
                // changes nothing else.
                with(screen) {
                    binding!!.schedulerInviteeContent.visibility = View.GONE
                    binding!!.rightIcon.setImageResource(R.drawable.ic_arrow_down)
                }


            }
        }

    }
}
