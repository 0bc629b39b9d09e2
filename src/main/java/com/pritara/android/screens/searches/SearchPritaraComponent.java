package com.pritara.android.screens.searches;

/**
 * Marker type. SearchPritaraFragmentBase casts its generated component to it.
 */
public interface SearchPritaraComponent {
}
