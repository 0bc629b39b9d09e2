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
        // Returns the CommentItemSerializer instance, the same object on every call.
        return CommentItemSerializer.INSTANCE;
    }
}
