/*
 * Stateless scorecard entry: any two SpaceItems are equal, all share the hash 1231 of a constant
 * true, and the text form never changes.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public final class SpaceItem extends ScorecardItem {
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SpaceItem)) {
            return false;
        }
        // With no fields to compare, the type alone decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        boolean show = true;
        StringBuilder sb = new StringBuilder();
        sb.append("SpaceItem(show=");
        sb.append(show);
        sb.append(")");
        return sb.toString();
    }
}
