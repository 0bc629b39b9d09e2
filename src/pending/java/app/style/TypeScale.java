/*
 * Concrete type-scale step with nine shared preset instances, scale1 through scale9, each created
 * once when the class loads.
 */
package app.style;

public final class TypeScale extends app.style.TypeScaleBase {
    /**
     * All nine presets pass the same value 28, so they are separate objects that hold the same
     * number.
     */
    public static final app.style.TypeScale scale1 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale2 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale3 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale4 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale5 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale6 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale7 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale8 = new app.style.TypeScale(28);

    public static final app.style.TypeScale scale9 = new app.style.TypeScale(28);

    /**
     * Callers can build further steps from any integer, which goes unchanged through
     * TypeScaleBase.
     */
    public TypeScale(int value) {
        super(value);
    }
}
