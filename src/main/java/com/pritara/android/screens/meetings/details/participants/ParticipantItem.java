/*
 * List item wrapping one person entity. Equality goes by the entity, and the string form also
 * reports fixed shared and participant flags as false.
 */
package com.pritara.android.screens.meetings.details.participants;

import com.pritara.android.screens.entities.PersonEntity;

import app.dispatch.ComposeStringHelpers;

public final class ParticipantItem extends ParticipantListItem {
    public final PersonEntity entity;

    public ParticipantItem(PersonEntity tEntity) {
        this.entity = tEntity;
    }

    @Override
    public final boolean equals(Object p_1)
    {
        boolean inState = true;

        if (this != p_1)
        {
            if (p_1 instanceof ParticipantItem)
            {
                ParticipantItem typedParticipantItem = ((ParticipantItem) p_1);

                // Two items are equal only when their entities are equal, and an argument of any
                // other type gives false.
                if (entity.equals(typedParticipantItem.entity))
                {
                    return inState;
                }
            }

            inState = false;
        }

        return inState;
    }

    @Override
    public final int hashCode()
    {
        // The entity hash times 31 is mixed with a constant false flag through the helper.
        int seeded = ComposeStringHelpers.hashBoolWithSeed((entity.hashCode() * 31), 31, false);

        // Boolean.hashCode(false) is 1237, so every hash is the helper result plus 1237.
        return Boolean.hashCode(false) + seeded;
    }

    @Override
    public final String toString()
    {
        StringBuilder inState = new StringBuilder("ParticipantItem(entity=");

        inState.append(entity);
        inState.append(", shared=false, participant=false)");

        return inState.toString();
    }
}
