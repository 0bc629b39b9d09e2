/*
 * Holds JSON configuration options as public mutable fields and nothing else. There are no
 * methods, defaults or checks, so callers assign each setting directly before anything reads it.
 */
package jsonbuild;

import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.modules.SerializersModule;

public final class JsonBuilder {
    public boolean encodeDefaults;
    public SerializersModule serializersModule;
    public boolean ignoreUnknownKeys;
    public boolean isLenient;
    public boolean explicitNulls;
    public String namingStrategy;
    public ClassDiscriminatorMode classDiscriminatorMode;
    public boolean prettyPrint;
    public String classDiscriminator;
}
