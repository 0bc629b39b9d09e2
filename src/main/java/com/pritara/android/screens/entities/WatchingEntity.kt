/*
 * Bundles a cookie string and a download flag with played-video and continue-watching data.
 */
package com.pritara.android.screens.entities

data class WatchingEntity(
    var cookies: String? = null,
    var downloaded: Boolean = false,
    val videoPlayed: VideoPlayed,
    val continueWatching: ContinueWatching
)
