/*
 * Runs one of three actions, fixed by actionId at construction, each time the callback is invoked.
 * Action 0 treats the payload as a nullable SharedItem for an InviteFragment: it clears the input
 * and, when an item is given, adds a chip for it and refreshes section visibility. Action 1 and
 * every other id treat the payload as a Long timestamp and write its formatted date into a
 * subtitle on InviteFragment or AdvancedShareFragment. The result is always Unit.
 */
package com.pritara.android.screens.meetings.details.share

import app.json.DateUtils
import app.ui.binding.CheckableSettingsBinding
import com.pritara.android.screens.base.BaseDialogFragment
import com.pritara.android.screens.meetings.details.participants.SharedItem

class ShareSelectionHandler(private val fragment: BaseDialogFragment, private val actionId: Int) :
    Function1<Any?, Any?> {

    override fun invoke(payload: Any?): Any? {
        when (actionId) {
            0 -> {
                val inviteFragment = fragment as InviteFragment
                val selectedItem = payload as SharedItem?

                inviteFragment.clearInput()

                selectedItem?.let {
                    val entity = it.entity
                    val email = entity.email
                    // A blank or whitespace-only email falls back to commonName for the chip
                    // label; the chip is keyed by the entity's uuid either way.
                    val displayName = if (email.isBlank()) entity.commonName else email
                    inviteFragment.addChip(displayName, entity.uuid)
                    inviteFragment.updateSectionVisibility()
                }
            }

            1 -> {
                val inviteFragment = fragment as InviteFragment
                val timestampMs = payload as Long?
                (inviteFragment.binding!!.actionGroup as CheckableSettingsBinding).subtitleText.text =
                    DateUtils.formatDate(timestampMs!!)
            }

            else -> {
                val advancedShareFragment = fragment as AdvancedShareFragment
                val timestampMs = payload as Long?
                (advancedShareFragment.binding!!.o as CheckableSettingsBinding).subtitleText.text =
                    DateUtils.formatDate(timestampMs!!)
            }
        }
        return Unit
    }
}
