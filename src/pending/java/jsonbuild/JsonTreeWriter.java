/*
 * Final BaseFragment subclass that forwards its settings and serializers module to the superclass
 * constructor. It declares nothing else.
 */
package jsonbuild;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonTreeWriter extends BaseFragment {
    public JsonTreeWriter(JsonSettings settings, SerializersModule module) {
        super(settings, module);
    }
}
