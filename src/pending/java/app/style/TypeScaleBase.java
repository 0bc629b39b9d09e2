/*
 * Abstract parent for type-scale steps that only forwards its integer to the superclass
 * constructor.
 */
package app.style;

public abstract class TypeScaleBase extends com.bumptech.glide.c_2 {
    public TypeScaleBase(int value) {
        super(value);
    }
}
