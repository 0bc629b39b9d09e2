/*
 * Empty marker type that the splash base casts its generated component to.
 */
package com.pritara.android.screens.splash;

public interface SplashFragmentInjector {
}
