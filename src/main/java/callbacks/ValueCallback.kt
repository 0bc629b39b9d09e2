package callbacks

import com.pritara.android.screens.meetings.details.comment.CommentPrivacyDialog
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.meetings.filters.company.CompanyFilterFragment

/**
 * A one-argument callback whose [kind] picks what a value handed to it does to [target]. Kind 10
 * is the comment privacy sheet's option list: a picked option's tag marks the privacy as changed
 * and closes the sheet, whose dismiss event carries the selected tag. Kind 11 is the company
 * filter's search results: a picked company joins the chosen ones (once), the selection counts as
 * changed and the results list closes. A kind with no branch fails.
 */
class ValueCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            10 -> {
                val dialog = target as CommentPrivacyDialog
                dialog.privacyChanged = true
                dialog.dismiss()
            }

            11 -> {
                val fragment = target as CompanyFilterFragment
                val company = value as FilterViewItem.CompanyFilter
                fragment.selectedCompaniesAdapter?.let { adapter ->
                    if (!adapter.allItems.contains(company)) {
                        adapter.allItems.add(company)
                        adapter.items.add(company)
                        adapter.notifyItemInserted(adapter.items.size - 1)
                    }
                }
                fragment.selectionChanged = true
                fragment.hideCompanies()
                fragment.updateApplyButton()
            }

            else -> throw IllegalStateException("No value callback of kind $kind")
        }
        return Unit
    }
}
