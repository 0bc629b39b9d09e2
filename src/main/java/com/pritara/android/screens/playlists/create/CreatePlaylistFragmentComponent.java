/*
 * Empty interface; inject in CreatePlaylistFragmentBase casts the generated component to it before
 * using it as MainComponent.
 */
package com.pritara.android.screens.playlists.create;

public interface CreatePlaylistFragmentComponent {}
