/*
 * Runnable that defers one of two player setup routines for a SnippetPlayerFragment. It carries
 * the URL and title to pass on, and type selects which routine runs.
 */
package com.pritara.android.screens.meetings.player;

public final class PlayerSetupRunnable implements Runnable {
    public final int type;
    public final SnippetPlayerFragment fragment;
    public final String url;
    public final String title;

    public PlayerSetupRunnable(SnippetPlayerFragment fragment, String url, String title, int type) {
        this.type = type;
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        // Only type 0 calls connectController. Any other value, for example 1 or -1, falls to the
        // default and calls setUpPlayer.
        switch (type) {
            case 0:
                SetupPlayerKt.connectController(this.fragment, this.url, this.title);
                break;
            default:
                SnippetPlayerFragmentSetPlayer2Lambda.setUpPlayer(this.fragment, this.url, this.title);
                break;
        }
    }
}
