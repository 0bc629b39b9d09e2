/*
 * Runs one of two click actions on the PritaraActivity, picked by which constructor built the
 * listener: the (activity, event) order fixes variant 0 and the (event, activity) order fixes
 * variant 1. On click the event is cast to the subtype that variant expects, so a mismatched event
 * throws ClassCastException.
 */
package com.pritara.android.screens;

import android.view.View;

import com.pritara.android.R;
import com.pritara.android.screens.events.BusEvent;

// Variant 0 handles ShowDownloadsComplete, variant 1 handles ShowProfile.
public final class BusEventClickListener implements View.OnClickListener {
    public final int variant;
    public final PritaraActivity activity;
    public final BusEvent event;

    public BusEventClickListener(PritaraActivity activity, BusEvent event) {
        this.variant = 0;
        this.activity = activity;
        this.event = event;
    }

    public BusEventClickListener(BusEvent event, PritaraActivity activity) {
        this.variant = 1;
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                PritaraActivity pritaraActivity = this.activity;
                BusEvent busEvent = this.event;
                BusEvent.ShowDownloadsComplete downloadsComplete = (BusEvent.ShowDownloadsComplete) busEvent;
                // Key and data are stored on the activity before the null check, so a click
                // carrying a null key still overwrites any earlier values with null and then does
                // nothing more.
                pritaraActivity.notificationKey = downloadsComplete.getNotification();
                pritaraActivity.notificationData = downloadsComplete.getNotificationData();
                String notificationKey = pritaraActivity.notificationKey;
                if (notificationKey != null) {
                    pritaraActivity.handleNotification(notificationKey);
                }
                return;
            }
            default: {
                PritaraActivity pritaraActivity = this.activity;
                BusEvent busEvent = this.event;
                // When fromSearch is false the profile item of the bottom menu is selected; when
                // it is true the activity returns to search instead, passing null.
                if (!((BusEvent.ShowProfile) busEvent).getFromSearch()) {
                    pritaraActivity.selectBottomMenuItem(R.id.navigation_profile);
                } else {
                    pritaraActivity.showSearch(null);
                }
                return;
            }
        }
    }
}
