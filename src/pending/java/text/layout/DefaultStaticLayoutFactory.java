/*
 * Abstract StaticLayoutFactory that supplies none of the interface methods itself. It holds two
 * static fields, a flag and a reflective Constructor, which stay at their default values here. Its
 * static initializer builds a companion object once, when the class is first loaded.
 */
package text.layout;

import androidx.compose.ui.text.android.StaticLayoutFactoryDefault$Companion;

import java.lang.reflect.Constructor;

public abstract class DefaultStaticLayoutFactory implements StaticLayoutFactory {
    public static boolean constructorsAvailable;
    public static Constructor constructor;

    static {
        new StaticLayoutFactoryDefault$Companion(null);
    }
}
