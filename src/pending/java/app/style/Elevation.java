/*
 * Wraps an integer elevation value and offers one shared default instance.
 */
package app.style;

public final class Elevation extends com.bumptech.glide.c_2 {
    public static final app.style.Elevation DEFAULT = new app.style.Elevation(28);

    public Elevation(int value) {
        super(value);
    }
}
