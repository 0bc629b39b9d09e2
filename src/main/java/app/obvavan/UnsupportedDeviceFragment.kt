/*
 * Shows a screen telling the user the device is not supported, with title and subtitle text taken
 * from the fragment arguments. onCreateView inflates the layout, requires three child views and
 * stores the two text views in a binding. onViewCreated then fills in their text, and
 * onDestroyView clears the binding, so the binding is only valid between those two callbacks.
 * System bars are configured in onCreate, before any view exists.
 */
package app.obvavan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment

class UnsupportedDeviceFragment : BaseFragment() {
    var binding: UnsupportedDeviceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_unsupported_device, container, false)

        val rootView = view as ConstraintLayout
        // The back image is only checked for presence; it is not passed into the binding.
        val editText = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
        if (editText == null) {
            val missingId = view.resources.getResourceName(R.id.ivBack)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val textView = ViewBindings.findChildViewById(view, R.id.tvSubtitle) as TextView?
        if (textView == null) {
            val missingId = view.resources.getResourceName(R.id.tvSubtitle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val textView2 = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
        if (textView2 == null) {
            val missingId = view.resources.getResourceName(R.id.tvTitle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        binding = UnsupportedDeviceBinding(rootView, textView, textView2)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, both text views keep the text the layout declares. With arguments, a
        // missing key falls back to its default: with no EXTRA_TITLE, the title reads "Not
        // Supported".
        if (arguments != null) {
            val title = arguments!!.getString(
                "EXTRA_TITLE", "Not Supported"
            )
            (binding!!.c as TextView).text = title

            val sub = arguments!!.getString(
                "EXTRA_SUB_TITLE", "We, currently do not support this device"
            )
            (binding!!.b as TextView).text = sub
        }

        // binding!! above requires onCreateView to have run first, which the fragment lifecycle
        // ensures before this callback.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseFragment.configureSystemBars(this)
    }
}
