/*
 * Wraps a QuestionEntity as a question list entry. Equality and hashing go to the entity, and the
 * text form shows a constant false divider.
 */
package com.pritara.android.screens.meetings.details.questions;

import com.pritara.android.screens.entities.QuestionEntity;

public final class QuestionItem extends ListItem {
    public final QuestionEntity entity;

    public QuestionItem(QuestionEntity entity) {
        this.entity = entity;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof QuestionItem)) {
            return false;
        }
        QuestionItem item = (QuestionItem) object;
        return this.entity.equals(item.entity);
    }

    @Override
    public final int hashCode() {
        // An entity hash h gives h*31 + 1237, the hash of a constant false, so items with equal
        // entities hash alike.
        return Boolean.hashCode(false) + (this.entity.hashCode() * 31);
    }

    @Override
    public final String toString() {
        QuestionEntity entity = this.entity;
        boolean divider = false;
        StringBuilder sb = new StringBuilder();
        sb.append("QuestionItem(entity=");
        sb.append(entity);
        sb.append(", divider=");
        sb.append(divider);
        sb.append(")");
        return sb.toString();
    }
}
