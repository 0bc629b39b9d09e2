package com.pritara.android.screens.meetings.details;

import kotlinx.serialization.KSerializer;

/**
 * Companion providing the serializer.
 */
public final class DetailsStateSerializers {
    /**
     * Returns the generated serializer.
     *
     * @return The serializer instance.
     */
    public final KSerializer serializer() {
        // Returns the comment item's serializer, which the serialization plugin generates.
        return DetailsViewItem.CommentItem.Companion.serializer();
    }
}
