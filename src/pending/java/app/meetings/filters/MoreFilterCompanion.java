/*
 * Returns the single shared MoreFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class MoreFilterCompanion {
    public final KSerializer serializer() {
        return MoreFilterSerializer.INSTANCE;
    }
}
