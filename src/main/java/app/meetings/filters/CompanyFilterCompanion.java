/*
 * Returns the single shared CompanyFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class CompanyFilterCompanion {
    public final KSerializer serializer() {
        return CompanyFilterSerializer.INSTANCE;
    }
}
