/*
 * Base type for search list states such as EmptyState and StateItem.
 */
package com.pritara.android.screens.searches;

public abstract class SearchState {
}
