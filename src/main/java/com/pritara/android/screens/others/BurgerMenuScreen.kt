/*
 * Shows a menu in a dialog-styled fragment. It inflates the layout and binds the views by hand,
 * lists the view model's menu items through a CopilotAdapter, and handles each uiState through
 * BurgerMenuEventCollector. The calls run in order: onCreate builds the adapter, onCreateView
 * fills binding, onViewCreated attaches the adapter and starts collecting, and onDestroyView
 * clears binding. The binding!! uses throw if they run while no view exists.
 */
package com.pritara.android.screens.others

import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.credentials.ToastUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsEvents
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import state.LoadResult

@AndroidEntryPoint
class BurgerMenuScreen : HiltFragmentBase(0), DialogInterface.OnCancelListener {

    @Inject
    lateinit var analytics: AnalyticsEvents
    private val viewModelLazy by viewModels<BurgerMenuViewModel>()
    var binding: BurgerMenuBinding? = null
    private var adapter: CopilotAdapter? = null

    companion object {
        /**
         * This extension hides the loader and shows title as a toast. It throws if the view has
         * already been destroyed, because binding is then null.
         */
        fun BurgerMenuScreen.dismissLoaderAndShow(title: String) {
            val binding = binding!!
            binding.loader.visibility = View.GONE
            ToastUtils.showToast(requireContext(), title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If a required view ID is missing, this fails at once, and the resource name is included
        // in the error message.
        val root = inflater.inflate(R.layout.burger_menu, container, false)
        val loader = root.findViewById<FrameLayout>(R.id.loader)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.loader)}")

        val icon = root.findViewById<ImageView>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}")

        // padding and close1 are only checked to be present; they are not kept in the binding.
        root.findViewById<View>(R.id.padding)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.padding)}")

        root.findViewById<ImageView>(R.id.close1)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.close1)}")

        val recycler = root.findViewById<PritaraRecyclerView>(R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recycler)}")

        val title = root.findViewById<TextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title)}")

        val close = root.findViewById<ImageView>(R.id.close)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.close)}")

        // This assumes the layout root is a ConstraintLayout; any other root throws a
        // ClassCastException.
        val rootView = root as ConstraintLayout
        binding = BurgerMenuBinding(rootView, loader, icon, recycler, title, close)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding is null, so later binding!! calls from listeners or events throw
        // until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // distinctUntilChanged sits after flowWithLifecycle, so it stays in effect across resumes:
        // a state delivered again on resume that equals the last one is not handled twice. Each
        // state gets its own BurgerMenuEventCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED and restarts on each resume, so
            // logout results are acted on only while the screen is in front.
            viewModelLazy.uiState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).distinctUntilChanged().collect { state ->
                BurgerMenuEventCollector(this@BurgerMenuScreen).emit(state as LoadResult<*>)
            }
        }

        binding!!.run {
            recycler.apply {
                itemAnimationsEnabled = false
                // The qualifier is required: inside apply, a plain adapter refers to the
                // recycler's own property. The adapter was already built in onCreate.
                adapter = this@BurgerMenuScreen.adapter
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
            }

            // The icon and close views both just dismiss the screen.
            icon.setOnClickListener {
                dismiss()
            }

            title.setOnClickListener {
                requireContext().sendFeedback {}
            }

            close.setOnClickListener {
                dismiss()
            }
        }
    }

    fun logout() {
        // The analytics event is recorded before sign-out is requested, and nothing is returned
        // here.
        analytics.track("LOGOUT")
        viewModelLazy.signOut()
    }


    /**
     * Hides the loader, posts the event on the default EventBus for other subscribers, then closes
     * this screen. This requires a live view.
     */
    fun handleBusEvent(event: BusEvent) {
        binding!!.run {
            loader.visibility = View.GONE
            EventBus.getDefault().post(event)
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpdatedThemeUsingM3)
        // Building the adapter in onCreate means it exists before onViewCreated attaches it, and
        // it is kept when the view is recreated.
        adapter = CopilotAdapter().apply {
            items = arrayListOf()
            setHasStableIds(true)

            val menuItems = viewModelLazy.menuItems
            val start = items.size
            (items as ArrayList).addAll(menuItems)
            // items starts empty, so start is 0 and the count equals the number of items added;
            // for example, 4 menu items give notifyItemRangeInserted(0, 4).
            notifyItemRangeInserted(start, items.size)
            // The holder keeps a reference to this screen so that menu rows can call back into it.
            this.owner = BurgerMenuHolder(this@BurgerMenuScreen)
        }
    }

    /**
     * Holds the views found in onCreateView; it lives only between onCreateView and onDestroyView.
     */
    class BurgerMenuBinding(
        private val rootView: ConstraintLayout,
        val loader: FrameLayout,
        val icon: ImageView,
        val recycler: PritaraRecyclerView,
        val title: TextView,
        val close: ImageView
    )
}
