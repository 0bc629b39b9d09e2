/*
 * Keeps a reference to one burger menu screen and nothing else.
 */
package com.pritara.android.screens.others;

public final class BurgerMenuHolder {
    public final BurgerMenuScreen screen;

    public BurgerMenuHolder(BurgerMenuScreen burgerMenuScreen) {
        this.screen = burgerMenuScreen;
    }
}
