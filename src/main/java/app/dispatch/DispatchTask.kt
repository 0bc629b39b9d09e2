/*
 * Runnable that, for every type value, tells a KeywordsAdapter that the range starting at index
 * changed, with the item count taken from an IntRef payload.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView.Adapter
import com.pritara.android.screens.meetings.details.keywords.KeywordsAdapter
import kotlin.jvm.internal.Ref

class DispatchTask : Runnable {

    val dispatchType: Int
    val target: Any?
    val index: Int
    val payload: Any?

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (dispatchType) {
            else -> {
                val adapter: Adapter<*> = target as KeywordsAdapter
                // The count is read when run executes, so changes made to the IntRef after
                // construction still take effect.
                val element = (payload as Ref.IntRef).element
                adapter.notifyItemRangeChanged(index, element)
            }
        }
    }

    constructor(target: Any?, position: Int, argument: Any?, type: Int) : super() {
        this.dispatchType = type
        this.target = target
        this.index = position
        this.payload = argument
    }

    constructor(adapterHolder: Any?, intRef: Any?, position: Int, type: Int) : super() {
        this.dispatchType = type
        this.target = adapterHolder
        this.payload = intRef
        this.index = position
    }
}
