/*
 * Marker interface; PurposeFragmentBase casts its component to this type.
 */
package com.pritara.android.screens.schedulers.purposes;

public interface PurposeComponent {
}
