/*
 * Reacts to a tap on the add-type control. When canSelectType is false, it opens TypeFragment for
 * the purpose with a fixed meeting flow and PURPOSE type. When canSelectType is true, it shows the
 * limited_types toast instead.
 */
package com.pritara.android.screens.meetings.details

import androidx.credentials.ToastUtils
import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.meetings.details.types.TypeFragment
import app.pritara.util.EntityMappers

class TypeAddClickListener(
    val canSelectType: Boolean,
    val fragment: DetailsFragment,
    val purpose: PurposeEntity,
    val uuid: String,
    val recurring: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only a false canSelectType opens the picker. A true value falls through to the toast.
        if (!canSelectType) {
            val typeFragment = TypeFragment()
            typeFragment.arguments = EntityMappers.toBundle(
                "EXTRA_PURPOSE" to purpose,
                "EXTRA_UUID" to uuid,
                "EXTRA_RECURRING" to recurring,
                "EXTRA_FLOW" to PritaraType.MEETING,
                "EXTRA_TYPE" to PurposeOutcome.PURPOSE
            )
            typeFragment.show(fragment.childFragmentManager, TypeFragment::class.java.name)
            // Returning here keeps the toast from showing after the picker opens.
            return
        }
        ToastUtils.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.limited_types)
        )
    }
}
