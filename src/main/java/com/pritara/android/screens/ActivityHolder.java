package com.pritara.android.screens;

/**
 * Keeps a final reference to the activity, fixed at construction.
 */
public final class ActivityHolder {
    public final PritaraActivity activity;

    public ActivityHolder(PritaraActivity pritaraActivity) {
        this.activity = pritaraActivity;
    }
}
