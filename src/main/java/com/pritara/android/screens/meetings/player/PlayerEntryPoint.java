/*
 * Empty interface that declares no methods, so it contributes only a type.
 */
package com.pritara.android.screens.meetings.player;

public interface PlayerEntryPoint {}
