/*
 * Marker interface; SearchFilterFragmentBase casts its component to this type.
 */
package com.pritara.android.screens.searches;

public interface SearchFragmentComponent {
}
