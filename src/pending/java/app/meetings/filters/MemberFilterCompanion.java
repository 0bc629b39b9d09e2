/*
 * Returns the single shared MemberFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class MemberFilterCompanion {
    public final KSerializer serializer() {
        return MemberFilterSerializer.INSTANCE;
    }
}
