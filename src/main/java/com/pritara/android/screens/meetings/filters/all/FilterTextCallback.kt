package com.pritara.android.screens.meetings.filters.all

class FilterTextCallback(
    private val filterItem: FilterItem,
    // Kind of text field (0 text, 1 number, 2 textarea); the update is the same for all.
    private val pos: Int
) : (String) -> Unit {

    /**
     * Display and values are replaced, so after any edit each holds exactly the one typed string.
     */
    override fun invoke(typed: String) {
        (filterItem as Filter).display.clear()
        filterItem.display.add(typed)
        filterItem.values = listOf(typed)
    }
}
