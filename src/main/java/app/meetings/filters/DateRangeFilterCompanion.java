/*
 * Returns the single shared DateRangeFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class DateRangeFilterCompanion {
    public final KSerializer serializer() {
        return DateRangeFilterSerializer.INSTANCE;
    }
}
