package com.pritara.android.screens.meetings.details;

import androidx.annotation.NonNull;

import app.dispatch.ComposeStringHelpers;

/**
 * An error entry with a title and a message. Retry, loading and network are always false
 * and error is always true.
 */
public final class ErrorItem extends DetailsState {
    public final String title;
    public final String message;

    /**
     * Constructor to initialize the error item with title and message.
     *
     * @param title Error title.
     * @param message Detailed error message.
     */
    public ErrorItem(String title, String message) {
        // The superclass ignores the argument.
        super(0);
        this.title = title;
        this.message = message;
    }

    /**
     * Returns a string representation of the ErrorItem.
     *
     * @return A string containing the error details.
     */
    @NonNull
    public String toString() {
        // The retry, error, loading and network flags are printed as fixed literals, not fields.
        return "ErrorItem(retry=false, error=true, loading=false, network=false, title="
                + title + ", message=" + message + ")";
    }

    /**
     * Returns the hash code for the ErrorItem object.
     *
     * @return The hash code.
     */
    public int hashCode() {
        // Folds the fixed flag values first, then title and message. Equal title and message
        // therefore give equal hashes, matching equals. Both must be non-null, or this throws
        // NullPointerException.
        return 31 * (
                ComposeStringHelpers.hashBoolWithSeed(
                        ComposeStringHelpers.hashBoolWithSeed(
                                ComposeStringHelpers.hashBoolWithSeed(Boolean.hashCode(false) * 31, 31, true), 31, false), 31, false)
                + this.title.hashCode())
                + this.message.hashCode();
    }

    /**
     * Compares this ErrorItem with another object for equality.
     *
     * @param other The object to compare with.
     * @return True if the objects are equal, false otherwise.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorItem)) {
            return false;
        }
        ErrorItem otherItem = (ErrorItem) other;
        // Only title and message decide equality, since the flags are constant. A null title
        // throws here.
        return this.title.equals(otherItem.title) &&
                this.message.equals(otherItem.message);
    }
}
