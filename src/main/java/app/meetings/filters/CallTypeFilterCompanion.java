/*
 * Returns the single shared CallTypeFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class CallTypeFilterCompanion {
    public final KSerializer serializer() {
        return CallTypeFilterSerializer.INSTANCE;
    }
}
