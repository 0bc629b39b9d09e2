/*
 * Empty marker type; PritaraFragmentBase.injectIfNeeded casts the fragment's generated component
 * to it before it reads the application component.
 */
package com.pritara.android.screens;

public interface PritaraFragmentInjector {
}
