/*
 * Wraps one deferred call as a Runnable that stores a target object, an integer index and a kind
 * code. run() casts the target to the type its kind expects and passes the index to it. Callers
 * must pair each kind with a target of the matching type, or run() throws ClassCastException.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import com.google.android.gms.common.api.internal.A_2
import com.google.android.material.datepicker.MaterialCalendar
import fontcompat.FontRetrievalCallback
import fonts.FontCallbackHolder
import widgets.ItemRecyclerView

class TaskRunnable(
    val target: Any,
    var index: Int,
    val kind: Int
) : Runnable {
    /**
     * Kind 6 has no branch of its own, so it reaches the else case and the ItemRecyclerView is
     * handled as a RecyclerView.
     */
    constructor(index: Int,
        recyclerView: ItemRecyclerView) : this(recyclerView, index, 6)

    /**
     * The index is fixed at -1 here, so kind 5 passes -1 unless index is reassigned before run().
     */
    constructor(slider: com.google.android.material.slider.e_2) : this(slider, -1, 5)
    override fun run() {
        when (kind) {
            0 -> (target as IndexHandler).handle(index)
            1 -> {
                val holder = target as FontCallbackHolder
                // A holder without a callback is skipped without error.
                val callback = holder.callback as FontRetrievalCallback?
                if (callback != null) {
                    callback.onFontRetrievalFailed(index)
                }
            }
            2 -> {
                val fragment = target as CommentFragment
                val recyclerView = fragment.binding!!.overlay as PritaraRecyclerView
                val layoutManager = recyclerView.layoutManager
                // The index is shifted down by one, so an index of 3 reaches the layout manager as
                // 2.
                if (layoutManager != null && layoutManager.p()) layoutManager.E0(index - 1)
            }

            3 -> {
                val picker = target as A_2
                picker.f(index)
            }
            4 -> {
                val calendar = target as MaterialCalendar
                val rvAdapter = calendar.v0
                rvAdapter.n0(index)
            }
            5 -> {
                val slider = target as com.google.android.material.slider.e_2
                slider.h.n(index, 4)
            }
            else -> (target as RecyclerView).n0(index)
        }
    }
}
