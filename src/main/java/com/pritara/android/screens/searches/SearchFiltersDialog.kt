/*
 * Shows the visible filters as checkable rows and reports the chosen filter keys when the dialog
 * closes. onCreate builds the filter-mode adapter before any view exists. onViewCreated copies the
 * incoming keys from the arguments into selectedKeys, wires the header and bottom bar, and ticks
 * each filter whose key is among them. onDismiss then posts a SearchFiltersResult on the default
 * EventBus with the final keys and whether they differ from the incoming ones.
 */
package com.pritara.android.screens.searches

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritara.android.databinding.SearchFiltersBinding
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import app.compat.dp
import app.compat.BuildVersion.isAtLeast
import filters.FilterRepository
import app.bridge.AppBridge
import com.pritara.android.utils.KeyboardUtils.hideKeyboard

class SearchFiltersDialog :
  SearchFilterFragmentBase() {

  private var binding: SearchFiltersBinding? = null
  private var adapter: SearchResultsAdapter? = null
  /**
   * Reset on each view creation; only when true does onDismiss read the adapter's checked rows
   * instead of the incoming keys.
   */
  @JvmField var filtersChanged = false
  private val selectedKeys = mutableListOf<String>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SearchFiltersBinding.inflate(inflater, container)
    return binding?.root!!
  }

  override fun onDestroyView() {
    hideKeyboard(requireActivity())
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    filtersChanged = false

    // API 33 and up read the list through ExtraArgs, while older ones use getSerializable; a value
    // that is not a list leaves selectedKeys as it was.
    arguments?.let { bundle ->
      val data = (if (isAtLeast(33)) {
        ExtraArgs.getDataExtra(bundle)
      } else {
        bundle.getSerializable("EXTRA_DATA")
      }) as? MutableList<String>
      data?.let { keys ->
        selectedKeys.clear()
        selectedKeys.addAll(keys)
      }
    }

    binding!!.apply {

      filterHeader.apply {
        subtitle.visibility = View.GONE
        title.text = getString(2131886127)
        closeButton.setOnClickListener(
          SearchToggleClickListener(
            this@SearchFiltersDialog,
            0
          )
        )
      }

      swipeRefresh.isEnabled = false

      recycler.apply {
        itemAnimationsEnabled = false
        adapter = this@SearchFiltersDialog.adapter
      }

      bottomBar.apply {
        root.visibility = View.VISIBLE
        btnApply.text = getString(2131886144)
        btnCancel.setOnClickListener(
          SearchToggleClickListener(
            this@SearchFiltersDialog,
            1
          )
        )
        btnApply.setOnClickListener(
          SearchToggleClickListener(
            this@SearchFiltersDialog,
            2
          )
        )
      }
    }

    adapter?.addItems(FilterRepository.getFilters().filter { it.visible }
      .map {
        // Sets checked on the returned entity itself, so the rows open with the incoming keys
        // already ticked.
        it.checked = selectedKeys.contains(it.key)
        FilterItem(it)
      }.toMutableList())
  }

  override fun onDismiss(dialog: DialogInterface) {
    val keys: List<String> =
      if (filtersChanged) {
        val items = adapter?.items
        if (!items.isNullOrEmpty()) {
          // The casts assume the adapter holds only FilterItem rows, as added in onViewCreated;
          // for example, checked rows a and c give keys [a, c].
          items.filter { (it as FilterItem).filterEntity.checked }
            .map { (it as FilterItem).filterEntity.key }
            .toMutableList()
        } else if (selectedKeys.isEmpty()) {
          emptyList()
        } else {
          selectedKeys
        }
      }
      else selectedKeys
    // reloadRequired compares the lists by content and order: incoming [a, b] against checked [a]
    // gives true, and when filtersChanged is false keys is selectedKeys itself, so it gives false.
    val count = keys.size

    org.greenrobot.eventbus.EventBus.getDefault()
      .post(
        BusEvent.SearchFiltersResult(
          data = keys,
          count = count,
          hasResult = filtersChanged,
          reloadRequired = selectedKeys != keys
        )
      )

    super.onDismiss(dialog)
  }

  override fun getPeekHeight(): Int = 16.dp

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val newAdapter = SearchResultsAdapter()
    newAdapter.setFilterMode(true)
    newAdapter.listener = AppBridge()
    adapter = newAdapter
  }
}
