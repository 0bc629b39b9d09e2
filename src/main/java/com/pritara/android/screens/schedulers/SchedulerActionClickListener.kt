/*
 * Handles taps on a scheduler list row, and the id given at construction picks the action: 0 opens
 * the details screen, 1 copies the entity's public link, and any other id opens the purpose
 * dialog. Each branch works only through the adapter's callbacks and their fragment, so a row
 * whose adapter has no callbacks ignores taps. The details and purpose branches share the same
 * edit/delete guard but allow different tabs.
 */
package com.pritara.android.screens.schedulers

import androidx.credentials.ToastUtils
import android.content.ClipData
import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.schedulers.purposes.PurposeFragment
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.pritara.android.utils.KeyboardUtils
import com.pritara.android.screens.base.BaseFragment.Companion.navigateActivity

class SchedulerActionClickListener(private val holder: SchedulerAdapter, private val entity: SchedulerEntity, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> holder.callbacks?.apply {
                val pageType = entity.pageType
                with(fragment) {
                    // The keyboard is hidden before any check, so this runs even when the tap is
                    // then rejected.
                    KeyboardUtils.hideKeyboard(requireView())
                    if (tabType == TabType.MY || tabType == TabType.SHARED || viewModel.isAdmin) {
                        // On the MY tab, page type 3 needs canEdit and page type 2 needs
                        // canDelete, and this holds for admins too: an admin on MY with pageType 2
                        // and canDelete false gets no navigation. return@apply leaves the whole
                        // branch.
                        if ((tabType == TabType.MY && pageType == 3 && !canEdit) || (tabType == TabType.MY && pageType == 2 && !canDelete)) {
                            return@apply
                        }
                        val detailsFragment = SchedulerDetailsFragment().apply {
                            arguments = bundleOf(
                                "EXTRA_DATA" to entity,
                                "EXTRA_TYPE" to tabType,
                                "IS_ADMIN" to viewModel.isAdmin,
                                "EXTRA_EMAIL" to viewModel.mail
                            )
                        }
                        navigateActivity(this,
                            detailsFragment,
                            SchedulerDetailsFragment::class.java.name,
                            PritaraFragment::class.java.name
                        )
                    }
                }
            }

            1 -> {
                val link = entity.publicLink
                val signId = entity.uuid
                holder.callbacks?.apply {
                    val context = fragment
                    with(context) {
                        // If clipboardManager is null the copy is skipped, yet the toast and the
                        // analytics event still fire.
                        clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", link))
                        ToastUtils.showToast(requireContext(), getString(R.string.pritara_we_copied_that_to_your_clipboard))
                        // The event carries the entity's uuid under event_id, not the link itself.
                        analytics.trackEvent(
                            "SCHEDULING_EVENT_LINK_COPIED", buildJsonObject {
                                put("event_id", signId)
                            }
                        )
                    }
                }
            }

            else -> {
                holder.callbacks?.apply {
                    val pageType = entity.pageType
                    with(fragment) {
                        // Unlike the details branch, the SHARED tab is not allowed here unless the
                        // user is an admin.
                        if ((tabType == TabType.MY || viewModel.isAdmin)) {
                            if ((tabType == TabType.MY && pageType == 3 && !canEdit) || (tabType == TabType.MY && pageType == 2 && !canDelete)) {
                                return@apply
                            }
                            PurposeFragment().apply {
                                arguments = bundleOf(
                                    "EXTRA_ENTITY" to entity,
                                    "EXTRA_TYPE" to tabType,
                                    "EXTRA_FLOW" to PritaraType.SCHEDULER
                                )
                                // this@with picks the host fragment's parentFragmentManager,
                                // because a bare this inside apply would be the PurposeFragment
                                // itself.
                                show(this@with.parentFragmentManager, PurposeFragment::class.java.name)
                            }
                        }
                    }
                }
            }
        }

    }

}
