package com.pritara.android.screens.meetings.details

/**
 * Runs a deferred action on [adapter] for [position]; [kind] 1 calls the adapter, any other
 * kind scrolls its list.
 */
class ScrollRunnable : Runnable {
  val position: Int
  val adapter: MeetingDetailsAdapter
  val kind: Int

  constructor(adapter: MeetingDetailsAdapter, position: Int, kind: Int) {
    this.adapter = adapter
    this.position = position
    this.kind = kind
  }

  override fun run() {
    when (kind) {
      // Every kind except 1 scrolls the list to position, so 0 and unknown kinds behave the same.
      0 -> adapter.pritaraRecyclerView.smoothScrollToPosition(position)
      1 -> adapter.notifyItemRemoved(position)
      else -> adapter.pritaraRecyclerView.smoothScrollToPosition(position)
    }
  }
}
