/*
 * Returns the single shared TextFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class TextFilterCompanion {
    public final KSerializer serializer() {
        return TextFilterSerializer.INSTANCE;
    }
}
