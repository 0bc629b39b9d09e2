/*
 * Holds a final reference to one AddToFragment, set once in the constructor.
 */
package com.pritara.android.screens.playlists.add.to;

public final class AddToFragmentRef {
    public final AddToFragment fragment;

    public AddToFragmentRef(AddToFragment addToFragment) {
        this.fragment = addToFragment;
    }
}
