/*
 * Abstract parent for weights that forwards its integer argument unchanged to the superclass
 * constructor.
 */
package app.style;

public abstract class WeightBase extends com.bumptech.glide.c_2 {
    public WeightBase(int value) {
        super(value);
    }
}
