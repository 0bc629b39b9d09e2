/*
 * Wraps an integer spacing value and offers one shared default instance built from 28.
 */
package app.style;

public final class Spacing extends com.bumptech.glide.c_2 {
    public static final app.style.Spacing DEFAULT = new app.style.Spacing(28);

    public Spacing(int value) {
        super(value);
    }
}
