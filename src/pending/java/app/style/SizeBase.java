/*
 * Abstract parent for size types that forwards its integer argument unchanged to the superclass.
 */
package app.style;

public abstract class SizeBase extends com.bumptech.glide.c_2 {
    public SizeBase(int value) {
        super(value);
    }
}
