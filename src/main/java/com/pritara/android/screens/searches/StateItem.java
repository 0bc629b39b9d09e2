/*
 * Value-type SearchState holding loading and network flags plus a message, with equality, hash and
 * text built from all three fields.
 */
package com.pritara.android.screens.searches;

public final class StateItem extends SearchState {
    public final boolean loading;
    public final boolean network;
    public final String message;

    public StateItem(final boolean loading, final boolean network, final String message) {
        this.loading = loading;
        this.network = network;
        this.message = message;
    }

    @Override
    public boolean equals(final Object o) {
        // equals and hashCode both call methods on message, so both need it non-null.
        if (this != o) {
            if (o instanceof StateItem) {
                final StateItem stateItem = (StateItem)o;
                return this.loading == stateItem.loading && this.network == stateItem.network && this.message.equals(stateItem.message);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; loading true, network false,
        // message "a" gives (1231*31 + 1237)*31 + 97 = 1221435.
        int n = Boolean.hashCode(this.loading);
        final int n2 = n * 31;
        n = Boolean.hashCode(this.network);
        return (n2 + n) * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("StateItem(loading=");
        sb.append(this.loading);
        sb.append(", network=");
        sb.append(this.network);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
