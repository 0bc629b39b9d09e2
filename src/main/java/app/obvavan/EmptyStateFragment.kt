/*
 * Inflates the empty-state layout without attaching it to the container, checks that the title
 * view exists and returns the layout root. No binding or view reference is kept.
 */
package app.obvavan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment

class EmptyStateFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_empty_state, container, false)

        val rootView = view as ConstraintLayout
        // The title is required, so a layout without it makes creation fail with the resource name
        // of the absent ID instead of returning an incomplete view.
        val tvNoDownloads = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
        if (tvNoDownloads == null) {
            val missingId = view.resources.getResourceName(R.id.tvTitle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
