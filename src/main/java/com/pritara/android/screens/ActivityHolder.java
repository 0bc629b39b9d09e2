package com.pritara.android.screens;

import androidx.fragment.app.FragmentManager;

/**
 * Keeps a final reference to the activity, fixed at construction.
 */
public final class ActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final PritaraActivity activity;

    public ActivityHolder(PritaraActivity pritaraActivity) {
        this.activity = pritaraActivity;
    }

    /**
     * The header's left button goes back while the back stack holds a screen; with an empty back
     * stack it opens the menu.
     */
    @Override
    public final void onBackStackChanged() {
        activity.setBackButtonIcon(activity.fragmentManager.getBackStackEntryCount() > 0);
    }
}
