/*
 * Shows a dismissible list of teams to pick from and reports the picks on EventBus when it closes.
 * onCreate builds a stable-id adapter, and onViewCreated reads any preselected team ids from the
 * arguments. It then passes the view model to flowCollector, wires the header, list and footer
 * buttons, and asks the view model to load teams. The callbacks show or hide the loader overlay,
 * show toasts, or put received items into the adapter. onDismiss collects the selected team items
 * only when selectionChanged is set.
 */
package com.pritara.android.screens.meetings.details.visibility

import org.greenrobot.eventbus.EventBus
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import bindings.LoaderBinding
import databinding.FooterButtonsBinding
import app.dispatch.SearchHeaderViews
import databinding.VisibilityTeamBinding
import app.meetings.filters.FilterAdapter
import app.meetings.filters.StableItemBase
import app.compat.BuildVersion
import com.pritara.android.utils.KeyboardUtils
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel
import com.google.android.material.button.MaterialButton

class VisibilityTeamFragment : HiltVisibilityTeamFragmentBase() {

    /**
     * Scoped to this fragment by the viewModels delegate.
     */
    val viewModel by viewModels<TeamFilterViewModel>()

    //#region Variables
    var selectedTeams: ArrayList<String>? = null
    /**
     * Created in onCreate rather than with the view, so it and its items outlive a destroyed view.
     */
    @JvmField
    var adapter: FilterAdapter? = null
    /**
     * Valid only between onCreateView and onDestroyView; every binding!! access assumes the view
     * exists.
     */
    var binding: VisibilityTeamBinding? = null
    /**
     * Reset to false in each onViewCreated. When it stays false, onDismiss posts an empty list
     * with a count of 0.
     */
    @JvmField
    var selectionChanged = false
    //#endregion

    //#region Fragment-LifeCycles
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VisibilityTeamBinding.inflate(inflater, container)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists, since requireView throws when there is
        // no view.
        KeyboardUtils.hideKeyboard(requireView())
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FilterAdapter()
        // Must run before the adapter is attached to the list, because RecyclerView rejects this
        // call once observers are registered.
        adapter!!.setHasStableIds(true)
    }

    override fun onViewCreated(view: View) {
        //Capture selectedTeams.
        selectionChanged = false
        val bundle = getArguments()
        if (bundle != null) {
            // A missing key leaves selectedTeams null, and that null is passed to vm.teams.
            selectedTeams = bundle.getStringArrayList("EXTRA_SELECTED")
        }
        val vm = viewModel
        // Hooked up before the load request at the end of this method.
        flowCollector(vm)

        //Init header.
        val header = binding!!.getSubtitleView() as SearchHeaderViews

        //Hide hint text.
        header.hintView.visibility = View.GONE

        //Set title.
        header.titleText.setText(getString(R.string.title_select_team_members))

        //Set close button.
        header.closeButton.setOnClickListener(VisibilityTeamClickListener(this, 0))

        //Set list.
        val recyclerView = binding!!.getPositionCache() as PritaraRecyclerView
        recyclerView.itemAnimationsEnabled = false
        recyclerView.adapter = adapter

        //Set footer buttons.
        val footerButtons = binding!!.titleView as FooterButtonsBinding
        (footerButtons.a as LinearLayoutCompat).visibility = View.VISIBLE
        (footerButtons.b as MaterialButton).text = getString(R.string.action_confirm)
        (footerButtons.c as MaterialButton).setOnClickListener(VisibilityTeamClickListener(this, 1))
        (footerButtons.b as MaterialButton).setOnClickListener(VisibilityTeamClickListener(this, 2))

        //Load teams.
        vm.teams(selectedTeams)
    }
    //#endregion

    //#region Support-Logic
    override fun getPeekHeight(): Int =
        BuildVersion.dpToPx(16)
    //#endregion

    //#region Behavior:Callbacks
    override fun onLoading() {
        // Only onLoading shows the loader; showMessage and onValueChanged hide it.
        val loader = (binding!!.bar as LoaderBinding).root as FrameLayout
        loader.visibility = View.VISIBLE
    }

    /**
     * Shared by onContentReady, onRefresh and onClearState, each of which supplies its own string.
     */
    override fun showMessage(message: String) {
        val loader = (binding!!.bar as LoaderBinding).root as FrameLayout
        loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() = showMessage(getString(R.string.msg_signin_success))

    override fun onRefresh() = showMessage(getString(R.string.msg_revising_session))

    override fun onReload() {
        // dismiss also runs onDismiss, so a team-selection event follows this one.
        EventBus.getDefault().post(BusEvent.ClearSession)
        this.dismiss()
    }

    override fun onClearState() = showMessage(getString(R.string.label_no_results))

    override fun onValueChanged(value: Any) {
        val loader = (binding!!.bar as LoaderBinding).root as FrameLayout
        loader.visibility = View.GONE
        // A non-list or empty value still hides the loader but keeps the adapter's current items.
        if (value is MutableList<*>) {
            val items = value as? MutableList<StableItemBase>
            if (!items.isNullOrEmpty()) {
                adapter?.setItems(items)
            }
        }
    }

    /**
     * With five team items, two selected and selectionChanged true, this posts those two, a count
     * of 2, and true. Items that are not TeamFilter are skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val selectedTeams: List<Any>
        if (selectionChanged) {
            val allItems = adapter?.allItems
            selectedTeams = allItems?.filterIsInstance<FilterViewItem.TeamFilter>()
                ?.filter { it.isSelected } ?: emptyList()
        } else selectedTeams = listOf<Any>()
        EventBus.getDefault().post(
            BusEvent.VisibilityTeamSelected(
                selectedTeams,
                selectedTeams.size, selectionChanged
            )
        )
        // Called after the event is posted, so listeners receive the selection before the dialog
        // finishes closing.
        super.onDismiss(dialog)
    }
    //#endregion
}
