/*
 * Opens the visibility change dialog for a meeting or snippet from the details screen when the
 * current screen type allows it. Read-only access yields a not_allowed toast and a user who cannot
 * edit gets a no_visible toast. Otherwise, the privacy setting stored on the privacy view's tag is
 * passed to the dialog together with the meeting's own setting.
 */
package com.pritara.android.screens.meetings.details

import android.view.View
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment

class VisibilityClickListener constructor(private val fragment: DetailsFragment,
                                          private val readOnly: Boolean,
                                          private val canEdit: Boolean,
                                          private val meeting: MeetingEntity,
                                          private val snippet: SnippetEntity?,
                                          private val useSnippetPrivacy: Boolean) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Acts only when pritaraType passes the check against CALLS, SEARCH and MEETING. Otherwise
        // the click does nothing.
        if (listOf(PritaraType.CALLS, PritaraType.SEARCH, PritaraType.MEETING).contains(fragment.pritaraType)){
            // readOnly is checked before canEdit, so a read-only user sees not_allowed even when
            // canEdit is true.
            if (readOnly){
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.not_allowed))
                return
            }else if (canEdit){
                // Read before the local val fragment below shadows the field; binding must be
                // non-null, and a tag that is not a PrivacySettingEntity becomes null.
                val privacySetting = fragment.binding!!.privacy.tag as? PrivacySettingEntity
                val fragment = VisibilityChangeFragment()
                // With useSnippetPrivacy true, the tag is sent as the snippet privacy and the
                // meeting's own setting as the meeting privacy; with it false, no snippet privacy
                // is sent and the tag becomes the meeting privacy.
                fragment.arguments = bundleOf(
                    "EXTRA_UUID" to meeting.uuid,
                    "EXTRA_SNIPPET_UUID" to snippet?.uuid,
                    "EXTRA_RECURRING" to meeting.recurring,
                    "SNIPPET_PRIVACY" to if (useSnippetPrivacy) privacySetting else null,
                    "MEETING_PRIVACY" to if (useSnippetPrivacy) meeting.privacySettingEntity else privacySetting)
                // this.fragment is required here because fragment now names the new dialog; the
                // details fragment's parentFragmentManager hosts it.
                fragment.show(this.fragment.parentFragmentManager, VisibilityChangeFragment::class.java.name)
            }else{
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_visible))
                return
            }
        }
    }
}
