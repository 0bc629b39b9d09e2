/*
 * Value type for a state row in the scheduler list, holding loading and network flags and a
 * message; equality, hashing and the text form all use the three fields.
 */
package com.pritara.android.screens.schedulers;

import app.dispatch.ComposeStringHelpers;

public final class StateItem extends SchedulerItem2 {
    public final boolean loading;
    public final String message;
    public final boolean network;

    public StateItem(boolean z, boolean z2, String str) {
        this.loading = z;
        this.network = z2;
        this.message = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateItem)) {
            return false;
        }
        StateItem stateItem = (StateItem) obj;
        // The network flag is what SchedulerClickListener searches for when removing the error
        // row.
        return this.loading == stateItem.loading && this.network == stateItem.network && this.message.equals(stateItem.message);
    }

    @Override
    public int hashCode() {
        // Feeds loading's hash times 31 and the network flag through hashBoolWithSeed, then adds
        // message's hash, so items equal under equals hash alike.
        return this.message.hashCode() + ComposeStringHelpers.hashBoolWithSeed(Boolean.hashCode(this.loading) * 31, 31, this.network);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StateItem(loading=");
        sb.append(this.loading);
        sb.append(", network=");
        sb.append(this.network);
        sb.append(", message=");
        return sb.append(this.message).append(")").toString();
    }
}
