package com.pritara.android.screens.meetings.details;

import androidx.annotation.Nullable;

import app.dispatch.ComposeStringHelpers;

/**
 * A state entry with loading and network flags and a message. Retry is always true.
 */
public final class StateItem extends DetailsState {
    public final boolean loading;
    public final boolean network;

    public final String message;

    /**
     * Constructor to initialize the state item.
     *
     * @param isLoading Loading indicator.
     * @param isNetworkAvailable Network indicator.
     * @param msg Message to display.
     */
    public StateItem(boolean isLoading, boolean isNetworkAvailable, String msg) {
        // The superclass ignores the argument.
        super(0);
        this.loading = isLoading;
        this.network = isNetworkAvailable;
        this.message = msg;
    }

    /**
     * Returns a string representation of the StateItem.
     *
     * @return A string containing the state details.
     */
    public String toString() {
        // retry is printed as the literal true, since it is not stored.
        return new StringBuilder("StateItem(retry=true, loading=").append(this.loading)
                .append(", network=").append(this.network).append(", message=").append(this.message).append(")").toString();
    }

    /**
     * Returns the hash code for the StateItem object.
     *
     * @return The hash code.
     */
    public int hashCode() {
        // Seeds with the constant retry value, then folds loading and network in that order.
        int hash = ComposeStringHelpers.hashBoolWithSeed(
                ComposeStringHelpers.hashBoolWithSeed(
                        Boolean.hashCode(true) * 31, 31, this.loading), 31,
                this.network
        );

        // message must be non-null here and in equals, or NullPointerException is thrown.
        return hash + this.message.hashCode();
    }

    /**
     * Compares this StateItem with another object for equality.
     *
     * @param other The object to compare with.
     * @return True if the objects are equal, false otherwise.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StateItem)) {
            return false;
        } else {
            StateItem otherItem = (StateItem) other;
            // Two items are equal when both flags and the message match. retry is the same for
            // all.
            return this.loading == otherItem.loading && this.network == otherItem.network && this.message.equals(otherItem.message);
        }
    }
}
