/*
 * Final BaseFragment subclass whose constructor only passes the settings and serializers module to
 * the superclass. It adds no behavior of its own.
 */
package jsonbuild;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonTreeReader extends BaseFragment {
    public JsonTreeReader(JsonSettings settings, SerializersModule module) {
        super(settings, module);
    }
}
