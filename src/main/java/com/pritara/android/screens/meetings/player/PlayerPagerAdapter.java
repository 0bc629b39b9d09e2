/*
 * Passes the snippet fragment and the activity to PlayerTouchListener's constructor, and also
 * keeps the fragment in its own final field.
 */
package com.pritara.android.screens.meetings.player;

public final class PlayerPagerAdapter extends PlayerTouchListener {
    public final SnippetPlayerFragment fragment;

    public PlayerPagerAdapter(SnippetPlayerFragment fragment, androidx.fragment.app.FragmentActivity fragmentManager) {
        super(fragment, fragmentManager);
        this.fragment = fragment;
    }
}
