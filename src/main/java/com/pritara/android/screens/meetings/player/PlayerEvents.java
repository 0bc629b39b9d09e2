/*
 * Empty interface declaring nothing, usable solely as a marker type.
 */
package com.pritara.android.screens.meetings.player;

public interface PlayerEvents {
}
