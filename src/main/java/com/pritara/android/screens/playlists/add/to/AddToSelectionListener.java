/*
 * Declares an empty interface; AddToHiltDialogFragment casts its Hilt component to this type
 * before injecting.
 */
package com.pritara.android.screens.playlists.add.to;

public interface AddToSelectionListener {
}
