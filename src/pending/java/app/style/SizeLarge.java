/*
 * Concrete size type with two shared preset instances, LARGE and XLARGE.
 */
package app.style;

public final class SizeLarge extends app.style.SizeBase {
    public static final app.style.SizeLarge LARGE = new app.style.SizeLarge(28);

    /**
     * Both presets pass 28, yet each is a separate object.
     */
    public static final app.style.SizeLarge XLARGE = new app.style.SizeLarge(28);

    public SizeLarge(int value) {
        super(value);
    }
}
