package callbacks

import com.pritara.android.screens.meetings.details.comment.CommentPrivacyDialog

/**
 * A one-argument callback whose [kind] picks what a value handed to it does to [target]. Kind 10
 * is the comment privacy sheet's option list: a picked option's tag marks the privacy as changed
 * and closes the sheet, whose dismiss event carries the selected tag. A kind with no branch fails.
 */
class ValueCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            10 -> {
                val dialog = target as CommentPrivacyDialog
                dialog.privacyChanged = true
                dialog.dismiss()
            }

            else -> throw IllegalStateException("No value callback of kind $kind")
        }
        return Unit
    }
}
