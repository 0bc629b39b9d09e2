/*
 * Click listener for the burger menu screen, where the kind value fixed at construction picks the
 * action a click runs.
 */
package com.pritara.android.screens.others;

import android.view.View;

public final class BurgerMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final BurgerMenuScreen screen;

    public BurgerMenuClickListener(BurgerMenuScreen burgerMenuScreen, int i) {
        this.kind = i;
        this.screen = burgerMenuScreen;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 dismisses the screen; kind 1 and any other value call logout.
        switch (kind) {
            case 0:
                screen.dismiss();
                return;
            case 1:
                screen.logout();
                return;
            default:
                screen.logout();
                return;
        }
    }
}
