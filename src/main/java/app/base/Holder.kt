/*
 * Wraps one target object together with an int kind, and each method casts target to the type it
 * needs. extractMention expects a TextInputEditText and reads the "@" word that ends at the
 * cursor. bind checks that a required child view exists before wrapping the root ConstraintLayout
 * with kind 20.
 */
package app.base

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText

class Holder(var target: Any?, var kind: Int) {

    /**
     * Leaves target null, so calling extractMention on this instance fails at the cast.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /** The bound layout's root view, for a binding built as Holder(root, kind). */
    val root: Any?
        get() = target

    // Returns the mention typed right before the cursor, or "" when there is none.
    fun extractMention(): String {
        val editText = this.target as TextInputEditText
        val text = editText.text.toString()
        return (if (text.indexOf("@", 0) < 0) {
            ""
        } else {
            // A selection start of -1 means the field has no cursor, so no mention is returned.
            val selectionStart = editText.selectionStart
            var lastIndexOf = -1
            if (selectionStart <= -1) {
                ""
            } else {
                val beforeCursor = text.substring(0, selectionStart)
                // If the text before the cursor has no "@", this is the whole prefix, and
                // lastIndexOf below then stays -1, so "" is returned.
                val mention = beforeCursor.substringAfterLast("@")
                if (mention.length !in 1..13 || !mention[0].isLetterOrDigit()) {
                    ""
                } else {
                    lastIndexOf = beforeCursor.toString().lastIndexOf("@", beforeCursor.length)
                    // The "@" must open the text or follow whitespace, for example "hi @bob" with
                    // the cursor at the end gives "bob" because a space precedes the "@" at index
                    // 3, while "a@bob" gives "".
                    if (lastIndexOf != 0 && (lastIndexOf <= 0 || !beforeCursor[lastIndexOf - 1].isWhitespace())) "" else mention
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun bind(view: View): Holder {
            val id = 2131362667
            // bind throws with the missing view's resource name rather than returning a holder
            // without that child.
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }
            return Holder(view as ConstraintLayout, 20)
        }
    }
}
