/*
 * Returns the single shared DateHeaderItemSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class DateHeaderItemCompanion {
    public final KSerializer serializer() {
        return DateHeaderItemSerializer.INSTANCE;
    }
}
