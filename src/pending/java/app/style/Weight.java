/*
 * Concrete weight type with four shared presets, weight1 through weight4, created at class load.
 */
package app.style;

public final class Weight extends app.style.WeightBase {
    /**
     * Each of the four presets passes 28, so they are separate objects that hold the same number.
     */
    public static final app.style.Weight weight1 = new app.style.Weight(28);

    public static final app.style.Weight weight2 = new app.style.Weight(28);

    public static final app.style.Weight weight3 = new app.style.Weight(28);

    public static final app.style.Weight weight4 = new app.style.Weight(28);

    public Weight(int value) {
        super(value);
    }
}
