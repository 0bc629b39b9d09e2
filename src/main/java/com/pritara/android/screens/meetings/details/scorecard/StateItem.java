/*
 * Scorecard entry for a loading or network state with a message. getShowMessage returns the
 * network flag, and equality, hashing and the text form match the questions list's StateItem field
 * for field.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public final class StateItem extends ScorecardItem {
    public final boolean loading;
    public final boolean network;
    public final String message;

    public StateItem(boolean loading, boolean network, String message) {
        this.loading = loading;
        this.network = network;
        this.message = message;
    }

    /**
     * The message row with its retry button is shown; the loading row otherwise.
     */
    public final boolean getShowMessage() {
        // The loading flag is not checked, so network true alone picks the message row. For
        // example, loading true with network true still shows the message.
        return network;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof StateItem)) {
            return false;
        }
        StateItem item = (StateItem) object;
        // A null message makes equals and hashCode throw NullPointerException.
        return this.loading == item.loading && this.network == item.network && this.message.equals(item.message);
    }

    @Override
    public final int hashCode() {
        // With loading true, network false and message hash m, the result is ((1231*31 + 1231)*31
        // + 1237)*31 + m.
        return this.message.hashCode() + (((Boolean.hashCode(true) * 31) + Boolean.hashCode(this.loading)) * 31 + Boolean.hashCode(this.network)) * 31;
    }

    @Override
    public final String toString() {
        boolean retry = true;
        boolean loading = this.loading;
        boolean network = this.network;
        String message = this.message;
        StringBuilder sb = new StringBuilder();
        sb.append("StateItem(retry=");
        sb.append(retry);
        sb.append(", loading=");
        sb.append(loading);
        sb.append(", network=");
        sb.append(network);
        sb.append(", message=");
        return sb.append(message).append(")").toString();
    }
}
