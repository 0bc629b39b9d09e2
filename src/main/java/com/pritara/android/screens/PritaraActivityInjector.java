/*
 * Empty marker type; ContextAvailableListener casts the activity's generated component to it on
 * the way to the application component.
 */
package com.pritara.android.screens;

public interface PritaraActivityInjector {
}
