/*
 * Routes clicks from the keyword filter sheet by an action code fixed at construction. Codes 0 and
 * 2 dismiss the sheet, and 3 clears the input. Code 1 posts a KeywordChosen event built from the
 * fragment's ids and selectedKeywords, then dismisses. Any other code drops the clicked view from
 * the keywords layout.
 */
package com.pritara.android.screens.meetings.filters.all

import android.view.View
import com.pritara.android.screens.events.BusEvent
import com.google.android.flexbox.FlexboxLayout

class FilterClickListener(
    val fragment: KeywordFilterFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.dismiss()
            1 -> {
                val e = BusEvent.KeywordChosen(
                    fragment.extraUuid,
                    fragment.filterUuid,
                    fragment.groupUuid,
                    fragment.selectedKeywords,
                    fragment.fieldType
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(e)
                fragment.dismiss()
            }

            2 -> fragment.dismiss()
            3 -> fragment.clearInput()
            else -> {
                // The chip's tag holds its trimmed text, so it names the keyword to remove from
                // selectedKeywords.
                val tag = view.tag
                if (tag is String) {
                    fragment.selectedKeywords.remove(tag)
                }
                val flexbox = fragment.binding!!.keywordsLayout as FlexboxLayout
                flexbox.removeView(view)
            }
        }
    }
}
