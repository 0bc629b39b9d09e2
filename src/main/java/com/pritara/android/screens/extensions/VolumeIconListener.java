/*
 * Keeps a button's volume icon in step with a Media3 Player. Both callbacks pick from the same two
 * drawables, so a muted device and a volume of zero or below show one icon, and audible states
 * show the other.
 */
package com.pritara.android.screens.extensions;

import android.widget.ImageButton;

import androidx.media3.common.Player.Listener;

public final class VolumeIconListener implements Listener {

    public final ImageButton button;

    public VolumeIconListener(ImageButton imageButton) {
        this.button = imageButton;
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        int drawable;
        if (z) {
            drawable = 2131231186;
        } else {
            drawable = 2131231285;
        }
        this.button.setImageResource(drawable);
    }

    @Override
    public final void onVolumeChanged(float f) {
        int drawable;
        if (f > 0.0f) {
            drawable = 2131231285;
        } else {
            drawable = 2131231186;
        }
        this.button.setImageResource(drawable);
    }
}
