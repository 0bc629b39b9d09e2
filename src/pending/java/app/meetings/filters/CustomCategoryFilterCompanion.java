/*
 * Returns the single shared CustomCategoryFilterSerializer instance as this type's KSerializer.
 */
package app.meetings.filters;

import kotlinx.serialization.KSerializer;

public final class CustomCategoryFilterCompanion {
    public final KSerializer serializer() {
        return CustomCategoryFilterSerializer.INSTANCE;
    }
}
