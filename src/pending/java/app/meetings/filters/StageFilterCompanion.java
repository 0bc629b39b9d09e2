/*
 * Returns the single shared StageFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class StageFilterCompanion {
    public final KSerializer serializer() {
        return StageFilterSerializer.INSTANCE;
    }
}
