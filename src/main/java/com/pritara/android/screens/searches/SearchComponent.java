/*
 * Marker interface; SearchFragmentBase casts its component to this type.
 */
package com.pritara.android.screens.searches;

public interface SearchComponent {
}
