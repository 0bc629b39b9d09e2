/*
 * Scorecard list entry that wraps one ScoreEntity. Equality and hashing go to the entity, and the
 * text form shows a constant false divider.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import com.pritara.android.screens.entities.ScoreEntity;

public final class ScoreItem extends ScorecardItem {
    public final ScoreEntity entity;

    public ScoreItem(ScoreEntity entity) {
        this.entity = entity;
    }

    /**
     * The scorecard this row shows.
     */
    public final ScoreEntity getScorecard() {
        return this.entity;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ScoreItem)) {
            return false;
        }
        ScoreItem item = (ScoreItem) object;
        // A null entity makes equals and hashCode throw NullPointerException.
        return this.entity.equals(item.entity);
    }

    @Override
    public final int hashCode() {
        // An entity hash h gives h*31 + 1237, so items holding equal entities hash alike, as
        // equals needs.
        return Boolean.hashCode(false) + (this.entity.hashCode() * 31);
    }

    @Override
    public final String toString() {
        ScoreEntity entity = this.entity;
        boolean divider = false;
        StringBuilder sb = new StringBuilder();
        sb.append("ScoreItem(entity=");
        sb.append(entity);
        sb.append(", divider=");
        sb.append(divider);
        sb.append(")");
        return sb.toString();
    }
}
