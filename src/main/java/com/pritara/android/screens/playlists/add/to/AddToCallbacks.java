/*
 * Declares an empty interface; AddToHiltFragment casts its Hilt component to this type before
 * injecting fields.
 */
package com.pritara.android.screens.playlists.add.to;

public interface AddToCallbacks {
}
