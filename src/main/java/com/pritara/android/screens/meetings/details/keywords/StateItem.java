/*
 * Row model for a status row that holds loading and network flags plus a message.
 */
package com.pritara.android.screens.meetings.details.keywords;

import app.dispatch.ComposeStringHelpers;

public final class StateItem extends ListItem {
    public final boolean loading;
    public final boolean network;
    public final String message;

    public StateItem(boolean loading, boolean network, String message) {
        this.loading = loading;
        this.network = network;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateItem)) {
            return false;
        }
        StateItem other2 = (StateItem) other;
        // Two items are equal only when both flags and the message all match; message is called
        // directly, so it is expected to be non-null.
        boolean networkEqual = (this.loading == other2.loading) && (this.network == other2.network)
                && this.message.equals(other2.message);
        return networkEqual;
    }

    @Override
    public final int hashCode() {
        // Folds the loading and network flags through hashBoolWithSeed, starting from a constant
        // seed, then adds the message's hash, so the same three fields always give the same hash.
        int result = ComposeStringHelpers.hashBoolWithSeed(
                ComposeStringHelpers.hashBoolWithSeed(Boolean.hashCode(true) * 31, 31, this.loading), 31, this.network);
        return this.message.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("StateItem(retry=true, loading=").append(this.loading)
                .append(", network=").append(this.network).append(", message=").append(this.message).append(")").toString();
    }
}
